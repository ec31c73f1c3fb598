/*
 * A plain holder. subscribed and status are text, compared with "1", and are null until set.
 */
package event;

/** A live programme was subscribed to; subscribed and status are "1" when set. */
public class SubscribeEvent {

    private String articleId;
    private String subscribed;
    private String status;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(String subscribed) {
        this.subscribed = subscribed;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
