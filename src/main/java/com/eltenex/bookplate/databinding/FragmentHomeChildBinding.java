/*
 * Binds the fragment_home_child layout, a LinearLayout root with a SmartRefreshLayout and a
 * RecyclerView. inflate creates the tree and optionally adds it to a parent, then bind finds both
 * children by ID. It returns a binding, or throws a NullPointerException naming the first ID it
 * could not find.
 */
package com.eltenex.bookplate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.eltenex.bookplate.R;

public final class FragmentHomeChildBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final SmartRefreshLayout refresh;
    public final RecyclerView rvList;

    private FragmentHomeChildBinding(LinearLayout rootView, SmartRefreshLayout refresh, RecyclerView rvList) {
        this.rootView = rootView;
        this.refresh = refresh;
        this.rvList = rvList;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentHomeChildBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHomeChildBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing attach false keeps the returned view as the inflated root rather than the
        // parent, which bind needs for its root cast.
        View root = inflater.inflate(R.layout.fragment_home_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentHomeChildBinding bind(View rootView) {
        int id;
        missingId: {
        id = R.id.refresh;
        SmartRefreshLayout refresh = (SmartRefreshLayout) rootView.findViewById(id);
        if (refresh == null) {
            break missingId;
        }
        // Checked only after refresh was found; if both are missing, the message names refresh.
        id = R.id.rv_list;
        RecyclerView rvList = (RecyclerView) rootView.findViewById(id);
        if (rvList == null) {
            break missingId;
        }
        return new FragmentHomeChildBinding((LinearLayout) rootView, refresh, rvList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
