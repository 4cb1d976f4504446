package com.valdelor.bungiemobile.experiences.vendors.eververse.item;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.vendors.eververse.data.meta.DataMetaVendorSaleItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyVendorSaleItem;

/**
 * Simple activity to host {@link VendorsEververseItemFragment}.
 */
public class VendorsEververseItemActivity extends TorrinoActivity {

    /**
     * Start an instance of {@link VendorsEververseItemActivity}.
     * @param context The context.
     * @param destinyCharacterId The destiny character's id.
     * @param saleItem The sale item.
     * @param eververseVendorHash The Eververse vendor hash.
     */
    static public void start(Context context, DestinyCharacterId destinyCharacterId, DataMetaVendorSaleItem saleItem, long eververseVendorHash) {
        // The activity receives only the vendor item index and the vendor hash, not the sale item
        // itself. Without an index, nothing is started and the caller gets no signal.
        BnetDestinyVendorSaleItem bnetSaleItem = saleItem.getSaleItem();
        if(bnetSaleItem.vendorItemIndex != null ) {
            final Intent activityIntent = new Intent(context, VendorsEververseItemActivity.class);
            activityIntent.putExtra(EXTRA_DESTINY_CHARACTER_ID, destinyCharacterId);
            // The index is stored as an int, which is the type parseExtras reads with getInt.
            activityIntent.putExtra(EXTRA_VENDOR_ITEM_INDEX, bnetSaleItem.vendorItemIndex.intValue());
            activityIntent.putExtra(EXTRA_EVERVERSE_VENDOR_HASH, eververseVendorHash);
            // The name only sets the screen title; it is left out of the intent when null.
            if( saleItem.m_definition.itemName != null ) {
                activityIntent.putExtra(EXTRA_ITEM_NAME, saleItem.m_definition.itemName);
            }
            context.startActivity(activityIntent);
        }
    }

    @Override
    protected void parseExtras(Bundle extras) {
        m_destinyCharacterId = (DestinyCharacterId)extras.get(EXTRA_DESTINY_CHARACTER_ID);
        // getInt and getLong return 0 for a missing key. start always puts both values, so the 0
        // default applies only to intents built elsewhere.
        m_vendorItemIndex = extras.getInt(EXTRA_VENDOR_ITEM_INDEX);
        m_eververseVendorHash = extras.getLong(EXTRA_EVERVERSE_VENDOR_HASH);
        // Null when start had no item name; the activity then keeps its default title.
        m_itemName = extras.getString(EXTRA_ITEM_NAME);
    }

    @Override
    protected boolean refreshAvailable() {
        // This screen offers no refresh.
        return false;
    }

    @Override
    protected boolean requiresAuth() {
        return true;
    }

    @Override
    protected Fragment createContentFragment(Bundle savedInstanceState) {
        // The item name is not passed on; the fragment gets only the character, the index and the
        // vendor hash.
        return VendorsEververseItemFragment.newInstance(m_destinyCharacterId, m_vendorItemIndex, m_eververseVendorHash);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // m_itemName is assigned only in parseExtras and is still null until that has run. The
        // title is therefore applied here, after super.onCreate.
        if( m_itemName != null ) {
            setTitle(m_itemName);
        }
    }

    /**
     * Extra key used to store the destiny character's id.
     * The value should be a {@link DestinyCharacterId}.
     */
    static private final String EXTRA_DESTINY_CHARACTER_ID = VendorsEververseItemActivity.class.getName() + ".DESTINY_CHARACTER_ID";

    /**
     * Extra key used to store the vendor item index.
     * The value should be an int.
     */
    static private final String EXTRA_VENDOR_ITEM_INDEX = VendorsEververseItemActivity.class.getName() + ".VENDOR_ITEM_INDEX";

    /**
     * Extra key used to store the eververse vendor hash.
     * The value should be a long.
     */
    static private final String EXTRA_EVERVERSE_VENDOR_HASH = VendorsEververseItemActivity.class.getName() + ".EVERVERSE_VENDOR_HASH";

    /**
     * Extra key used to store the name of the item.
     * The value should be a String.
     */
    static public final String EXTRA_ITEM_NAME = VendorsEververseItemActivity.class.getName() + ".ITEM_NAME";


    private DestinyCharacterId m_destinyCharacterId;
    private int m_vendorItemIndex;
    private long m_eververseVendorHash;
    private String m_itemName;

}
