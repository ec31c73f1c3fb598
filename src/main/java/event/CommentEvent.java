/*
 * Both values are fixed in the constructor, so a receiver gets the new comment and the new count
 * together.
 */
package event;

import com.selnotra.jinshijiankang.bean.CommentPlusBean;

/** A comment was sent; commentCount is the content's new comment count. */
public class CommentEvent {

    private final CommentPlusBean comment;
    private final int commentCount;

    public CommentEvent(CommentPlusBean comment, int commentCount) {
        this.comment = comment;
        this.commentCount = commentCount;
    }

    public CommentPlusBean getComment() {
        return comment;
    }

    public int getCommentCount() {
        return commentCount;
    }
}
