/*
 * Progress bar showing how far a character is toward the next level. populate first resets the
 * fill to the non-max-level color, then sets the fraction from the component's percent.
 */
package com.valdelor.bungiemobile.common.views.character;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.valdelor.bungieui.views.progress.ProgressBarLayout;
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined;

class CharacterLevelProgressBar extends ProgressBarLayout {

    public CharacterLevelProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CharacterLevelProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setBackgroundColor(ContextCompat.getColor(context, 2131099672));
        setFillColorResId(2131099741);
    }

    public void populate(BnetDestinyCharacterComponentDefined characterComponent) {
        // A null component leaves the bar unchanged.
        if (characterComponent == null){ return;}
        // Always passes false, so populate never selects the max-level fill color.
        setCharacterLevel(false);
        setLevelProgression(characterComponent.m_data.getPercentToNextLevel());
    }

    private void setCharacterLevel(boolean maxLevel) {
        setFillColorResId(maxLevel ? 2131099742 : 2131099741);
    }

    private void setLevelProgression(Float levelProgression) {
        // The value is a percent, so it is divided by 100: 45 gives 0.45. A null value gives an
        // empty bar.
        setFraction(levelProgression != null ? levelProgression / 100f : 0);
    }

}
