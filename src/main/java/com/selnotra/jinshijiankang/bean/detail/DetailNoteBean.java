/*
 * Holds an article id with a cover URL, note title, note content and an isNoted flag, reported as
 * item type 111.
 */
package com.selnotra.jinshijiankang.bean.detail;

public class DetailNoteBean extends DetailBaseBean{

    private String articleId;
    private String coverUrl;
    private String noteTitle;
    private String noteContent;

    /**
     * Defaults to false. Nothing here ties it to whether noteTitle or noteContent are set, so both
     * can be filled while the flag stays false.
     */
    private boolean isNoted;

    public String getArticleId() {
        return articleId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getNoteContent() {
        return noteContent;
    }

    public String getNoteTitle() {
        return noteTitle;
    }

    public boolean isNoted() {
        return isNoted;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setNoteContent(String noteContent) {
        this.noteContent = noteContent;
    }

    public void setNoteTitle(String noteTitle) {
        this.noteTitle = noteTitle;
    }

    public void setNoted(boolean noted) {
        isNoted = noted;
    }

    @Override
    public int getItemType() {
        return 111;
    }
}
