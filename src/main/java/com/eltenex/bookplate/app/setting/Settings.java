/*
 * Holds process-wide equalizer and audio state in mutable static fields that any code can read or
 * write, with no synchronization; bass strength and reverb preset start at -1, and seekbarpos has
 * five slots.
 */
package com.eltenex.bookplate.app.setting;

public class Settings {
    public static EqualizerModel equalizerModel;
    public static boolean isEqualizerEnabled = true;
    public static boolean isEqualizerReloaded = true;
    public static short bassStrength = -1;
    public static short reverbPreset = -1;
    public static int[] seekbarpos = new int[5];
    public static int presetPos = 0;
    public static double ratio = 1.0D;
    public static boolean isEditing;
}
