/*
 * Builds fixed storage paths for downloaded media, all under the app's external Downloads files
 * directory and resolved once, when the class first loads. The absolute paths end in a slash so a
 * file name can be appended directly, while the short relative segments at the end are not joined
 * to any base here.
 */
package com.eltenex.bookplate.app.base;

import android.os.Environment;

import com.example.commonlib.CommonAPP;

public class ConstantPath {
    /**
     * Runs during class initialization, so CommonAPP.instance must already be set before any field
     * of this class is first read.
     */
    public static final String BASE_URL = CommonAPP.instance.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

    public static final String ACCOMPANIMENT = BASE_URL + "/bookplatem/Accompaniment/";

    public static final String ACCOMPANIMENT_PITCH = BASE_URL + "/bookplatem/SoundTouch/";

    /**
     * Both split paths resolve to the same directory as ACCOMPANIMENT_PITCH.
     */
    public static final String New_SplitPath_WAV = BASE_URL + "/bookplatem/SoundTouch/";
    public static final String New_SplitPath_MP4 = BASE_URL + "/bookplatem/SoundTouch/";
    public static final String SIMPLE_MUSIC = BASE_URL + "/bookplatem/SimpleMusic/";
    public static final String DYNAMIC_MUSIC = BASE_URL + "/bookplatem/DynamicMusic/";
    public static final String MC_DYNAMIC_MUSIC = BASE_URL + "/bookplatem/MCDynamicMusic/";
    public static final String MC_ACCOMPANIMENT = BASE_URL + "/bookplatem/MCAccompaniment/";
    public static final String SIMPLE_IMG = "img/";
    public static final String SIMPLE_ACCOMPANIMENT = "accompaniment/";
    public static final String DYNAMIC_MP4 = "mp4/";
    public static final String DYNAMIC_ACCOMPANIMENT = "accompaniment/";//伴奏
    public static final String MC_DYNAMIC_MP4 = "mp4/";
    public static final String MC_DYNAMIC_ACCOMPANIMENT = "accompaniment/";//伴奏
}
