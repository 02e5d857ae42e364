package com.fenverel.flipcard.engine;

import java.lang.reflect.Field;

import org.microemu.app.Headless;

/**
 * Starts the game's MIDlet in MicroEmulator, headless and with a record store of its own, and
 * taps the running Engine as the touch screen does.
 */
class MidletRunner {

    /**
     * Runs MicroEmulator headless on a 240x320 device and takes the descriptor path from the jad
     * system property.
     */
    static Engine start() throws Exception {
        Headless.main(new String[]{"--usesystemclassloader", "--resizableDevice", "240", "320",
            "--propertiesjad", System.getProperty("jad"), "com.fenverel.flipcard.main.Main"});
        // Polls up to 200 times at 50 ms, 10 s in all, until the engine exists and shows a view.
        // If that never happens, the engine returned may be null or show no view.
        for (int i = 0; i < 200 && (Engine.getInstance() == null || field(Engine.getInstance(), "currentView") == null); i++) {
            Thread.sleep(50);
        }
        return Engine.getInstance();
    }

    /**
     * Press and release land at the same point; the stub activity fires a button only when both
     * land on it.
     */
    static void tap(Engine engine, int x, int y) {
        engine.pointerPressed(x, y);
        engine.pointerReleased(x, y);
    }

    /**
     * Walks up the superclasses to find fields declared in a parent. NoSuchFieldException comes
     * only once the topmost class lacks the field too.
     */
    static Object field(Object owner, String name) throws Exception {
        for (Class type = owner.getClass(); ; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                if (type.getSuperclass() == null) {
                    throw e;
                }
            }
        }
    }
}
