/*
 * Holds an id, a title, a price name, a selection flag and a private price.
 */
package com.eltenex.bookplate.ui.dialog.entity;

public class Vip {

    public String id;
    private double currentPrice;
    public boolean isSelect;
    public String priceName;
    public String title;
}
