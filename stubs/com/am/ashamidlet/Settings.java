package com.am.ashamidlet;

/**
 * Working replacement: settings are the running MIDlet's descriptor properties.
 */
public class Settings {

    /**
     * Returns null when the descriptor has no such property.
     */
    public static String get(String key) {
        return AshaMidlet.getInstance().getAppProperty(key);
    }
}
