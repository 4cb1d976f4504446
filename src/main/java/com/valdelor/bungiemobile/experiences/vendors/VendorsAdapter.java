/*
 * Supplies one pager page per vendor category. populate stores the category list and the Xur and
 * Eververse vendor hashes. getCount and getPageTitle read the list, and getItem picks the fragment
 * type for each position. clear drops the list, so getCount falls to zero until the next populate;
 * VendorsFragment calls notifyDataSetChanged after refilling.
 */
package com.valdelor.bungiemobile.experiences.vendors;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.vendors.data.DestinyVendorCategory;
import com.valdelor.bungiemobile.experiences.vendors.eververse.VendorsEververseFragment;
import com.valdelor.bungiemobile.experiences.vendors.vendorslist.VendorsListFragment;
import com.valdelor.bungiemobile.experiences.vendors.xur.VendorsXurFragment;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorCategoryDefinition;

import java.util.List;

public class VendorsAdapter extends FragmentPagerAdapter {

    /**
     * Null before the first populate and after clear; getCount treats null as zero pages.
     */
    private List<BnetDestinyVendorCategoryDefinition> m_vendorCategories;
    /**
     * Null when no vendor was found in that category. A null hash sends the category to the
     * generic list page instead of its dedicated page.
     */
    private Long m_xurVendorHash;
    private Long m_eververseVendorHash;
    private final DestinyCharacterId m_destinyCharacterId;

    public VendorsAdapter(FragmentManager fm, DestinyCharacterId destinyCharacterId) {
        super(fm);

        m_destinyCharacterId = destinyCharacterId;
    }

    public void populate(List<BnetDestinyVendorCategoryDefinition> vendorCategories, Long xurVendorHash, Long eververseVendorHash) {
        m_vendorCategories = vendorCategories;
        m_xurVendorHash = xurVendorHash;
        m_eververseVendorHash = eververseVendorHash;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String categoryName = null;
        // A missing list or an out-of-range position yields a null title instead of throwing.
        if (m_vendorCategories != null && position >= 0 && position < m_vendorCategories.size()) {
            BnetDestinyVendorCategoryDefinition category =  m_vendorCategories.get(position);

            categoryName = category.categoryName;
        }
        return categoryName;
    }

    public void clear(){
        m_vendorCategories = null;
    }

    @Override
    public int getCount() {
        return m_vendorCategories == null ? 0 : m_vendorCategories.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Precondition: the list is set and position is below getCount, which is the only range
        // the pager asks for.
        BnetDestinyVendorCategoryDefinition vendorCategoryDefinition = m_vendorCategories.get(position);

        final String vendorCategoryIdentifier = vendorCategoryDefinition.identifier;
        final DestinyVendorCategory vendorCategory = DestinyVendorCategory.getVendorCategory(vendorCategoryIdentifier);

        // Eververse gets its own page only when a vendor hash was recorded for it. For example, an
        // Eververse category with a null hash falls through to VendorsListFragment.
        final boolean shouldShowEververse = vendorCategory == DestinyVendorCategory.Eververse && m_eververseVendorHash != null;
        if (shouldShowEververse) {
            return VendorsEververseFragment.newInstance(m_destinyCharacterId, vendorCategoryDefinition, m_eververseVendorHash);
        }

        final boolean shouldShowXur = vendorCategory == DestinyVendorCategory.Xur && m_xurVendorHash != null;
        if (shouldShowXur) {
            return VendorsXurFragment.newInstance(m_destinyCharacterId, vendorCategoryDefinition, m_xurVendorHash);
        }

        // Every other category, and Xur or Eververse without a hash, gets the generic list page.
        return VendorsListFragment.newInstance(m_destinyCharacterId, vendorCategoryDefinition);
    }
}
