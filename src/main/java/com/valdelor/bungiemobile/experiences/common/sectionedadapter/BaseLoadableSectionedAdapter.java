package com.valdelor.bungiemobile.experiences.common.sectionedadapter;

import com.valdelor.bungiemobile.R;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.EmptySectionViewHolder;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.IViewHolder;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.LoadingViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A sectioned adapter that helps display and load sections as the user scrolls through the list.
 *
 * In addition to the subclass view types, it adds its own loading and empty cell view types,
 * so subclass view types should start at LOADABLE_VIEW_TYPE_NEXT.
 */
public abstract class BaseLoadableSectionedAdapter<S,C> extends BaseSectionedAdapter<S, C> {

    private static final String TAG = BaseLoadableSectionedAdapter.class.getSimpleName();

    /**
     * SectionLoadListener
     *   implement this listener to get notified to load more data for a section
     */
    public interface SectionLoadListener<S,C> {
        boolean isLoading(BaseLoadableSectionedAdapter<S,C> adapter, int sectionPosition);
        void loadSection(BaseLoadableSectionedAdapter<S,C> adapter, int sectionPosition);
    }

    protected final static int VIEW_TYPE_LOADING = 1;
    protected final static int VIEW_TYPE_EMPTY = 2;

    /**
     * Subclass view types start here so they never clash with the loading (1) and empty (2) types
     * this class handles.
     */
    protected final static int LOADABLE_VIEW_TYPE_NEXT = 3;

    private static final String ARG_SAVED_SECTION_STATUS = "SAVED_SECTION_STATUS";

    protected LayoutInflater m_inflater;
    protected Context m_context;

    private int m_emptyCellLayoutId = R.layout.section_empty_cell;
    private int m_loadingCellLayoutId = R.layout.section_loading_cell;

    public class LoadableSpanSizeLookup extends SpanSizeLookup {
        public LoadableSpanSizeLookup(int totalSpans) {
            super(totalSpans);
        }

        @Override
        public int getSpanSize(int position) {
            int viewType = BaseLoadableSectionedAdapter.this.getItemViewType(position);
            switch (viewType) {
                case VIEW_TYPE_LOADING:
                // The empty cell also spans the full grid width.
                case VIEW_TYPE_EMPTY: {
                    // if our view type is the loading type, we span the entire
                    // width of the grid
                    return getTotalSpans();
                }
                default: {
                    return super.getSpanSize(position);
                }
            }
        }
    };

    /** Load state of a single section */
    private static class SectionStatus<S,C> {
        public SectionStatus(S section) {
            m_section = section;
        }

        // the section
        public final S m_section;
        // if we are currently loading
        public boolean m_loading;
        // we loaded at least once
        public boolean m_loaded;
        // whether or not we have more
        public boolean m_hasMore;
        // the empty text for cell
        public String m_emptyText;
        // our listener
        public SectionLoadListener<S,C> m_listener;
    }

    /** status of all the sections, parallel to the section array */
    private final List<SectionStatus<S,C>> m_sectionStatus;

    /**
     * Section states saveState kept, applied by position as the sections are added again.
     */
    private SavedSectionStatus[] m_savedSectionStatus;

    /**
     * Only the loaded, loading and has-more flags are parcelled; the empty text and listener are
     * not.
     */
    private static class SavedSectionStatus implements Parcelable {
        public boolean m_loaded;
        public boolean m_loading;
        public boolean m_hasMore;

        public SavedSectionStatus() {
        }

        private static final int LOADED_MASK = (1 << 0);
        private static final int LOADING_MASK = (1 << 1);
        private static final int HAS_MORE_MASK = (1 << 2);

