package com.fenverel.flipcard.game;

public interface TimerListener {

    /**
     * Receives the milliseconds still left, not the time that has passed.
     */
    public void timerUpdate(long timePassed);
    public void timerEndTime();

}
