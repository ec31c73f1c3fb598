/*
 * Immutable: all five values are fixed in the constructor, so every receiver reads what the sender
 * built.
 */
package event;

/** A part of a programme was picked; beginTimes is where it starts, in seconds. */
public class PartInfoClickEvent {

    private final String action;
    private final int position;
    private final String articleId;
    /**
     * An int number of seconds, so times shorter than a whole second cannot be given.
     */
    private final int beginTimes;
    private final String from;

    public PartInfoClickEvent(String action, int position, String articleId, int beginTimes, String from) {
        this.action = action;
        this.position = position;
        this.articleId = articleId;
        this.beginTimes = beginTimes;
        this.from = from;
    }

    public String getAction() {
        return action;
    }

    public int getPosition() {
        return position;
    }

    public String getArticleId() {
        return articleId;
    }

    public int getBeginTimes() {
        return beginTimes;
    }

    public String getFrom() {
        return from;
    }
}
