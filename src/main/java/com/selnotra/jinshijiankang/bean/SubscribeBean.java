/*
 * Holds a list of subscription entries, each a SubscribeModel carrying a subscribe state, an id, a
 * name and a picture address as strings. Both the outer bean and each entry extend BaseBean.
 * Callers store the list with setData and read it back with getData, which hands out the same list
 * reference rather than a copy.
 */
package com.selnotra.jinshijiankang.bean;

import java.util.List;

public class SubscribeBean extends BaseBean {

    /**
     * Stays null until setData is called, so readers must check for null before iterating.
     */
    private List<SubscribeModel> data;

    public List<SubscribeModel> getData() {
        return data;
    }

    public void setData(List<SubscribeModel> data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each SubscribeModel instance can only be created with new
     * through an enclosing SubscribeBean instance.
     */
    public class SubscribeModel extends BaseBean {
        /**
         * Held as a String rather than a boolean, so callers decide the state by comparing its
         * text.
         */
        private String isSubscribe; //是否订阅
        private String service_Account_Id; //id
        private String service_Account_Name; //名称
        private String service_Pic; //logopic

        public String getIsSubscribe() {
            return isSubscribe;
        }

        public String getService_Account_Id() {
            return service_Account_Id;
        }

        public String getService_Account_Name() {
            return service_Account_Name;
        }

        public String getService_Pic() {
            return service_Pic;
        }

        public void setIsSubscribe(String isSubscribe) {
            this.isSubscribe = isSubscribe;
        }

        public void setService_Account_Id(String service_Account_Id) {
            this.service_Account_Id = service_Account_Id;
        }

        public void setService_Account_Name(String service_Account_Name) {
            this.service_Account_Name = service_Account_Name;
        }

        public void setService_Pic(String service_Pic) {
            this.service_Pic = service_Pic;
        }
    }
}
