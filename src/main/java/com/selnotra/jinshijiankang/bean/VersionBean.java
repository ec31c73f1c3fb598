/*
 * Describes one app version record: old and new version, phone system, update address,
 * description, id and timestamps. It exposes whether the update is forced through isForceUpdate,
 * which derives its answer from the integer forceUpdate. Changing that answer therefore goes
 * through setForceUpdate. The class implements Serializable, so the whole record is written out
 * and restored as one object with all its fields.
 */
package com.selnotra.jinshijiankang.bean;

import java.io.Serializable;

public class VersionBean implements Serializable {
    private String createTime;
    private String description;
    /**
     * Integer flag read by isForceUpdate: zero means no forced update, and any other value means
     * forced.
     */
    private int forceUpdate;
    private int id;
    private String newVersion;
    private String oldVersion;
    private String phoneSystem;
    private String updateTime;
    private String updateUrl;
    private boolean isForceUpdate;//是否强制更新
    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the raw integer, while isForceUpdate gives the yes/no answer derived from it.
     */
    public int getForceUpdate() {
        return forceUpdate;
    }

    public int getId() {
        return id;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public String getOldVersion() {
        return oldVersion;
    }

    public String getPhoneSystem() {
        return phoneSystem;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public void setOldVersion(String oldVersion) {
        this.oldVersion = oldVersion;
    }

    public void setPhoneSystem(String phoneSystem) {
        this.phoneSystem = phoneSystem;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    /**
     * Treats every non-zero value as true. Here forceUpdate 1 gives true and 0 gives false, and -1
     * or 2 also give true.
     */
    public boolean isForceUpdate() {
        return forceUpdate != 0;
    }
}
