/*
 * Binds the dialog_update layout, a LinearLayout root with two QMUIRoundButtons, a SeekBar and two
 * TextViews. Callers either inflate a fresh copy, optionally under a parent, or pass an already
 * inflated view to bind. Both paths build the binding in bind, which resolves the five children in
 * declaration order and either returns a complete binding or throws.
 */
package com.eltenex.bookplate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.eltenex.bookplate.R;

public final class DialogUpdateBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final QMUIRoundButton btnCancel;
    public final QMUIRoundButton btnUpdate;
    public final SeekBar seekBar;
    public final TextView tvContent;
    public final TextView tvVersionCode;

    private DialogUpdateBinding(LinearLayout rootView, QMUIRoundButton btnCancel, QMUIRoundButton btnUpdate, SeekBar seekBar, TextView tvContent, TextView tvVersionCode) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnUpdate = btnUpdate;
        this.seekBar = seekBar;
        this.tvContent = tvContent;
        this.tvVersionCode = tvVersionCode;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogUpdateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching lets the root's layout_* attributes be
        // resolved against the parent type, while the flag decides whether to attach.
        View root = inflater.inflate(R.layout.dialog_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only the first missing view is reported: with both seek_bar and tv_content absent, the
     * lookup stops at seek_bar and tv_content is never checked.
     */
    public static DialogUpdateBinding bind(View rootView) {
        int id;
        missingId: {
        id = R.id.btn_cancel;
        QMUIRoundButton btnCancel = (QMUIRoundButton) rootView.findViewById(id);
        if (btnCancel == null) {
            break missingId;
        }
        id = R.id.btn_update;
        QMUIRoundButton btnUpdate = (QMUIRoundButton) rootView.findViewById(id);
        if (btnUpdate == null) {
            break missingId;
        }
        id = R.id.seek_bar;
        SeekBar seekBar = (SeekBar) rootView.findViewById(id);
        if (seekBar == null) {
            break missingId;
        }
        id = R.id.tv_content;
        TextView tvContent = (TextView) rootView.findViewById(id);
        if (tvContent == null) {
            break missingId;
        }
        id = R.id.tv_version_code;
        TextView tvVersionCode = (TextView) rootView.findViewById(id);
        if (tvVersionCode == null) {
            break missingId;
        }
        return new DialogUpdateBinding((LinearLayout) rootView, btnCancel, btnUpdate, seekBar, tvContent, tvVersionCode);
        }
        // getResourceName maps the int stored in id back to its package:id/entry name, so the
        // message names the view instead of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
