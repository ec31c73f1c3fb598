/*
 * Holds one delivery address as plain strings, plus a boolean selection flag. The strings are
 * filled and read through plain setters and getters. isChoose is separate from them: it starts
 * false and only setChoose changes it. The bean extends DetailBaseBean and answers getItemType
 * with a fixed code. OrderInfoBean reuses this type for an order's receive place.
 */
package com.selnotra.jinshijiankang.bean.market;

import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;

public class ManagerAddressBean extends DetailBaseBean {

        /**
         * 地区
         */
        private String  area;
        /**
         * 市
         */
        private String  city;
        /**
         * 完整地址
         */
        private String  completeAddress;
        /**
         * 国家
         */
        private String  country;
        /**
         * 详细地址
         */
        private String  detailAddress;
        /**
         * 是否是默认地址(1是)
         */
        private String  isDefault;
        /**
         * 地址ID
         */
        private String  placeSid;
        /**
         * 省
         */
        private String  province;
        /**
         * 收件人姓名
         */
        private String  receiveName;
        /**
         * 收件人电话
         */
        private String  receivePhone;
        /**
         * 镇
         */
        private String  town;
        /**
         * 用户ID
         */
        private String  userSid;
        //是否是选中状态
        private boolean isChoose;

        public String getArea()
        {
            return area;
        }

        public String getCity()
        {
            return city;
        }

        public String getCompleteAddress()
        {
            return completeAddress;
        }

        public String getCountry()
        {
            return country;
        }

        public String getDetailAddress()
        {
            return detailAddress;
        }

        /**
         * Compares against the literal "1" with the constant first, so a null or unset value gives
         * false instead of a NullPointerException; "1" gives true, while "0", "true" or "" all
         * give false.
         */
        public boolean isDefault()
        {
            return "1".equals(isDefault);
        }

        public String getPlaceSid()
        {
            return placeSid;
        }

        public String getProvince()
        {
            return province;
        }

        public String getReceiveName()
        {
            return receiveName;
        }

        public String getReceivePhone()
        {
            return receivePhone;
        }

        public String getTown()
        {
            return town;
        }

        public String getUserSid()
        {
            return userSid;
        }

        /**
         * Reports the selection flag, which no other field affects; a fresh instance reports
         * false.
         */
        public boolean isChoose()
        {
            return isChoose;
        }

        public void setArea(String area)
        {
            this.area = area;
        }

        public void setChoose(boolean isChoose)
        {
            this.isChoose = isChoose;
        }

        public void setCity(String city)
        {
            this.city = city;
        }

        public void setCompleteAddress(String completeAddress)
        {
            this.completeAddress = completeAddress;
        }

        public void setCountry(String country)
        {
            this.country = country;
        }

        public void setDetailAddress(String detailAddress)
        {
            this.detailAddress = detailAddress;
        }

        /**
         * Takes the raw string while the read side is the boolean isDefault(), so the stored value
         * and what callers read are different types, and the string itself cannot be read back.
         */
        public void setIsDefault(String isDefault)
        {
            this.isDefault = isDefault;
        }

        public void setPlaceSid(String placeSid)
        {
            this.placeSid = placeSid;
        }

        public void setProvince(String province)
        {
            this.province = province;
        }

        public void setReceiveName(String receiveName)
        {
            this.receiveName = receiveName;
        }

        public void setReceivePhone(String receivePhone)
        {
            this.receivePhone = receivePhone;
        }

        public void setTown(String town)
        {
            this.town = town;
        }

        public void setUserSid(String userSid)
        {
            this.userSid = userSid;
        }

        /**
         * Every instance returns the same constant 83, overriding DetailBaseBean, so all addresses
         * report one item type whatever their field values are.
         */
        @Override
        public int getItemType()
        {
            return 83;
        }
}
