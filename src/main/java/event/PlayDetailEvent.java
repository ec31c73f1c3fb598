/*
 * A plain holder: startTime is a long that defaults to 0, position is the list row, and detail is
 * a string.
 */
package event;

/** Opens a programme's detail from a list, starting at startTime. */
public class PlayDetailEvent {

    private long startTime;
    private int position;
    private String detail;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
