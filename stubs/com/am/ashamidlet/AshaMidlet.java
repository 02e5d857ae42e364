package com.am.ashamidlet;

import com.am.blockapplib.main.Blocker;

import javax.microedition.midlet.MIDlet;

/**
 * Working replacement of the MIDlet base the game was written on: it keeps the running instance
 * and turns the MIDlet lifecycle into onCreate, onResume, onPause and onDestroy.
 */
public abstract class AshaMidlet extends MIDlet {

    private static AshaMidlet instance;

    /**
     * The app blocker (trial and purchase); a stand-in that stays locked.
     */
    public final Blocker blocker = new Blocker();

    private boolean created;

    protected AshaMidlet() {
        instance = this;
    }

    public static AshaMidlet getInstance() {
        return instance;
    }

    protected void startApp() {
        if (created) {
            onResume();
        } else {
            created = true;
            onCreate();
        }
    }

    protected void pauseApp() {
        onPause();
    }

    protected void destroyApp(boolean unconditional) {
        onDestroy();
    }

    public abstract void onCreate();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onDestroy();
}
