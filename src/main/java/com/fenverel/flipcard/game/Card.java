/*
 * A sprite that flips between a shared back image and a face image picked by its id when a tap
 * lands on it. The status flag records which side is showing, and the game reads it through
 * isOpen.
 */
package com.fenverel.flipcard.game;

import com.fenverel.flipcard.content.Res;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Card extends Sprite {

    private int id;
    /**
     * The status flag must match the image that is showing: pointerReleased and closeCard change
     * both together, while setStatus changes only the flag.
     */
    private boolean status = false; // true-открыта, false-закрыта

    public Card(Image image) {
        super(image);
    }

    public void pointerReleased(int x, int y) {
        // Cards hidden after a match ignore taps.
        if (isVisible()) {
            // Both edges are inclusive: a card at x 20 that is 60 wide accepts x from 20 to 80.
            if ((x >= getX() && x <= (getX() + getWidth()))
                    && (y >= getY() && y <= (getY() + getHeight()))) {
                if (status) {
                    // закрываем
                    setImage(Res.IMG_BTN_CARD_TITLESIDE, Res.IMG_BTN_CARD_TITLESIDE.getWidth(), Res.IMG_BTN_CARD_TITLESIDE.getHeight());
                    status = false;
                    return;
                }
                // открываем
                Image img = Res.getCardImage(id);
                setImage(img, img.getWidth(), img.getHeight());
                status = true;
            }
        }
    }

    /**
     * Shows the back and clears the flag whatever the current side, including on hidden cards.
     */
    public void closeCard() {
        setImage(Res.IMG_BTN_CARD_TITLESIDE, Res.IMG_BTN_CARD_TITLESIDE.getWidth(), Res.IMG_BTN_CARD_TITLESIDE.getHeight());
        status = false;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isOpen() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
