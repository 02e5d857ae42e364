package com.am.blockapplib.main;

/**
 * Plain stand-in for the app blocker (trial and purchase) service. It keeps its listener and
 * stays locked: it never unlocks, shows or hides anything of its own accord.
 */
public class Blocker {

    private BlockerListener listener;

    public void setBlockerListener(BlockerListener listener) {
        this.listener = listener;
    }
}
