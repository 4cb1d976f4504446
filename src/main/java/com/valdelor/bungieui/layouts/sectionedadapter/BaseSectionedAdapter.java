/*
 * Maps a list of sections, each a header object followed by its child objects, onto the flat
 * positions a RecyclerView asks for, and can insert spacer rows at the start, between sections and
 * at the end. getCoordinates and getPosition convert between a flat position and a (section, child
 * or space) pair, and getItemCount caches the total until a change invalidates it. Subclasses
 * create and bind the actual views and supply view types, ids and enabled states. Each mutation
 * updates the lists, invalidates the count, then sends either a precise change notification
 * (transactional mode) or notifyDataSetChanged. Collapsible headers hide their children by moving
 * them into a side map keyed by section index.
 */
package com.valdelor.bungieui.layouts.sectionedadapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterSectionItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.IViewHolder;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.SpacingViewHolder;
import com.valdelor.bungieui.listitems.headers.CollapsibleSectionHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * m_sections and m_children are parallel lists: index i of m_children holds the child list of the
 * section object at index i of m_sections, and every method that adds or removes a section touches
 * both.
 */
@SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
public abstract class BaseSectionedAdapter extends RecyclerView.Adapter implements AdapterItemClickListener, AdapterSectionItem.Listener {
    /**
     * Result of resolving a flat position: child -1 with space false is the section header, space
     * true is a spacer row, and any other child value is an index into that section's child list.
     */
    protected static class Coordinates {
        final int section;
        final int child;
        final boolean space;

        /**
         * Spacer coordinates; section records which section the spacer belongs to, so the start
         * spacer reports section 0 and the end spacer reports the last section.
         */
        public Coordinates(final int section, final boolean space) {
            this.section = section;
            this.child = -1;
            this.space = space;
        }

        public Coordinates(final int section) {
            this.section = section;
            this.child = -1;
            this.space = false;
        }

        public Coordinates(final int section, final int child) {
            this.section = section;
            this.child = child;
            this.space = false;
        }

        public boolean isSectionHeader() {
            return (this.child == -1 && !this.space);
        }

        public boolean isSpace() {
            return this.space;
        }

    }

    private final static SparseIntArray CreateViewHolderCounts = new SparseIntArray();
    private final static SparseIntArray BindViewHolderCounts = new SparseIntArray();

    static private int CreateViewHolderCount = 0;

