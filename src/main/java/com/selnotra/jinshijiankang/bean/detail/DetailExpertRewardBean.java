/*
 * Wraps a list of DetailBean.UserListBean entries as a detail list entry with item type 114; the
 * list is stored and returned by reference.
 */
package com.selnotra.jinshijiankang.bean.detail;

import com.selnotra.jinshijiankang.bean.DetailBean;

import java.util.List;

public class DetailExpertRewardBean extends DetailBaseBean{

    private List<DetailBean.UserListBean> data;

    public List<DetailBean.UserListBean> getData() {
        return data;
    }

    public void setData(List<DetailBean.UserListBean> data) {
        this.data = data;
    }

    @Override
    public int getItemType() {
        return 114;
    }
}
