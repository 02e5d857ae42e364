package com.am.blockapplib.main;

/**
 * Replacement of the app blocker's listener, as Engine implements it.
 */
public interface BlockerListener {

    void onAppUnlock();

    void onBlockerShow();

    void onBlockerHide();
}
