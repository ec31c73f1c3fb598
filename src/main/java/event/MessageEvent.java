/*
 * Immutable: type and flag are both fixed in the constructor.
 */
package event;

/** A numbered notice with a flag; binding a phone posts (10, true). */
public class MessageEvent {

    private final int type;
    private final boolean flag;

    public MessageEvent(int type, boolean flag) {
        this.type = type;
        this.flag = flag;
    }

    public int getType() {
        return type;
    }

    public boolean isFlag() {
        return flag;
    }
}
