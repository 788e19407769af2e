package com.ruffian.library.widget.helper;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Stand-in for RWidgetHelper's helper (com.ruffian.library.widget), which no reachable registry
 * serves: once a border colour is set, the view's background becomes a GradientDrawable with
 * that stroke.
 */
public class RBaseHelper {
    private final View view;
    private GradientDrawable border;

    public RBaseHelper(View view) {
        this.view = view;
    }

    public RBaseHelper setBorderColorNormal(int color) {
        if (border == null) {
            border = new GradientDrawable();
            view.setBackground(border);
        }
        border.setStroke(Math.round(view.getResources().getDisplayMetrics().density), color);
        return this;
    }
}
