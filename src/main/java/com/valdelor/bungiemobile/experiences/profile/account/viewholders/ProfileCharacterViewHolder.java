/*
 * Fills one row of a profile's character list from a character brief. It loads the emblem image
 * and looks up race, gender and class definitions by hash in the world database. It then writes
 * the localized names, the level and the level progress into the row's views. The views come from
 * the annotated fields, which the matching injector assigns, so the layout from inflateDefaultView
 * must contain every id listed.
 */
package com.valdelor.bungiemobile.experiences.profile.account.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.CharacterLevelProgressBar;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewItem;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterBrief;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyClassDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyGender;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGenderDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRaceDefinition;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import org.apache.commons.lang3.StringUtils;

/**
 * The fields have no access modifier, so the injector in the same package can assign them
 * directly.
 */
public class ProfileCharacterViewHolder extends ListViewItem.ViewHolder {
    @InjectView(R.id.PROFILE_account_character_item_class_text_view)
    TextView m_classTextView;

    @InjectView(R.id.PROFILE_account_character_item_level_text_view)
    TextView m_levelTextView;

    @InjectView(R.id.PROFILE_account_character_item_remote_image_view)
    LoaderImageView m_remoteImageView;

    @InjectView(R.id.PROFILE_account_character_item_race_gender_text_view)
    TextView m_raceGenderTextView;

    @InjectView(R.id.PROFILE_account_character_item_progress_bar)
    CharacterLevelProgressBar m_progressBar;

    public ProfileCharacterViewHolder(final View view) {
        super(view);
    }

    /**
     * Each lookup may return null, and each view is handled separately, so one missing definition
     * blanks or skips only its own text.
     */
    public void populate(BnetDestinyCharacterBrief characterBrief, ImageRequester imageRequester) {

        String emblemPath = characterBrief.emblemPath;
        // A null or empty path skips the load and leaves the image view untouched.
        if (!StringUtils.isEmpty(emblemPath)) {
            m_remoteImageView.loadImage(imageRequester, emblemPath);
        }

        // lookup some definitions
        BnetDatabaseWorld db = BnetApp.assetManager().worldDatabase;
        BnetDestinyRaceDefinition race = db.getBnetDestinyRaceDefinition(characterBrief.raceHash);
        BnetDestinyGenderDefinition gender = db.getBnetDestinyGenderDefinition(characterBrief.genderHash);
        BnetDestinyClassDefinition classy = db.getBnetDestinyClassDefinition(characterBrief.classHash);
        // Only Female selects the female names. Any other gender type, including null, selects the
        // male names.
        boolean isFemale = characterBrief.genderType == BnetDestinyGender.Female;

        // Both definitions are required for this line. If either is missing, the text is cleared
        // instead of showing half a label.
        if (gender == null || race == null) {
            m_raceGenderTextView.setText(null);
        } else {
            String genderName = gender.genderName;
            String raceName = isFemale ? race.raceNameFemale : race.raceNameMale;

            if (StringUtils.isEmpty(genderName) || StringUtils.isEmpty(raceName)) {
                m_raceGenderTextView.setText(null);
            } else {
                // For example, genderName "Male" and raceName "Human" give "Male Human".
                String raceGenderText = genderName + " " + raceName;
                m_raceGenderTextView.setText(raceGenderText);
            }
        }

        // There is no else branch. Unlike the race and gender line, the class text keeps its
        // previous value when the class lookup fails.
        if (classy != null) {
            String className = isFemale ? classy.classNameFemale : classy.classNameMale;
            m_classTextView.setText(className);
        }

        // level is an object that may be null. When it is null, the level text is left unchanged.
        if (characterBrief.level != null) {
            m_levelTextView.setText(characterBrief.level.toString());
        }

        // The progress bar receives the whole brief and reads its own fields from it.
        m_progressBar.populate(characterBrief);
    }

    /**
     * Passing false for attachToRoot lets the parent supply layout params while the caller adds
     * the view itself.
     */
    public static View inflateDefaultView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.profile_account_character_item, parent, false);
    }
}
