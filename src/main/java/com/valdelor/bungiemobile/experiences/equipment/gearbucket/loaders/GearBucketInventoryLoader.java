/*
 * Loads a character's inventory and keeps only the one bucket identified by m_bucketHash for the
 * gear bucket screen. The background callback extracts that bucket into m_data, and the success
 * callback later copies the result onto the fragment model.
 */
package com.valdelor.bungiemobile.experiences.equipment.gearbucket.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.data.loaders.character.DestinyCharacterInventoryLoader;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.equipment.gearbucket.GearBucketFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventory;

public class GearBucketInventoryLoader extends DestinyCharacterInventoryLoader<GearBucketFragmentModel> {
    private final long                      m_bucketHash;
    /**
     * Stays null when the response or its data is null, and that null is then copied onto the
     * model unchanged.
     */
    private GearBucketFragmentModel.Data m_data;

    public GearBucketInventoryLoader(Context context, DestinyCharacterId destinyCharacterId, long bucketHash, boolean isRefreshing) {
        super(context, destinyCharacterId, isRefreshing);
        m_bucketHash = bucketHash;
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetServiceResultDestinyInventory data) {

        // Extract the contents of the requested bucket
        if (data != null && data.data != null) {
            BnetDestinyInventory entry = data.data;

            m_data = GearBucketFragmentModel.populateInventory(entry, m_bucketHash);
        }
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, GearBucketFragmentModel fragmentModel, BnetServiceResultDestinyInventory data) {
        // Depends on the background step having already run on this same loader instance, since
        // m_data is its only link to it.
        fragmentModel.m_data = m_data;
    }
}
