/*
 * Extends DetailBaseBean so a points-page title can sit in the same kind of typed list as the
 * detail rows, marked by the fixed type 201.
 */
package com.selnotra.jinshijiankang.bean.integral;

import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;

/** A section title on the points page, item type 201. */
public class IntegralTitleBean extends DetailBaseBean {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 201;
    }
}
