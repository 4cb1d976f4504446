/*
 * Looks up an item's definition, and the definition of its source item when the metadata names
 * one, in the world database, and stores them in the model together with an identity row model.
 * The work is done entirely in the background step, and the step reports success whatever the
 * lookups return.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.metaitem;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.vendors.eververse.metaitem.listitem.VendorsEververseMetaItemIdentityListItem;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.metadata.BnetDestinyItemMetadata;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

/**
 * Extends the torrino loader.
 */
public class VendorsEververseMetaItemLoader extends TorrinoLoader<VendorsEververseMetaItemFragmentModel> {
    private final long m_itemHash;
    private final BnetDestinyItemMetadata m_metaData;

    public VendorsEververseMetaItemLoader(Context context, long targetItemHash, BnetDestinyItemMetadata metadata) {
        super(context);
        m_itemHash = targetItemHash;
        m_metaData = metadata;
    }

    @Override
    protected boolean onLoadInBackground(Context context, VendorsEververseMetaItemFragmentModel model) {
        BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
        // The result is stored even if it is null; the fragment then skips its update.
        BnetDestinyInventoryItemDefinition itemDefinition = worldDatabase.getBnetDestinyInventoryItemDefinition(m_itemHash);
        model.itemDefinition = itemDefinition;

        // nullable stuff
        model.sourceItemDefinition = null;
        // A null or zero source hash both mean there is no source item, and the lookup is skipped.
        if (m_metaData != null && m_metaData.sourceItemHash != null && m_metaData.sourceItemHash != 0) {
            model.sourceItemDefinition = worldDatabase.getBnetDestinyInventoryItemDefinition(m_metaData.sourceItemHash);
        }

        // Built unconditionally, even when the definition or the metadata is null.
        model.identityModel = new VendorsEververseMetaItemIdentityListItem.Model(model.itemDefinition, m_metaData);

        // Returns true regardless of whether the definitions were found.
        return true;
    }
}
