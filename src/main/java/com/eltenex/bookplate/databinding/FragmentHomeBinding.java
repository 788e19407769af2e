/*
 * Binds the fragment_home layout: a LinearLayout root holding another LinearLayout, a
 * SmartRefreshLayout, a RecyclerView, a TabLayout and a ViewPager2. inflate produces the tree and
 * bind resolves the five children into final fields. Callers then configure these views through
 * the binding, and getRoot() hands the tree to whatever hosts it.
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

public final class FragmentHomeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout llSearch;
    public final SmartRefreshLayout refresh;
    public final RecyclerView rvList;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    private FragmentHomeBinding(LinearLayout rootView, LinearLayout llSearch, SmartRefreshLayout refresh, RecyclerView rvList, TabLayout tabLayout, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.llSearch = llSearch;
        this.refresh = refresh;
        this.rvList = rvList;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so addView is never reached on
        // this path.
        return inflate(inflater, null, false);
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        // A true flag with a null parent throws NullPointerException at addView; callers passing
        // true must supply a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentHomeBinding bind(View rootView) {
        int id;
        // Lookups run in field order and each assigns id first, so when a view is missing, id
        // names exactly that view; e.g. with tab_layout absent, ll_search, refresh and rv_list are
        // found, then the break leaves id at R.id.tab_layout.
        missingId: {
        id = R.id.ll_search;
        LinearLayout llSearch = (LinearLayout) rootView.findViewById(id);
        if (llSearch == null) {
            break missingId;
        }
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
        return new FragmentHomeBinding((LinearLayout) rootView, llSearch, refresh, rvList, tabLayout, viewPager);
        }
        // getResourceName resolves id through the root's Resources, and the resulting
        // NullPointerException message ends with that entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
