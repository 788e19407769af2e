package com.eltenex.bookplate.ui.dialog.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The getUserInfo reply: the user under userInfo.
 */
public class UserInfo implements Parcelable {
    public User userInfo;

    public UserInfo() {
    }

    protected UserInfo(Parcel in) {
        userInfo = in.readParcelable(User.class.getClassLoader());
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(userInfo, flags);
    }
}
