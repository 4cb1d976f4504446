/*
 * Turns a fetched Destiny character summary into a short identity text, class name plus level, for
 * the item actions dialog. The background hook builds the text and stores it in a field. The
 * success hook then hands that field to the model. The value the model receives is whatever the
 * background hook last stored, or null if it never stored one.
 */
package com.valdelor.bungiemobile.experiences.legend.dialogs.itemactions.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.loaders.character.DestinyCharacterSummaryLoader;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.legend.dialogs.itemactions.ItemActionsDialogModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyClassDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyGender;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

public class ItemActionsDialogCharacterLoader extends DestinyCharacterSummaryLoader<ItemActionsDialogModel> {
    private String m_characterIdentity = null;

    public ItemActionsDialogCharacterLoader(Context context, DestinyCharacterId destinyCharacterId
            , boolean isRefreshing) {
        super(context, destinyCharacterId, isRefreshing);
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetServiceResultDestinyCharacterSummary data) {
        // Every link in the chain is checked because classHash is unboxed and characterLevel is
        // dereferenced below. If any link is missing, the field stays null, and null is what
        // reaches the model.
        if (data != null && data.data != null
                && data.data.characterBase != null && data.data.characterBase.classHash != null
                && data.data.characterLevel != null) {
            // Get the class
            boolean isFemale = data.data.characterBase.genderType == BnetDestinyGender.Female;
            long classHash = data.data.characterBase.classHash;
            BnetDatabaseWorld database = BnetApp.assetManager().worldDatabase;
            BnetDestinyClassDefinition classDefinition = database.getBnetDestinyClassDefinition(classHash);
            // Any gender other than Female gets the male class name.
            String bnetClassName = isFemale ? classDefinition.classNameFemale : classDefinition.classNameMale;

            String level = data.data.characterLevel.toString();
            // The localized template receives two format arguments in order: the class name first,
            // then the level text.
            m_characterIdentity = String.format(context.getString(R.string.item_actions_character_identity_template), bnetClassName, level);
        }
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, ItemActionsDialogModel model, BnetServiceResultDestinyCharacterSummary data) {
        model.setCharacterIdentity(context, m_characterIdentity);
    }
}
