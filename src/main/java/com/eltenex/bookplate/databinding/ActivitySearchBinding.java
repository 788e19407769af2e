/*
 * Binds the search screen: an input field, a back control, a search action text, and a refresh
 * container with its list, under a status-bar spacer. The inflate overloads create the layout and
 * pass the root to bind. bind resolves the six children in a fixed order and builds the binding
 * only when all are present. Otherwise it throws, naming the first missing ID.
 */
package com.eltenex.bookplate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.eltenex.bookplate.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final View viewStatusBar;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull TextView ivBack, @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rvList,
      @NonNull TextView tvSearch, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivBack = ivBack;
    this.refresh = refresh;
    this.rvList = rvList;
    this.tvSearch = tvSearch;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the explicit addView below does it when requested.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // A null parent combined with attachToParent set to true throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      // ivBack and tvSearch are both typed as TextView, so their layout views must be TextView or
      // a subclass.
      TextView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.viewStatusBar;
      View viewStatusBar = rootView.findViewById(id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, or it throws ClassCastException.
      return new ActivitySearchBinding((LinearLayout) rootView, etContent, ivBack, refresh, rvList,
          tvSearch, viewStatusBar);
    }
    // Control reaches here only after a break. id then names the view that was null, for example
    // et_content when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
