/*
 * Gives typed access to the activity_test layout, whose root is a LinearLayout holding two
 * LinearLayouts, a RecyclerView and a TabLayout. Both inflate methods end in bind, which finds
 * each child once by ID and keeps it in a final field. It throws rather than return a binding with
 * a null view.
 */
package com.eltenex.bookplate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.eltenex.bookplate.R;

public final class ActivityTestBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout llFreeBook;
    public final LinearLayout llVipBook;
    public final RecyclerView rvList;
    public final TabLayout tabLayout;

    private ActivityTestBinding(LinearLayout rootView, LinearLayout llFreeBook, LinearLayout llVipBook, RecyclerView rvList, TabLayout tabLayout) {
        this.rootView = rootView;
        this.llFreeBook = llFreeBook;
        this.llVipBook = llVipBook;
        this.rvList = rvList;
        this.tabLayout = tabLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityTestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the inflater build LayoutParams from
        // it; attaching is left to the step below, which throws NullPointerException if
        // attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.activity_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityTestBinding bind(View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves it naming the missing view; if rv_list is
        // absent, the first two lookups pass, id ends as R.id.rv_list, and only that name is
        // reported.
        missingId: {
        id = R.id.ll_free_book;
        LinearLayout llFreeBook = (LinearLayout) rootView.findViewById(id);
        if (llFreeBook == null) {
            break missingId;
        }
        id = R.id.ll_vip_book;
        LinearLayout llVipBook = (LinearLayout) rootView.findViewById(id);
        if (llVipBook == null) {
            break missingId;
        }
        id = R.id.rv_list;
        RecyclerView rvList = (RecyclerView) rootView.findViewById(id);
        if (rvList == null) {
            break missingId;
        }
        id = R.id.tab_layout;
        TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
        if (tabLayout == null) {
            break missingId;
        }
        return new ActivityTestBinding((LinearLayout) rootView, llFreeBook, llVipBook, rvList, tabLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
