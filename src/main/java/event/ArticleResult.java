/*
 * A plain holder with a setter for each value, filled in by the detail screen. articleId names the
 * content regardless of where it sits, and position is its row in the list. Booleans start false
 * and counts start null.
 */
package event;

/** A detail screen's like, collect and count state, handed back to the list it was opened from. */
public class ArticleResult {

    private String articleId;
    private int position;
    private boolean liked;
    private boolean collected;
    /**
     * The like, collect and comment counts are strings, ready to show without parsing.
     */
    private String likeNums;
    private String favoritesNums;
    private String commentsNums;
    /**
     * dataLoaded and commentOnly are plain flags, both false until set; nothing here links them to
     * the other fields.
     */
    private boolean dataLoaded;
    private boolean commentOnly;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public String getLikeNums() {
        return likeNums;
    }

    public void setLikeNums(String likeNums) {
        this.likeNums = likeNums;
    }

    public String getFavoritesNums() {
        return favoritesNums;
    }

    public void setFavoritesNums(String favoritesNums) {
        this.favoritesNums = favoritesNums;
    }

    public String getCommentsNums() {
        return commentsNums;
    }

    public void setCommentsNums(String commentsNums) {
        this.commentsNums = commentsNums;
    }

    public boolean isDataLoaded() {
        return dataLoaded;
    }

    public void setDataLoaded(boolean dataLoaded) {
        this.dataLoaded = dataLoaded;
    }

    public boolean isCommentOnly() {
        return commentOnly;
    }

    public void setCommentOnly(boolean commentOnly) {
        this.commentOnly = commentOnly;
    }
}
