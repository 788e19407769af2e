/*
 * Binds R.layout.item_home_book, whose root must be an RLinearLayout from the ruffian widget
 * library. It exposes that root both through getRoot and as clContent, plus a Banner, an
 * ImageView, a LinearLayout and a TextView found by id. inflate creates the tree and passes it to
 * bind. bind performs the lookups in order and either builds the binding or throws naming the
 * first absent id.
 */
package com.eltenex.bookplate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.eltenex.bookplate.R;
import com.youth.banner.Banner;

public final class ItemHomeBookBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final Banner banners;

  @NonNull
  public final RLinearLayout clContent;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final LinearLayout llBanner;

  @NonNull
  public final TextView tvTitle;

  private ItemHomeBookBinding(@NonNull RLinearLayout rootView, @NonNull Banner banners,
      @NonNull RLinearLayout clContent, @NonNull ImageView ivCollect,
      @NonNull LinearLayout llBanner, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.banners = banners;
    this.clContent = clContent;
    this.ivCollect = ivCollect;
    this.llBanner = llBanner;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    // The declared return type is narrowed to RLinearLayout, so callers get the library type
    // without casting.
    return rootView;
  }

  @NonNull
  public static ItemHomeBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation; if attachToParent is true it is added by hand,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_home_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBookBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null result breaks out of this block with id still set to the id just searched. Only
    // the first missing view is named, following the order banners, iv_collect, ll_banner,
    // tv_title.
    missingId: {
      id = R.id.banners;
      Banner banners = rootView.findViewById(id);
      if (banners == null) {
        break missingId;
      }

      // clContent is the root itself, cast to RLinearLayout without a lookup, so it leaves id
      // unchanged and cannot cause the missing-view error. A root of another type throws
      // ClassCastException here.
      RLinearLayout clContent = (RLinearLayout) rootView;

      id = R.id.iv_collect;
      ImageView ivCollect = rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ll_banner;
      LinearLayout llBanner = rootView.findViewById(id);
      if (llBanner == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as clContent, so both refer to the same
      // view.
      return new ItemHomeBookBinding((RLinearLayout) rootView, banners, clContent, ivCollect,
          llBanner, tvTitle);
    }
    // getResourceName expands the stored int id into a full package:id/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
