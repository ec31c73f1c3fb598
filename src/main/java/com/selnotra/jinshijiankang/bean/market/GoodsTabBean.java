/*
 * Holds one goods category tab as two strings on top of BaseBean. The categorySid field has the
 * same name as the one in GoodsBean.
 */
package com.selnotra.jinshijiankang.bean.market;

import com.selnotra.jinshijiankang.bean.BaseBean;

public class GoodsTabBean extends BaseBean {
    private String categoryName;//分类栏英文名
    private String categorySid;//分类栏id

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategorySid() {
        return categorySid;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategorySid(String categorySid) {
        this.categorySid = categorySid;
    }
}
