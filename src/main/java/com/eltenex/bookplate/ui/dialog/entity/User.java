package com.eltenex.bookplate.ui.dialog.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The logged-in user; isVip is 0 for a user without VIP.
 */
public class User implements Parcelable {
    public String token;
    public int isVip;
    public String headPic;
    public String nickName;
    public String phone;
    public String registerTime;
    public String vipCreateTime;
    public int vipExpireDay;

    public User() {
    }

    protected User(Parcel in) {
        token = in.readString();
        isVip = in.readInt();
        headPic = in.readString();
        nickName = in.readString();
        phone = in.readString();
        registerTime = in.readString();
        vipCreateTime = in.readString();
        vipExpireDay = in.readInt();
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(token);
        parcel.writeInt(isVip);
        parcel.writeString(headPic);
        parcel.writeString(nickName);
        parcel.writeString(phone);
        parcel.writeString(registerTime);
        parcel.writeString(vipCreateTime);
        parcel.writeInt(vipExpireDay);
    }
}
