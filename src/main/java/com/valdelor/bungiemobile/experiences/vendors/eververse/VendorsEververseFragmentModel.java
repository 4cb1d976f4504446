/*
 * Holds the data the two Eververse loaders produce and the fragment reads in updateViews: the
 * vendor result, the silver currency, and a map of player currencies. The four definition cache
 * getters each create their cache on first call from the application's world database and then
 * return that same instance. That way, repeated calls during one model's lifetime share a single
 * cache per definition type. The inventory loader delivers currency through the onGetCurrencies
 * listener method.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.vendors.eververse.data.meta.DataMetaVendorResult;
import com.valdelor.bungiemobile.experiences.vendors.eververse.loaders.VendorsEververseInventoryLoader;
import com.valdelor.bungiemobile.experiences.vendors.vendorslist.data.Currency;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyInventoryBucketDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyInventoryItemDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyObjectiveDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyStatDefinitionCache;

import java.util.HashMap;

/**
 * A loader model for VendorsEververseFragment.
 *
 */
public class VendorsEververseFragmentModel extends TorrinoLoaderModel implements VendorsEververseInventoryLoader.Listener {

  /**
   * Public fields set during loading and read by the fragment. vendorResult may be null, and the
   * fragment handles that by clearing its sections.
   */
  public DataMetaVendorResult vendorResult;
  public Currency silverCurrency;
  public HashMap<Long, Integer> playerCurrencies;

  private BnetDestinyInventoryItemDefinitionCache m_itemDefinitionCache;
  private BnetDestinyStatDefinitionCache m_statDefinitionCache;
  private BnetDestinyInventoryBucketDefinitionCache m_bucketDefinitionCache;
  private BnetDestinyObjectiveDefinitionCache m_objectiveDefinitionCache;

  /**
   * Creates the item definition cache on first call and returns that same instance afterwards. The
   * other three getters follow the same pattern, each with its own cache type.
   */
  public BnetDestinyInventoryItemDefinitionCache getItemDefinitionCache() {
    if (m_itemDefinitionCache == null) {
      final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
      m_itemDefinitionCache = new BnetDestinyInventoryItemDefinitionCache(worldDatabase);
    }

    return m_itemDefinitionCache;
  }

  public BnetDestinyStatDefinitionCache getStatDefinitionCache() {
    if (m_statDefinitionCache == null) {
      final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
      m_statDefinitionCache = new BnetDestinyStatDefinitionCache(worldDatabase);
    }

    return m_statDefinitionCache;
  }

  public BnetDestinyInventoryBucketDefinitionCache getBucketDefinitionCache() {
    if(m_bucketDefinitionCache == null) {
      final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
      m_bucketDefinitionCache = new BnetDestinyInventoryBucketDefinitionCache(worldDatabase);
    }

    return m_bucketDefinitionCache;
  }

  public BnetDestinyObjectiveDefinitionCache getObjectiveDefinitionCache() {
    if(m_objectiveDefinitionCache == null) {
      final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
      m_objectiveDefinitionCache = new BnetDestinyObjectiveDefinitionCache(worldDatabase);
    }

    return m_objectiveDefinitionCache;
  }

  /**
   * Called by the inventory loader with the silver currency. The value is stored as-is, including
   * null, and becomes the model the fragment's currency bar is built from.
   */
  @Override
  public void onGetCurrencies(final Currency dataSilverCurrency) {
    silverCurrency = dataSilverCurrency;
  }
}
