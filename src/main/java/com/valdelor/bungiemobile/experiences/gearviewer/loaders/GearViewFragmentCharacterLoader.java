/*
 * Loads a character summary and turns it into the gender, class and item class that the gear
 * viewer model needs. The background step reads class and gender from the response. If an
 * inventory item with a hash was given, it also reads that item's class from the local world
 * database. It stores all three values in fields, and the success step then copies those fields
 * into the model. A missing gender becomes Male and a missing class becomes Unknown. On a failed
 * load the model gets those same defaults and a null item class.
 */
package com.valdelor.bungiemobile.experiences.gearviewer.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.loaders.character.DestinyCharacterSummaryLoader;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.gearviewer.GearViewFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterBase;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyClass;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyGender;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

public class GearViewFragmentCharacterLoader extends DestinyCharacterSummaryLoader<GearViewFragmentModel> {

    /**
     * Set by onLoadInBackgroundWithDataSuccess and read by onLoadWithDataSuccess.
     */
    private BnetDestinyClass characterClass = null;
    private BnetDestinyGender characterGender = null;
    private final BnetDestinyInventoryItem m_inventoryItem;
    /**
     * Stays null when no item or no item hash is given, and the model then receives a null item
     * class.
     */
    private BnetDestinyClass itemClass = null;

    public GearViewFragmentCharacterLoader(Context context, DestinyCharacterId destinyCharacterId, BnetDestinyInventoryItem inventoryItem, boolean isRefreshing) {
        super(context, destinyCharacterId, isRefreshing);

        m_inventoryItem = inventoryItem;
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetServiceResultDestinyCharacterSummary data) {
        // Each level of the response is checked, so a partial response leaves class and gender to
        // the defaults below.
        if (data != null && data.data != null && data.data.characterBase != null) {
            final BnetDestinyCharacterSummary character = data.data;
            final BnetDestinyCharacterBase characterBase = character.characterBase;
            characterClass = characterBase.classType;
            characterGender = characterBase.genderType;
        }

        if (m_inventoryItem != null && m_inventoryItem.itemHash != null) {
            long itemHash = m_inventoryItem.itemHash;
            
            BnetDatabaseWorld database = BnetApp.assetManager().worldDatabase;
            BnetDestinyInventoryItemDefinition itemDef = database.getBnetDestinyInventoryItemDefinition(itemHash);
            // The item's class comes from its static definition, not from the character it belongs
            // to.
            itemClass = itemDef.classType;
        }

        // Defaults are applied after both lookups, so the success step never passes a null gender
        // or class to the model.
        if (characterGender == null) {
            // set to default
            characterGender = BnetDestinyGender.Male;
        }

        if (characterClass == null) {
            characterClass = BnetDestinyClass.Unknown;
        }
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, GearViewFragmentModel model, BnetServiceResultDestinyCharacterSummary data) {
        model.setCharacterInfo(characterGender, characterClass, itemClass);
    }

    @Override
    protected void onLoadWithDataFailure(Context context, GearViewFragmentModel model,
                                         BnetPlatformErrorCodes errorCode, String errorMessage) {
        // The base failure handling runs first, and the model still receives default character
        // info afterwards.
        super.onLoadWithDataFailure(context, model, errorCode, errorMessage);

        // set as defaults
        model.setCharacterInfo(BnetDestinyGender.Male, BnetDestinyClass.Unknown, null);
    }
}