        private SavedSectionStatus(Parcel in) {
            byte sectionStatus = in.readByte();

            m_loaded = ((sectionStatus & LOADED_MASK) == LOADED_MASK);
            m_loading = ((sectionStatus & LOADING_MASK) == LOADING_MASK);
            m_hasMore = ((sectionStatus & HAS_MORE_MASK) == HAS_MORE_MASK);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The three flags are packed into bits 0-2 of one byte and must use the same masks as
            // the Parcel constructor. For example, loaded with more gives 1 | 4 = 5.
            byte sectionStatus = 0;
            if (m_loaded) {
                sectionStatus |= LOADED_MASK;
            }
            if (m_loading) {
                sectionStatus |= LOADING_MASK;
            }
            if (m_hasMore) {
                sectionStatus |= HAS_MORE_MASK;
            }

            dest.writeByte(sectionStatus);
        }

        public static final Parcelable.Creator<SavedSectionStatus> CREATOR = new Parcelable.Creator<SavedSectionStatus>()
        {
            @Override
            public SavedSectionStatus createFromParcel(Parcel in)
            {
                return new SavedSectionStatus(in);
            }

            @Override
            public SavedSectionStatus[] newArray(int size)
            {
                return new SavedSectionStatus[size];
            }
        };
    }

    public BaseLoadableSectionedAdapter(Context context) {
        m_context = context;
        m_sectionStatus = new ArrayList<>();
        m_inflater = LayoutInflater.from(context);
    }

    /**
     * Takes back the section states that saveState put in savedInstanceState (may be null).
     */
    public BaseLoadableSectionedAdapter(Context context, Bundle savedInstanceState) {
        this(context);
        if (savedInstanceState != null) {
            Parcelable[] saved = savedInstanceState.getParcelableArray(ARG_SAVED_SECTION_STATUS);
            if (saved != null) {
                m_savedSectionStatus = new SavedSectionStatus[saved.length];
                System.arraycopy(saved, 0, m_savedSectionStatus, 0, saved.length);
            }
        }
    }

    /** Section listener */
    public boolean setSectionListener(int sectionPos, SectionLoadListener listener) {
        // An out-of-range position changes nothing and returns false, as in the other section
        // setters.
        if (sectionPos >= 0 && sectionPos < m_sectionStatus.size()) {
            SectionStatus status = m_sectionStatus.get(sectionPos);
            status.m_listener = listener;
            return true;
        }

        return false;
    }

    /** Whether the section has empty text to show in an empty cell */
    public boolean getShowEmptyCell(int section) {
        boolean getShowEmptyCell = false;
        if (section >= 0 && section < m_sectionStatus.size()) {
            SectionStatus<S, C> status = m_sectionStatus.get(section);
            // Null or empty text means no empty cell is shown for this section.
            getShowEmptyCell = !TextUtils.isEmpty(status.m_emptyText);
        }

        return getShowEmptyCell;
    }

    /** Whether the section is currently loading */
    public boolean isSectionLoading(int sectionPos) {
        if (sectionPos >= 0 && sectionPos < m_sectionStatus.size()) {
            return m_sectionStatus.get(sectionPos).m_loading;
        }
        return false;
    }

    public boolean setSectionLoaded(int sectionPos, boolean loaded) {
        if (sectionPos >= 0 && sectionPos < m_sectionStatus.size()) {
            SectionStatus status = m_sectionStatus.get(sectionPos);
            // Unlike setSectionLoading, this always refreshes, even when the value is unchanged.
            status.m_loaded = loaded;
            invalidateItemCount();
            notifyDataSetChanged();
        }
        else {
            return false;
        }

        return true;
    }

    /** Section loading */
    public boolean setSectionLoading(int sectionPos, boolean loading) {
        if (sectionPos >= 0 && sectionPos < m_sectionStatus.size()) {
            SectionStatus status = m_sectionStatus.get(sectionPos);
            boolean wasLoading = status.m_loading;
            status.m_loading = loading;
            // Notifies only when the flag actually changes, since the loading cell is added or
            // removed only then.
            if (wasLoading != status.m_loading) {
                invalidateItemCount();
                notifyDataSetChanged();
            }
        }
        else {
            return false;
        }

        return true;
    }

    private boolean isShowingEmptyCell(int sectionPos) {
        // True only when the section has empty text and no real children, regardless of the
        // loading flag.
        return getShowEmptyCell(sectionPos) && numLoadableChildren(sectionPos) == 0;
    }

