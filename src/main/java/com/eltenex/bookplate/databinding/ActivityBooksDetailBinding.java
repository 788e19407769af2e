/*
 * Binds the views of the books-detail layout to typed fields so callers skip repeated lookups.
 * Both inflate overloads inflate the layout and hand its root to bind. bind looks up each required
 * child by ID in a fixed order and either builds the binding or throws. The root must be a
 * LinearLayout, and getRoot returns it for use as the content view.
 */
package com.eltenex.bookplate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltenex.bookplate.R;
import com.eltenex.bookplate.ui.view.loadRecycleView.LoadRecycleView;

public final class ActivityBooksDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LoadRecycleView rvRead;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final View viewStatusBar;

  private ActivityBooksDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull LoadRecycleView rvRead, @NonNull TextView tvBack,
      @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.rvRead = rvRead;
    this.tvBack = tvBack;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBooksDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBooksDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterwards. The parent, when given,
    // is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_books_detail, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBooksDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.rv_read;
      LoadRecycleView rvRead = rootView.findViewById(id);
      if (rvRead == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.viewStatusBar;
      View viewStatusBar = rootView.findViewById(id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a LinearLayout.
      return new ActivityBooksDetailBinding((LinearLayout) rootView, flContent, rvRead, tvBack,
          viewStatusBar);
    }
    // id still holds the last ID tried, so if rv_read was the lookup that returned null, the
    // message carries rv_read's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
