/*
 * Binds R.layout.fragment_vip, whose root must be a ConstraintLayout, and keeps typed references
 * to four children: an ImageView, a RecyclerView and two TextViews. inflate creates the view tree
 * and may attach it, then defers to bind. bind looks up the children in the fixed order
 * iv_check_protocol, rv_list, tv_alipay, tv_wechat, and either builds the binding or throws naming
 * the first id it could not find.
 */
package com.eltenex.bookplate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eltenex.bookplate.R;

public final class FragmentVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheckProtocol;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvAlipay;

  @NonNull
  public final TextView tvWechat;

  private FragmentVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCheckProtocol, @NonNull RecyclerView rvList, @NonNull TextView tvAlipay,
      @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.ivCheckProtocol = ivCheckProtocol;
    this.rvList = rvList;
    this.tvAlipay = tvAlipay;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument here only provides layout params; the view is added to parent in the
    // next step when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All four children are required; none is optional, so a layout missing any one of them cannot
   * produce a binding.
   */
  @NonNull
  public static FragmentVipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_check_protocol;
      ImageView ivCheckProtocol = rootView.findViewById(id);
      if (ivCheckProtocol == null) {
        break missingId;
      }

      id = R.id.rv_list;
      // Assigning the generic findViewById result to RecyclerView inserts a cast, so a
      // non-RecyclerView carrying rv_list throws ClassCastException instead of being reported as
      // missing.
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_alipay;
      TextView tvAlipay = rootView.findViewById(id);
      if (tvAlipay == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = rootView.findViewById(id);
      if (tvWechat == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root cast throws if the layout's root is
      // not a ConstraintLayout.
      return new FragmentVipBinding((ConstraintLayout) rootView, ivCheckProtocol, rvList, tvAlipay,
          tvWechat);
    }
    // id holds the value set just before the failing lookup, for example R.id.tv_alipay if that
    // view was absent, and getResourceName expands it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
