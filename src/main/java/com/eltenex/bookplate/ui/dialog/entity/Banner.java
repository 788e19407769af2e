/*
 * Holds a banner's url and id as public strings, with no logic.
 */
package com.eltenex.bookplate.ui.dialog.entity;

public class Banner {
    public String url;
    public String id;
}
