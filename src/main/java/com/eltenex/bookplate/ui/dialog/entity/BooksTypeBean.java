package com.eltenex.bookplate.ui.dialog.entity;

/**
 * A book type; MainActivity shows each as a tab.
 */
public class BooksTypeBean {
    public int id;
    public String name;
}
