/*
 * Gives each kind of item its own RecyclerView view type and layout. Items of one class share one
 * view type, numbered from 3 upward, and the first instance added fixes the layout id for that
 * type. Adding or inserting a section or child registers its class first, so getSectionViewType
 * and getLoadableChildViewType can look the type up later, and onCreateLoadableViewHolder inflates
 * the stored layout into a HeterogeneousViewHolder that binds the item. A span-size lookup turns
 * each item's minimum width, maximum width, span override or colSpan into a column count for grid
 * layouts.
 */
package com.valdelor.bungieui.layouts.sectionedadapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valdelor.bungieui.R;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterItem;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterSectionItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.HeterogeneousViewHolder;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.IViewHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HeterogeneousAdapter extends BaseLoadableSectionedAdapter {
    /**
     * Raw map from item Class to Integer view type, read by getViewType and by assertValidViewId.
     */
    private final Map m_classToType = new HashMap<>();
    /**
     * Package-visible so the subclass can store layouts for view types it assigns itself.
     */
    final SparseArrayCompat m_typeToLayout = new SparseArrayCompat<>();
    /**
     * Types below 3 are left to the base adapter: isChildEnabled defers to it for them, and the
     * span lookup gives types 1 and 2 a full row. The first class registered gets 3, the next 4.
     */
    private int m_nextViewType = 3;

    @Override
    public boolean addChild(int index, Object childItem) {
        // Casts and calls the typed overload, which a subclass may override; an object that is not
        // an AdapterChildItem throws ClassCastException.
        return addChild(index, (AdapterChildItem) childItem);
    }

    @Override
    public boolean insertChild(int section, int index, Object child) {
        return insertChild(section, index, (AdapterChildItem) child);
    }

    public HeterogeneousAdapter(Context context) {
        // Uses the default section spacing resource with spacing type 1.
        this(context, R.dimen.default_section_spacing, 1);
    }

    public HeterogeneousAdapter(Context context, int sectionSpacing) {
        this(context, sectionSpacing, 1);
    }

    public HeterogeneousAdapter(Context context, int sectionSpacing, int sectionSpacingType) {
        super(context);
        // Spacing 0 skips setSectionSpacing entirely.
        if (sectionSpacing != 0) {
            setSectionSpacing(sectionSpacingType, sectionSpacing, context);
        }
    }

    /**
     * Post-increment returns the current value, then advances it; synchronized so two
     * registrations never get the same number.
     */
    synchronized int getNextViewType() {
        return m_nextViewType++;
    }

    /**
     * Returns true only when the class is new; later instances of the same class reuse the first
     * instance's layout id, because getLayoutId is not called for them.
     */
    protected boolean registerType(AdapterItem adapterItem) {
        Class<? extends AdapterItem> key = adapterItem.getClass();
        if (!m_classToType.containsKey(key)) {
            int nextViewType = getNextViewType();
            m_classToType.put(key, nextViewType);
            m_typeToLayout.put(nextViewType, adapterItem.getLayoutId());
            return true;
        }
        return false;
    }

    protected Integer getViewType(AdapterSectionItem sectionItem) {
        return (Integer) m_classToType.get(sectionItem.getClass());
    }

    protected Integer getViewType(AdapterChildItem sectionItem) {
        return (Integer) m_classToType.get(sectionItem.getClass());
    }

    public int addSection(AdapterSectionItem section) {
        registerType(section);
        int pos = super.addSection(section);
        // Checked only when the add worked (position above -1); insertSection below checks every
        // time.
        if (pos > -1 && getViewType(section) == null) {
            throw new IllegalStateException("Tried to add a Section item of a type that was not registered: " + section.getClass().getName());
        }
        return pos;
    }

    public HashMap insertSection(AdapterSectionItem section, int insetIndex) {
        registerType(section);
        HashMap indexMap = super.insertSection(section, insetIndex);

        if (getViewType(section) == null) {
            throw new IllegalStateException("Tried to add a Section item of a type that was not registered: " + section.getClass().getName());
        }
        return indexMap;
    }

    /**
     * This overload calls registerType first. A successful add of a class with no view type
     * throws.
     */
    public boolean addChild(int index, AdapterChildItem childItem) {
        registerType(childItem);
        boolean success = super.addChild(index, childItem);
        if (success) {
            if (getViewType(childItem) == null) {
                throw new IllegalStateException("Tried to add a Child item of a type that was not registered: " + childItem.getClass().getName());
            }
        }
        return success;
    }

    public boolean insertChild(int section, int index, AdapterChildItem child) {
        registerType(child);
        // Unlike addChild, no view type check follows the insert.
        return super.insertChild(section, index, child);
    }

    @Override
    public void addAllChildren(int section, List children) {
        // Each child goes through addChild in list order, so each is registered, and a subclass's
        // addChild override runs for each.
        for (Object obj : children) {
            AdapterChildItem childItem = (AdapterChildItem) obj;
            addChild(section, childItem);
        }
    }

    @Override
    public int getSectionViewType(int sectionPos) {
        // A missing section or a class with no view type throws instead of returning a fallback
        // type.
        AdapterSectionItem section = (AdapterSectionItem) getSectionObject(sectionPos);
        if (section == null) {
            throw new IllegalStateException("Section " + sectionPos + " not found!");
        }

        Integer viewTypeInteger = getViewType(section);
        if (viewTypeInteger == null) {
            throw new IllegalStateException("No section view type found for  (" + sectionPos + ") of class " + section.getClass().getName());
        }
        return viewTypeInteger;
    }

    @Override
    public int getLoadableChildViewType(int sectionPos, int childPos) {
        AdapterChildItem child = (AdapterChildItem) getChildObject(sectionPos, childPos);
        if (child == null) {
            throw new IllegalStateException("Section " + sectionPos + " not found!");
        }

        Integer viewTypeInteger = getViewType(child);
        if (viewTypeInteger == null) {
            throw new IllegalStateException("No child view type found for  (" + sectionPos + ", " + childPos + ") of class " + child.getClass().getName());
        }
        return viewTypeInteger;
    }

    @Override
    public IViewHolder onCreateLoadableViewHolder(ViewGroup parent, int viewType) {
        // Layout id stored for this type at registration; 0 is rejected before inflation.
        final int layoutId = (int) m_typeToLayout.get(viewType);
        assertValidViewId(layoutId, viewType);

        // attachToRoot is false because RecyclerView attaches holder views itself.
        View view = m_inflater.inflate(layoutId, parent, false);
        return new HeterogeneousViewHolder(view);
    }

    private void assertValidViewId(int layoutId, int viewType) {
        // For a 0 layout id it scans the class map for the class that owns this view type, so the
        // message can name it; the first match wins.
        if (layoutId == 0) {
            Class type = null;
            final Iterator iterator = m_classToType.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                if (((Integer) entry.getValue()).intValue() == viewType) {
                    type = (Class) entry.getKey();
                    break;
                }
            }
            throw new IllegalStateException("Layout ID was 0 for child type " + (type != null ? type.getName() : "null") + viewType + " with view type " + viewType);
        }
    }

    @Override
    public void onBindLoadableSectionViewHolder(IViewHolder holder, int sectionPos) {
        // The holder binds the section item and gets this adapter as context for the bind.
        holder.bindView((AdapterSectionItem) getSectionObject(sectionPos), this);
    }

    @Override
    public void onBindLoadableChildViewHolder(IViewHolder holder, int sectionPos, int childPos) {
        holder.bindView((AdapterChildItem) getChildObject(sectionPos, childPos), this);
    }

    @Override
    public boolean isSectionHeaderEnabled(int section) {
        AdapterSectionItem sectionItem = (AdapterSectionItem) getSectionObject(section);
        // Enabled state comes from the section item itself.
        return sectionItem.isEnabled();
    }

    @Override
    public boolean isChildEnabled(int section, int child) {
        int childViewType = this.getChildViewType(section, child);
        // Types below 3 are the base adapter's own rows, so their enabled state comes from it.
        if (childViewType < 3) {
            return super.isChildEnabled(section, child);
        }
        AdapterChildItem childItem = (AdapterChildItem) getChildObject(section, child);
        return childItem.isEnabled();
    }

    @Override
    protected SpanSizeLookup createSpanSizeLookup(int spanCount) {
        return new HeterogeneousSpanSizeLookup(spanCount, this);
    }

    /**
     * Works out how many grid columns each adapter position takes, as a fraction of the row that
     * is then rounded up to whole spans and capped at the span count.
     */
    private class HeterogeneousSpanSizeLookup extends SpanSizeLookup {
        RecyclerView.Adapter adapter;

        HeterogeneousSpanSizeLookup(int cols, RecyclerView.Adapter adapter) {
            super(cols);
            this.adapter = adapter;
        }

        @Override
        public int getSpanSize(int position) {
            int spans = getTotalSpans();
            // With one column every row takes one span, so no item lookups are needed.
            if (spans <= 1) {
                return 1;
            }
            Coordinates coordinates = HeterogeneousAdapter.this.getCoordinates(position);
            int viewType = HeterogeneousAdapter.this.getItemViewType(position);
            if (coordinates != null) {
                // Spaces and the reserved view types 1 and 2 take the whole row
                if (coordinates.isSpace() || viewType == 2 || viewType == 1) {
                    return spans;
                }
                Resources res = HeterogeneousAdapter.this.getContext().getResources();
                float spanSize = 1f;
                Float override;
                int minWidth;

                AdapterItem item = coordinates.isSectionHeader() ? (AdapterItem) HeterogeneousAdapter.this.getSectionObject(coordinates.section) : (AdapterItem) HeterogeneousAdapter.this.getChildObject(coordinates.section, coordinates.child);
                if (item != null) {
                    override = item.colSpanOverride;
                    minWidth = item.minWidth(res);
                } else {
                    return 1;
                }
                // Minimum width wins over any override. Example: width 1000, 4 spans gives
                // spanWidth 250; minWidth 300 gives ceil(1.2)=2, so 0.2475*2=0.495, and
                // ceil(0.495*4)=ceil(1.98)=2 spans. The 0.99 factor keeps the product just under
                // the whole number.
                if (minWidth > 0 && this.adapter instanceof BaseSectionedAdapter) {
                    float fSize = 0.99f / ((float) spans);
                    int spanWidth = ((BaseSectionedAdapter) this.adapter).m_recycler.getMeasuredWidth() / spans;
                    int size = (int) Math.ceil((float) minWidth / spanWidth);
                    spanSize = fSize * size;
                } else if (override != null) {
                    spanSize = override;
                } else if (this.adapter instanceof BaseSectionedAdapter) {
                    int measuredWidth = ((BaseSectionedAdapter) this.adapter).m_recycler.getMeasuredWidth();
                    // The item gets the full width, the width of one span, the span count and the
                    // fraction one span covers, and returns its fraction of the row.
                    spanSize = item.colSpan(res, measuredWidth, measuredWidth / spans, spans, 1.0f / (float) spans);
                } else {
                    spanSize = item.colSpan();
                }
                int maxWidth = item.maxWidth(res);
                if (maxWidth > 0 && (this.adapter instanceof BaseSectionedAdapter)) {
                    int measuredWidth2 = ((BaseSectionedAdapter) this.adapter).m_recycler.getMeasuredWidth();
                    int spanWidth2 = measuredWidth2 / spans;
                    float fSize = 0.99f / ((float) spans);

                    // If the chosen fraction of the full width exceeds maxWidth it is cut down to
                    // the columns needed to hold maxWidth. Example: width 1000, 4 spans, fraction
                    // 1.0 is 1000 > 400, so ceil(400/250)=2 columns, giving 0.495 and 2 spans.
                    if (((float) measuredWidth2) * spanSize > ((float) maxWidth)) {
                        spanSize = ((int) Math.ceil(((double) maxWidth) / ((double) spanWidth2))) * fSize;
                    }
                }
                // A fraction of zero or below falls back to one column.
                if (spanSize > 0.0f) {
                    return (int) Math.min(Math.ceil(spanSize * spans), spans);
                }
                return 1;
            }
            // Positions with no coordinates take one column.
            return 1;
        }
    }

}
