/*
 * Holds the views of a character nameplate, plus a plain Model of the data it shows. It has no
 * logic of its own; CharacterNameplateViewHolder_ViewBinding fills its fields.
 */
package com.valdelor.bungiemobile.experiences.legend.viewholders;

import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.characters.CharacterLevelProgressBar;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyClassDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGenderDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRaceDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterSummary;

public class CharacterNameplateViewHolder {
    @BindView(R.id.general_nameplate_emblem) public LoaderImageView m_emblemView;
    @BindView(R.id.general_nameplate_emblem_background) @Nullable public LoaderImageView m_backgroundEmblemView;
    @BindView(R.id.general_nameplate_class_name) public TextView m_classNameView;
    @BindView(R.id.general_nameplate_character_gender) @Nullable public TextView m_genderView;
    @BindView(R.id.general_nameplate_level_text) public TextView m_levelView;
    @BindView(R.id.general_nameplate_power_level) @Nullable public TextView m_powerLevelView;
    @BindView(R.id.general_nameplate_character_level_progress_bar) @Nullable public CharacterLevelProgressBar m_characterProgressBar;

    /**
     * Bundles the character summary with the class, race and gender definitions used to fill the
     * nameplate. All fields are public and nothing here sets them, so they start out null.
     */
    public static class Model {
        public BnetDestinyCharacterSummary characterSummary;
        public BnetDestinyClassDefinition classDefinition;
        public BnetDestinyRaceDefinition race;
        public BnetDestinyGenderDefinition gender;
    }
}