    private SpanSizeLookup m_spanSizeLookup;
    // Bit flags: 0x1 adds spacing between sections, 0x2 adds spacing at the start and end
    private int m_sectionSpacing = 0x0;
    private int m_sectionSpacingHeight;
    /**
     * Cached total from getItemCount; -1 means stale and forces a recount on the next call.
     */
    private int m_cachedItemCount;
    /**
     * When true, mutations send item-level insert and remove notifications so the RecyclerView can
     * animate; when false they send notifyDataSetChanged.
     */
    protected boolean m_transactional;
    private List m_sections;
    private List m_children;
    /**
     * Section index mapped to the list of children taken out of that section while it is
     * collapsed; an entry existing means the section is currently hidden.
     */
    private final Map m_hiddenChildren = new HashMap();
    /**
     * Data object of each collapsible header mapped to its current section index, so a header
     * click can be turned back into a section to toggle.
     */
    private final Map m_dataToCollapsibleSection = new HashMap();
    RecyclerView m_recycler = null;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The bridge overrides below cast to IViewHolder, so every holder this adapter sees must
        // implement it, which onCreateViewHolder ensures.
        this.onBindViewHolder((IViewHolder) holder, position);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        this.onViewAttachedToWindow((IViewHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        this.onViewDetachedFromWindow((IViewHolder) holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        this.onViewRecycled((IViewHolder) holder);
    }

    public BaseSectionedAdapter(final List sections, final List children) {
        super();
        invalidateItemCount();
        m_sections = sections;
        m_children = children;

        // Stable ids rely on getItemId, which uses hashCodes for headers and children and the
        // position for spacers.
        setHasStableIds(true);
        m_transactional = false;
    }

    public BaseSectionedAdapter() {
        this(new ArrayList(), new ArrayList());
    }

    public void setSectionSpacing(final int sectionSpacing, final int spacingResId, Context ctx) {
        m_sectionSpacing = sectionSpacing;
        // The spacing dimension is read once here and reused by every spacer view created later;
        // the count is reset because spacing flags change the total, but no notification is sent,
        // so call this before the data is shown or notify afterwards.
        m_sectionSpacingHeight = (int) ctx.getResources().getDimension(spacingResId);
        invalidateItemCount();
    }

    public final void onBindViewHolder(IViewHolder holder, int position) {
        // The enabled state is set on every row, spacers included, before the early return, so a
        // recycled view never keeps a stale state.
        holder.getRootView().setEnabled(isEnabled(position));
        final Coordinates coordinates = getCoordinates(position);

        if ((coordinates == null) || (coordinates.isSpace())) {
            return;
        }
        if (coordinates.isSectionHeader()) {
            this.onBindSectionViewHolder(holder, coordinates.section);
        } else {
            this.onBindChildViewHolder(holder, coordinates.section, coordinates.child);
        }
    }

    public final IViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // View type 0 is reserved for spacer rows, so getSectionViewType and getChildViewType must
        // never return 0 or their rows would be built as spacers.
        if (viewType == 0) {
            final View view = getSpaceView(parent);
            return new SpacingViewHolder(view);
        } else {
            return onCreateSectionedViewHolder(parent, viewType);
        }
    }

    public void onViewDetachedFromWindow(IViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onDetach();
    }

    public void onViewAttachedToWindow(IViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.onAttach();
    }

    public void onViewRecycled(IViewHolder holder) {
        super.onViewRecycled(holder);
        holder.onClean();
    }

    abstract public IViewHolder onCreateSectionedViewHolder(final ViewGroup parent, final int viewType);

    abstract public void onBindSectionViewHolder(IViewHolder holder, int sectionIndex);

    abstract public void onBindChildViewHolder(IViewHolder holder, int sectionIndex, int childIndex);

    /**
     * Builds a bare full-width View whose height is the spacing dimension set by
     * setSectionSpacing; it has no content or binding.
     */
    private View getSpaceView(final ViewGroup parent) {
        Context context = parent.getContext();

        View view = new View(context);
        RecyclerView.LayoutParams l = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                m_sectionSpacingHeight);

        view.setLayoutParams(l);

        return view;
    }

    final public GridLayoutManager.SpanSizeLookup getSpanSizeLookup(int spanCount) {
        // The lookup is cached and rebuilt only when asked for a different span count, which
        // SpanSizeLookup remembers through getTotalSpans.
        if (m_spanSizeLookup == null || m_spanSizeLookup.getTotalSpans() != spanCount) {
            m_spanSizeLookup = this.createSpanSizeLookup(spanCount);
        }
        return m_spanSizeLookup;
    }

    final public int getSectionCount() {
        return m_sections.size();
    }

    final public int getItemCount() {
        // Counts one header plus its children for each section, adds two rows when start/end
        // spacing is on and one spacer between each pair of sections when middle spacing is on.
        // Example with flags 0x3 and sections of 2 and 1 children: (1+2)+(1+1)+2+1 = 8.
        if (m_cachedItemCount == -1) {
            int items = 0;
            for (int i = 0; i < m_children.size(); i++) {
                items += 1;
                items += getCount(i);
            }

            if (m_sectionSpacing != 0) {
                if ((m_sectionSpacing & 0x2) == 0x2) {
                    items += 2;
                }

                if ((m_sectionSpacing & 0x1) == 0x1) {
                    items += Math.max(m_sections.size() - 1, 0);
                }
            }

            m_cachedItemCount = items;
        }

        return m_cachedItemCount;
    }

    final public int getItemViewType(int position) {
        final Coordinates coords = getCoordinates(position);
        // A position that resolves to nothing gets type -1 rather than a real type.
        if (coords == null) {
            return -1;
        }

        if (coords.isSpace()) {
            return 0;
        }
        else {
            if (coords.isSectionHeader()) {
                return getSectionViewType(coords.section);
            } else {
                return getChildViewType(coords.section, coords.child);
            }
        }
    }

