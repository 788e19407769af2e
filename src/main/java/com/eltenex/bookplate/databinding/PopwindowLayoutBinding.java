/*
 * Binds the popwindow_layout views, a LinearLayout root and three QMUIRoundButton children, to
 * typed fields. inflate builds the hierarchy and hands its root to bind. bind checks
 * pop_charge_btn, pop_free_btn and pop_vipfree_btn in that order, and either returns the binding
 * or throws a NullPointerException carrying the resource name of the first one missing.
 */
package com.eltenex.bookplate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.eltenex.bookplate.R;

public final class PopwindowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object that getRoot returns; bind takes it from the root instead of looking
   * it up by id.
   */
  @NonNull
  public final LinearLayout flContent;

  @NonNull
  public final QMUIRoundButton popChargeBtn;

  @NonNull
  public final QMUIRoundButton popFreeBtn;

  @NonNull
  public final QMUIRoundButton popVipfreeBtn;

  private PopwindowLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flContent, @NonNull QMUIRoundButton popChargeBtn,
      @NonNull QMUIRoundButton popFreeBtn, @NonNull QMUIRoundButton popVipfreeBtn) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.popChargeBtn = popChargeBtn;
    this.popFreeBtn = popFreeBtn;
    this.popVipfreeBtn = popVipfreeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the layout's own top view; it is added to parent
    // afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.popwindow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowLayoutBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException before a missing button can be reported.
      LinearLayout flContent = (LinearLayout) rootView;

      id = R.id.pop_charge_btn;
      QMUIRoundButton popChargeBtn = rootView.findViewById(id);
      if (popChargeBtn == null) {
        break missingId;
      }

      id = R.id.pop_free_btn;
      QMUIRoundButton popFreeBtn = rootView.findViewById(id);
      if (popFreeBtn == null) {
        break missingId;
      }

      id = R.id.pop_vipfree_btn;
      QMUIRoundButton popVipfreeBtn = rootView.findViewById(id);
      if (popVipfreeBtn == null) {
        break missingId;
      }

      return new PopwindowLayoutBinding((LinearLayout) rootView, flContent, popChargeBtn,
          popFreeBtn, popVipfreeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
