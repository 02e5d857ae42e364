package com.am.activity.tools;

import java.util.Hashtable;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Working replacement of the sound player: one looping player a resource path.
 */
public class AudioManager {

    private static AudioManager instance;
    private final Hashtable players = new Hashtable();

    public static AudioManager getInstance() {
        if (instance == null) {
            instance = new AudioManager();
        }
        return instance;
    }

    /**
     * Plays the MP3 resource in a loop. A machine without a sound device or decoder only gets the
     * failure printed.
     */
    public void loopSample(String path) {
        try {
            Player player = Manager.createPlayer(getClass().getResourceAsStream(path), "audio/mpeg");
            players.put(path, player);
            player.setLoopCount(-1);
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops and releases the player of that path, if any.
     */
    public void stopPlayer(String path) {
        Player player = (Player) players.remove(path);
        if (player != null) {
            player.close();
        }
    }
}
