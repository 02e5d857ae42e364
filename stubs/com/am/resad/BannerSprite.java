package com.am.resad;

import javax.microedition.lcdui.Graphics;

/**
 * Plain stand-in for an ad banner: a blank strip that opens nothing when touched.
 */
public class BannerSprite {

    static final int HEIGHT = 40;
    private final Ad ad;
    private final int y;

    BannerSprite(Ad ad, int y) {
        this.ad = ad;
        this.y = y;
    }

    public void paint(Graphics g) {
        if (ad.enabled) {
            g.setColor(0xDDDDDD);
            g.fillRect(0, y, ad.displayWidth, HEIGHT);
        }
    }

    public void touchDown(int x, int y) {
    }

    public void touchUp(int x, int y) {
    }
}
