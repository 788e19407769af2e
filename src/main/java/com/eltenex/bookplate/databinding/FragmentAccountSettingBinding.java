/*
 * Binds the fragment_account_setting layout: a LinearLayout root with two QMUIRoundButtons, an
 * EditText and two TextViews, each exposed as a public final field. inflate creates the view tree
 * and hands it to bind. Only bind locates the children, so views passed to bind directly get the
 * same checks. The binding holds view references only and keeps no listeners or other state of its
 * own.
 */
package com.eltenex.bookplate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.eltenex.bookplate.R;

public final class FragmentAccountSettingBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final QMUIRoundButton btnSave;
    public final QMUIRoundButton btnUserCancel;
    public final EditText etName;
    public final TextView tvPhone;
    public final TextView tvTime;

    private FragmentAccountSettingBinding(LinearLayout rootView, QMUIRoundButton btnSave, QMUIRoundButton btnUserCancel, EditText etName, TextView tvPhone, TextView tvTime) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.btnUserCancel = btnUserCancel;
        this.etName = etName;
        this.tvPhone = tvPhone;
        this.tvTime = tvTime;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAccountSettingBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's layout_* attributes are not turned into LayoutParams
        // during inflation.
        return inflate(inflater, null, false);
    }

    public static FragmentAccountSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_account_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAccountSettingBinding bind(View rootView) {
        int id;
        // The return at the end of this block is reached only if all five lookups succeed. Any
        // null jumps past it to the throw with id still set to the ID just searched, e.g.
        // R.id.et_name when the EditText is absent.
        missingId: {
        id = R.id.btn_save;
        QMUIRoundButton btnSave = (QMUIRoundButton) rootView.findViewById(id);
        if (btnSave == null) {
            break missingId;
        }
        id = R.id.btn_user_cancel;
        QMUIRoundButton btnUserCancel = (QMUIRoundButton) rootView.findViewById(id);
        if (btnUserCancel == null) {
            break missingId;
        }
        id = R.id.et_name;
        EditText etName = (EditText) rootView.findViewById(id);
        if (etName == null) {
            break missingId;
        }
        id = R.id.tv_phone;
        TextView tvPhone = (TextView) rootView.findViewById(id);
        if (tvPhone == null) {
            break missingId;
        }
        id = R.id.tv_time;
        TextView tvTime = (TextView) rootView.findViewById(id);
        if (tvTime == null) {
            break missingId;
        }
        // The root is cast to LinearLayout here, so binding a view whose root has another type
        // fails with ClassCastException.
        return new FragmentAccountSettingBinding((LinearLayout) rootView, btnSave, btnUserCancel, etName, tvPhone, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
