/*
 * Loads a character's vendor summaries, groups them into vendor sections for one vendor category
 * and stores them on the shared screen model. The background success callback builds the sections
 * with the model's vendor definition cache and sets vendorSections. The foreground callback is
 * empty, so callers read the sections from the model.
 */
package com.valdelor.bungiemobile.experiences.vendors.vendorslist.loaders;

import android.content.Context;
import android.support.annotation.NonNull;

import com.valdelor.bungiemobile.data.loaders.character.DestinyCharacterVendorSummariesLoader;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.vendors.vendorslist.VendorsListFragmentModel;
import com.valdelor.bungiemobile.experiences.vendors.vendorslist.data.DataVendorSection;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyCharacterVendorSummaries;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyVendorDefinitionCache;

import java.util.List;

public class VendorsListFragmentVendorsLoader extends DestinyCharacterVendorSummariesLoader<VendorsListFragmentModel> {
    /**
     * Set once in the constructor and passed unchanged to DataVendorSection.newInstances on every
     * load.
     */
    private final long m_vendorCategoryHash;

    public VendorsListFragmentVendorsLoader(final Context context, @NonNull final DestinyCharacterId characterId, final long vendorCategoryHash, final boolean shouldLoadFreshData) {
        super(context, characterId, shouldLoadFreshData);
        m_vendorCategoryHash = vendorCategoryHash;
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(@NonNull final Context context, final BnetServiceResultDestinyCharacterVendorSummaries data) {
        final VendorsListFragmentModel model = getModel();
        // The cache comes from the model, so every load of this loader builds its sections against
        // the same cache instance the model holds.
        final BnetDestinyVendorDefinitionCache cache = model.getVendorDefinitionCache();

        final List<DataVendorSection> dataVendorSections = DataVendorSection.newInstances(data, cache, m_vendorCategoryHash);

        model.vendorSections.set(dataVendorSections);
    }

    @Override
    protected void onLoadWithDataSuccess(@NonNull final Context context, @NonNull final VendorsListFragmentModel model, final BnetServiceResultDestinyCharacterVendorSummaries data) {
        //noop
    }
}
