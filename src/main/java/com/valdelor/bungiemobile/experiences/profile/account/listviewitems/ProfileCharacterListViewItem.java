/*
 * Shows one Destiny character as a sectioned-list child row and opens that character when tapped.
 * getView inflates the row layout, createViewHolder wraps it in the nested ViewHolder, and
 * populateView hands the character brief and image requester to that holder. The holder loads the
 * emblem image and looks up race, gender and class definitions in the world database by hash. It
 * then picks the male or female names and sets the level text and the progress bar. onClick builds
 * a character id from the brief and passes it to the actions object.
 */
package com.valdelor.bungiemobile.experiences.profile.account.listviewitems;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.views.CharacterLevelProgressBar;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewChildItem;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewItem;
import com.valdelor.bungiemobile.experiences.profile.actions.ProfileActivityActions;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterBrief;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyClassDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyGender;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGenderDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRaceDefinition;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import org.apache.commons.lang3.StringUtils;

public class ProfileCharacterListViewItem extends ListViewChildItem<BnetDestinyCharacterBrief, ProfileCharacterListViewItem.ViewHolder> {

    /**
     * May be null, in which case a click does nothing beyond the base handling.
     */
    private final ProfileActivityActions m_profileActivityActions;
    /**
     * Handed to the holder on each populate to fetch the emblem image.
     */
    private final ImageRequester m_imageRequester;

    public ProfileCharacterListViewItem(BnetDestinyCharacterBrief data, ProfileActivityActions profileActivityActions, ImageRequester imageRequester) {
        super(data);
        m_profileActivityActions = profileActivityActions;
        m_imageRequester = imageRequester;
    }

    @Override
    public View getView(LayoutInflater layoutInflater, ViewGroup parent) {
        return ViewHolder.inflateDefaultView(layoutInflater, parent);
    }

    @Override
    public void populateView(View view, ProfileCharacterListViewItem.ViewHolder viewHolder) {
        viewHolder.populate(m_data, m_imageRequester);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onClick() {
        // The base click handling runs before navigation.
        super.onClick();
        if (m_profileActivityActions != null) {
            // The id is built from the whole character brief held as m_data.
            DestinyCharacterId destinyCharacterId = new DestinyCharacterId(m_data);
            m_profileActivityActions.goToCharacter(destinyCharacterId);
        }
    }

    /**
     * Binds and fills the row's five views. The fields have package visibility so the injector in
     * this package can assign them.
     */
    public static class ViewHolder extends ListViewItem.ViewHolder {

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

        public ViewHolder(View view) {
            super(view);
        }

        /**
         * Populate this view.
         * @param characterBrief
         * @param imageRequester
         */
        public void populate(BnetDestinyCharacterBrief characterBrief, ImageRequester imageRequester) {
            // Load in this image
            String emblemPath = characterBrief.emblemPath;
            // A null or empty path skips loading, so the image view keeps whatever it showed
            // before.
            if (!StringUtils.isEmpty(emblemPath)) {
                m_remoteImageView.loadImage(imageRequester, emblemPath);
            }

            // Definitions come from the world database held by the app's asset manager, keyed by
            // the hashes carried in the brief.
            BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;

            // Set the race, gender and class names
            BnetDestinyRaceDefinition raceDefinition = worldDatabase.getBnetDestinyRaceDefinition(characterBrief.raceHash);
            BnetDestinyGenderDefinition genderDefinition = worldDatabase.getBnetDestinyGenderDefinition(characterBrief.genderHash);
            BnetDestinyClassDefinition classDefinition = worldDatabase.getBnetDestinyClassDefinition(characterBrief.classHash);

            // Any gender type other than Female, including null, selects the male race and class
            // names.
            boolean isFemale = characterBrief.genderType == BnetDestinyGender.Female;

            // The gender definition is only checked for presence. The text itself comes from the
            // race definition and the genderType flag, so a female character gets raceNameFemale.
            if (genderDefinition != null && raceDefinition != null) {
                String raceSuffix = isFemale ? raceDefinition.raceNameFemale : raceDefinition.raceNameMale;
                m_raceGenderTextView.setText(raceSuffix);
            } else {
                // Reset the value in case we're recycling
                m_raceGenderTextView.setText(null);
            }

            if (classDefinition != null) {
                // The class name follows the same flag: a female character shows classNameFemale,
                // and any other character shows classNameMale.
                String classSuffix = isFemale ? classDefinition.classNameFemale : classDefinition.classNameMale;
                m_classTextView.setText(classSuffix);
            }

            // Set the level
            if (characterBrief.level != null) {
                // level is an object reference; a null level skips setting the text.
                m_levelTextView.setText(characterBrief.level.toString());
            }

            // The progress bar is filled from the full brief.
            m_progressBar.populate(characterBrief);
        }

        /**
         * Inflate the default view. It will not be populated
         * @param layoutInflater
         * @param parent
         * @return
         */
        public static View inflateDefaultView(LayoutInflater layoutInflater, ViewGroup parent) {
            // The view is not attached to the parent here; the list adds it itself.
            return layoutInflater.inflate(R.layout.profile_account_character_item, parent, false);
        }
    }
}
