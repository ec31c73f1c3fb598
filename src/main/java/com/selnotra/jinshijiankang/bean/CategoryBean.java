/*
 * Holds one category record: ids, parent id, ancestor text, name, description, tags, sort
 * position, status, deletion flag and a view-category value, plus creation and update times as
 * text. It is Serializable with a fixed serialVersionUID. Accessors store and return values
 * without checks, and toString prints every field in declaration order.
 */
package com.selnotra.jinshijiankang.bean;

import java.io.Serializable;

public class CategoryBean implements Serializable {

    /**
     * Java serialization compares this value when reading, so changing it makes previously written
     * instances fail to load with InvalidClassException; keeping it lets streams still load after
     * compatible field changes, with absent fields left at their defaults.
     */
    private static final long serialVersionUID = -1493879913456274100L;

    private String createTime;
    private String updateTime;
    /**
     * Int fields default to 0 when never set, so within this class a categoryParentId of 0 cannot
     * be told apart from one that was never assigned.
     */
    private int categoryId;
    private int categoryParentId;
    /**
     * Ancestors are kept as a single String; this class does not split or parse it.
     */
    private String categoryAncestors;
    private String categoryName;
    private String categoryDescription;
    private String categoryTags;
    private int categorySort;
    private int categoryStatus;
    private int delFlag;
    private int appViewCategory;

    public int getAppViewCategory() {
        return appViewCategory;
    }

    public String getCategoryAncestors() {
        return categoryAncestors;
    }

    public String getCategoryDescription() {
        return categoryDescription;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCategoryParentId() {
        return categoryParentId;
    }

    public int getCategorySort() {
        return categorySort;
    }

    public int getCategoryStatus() {
        return categoryStatus;
    }

    public String getCategoryTags() {
        return categoryTags;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAppViewCategory(int appViewCategory) {
        this.appViewCategory = appViewCategory;
    }

    public void setCategoryAncestors(String categoryAncestors) {
        this.categoryAncestors = categoryAncestors;
    }

    public void setCategoryDescription(String categoryDescription) {
        this.categoryDescription = categoryDescription;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryParentId(int categoryParentId) {
        this.categoryParentId = categoryParentId;
    }

    public void setCategorySort(int categorySort) {
        this.categorySort = categorySort;
    }

    public void setCategoryStatus(int categoryStatus) {
        this.categoryStatus = categoryStatus;
    }

    public void setCategoryTags(String categoryTags) {
        this.categoryTags = categoryTags;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and ints printed bare. A null name prints as
        // categoryName='null', so a record with nothing set starts CategoryBean{createTime='null',
        // updateTime='null', categoryId=0, categoryParentId=0, and continues in field order.
        return "CategoryBean{" +
                "createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", categoryId=" + categoryId +
                ", categoryParentId=" + categoryParentId +
                ", categoryAncestors='" + categoryAncestors + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", categoryDescription='" + categoryDescription + '\'' +
                ", categoryTags='" + categoryTags + '\'' +
                ", categorySort=" + categorySort +
                ", categoryStatus=" + categoryStatus +
                ", delFlag=" + delFlag +
                ", appViewCategory=" + appViewCategory +
                '}';
    }
}
