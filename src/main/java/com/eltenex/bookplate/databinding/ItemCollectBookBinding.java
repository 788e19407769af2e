/*
 * Binds R.layout.item_collect_book: a LinearLayout root containing a Banner, an ImageView, an
 * inner LinearLayout and a TextView. The root is exposed twice, as the private root and as the
 * public clContent. inflate creates and optionally attaches the view, then bind resolves the four
 * children by id in order. bind returns the binding or throws on the first id it cannot find.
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

import com.eltenex.bookplate.R;
import com.youth.banner.Banner;

public final class ItemCollectBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banners;

  @NonNull
  public final LinearLayout clContent;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final LinearLayout llBanner;

  @NonNull
  public final TextView tvTitle;

  private ItemCollectBookBinding(@NonNull LinearLayout rootView, @NonNull Banner banners,
      @NonNull LinearLayout clContent, @NonNull ImageView ivCollect,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching is a separate step and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_collect_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectBookBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks here to the code after the block with id naming the view that was not
    // found. Lookups run banners, iv_collect, ll_banner, tv_title, so the earliest missing one is
    // the one reported.
    missingId: {
      id = R.id.banners;
      Banner banners = rootView.findViewById(id);
      if (banners == null) {
        break missingId;
      }

      // clContent is the root view itself, not a looked-up child, so this step sets no id and can
      // never trigger the missing-view path. It throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout clContent = (LinearLayout) rootView;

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

      // rootView and clContent end up as the same object, so getRoot() and clContent always refer
      // to one view.
      return new ItemCollectBookBinding((LinearLayout) rootView, banners, clContent, ivCollect,
          llBanner, tvTitle);
    }
    // Converts the failing id to its package:id/entry name, so a missing tv_title yields a message
    // ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
