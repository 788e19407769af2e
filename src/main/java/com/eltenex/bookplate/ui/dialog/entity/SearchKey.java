/*
 * Wraps a list of strings so it can travel through a Parcel. writeToParcel writes the list as a
 * string list, and CREATOR rebuilds it with createStringArrayList; both sides must keep this
 * single-field layout.
 */
package com.eltenex.bookplate.ui.dialog.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SearchKey implements Parcelable {
    public ArrayList<String> data;

    public SearchKey(){
        data = new ArrayList<>();
    }
    protected SearchKey(Parcel in) {
        // A list written as null comes back as null here, whereas the no-argument constructor
        // always starts with an empty list.
        data = in.createStringArrayList();
    }

    public static final Creator<SearchKey> CREATOR = new Creator<SearchKey>() {
        @Override
        public SearchKey createFromParcel(Parcel in) {
            return new SearchKey(in);
        }

        @Override
        public SearchKey[] newArray(int size) {
            return new SearchKey[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeStringList(data);
    }
}
