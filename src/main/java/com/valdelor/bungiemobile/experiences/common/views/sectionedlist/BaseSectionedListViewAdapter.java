package com.valdelor.bungiemobile.experiences.common.views.sectionedlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A BaseAdapter for the SectionedListView.
 * 
 * You need to provide both the Section and Child Objects in your Adapter.
 * You also have flexibility with Child and Section View Types.
 *
 * Spacing between Sections is controlled by a combination of these (bit mask) values:
 *
 * SECTION_SPACING_NONE - No spacing between sections.
 * SECTION_SPACING_MIDDLE - This will add spacing between Sections.
 * SECTION_SPACING_ENDS  - This will add spacing to the 'ends' of the list (beginning and end of the list).
 * SECTION_SPACING_ALL - This is a bit mask of everything above.
 * 
 * VIEW_TYPE_SPACING and VIEW_TYPE_NEXT should be 0 and 1 respectively.
 * 
 */
public abstract class BaseSectionedListViewAdapter<S,C> extends BaseAdapter
{
    private static final String TAG = BaseSectionedListViewAdapter.class.getSimpleName();
    
    /**
     * Spacers always use type 0, so section and child view types must avoid 0 and stay below
     * getViewTypeCount().
     */
    protected static final int VIEW_TYPE_SPACING = 0;
    protected static final int VIEW_TYPE_NEXT = 1;
    
    public static final int SECTION_SPACING_NONE = 0;
    public static final int SECTION_SPACING_MIDDLE = 1;
    public static final int SECTION_SPACING_ENDS = 2;
    public static final int SECTION_SPACING_ALL = SECTION_SPACING_MIDDLE | SECTION_SPACING_ENDS;
    
    private int m_sectionSpacing = SECTION_SPACING_NONE;
    
    /**
     * m_sections and m_children are parallel: index i of m_children holds the children of section
     * i, so both lists must keep the same length. getCount() walks m_children, while middle
     * spacing counts m_sections.
     */
    private List<S> m_sections;
    private List<List<C>> m_children;
    
    /**
     * Height given to newly created spacer views; recycled spacers keep the height they were built
     * with.
     */
    private int m_sectionSpacingHeight;
    
    public BaseSectionedListViewAdapter(List<S> sections, List<List<C>> children)
    {
        // The field defaults to 0, which would read as a valid cached count of zero; marking it
        // invalid forces the first getCount() to compute.
        invalidateItemCount();
        m_sections = sections;
        m_children = children;
    }
    
    public BaseSectionedListViewAdapter() {
        this(new ArrayList<S>(), new ArrayList<List<C>>());
    }

    /**
     * Sets the section spacing, which is defined using
     * SECTION_SPACING_NONE, SECTION_SPACING_MIDDLE, SECTION_SPACING_ENDS, or any combination as specified.
     */
    public void setSectionSpacing(int sectionSpacingFlags, int dimenId, Context context) {
        m_sectionSpacing = sectionSpacingFlags;
        m_sectionSpacingHeight = (int)context.getResources().getDimension(dimenId);
        invalidateItemCount();
    }

    /**
     * @return - The child view type.  Should not overlap with section view types.
     */
    public abstract int getChildViewType(int sectionPosition, int childPosition);
    
    /**
     * @return - The count of different 'Child' view types you have.
     */
    public abstract int getChildViewTypeCount();
    
    /**
     * Get the 'Section' view type.  This value should not overlap with child view types.  
     */
    public abstract int getSectionViewType(int sectionPosition);

    /**
     * @return - The count of different 'Section' view types you have.
     */
    public abstract int getSectionViewTypeCount();
    
    /**
     * Override this if you want the Section header to be enabled/clickable.
     * Returns false by default so the Section doesn't appear as clickable. 
     */
    public boolean isSectionHeaderEnabled(int sectionPosition)  {
        return false;
    }
    
    /**
     * Override this if you want the child to be enabled/clickable.
     * Returns true by default.
     */
    public boolean isChildEnabled(int sectionPosition, int childPosition) {
        return true;
    }
    
