/*
 * Immutable; isQuestions is text, not a boolean, so receivers compare it as a string.
 */
package event;

/** A question's status changed for the content articleId. */
public class QuestionStatusEvent {

    private final String articleId;
    private final String isQuestions;

    public QuestionStatusEvent(String articleId, String isQuestions) {
        this.articleId = articleId;
        this.isQuestions = isQuestions;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getIsQuestions() {
        return isQuestions;
    }
}