    protected void invalidateItemCount() {
        m_cachedItemCount = -1;
    }

    public abstract int getSectionViewType(int section);

    public abstract int getChildViewType(int section, int child);

    public boolean isEndSpacingEnabled() {
        return (m_sectionSpacing & 0x2) == 0x2;
    }

    public boolean isMiddleSpacingEnabled() {
        return (m_sectionSpacing & 0x1) == 0x1;
    }

    /**
     * Returns the position of the given child, so getPosition(s, 0) - 1 is the header of s.
     * childIndex may equal the child count, giving the slot just past the last child, which
     * insertion uses. Example with flags 0x3 and sections of 2 and 1 children: start space makes
     * 1; section 0 adds its header (2) and 2 children (4); section 1 adds the middle space (5) and
     * its header (6), so getPosition(1, 0) is 6 and the header sits at 5.
     */
    public int getPosition(final int sectionIndex, final int childIndex) {
        if (sectionIndex < 0 || sectionIndex >= getSectionCount() || childIndex < 0 || childIndex > getCount(sectionIndex)) {
            throw new IllegalArgumentException("Invalid input. Section Position (" + sectionIndex + "/" + getSectionCount() + ") Child Position (" + childIndex + "/" + getCount(sectionIndex) + ")");
        }

        int position = 0;

        if (isEndSpacingEnabled()) {
            position += 1;
        }

        final boolean middleSpacingEnabled = isMiddleSpacingEnabled();

        // Each section before the target contributes its header, its children and, after the
        // first, a leading middle space; for the target itself only the header and space are
        // counted before adding childIndex.
        for (int i = 0; i <= sectionIndex; i++) {
            position++;

            if (i > 0 && middleSpacingEnabled) {
                position++;
            }

            if (i != sectionIndex) {
                position += getCount(i);
            }
        }

        position += childIndex;

        return position;
    }

    /**
     * Walks sections in order with indexer pointing at each header position, and checks, in order,
     * the header, the children and then the middle spacer that follows. Example with flags 0x3 and
     * sections of 2 and 1 children, position 4: indexer starts at 1, section 0's header is 1, its
     * children occupy 2 and 3, and 4 < 2+2+1 so it is section 0's trailing spacer. Positions
     * outside every range return null.
     */
    protected Coordinates getCoordinates(final int position) {
        int indexer = 0x0;
        final boolean isMiddleSpacingEnabled = (m_sectionSpacing & 0x1) == 0x1;
        final boolean isStartSpacingEnabled = (m_sectionSpacing & 0x2) == 0x2;
        Coordinates coordinate = null;

        // The start and end spacers are matched first; indexer is still advanced past the start
        // spacer so section headers are counted from position 1.
        if (isStartSpacingEnabled) {
            if (position == 0) {
                coordinate = new Coordinates(0, true);

            }
            else if (position == getItemCount() - 1) {
                // The end spacer is found through getItemCount, so the cached count must be
                // current before positions are resolved.
                coordinate = new Coordinates(m_sections.size() - 1, true);
            }

            indexer += 1;
        }

        if (coordinate == null) {
            int sectionIndex = 0;
            Iterator iterator = m_children.iterator();
            while (iterator.hasNext()) {
                iterator.next();
                if (indexer == position) {
                    coordinate = new Coordinates(sectionIndex);
                    break;
                }

                indexer++;

                int listSize = getCount(sectionIndex);
                if (position < indexer + listSize) {
                    coordinate = new Coordinates(sectionIndex, position - indexer);
                    break;
                }
                else if (isMiddleSpacingEnabled && position < indexer + listSize + 1) {
                    coordinate = new Coordinates(sectionIndex, true);
                    break;
                }

                indexer += listSize + (isMiddleSpacingEnabled ? 1 : 0);
                sectionIndex++;
            }
        }

        return coordinate;
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept for subclasses in this package that need the attached RecyclerView.
        this.m_recycler = recyclerView;
    }

