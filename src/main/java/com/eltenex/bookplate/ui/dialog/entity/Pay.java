/*
 * Holds an order number and a pay path as public strings.
 */
package com.eltenex.bookplate.ui.dialog.entity;

public class Pay {
    public String orderNo;
    public String payPath;
}
