/*
 * Wraps the splash layout's root ConstraintLayout so callers can inflate it fresh or adopt an
 * existing view and pass getRoot() to whatever displays it. Unlike the other bindings, it looks up
 * no child views, so bind only checks for null and casts.
 */
package com.eltenex.bookplate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eltenex.bookplate.R;

import java.util.Objects;

public final class ActivitySplashBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private ActivitySplashBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build LayoutParams; attaching is left to the flag below, and
        // a true flag with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySplashBinding bind(View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // A root that is not a ConstraintLayout fails here with ClassCastException.
        return new ActivitySplashBinding((ConstraintLayout) rootView);
    }
}
