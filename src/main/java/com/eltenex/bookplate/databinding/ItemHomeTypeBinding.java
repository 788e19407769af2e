/*
 * Holds the ConstraintLayout root of R.layout.item_home_type and one required TextView found by
 * the id tv_title. The root is also exposed as clContent. inflate builds the view tree and passes
 * it to bind, which checks for that single child.
 */
package com.eltenex.bookplate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eltenex.bookplate.R;

public final class ItemHomeTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView tvTitle;

  private ItemHomeTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true the view is added to parent
    // afterwards, so parent must not be null then.
    View root = inflater.inflate(R.layout.item_home_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // clContent is the root itself, cast to ConstraintLayout with no lookup, so a root of
      // another type fails here with ClassCastException.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      // This is the only assignment to id, so whenever the missing-view path runs it reports
      // tv_title.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and clContent are the same object, so getRoot() and clContent are
      // interchangeable.
      return new ItemHomeTypeBinding((ConstraintLayout) rootView, clContent, tvTitle);
    }
    // The failing id is expanded into its package:id/tv_title resource name so the message names
    // the absent view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
