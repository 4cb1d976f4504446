package com.valdelor.bungiemobile.experiences.common.sectionedadapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterSectionItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.HeterogeneousViewHolder;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.IViewHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * An Adapter that can bind any types of AdapterItems as either
 * Sections or Children.
 *
 * It takes the layout IDs from the {@link AdapterSectionItem}s or
 * {@link AdapterChildItem}s, and passes them to their corresponding view holders.
 *
 * The first 3 view types (0, 1, and 2) are reserved for the default
 * view types of the base adapter; item classes are registered starting
 * at view type 3.
 */
public final class HeterogeneousAdapter extends BaseLoadableSectionedAdapter<AdapterSectionItem, AdapterChildItem> {
    private static final String TAG = HeterogeneousAdapter.class.getSimpleName();

    /**
     * View types below this value belong to the base adapter. isChildEnabled uses the same
     * boundary to tell base-adapter rows from registered item rows.
     */
    private static final int FIRST_VIEW_TYPE = 3;

    /**
     * Holds one view type per concrete item class, not per instance. Every instance of a class
     * shares the layout of the first instance registered.
     */
    private final Map<Class<? extends AdapterItem>, Integer> m_classToType = new HashMap<Class<? extends AdapterItem>, Integer>();
    private final Map<Integer, Integer> m_typeToLayout = new HashMap<Integer, Integer>();
    /**
     * Only ever increases, so a view type is never handed to a second class during this adapter's
     * life.
     */
    private int m_nextViewType = FIRST_VIEW_TYPE;

    /**
     * Takes back the section states that saveState put in savedInstanceState (may be null).
     */
    public HeterogeneousAdapter(Context context, Bundle savedInstanceState) {
        super(context, savedInstanceState);
    }

    public HeterogeneousAdapter(Context context, int sectionItemSpacingDrawableId) {
        this(context, sectionItemSpacingDrawableId, SECTION_SPACING_ALL);
    }

    public HeterogeneousAdapter(Context context, int sectionItemSpacingDrawableId, int sectionSpacingFlags) {
        super(context);
        // A drawable ID of 0 means no spacing, so setSectionSpacing is skipped.
        if (sectionItemSpacingDrawableId != 0) {
            setSectionSpacing(sectionSpacingFlags, sectionItemSpacingDrawableId, context);
        }
    }

    /**
     * Synchronized so two concurrent callers never receive the same view type.
     */
    private synchronized int getNextViewType() {
        final int ret = m_nextViewType;
        ++m_nextViewType;
        return ret;
    }

    //region Register types
    /**
     * Register a class with the adapter, associating the layout ID with it so that it can be used
     * in the onCreateLoadableViewHolder.
     *
     * @param item - An item of the class to register
     * @return true if the item was newly registered, otherwise false
     */
    private boolean registerType(AdapterItem item) {
        final Class<? extends AdapterItem> cls = item.getClass();
        // Registering a known class again does nothing. The layout ID of later instances is never
        // read, even if it differs.
        if (!m_classToType.containsKey(cls)) {
            final int nextType = getNextViewType();
            m_classToType.put(cls, nextType);
            m_typeToLayout.put(nextType, item.getLayoutId());
            return true;
        }
        return false;
    }
    //endregion

    //region adding items
    @Override
    public int addSection(AdapterSectionItem item) {
        // Registration happens before the item enters the dataset, so its class already has a view
        // type once it is listed.
        registerType(item);

        final int addedPosition = super.addSection(item);
        if (addedPosition > -1 && !m_classToType.containsKey(item.getClass())) {
            throw new IllegalStateException("Tried to add a Section item of a type that was not registered: " + item.getClass().getName());
        }

        return addedPosition;
    }

    @Override
    public boolean addChild(int positionInDataset, AdapterChildItem item) {
        registerType(item);

        final boolean added = super.addChild(positionInDataset, item);
        if (added) {
            if (!m_classToType.containsKey(item.getClass())) {
                throw new IllegalStateException("Tried to add a Child item of a type that was not registered: " + item.getClass().getName());
            }
        }

        return added;
    }
    //endregion

    //region loadable stuff
    @Override
    public int getSectionViewType(int positionInDataset) {
        final AdapterSectionItem section = getSectionObject(positionInDataset);
        if (section == null) {
            throw new IllegalStateException("Section " + positionInDataset + " not found!");
        }
        // The lookup is by runtime class, as in registerType. A subclass gets its own entry,
        // separate from its parent.
        final Integer type = m_classToType.get(section.getClass());
        if (type == null) {
            throw new IllegalStateException("No section view type found for  (" + positionInDataset + ") of class " + section.getClass().getName());
        }
        return type;
    }

