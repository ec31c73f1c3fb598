/*
 * Carries one action and its data between screens over the bus. Only action can be given in the
 * constructor; the rest is set afterwards, so fields that are never set stay null, 0 or false.
 */
package event;

/**
 * A named action with its order, list position, price and count. requestCode tells which goods
 * screen asked for a count (100 common goods, 101 group goods).
 */
public class ActionEvent {

    private String action;
    private String orderId;
    /**
     * 0 when unset, which cannot be told apart from the first row.
     */
    private int position;
    /**
     * The price is kept as a string, as the sender gives it, and is not parsed here.
     */
    private String price;
    private boolean showPayWindow;
    private int count;
    /**
     * A String, so the receiver compares it with "100" or "101" as text.
     */
    private String requestCode;

    public ActionEvent() {
    }

    public ActionEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isShowPayWindow() {
        return showPayWindow;
    }

    public void setShowPayWindow(boolean showPayWindow) {
        this.showPayWindow = showPayWindow;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }
}
