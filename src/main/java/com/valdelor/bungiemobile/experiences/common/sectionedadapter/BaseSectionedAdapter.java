package com.valdelor.bungiemobile.experiences.common.sectionedadapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.IViewHolder;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.SpacingViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSectionedAdapter<S, C> extends RecyclerView.Adapter<IViewHolder> implements AdapterItemClickListener {

    //region Member Variables
    private static final String TAG = BaseSectionedAdapter.class.getSimpleName();

    /**
     * Where a row sits in the flat list. child is -1 for a section header or a spacer, and space
     * tells the two apart.
     */
    protected static class Coordinates {
        public Coordinates(int section, boolean space) {
            this.section = section;
            this.child = -1;
            this.space = space;
        }
        public Coordinates(int section) {
            this.section = section;
            this.child = -1;
            this.space = false;
        }
        public Coordinates(int section, int child) {
            this.section = section;
            this.child = child;
            this.space = false;
        }

        /**
         * A header is the one kind with child -1 that is not a spacer.
         */
        public boolean isSectionHeader() {
            return this.child == -1 && !this.space;
        }

        public boolean isSpace() {
            return this.space;
        }

        final boolean space;
        final int section;
        final int child;
    }
    //endregion

    //region Section Spacing
    public static final int SECTION_SPACING_NONE = 0x00; // No Spacing between sections
    /**
     * These are bit flags and can be OR'd together. The ends and middle spacers can each be on or
     * off independently.
     */
    public static final int SECTION_SPACING_MIDDLE = 0x01; // Spacing between sections
    public static final int SECTION_SPACING_ENDS = 0x02; // Spacing at ends above first and below last sections
    public static final int SECTION_SPACING_ALL = SECTION_SPACING_MIDDLE | SECTION_SPACING_ENDS; // Spacing everywhere

    private int m_sectionSpacing = SECTION_SPACING_NONE;
    private int m_sectionSpacingHeight;
    //endregion

    // Marks the cached item count as stale
    private static final int COUNT_INVALID = -1;
    /**
     * Holds COUNT_INVALID until getItemCount next recomputes it. Every change to sections,
     * children or spacing must reset it.
     */
    private int m_cachedItemCount;
    /**
     * View type 0 is reserved for spacer rows. Subclass view types must not return 0, or their
     * rows get spacer holders. VIEW_TYPE_NEXT is the first free value.
     */
    protected static final int VIEW_TYPE_SPACING = 0;
    protected static final int VIEW_TYPE_NEXT = 1;

    private List<S> m_sections;
    private List<List<C>> m_children;
    private OnItemClickListener<S,C> m_onItemClickListener;
    private OnItemLongClickListener<S,C> m_onItemLongClickListener;
    private SpanSizeLookup m_spanSizeLookup;

    /**
     * The given lists are stored, not copied. If a caller changes them directly, it must call
     * invalidateItemCount and notify, or the cached count goes stale.
     */
    public BaseSectionedAdapter(List<S> sections, List<List<C>> children) {
        invalidateItemCount();

        // children must hold one list per entry in sections, in the same order. Counts and lookups
        // walk children, while bounds checks use either list.
        m_sections = sections;
        m_children = children;
    }

    public BaseSectionedAdapter() {
        this(new ArrayList<S>(), new ArrayList<List<C>>());
    }

    /**
     * Sets the section spacing, which is defined using
     * SECTION_SPACING_NONE, SECTION_SPACING_MIDDLE, SECTION_SPACING_ENDS, or any combination as specified.
     * @param sectionSpacingFlags Flags that sets what section spacing to use.
     */
    public void setSectionSpacing(int sectionSpacingFlags, int dimenId, Context context) {
        m_sectionSpacing = sectionSpacingFlags;
        // Only the height is read here. Spacer views made before this call keep their old height.
        m_sectionSpacingHeight = (int)context.getResources().getDimension(dimenId);

        // Spacing changes the number of rows, so the cached count is dropped. No notify is sent
        // here.
        invalidateItemCount();
    }


    //region Abstract Methods
    public abstract void onBindSectionViewHolder(IViewHolder viewHolder, int section);
    public abstract void onBindChildViewHolder(IViewHolder viewHolder, int section, int child);

    public abstract int getSectionViewType(int sectionPosition);
    public abstract int getChildViewType(int sectionPosition, int childPosition);

    public abstract IViewHolder onCreateSectionedViewHolder(ViewGroup parent, int viewType); // Gets called by this class's onCreateViewHolder if Spacing isn't used
    //endregion

    //region RecyclerView.Adapter implementation
    /**
     * Called when RecyclerView needs a new {@link RecyclerView.ViewHolder} of the given type to represent
     * an item.
     * <p>
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using
     * {@link #onBindViewHolder}. Since it will be re-used to display different items in the
     * data set, it is a good idea to cache references to sub views of the View to avoid
     * unnecessary {@link View#findViewById(int)} calls.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     * @see #getItemViewType(int)
     */
    @Override
    public final IViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IViewHolder viewHolder;
        // Spacer rows get a plain holder built here. Every other type goes to the subclass.
        switch (viewType) {
            case VIEW_TYPE_SPACING:
                viewHolder = new SpacingViewHolder(getSpaceView(parent));
                break;
            default:
                viewHolder = onCreateSectionedViewHolder(parent, viewType);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onViewDetachedFromWindow(IViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onDetach();
    }

    @Override
    public void onViewAttachedToWindow(final IViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.onAttach();
    }

    @Override
    public void onViewRecycled(final IViewHolder holder) {
        super.onViewRecycled(holder);
        holder.onClean();
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the {@link RecyclerView.ViewHolder#itemView} to reflect the item at the given
     * position.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public final void onBindViewHolder(IViewHolder holder, int position) {
        // disable the view if we need to
        holder.getRootView().setEnabled(isEnabled(position));

        // get the position in terms of the section and the child
        Coordinates c = getCoordinates(position);

        // null means the position is out of range
        // space doesn't have a binder
        if (c != null && !c.isSpace()) {
            if (c.isSectionHeader()) {
                onBindSectionViewHolder(holder, c.section);
            } else {
                onBindChildViewHolder(holder, c.section, c.child);
            }
        }
    }

    /**
     * Return the view type of the item at <code>position</code> for the purposes
     * of view recycling.
     *
     * @param position position to query
     * @return integer value identifying the type of the view needed to represent the item at
     * <code>position</code>, or -1 if the position is out of range.
     */
    @Override
    public final int getItemViewType(int position) {
        // Out-of-range positions report -1, reusing the COUNT_INVALID value.
        int itemType = COUNT_INVALID;

        Coordinates coordinates = getCoordinates(position);
        if (coordinates != null) {
            if (coordinates.isSpace()) {
                itemType = VIEW_TYPE_SPACING;
            } else if (coordinates.isSectionHeader()) {
                itemType = getSectionViewType(coordinates.section);
            } else {
                itemType = getChildViewType(coordinates.section, coordinates.child);
            }
        }

        return itemType;
    }
    //endregion

    //region Helper Methods
    protected void invalidateItemCount() {
        m_cachedItemCount = COUNT_INVALID;
    }

    /**
     * Returns whether to add top and bottom padding between the RecyclerView's edges and the items on the first and last section.
     * Not to be confused with spacing between sections. Use the Section Spacing Flags to set that.
     */
    public boolean isEndSpacingEnabled() {
        return (m_sectionSpacing & SECTION_SPACING_ENDS) == SECTION_SPACING_ENDS;
    }

    public boolean isMiddleSpacingEnabled() {
        return (m_sectionSpacing & SECTION_SPACING_MIDDLE) == SECTION_SPACING_MIDDLE;
    }

    /**
     * Flat row for a section and child. childPosition may equal the child count. Example with both
     * spacings on and 3 children in section 0: section 1, child 0 maps to 1 (top spacer) + 1
     * (header 0) + 3 + 1 (gap) + 1 (header 1) = 7.
     */
    public int getPosition(int sectionPosition, int childPosition) {
        // Throws IllegalArgumentException rather than clamping, so callers must pass a section
        // that exists.
        if (sectionPosition < 0 || sectionPosition >= getSectionCount() || childPosition < 0 || childPosition > getCount(sectionPosition)) {
            throw new IllegalArgumentException("Invalid input. Section Position (" + sectionPosition + "/" + getSectionCount()
                                                                                    + ") Child Position (" + childPosition + "/" + getCount(sectionPosition) + ")");
        }
        boolean isEndSpacingEnabled = isEndSpacingEnabled();
        boolean isMiddleSpacingEnabled = isMiddleSpacingEnabled();

        int location = isEndSpacingEnabled ? 1 : 0;
        // Sections before the target add their header, gap and all children. The target section
        // adds only its header and gap, and childPosition is added at the end.
        for (int ii = 0; ii <= sectionPosition; ii++) {
            // add the header
            location++;

            // add spacing
            if (ii > 0 && isMiddleSpacingEnabled) {
                location++;
            }

            // hide children we haven't hit yet
            if (ii != sectionPosition) {
                location += getCount(ii);
            }
        }

        return location + childPosition;
    }

    /**
     * Maps a flat row back to section and child, or returns null when the row lies past the last
     * section. With end spacing, row 0 and the last row are always spacers.
     */
    protected Coordinates getCoordinates(int position) {
        Coordinates result = null;

        int totalLength = 0;
        int currentSection = 0;

        boolean sectionStartSpacingEnabled = (m_sectionSpacing & SECTION_SPACING_ENDS) == SECTION_SPACING_ENDS;
        boolean sectionSpacingEnabled = (m_sectionSpacing & SECTION_SPACING_MIDDLE) == SECTION_SPACING_MIDDLE;
        if (sectionStartSpacingEnabled) {
            if (position == 0) {
                result = new Coordinates(0, true);
            } else if (position == getItemCount() - 1) {
                result = new Coordinates(m_sections.size() - 1, true);
            }
            totalLength++;
        }

        if (result == null) {
            for (List<C> ch : m_children) {
                if (totalLength == position) {
                    result = new Coordinates(currentSection);
                    break;
                }

                totalLength++;
                int sizeOfChildren = getCount(currentSection);
                if (position < totalLength + sizeOfChildren) {
                    int child = position - totalLength;
                    result = new Coordinates(currentSection, child);
                    break;
                }
                if (sectionSpacingEnabled) {
                    totalLength++;
                    if (position < totalLength + sizeOfChildren) {
                        result = new Coordinates(currentSection, true);
                        break;
                    }
                }
                totalLength += sizeOfChildren;

                currentSection++;
            }
        }

        return result;
    }
    //endregion

    //region Fetching Methods
    public final int getSectionCount() {
        return m_sections.size();
    }

    /**
     * Example: two sections with 3 and 2 children, SECTION_SPACING_ALL: 2 headers + 5 children + 2
     * end spacers + 1 gap = 10.
     */
    public final int getItemCount() {
        int length;

        // The cache makes repeated calls cheap. It is rebuilt only after invalidateItemCount.
        if (m_cachedItemCount == COUNT_INVALID) {
            // calculate the length if the cache is invalid (something has changed)
            length = 0;

            for (int ii = 0; ii < m_children.size(); ++ii) {
                ++length; // for the section header

                int currentSection = ii;
                length += getCount(currentSection); // for the children
            }

            if (m_sectionSpacing != SECTION_SPACING_NONE) {
                if ((m_sectionSpacing & SECTION_SPACING_ENDS) == SECTION_SPACING_ENDS) {
                    length += 2;
                }
                // Gaps go only between sections, so n sections add n - 1. The size check keeps an
                // empty adapter from adding -1.
                if ((m_sectionSpacing & SECTION_SPACING_MIDDLE) == SECTION_SPACING_MIDDLE && getSectionCount() > 0) {
                    length += getSectionCount() - 1;
                }
            }
            m_cachedItemCount = length;
        }

        length = m_cachedItemCount;

        return length;
    }

    private View getSpaceView(ViewGroup parent) {
        Context context = parent.getContext();
        View v = new View(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, m_sectionSpacingHeight);
        v.setLayoutParams(params);
        return v;
    }

    /**
     * Returns 0 for an out-of-range section instead of throwing.
     */
    public int getCount(int section) {
        int countOfChildren = 0;

        if (section >= 0 && section < m_children.size()) {
            countOfChildren = m_children.get(section).size();
        }

        return countOfChildren;
    }

    //endregion

    //region Adding and Removing and Clearing Sections/Children
    public void clear() {
        m_sections.clear();
        m_children.clear();

        invalidateItemCount();

        notifyDataSetChanged();
    }

    // clear all the children
    public void clearChildren(int section) {
        if (section >= 0 && section < m_children.size()) {
            int n = m_children.get(section).size();
            // Always removes index 0, since each removal shifts the rest down. Each removal sends
            // its own notify.
            for (int ii = 0; ii < n; ++ii) {
                removeChild(section, 0);
            }
        }
    }

    //clears all children of all sections
    public void clearAllChildren() {
        for (int ii = 0; ii < m_sections.size(); ++ii) {
            clearChildren(ii);
        }
    }

    /**
     * Returns the new section's index, or -1 if the list rejected the add. Each new section starts
     * with an empty child list, keeping the two lists the same length.
     */
    public int addSection(S sectionObject) {
        int newSection = COUNT_INVALID; // invalid

        boolean res = m_sections.add(sectionObject);

        if (res) {
            List<C> list = new ArrayList<>();
            m_children.add(list);
            newSection = m_sections.size() - 1;

            invalidateItemCount();

            notifyDataSetChanged();
        }

        return newSection;
    }

    /**
     * An unknown section object gives index -1, so the call returns false. With duplicates, the
     * first equal section is used.
     */
    public boolean addChild(S sectionObject, C childObject) {
        int section = m_sections.indexOf(sectionObject);
        return addChild(section, childObject);
    }

    public boolean addChild(int section, C childObject) {
       // Integer.MAX_VALUE is clamped to the child count in insertChild, so this always appends.
       return insertChild(section, Integer.MAX_VALUE, childObject);
    }

    /**
     * Inserts a new child into the provided section, before the provided {@code location}
     *
     * @param section - The section to add a new child to
     * @param location - The position at which the new child should be inserted
     * @param childObject - The new child to insert
     * @return {@code true} if insertion was successful
     *         {@code false} if invalid section provided
     */
    public boolean insertChild(int section, int location, C childObject) {
        boolean result = false;
        if (section >= 0 && section < m_sections.size()) {
            List<C> children = m_children.get(section);
            // Locations past the end are clamped to an append.
            int properLocation = Math.min(location, children.size());
            children.add(properLocation, childObject);

            // The count must be reset before getPosition runs, because getPosition reads section
            // sizes.
            invalidateItemCount();

            getPosition(section, properLocation);
            notifyDataSetChanged();
            result = true;
        }
        return result;
    }

    /**
     * An object not in the list gives index -1, so the call returns false.
     */
    public boolean removeSection(S sectionObject) {
        int index = m_sections.indexOf(sectionObject);

        return removeSection(index);
    }

    public boolean removeSection(int section) {
        boolean result = false;

        int sections = m_sections.size();
        if (section >= 0 && section < sections) {
            int position = getPosition(section, 0) - 1;
            int offset = getCount(section) + 1 + (isMiddleSpacingEnabled() ? 1 : 0);
            if ((section == sections - 1) && isMiddleSpacingEnabled()) {
                position--;
                offset++;
            }

            S retSection = m_sections.remove(section);

            if (retSection != null) {
                m_children.remove(section);

                invalidateItemCount();

                notifyDataSetChanged();
                result = true;
            }

        }
        return result;
    }

    /**
     * Out-of-range indices return false and change nothing.
     */
    public boolean removeChild(int section, int child) {
        boolean result = false;

        if (section >= 0 && section < m_children.size()) {
            List<C> children = m_children.get(section);
            if (child >= 0 && child < children.size()) {
                getPosition(section, child);
                children.remove(child);

                invalidateItemCount();

                notifyDataSetChanged();
                result = true;
            }
        }

        return result;
    }
    //endregion

    //region Item Getters
    public S getSectionObject(int section) {
        S item = null;

        if (section >= 0 && section < m_sections.size()) {
            item = m_sections.get(section);
        }

        return item;
    }

    public C getChildObject(int section, int child) {
        C ret = null;

        if (section >= 0 && section < m_children.size()) {
            List<C> children = m_children.get(section);
            if (child >= 0 && child < children.size()) {
                ret = children.get(child);
            }
        }

        return ret;
    }
    //endregion

    //region Events
    public final boolean isEnabled(int position) {
        Coordinates coordinates = getCoordinates(position);
        return isEnabled(coordinates);
    }

    /**
     * Null coordinates and spacer rows are always disabled. Headers and children defer to the two
     * hooks below, which default to disabled headers and enabled children.
     */
    public final boolean isEnabled(Coordinates coordinates) {
        boolean isEnabled = false;
        if (coordinates != null) {
            if (coordinates.isSpace()) {
                isEnabled = false;
            } else if (coordinates.isSectionHeader()) {
                isEnabled = isSectionHeaderEnabled(coordinates.section);
            } else {
                isEnabled = isChildEnabled(coordinates.section, coordinates.child);
            }
        }
        return isEnabled;
    }

    public boolean isSectionHeaderEnabled(int sectionPosition) {
        return false;
    }

    public boolean isChildEnabled(int sectionPosition, int childPosition) {
        return true;
    }

    //region OnItemClickListener
    public interface OnItemClickListener<S, C> {
        void onChildItemClick(C item, int section, int position);

        void onSectionItemClick(S item, int position);
    }

    public interface OnItemLongClickListener<S, C> {
        boolean onChildItemLongClick(C item, int section, int position);

        boolean onSectionItemLongClick(S item, int position);
    }

    /**
     * Sets an optional {@link com.valdelor.bungiemobile.experiences.common.sectionedadapter.BaseSectionedAdapter.OnItemClickListener} that this adapter will use when it needs to
     * pass on item click events.
     * @param onItemClickListener - The listener to pass the item clicks to or {@code null}
     */
    public void setItemClickListener(OnItemClickListener<S, C> onItemClickListener) {
        m_onItemClickListener = onItemClickListener;
    }

    /**
     * The casts are unchecked. The caller must pass the section object for header rows and the
     * child object for child rows, or a ClassCastException surfaces in the listener.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onItemClicked(Object item, int position) {
        if (m_onItemClickListener != null) {
            Coordinates coordinates = getCoordinates(position);
            if (coordinates != null) {
                if (coordinates.isSectionHeader()) {
                    m_onItemClickListener.onSectionItemClick((S) item, coordinates.section);
                } else {
                    m_onItemClickListener.onChildItemClick((C) item, coordinates.section, coordinates.child);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean onItemLongClicked(Object item, int position) {
        boolean result = false;
        if (m_onItemLongClickListener != null) {
            Coordinates coordinates = getCoordinates(position);
            if (coordinates != null) {
                if (coordinates.isSectionHeader()) {
                    result = m_onItemLongClickListener.onSectionItemLongClick((S) item, coordinates.section);
                } else {
                    result = m_onItemLongClickListener.onChildItemLongClick((C) item, coordinates.section, coordinates.child);

                }
            }
        }
        return result;
    }
    //endregion

    //region GridLayoutManager Support
    public final GridLayoutManager.SpanSizeLookup getSpanSizeLookup(int totalSpans) {
        // The lookup is cached and rebuilt only when the span count changes.
        if (m_spanSizeLookup == null || m_spanSizeLookup.getTotalSpans() != totalSpans) {
            m_spanSizeLookup = createSpanSizeLookup(totalSpans);
        }

        return m_spanSizeLookup;
    }

    protected SpanSizeLookup createSpanSizeLookup(int totalSpans) {
        return new SpanSizeLookup(totalSpans);
    }

    public class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        private final int m_totalSpans;

        public SpanSizeLookup(int totalSpans) {
            super();

            m_totalSpans = totalSpans;
        }

        public int getTotalSpans() {
            return m_totalSpans;
        }

        @Override
        public int getSpanSize(int position) {
            Coordinates coordinates = getCoordinates(position);
            int totalSpans = 1;
            // Headers and spacers fill a whole row. Children take one span each.
            if (coordinates.isSectionHeader() || coordinates.isSpace()) {
                totalSpans = m_totalSpans;
            }
            return totalSpans;
        }
    }
    //endregion

}
