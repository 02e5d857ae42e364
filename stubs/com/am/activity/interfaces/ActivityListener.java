package com.am.activity.interfaces;

/**
 * Replacement of the listener that owns the activities; Engine implements it.
 */
public interface ActivityListener {
}
