/*
 * Entry typed as 60, adding only that override to its superclass ClubBaseBean.
 */
package com.selnotra.jinshijiankang.bean.club;

public class DiscoverVideoBean extends ClubBaseBean{
    @Override
    public int getItemType() {
        return 60;
    }
}
