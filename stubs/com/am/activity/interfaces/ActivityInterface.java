package com.am.activity.interfaces;

import javax.microedition.lcdui.Graphics;

/**
 * Replacement of the screen interface through which Engine drives its views.
 */
public interface ActivityInterface {

    void paint(Graphics g, int x, int y);

    boolean pointerPressed(int x, int y);

    boolean pointerReleased(int x, int y);

    boolean pointerDragged(int x, int y);

    void initResources();

    void refreshResources();

    void returnState(int requestCode, int resultCode);

    void buttonIsPressed(int buttonID);

    void buttonIsReleased(int buttonID);

    void buttonIsDragged(int buttonID, int x, int y);
}