    public abstract View getChildView(int sectionPosition, int childPosition, View convertView, ViewGroup parent);
    public abstract View getSectionView(int sectionPosition, View convertView, ViewGroup parent);
    
    /**
     * Holds the last computed total or COUNT_INVALID. Every mutator must call
     * invalidateItemCount() or getCount() returns a stale total; mutators do not call
     * notifyDataSetChanged(), so callers still must.
     */
    private int m_cachedItemCount;
    private static final int COUNT_INVALID = -1;

    /**
     * A call to this method will cause the Item Count to be re-calculated lazily
     * when you call {@link #getCount()}.
     */
    protected void invalidateItemCount() {
        m_cachedItemCount = COUNT_INVALID;
    }
    
    /**
     * Maps a flat list position to a section header, child or spacer. Returns null when the
     * position falls past every section, and getView then throws.
     */
    private Coordinates getCoordinates(int position) {
        Coordinates retCoord = null;
        int absIndex = 0;
        int sectionIndex = 0;
        boolean addBeginningSectionSpace = (m_sectionSpacing & SECTION_SPACING_ENDS) == SECTION_SPACING_ENDS;
        boolean addMiddleSectionSpace = (m_sectionSpacing & SECTION_SPACING_MIDDLE) == SECTION_SPACING_MIDDLE;
        
        // With end spacing, position 0 and the last position are spacers, and the first header
        // moves to position 1.
        if (addBeginningSectionSpace) {
            if (position == 0) {
                retCoord = new Coordinates(0, true);
            } else if (position == getCount() - 1) {
                retCoord = new Coordinates(m_sections.size() - 1, true);
            }
            ++absIndex;
        }
        
        if (retCoord == null) {
            // The loop only counts sections; each pass checks the header slot, then that section's
            // child range, then any middle spacer.
            for (@SuppressWarnings("unused") List<C> childList : m_children) {
                if (absIndex == position) {
                    retCoord = new Coordinates(sectionIndex);
                    break;
                }
                ++absIndex;
                // This is the per-section child count, not the overall getCount().
                int secondCount = getCount(sectionIndex);
                if (position < absIndex + secondCount) {
                    retCoord = new Coordinates(sectionIndex, position - absIndex);
                    break;
                }
                if (addMiddleSectionSpace) {
                    ++absIndex;
                    if (position < absIndex + secondCount) {
                        retCoord = new Coordinates(sectionIndex, true);
                        break;
                    }
                }
                absIndex += secondCount;
                ++sectionIndex;
            }
        }
        
        return retCoord;
    }
    
