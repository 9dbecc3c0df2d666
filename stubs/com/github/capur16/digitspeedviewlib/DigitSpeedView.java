/*
 * Stand-in for the DigitSpeedView library, which no registry here serves: a text view that shows
 * the speed as digits and tells its listener when the speed changes.
 */
package com.github.capur16.digitspeedviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class DigitSpeedView extends TextView {
    private int speed;
    private OnSpeedChangeListener listener;

    public DigitSpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("0");
    }

    public void updateSpeed(int speed) {
        int old = this.speed;
        this.speed = speed;
        setText(String.valueOf(speed));
        if (listener != null && speed != old) {
            listener.onSpeedChange(this, speed > old);
        }
    }

    public void setOnSpeedChangeListener(OnSpeedChangeListener listener) {
        this.listener = listener;
    }
}