    @Override
    public int getLoadableChildViewType(int sectionPosition, int childPosition) {
        final AdapterChildItem child = getChildObject(sectionPosition, childPosition);
        if (child == null) {
            throw new IllegalStateException("Section " + sectionPosition + " not found!");
        }
        final Integer type = m_classToType.get(child.getClass());
        if (type == null) {
            throw new IllegalStateException("No child view type found for  (" + sectionPosition + ", " + childPosition + ") of class " + child.getClass().getName());
        }
        return type;
    }

    /**
     * viewType is a value from registerType, and its layout comes from the first registered item
     * of that class.
     */
    @Override
    public IViewHolder onCreateLoadableViewHolder(ViewGroup parent, int viewType) {
        // here we need to use the viewType to get the layout identifier
        final int layoutId = m_typeToLayout.get(viewType);
        // A layout ID of 0 cannot be inflated, so this fails early with the item class in the
        // message.
        assertValidViewId(layoutId, viewType);
        final View v = m_inflater.inflate(layoutId, parent, false);
        return new HeterogeneousViewHolder(v);
    }

    /**
     * Assert that valid view Id exists for the given view type (returning ID 0 is not OK)
     */
    private void assertValidViewId(int viewId, int viewType) {
        // The reverse search over m_classToType only serves the error message. It runs only on the
        // failing path.
        if (viewId == 0) {
            Class<?> type = null;
            for (Map.Entry<Class<? extends AdapterItem>, Integer> entry : m_classToType.entrySet()) {
                if (entry.getValue().equals(viewType)) {
                    type = entry.getKey();
                    break;
                }
            }

            throw new IllegalStateException(
                "Layout ID was 0 for child type " + (type != null ? type.getName() : "null") + viewType + " with view type " + viewType);
        }
    }

    @Override
    public void onBindLoadableSectionViewHolder(IViewHolder holder, int section) {
        final AdapterSectionItem itemAtSection = getSectionObject(section);
        holder.bindView(itemAtSection, this);
    }

    @Override
    public void onBindLoadableChildViewHolder(IViewHolder holder, int section, int itemPosition) {
        final AdapterChildItem item = getChildObject(section, itemPosition);
        holder.bindView(item, this);
    }

    //endregion

    //region enable
    @Override
    public boolean isSectionHeaderEnabled(int position) {
        // An AdapterSectionItem reports enabled by default only when a click listener is set.
        final AdapterSectionItem item = getSectionObject(position);
        return item.isEnabled();
    }

    @Override
    public boolean isChildEnabled(int section, int position) {
        // Types below FIRST_VIEW_TYPE are rows from the base adapter rather than
        // AdapterChildItems, so super decides.
        if (getChildViewType(section, position) < FIRST_VIEW_TYPE) {
            return super.isChildEnabled(section, position);
        } else {
            final AdapterChildItem item = getChildObject(section, position);
            return item.isEnabled();
        }
    }
    //endregion

    @Override
    protected BaseSectionedAdapter<AdapterSectionItem, AdapterChildItem>.SpanSizeLookup createSpanSizeLookup(int totalSpans) {
        return new HeterogeneousSpanSizeLookup(totalSpans);
    }

    private class HeterogeneousSpanSizeLookup extends BaseSectionedAdapter<AdapterSectionItem, AdapterChildItem>.SpanSizeLookup {

        public HeterogeneousSpanSizeLookup(int totalSpans) {
            super(totalSpans);
        }

        @Override
        public int getSpanSize(int position) {
            final int totalSpans = getTotalSpans();
            // With a single span every row fills it, so no item lookup is needed.
            if (totalSpans <= 1) {
                return 1;
            }

            final Coordinates coords = HeterogeneousAdapter.this.getCoordinates(position);
            final int viewType = HeterogeneousAdapter.this.getItemViewType(position);
            // A position without coordinates falls back to one span.
            if (coords == null) {
                return 1;
            }
            if (coords.isSpace() || viewType == VIEW_TYPE_EMPTY || viewType == VIEW_TYPE_LOADING) {
                return totalSpans; // spacers and default view types take up the whole row
            }

            // we default to taking only 1 space
            final AdapterItem item;
            if (coords.isSectionHeader()) {
                item = HeterogeneousAdapter.this.getSectionObject(coords.section);
            }
            else {
                item = HeterogeneousAdapter.this.getChildObject(coords.section, coords.child);
            }

            if (item == null) {
                return 1;
            }

            // colSpan is a fraction of the row, rounded up. With 4 spans, 0.3 gives ceil(1.2) = 2
            // and 1.0 gives all 4. Zero or negative, the AdapterChildItem default, gives 1.
            final float portion = item.colSpan();
            return portion > 0 ? (int) Math.ceil(totalSpans * portion) : 1;
        }
    }
}
