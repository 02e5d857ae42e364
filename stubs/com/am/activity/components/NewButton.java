package com.am.activity.components;

import com.am.activity.main.Activity;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Working replacement of the image button: a sprite in its activity's layers, with an ID unique
 * in the program and an optional text drawn centred on it.
 */
public class NewButton extends Sprite {

    private static int lastID;
    private final int id;
    private final String text;
    private boolean enabled = true;

    private NewButton(Image image, String text) {
        super(image);
        this.text = text;
        id = ++lastID;
    }

    public static NewButton createButtonWithImage(Activity activity, Image image) {
        return createButtonWithImageAndText(activity, image, null);
    }

    /**
     * The button is appended to the activity's layers, above whatever the activity appends later.
     */
    public static NewButton createButtonWithImageAndText(Activity activity, Image image, String text) {
        NewButton button = new NewButton(image, text);
        activity.append(button);
        return button;
    }

    public int getID() {
        return id;
    }

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Draws the text in the current colour and font; a button without text draws nothing.
     */
    public void printText(Graphics g) {
        if (text != null) {
            g.drawString(text, getX() + getWidth() / 2, getY() + (getHeight() - g.getFont().getHeight()) / 2,
                    Graphics.TOP | Graphics.HCENTER);
        }
    }
}
