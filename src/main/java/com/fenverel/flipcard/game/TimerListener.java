package com.fenverel.flipcard.game;

public interface TimerListener {

    /**
     * Receives the milliseconds still left.
     */
    public void timerUpdate(long timeLeft);
    public void timerEndTime();

}
