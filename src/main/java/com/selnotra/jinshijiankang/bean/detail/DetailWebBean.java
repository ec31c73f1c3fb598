/*
 * Carries the article body as one HTML string in a single row; the fixed value 105 from
 * getItemType marks it among the detail rows.
 */
package com.selnotra.jinshijiankang.bean.detail;

/** The article's HTML body row, item type 105. */
public class DetailWebBean extends DetailBaseBean {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int getItemType() {
        return 105;
    }
}
