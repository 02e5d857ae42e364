/*
 * Central store of shared resources kept in static fields: descriptor properties, fonts, colors,
 * localized strings, button and background images, card faces and the music path. The final fields
 * are filled when the class loads, and those reads go through Main.getInstance() and L10n. The
 * image and text fields stay null until init runs. Engine's constructor calls init once with the
 * canvas size, and views then read the fields directly or use getCardImage.
 */
package com.fenverel.flipcard.content;

import com.fenverel.flipcard.main.Main;
import com.am.activity.tools.L10n;
import com.ittop.utils.ImageHelper;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Res {

    /**
     * Filled during class initialization through Main.getInstance(), so the MIDlet instance must
     * already exist when Res is first used; MID_VER starts with " v " so it can be appended
     * straight after the name.
     */
    public static final String MIDletNAME = Main.getInstance().getAppProperty("MIDlet-Name");
    public static final String MID_VER = " v " + Main.getInstance().getAppProperty("MIDlet-Version");
    public static final String ACCOUNT = Main.getInstance().getAppProperty("MIDlet-Vendor");
    public static final String ACCOUNT_EMAIL = Main.getInstance().getAppProperty("Vendor-email");
    /**
     * Set by init before initCommonRes reads them to choose how the backgrounds are loaded.
     */
    public static int displayWidth;
    public static int displayHeight;
    /**
     * Six proportional fonts, plain and bold at large, small and medium sizes, created once when
     * the class loads.
     */
    public static final Font BIG_FONT = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE);
    public static final Font SMALL_FONT = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static final Font MEDIUM_FONT = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    public static final Font BIG_BOLD_FONT = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
    public static final Font SMALL_BOLD_FONT = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
    public static final Font MEDIUM_BOLD_FONT = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    /**
     * Colors are 0xRRGGBB values as taken by Graphics.setColor.
     */
    public static final int COLOR_ORANGE = 0xFD6402;
    public static final int COLOR_WHITE = 0xFFFFFF;
    public static final int COLOR_BLACK = 0x000000;
    public static final int COLOR_BLUE = 0x0000FF;
    public static final int COLOR_RED = 0xFF0000;
    public static final int COLOR_GREEN = 0x00FF00;
    /**
     * Image path
     */
    private static final String IMG_BACKGROUND_PATH = "/img/background.jpg";
    /**
     * Both background paths are used only in initCommonRes, which wraps each loaded image in a
     * Sprite.
     */
    private static final String IMG_MENU_BACKGROUND_PATH = "/img/backgroundMenu.jpg";

    /*DICTIONARY*/
    public static final String PAUSE_STR = L10n.get("pause");

    /*IMAGES*/
    /**
     * Buttons
     */
    public static Image IMG_BTN_START;
    /**
     * A 40 by 40 copy of the start button; IMG_BTN_RESUME is loaded from the same file at the same
     * size.
     */
    public static Image IMG_BTN_START_40;
    public static Image IMG_BTN_EXIT;
    public static Image IMG_BTN_MENU;
    public static Image IMG_BTN_REPLAY;
    public static Image IMG_BTN_HELP;
    public static Image IMG_BTN_ABOUT;
    public static Image IMG_BTN_BACK;
    public static Image IMG_BTN_NEXT;
    public static Image IMG_BTN_PAUSE;
    public static Image IMG_BTN_RESUME;
    public static Image IMG_BTN_MUTE;
    public static Image IMG_BTN_UNMUTE;
    /**
     * Background images
     */
    public static Sprite sprBackground;
    public static Sprite sprMenuBackground;
    /**
     * Both strings are built in initCommonRes and stay null until init runs.
     */
    public static String ABOUT_STR;
    public static String HELP_STR;
    /**
     * Game images
     */
    public static Image IMG_BTN_CARD_TITLESIDE;
    /**
     * Thirteen card faces filled by init: index 0 holds card_1.png and index 12 holds card_13.png.
     * This array is read only through getCardImage.
     */
    private static Image[] IMG_BTN_CARD;
    /*SOUND*/
    public static String SND_MUSIC_PATH = "/snd/music.mp3";
    public static Image IMG_BTN_ACTIVE_LEVEL;
    public static Image IMG_BTN_NON_ACTIVE_LEVEL;
    /*STR*/
    public static final String STR_LEVEL_COMLETE = L10n.get("level complete");
    public static final String STR_GAME_OVER = L10n.get("game over");

    /**
     * Stores the display size first because initCommonRes reads it. It then loads the common
     * images and strings, the card title side, the thirteen card faces and the two level-button
     * states.
     */
    public static void init(int displayWidth, int displayHeight) {
        Res.displayWidth = displayWidth;
        Res.displayHeight = displayHeight;
        initCommonRes();
        IMG_BTN_CARD_TITLESIDE = ImageHelper.getInstance().loadImage("/img/img/card_titleside.png");
        IMG_BTN_CARD = new Image[13];
        for (int i = 0; i < IMG_BTN_CARD.length; i++) {
            IMG_BTN_CARD[i] = ImageHelper.getInstance().loadImage("/img/img/card_" + (i + 1) + ".png");
        }
        IMG_BTN_ACTIVE_LEVEL = ImageHelper.getInstance().loadImage("/img/game/btnActive.png");
        IMG_BTN_NON_ACTIVE_LEVEL = ImageHelper.getInstance().loadImage("/img/game/btnNonActive.png");
    }

    private static void initCommonRes() {
        // At a width of exactly 400 the backgrounds load as stored. Any other width passes the
        // display width and height to the loader, so a 240 by 320 screen requests 240 by 320
        // images.
        if (displayWidth == 400) {
            sprBackground = new Sprite(ImageHelper.getInstance().loadImage(IMG_BACKGROUND_PATH));
            sprMenuBackground = new Sprite(ImageHelper.getInstance().loadImage(IMG_MENU_BACKGROUND_PATH));
        } else {
            sprBackground = new Sprite(ImageHelper.getInstance().loadImage(IMG_BACKGROUND_PATH, displayWidth, displayHeight));
            sprMenuBackground = new Sprite(ImageHelper.getInstance().loadImage(IMG_MENU_BACKGROUND_PATH, displayWidth, displayHeight));
        }
        IMG_BTN_START = ImageHelper.getInstance().loadImage("/img/btn/btnStart.png");
        IMG_BTN_START_40 = ImageHelper.getInstance().loadImage("/img/btn/btnStart.png", 40, 40);
        IMG_BTN_EXIT = ImageHelper.getInstance().loadImage("/img/btn/btnExit.png");
        IMG_BTN_HELP = ImageHelper.getInstance().loadImage("/img/btn/btnHelp.png");
        IMG_BTN_ABOUT = ImageHelper.getInstance().loadImage("/img/btn/btnAbout.png");
        IMG_BTN_BACK = ImageHelper.getInstance().loadImage("/img/btn/btnBack.png");
        IMG_BTN_NEXT = ImageHelper.getInstance().loadImage("/img/btn/btnNext.png");
        IMG_BTN_MENU = ImageHelper.getInstance().loadImage("/img/btn/btnMenu.png");
        IMG_BTN_REPLAY = ImageHelper.getInstance().loadImage("/img/btn/btnReplay.png");
        IMG_BTN_PAUSE = ImageHelper.getInstance().loadImage("/img/btn/btnPause.png");
        IMG_BTN_RESUME = ImageHelper.getInstance().loadImage("/img/btn/btnStart.png", 40, 40);
        IMG_BTN_MUTE = ImageHelper.getInstance().loadImage("/img/btn/btnMute.png");
        IMG_BTN_UNMUTE = ImageHelper.getInstance().loadImage("/img/btn/btnUnmute.png");
        // Puts the name, the version, a run of spaces, the localized developer label with the
        // vendor, and the feedback label with the vendor email into one string.
        ABOUT_STR = Res.MIDletNAME + Res.MID_VER
                + "             " + L10n.get("Developer")
                + ": " + Res.ACCOUNT + ". "
                + L10n.get("Feedback and bugreports") + ": " + Res.ACCOUNT_EMAIL;
        Res.HELP_STR = L10n.get("help");
    }

    /**
     * Valid for i from 0 to 12 only after init; i = 0 gives the image from card_1.png, and i = 13
     * throws ArrayIndexOutOfBoundsException.
     */
    public static Image getCardImage(int i) {
        return Res.IMG_BTN_CARD[i];
    }

}
