/*
 * Holds a music entry's local path and descriptive string fields; the constructor sets only
 * localPath and type, so the other strings start null and isSelect starts false.
 */
package com.eltenex.bookplate.ui.dialog.entity;

public class Music{
    public String localPath;
    public String name;
    public String number;
    public String id;
    public String composeName;
    public String icon;
    public String video;
    public String accompany;
    public String simpleSpectrum;
    public int type = 0;
    public boolean isSelect;

    public Music(String localPath,int type){
        this.localPath = localPath;
        this.type = type;
    }
}
