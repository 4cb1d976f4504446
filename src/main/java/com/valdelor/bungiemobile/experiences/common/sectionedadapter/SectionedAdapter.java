package com.valdelor.bungiemobile.experiences.common.sectionedadapter;

import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.IViewHolder;

/**
 * An extension to the {@link BaseSectionedAdapter} that implements
 * {@link BaseSectionedAdapter#getSectionViewType(int)} and
 * {@link BaseSectionedAdapter#getChildViewType(int, int)},
 * as well as their View Holder binders.
 *
 * This class handles the childViewType as VIEW_TYPE_CHILD: 2.
 */
public abstract class SectionedAdapter<S, C> extends BaseSectionedAdapter<S, C> {

    /**
     * All section rows share type 1 and all child rows share type 2. HeterogeneousAdapter gives
     * rows of these types the full row width.
     */
    protected static final int VIEW_TYPE_SECTION = 1;
    protected static final int VIEW_TYPE_CHILD = 2;

    @Override
    public int getSectionViewType(int section) {
        return VIEW_TYPE_SECTION;
    }

    @Override
    public int getChildViewType(int section, int position) {
        return VIEW_TYPE_CHILD;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindSectionViewHolder(IViewHolder holder, int section) {
        // The holder receives the section's data object and this adapter.
        final S data = getSectionObject(section);
        holder.bindView(data, this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindChildViewHolder(IViewHolder holder, int section, int childIdx) {
        final C data = getChildObject(section, childIdx);
        holder.bindView(data, this);
    }

}
