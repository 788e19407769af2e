/*
 * Gives typed access to the LinearLayout root of R.layout.fragment_user and seventeen views inside
 * it. These are a ConstraintLayout, a FrameLayout, two ImageViews, an RLinearLayout and twelve
 * TextViews. The inflate overloads inflate the layout and pass its root to bind. bind resolves
 * each child by id in declaration order and either returns a fully populated binding or throws
 * naming the first id it could not find. The fields are final and are assigned once by the private
 * constructor, so a binding always refers to the same views it was built with.
 */
package com.eltenex.bookplate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.eltenex.bookplate.R;

public final class FragmentUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clVip;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final RLinearLayout llAvatar;

  @NonNull
  public final TextView tvBuyUser;

  @NonNull
  public final TextView tvCallUs;

  @NonNull
  public final TextView tvCollectUser;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvMaturityTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrivacyAgreement;

  @NonNull
  public final TextView tvServiceAgreement;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final TextView tvVipLevel;

  /**
   * Called from bind alone, with every argument already checked for null, so the seventeen public
   * fields are never null.
   */
  private FragmentUserBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clVip,
      @NonNull FrameLayout flContent, @NonNull ImageView ivAvatar, @NonNull ImageView ivSetting,
      @NonNull RLinearLayout llAvatar, @NonNull TextView tvBuyUser, @NonNull TextView tvCallUs,
      @NonNull TextView tvCollectUser, @NonNull TextView tvId, @NonNull TextView tvMaturityTime,
      @NonNull TextView tvName, @NonNull TextView tvPrivacyAgreement,
      @NonNull TextView tvServiceAgreement, @NonNull TextView tvTime, @NonNull TextView tvVersion,
      @NonNull TextView tvVip, @NonNull TextView tvVipLevel) {
    this.rootView = rootView;
    this.clVip = clVip;
    this.flContent = flContent;
    this.ivAvatar = ivAvatar;
    this.ivSetting = ivSetting;
    this.llAvatar = llAvatar;
    this.tvBuyUser = tvBuyUser;
    this.tvCallUs = tvCallUs;
    this.tvCollectUser = tvCollectUser;
    this.tvId = tvId;
    this.tvMaturityTime = tvMaturityTime;
    this.tvName = tvName;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvServiceAgreement = tvServiceAgreement;
    this.tvTime = tvTime;
    this.tvVersion = tvVersion;
    this.tvVip = tvVip;
    this.tvVipLevel = tvVipLevel;
  }

  /**
   * Returns the exact LinearLayout that was passed to bind, so callers can add it to a container
   * or return it as a fragment's content view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false; attaching, when asked, is a separate addView on
    // parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all seventeen ids, whether it came from inflate or from
   * a view inflated elsewhere. findViewById also checks the root itself, so a child id placed on
   * the root would match the root.
   */
  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every null check below breaks to the code after this block, where id still names the lookup
    // that failed. The return at the end of the block is the only way out when nothing is missing.
    missingId: {
      id = R.id.cl_vip;
      ConstraintLayout clVip = rootView.findViewById(id);
      if (clVip == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ll_avatar;
      // The generic findViewById result is cast on assignment, so a view with this id that is not
      // an RLinearLayout throws ClassCastException rather than the missing-view error.
      RLinearLayout llAvatar = rootView.findViewById(id);
      if (llAvatar == null) {
        break missingId;
      }

      id = R.id.tv_buy_user;
      TextView tvBuyUser = rootView.findViewById(id);
      if (tvBuyUser == null) {
        break missingId;
      }

      id = R.id.tv_call_us;
      TextView tvCallUs = rootView.findViewById(id);
      if (tvCallUs == null) {
        break missingId;
      }

      id = R.id.tv_collect_user;
      TextView tvCollectUser = rootView.findViewById(id);
      if (tvCollectUser == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_maturity_time;
      TextView tvMaturityTime = rootView.findViewById(id);
      if (tvMaturityTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_privacy_agreement;
      TextView tvPrivacyAgreement = rootView.findViewById(id);
      if (tvPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tv_service_agreement;
      TextView tvServiceAgreement = rootView.findViewById(id);
      if (tvServiceAgreement == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      // This is the last lookup. If it and an earlier one are both missing, the earlier id is the
      // one reported.
      id = R.id.tv_vip_level;
      TextView tvVipLevel = rootView.findViewById(id);
      if (tvVipLevel == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the argument order matches the constructor's parameters
      // one for one.
      return new FragmentUserBinding((LinearLayout) rootView, clVip, flContent, ivAvatar, ivSetting,
          llAvatar, tvBuyUser, tvCallUs, tvCollectUser, tvId, tvMaturityTime, tvName,
          tvPrivacyAgreement, tvServiceAgreement, tvTime, tvVersion, tvVip, tvVipLevel);
    }
    // The int id is converted to its package:id/entry resource name so the exception message names
    // the missing view, for example ending in id/tv_vip_level.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
