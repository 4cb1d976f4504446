/*
 * Shows a character's progress toward the next level as a filled bar over a translucent black
 * background. Either populate overload reads the prestige flag and the percent to next level from
 * its data object. Both overloads pass these to the same two helpers, which set the fill color and
 * the filled fraction on the ProgressBarLayout base.
 */
package com.valdelor.bungiemobile.experiences.common.views.characters;

import android.content.Context;
import android.util.AttributeSet;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.progress.ProgressBarLayout;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterBrief;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterSummary;

public class CharacterLevelProgressBar extends ProgressBarLayout {


    /**
     * Each constructor chains to the three-argument one, so the background and default fill are
     * applied however the view is created.
     */
    public CharacterLevelProgressBar(Context context) {
        this(context, null);
    }

    public CharacterLevelProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CharacterLevelProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final int lightAlphaBlackColor = context.getResources().getColor(R.color.bgLightAlphaBlack);
        setBackgroundColor(lightAlphaBlackColor);
        setFillColorResId(R.color.accentColor);
    }

    public void populate(BnetDestinyCharacterBrief characterBrief) {
        // A null argument leaves the previous color and fraction in place.
        if (characterBrief != null) {
            setCharacterLevel(characterBrief.isPrestigeLevel);
            setLevelProgression(characterBrief.percentToNextLevel);
        }
    }

    public void populate(BnetDestinyCharacterSummary characterSummary) {
        if (characterSummary != null) {
            setCharacterLevel(characterSummary.isPrestigeLevel);
            setLevelProgression(characterSummary.percentToNextLevel);
        }
    }

    private void setCharacterLevel(boolean isPrestigeLevel) {
        int resId;
        if (isPrestigeLevel) {
            resId = R.color.destinyPrestigeLevel;
        } else {
            resId = R.color.accentColor;
        }
        setFillColorResId(resId);
    }

    /**
     * The percent is scaled to a fraction, so 45 gives 0.45. A null percent empties the bar.
     */
    private void setLevelProgression(Float percentToNextLevel) {
        float progression = 0f;
        if (percentToNextLevel != null) {
            progression = percentToNextLevel / 100f;
        }
        setFraction(progression);
    }
}
