package com.am.activity.main;

import com.am.activity.components.NewButton;
import com.am.activity.interfaces.ActivityInterface;

import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.LayerManager;

/**
 * Working replacement of the screen base class: a layer container that passes taps on its own
 * buttons to the view. A button fires on release only when it was also the one pressed.
 */
public abstract class Activity extends LayerManager implements ActivityInterface {

    protected int activityWidth;
    protected int activityHeight;
    private NewButton pressedButton;

    public Activity(int width, int height) {
        activityWidth = width;
        activityHeight = height;
    }

    public boolean pointerPressed(int x, int y) {
        pressedButton = buttonAt(x, y);
        if (pressedButton != null) {
            buttonIsPressed(pressedButton.getID());
        }
        return pressedButton != null;
    }

    public boolean pointerReleased(int x, int y) {
        NewButton button = buttonAt(x, y);
        boolean fired = button != null && button == pressedButton;
        pressedButton = null;
        if (fired) {
            buttonIsReleased(button.getID());
        }
        return fired;
    }

    public boolean pointerDragged(int x, int y) {
        NewButton button = buttonAt(x, y);
        if (button != null) {
            buttonIsDragged(button.getID(), x, y);
        }
        return button != null;
    }

    /**
     * The topmost visible, enabled button under the point, or null.
     */
    private NewButton buttonAt(int x, int y) {
        for (int i = 0; i < getSize(); i++) {
            Layer layer = getLayerAt(i);
            if (layer instanceof NewButton && layer.isVisible() && ((NewButton) layer).isEnabled()
                    && x >= layer.getX() && x < layer.getX() + layer.getWidth()
                    && y >= layer.getY() && y < layer.getY() + layer.getHeight()) {
                return (NewButton) layer;
            }
        }
        return null;
    }
}
