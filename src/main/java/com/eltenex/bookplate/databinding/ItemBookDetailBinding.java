/*
 * Wraps one row or cell inflated from R.layout.item_book_detail. The row is a LinearLayout root
 * with a single required ImageView found by the id roundImg. inflate builds the view and hands it
 * to bind, which either returns the binding or throws if that image is absent.
 */
package com.eltenex.bookplate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltenex.bookplate.R;

public final class ItemBookDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView roundImg;

  private ItemBookDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView roundImg) {
    this.rootView = rootView;
    this.roundImg = roundImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout params; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_book_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookDetailBinding bind(@NonNull View rootView) {
    // With a single child there is nothing to track across lookups, so the id is used directly
    // instead of the labeled-block pattern used for larger layouts.
    ImageView roundImg = rootView.findViewById(R.id.roundImg);
    if (roundImg == null) {
      // The numeric id is expanded to its full package:id/roundImg resource name so the exception
      // message is readable.
      String missingId = rootView.getResources().getResourceName(R.id.roundImg);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout or this cast throws ClassCastException.
    return new ItemBookDetailBinding((LinearLayout) rootView, roundImg);
  }
}
