/*
 * Holds a label text, a selection flag and a float value; the two-argument constructor leaves
 * value at 0.
 */
package com.eltenex.bookplate.ui.dialog.entity;

public class Label {
    public String label;
    public boolean isSelector;
    public float value;

    public Label(String label, boolean isSelector) {
        this.label = label;
        this.isSelector = isSelector;
    }

    public Label(String label, boolean isSelector, float value) {
        this.label = label;
        this.isSelector = isSelector;
        this.value = value;
    }
}
