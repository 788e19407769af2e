/*
 * Binds the dialog_pay_vip layout: a FrameLayout root with an ImageView and a TextView, resolved
 * by bind and held in final public fields. The inflate overloads differ only in whether a parent
 * is given and whether the root is added to it before bind runs.
 */
package com.eltenex.bookplate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.eltenex.bookplate.R;

public final class DialogPayVipBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView ivCode;
    public final TextView tvMoney;

    private DialogPayVipBinding(FrameLayout rootView, ImageView ivCode, TextView tvMoney) {
        this.rootView = rootView;
        this.ivCode = ivCode;
        this.tvMoney = tvMoney;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static DialogPayVipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogPayVipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false here because addView below does the attaching after
        // inflation.
        View root = inflater.inflate(R.layout.dialog_pay_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogPayVipBinding bind(View rootView) {
        int id;
        missingId: {
        id = R.id.iv_code;
        ImageView ivCode = (ImageView) rootView.findViewById(id);
        if (ivCode == null) {
            break missingId;
        }
        id = R.id.tv_money;
        TextView tvMoney = (TextView) rootView.findViewById(id);
        if (tvMoney == null) {
            break missingId;
        }
        return new DialogPayVipBinding((FrameLayout) rootView, ivCode, tvMoney);
        }
        // Reached only after a break; getResourceName turns the numeric ID into its
        // package:type/entry name, so a missing tv_money yields a message ending in id/tv_money.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
