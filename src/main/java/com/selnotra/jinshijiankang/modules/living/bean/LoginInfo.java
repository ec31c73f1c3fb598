/*
 * Carries live-module login data: app id, user id, nickname, avatar and user signature. It can be
 * passed between components as a Parcelable.
 */
package com.selnotra.jinshijiankang.modules.living.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginInfo implements Parcelable {
    public long sdkAppId;

    public String userId;

    public String nickname;

    public String avatar;

    public String userSig;

    /**
     * Leaves sdkAppId at 0 and the strings null.
     */
    public LoginInfo() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in LoginInfo(Parcel): sdkAppId, userId, nickname,
        // avatar, userSig. Otherwise the fields shift.
        dest.writeLong(this.sdkAppId);
        dest.writeString(this.userId);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.userSig);
    }

    /**
     * Takes an int sdkAppId, which widens into the long field.
     */
    public LoginInfo(int sdkAppId, String userId, String nickname, String avatar, String userSig) {
        this.sdkAppId = sdkAppId;
        this.userId = userId;
        this.nickname = nickname;
        this.avatar = avatar;
        this.userSig = userSig;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them.
     */
    protected LoginInfo(Parcel in) {
        this.sdkAppId = in.readLong();
        this.userId = in.readString();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.userSig = in.readString();
    }

    /**
     * Used by Android to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<LoginInfo> CREATOR = new Parcelable.Creator<LoginInfo>() {
        @Override
        public LoginInfo createFromParcel(Parcel source) {
            return new LoginInfo(source);
        }

        @Override
        public LoginInfo[] newArray(int size) {
            return new LoginInfo[size];
        }
    };
}
