/*
 * Reads a character's inventory and hands the model a silver Currency built from its currency
 * quantities. The model type must be both a TorrinoLoaderModel and this class's Listener, so the
 * background success step can call onGetCurrencies on it directly. The foreground success step
 * does nothing, so the Listener callback is the only way this loader delivers its result.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.loaders.character.DestinyCharacterInventoryLoader;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.vendors.vendorslist.data.Currency;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyItemQuantity;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.List;

/**
 * The intersection bound lets getModel() be used both as the loader model and as the currency
 * Listener without a cast.
 */
public class VendorsEververseInventoryLoader<M extends TorrinoLoaderModel & VendorsEververseInventoryLoader.Listener> extends DestinyCharacterInventoryLoader<M> {
    public interface Listener {
        void onGetCurrencies(Currency currencies);
    }
    public VendorsEververseInventoryLoader(Context context, DestinyCharacterId destinyCharacterId, boolean bReload) {
        super(context, destinyCharacterId, bReload);
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetServiceResultDestinyInventory data) {
        M model = getModel();
        // When the response or its payload is null, onGetCurrencies is not called at all, so the
        // listener keeps whatever currency it had before.
        if (null != data && null != data.data) {
            BnetDatabaseWorld world = BnetApp.assetManager().worldDatabase;
            BnetDestinyInventory inventory = data.data;
            List<BnetDestinyItemQuantity> currencies = inventory.currencies;
            Currency currency = Currency.newSilverInstance(currencies, world);
            model.onGetCurrencies(currency);
        }
    }

    /**
     * Left empty because the currency has already been delivered to the model in the background
     * step.
     */
    @Override
    protected void onLoadWithDataSuccess(Context context, M model, BnetServiceResultDestinyInventory data) {

    }
}
