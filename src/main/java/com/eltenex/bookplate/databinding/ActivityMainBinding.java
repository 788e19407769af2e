/*
 * Binds the main screen's views: six LinearLayout sections, a refresh container wrapping a list, a
 * tab bar and a ViewPager2 pager, plus a status-bar spacer. inflate creates the layout and always
 * finishes in bind. bind checks all eleven children by ID, one after another. The first lookup
 * that returns null aborts the whole bind with a NullPointerException naming that ID, so a caller
 * never gets a partly filled binding. The root is the LinearLayout returned by getRoot.
 */
package com.eltenex.bookplate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.eltenex.bookplate.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFreeBook;

  @NonNull
  public final LinearLayout llPayBook;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final LinearLayout llView1;

  @NonNull
  public final LinearLayout llVipBook;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View viewStatusBar;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llFreeBook,
      @NonNull LinearLayout llPayBook, @NonNull LinearLayout llSearch, @NonNull LinearLayout llUser,
      @NonNull LinearLayout llView1, @NonNull LinearLayout llVipBook,
      @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rvList,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.llFreeBook = llFreeBook;
    this.llPayBook = llPayBook;
    this.llSearch = llSearch;
    this.llUser = llUser;
    this.llView1 = llView1;
    this.llVipBook = llVipBook;
    this.refresh = refresh;
    this.rvList = rvList;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; a non-null parent still supplies
    // layout params for the root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.ll_free_book;
      LinearLayout llFreeBook = rootView.findViewById(id);
      if (llFreeBook == null) {
        break missingId;
      }

      // The ID is spelled ll_Pay_book, with a capital P, and must match the layout exactly.
      id = R.id.ll_Pay_book;
      LinearLayout llPayBook = rootView.findViewById(id);
      if (llPayBook == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = rootView.findViewById(id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.ll_view1;
      LinearLayout llView1 = rootView.findViewById(id);
      if (llView1 == null) {
        break missingId;
      }

      id = R.id.ll_vip_book;
      LinearLayout llVipBook = rootView.findViewById(id);
      if (llVipBook == null) {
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

      // The tab bar and the pager are bound separately; nothing in this binding links them to each
      // other.
      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewStatusBar;
      View viewStatusBar = rootView.findViewById(id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // All eleven lookups succeeded by this point. The cast requires the layout root to be a
      // LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, llFreeBook, llPayBook, llSearch,
          llUser, llView1, llVipBook, refresh, rvList, tabLayout, viewPager, viewStatusBar);
    }
    // id was last set before the failed lookup; for example, if tab_layout is absent, id is
    // R.id.tab_layout and its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
