/*
 * Pause screen: initResources lays out four image buttons around the display centre and adds the
 * background sprite, paint draws a title over the inherited drawing, and button releases are
 * turned into Engine events or a music toggle. The sound button's icon follows Engine.enableMusic,
 * both after a toggle and in refreshResources. The button fields stay null until initResources
 * runs, so it must precede any release or refresh.
 */
package com.fenverel.flipcard.views;

import com.fenverel.flipcard.content.Res;
import com.fenverel.flipcard.engine.Engine;
import com.am.activity.components.NewButton;
import com.am.activity.interfaces.ActivityInterface;
import com.am.activity.main.Activity;

import javax.microedition.lcdui.Graphics;

/*
 * Pause menu
 */
public class PauseView extends Activity implements ActivityInterface {

    private NewButton btnResume;
    private NewButton btnMenu;
    private NewButton btnNewGame;
    private NewButton btnSounds;

    public PauseView(int width, int height) {
        super(width, height);
    }

    @Override
    public void buttonIsPressed(int buttonID) {
    }

    @Override
    public void buttonIsReleased(int buttonID) {
        // Separate ifs, not else-if, so the released ID is checked against every button.
        if (btnMenu.getID() == buttonID) {
            Engine.getInstance().handleEvent(Engine.EVENT_SHOW_MENU);
        }
        if (btnNewGame.getID() == buttonID) {
            Engine.getInstance().handleEvent(Engine.EVENT_START_NEW_GAME);
        }
        if (btnResume.getID() == buttonID) {
            Engine.getInstance().handleEvent(Engine.EVENT_RESUME_GAME);
        }
        if (btnSounds.getID() == buttonID) {
            Engine.switchMusic();
            // The icon is set from the state after switchMusic, so enabled music shows the unmute
            // image.
            if (Engine.enableMusic) {
                btnSounds.setImage(Res.IMG_BTN_UNMUTE, 40, 40);
            } else {
                btnSounds.setImage(Res.IMG_BTN_MUTE, 40, 40);
            }
        }
    }

    @Override
    public void buttonIsDragged(int buttonID, int x, int y) {
    }

    @Override
    public void returnState(int requestCode, int resultCode) {
    }

    @Override
    public void initResources() {
        // On a 240x320 display, ox=120 and oy=160, putting menu, replay and back at x 30, 100 and
        // 170 (70 px apart) and y 140.
        int ox = Engine.displayWidth / 2;
        int oy = Engine.displayHeight / 2;
        btnMenu = NewButton.createButtonWithImage(this, Res.IMG_BTN_MENU);
        btnMenu.setPosition(ox - 90, oy - 20);
        btnNewGame = NewButton.createButtonWithImage(this, Res.IMG_BTN_REPLAY);
        btnNewGame.setPosition(ox - 20, oy - 20);
        btnResume = NewButton.createButtonWithImage(this, Res.IMG_BTN_BACK);
        btnResume.setPosition(ox + 50, oy - 20);
        btnSounds = NewButton.createButtonWithImage(this, Res.IMG_BTN_UNMUTE);
        btnSounds.setPosition(0, 0);
        append(Res.sprBackground);
    }

    /**
     * Redraws the canvas
     */
    public void paint(Graphics g, int x, int y) {
        super.paint(g, x, y);
        g.setFont(Res.BIG_BOLD_FONT);
        g.setColor(Res.COLOR_ORANGE);
        // Centred on the fixed x of 120, not on displayWidth.
        g.drawString(Res.PAUSE_STR, 120, 30, Graphics.TOP | Graphics.HCENTER);
    }

    @Override
    public void refreshResources() {
        // Re-syncs the sound icon with the current music flag.
        if (Engine.enableMusic) {
            btnSounds.setImage(Res.IMG_BTN_UNMUTE, 40, 40);
        } else {
            btnSounds.setImage(Res.IMG_BTN_MUTE, 40, 40);
        }
    }
}
