package com.fenverel.flipcard.game;

/**
 * Counts time down from a start value in fixed steps on its own thread, reporting each step and
 * the end to a listener.
 */
public class Timer {
    /**
     * Timer Listener.
     */
    private TimerListener listener;

    private long deltaTime;

    private long startTime = 0;

    private long time;    

    private TimerThread timerThread;    

    /**
     * Timer Constructor.
     * @param listener TimerListener.
     * @param deltaTime Timer 'step' time.
     * @param time Time left.
     */
    public Timer(TimerListener listener, long deltaTime, long time) {
        this.listener = listener;
        this.deltaTime = deltaTime;
        this.time = time;
        timerThread = new TimerThread(this);
    }

    /**
     * Start current timer.
     */
    public void startTimer() {
        // startTime is set once, on the first start, and never read elsewhere in this class.
        if (startTime == 0)
            startTime = time;

        timerThread.requestStart();
    }

    /**
     * Pause current timer.
     */
    public void pauseTimer() {
        timerThread.requestPause();
    }

    /**
     * Stop current timer.
     */
    public void stopTimer() {
        timerThread.requestStop();
    }

    /**
     * Called by Timer Thread after thread start.
     */
    private void updateTimer() {
        // With a 1000 ms step and 60000 ms, updates report 59000 down to 0, and the end fires only
        // on the step after 0, that is, 61 steps in all.
        time -= deltaTime;

        if (time < 0) {
            listener.timerEndTime();
            // Only a flag is set here; the loop exits after the current sleep.
            timerThread.requestStop();
        } else
            listener.timerUpdate(time);
    }

    /**
     * Timer Thread Class.
     */
    static class TimerThread extends Thread {
        /**
         * pause and stop are volatile, so a change made on another thread reaches this loop at once.
         */
        private volatile boolean pause;
        private volatile boolean stop;
        private boolean started;

        private final Timer timer;

        /**
         * TimerThread Constructor.
         * @param timer  Timer.
         */
        public TimerThread(Timer timer) {
            this.timer = timer;
            pause = true;
            stop = false;
            started = false;
        }

        /**
         * Start or continue current thread.
         */
        public void requestStart() {
            pause = false;
            // A Java thread can only be started once; later starts wake the waiting thread
            // instead.
            if (!started) {
                start();
                started = true;
            } else {
                synchronized (this) {
                    this.notify();
                }
            }
        }

        /**
         * Pause current thread.
         */
        public void requestPause() {
            // Takes effect only once the current sleep ends, so one more update can arrive after a
            // pause.
            pause = true;
        }

        /**
         * Stop current thread.
         */
        public void requestStop() {
            // Wakes a thread that is waiting while paused, so that it ends.
            stop = true;
            synchronized (this) {
                this.notify();
            }
        }

        public void run() {
            while (!stop) {
                try {
                    if (pause) {
                        // The flags are read again under the lock, so a start or stop between the
                        // two reads is not missed.
                        synchronized (this) {
                            if (pause && !stop) {
                                wait();
                            }
                        }
                    } else {
                        timer.updateTimer();
                        Thread.sleep(timer.deltaTime);
                    }
                } catch (Exception e) {
                }
            }
        }
    }



}
