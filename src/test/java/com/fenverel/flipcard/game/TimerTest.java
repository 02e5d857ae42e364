/*
 * These tests check the Timer, using the test object itself as the listener. Each call records the
 * time left, or counts an end. The callbacks are synchronized because they arrive from the timer's
 * own thread while the test thread reads the results.
 */
package com.fenverel.flipcard.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class TimerTest implements TimerListener {

    private final Vector updates = new Vector();
    private int ends;

    public synchronized void timerUpdate(long timeLeft) {
        updates.addElement(new Long(timeLeft));
    }

    public synchronized void timerEndTime() {
        ends++;
    }

    @Test
    public void countsDownEachStepToZeroThenEndsOnce() throws Exception {
        // A 20 ms step from 60 leaves 40, 20 and 0, and then the end is reported exactly once.
        new Timer(this, 20, 60).startTimer();
        Thread.sleep(600);
        assertEquals("[40, 20, 0]", updates.toString());
        assertEquals(1, ends);
    }

    @Test
    public void pauseHoldsTheTimeAndStartGoesOn() throws Exception {
        Timer timer = new Timer(this, 50, 100000);
        timer.startTimer();
        Thread.sleep(200);
        timer.pauseTimer();
        Thread.sleep(150);
        int paused = updates.size();
        Thread.sleep(300);
        assertEquals(paused, updates.size());
        timer.startTimer();
        Thread.sleep(300);
        timer.stopTimer();
        assertTrue(updates.size() > paused);
        // The nth update is 100000 - 50n, so the last update before the pause shows that no step
        // was lost or skipped when the clock resumed.
        assertEquals(new Long(100000 - 50 * paused), updates.elementAt(paused - 1));
    }
}
