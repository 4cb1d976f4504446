/*
 * Hosts the detail screen for one vendor. Callers start it with a character id and a vendor hash
 * packed as intent extras; parseExtras reads them back, and createContentFragment hands both to
 * VendorDetailsFragment. As a RootActionProvider it also supplies the action handler the fragment
 * asks for on attach, built from the same character id. It puts that id on the parent intent for
 * up navigation.
 */
package com.valdelor.bungiemobile.experiences.vendors.vendordetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.legend.root.LegendActionHandler;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.common.app.RootActionHandler;
import com.valdelor.bungiemobile.experiences.common.app.RootActionProvider;
import com.valdelor.bungiemobile.experiences.vendors.VendorsActivity;
import com.valdelor.bungiemobile.experiences.vendors.root.VendorsActionHandler;
import com.valdelor.bungiemobile.experiences.vendors.vendorslist.data.DataVendor;

public class VendorDetailsActivity extends TorrinoActivity implements RootActionProvider {

  // ===========================================================
  // Constants
  // ===========================================================


  private static final String EXTRA_DESTINY_CHARACTER_ID = VendorsActivity.class.getPackage() + ".DESTINY_CHARACTER_ID";
  /**
   * Extra keys are prefixed with the string form of VendorsActivity's package. Both start and
   * parseExtras use these constants, so the two must change together.
   */
  private static final String EXTRA_VENDOR_HASH = VendorsActivity.class.getPackage() + ".VENDOR_HASH";
  private static final String FRAGMENT_TAG_BOUNTY_DIALOG = "FRAGMENT_TAG_BOUNTY_DIALOG";
  private static final String FRAGMENT_TAG_INVENTORY_ITEM_DIALOG = "FRAGMENT_TAG_INVENTORY_ITEM_DIALOG";

  private static final String FRAGMENT_TAG_ITEM_DETAIL_DIALOG = "FRAGMENT_TAG_ITEM_DETAIL_DIALOG";


  public static void start(Context context, DestinyCharacterId destinyCharacterId, DataVendor dataVendor) {
    final Long vendorHash = dataVendor.getVendorSummary().vendorHash;
    // A vendor summary without a hash starts nothing and gives the caller no feedback.
    if (vendorHash != null) {
      start(context, destinyCharacterId, vendorHash);
    }
  }

  public static void start(Context context, DestinyCharacterId destinyCharacterId, long vendorHash) {
    final Intent intent = new Intent(context, VendorDetailsActivity.class);
    intent.putExtra(EXTRA_DESTINY_CHARACTER_ID, destinyCharacterId);
    intent.putExtra(EXTRA_VENDOR_HASH, vendorHash);
    context.startActivity(intent);
  }

  // ===========================================================
  // Methods/Callbacks From Base
  // ===========================================================

  // Set from parsing the extras
  private DestinyCharacterId m_destinyCharacterId;
  private long m_vendorHash;

  @Override
  protected void parseExtras(Bundle extras) {
    m_destinyCharacterId = (DestinyCharacterId) extras.getParcelable(EXTRA_DESTINY_CHARACTER_ID);
    // Bundle.getLong falls back to 0 when the key is absent, so a missing hash becomes vendor hash
    // 0 instead of an error.
    m_vendorHash = extras.getLong(EXTRA_VENDOR_HASH);
  }

  @Override
  protected boolean refreshAvailable() {
    return false;
  }

  @Override
  protected boolean requiresAuth() {
    return true;
  }

  @Override
  protected Fragment createContentFragment(Bundle savedInstanceState) {
    // Passing true for roomForActionBar makes the fragment report that the action bar should not
    // overlay its content.
    return VendorDetailsFragment.newInstance(m_destinyCharacterId, m_vendorHash, true);
  }

  @Override
  protected void addDataToParentIntent(Intent parentIntent) {
    // With no character id, the parent intent is left undecorated.
    if (m_destinyCharacterId != null && parentIntent != null) {
      VendorsActivity.decorateIntent(parentIntent, m_destinyCharacterId);
    }
  }

  @Override
  public RootActionHandler getRootActionHandler(NavigationItem navigationItem) {
    if (navigationItem == NavigationItem.Vendors) {
      // VendorsActionHandler throws on a null character id, so this branch needs parseExtras to
      // have found the extra; the fragment's onAttach requests exactly this item. Any item other
      // than Vendors or Legend throws IllegalArgumentException.
      return new VendorsActionHandler(this, m_destinyCharacterId);
    } else if (navigationItem == NavigationItem.Legend) {
      return new LegendActionHandler(this);
    } else {
      throw new IllegalArgumentException("Does not implement ActionHandler for: " + navigationItem);
    }
  }

}