    /** status flag for whether or not the section has more */
    public boolean setSectionStatus(int sectionPos, boolean hasMore) {
        if (sectionPos >= 0 && sectionPos < m_sectionStatus.size()) {
            SectionStatus status = m_sectionStatus.get(sectionPos);
            // Does not refresh the list; the new value only takes effect at the next bind of the
            // last child.
            status.m_hasMore = hasMore;
        }
        else {
            return false;
        }

        return true;
    }

    public boolean setSectionEmptyText(int sectionPos, int resourceId) {
        return setSectionEmptyText(sectionPos, m_context.getString(resourceId));
    }

    public boolean setSectionEmptyText(int sectionPos, String text) {
        if (sectionPos >= 0 && sectionPos < m_sectionStatus.size()) {
            SectionStatus status = m_sectionStatus.get(sectionPos);
            // Does not refresh the list, so a change in whether the empty cell shows appears only
            // after the next data change.
            status.m_emptyText = text;
        }
        else {
            return false;
        }

        return true;
    }

    @Override
    public int addSection(S section) {
        // A status entry is only added when the base adapter accepted the section, so the status
        // list stays parallel to the sections.
        int newSectionPos = super.addSection(section);
        if (newSectionPos > -1) {
            m_sectionStatus.add(new SectionStatus<>(section));
            if (m_savedSectionStatus != null && newSectionPos < m_savedSectionStatus.length) {
                SavedSectionStatus saved = m_savedSectionStatus[newSectionPos];
                SectionStatus<S,C> status = m_sectionStatus.get(newSectionPos);
                status.m_loaded = saved.m_loaded;
                status.m_loading = saved.m_loading;
                status.m_hasMore = saved.m_hasMore;
                invalidateItemCount();
                notifyDataSetChanged();
            }
        }

        return newSectionPos;
    }

    @Override
    public boolean removeSection(int sectionIndex) {
        boolean removed = super.removeSection(sectionIndex);
        if (removed) {
            // A removed section without a status entry means the lists were out of step; the
            // status list is left unchanged and this is only logged.
            if (sectionIndex >= 0 && sectionIndex < m_sectionStatus.size()) {
                m_sectionStatus.remove(sectionIndex);
            }
            else {
                Log.d(TAG, "missing section status: sectionIndex = " + sectionIndex + ", sectionStatus.size() = " + m_sectionStatus.size() );
            }
        }

        return removed;
    }

    @Override
    public boolean removeChild(int sectionPos, int childPos) {
        boolean removed = super.removeChild(sectionPos, childPos);

        if (removed) {
            // The section is now empty and shows its empty cell
            if (isShowingEmptyCell(sectionPos)) {
                if (!isSectionLoading(sectionPos)) {
                    getPosition(sectionPos, 0);
                }
            }
        }

        return removed;
    }

    @Override
    public boolean insertChild(int sectionPos, int insertBefore, C child) {
        boolean inserted;
        // Out-of-range sections are rejected here before anything else is checked.
        if (sectionPos >= 0 && sectionPos < getSectionCount()) {
            // The section currently shows its empty cell
            if (isShowingEmptyCell(sectionPos)) {
                getPosition(sectionPos, Math.min(insertBefore, numLoadableChildren(sectionPos)));
            }

            inserted = super.insertChild(sectionPos, insertBefore, child);
        }
        else {
            inserted = false;
        }

        return inserted;
    }

    @Override
    public void clear() {
        super.clear();

        // Cleared together with the sections so that later addSection calls start both lists at
        // index 0.
        m_sectionStatus.clear();
    }

    /**
     * Resets all the section loads to false.
     */
    public void resetAllSectionStates() {
        // Does not notify, and keeps listeners and empty text. Clearing m_loaded makes the next
        // header bind request the initial load again.
        for (SectionStatus<S, C> section : m_sectionStatus) {
            section.m_loaded = false;
            section.m_loading = false;
            section.m_hasMore = false;
        }
    }

