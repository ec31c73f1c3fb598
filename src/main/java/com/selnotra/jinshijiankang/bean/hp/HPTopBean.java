/*
 * Bundles one HPBaseBean in advertDetail with four separate HPBaseBean lists for articles, around
 * items, trailers and watch entries. Each field is set on its own with no checks, so any of them
 * can be null, and the class does not override getItemType.
 */
package com.selnotra.jinshijiankang.bean.hp;

import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;

import java.util.List;

public class HPTopBean extends DetailBaseBean {

    private HPBaseBean advertDetail;

    /**
     * Each setter stores the list reference it is passed, so two of these fields can even point at
     * the same list object; nothing here keeps their contents apart.
     */
    private List<HPBaseBean> articleList;
    private List<HPBaseBean> aroundList;
    private List<HPBaseBean> trailerList;
    private List<HPBaseBean> watchList;


    public HPBaseBean getAdvertDetail() {
        return advertDetail;
    }

    public void setAdvertDetail(HPBaseBean advertDetail) {
        this.advertDetail = advertDetail;
    }

    public List<HPBaseBean> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<HPBaseBean> articleList) {
        this.articleList = articleList;
    }

    public List<HPBaseBean> getAroundList() {
        return aroundList;
    }

    public void setAroundList(List<HPBaseBean> aroundList) {
        this.aroundList = aroundList;
    }

    public List<HPBaseBean> getTrailerList() {
        return trailerList;
    }

    public void setTrailerList(List<HPBaseBean> trailerList) {
        this.trailerList = trailerList;
    }

    public List<HPBaseBean> getWatchList() {
        return watchList;
    }

    public void setWatchList(List<HPBaseBean> watchList) {
        this.watchList = watchList;
    }
}
