/*
 * A plain holder filled through setters. from and to are strings, while id is the content; type
 * and content are ints that stay 0 until set.
 */
package event;

/** Asks the screen to open the comment input for content id, with its type and target. */
public class CommentShowEvent {

    private String from;
    private String to;
    private String id;
    private int type;
    private int content;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getContent() {
        return content;
    }

    public void setContent(int content) {
        this.content = content;
    }
}
