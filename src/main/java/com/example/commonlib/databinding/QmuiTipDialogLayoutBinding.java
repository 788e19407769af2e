/*
 * Binds a tip dialog layout whose views are inflated directly into a caller-supplied parent.
 * inflate adds the layout's views to that parent and then binds with the parent as root, so
 * getRoot returns the parent rather than a new view. bind needs only the contentWrap child.
 */
package com.example.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.example.commonlib.R;

import java.util.Objects;

public final class QmuiTipDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout contentWrap;

  private QmuiTipDialogLayoutBinding(@NonNull View rootView, @NonNull LinearLayout contentWrap) {
    this.rootView = rootView;
    this.contentWrap = contentWrap;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QmuiTipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here, before any inflation, with a message naming the argument.
    Objects.requireNonNull(parent, "parent");
    // Passing a parent to this two-argument inflate attaches the result to it, which is why the
    // parent, not the returned view, is bound.
    inflater.inflate(R.layout.qmui_tip_dialog_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static QmuiTipDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentWrap;
      LinearLayout contentWrap = rootView.findViewById(id);
      if (contentWrap == null) {
        break missingId;
      }

      return new QmuiTipDialogLayoutBinding(rootView, contentWrap);
    }
    // Reached only when contentWrap is absent; its ID becomes a resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
