package com.am.resad;

import javax.microedition.midlet.MIDlet;

/**
 * Plain stand-in for the ad service: no network, no ads, only a blank banner strip.
 */
public class Ad {

    private static Ad instance;
    final int displayWidth;
    final int displayHeight;
    boolean enabled;

    private Ad(int displayWidth, int displayHeight, boolean enabled) {
        this.displayWidth = displayWidth;
        this.displayHeight = displayHeight;
        this.enabled = enabled;
    }

    public static Ad createInstance(MIDlet midlet, int displayWidth, int displayHeight, boolean enabled) {
        instance = new Ad(displayWidth, displayHeight, enabled);
        return instance;
    }

    public static Ad getInstance() {
        return instance;
    }

    /**
     * The strip spans the display's width, at its "top" or "bottom" edge.
     */
    public BannerSprite createBannerSprite(int id, String horizontal, String vertical) {
        return new BannerSprite(this, "top".equals(vertical) ? 0 : displayHeight - BannerSprite.HEIGHT);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
