/*
 * Holds an app version's name and code, with extra text and path fields.
 */
package com.eltenex.bookplate.ui.dialog.entity;

public class AppVersion {
    public String versionName;
    public int versionCode;
    public int isForce;
    public String content;
    public String path;
}