    /**
     * Saves the state of this loadable adapter.
     *
     * @param savedInstanceState The bundle to save this state in.
     */
    public void saveState(Bundle savedInstanceState) {
        // The array index matches the section position, so it lines up with m_sectionStatus.
        SavedSectionStatus[] savedSectionStatus = new SavedSectionStatus[m_sectionStatus.size()];
        for (int i = 0; i < m_sectionStatus.size(); ++i)
        {
            SectionStatus<S, C> currentStatus = m_sectionStatus.get(i);

            SavedSectionStatus savedStatus = new SavedSectionStatus();
            savedStatus.m_loaded = currentStatus.m_loaded;
            savedStatus.m_loading = currentStatus.m_loading;
            savedStatus.m_hasMore = currentStatus.m_hasMore;

            savedSectionStatus[i] = savedStatus;
        }

        savedInstanceState.putParcelableArray(ARG_SAVED_SECTION_STATUS, savedSectionStatus);
    }

    // BINDING METHODS
    @Override
    final public int getChildViewType(int sectionPosition, int childPosition) {
        boolean showEmptyCells = getShowEmptyCell(sectionPosition);
        // Assumes a status entry exists for every section position; addSection and removeSection
        // keep the two lists in step.
        SectionStatus<S,C> status = m_sectionStatus.get(sectionPosition);
        int numChildItems = super.getCount(sectionPosition);

        // The loading check must come before the empty check. Otherwise a section with no children
        // that is loading would show the empty cell instead of the loading cell, and getCount
        // would disagree.
        if (childPosition == numChildItems && status.m_loading) {
            return VIEW_TYPE_LOADING;
        }
        else if (showEmptyCells && numChildItems == 0) {
            return VIEW_TYPE_EMPTY;
        }
        else {
            return getLoadableChildViewType(sectionPosition, childPosition);
        }
    }

    /**
     * Counts only the subclass's children, without the loading or empty cell.
     */
    public int numLoadableChildren(int sectionPos) {
        return super.getCount(sectionPos);
    }

    /**
     * And each section then has cells that are inside each section
     *
     * @param sectionPos section position
     * @return an integer indicating the number of loadable children of the section (including
     * any of the extra view types we have used.
     */
    @Override
    final public int getCount(int sectionPos) {
        // The returned count includes the extra cells. A loading section gets one trailing loading
        // cell at index super.getCount(), and a non-loading section with no children and non-empty
        // empty text gets a single empty cell. For example, 3 children while loading gives 4, and
        // 0 children with empty text gives 1.
        int numChildItems = super.getCount(sectionPos);
        if (m_sectionStatus.size() > sectionPos) {
            SectionStatus<S,C> status = m_sectionStatus.get(sectionPos);
            if (status.m_loading) {
                numChildItems++;
            }
            else if (numChildItems == 0 && getShowEmptyCell(sectionPos)) {
                if (!status.m_loading) {
                    numChildItems = 1;
                }
            }
        }

        return numChildItems;
    }

