/*
 * Binds the title bar layout's views to typed fields so callers avoid repeated ID lookups. Either
 * inflate overload builds the view tree and hands its root to bind. bind finds every required
 * child by ID and builds the binding, or throws naming the first child it could not find. The root
 * is itself a Toolbar and is exposed twice, through getRoot() and through the toolbar field.
 */
package com.example.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.example.commonlib.R;

public final class IncludeTitleBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMenu;

  /**
   * Same object as the root view, not a child found by ID.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvMenu;

  private IncludeTitleBinding(@NonNull Toolbar rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivMenu, @NonNull Toolbar toolbar, @NonNull RelativeLayout toolbarBack,
      @NonNull TextView toolbarTitle, @NonNull TextView tvMenu) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMenu = ivMenu;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.tvMenu = tvMenu;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is left detached and unattached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attaching is done by addView below, so parent must be
    // non-null whenever attachToParent is true or that call throws a NullPointerException.
    View root = inflater.inflate(R.layout.include_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup, so when a lookup returns null and breaks out, it still
    // names that missing view. Children are checked in a fixed order and the first absent one ends
    // the search.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a Toolbar throws
      // ClassCastException here.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbar_back;
      RelativeLayout toolbarBack = rootView.findViewById(id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_menu;
      TextView tvMenu = rootView.findViewById(id);
      if (tvMenu == null) {
        break missingId;
      }

      return new IncludeTitleBinding((Toolbar) rootView, ivBack, ivMenu, toolbar, toolbarBack,
          toolbarTitle, tvMenu);
    }
    // Turns the numeric ID into its resource name, such as com.example.commonlib:id/tv_menu, for a
    // readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
