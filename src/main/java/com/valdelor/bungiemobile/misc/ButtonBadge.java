/*
 * Shows a numeric badge that pops in with a bounce when given a positive number and is hidden for
 * zero or negative numbers. The badge layout is inflated into this view at construction and its
 * text view is kept for later updates. Each positive update replaces the text and starts a
 * one-second scale-and-fade animation unless one is already running.
 */
package com.valdelor.bungiemobile.misc;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;

/**
 * Badge showing a number, animated in when the number is positive and hidden otherwise.
 */
public class ButtonBadge extends LinearLayout {

    private TextView badgeTextView;
    private AnimatorSet animation;

    public ButtonBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the badge layout as a child of the badge
        // itself.
        View view = inflater.inflate(R.layout.badge, this);
        if (view != null) badgeTextView = (TextView) view.findViewById(R.id.badge_textview);
    }

    public void setBadge(int number) {
        if (number > 0) {
            // Concatenating with an empty string converts the number to its decimal text, for
            // example 7 becomes "7".
            badgeTextView.setText("" + number);
            badgeTextView.setVisibility(VISIBLE);
            // Equivalent to "no animation or not running": a new pop-in starts only when idle, so
            // repeated updates during the bounce change the text without restarting it.
            if ((animation != null && !animation.isRunning()) || animation == null) {
                animation = new AnimatorSet();
                animation.playTogether(
                        ObjectAnimator.ofFloat(badgeTextView, "scaleX", 0.0f, 1.0f),
                        ObjectAnimator.ofFloat(badgeTextView, "scaleY", 0.0f, 1.0f),
                        ObjectAnimator.ofFloat(badgeTextView, "alpha", 0.0f, 1.0f));
                animation.setInterpolator(new BounceInterpolator());
                animation.setDuration(1000).start();
            }
        } else {
            badgeTextView.setText("");
            badgeTextView.setVisibility(GONE);
            // Leaves the view fully transparent, matching the alpha the next pop-in animates from.
            badgeTextView.setAlpha(0.0f);
        }
    }
}
