/*
 * Inflates or binds R.layout.fragment_unlock_book and holds typed references to its
 * ConstraintLayout root and seven child views: an ImageView, a QMUILinearLayout and five
 * TextViews. Inflation flows through bind, which looks up each child by id in a fixed order. It
 * stops at the first child it cannot find and throws an exception naming that id. A binding that
 * is returned therefore has every public field set to a view found in the tree, and the fields
 * never change afterwards.
 */
package com.eltenex.bookplate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.eltenex.bookplate.R;

public final class FragmentUnlockBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCloseBook;

  @NonNull
  public final QMUILinearLayout llContent;

  @NonNull
  public final TextView tvAlipay;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvBookTitle;

  @NonNull
  public final TextView tvPayMoney;

  @NonNull
  public final TextView tvWechat;

  private FragmentUnlockBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCloseBook, @NonNull QMUILinearLayout llContent,
      @NonNull TextView tvAlipay, @NonNull TextView tvBookName, @NonNull TextView tvBookTitle,
      @NonNull TextView tvPayMoney, @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.ivCloseBook = ivCloseBook;
    this.llContent = llContent;
    this.tvAlipay = tvAlipay;
    this.tvBookName = tvBookName;
    this.tvBookTitle = tvBookTitle;
    this.tvPayMoney = tvPayMoney;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnlockBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnlockBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the layout params here; adding to it happens in the next
    // step, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_unlock_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnlockBookBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block while id still holds the id just searched. Because
    // the lookups run in the order written, only the first missing one is reported when several
    // are absent: if iv_close_book and tv_wechat were both missing, the message names
    // iv_close_book.
    missingId: {
      id = R.id.iv_close_book;
      ImageView ivCloseBook = rootView.findViewById(id);
      if (ivCloseBook == null) {
        break missingId;
      }

      id = R.id.ll_content;
      QMUILinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_alipay;
      TextView tvAlipay = rootView.findViewById(id);
      if (tvAlipay == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = rootView.findViewById(id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_book_title;
      TextView tvBookTitle = rootView.findViewById(id);
      if (tvBookTitle == null) {
        break missingId;
      }

      id = R.id.tv_pay_money;
      TextView tvPayMoney = rootView.findViewById(id);
      if (tvPayMoney == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = rootView.findViewById(id);
      if (tvWechat == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view. The root itself must be a
      // ConstraintLayout or this cast throws.
      return new FragmentUnlockBookBinding((ConstraintLayout) rootView, ivCloseBook, llContent,
          tvAlipay, tvBookName, tvBookTitle, tvPayMoney, tvWechat);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message reads
    // like "Missing required view with ID: <package>:id/tv_pay_money" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
