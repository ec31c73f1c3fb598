/*
 * A plain holder; on defaults to false, so a forgotten setOn reads as the switch being off.
 */
package event;

/** The sign-in reminder switch was turned on or off. */
public class RemindSwitchEvent {

    private String action;
    private boolean on;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }
}