    @Override
    public void onBindSectionViewHolder(IViewHolder holder, final int sectionPosition) {
        onBindLoadableSectionViewHolder(holder, sectionPosition);

        // If we haven't loaded the initial data then load it
        final SectionStatus<S,C> status = m_sectionStatus.get(sectionPosition);
        // The initial load is triggered when the section header is bound, so a section loads only
        // once it is scrolled into view.
        if (!status.m_loaded && status.m_listener != null) {
            if (!status.m_listener.isLoading(this, sectionPosition)) {
                // Set before posting so that rebinding the header while the load is queued does
                // not queue a second initial load.
                status.m_loaded = true;
                holder.getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        status.m_listener.loadSection(BaseLoadableSectionedAdapter.this, sectionPosition);
                    }
                });
            }
        }
    }


    abstract public void onBindLoadableSectionViewHolder(IViewHolder holder, int sectionPosition);

    @Override
    public void onBindChildViewHolder(IViewHolder holder, final int sectionPosition, int childPosition) {
        SectionStatus<S,C> status = m_sectionStatus.get(sectionPosition);
        int numChildren = super.getCount(sectionPosition);
        if (childPosition == numChildren && status.m_loading) {
            // The loading cell has no data to show.
            holder.bindView(null, this);
        }
        else if (numChildren > 0) {
            onBindLoadableChildViewHolder(holder, sectionPosition, childPosition);
            // When the last child is bound and the section has more, request the next load
            int numLoadableColIndex = getCount(sectionPosition);
            if (childPosition == (numLoadableColIndex - 1) && status.m_hasMore && status.m_listener != null) {
                if (!status.m_listener.isLoading(this, sectionPosition)) {
                    // The post defers loadSection until after this bind. A listener that calls
                    // setSectionLoading would otherwise run notifyDataSetChanged while views are
                    // still being bound.
                    holder.getRootView().post(new Runnable() {
                        @Override
                        public void run() {
                            status.m_listener.loadSection(BaseLoadableSectionedAdapter.this, sectionPosition);
                        }
                    });
                }
            }
        }
        else {
            // We have no children so just set the empty text
            holder.bindView(status.m_emptyText, this);
        }
    }

    @Override
    public IViewHolder onCreateSectionedViewHolder(ViewGroup parent, int viewType) {
        IViewHolder viewHolder;
        switch (viewType) {
            case VIEW_TYPE_LOADING: {
                View view = m_inflater.inflate(getLoadingItemLayoutId(), parent, false);
                viewHolder = new LoadingViewHolder(view);
            } break;

            case VIEW_TYPE_EMPTY: {
                View view = m_inflater.inflate(getEmptyItemLayoutId(), parent, false);
                viewHolder = new EmptySectionViewHolder(view);
            } break;

            default: {
                viewHolder = onCreateLoadableViewHolder(parent, viewType);
            }
        }

        return viewHolder;
    }

    /** Returns the resource ID of the loading item. */
    final public int getLoadingItemLayoutId() {
        return m_loadingCellLayoutId;
    }

    /** Returns the resource ID of the empty loaded item. */
    final public int getEmptyItemLayoutId() {
        return m_emptyCellLayoutId;
    }

    /**
     * Sets the layout ID used for empty loaded sections. Subclasses should call this if they want to modify the
     * appearance of the empty cell.
     * @param emptyCellLayoutId The new empty cell layout ID.
     */
    public void setEmptyItemLayoutId(int emptyCellLayoutId) {
        m_emptyCellLayoutId = emptyCellLayoutId;
    }

    /**
     * Returns the view type of the child at the given position.
     *
     * @param sectionPosition The position of the section.
     * @param childPosition The position of the child.
     * @return The view type of the child, starting at LOADABLE_VIEW_TYPE_NEXT.
     */
    abstract public int getLoadableChildViewType(int sectionPosition, int childPosition);

    /**
     * Returns whether or not the child at the given position is enabled.
     *
     * @param sectionPosition The position of the section.
     * @param childPosition The position of the child.
     * @return Whether or not the child is enabled.
     */
    @Override
    public boolean isChildEnabled(int sectionPosition, int childPosition) {
        int viewType = getChildViewType(sectionPosition, childPosition);
        switch (viewType) {
            // The loading and empty cells cannot be selected.
            case VIEW_TYPE_EMPTY:
            case VIEW_TYPE_LOADING: {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns a loadable view holder for the given view type.
     *
     * @param parent The parent view group.
     * @param viewType The view type of the new View.
     * @return The loadable view holder.
     */
    abstract public IViewHolder onCreateLoadableViewHolder(ViewGroup parent, int viewType);

    /**
     * Binds the given loadable view holder at the given section and position.
     *
     * @param holder The holder to bind.
     * @param sectionPosition The section position the holder represents.
     * @param childPosition The child position the holder represents.
     */
    abstract public void onBindLoadableChildViewHolder(IViewHolder holder, int sectionPosition, int childPosition);

    @Override
    protected SpanSizeLookup createSpanSizeLookup(int totalSpans) {
        return new LoadableSpanSizeLookup(totalSpans);
    }

}
