package com.eltenex.bookplate.app.setting;

/**
 * The equalizer's settings model; Settings.equalizerModel holds one.
 */
public class EqualizerModel {
}
