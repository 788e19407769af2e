/*
 * Holds a title string and a content string, both supplied through its one constructor.
 */
package com.eltenex.bookplate.ui.dialog.entity;

public class Main {

    public String title;
    public String content;

    public Main(String title,String content){
        this.title = title;
        this.content = content;
    }
}
