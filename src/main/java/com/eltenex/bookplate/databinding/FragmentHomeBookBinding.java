/*
 * Binds the fragment_home_book layout, a LinearLayout root with a SmartRefreshLayout, a
 * RecyclerView, a TabLayout and a ViewPager2. Its view set is fragment_home's minus the extra
 * LinearLayout, and the flow is the same: inflate builds the tree, bind locates each child once,
 * and the binding only holds the references.
 */
package com.eltenex.bookplate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.eltenex.bookplate.R;

public final class FragmentHomeBookBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final SmartRefreshLayout refresh;
    public final RecyclerView rvList;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    private FragmentHomeBookBinding(LinearLayout rootView, SmartRefreshLayout refresh, RecyclerView rvList, TabLayout tabLayout, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.refresh = refresh;
        this.rvList = rvList;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentHomeBookBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHomeBookBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false even when the flag is true lets bind run on the returned
        // root itself; had the inflater attached it, inflate would return the parent instead.
        View root = inflater.inflate(R.layout.fragment_home_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentHomeBookBinding bind(View rootView) {
        int id;
        // A null from any lookup breaks out with id set to that lookup's ID, e.g. R.id.view_pager
        // when only the ViewPager2 is missing after the other three were found.
        missingId: {
        id = R.id.refresh;
        SmartRefreshLayout refresh = (SmartRefreshLayout) rootView.findViewById(id);
        if (refresh == null) {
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
        id = R.id.view_pager;
        ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
        if (viewPager == null) {
            break missingId;
        }
        // Reached only when all four lookups succeeded, so no field of the returned binding is
        // null.
        return new FragmentHomeBookBinding((LinearLayout) rootView, refresh, rvList, tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