    /**
     * convertView is returned unchanged; ListView only passes back a view of the same type, so it
     * is already a spacer.
     */
    private View getSpaceView(View previousView, ViewGroup parent) {
        View retView = null;
        if (previousView == null) {
            Context context = parent.getContext();
            retView = new View(context);
            AbsListView.LayoutParams spacerParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, m_sectionSpacingHeight);
            retView.setLayoutParams(spacerParams);
        } else {
            retView = previousView;
        }
        return retView;
    }
    
    /**
     * Final so subclasses supply views only through getSectionView and getChildView and cannot
     * bypass spacer handling.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View retView;
        Coordinates coord = getCoordinates(position);
        if (coord != null) {
            // Spacers also carry child -1, so isSpace() must be checked before isSectionHeader().
            if (coord.isSpace()) {
                retView = getSpaceView(convertView, parent);
            } else if (coord.isSectionHeader()) {
                retView = getSectionView(coord.section, convertView, parent);
                if (retView == null) {
                    throw new IllegalStateException(getClass().getName() + 
                            " is returning a null view for Section Header: " + coord.section);
                }
            } else {
                retView = getChildView(coord.section, coord.child, convertView, parent);
                if (retView == null) {
                    throw new IllegalStateException(getClass().getName() + 
                            " is returning a null view for Child: " + coord.child + " in Section: " + coord.section);
                }
            }
        } else {
            throw new IllegalStateException(getClass().getName() + " :: BaseSectionedListViewAdapter :: getView :: " +
                    "Could not get coordinates for position: " + position);
        }
        
        return retView;
    }
    
    @Override
    public final int getCount()
    {
        int retCount;
        
        // Worked example: sections with 3 and 1 children under SECTION_SPACING_ALL give 2 headers
        // + 4 children + 2 end spacers + 1 middle spacer = 9.
        if (m_cachedItemCount == COUNT_INVALID) {
            int count = 0;
            for (int ii = 0; ii < m_children.size(); ++ii) {
                count += 1; // Section Header
                count += getCount(ii); // Children
            }
            if (m_sectionSpacing != SECTION_SPACING_NONE) {
                if ((m_sectionSpacing & SECTION_SPACING_ENDS) == SECTION_SPACING_ENDS) {
                    count += 2; // One spacing item above first; one spacing item below last
                }
                if ((m_sectionSpacing & SECTION_SPACING_MIDDLE) == SECTION_SPACING_MIDDLE) {
                    count += Math.max(m_sections.size() - 1, 0); // 'n' number of spacers between n + 1 items
                }
            }
            m_cachedItemCount = count;
        }
        retCount = m_cachedItemCount;
        
        return retCount;
    }

    @Override
    public final int getViewTypeCount()
    {
        // The extra type is VIEW_TYPE_SPACING.
        return getSectionViewTypeCount() + getChildViewTypeCount() + 1;
    }

    @Override
    public final Object getItem(int position)
    {
        Object retObject = null;
        Coordinates coord = getCoordinates(position);
        if (coord != null) {
            // A spacer also has child -1, so it returns its section object here rather than null.
            if (coord.isSectionHeader()) {
                retObject = getSectionObject(coord.section);
            } else {
                retObject = getChildObject(coord.section, coord.child);
            }
        }
        return retObject;
    }

    @Override
    public final long getItemId(int position)
    {
        Coordinates coord = getCoordinates(position);
        // Packs the section into the upper bits: section 2, child 5 gives 0x20005. Headers and
        // spacers have child -1, and OR with -1 yields -1 whatever the section.
        return (coord.section << 16 | coord.child);
    }

    @Override
    public final boolean hasStableIds()
    {
        return true;
    }
    
    @Override
    public final int getItemViewType(int position) {
        // Stays IGNORE_ITEM_VIEW_TYPE only when the position has no coordinates, so that view is
        // not recycled.
        int retType = Adapter.IGNORE_ITEM_VIEW_TYPE;
        Coordinates coord = getCoordinates(position);
        
        if (coord != null) {
            if (coord.isSpace()) {
                retType = VIEW_TYPE_SPACING;
            } else if (coord.isSectionHeader()) {
                retType = getSectionViewType(coord.section);
            } else {
                retType = getChildViewType(coord.section, coord.child);
            }
        }
        
        return retType;
    }
    
    /**
     * Spacers are never enabled; headers and children defer to
     * {@link #isSectionHeaderEnabled(int)} and {@link #isChildEnabled(int, int)}.
     */
    @Override
    public final boolean isEnabled(int position) {
        boolean retIsEnabled = false;
        Coordinates coord = getCoordinates(position);
        if (coord != null) {
            if (coord.isSpace() == true) {
                retIsEnabled = false;
            } else if (coord.isSectionHeader()) {
                retIsEnabled = isSectionHeaderEnabled(coord.section);
            } else {
                retIsEnabled = isChildEnabled(coord.section, coord.child);
            }
        } else {
            retIsEnabled = false;
        }
        return retIsEnabled;
    }
    
    /**
     * A position resolved to a section index plus a child index; child -1 marks a header or
     * spacer, and space tells the two apart.
     */
    private static class Coordinates {
        final int section; // Non-negative value
        final int child; // -1 when referring to the section item itself
        final boolean space;
        
        /**
         * Use this to build Coordinates that return true to {@link #isSpace()}.
         * @param sectionIndex
         * @param isSpace - Should be true.
         */
        public Coordinates(int sectionIndex, boolean isSpace) {
            section = sectionIndex;
            child = -1;
            space = isSpace;
        }
        
        public Coordinates(int sectionIndex) {
            section = sectionIndex;
            child = -1;
            space = false;
        }
        
        public Coordinates(int sectionIndex, int childIndex) {
            section = sectionIndex;
            child = childIndex;
            space = false;
        }
        
        public boolean isSectionHeader() {
            return (child == -1);
        }
        
        public boolean isSpace() {
            return space;
        }
    }
    
    public int getSectionCount() {
        return m_sections.size();
    }

    /**
     * Empties the adapter's content: by default the children of every section.
     */
    public void clear() {
        clearAllChildren();
    }

    /**
     * Sections stay in place; only their child lists are emptied.
     */
    public void clearAllChildren() {
        for (List<C> child : m_children) {
            child.clear();
        }
        invalidateItemCount();
    }
    
    /**
     * Appends a child to the section; false for an out-of-range section.
     */
    public boolean addChild(int sectionPosition, C child) {
        if ((sectionPosition >= 0) && (sectionPosition < m_sections.size())) {
            m_children.get(sectionPosition).add(child);
            invalidateItemCount();
            return true;
        }
        return false;
    }

    /**
     * Empties one section; an out-of-range section is ignored.
     */
    public void clearChildren(int sectionPosition) {
        if ((sectionPosition >= 0) && (sectionPosition < m_sections.size())) {
            m_children.get(sectionPosition).clear();
            invalidateItemCount();
        }
    }

    /**
     * A list's item click listener that tells a section header click from a child click (spacers
     * are not clickable).
     */
    public static abstract class OnItemClickListener<S, C> implements AdapterView.OnItemClickListener {
        public abstract void onSectionItemClick(BaseSectionedListViewAdapter<S, C> adapter, View view, int sectionPosition, long id);

        public abstract void onChildItemClick(BaseSectionedListViewAdapter<S, C> adapter, View view, int sectionPosition, int childPosition, long id);

        @Override
        @SuppressWarnings("unchecked")
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Adapter adapter = parent.getAdapter();
            // The list's own header rows come before the adapter's rows.
            if (adapter instanceof HeaderViewListAdapter) {
                adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
                if (parent instanceof ListView) {
                    position -= ((ListView) parent).getHeaderViewsCount();
                }
            }
            if (adapter instanceof BaseSectionedListViewAdapter) {
                BaseSectionedListViewAdapter<S, C> sectionedAdapter = (BaseSectionedListViewAdapter<S, C>) adapter;
                Coordinates coordinates = sectionedAdapter.getCoordinates(position);
                if (coordinates != null && !coordinates.isSpace()) {
                    if (coordinates.isSectionHeader()) {
                        onSectionItemClick(sectionedAdapter, view, coordinates.section, id);
                    } else {
                        onChildItemClick(sectionedAdapter, view, coordinates.section, coordinates.child, id);
                    }
                }
            }
        }
    }

    /**
     * Adds a Section to the adapter
     * @param item The item to add
     * @return the new section position, or -1 if unsuccessful
     */
    public int addSection(S item) {
        int retPos = -1; 
        boolean success = m_sections.add(item);
        if (success) {
            // If we successfully added the Section, add an empty List for Children
            m_children.add(new ArrayList<C>());
            retPos = m_sections.size() - 1;
        }
        invalidateItemCount();
        return retPos;
    }
    
    /**
     * Appends all Children to the section with specified position.
     * @param sectionPosition Position of section to add children to
     * @param childrenList List of children to add
     */
    public void addAllChildren(int sectionPosition, List<C> childrenList) {
        // An out-of-range section or a null list is ignored without notice.
        if ((sectionPosition >= 0) && (sectionPosition < m_sections.size()) && (childrenList != null)) {
            List<C> children = m_children.get(sectionPosition);
            children.addAll(childrenList);
            invalidateItemCount();
        }
    }
    
    /**
     * Inserts a child into the section
     * @param sectionPosition Position of section to add child to
     * @param insertBefore insert the child before this view.  Passing in 0 will insert before first element,
     * Passing in 1 will insert after the first element, therefore, before the second element.
     * @param child the child you're adding
     * 
     * @return true on success and false on failure
     */
    public boolean insertChild(int sectionPosition, int insertBefore, C child) {
        boolean success = false;
        if ((sectionPosition >= 0) && (sectionPosition < m_sections.size())) {
            List<C> children = m_children.get(sectionPosition);
            // Indices past the end append: with 3 children, insertBefore 10 inserts at 3. Negative
            // values are not clamped, and List.add throws for them.
            int elementLocation = Math.min(insertBefore, children.size());
            children.add(elementLocation, child);
            invalidateItemCount();
            success = true;
        }
        return success;
    }
    
    /**
     * Inserts children into the specified section
     * @param sectionPosition Position of section to add children to
     * @param insertBefore insert the child before this view.  Passing in 0 will insert before first element,
     * Passing in 1 will insert after the first element, therefore, before the second element.
     * @param children List of children to add
     * @return true on success and false on failure
     */
    public boolean insertAllChildren(int sectionPosition, int insertBefore, Collection<? extends C> children) {
        boolean success = false;
        if ((sectionPosition >= 0) && (sectionPosition < m_sections.size())) {
            List<C> childList = m_children.get(sectionPosition);
            int elementLocation = Math.min(insertBefore, childList.size());
            // Same clamping as insertChild; the children go in at that point in the collection's
            // iteration order.
            childList.addAll(elementLocation, children);
            invalidateItemCount();
            success = true;
        }
        return success;
    }
    
    /**
     * Gets the count of children at a specified section position
     * @param sectionPosition Position of section to get count of children in it
     * @return count of children in a section
     */
    public int getCount(int sectionPosition) {
        // Out-of-range positions, including negative ones, count as empty.
        int count = 0;
        if ((sectionPosition >= 0) && (sectionPosition < m_children.size())) {
            List<C> children = m_children.get(sectionPosition);
            count = children.size();
        }
        return count;
    }
    
    /**
     * Returns false and changes nothing when either index is out of range.
     */
    public boolean removeChild(int sectionPosition, int childPosition) {
        boolean retVal = false;
        if ((sectionPosition >= 0) && (sectionPosition < m_children.size())) {
            List<C> children = m_children.get(sectionPosition);
            if ((childPosition >= 0) && (childPosition < children.size())) {
                children.remove(childPosition);
                invalidateItemCount();
                retVal = true;
            }
        }
        return retVal;
    }

    /**
     * Removes the given child from a section; false when the section does not hold it.
     */
    public boolean removeChild(int sectionPosition, C child) {
        boolean retVal = false;
        if ((sectionPosition >= 0) && (sectionPosition < m_children.size())) {
            retVal = m_children.get(sectionPosition).remove(child);
            if (retVal) {
                invalidateItemCount();
            }
        }
        return retVal;
    }

    /**
     * Gets the object which is used to render a Section View.
     * @param sectionPosition
     * @return The Object used to render the section view.
     */
    public S getSectionObject(int sectionPosition)
    {
        // null for an out-of-range position.
        S section = null;
        if ((sectionPosition >= 0) && (sectionPosition < m_sections.size())) {
            section = m_sections.get(sectionPosition);
        }
        return section;
    }
    
    /**
     * Gets the object which is used to render a Child View.
     * @param sectionPosition
     * @param childPosition
     * @return The Object used to render the child view.
     */
    public C getChildObject(int sectionPosition, int childPosition)
    {
        C child = null;
        if ((sectionPosition >= 0) && (sectionPosition < m_children.size())) {
            List<C> list = m_children.get(sectionPosition);
            if ((childPosition >= 0) && (childPosition < list.size())) {
                child = list.get(childPosition);
            }
        }
        return child;
    }
    
}
