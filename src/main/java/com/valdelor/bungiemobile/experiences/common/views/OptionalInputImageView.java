/*
 * Image view whose touch handling can be switched off at runtime. While input is disabled,
 * onTouchEvent reports the event as unhandled and never passes it to ImageView, so touches do not
 * trigger clicks or presses.
 */
package com.valdelor.bungiemobile.experiences.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.jetbrains.annotations.NotNull;

/**
 * Image view with ability to enable and disable touch input.
 */
public class OptionalInputImageView extends ImageView {

    private boolean m_inputEnabled = true;

    public OptionalInputImageView(Context context) {
        super(context);
    }

    public OptionalInputImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OptionalInputImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setInputEnabled(boolean inputEnabled) {
        m_inputEnabled = inputEnabled;
    }

    public boolean isInputEnabled() {
        return m_inputEnabled;
    }

    @Override
    public boolean onTouchEvent(@NotNull MotionEvent ev) {
        if (m_inputEnabled) {
            return super.onTouchEvent(ev);
        }

        // Returning false hands the event back to the parent's handling.
        return false;
    }
}
