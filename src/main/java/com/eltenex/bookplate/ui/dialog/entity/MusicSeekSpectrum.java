/*
 * Holds an id, a music name, a creation time and a remark as strings.
 */
package com.eltenex.bookplate.ui.dialog.entity;

public class MusicSeekSpectrum {
    public String id;
    public String musicName;
    public String createTime;
    public String remark;
}
