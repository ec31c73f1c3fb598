/*
 * Models a nested response payload: an outer envelope with a status code, a message and a data
 * object. Under the data object sit one live-broadcast entry with its own list of broadcast
 * entries, and a list of programs, each holding one today entry and a list of history entries. All
 * classes are plain getter/setter holders that store and return references as given, so a list
 * handed out by a getter is the same list the bean keeps. Several members are typed Object,
 * leaving their shape open, and serialisation walks the whole graph from the top.
 */
package com.selnotra.jinshijiankang.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serialising succeeds only if every reachable value is itself Serializable, including whatever
 * sits in the Object fields and the List implementations in use. Otherwise writeObject throws
 * NotSerializableException.
 */
public class MainLiveBean implements Serializable {

    /**
     * Changing this number makes every previously serialised instance of the outer class
     * unreadable; keep it unless the serialised form becomes incompatible.
     */
    private static final long serialVersionUID = -2743036515194096032L;
    /**
     * Defaults to 0 when never set, so an unset code can't be told from a zero value; callers
     * checking for success must know which codes mean what.
     */
    private int code;
    private DataBean data;
    /**
     * total and rows are Object, so they may hold any type the setter receives. Reading them needs
     * a cast or instanceof check, and a wrong cast fails with ClassCastException at the read site.
     */
    private Object total;
    private Object rows;
    private String msg;

    public int getCode() {
        return code;
    }

    /**
     * Returns null if setData was never called; callers walking down to liveBroadcast or programs
     * should check each level.
     */
    public DataBean getData() {
        return data;
    }

    public Object getTotal() {
        return total;
    }

