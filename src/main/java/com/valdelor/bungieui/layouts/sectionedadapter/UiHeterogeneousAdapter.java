/*
 * Extends the parent adapter so that UiAdapterChildItem children get view types keyed by their
 * item hash instead of their class. Items of the same class with different hashes thus get
 * separate types and layouts. All other items keep the class-based types, and both share the
 * parent's counter and layout table. It also records parallax children and a parallax flag, which
 * ConfigRecyclerView's scroll listener and setAdapter read.
 */
package com.valdelor.bungieui.layouts.sectionedadapter;

import android.content.Context;

import androidx.collection.SparseArrayCompat;
import androidx.core.util.Pair;

import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterItem;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterSectionItem;
import com.valdelor.bungieui.layouts.sectionedadapter.items.ParallaxAdapterChildItem;
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem;

import java.util.ArrayList;
import java.util.List;

public class UiHeterogeneousAdapter extends HeterogeneousAdapter {
    /**
     * Maps an item hash to its view type, for UiAdapterChildItem children only.
     */
    private final SparseArrayCompat m_uiItemToType = new SparseArrayCompat<>();
    private boolean m_isParallax;
    /**
     * Pairs of (section index, parallax child), read directly by ConfigRecyclerView's scroll
     * listener.
     */
    public final List m_parallaxAdapterChildItems = new ArrayList();

    @Override
    public boolean addChild(int index, Object childItem) {
        return addChild(index, (AdapterChildItem) childItem);
    }

    public UiHeterogeneousAdapter(Context context) {
        super(context);
    }

    public UiHeterogeneousAdapter(Context context, int sectionSpacing) {
        super(context, sectionSpacing);
    }

    public UiHeterogeneousAdapter(Context context, int sectionSpacing, int sectionSpacingType) {
        super(context, sectionSpacing, sectionSpacingType);
    }

    @Override
    public boolean addChild(int index, AdapterChildItem childItem) {

        if(childItem instanceof ParallaxAdapterChildItem) {
            // The index passed here is the section, stored as Pair.first and later passed to
            // getChildIndex and getPosition.
            m_parallaxAdapterChildItems.add(new Pair(index, (ParallaxAdapterChildItem)childItem));
        }

        return super.addChild(index, childItem);
    }

    @Override
    protected boolean registerType(AdapterItem adapterItem) {
        if (adapterItem instanceof UiAdapterChildItem) {
            UiAdapterChildItem uiItem = (UiAdapterChildItem)adapterItem;
            // Items with equal hashes share one view type and the first item's layout id.
            int itemHash = uiItem.getItemHash();
            Integer itemType = (Integer) m_uiItemToType.get(itemHash);
            if (itemType == null) {
                int nextViewType = getNextViewType();
                m_uiItemToType.put(itemHash, nextViewType);
                m_typeToLayout.put(nextViewType, adapterItem.getLayoutId());
                return true;
            }
            return false;
        } else {
            return super.registerType(adapterItem);
        }
    }

    @Override
    protected Integer getViewType(AdapterSectionItem sectionItem) {
        return super.getViewType(sectionItem);
    }


    @Override
    protected Integer getViewType(AdapterChildItem child) {
        if (child instanceof UiAdapterChildItem) {
            UiAdapterChildItem item = (UiAdapterChildItem)child;
            return (Integer) m_uiItemToType.get(item.getItemHash());
        } else {
            return super.getViewType(child);
        }
    }

    /**
     * ConfigRecyclerView reads this flag only inside setAdapter, so it must be set before the
     * adapter is attached.
     */
    public void setIsParallax(boolean parallax) {
        m_isParallax = parallax;
    }

    public boolean getIsParallax() {
        return m_isParallax;
    }
}
