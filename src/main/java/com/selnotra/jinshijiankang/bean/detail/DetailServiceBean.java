/*
 * Entry with no fields of its own, only the fixed item type 104.
 */
package com.selnotra.jinshijiankang.bean.detail;

public class DetailServiceBean extends DetailBaseBean{
    @Override
    public int getItemType() {
        return 104;
    }
}
