/*
 * Marks a detail entry whose item type is always 150.
 */
package com.selnotra.jinshijiankang.bean;

import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;

public class FooterBean extends DetailBaseBean {
    @Override
    public int getItemType() {
        return 150;
    }
}
