/*
 * Passes an inventory given at construction straight into the tower map model during the
 * background load step via populateInventory. It fetches nothing itself, always returns true, and
 * passes a null inventory on as null.
 */
package com.valdelor.bungiemobile.experiences.towermap.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.towermap.model.TowerMapModel;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventory;

import org.jetbrains.annotations.NotNull;

public class TowerMapLoaderInventory extends TorrinoLoader<TowerMapModel> {

    //
    // Fields
    //
    private BnetDestinyInventory m_inventory;

    //
    // Constructor
    //

    public TowerMapLoaderInventory(Context context, BnetDestinyInventory inventory) {
        super(context);
        m_inventory = inventory;
    }

    @Override
    protected boolean onLoadInBackground(@NotNull Context context, @NotNull TowerMapModel towerMapModel) {
        towerMapModel.populateInventory(m_inventory);
        return true;
    }
}
