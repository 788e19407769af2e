package com.eltenex.bookplate.ui.dialog.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A book in a list. img holds its comma-separated image URLs; collect is 1 when the user has
 * collected it.
 */
public class BooksHomeBean implements Parcelable {
    public int id;
    public String img;
    public String bookName;
    public String title;
    public String money;
    public int collect;

    public BooksHomeBean() {
    }

    protected BooksHomeBean(Parcel in) {
        id = in.readInt();
        img = in.readString();
        bookName = in.readString();
        title = in.readString();
        money = in.readString();
        collect = in.readInt();
    }

    public int isCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public static final Creator<BooksHomeBean> CREATOR = new Creator<BooksHomeBean>() {
        @Override
        public BooksHomeBean createFromParcel(Parcel in) {
            return new BooksHomeBean(in);
        }

        @Override
        public BooksHomeBean[] newArray(int size) {
            return new BooksHomeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeString(img);
        parcel.writeString(bookName);
        parcel.writeString(title);
        parcel.writeString(money);
        parcel.writeInt(collect);
    }
}
