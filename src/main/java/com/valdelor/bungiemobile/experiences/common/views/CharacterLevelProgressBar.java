/*
 * Level progress bar for a character. The fill is green normally and yellow at prestige level, and
 * the fill fraction comes from the percent to the next level. Both populate overloads apply the
 * same two steps to a brief or a summary. For null input they do nothing, so the bar keeps its
 * previous state.
 */
package com.valdelor.bungiemobile.experiences.common.views;

import android.content.Context;
import android.util.AttributeSet;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterBrief;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterSummary;

/**
 * A CharacterLevelProgressBar is an extension of the {@link ProgressBarLayout} that handles the population of the
 * progress bar fill color and progress fraction depending on the provided {@link BnetDestinyCharacterBrief}
 */
public class CharacterLevelProgressBar extends ProgressBarLayout {

    public CharacterLevelProgressBar(Context context) { this(context, (AttributeSet)null); }

    public CharacterLevelProgressBar(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public CharacterLevelProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Background and the green fill are set at construction, so an unpopulated bar already
        // shows its colors.
        int backgroundColor = context.getResources().getColor(R.color.PROFILE_character_nameplate_progress_background);
        setBackgroundColor(backgroundColor);

        setFillColorResId(R.color.character_level_progress_bar_green);
    }

    public void populate(BnetDestinyCharacterBrief character) {

        if (character != null) {
            setCharacterLevel(character.isPrestigeLevel);
            setLevelProgression(character.percentToNextLevel);
        }
    }

    public void populate(BnetDestinyCharacterSummary summary) {
        if (summary != null) {
            setCharacterLevel(summary.isPrestigeLevel);
            setLevelProgression(summary.percentToNextLevel);
        }
    }

    /**
     * Choosing between both colors on every call lets a reused bar switch back from yellow to
     * green.
     */
    private void setCharacterLevel(boolean isPrestigeLevel) {

        int colorResId = isPrestigeLevel ? R.color.character_level_progress_bar_yellow :
                R.color.character_level_progress_bar_green;

        setFillColorResId(colorResId);
    }

    /**
     * Example: 37.5 gives a fraction of 0.375, and a null value empties the bar to 0. No clamping
     * happens in this method.
     */
    private void setLevelProgression(Float percentToNextLevel) {
        float fraction = 0;
        if (percentToNextLevel != null) {
            // percentToNextLevel ranges from 0 to 100
            fraction = percentToNextLevel / 100.f;
        }
        setFraction(fraction);
    }
}
