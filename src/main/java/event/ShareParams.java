/*
 * A plain holder of share content. Each field starts null or false and is filled by its own
 * setter, so the code receiving it must cope with any field that was never set.
 */
package event;

/** What to share: title, text, picture, link, the content's id and the screen it came from. */
public class ShareParams {

    private String title;
    private String description;
    private String imageUrl;
    private String url;
    private String articleId;
    /**
     * source names the screen the share came from, while articleId names the shared content.
     */
    private String source;
    /**
     * flag has no meaning inside this class; only code that reads it gives it one.
     */
    private boolean flag;
    /**
     * video is a flag of its own, and nothing here ties it to videoUrl or type, so each one must
     * be set separately.
     */
    private boolean video;
    private String videoUrl;
    private String subtitle;
    /**
     * type is free text, not checked against any list here.
     */
    private String type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
