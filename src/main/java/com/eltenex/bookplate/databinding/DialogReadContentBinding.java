/*
 * Binds the dialog_read_content layout, an RLinearLayout root holding an RTextView, a CutDownView
 * and a TextView. inflate delegates to bind, which looks up the three children in order and stores
 * them. It fails with a NullPointerException that names the first absent ID.
 */
package com.eltenex.bookplate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.eltenex.bookplate.R;
import com.eltenex.bookplate.ui.view.CutDownView;

public final class DialogReadContentBinding implements ViewBinding {
    private final RLinearLayout rootView;
    public final RTextView btnUpdate;
    public final CutDownView tvRgYzm;
    public final TextView tvVersionCode;

    private DialogReadContentBinding(RLinearLayout rootView, RTextView btnUpdate, CutDownView tvRgYzm, TextView tvVersionCode) {
        this.rootView = rootView;
        this.btnUpdate = btnUpdate;
        this.tvRgYzm = tvRgYzm;
        this.tvVersionCode = tvVersionCode;
    }

    public RLinearLayout getRoot() {
        return rootView;
    }

    public static DialogReadContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogReadContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_read_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A null rootView fails at the first findViewById call with a plain NullPointerException, not
     * the descriptive one below.
     */
    public static DialogReadContentBinding bind(View rootView) {
        int id;
        missingId: {
        id = R.id.btn_update;
        RTextView btnUpdate = (RTextView) rootView.findViewById(id);
        if (btnUpdate == null) {
            break missingId;
        }
        id = R.id.tvRgYzm;
        // The cast must match the view class declared in the layout; a different class there
        // causes ClassCastException rather than the missing-ID error.
        CutDownView tvRgYzm = (CutDownView) rootView.findViewById(id);
        if (tvRgYzm == null) {
            break missingId;
        }
        id = R.id.tv_version_code;
        TextView tvVersionCode = (TextView) rootView.findViewById(id);
        if (tvVersionCode == null) {
            break missingId;
        }
        // The root is cast last, only after all three children were found, so a root of the wrong
        // type surfaces as ClassCastException here.
        return new DialogReadContentBinding((RLinearLayout) rootView, btnUpdate, tvRgYzm, tvVersionCode);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
