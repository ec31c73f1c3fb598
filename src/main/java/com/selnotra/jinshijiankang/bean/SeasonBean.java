/*
 * Holds one season record on top of BaseStateBean, all as strings with plain accessors.
 */
package com.selnotra.jinshijiankang.bean;

public class SeasonBean extends BaseStateBean {

    /**
     * A String here, while ProgramsBean keeps healthServiceAccount as an int, so moving a value
     * between them needs parsing or String.valueOf.
     */
    private String healthServiceAccount;
    private String articleSeason;
    /**
     * minTime and maxTime are unparsed strings; nothing here checks that minTime comes before
     * maxTime.
     */
    private String minTime;
    private String maxTime;
    private String season;

    public String getHealthServiceAccount() {
        return healthServiceAccount;
    }

    public void setHealthServiceAccount(String healthServiceAccount) {
        this.healthServiceAccount = healthServiceAccount;
    }

    public String getArticleSeason() {
        return articleSeason;
    }

    public void setArticleSeason(String articleSeason) {
        this.articleSeason = articleSeason;
    }

    public String getMinTime() {
        return minTime;
    }

    public void setMinTime(String minTime) {
        this.minTime = minTime;
    }

    public String getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(String maxTime) {
        this.maxTime = maxTime;
    }

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }
}
