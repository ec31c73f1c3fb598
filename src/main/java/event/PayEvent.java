/*
 * A plain holder filled through setters. paid and error are separate flags, both false until set.
 * payInfo is only set when partner pay data exists, and is null otherwise.
 */
package event;

import com.selnotra.jinshijiankang.bean.market.PayOrderBean.PayPartners;

/** The outcome of the pay popup for an order: paid, failed or cancelled, with the way and the partner's pay data. */
public class PayEvent {

    private String orderId;
    private String from;
    private boolean paid;
    private boolean error;
    /**
     * payType is plain text naming the way of paying.
     */
    private String payType;
    private PayPartners payInfo;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public PayPartners getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(PayPartners payInfo) {
        this.payInfo = payInfo;
    }
}