    /**
     * The side maps are cleared after notifying, so the rebind already reports the empty lists;
     * all collapsed state is dropped along with the data.
     */
    public void clear() {
        m_sections.clear();
        m_children.clear();
        invalidateItemCount();
        notifyDataSetChanged();

        m_dataToCollapsibleSection.clear();
        m_hiddenChildren.clear();
    }

    public void clearChildren(Object section) {
        int sectionIndex = m_sections.indexOf(section);
        if (sectionIndex >= 0) {
            clearChildren(sectionIndex);
        }
    }

    /**
     * Removes index 0 once per original child so each removal goes through removeChild and sends
     * its own notification; the size is read up front because the list shrinks during the loop.
     */
    public void clearChildren(int sectionIndex) {
        if (sectionIndex >= 0 && sectionIndex < m_children.size()) {
            List children = (List) m_children.get(sectionIndex);
            int size = children.size();
            for (int i = 0; i < size; i++) {
                removeChild(sectionIndex, 0);
            }
        }

    }

    /**
     * Only sections whose header object is a CollapsibleSectionHeader can be toggled; presence in
     * m_hiddenChildren decides whether this call shows or hides.
     */
    public void toggleSectionHidden(int sectionIndex) {
        Object sectionObject = getSectionObject(sectionIndex);
        if (sectionObject instanceof CollapsibleSectionHeader) {
            if (m_hiddenChildren.containsKey(sectionIndex)) {
                showChildren(sectionIndex);
            } else {
                hideChildren(sectionIndex);
            }
        }
    }

    /**
     * Children are taken off one by one from the front, each removal notified, and kept in order
     * so showChildren can put them back in the same sequence. Hiding an already hidden section
     * would store an empty list over the saved one.
     */
    public void hideChildren(int sectionIndex) {
        if (sectionIndex >= 0 && sectionIndex < m_children.size()) {
            List children = (List) m_children.get(sectionIndex);
            List tempChildrenData = new ArrayList();
            for (int i = 0, size = children.size(); i < size; i++) {
                Object childObject = getChildObject(sectionIndex, 0);
                removeChild(sectionIndex, 0);
                tempChildrenData.add(childObject);
            }
            m_hiddenChildren.put(sectionIndex, tempChildrenData);

            Object sectionObject = getSectionObject(sectionIndex);
            if (sectionObject instanceof CollapsibleSectionHeader) {
                ((CollapsibleSectionHeader) sectionObject).setCollapsed(true);
            }
        }
    }

    /**
     * Re-adding goes through the subclass's addAllChildren; an index that was never hidden passes
     * an empty list, and the hidden entry is removed afterwards either way.
     */
    public void showChildren(int sectionIndex) {
        if (sectionIndex >= 0 && sectionIndex < m_children.size()) {
            List childrenData = new ArrayList();
            if (m_hiddenChildren.containsKey(sectionIndex)) {
                childrenData = (List) m_hiddenChildren.get(sectionIndex);
            }
            addAllChildren(sectionIndex, childrenData);
            m_hiddenChildren.remove(sectionIndex);

            Object sectionObject = getSectionObject(sectionIndex);
            if (sectionObject instanceof CollapsibleSectionHeader) {
                ((CollapsibleSectionHeader) sectionObject).setCollapsed(false);
            }
        }
    }

    /**
     * Children are removed first, each with its own notification, so removeSection then only
     * removes the header and its spacer.
     */
    public boolean clearSection(int sectionIndex) {
        clearChildren(sectionIndex);
        return removeSection(sectionIndex);
    }

    /**
     * Replaces the header object in place and registers it if collapsible; it neither invalidates
     * the count nor notifies, and a previously registered data object for the old header stays in
     * the map.
     */
    public void swapSectionObject(int index, Object object) {
        m_sections.remove(index);
        m_sections.add(index, object);
        checkSectionAddedCollapsible(object, index);
    }

    public void clearAllChildren() {
        for (int i = 0; i < m_sections.size(); i++) {
            clearChildren(i);
        }
    }

