/*
 * Binds the fragment_book_vip layout, a ConstraintLayout root with three ImageViews, a
 * RecyclerView and two TextViews. Both inflate overloads funnel into bind, which walks the six IDs
 * in a fixed order under a labeled block. The first lookup that returns null ends the walk and
 * turns into a NullPointerException naming that ID, so a returned binding always has all six
 * fields non-null.
 */
package com.eltenex.bookplate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eltenex.bookplate.R;

public final class FragmentBookVipBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * Fields are public and final: callers read the views directly, and each is assigned once, in
     * the private constructor that only bind calls.
     */
    public final ImageView ivBg;
    public final ImageView ivCheckProtocol;
    public final ImageView ivCloseBook;
    public final RecyclerView rvList;
    public final TextView tvAlipay;
    public final TextView tvWechat;

    private FragmentBookVipBinding(ConstraintLayout rootView, ImageView ivBg, ImageView ivCheckProtocol, ImageView ivCloseBook, RecyclerView rvList, TextView tvAlipay, TextView tvWechat) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.ivCheckProtocol = ivCheckProtocol;
        this.ivCloseBook = ivCloseBook;
        this.rvList = rvList;
        this.tvAlipay = tvAlipay;
        this.tvWechat = tvWechat;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentBookVipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentBookVipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_book_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches rootView and its descendants, so bind accepts any view whose subtree
     * holds these IDs, but the root cast below still requires a ConstraintLayout.
     */
    public static FragmentBookVipBinding bind(View rootView) {
        int id;
        missingId: {
        id = R.id.iv_bg;
        ImageView ivBg = (ImageView) rootView.findViewById(id);
        if (ivBg == null) {
            break missingId;
        }
        id = R.id.iv_check_protocol;
        ImageView ivCheckProtocol = (ImageView) rootView.findViewById(id);
        if (ivCheckProtocol == null) {
            break missingId;
        }
        id = R.id.iv_close_book;
        ImageView ivCloseBook = (ImageView) rootView.findViewById(id);
        if (ivCloseBook == null) {
            break missingId;
        }
        id = R.id.rv_list;
        RecyclerView rvList = (RecyclerView) rootView.findViewById(id);
        if (rvList == null) {
            break missingId;
        }
        id = R.id.tv_alipay;
        TextView tvAlipay = (TextView) rootView.findViewById(id);
        if (tvAlipay == null) {
            break missingId;
        }
        id = R.id.tv_wechat;
        TextView tvWechat = (TextView) rootView.findViewById(id);
        if (tvWechat == null) {
            break missingId;
        }
        return new FragmentBookVipBinding((ConstraintLayout) rootView, ivBg, ivCheckProtocol, ivCloseBook, rvList, tvAlipay, tvWechat);
        }
        // If tv_alipay is missing, the first four lookups pass, id holds R.id.tv_alipay, and
        // tv_wechat is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
