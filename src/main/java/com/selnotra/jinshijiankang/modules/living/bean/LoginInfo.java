package com.selnotra.jinshijiankang.modules.living.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Login data passed between components as a Parcelable.
 */
public class LoginInfo implements Parcelable {
    public long userId;

    public String token;

    public String nickname;

    public String avatar;

    public String phone;

    public LoginInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in LoginInfo(Parcel): userId, token, nickname,
        // avatar, phone. Otherwise the fields shift.
        dest.writeLong(this.userId);
        dest.writeString(this.token);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.phone);
    }

    /**
     * Takes an int userId, which widens into the long field.
     */
    public LoginInfo(int userId, String token, String nickname, String avatar, String phone) {
        this.userId = userId;
        this.token = token;
        this.nickname = nickname;
        this.avatar = avatar;
        this.phone = phone;
    }

    protected LoginInfo(Parcel in) {
        this.userId = in.readLong();
        this.token = in.readString();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.phone = in.readString();
    }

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