    /**
     * Returns the new section index, or -1 if the list refused the add. The empty child list is
     * added alongside so both lists stay the same length.
     */
    public int addSection(Object object) {
        int sectionIndex = -1;
        if (m_sections.add(object)) {
            m_children.add(new ArrayList());
            sectionIndex = m_sections.size() - 1;

            checkSectionAddedCollapsible(object, sectionIndex);

            invalidateItemCount();

            if (m_transactional) {
                // The new section has no children, so getPosition(s, 0) - 1 is its header
                // position. With middle spacing, a space comes in before it too.
                if (sectionIndex > 0 && isMiddleSpacingEnabled()) {
                    this.notifyItemRangeInserted(getPosition(sectionIndex, 0) - 2, 2);
                } else {
                    this.notifyItemInserted(getPosition(sectionIndex, 0) - 1);
                }
            }
            else {
                this.notifyDataSetChanged();
            }
        }
        return sectionIndex;
    }

    /**
     * A header is registered only if it is both collapsible and an AdapterSectionItem: the adapter
     * becomes its click listener and its data object is mapped to the section index, which
     * onListViewSectionClick later looks up.
     */
    private void checkSectionAddedCollapsible(Object object, int sectionIndex) {
        if (object instanceof CollapsibleSectionHeader) {
            if (object instanceof AdapterSectionItem) {
                AdapterSectionItem spacer = (AdapterSectionItem) object;
                Object sData = spacer.getData();
                spacer.setOnClickListener(this);

                m_dataToCollapsibleSection.put(sData, sectionIndex);
            }
        }
    }

    /**
     * Moves the section indices stored from the given one on by delta, so a collapsible header
     * and its hidden children follow their section when one before it is inserted or removed.
     */
    private void shiftSectionIndices(int fromSectionIndex, int delta) {
        // Collapsible indices are updated in place because only the values change.
        for (Object o : m_dataToCollapsibleSection.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            if ((Integer) entry.getValue() >= fromSectionIndex) {
                entry.setValue((Integer) entry.getValue() + delta);
            }
        }

        // Hidden children are keyed by index, so keys that change cannot be updated in place; the
        // map is rebuilt into a copy and swapped in, which also avoids overwriting an entry whose
        // new key is another's old key.
        Map hiddenChildren = new HashMap();
        for (Object o : m_hiddenChildren.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            int index = (Integer) entry.getKey();
            hiddenChildren.put(index >= fromSectionIndex ? index + delta : index, entry.getValue());
        }
        m_hiddenChildren.clear();
        m_hiddenChildren.putAll(hiddenChildren);
    }

    /**
     * Later sections' stored indices are shifted before the new header is registered, so the
     * registration at sectionIndex is not itself shifted.
     */
    public HashMap insertSection(Object object, int sectionIndex) {
        m_sections.add(sectionIndex, object);
        m_children.add(sectionIndex, new ArrayList());
        shiftSectionIndices(sectionIndex, 1);
        
        checkSectionAddedCollapsible(object, sectionIndex);
        
        invalidateItemCount();

        if (m_transactional) {
            // With middle spacing and other sections, a space comes in too: before the header, or
            // after it at index 0.
            if (m_sections.size() > 1 && isMiddleSpacingEnabled()) {
                // Example with flags 0x1 and a new section at index 0 ahead of others:
                // getPosition(0, 0) is 1, so the range starts at 0 and covers the header and the
                // space after it; for index 1 or later the range starts at the space before the
                // header.
                this.notifyItemRangeInserted(getPosition(sectionIndex, 0) - (sectionIndex > 0 ? 2 : 1), 2);
            } else {
                this.notifyItemInserted(getPosition(sectionIndex, 0) - 1);
            }
        }
        else {
            this.notifyDataSetChanged();
        }

        // Maps each old section index from the inserted one on to the next index up.
        final HashMap mapping = new HashMap();
        for (int i=sectionIndex; i<m_sections.size()-1; i++)
            mapping.put(i, i+1);
        return mapping;
    }

    abstract public void addAllChildren(int sectionIndex, List items);

    public List getSections() {
        return m_sections;
    }

    public int getSectionIndex(final Object object) {
        return m_sections.indexOf(object);
    }

    /**
     * Returns -1 when the object is not in the section's children.
     */
    public int getChildIndex(int section, Object childObject) {
        List children = (List) m_children.get(section);
        if (children != null) {
            return children.indexOf(childObject);
        }
        return -1;
    }

