/*
 * Stand-in for the DigitSpeedView library's listener, which no registry here serves.
 */
package com.github.capur16.digitspeedviewlib;

public interface OnSpeedChangeListener {
    void onSpeedChange(DigitSpeedView view, boolean isIncreasing);
}
