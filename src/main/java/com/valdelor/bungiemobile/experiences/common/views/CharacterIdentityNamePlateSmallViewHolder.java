/*
 * Shows a compact character name plate with an emblem image, class name, level text and a level
 * progress bar. The nested Model computes the display strings once from a
 * BnetDestinyCharacterSummary, resolving the class name in the world database from the class and
 * gender hashes. populate then pushes the Model's values into the injected views and loads the
 * emblem through the given ImageRequester. inflateDefaultLayout provides the layout whose ids the
 * injected fields expect.
 */
package com.valdelor.bungiemobile.experiences.common.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewItem;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterBase;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyClassDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyGender;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGenderDefinition;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

/**
 * Small version of character name plate
 */
public class CharacterIdentityNamePlateSmallViewHolder extends ListViewItem.ViewHolder {

    public CharacterIdentityNamePlateSmallViewHolder(View v) {
        super(v);
    }

    /**
     * These fields are package-private because ButterKnife's generated injector, in this same
     * package, assigns them directly.
     */
    @InjectView(R.id.COMMON_CHARACTER_IDENTITY_NAME_PLATE_loader_image_view) LoaderImageView m_loaderImageView;
    @InjectView(R.id.COMMON_CHARACTER_IDENTITY_NAME_PLATE_class_text_view) TextView m_classTextView;
    @InjectView(R.id.COMMON_CHARACTER_IDENTITY_NAME_PLATE_level_text_view) TextView m_levelTextView;
    @InjectView(R.id.COMMON_CHARACTER_IDENTITY_NAME_PLATE_progress_bar) CharacterLevelProgressBar m_progressBar;

    /**
     * Any getter may return null when the summary or part of it was missing. A TextView then shows
     * empty text, and the progress bar ignores a null summary.
     */
    public void populate(Model model, ImageRequester imageRequester) {

        BnetDestinyCharacterSummary characterSummary = model.getCharacterSummary();
        m_progressBar.populate(characterSummary);

        String emblemPath = model.getEmblemPath();
        m_loaderImageView.loadImage(imageRequester, emblemPath);

        String classText = model.getClassText();
        m_classTextView.setText(classText);

        String levelText = model.getLevelText();
        m_levelTextView.setText(levelText);
    }

    public static View inflateDefaultLayout(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the caller adds the view to container itself. container still
        // supplies the layout params.
        return inflater.inflate(R.layout.common_character_identity_name_plate_small, container, false);
    }

    /**
     * Values are fixed in the constructor. A null summary leaves every field null.
     */
    public static class Model {

        private BnetDestinyCharacterSummary m_characterSummary;
        private String m_levelText; // Level
        private String m_classNameText; // Class Name depending on Gender (i.e. "Warlock")
        private String m_emblemPath; // Emblem image path

        public Model(BnetDestinyCharacterSummary characterSummary) {
            if (characterSummary != null) {
                m_characterSummary = characterSummary;

                if (characterSummary.characterLevel != null) {
                    // Concatenating with an empty string turns the level value into its text form,
                    // for example 25 becomes "25". A null level leaves m_levelText null.
                    m_levelText = "" + characterSummary.characterLevel;
                }

                BnetDestinyCharacterBase character = characterSummary.characterBase;

                // The class name is resolved only when the base and both hashes are present;
                // otherwise it stays null.
                if (characterSummary.characterBase != null &&
                        characterSummary.characterBase.classHash != null &&
                        characterSummary.characterBase.genderHash != null) {

                    long classHash = character.classHash;
                    long genderHash =  character.genderHash;

                    BnetDatabaseWorld worldDb = BnetApp.assetManager().worldDatabase;
                    BnetDestinyClassDefinition classDef = worldDb.getBnetDestinyClassDefinition(classHash);
                    BnetDestinyGenderDefinition genderDef = worldDb.getBnetDestinyGenderDefinition(genderHash);

                    // A gender definition without a gender type counts as male. Only an explicit
                    // Female selects classNameFemale.
                    boolean isFemale = genderDef.genderType != null && genderDef.genderType == BnetDestinyGender.Female;
                    m_classNameText = isFemale ? classDef.classNameFemale : classDef.classNameMale;
                }

                // Set whether or not the class name could be resolved.
                m_emblemPath = characterSummary.emblemPath;
            }
        }

        public String getLevelText() {
            return m_levelText;
        }
        public String getClassText() {
            return m_classNameText;
        }
        public String getEmblemPath() {
            return m_emblemPath;
        }
        public BnetDestinyCharacterSummary getCharacterSummary() {
            return m_characterSummary;
        }
    }

}