    public Object getRows() {
        return rows;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Stores the reference as given; replacing data drops the whole nested graph at once,
     * including liveBroadcast and programs.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setTotal(Object total) {
        this.total = total;
    }

    public void setRows(Object rows) {
        this.rows = rows;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested, so it can be created without an outer MainLiveBean; it carries its own
     * serialVersionUID, independent of the outer one.
     */
    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 804919445677696424L;
        /**
         * informationFlow and templateNo are Object like total and rows; only liveBroadcast and
         * programs have concrete types here.
         */
        private Object informationFlow;
        private LiveBroadcastBean liveBroadcast;
        private Object templateNo;
        /**
         * Holds the list reference passed to setPrograms with no copy, so later changes to that
         * list show up here and vice versa; it may also be null or empty.
         */
        private List<ProgramsBean> programs;

        public Object getInformationFlow() {
            return informationFlow;
        }

        public LiveBroadcastBean getLiveBroadcast() {
            return liveBroadcast;
        }

        public Object getTemplateNo() {
            return templateNo;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through the result changes
         * this bean's contents.
         */
        public List<ProgramsBean> getPrograms() {
            return programs;
        }

        public void setInformationFlow(Object informationFlow) {
            this.informationFlow = informationFlow;
        }

        public void setLiveBroadcast(LiveBroadcastBean liveBroadcast) {
            this.liveBroadcast = liveBroadcast;
        }

        public void setTemplateNo(Object templateNo) {
            this.templateNo = templateNo;
        }

        public void setPrograms(List<ProgramsBean> programs) {
            this.programs = programs;
        }

        /**
         * Holds one broadcast's descriptive strings plus a list of further entries of type
         * BroadcastBean, whose fields mirror these eleven strings.
         */
        public static class LiveBroadcastBean implements Serializable {
            private static final long serialVersionUID = 713105158090776723L;
            private String tag;
            private String speakerName;
            private String prevueAddress;
            private String programTitle;
            private String broadcastAddress;
            /**
             * broadcastTime, broadcastDayTime and weekDay are separate strings; nothing here
             * derives one from another, so they can disagree if set inconsistently.
             */
            private String broadcastTime;
            private String coverPicAddress;
            private String broadcastDayTime;
            private String broadcastId;
            private String weekDay;
            private String speakerDescribe;
            /**
             * Typed List<BroadcastBean>, while BroadcastBean's own broadcast field is plain
             * Object. The typed nesting therefore stops after one level, and an entry's broadcast
             * needs a cast to be read as anything more.
             */
            private List<BroadcastBean> broadcast;

            public String getTag() {
                return tag;
            }

            public String getSpeakerName() {
                return speakerName;
            }

            public String getPrevueAddress() {
                return prevueAddress;
            }

            public String getProgramTitle() {
                return programTitle;
            }

            public String getBroadcastAddress() {
                return broadcastAddress;
            }

            public String getBroadcastTime() {
                return broadcastTime;
            }

            public String getCoverPicAddress() {
                return coverPicAddress;
            }

            public String getBroadcastDayTime() {
                return broadcastDayTime;
            }

            /**
             * The id is a String, so compare it with equals rather than ==, which checks reference
             * identity.
             */
            public String getBroadcastId() {
                return broadcastId;
            }

            public String getWeekDay() {
                return weekDay;
            }

            public String getSpeakerDescribe() {
                return speakerDescribe;
            }

            /**
             * Returns the stored list reference, or null if it was never set; an empty list and
             * null are distinct cases for callers.
             */
            public List<BroadcastBean> getBroadcast() {
                return broadcast;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public void setSpeakerName(String speakerName) {
                this.speakerName = speakerName;
            }

            public void setPrevueAddress(String prevueAddress) {
                this.prevueAddress = prevueAddress;
            }

            public void setProgramTitle(String programTitle) {
                this.programTitle = programTitle;
            }

            public void setBroadcastAddress(String broadcastAddress) {
                this.broadcastAddress = broadcastAddress;
            }

            public void setBroadcastTime(String broadcastTime) {
                this.broadcastTime = broadcastTime;
            }

            public void setCoverPicAddress(String coverPicAddress) {
                this.coverPicAddress = coverPicAddress;
            }

            public void setBroadcastDayTime(String broadcastDayTime) {
                this.broadcastDayTime = broadcastDayTime;
            }

            public void setBroadcastId(String broadcastId) {
                this.broadcastId = broadcastId;
            }

            public void setWeekDay(String weekDay) {
                this.weekDay = weekDay;
            }

            public void setSpeakerDescribe(String speakerDescribe) {
                this.speakerDescribe = speakerDescribe;
            }

            public void setBroadcast(List<BroadcastBean> broadcast) {
                this.broadcast = broadcast;
            }

            /**
             * Shares the eleven string fields of LiveBroadcastBean but declares no
             * serialVersionUID, so its UID is computed from its structure and changes whenever its
             * fields change.
             */
            public static class BroadcastBean implements Serializable {
                private String tag;
                private String speakerName;
                private String prevueAddress;
                private String programTitle;
                private String broadcastAddress;
                private String broadcastTime;
                private String coverPicAddress;
                private String broadcastDayTime;
                private String broadcastId;
                private String weekDay;
                private String speakerDescribe;
                /**
                 * Object rather than a list: whatever the setter receives is stored, and
                 * serialising the enclosing graph fails if that value isn't Serializable.
                 */
                private Object broadcast;

                public String getTag() {
                    return tag;
                }

                public String getSpeakerName() {
                    return speakerName;
                }

                public String getPrevueAddress() {
                    return prevueAddress;
                }

                public String getProgramTitle() {
                    return programTitle;
                }

                public String getBroadcastAddress() {
                    return broadcastAddress;
                }

                public String getBroadcastTime() {
                    return broadcastTime;
                }

                public String getCoverPicAddress() {
                    return coverPicAddress;
                }

                public String getBroadcastDayTime() {
                    return broadcastDayTime;
                }

                public String getBroadcastId() {
                    return broadcastId;
                }

                public String getWeekDay() {
                    return weekDay;
                }

                public String getSpeakerDescribe() {
                    return speakerDescribe;
                }

                /**
                 * Returns Object, so callers must cast it; it is null unless setBroadcast was
                 * called.
                 */
                public Object getBroadcast() {
                    return broadcast;
                }

                public void setTag(String tag) {
                    this.tag = tag;
                }

                public void setSpeakerName(String speakerName) {
                    this.speakerName = speakerName;
                }

                public void setPrevueAddress(String prevueAddress) {
                    this.prevueAddress = prevueAddress;
                }

                public void setProgramTitle(String programTitle) {
                    this.programTitle = programTitle;
                }

                public void setBroadcastAddress(String broadcastAddress) {
                    this.broadcastAddress = broadcastAddress;
                }

                public void setBroadcastTime(String broadcastTime) {
                    this.broadcastTime = broadcastTime;
                }

                public void setCoverPicAddress(String coverPicAddress) {
                    this.coverPicAddress = coverPicAddress;
                }

                public void setBroadcastDayTime(String broadcastDayTime) {
                    this.broadcastDayTime = broadcastDayTime;
                }

                public void setBroadcastId(String broadcastId) {
                    this.broadcastId = broadcastId;
                }

                public void setWeekDay(String weekDay) {
                    this.weekDay = weekDay;
                }

                public void setSpeakerDescribe(String speakerDescribe) {
                    this.speakerDescribe = speakerDescribe;
                }

                public void setBroadcast(Object broadcast) {
                    this.broadcast = broadcast;
                }
            }
        }

        /**
         * One program: its name, an account number and name, a single today entry and a list of
         * history entries. It declares no serialVersionUID of its own.
         */
        public static class ProgramsBean implements Serializable {
            /**
             * An int here, defaulting to 0 when unset, while healthServiceAccountName carries the
             * matching text; no code ties the two together.
             */
            private int healthServiceAccount;
            private String previewOrRemark;
            private String programName;
            /**
             * A single TodayBrodcastBean, not a list, so each program has at most one today entry;
             * it is null until setTodayBrodcast is called.
             */
            private TodayBrodcastBean todayBrodcast;
            private String healthServiceAccountName;
            /**
             * History entries use HistoryVideosBean, whose fields match TodayBrodcastBean by name
             * but not entirely by type, so the two can't be swapped in this list.
             */
            private List<HistoryVideosBean> historyVideos;

            public int getHealthServiceAccount() {
                return healthServiceAccount;
            }

            public String getPreviewOrRemark() {
                return previewOrRemark;
            }

            public String getProgramName() {
                return programName;
            }

            public TodayBrodcastBean getTodayBrodcast() {
                return todayBrodcast;
            }

            public String getHealthServiceAccountName() {
                return healthServiceAccountName;
            }

            /**
             * Returns the stored list itself; sorting or filtering it in place reorders this
             * bean's data too.
             */
            public List<HistoryVideosBean> getHistoryVideos() {
                return historyVideos;
            }

            public void setHealthServiceAccount(int healthServiceAccount) {
                this.healthServiceAccount = healthServiceAccount;
            }

            public void setPreviewOrRemark(String previewOrRemark) {
                this.previewOrRemark = previewOrRemark;
            }

            public void setProgramName(String programName) {
                this.programName = programName;
            }

            public void setTodayBrodcast(TodayBrodcastBean todayBrodcast) {
                this.todayBrodcast = todayBrodcast;
            }

            public void setHealthServiceAccountName(String healthServiceAccountName) {
                this.healthServiceAccountName = healthServiceAccountName;
            }

            public void setHistoryVideos(List<HistoryVideosBean> historyVideos) {
                this.historyVideos = historyVideos;
            }

            /**
             * Holds the day's entry; programVideoAddress and howManyPeopleWatched are Strings
             * here, unlike in HistoryVideosBean.
             */
            public static class TodayBrodcastBean implements Serializable {
                private String content;
                private String programId;
                /**
                 * programName and programSubTitle are Object in both entry types, so reading them
                 * as text needs a cast or toString, and calling toString on null throws
                 * NullPointerException.
                 */
                private Object programName;
                private Object programSubTitle;
                private String programTitle;
                private String coverPicAddress;
                private String broadcastTime;
                private String programVideoAddress;
                /**
                 * A count kept as text; comparing or summing it needs parsing, which throws
                 * NumberFormatException on non-numeric input.
                 */
                private String howManyPeopleWatched;

                public String getContent() {
                    return content;
                }

                public String getProgramId() {
                    return programId;
                }

                public Object getProgramName() {
                    return programName;
                }

                public Object getProgramSubTitle() {
                    return programSubTitle;
                }

                public String getProgramTitle() {
                    return programTitle;
                }

                public String getCoverPicAddress() {
                    return coverPicAddress;
                }

                public String getBroadcastTime() {
                    return broadcastTime;
                }

                public String getProgramVideoAddress() {
                    return programVideoAddress;
                }

                public String getHowManyPeopleWatched() {
                    return howManyPeopleWatched;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public void setProgramId(String programId) {
                    this.programId = programId;
                }

                public void setProgramName(Object programName) {
                    this.programName = programName;
                }

                public void setProgramSubTitle(Object programSubTitle) {
                    this.programSubTitle = programSubTitle;
                }

                public void setProgramTitle(String programTitle) {
                    this.programTitle = programTitle;
                }

                public void setCoverPicAddress(String coverPicAddress) {
                    this.coverPicAddress = coverPicAddress;
                }

                public void setBroadcastTime(String broadcastTime) {
                    this.broadcastTime = broadcastTime;
                }

                public void setProgramVideoAddress(String programVideoAddress) {
                    this.programVideoAddress = programVideoAddress;
                }

                public void setHowManyPeopleWatched(String howManyPeopleWatched) {
                    this.howManyPeopleWatched = howManyPeopleWatched;
                }
            }

            /**
             * Same field names as TodayBrodcastBean, but programVideoAddress and
             * howManyPeopleWatched are Object. Code that reads them as Strings from a today entry
             * must cast or convert them when handling history entries.
             */
            public static class HistoryVideosBean implements Serializable {
                private String content;
                private String programId;
                private Object programName;
                private Object programSubTitle;
                private String programTitle;
                private String coverPicAddress;
                private String broadcastTime;
                /**
                 * Object, so a value of any type set here is kept as is; check it with instanceof
                 * String before casting to avoid ClassCastException.
                 */
                private Object programVideoAddress;
                /**
                 * Same Object typing as programVideoAddress; both a numeric count and a text count
                 * are accepted, so readers must handle both.
                 */
                private Object howManyPeopleWatched;

                public String getContent() {
                    return content;
                }

                public String getProgramId() {
                    return programId;
                }

                public Object getProgramName() {
                    return programName;
                }

                public Object getProgramSubTitle() {
                    return programSubTitle;
                }

                public String getProgramTitle() {
                    return programTitle;
                }

                public String getCoverPicAddress() {
                    return coverPicAddress;
                }

                public String getBroadcastTime() {
                    return broadcastTime;
                }

                public Object getProgramVideoAddress() {
                    return programVideoAddress;
                }

                public Object getHowManyPeopleWatched() {
                    return howManyPeopleWatched;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public void setProgramId(String programId) {
                    this.programId = programId;
                }

                public void setProgramName(Object programName) {
                    this.programName = programName;
                }

                public void setProgramSubTitle(Object programSubTitle) {
                    this.programSubTitle = programSubTitle;
                }

                public void setProgramTitle(String programTitle) {
                    this.programTitle = programTitle;
                }

                public void setCoverPicAddress(String coverPicAddress) {
                    this.coverPicAddress = coverPicAddress;
                }

                public void setBroadcastTime(String broadcastTime) {
                    this.broadcastTime = broadcastTime;
                }

                public void setProgramVideoAddress(Object programVideoAddress) {
                    this.programVideoAddress = programVideoAddress;
                }

                public void setHowManyPeopleWatched(Object howManyPeopleWatched) {
                    this.howManyPeopleWatched = howManyPeopleWatched;
                }
            }
        }
    }
}