    public boolean addChild(final Object section, final Object object) {
        return this.addChild(m_sections.indexOf(section), object);
    }

    public boolean addChild(final int sectionIndex, final Object object) {
        // Integer.MAX_VALUE is clamped to the list size by insertChild, which appends.
        return this.insertChild(sectionIndex, Integer.MAX_VALUE, object);
    }

    public boolean insertChild(final int sectionIndex, final int childIndex, final Object object) {
        if (sectionIndex < 0 || sectionIndex >= m_sections.size()) {
            return false;
        }

        final List children = (List) m_children.get(sectionIndex);
        // An index past the end is clamped so the child is appended rather than failing.
        final int index = Math.min(childIndex, children.size());

        children.add(index, object);
        invalidateItemCount();

        // The position is computed after the add, so it points at the new child's row.
        final int position = getPosition(sectionIndex, index);
        if (m_transactional) {
            this.notifyItemInserted(position);
        } else {
            this.notifyDataSetChanged();
        }

        return true;
    }

    /**
     * Out-of-range indices count as 0 children, which lets getItemCount and getPosition call it
     * without checks.
     */
    public int getCount(final int sectionIndex) {
        if (sectionIndex < 0 || sectionIndex >= m_children.size()) {
            return 0;
        }

        return ((List) m_children.get(sectionIndex)).size();
    }

    public boolean removeSection(final Object object) {
        return this.removeSection(m_sections.indexOf(object));
    }

    /**
     * Returns false for an index outside the current sections. The affected range is computed
     * before anything is removed, while getPosition still sees the section.
     */
    public boolean removeSection(final int sectionIndex) {
        int sectionCount = m_sections.size();
        if (sectionIndex < 0 || sectionIndex >= sectionCount) {
            return false;
        }

        int position = getPosition(sectionIndex, 0);
        int offset = position - 1;
        // The range covers the header, the children and, when middle spacing applies, one spacer.
        // Example with flags 0x3 and sections of 2 and 1 children: removing section 0 gives offset
        // 1 and count 4 (positions 1 to 4), removing section 1 gives offset 4 and count 3 (space,
        // header, child).
        int count = getCount(sectionIndex) + 1 + (isMiddleSpacingEnabled() && sectionCount > 1 ? 1 : 0);

        // No middle space follows the last section, so the range starts at the space before its
        // header, and counts it in place of the one after. A section alone has no middle space.
        if (sectionIndex == sectionCount - 1 && sectionCount > 1 && isMiddleSpacingEnabled()) {
            offset = position - 2;
        }

        if (m_sections.remove(sectionIndex) == null) {
            return false;
        }

        m_children.remove(sectionIndex);

        // The header registered at this index is found by a linear search of the values and
        // dropped; then later sections' stored indices move down by one to match the shortened
        // lists.
        if (m_dataToCollapsibleSection.containsValue(sectionIndex)) {
            Object keyToRemove = null;

            for (Iterator it = m_dataToCollapsibleSection.keySet().iterator(); it.hasNext(); ) {
                Object key = it.next();
                Integer value = (Integer) m_dataToCollapsibleSection.get(key);
                if (value != null && value == sectionIndex) {
                    keyToRemove = key;
                    break;
                }
            }

            if (keyToRemove != null) {
                m_dataToCollapsibleSection.remove(keyToRemove);
            }
        }
        m_hiddenChildren.remove(sectionIndex);
        shiftSectionIndices(sectionIndex + 1, -1);

        invalidateItemCount();

        if (m_transactional) {
            this.notifyItemRangeRemoved(offset, count);
        }
        else {
            this.notifyDataSetChanged();
        }

        return true;
    }

    /**
     * Returns false for an invalid section or child index, which includes the -1 from removeChild
     * by object. The position is taken before the remove because afterwards it could be past the
     * section's end.
     */
    public boolean removeChild(final int sectionIndex, final int childIndex) {
        if (sectionIndex < 0 || sectionIndex >= m_children.size()) {
            return false;
        }

        final List children = (List) m_children.get(sectionIndex);

        if (childIndex < 0 || childIndex >= children.size()) {
            return false;
        }

        final int position = getPosition(sectionIndex, childIndex);

        children.remove(childIndex);

        invalidateItemCount();

        if (m_transactional) {
            this.notifyItemRemoved(position);
        } else {
            this.notifyDataSetChanged();
        }

        return true;
    }

