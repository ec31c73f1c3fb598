/*
 * Immutable; errCode is kept as text, so it is compared with "0" as a string.
 */
package event;

/** WeChat pay's answer: errCode "0" paid, "-1" failed, "-2" cancelled. */
public class PayCallbackEvent {

    private final String errCode;

    public PayCallbackEvent(String errCode) {
        this.errCode = errCode;
    }

    public String getErrCode() {
        return errCode;
    }
}
