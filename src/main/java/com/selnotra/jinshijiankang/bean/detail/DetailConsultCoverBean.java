/*
 * Holds one cover picture path for a detail list row; its fixed item type 112 tells it apart from
 * sibling rows such as 105 and 115.
 */
package com.selnotra.jinshijiankang.bean.detail;

/** The cover picture row of an expert Q&A, item type 112. */
public class DetailConsultCoverBean extends DetailBaseBean {

    private String coverPath;

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    @Override
    public int getItemType() {
        return 112;
    }
}
