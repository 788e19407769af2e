/*
 * Lists four movement directions, two horizontal and two vertical, each named by its start and end
 * side.
 */
package com.example.commonlib.widget.qmui.util;

public enum QMUIDirection {
    LEFT_TO_RIGHT,
    TOP_TO_BOTTOM,
    RIGHT_TO_LEFT,
    BOTTOM_TO_TOP
}