    public boolean removeChild(final int sectionIndex, final Object object) {
        if (sectionIndex < 0 || sectionIndex >= m_children.size()) {
            return false;
        }

        final List children = (List) m_children.get(sectionIndex);

        return this.removeChild(sectionIndex, children.indexOf(object));
    }

    /**
     * Out-of-range indices yield null rather than throwing.
     */
    public Object getSectionObject(final int sectionIndex) {
        if (sectionIndex < 0 || sectionIndex >= m_sections.size()) {
            return null;
        }
        return m_sections.get(sectionIndex);
    }

    public Object getChildObject(Coordinates coordinates) {
        return getChildObject(coordinates.section, coordinates.child);
    }

    /**
     * Returns null for an invalid section or child index, including the -1 child of header
     * coordinates.
     */
    public Object getChildObject(final int sectionIndex, final int childIndex) {
        if (sectionIndex < 0 || sectionIndex >= m_children.size()) {
            return null;
        }

        List children = (List) m_children.get(sectionIndex);

        if (childIndex < 0 || childIndex >= children.size()) {
            return null;
        }

        return children.get(childIndex);
    }

    public void setTransactional(final boolean transactional) {
        m_transactional = transactional;
    }

    /**
     * Null coordinates and spacers are always disabled; headers and children defer to the
     * subclass.
     */
    final public boolean isEnabled(final int position) {
        return this.isEnabled(this.getCoordinates(position));
    }

    final public boolean isEnabled(final Coordinates coordinates) {
        if (coordinates == null) {
            return false;
        }
        else if (coordinates.isSpace()) {
            return false;
        }
        else if (coordinates.isSectionHeader()) {
            return isSectionHeaderEnabled(coordinates.section);
        }
        else {
            return isChildEnabled(coordinates.section, coordinates.child);
        }

    }

    public abstract boolean isSectionHeaderEnabled(final int section);

    public abstract boolean isChildEnabled(int section, int child);

    abstract protected SpanSizeLookup createSpanSizeLookup(int spanCount);

    /**
     * Spacers use their position as id; headers and children use their object's hashCode plus
     * getMinimumId. A position that resolves to no coordinates would throw here.
     */
    public long getItemId(final int position) {
        final Coordinates coordinates = this.getCoordinates(position);
        if (coordinates.isSpace()) {
            return position;
        }
        else if (coordinates.isSectionHeader()) {
            return getSectionObject(coordinates.section).hashCode() + getMinimumId();
        }
        else {
            return getChildObject(coordinates).hashCode() + getMinimumId();
        }
    }

    /**
     * Offset added to every header and child id.
     */
    abstract protected long getMinimumId();

    @Override
    public void onListViewSectionClick(Object sData) {

        // The index is the one stored when the section was added or swapped in, moved as sections
        // before it are inserted or removed.
        if (m_dataToCollapsibleSection.containsKey(sData)) {
            int sectionIndex = (Integer) m_dataToCollapsibleSection.get(sData);
            // The lookup goes through toggleSectionHidden, so the stored section must still hold a
            // collapsible header for anything to happen.
            toggleSectionHidden(sectionIndex);
        }
    }


    /**
     * Default no-op click handlers; subclasses override what they need.
     */
    @Override
    public void onItemClicked(Object object, int position) {}

    @Override
    public boolean onItemLongClicked(Object object, int position) {
        return false;
    }

    @Override
    public boolean onListViewSectionLongClick(Object sData) {
        return false;
    }

    /**
     * Stores the span count it was built for so getSpanSizeLookup can reuse it until the count
     * changes; subclasses give the span size of each position.
     */
    public abstract class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        private final int m_totalSpans;

        public SpanSizeLookup(int totalSpans) {
            m_totalSpans = totalSpans;
        }

        public int getTotalSpans() {
            return m_totalSpans;
        }

    }

}
