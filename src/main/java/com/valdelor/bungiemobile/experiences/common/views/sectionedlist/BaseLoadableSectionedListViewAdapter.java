package com.valdelor.bungiemobile.experiences.common.views.sectionedlist;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A subclass of {@link BaseSectionedListViewAdapter} that has the concept of sections that can load things.
 * This is used for any {@link android.widget.ListView} that doesn't know how many items it will have when
 * it first initializes, and needs to load additional data.
 *
 */
public abstract class BaseLoadableSectionedListViewAdapter<S, C> extends BaseSectionedListViewAdapter<S, C> {
    /**
     * Bundle key written by saveState and read back in the constructor.
     */
    private static final String ARG_SAVED_SECTION_STATUS = "SAVED_SECTION_STATUS";

    protected static final int VIEW_TYPE_LOADING  = 1;
    protected static final int VIEW_TYPE_EMPTY    = 2;
    protected static final int LOADABLE_VIEW_TYPE_NEXT = 3;

    // Update this if we add any new values to the above types
    private static final int VIEW_TYPE_COUNT = LOADABLE_VIEW_TYPE_NEXT - 1;

    protected Context m_context;
    protected LayoutInflater m_inflater;
    private List<SectionStatus<S, C>> m_sectionStatus;
    private SavedSectionStatus[] m_savedSectionStatus;
    private int m_emptyCellLayoutId = R.layout.section_empty_cell;
    private int m_loadingCellLayoutId = R.layout.section_loading_cell;

    public BaseLoadableSectionedListViewAdapter(final Context context, final Bundle bundle) {
        super();
        m_context = context;
        m_sectionStatus = new ArrayList<SectionStatus<S, C>>();
        m_inflater = LayoutInflater.from(context);

        // Saved flags are not applied here. addSection copies them in by position as sections are
        // re-added. An unparcelled bundle gives a plain Parcelable[], so the elements are copied.
        if (bundle != null && bundle.containsKey(ARG_SAVED_SECTION_STATUS)) {
            final Parcelable[] parcelableArray = bundle.getParcelableArray(ARG_SAVED_SECTION_STATUS);
            if (parcelableArray != null) {
                m_savedSectionStatus = new SavedSectionStatus[parcelableArray.length];
                System.arraycopy(parcelableArray, 0, m_savedSectionStatus, 0, parcelableArray.length);
            }
        }
    }

    public Context getContext() { return m_context; }

    public LayoutInflater getLayoutInflater() { return m_inflater; }

    /**
     * Interface for classes that know how to load data into the {@link BaseLoadableSectionedListViewAdapter} a section at a time
     *
     */
    public interface SectionLoadListener<S, C> {
        /**
         * Should check to see if data is currently being loaded into the adapter. The adapter
         * won't schedule a loading job for the data if this returns true.
         *
         * @param adapter The adapter that we're checking with
         * @param sectionPosition The section position we're checking loading status for
         * @return {@code true} if the data loading is currently in process, {@code false}
         * otherwise.
         */
        boolean isLoading(final BaseLoadableSectionedListViewAdapter<S, C> adapter, final int sectionPosition);

        /**
         * Asks this loading object to start loading data into the specific section/child position.
         * To finish the implementation, just call {@link #setSectionLoading(int, boolean)} with
         * the section position of the data that was loaded.
         *
         * @param adapter The adapter that called us and that will eventually be loaded with the data
         * @param sectionPosition The section that the loader will load data for. Eventually, if
         * successful, the loader should call {@link #setSectionLoading(int, boolean)} to notify
         * the adapter that we're done loading.
         */
        void loadSection(final BaseLoadableSectionedListViewAdapter<S, C> adapter, final int sectionPosition);
    }

    /**
     * Saves loadable adapter specific data for each section. Things like 'does the listener know how to load more items',
     * 'is the section currently loading data', and if the sectsion has loaded data that can be used, instead
     * of having to load it all from scratch again.
     */
    private static class SavedSectionStatus implements Parcelable {

        /**
         * Holds three flags per section and is parcelled as a single byte, one bit per flag.
         */
        public boolean m_loaded;
        public boolean m_loading;
        public boolean m_hasMore;

        /**
         * Each mask must be a distinct bit. A new flag would take 8, and a byte leaves room for up
         * to eight flags.
         */
        private static final int LOADED_MASK   = 1;
        private static final int LOADING_MASK  = 2;
        private static final int HAS_MORE_MASK = 4;

        public SavedSectionStatus() {}

        /**
         * Reads the single byte written by writeToParcel; the two must stay in step.
         */
        private SavedSectionStatus(Parcel in) {
            final byte val = in.readByte();
            m_loaded  = (val & LOADED_MASK)   == LOADED_MASK;
            m_loading = (val & LOADING_MASK)  == LOADING_MASK;
            m_hasMore = (val & HAS_MORE_MASK) == HAS_MORE_MASK;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // For example, loaded and hasMore with no loading gives 1 | 4 = 5.
            byte val = 0;
            if (m_loaded) {
                val |= LOADED_MASK;
            }

            if (m_loading) {
                val |= LOADING_MASK;
            }

            if (m_hasMore) {
                val |= HAS_MORE_MASK;
            }

            dest.writeByte(val);
        }

        public static final Creator<SavedSectionStatus> CREATOR = new Creator<SavedSectionStatus>() {
            @Override
            public SavedSectionStatus createFromParcel(Parcel parcelIn) {
                return new SavedSectionStatus(parcelIn);
            }

            @Override
            public SavedSectionStatus[] newArray(int size) {
                return new SavedSectionStatus[size];
            }
        };
    }

    /**
     * Stores information about the specific section for this sectioned list view adapter
     * instance
     *
     */
    private static class SectionStatus<S, C> {
        /**
         * There is one entry per section, at the same index as the section position. addSection
         * keeps the two lists aligned.
         */
        public SectionLoadListener<S,C> m_listener;
        public final S m_section;
        public boolean m_loading;    // True when the section is loading data
        public boolean m_hasMore;    // True if the section has more data
        public boolean m_loaded;     // When this section has been loaded
        public String m_emptyText;// The strings to use when no child items exist

        public SectionStatus(final S section) {
            m_section = section;
        }
    }

    /**
     * Sets the specified {@link SectionLoadListener} to be used by this adapter when auto-loading
     * children
     *
     * @param sectionPos The section position to set
     * @param listener The listener to set or null for none
     * @return True if the sectionPos was valid, false otherwise
     */
    public boolean setSectionListener(final int sectionPos, final SectionLoadListener<S,C> listener) {
        // Positions outside the added sections are ignored and report false.
        if (sectionPos >= 0 && sectionPos < m_sectionStatus.size()) {
            SectionStatus<S,C> status = m_sectionStatus.get(sectionPos);
            status.m_listener = listener;
            return true;
        }
        return false;
    }

    /**
     * Check whether the given section should be showing an empty cell when it has no children,
     * which is the case when it has an empty text set
     *
     * @param section The section to check
     * @return True if the cells are shown, false otherwise
     */
    public boolean getShowEmptyCells(final int section) {
        if (section >= 0 && section < m_sectionStatus.size()) {
            SectionStatus<S,C> status = m_sectionStatus.get(section);
            // A non-null empty text turns on the empty row when the section has no children.
            return status.m_emptyText != null;
        }
        return false;
    }

    /**
     * Sets whether a section is loading or not. Implementing classes should generally call this
     * to indicate that the section has completed loading. The adapter is refreshed in any case.
     *
     * @param sectionPos The section position to set the loading status for.
     * @param loading Whether the section is loading or not
     * @return {@code true} if the loading value was set, {@code false} if the sectionPos was invalid.
     */
    public boolean setSectionLoading(final int sectionPos, final boolean loading) {
        boolean set = false;
        if (sectionPos >= 0 && sectionPos < m_sectionStatus.size()) {
            SectionStatus<S,C> status = m_sectionStatus.get(sectionPos);
            status.m_loading = loading;
            set = true;
        }

        // The row count is refreshed and the list notified even when the position is invalid.
        invalidateItemCount();

        this.notifyDataSetChanged();

        return set;
    }

    /**
     * Sets whether the listener can load more information for the given section.
     *
     * @param sectionPos The section position to set the status for
     * @param hasMore Whether more items can be loaded for the section
     * @return {@code true} if the value was set, {@code false} if the sectionPos was invalid.
     */
    public boolean setSectionStatus(final int sectionPos, final boolean hasMore) {
        if(sectionPos >= 0 && sectionPos < m_sectionStatus.size()) {
            final SectionStatus<S,C> status = m_sectionStatus.get(sectionPos);
            status.m_hasMore = hasMore;
            return true;
        }
        return false;
    }

    @Override
    public int addSection(final S section) {
        // A status entry is added only for a non-negative position from the base class, so
        // statuses stay indexed like sections.
        int pos = super.addSection(section);
        if(pos > -1) {
            m_sectionStatus.add(new SectionStatus<S, C>(section));

            // Saved state is matched by position alone, so sections must be re-added in the order
            // they had when saveState ran.
            if (m_savedSectionStatus != null && pos < m_savedSectionStatus.length) {
                SavedSectionStatus status = m_savedSectionStatus[pos];

                SectionStatus<S,C> sectionStatus = m_sectionStatus.get(pos);
                sectionStatus.m_loaded  = status.m_loaded;
                sectionStatus.m_loading = status.m_loading;
                sectionStatus.m_hasMore = status.m_hasMore;

                // A restored loading flag adds a loading row, so the cached count and the list
                // must be refreshed.
                invalidateItemCount();
                this.notifyDataSetChanged();
            }
        }
        return pos;
    }

    /**
     * Listeners and empty text are kept. The adapter is not notified here, so callers must refresh
     * the list themselves.
     */
    public void resetAllSectionStates() {
        for (SectionStatus<S, C> status : m_sectionStatus) {
            status.m_loaded = false;
            status.m_loading = false;
            status.m_hasMore = false;
        }
    }

    public void saveState(Bundle outState) {
        // Only the three flags per section are saved. Child data, listeners and empty text are
        // not.
        SavedSectionStatus[] saveStatus = new SavedSectionStatus[m_sectionStatus.size()];
        for (int i=0;i < m_sectionStatus.size(); i++) {
            SectionStatus<S,C> currentStatus = m_sectionStatus.get(i);

            SavedSectionStatus savedStatus = new SavedSectionStatus();
            savedStatus.m_loaded  = currentStatus.m_loaded;
            savedStatus.m_loading = currentStatus.m_loading;
            savedStatus.m_hasMore = currentStatus.m_hasMore;

            saveStatus[i] = savedStatus;
        }
        outState.putParcelableArray(ARG_SAVED_SECTION_STATUS, saveStatus);
    }

    /**
     * Returns the loading or empty view type where needed, otherwise {@code getLoadableChildViewType(sectionPosition, childPosition)}.
     */
    @Override
    public final int getChildViewType(final int sectionPosition, final int childPosition) {
        // sectionPosition must be a valid section, or the status lookup throws
        // IndexOutOfBoundsException.
        final boolean doFakeCell = getShowEmptyCells(sectionPosition);

        final SectionStatus<S, C> status = m_sectionStatus.get(sectionPosition);
        final int numChildItems = super.getCount(sectionPosition);

        final int viewType;
        // The loading row sits one past the last real child. It is checked first, so a loading
        // section with no children shows a loading row, not an empty one.
        if (childPosition == numChildItems && status.m_loading) {
            viewType = VIEW_TYPE_LOADING;
        }
        else if (doFakeCell && numChildItems == 0) {
            viewType = VIEW_TYPE_EMPTY;
        }
        else {
            viewType = getLoadableChildViewType(sectionPosition, childPosition);
        }

        return viewType;
    }

    /**
     * Implements this in order to handle modifying the number of view types in lieu of any super's view types.
     */
    @Override
    public final int getChildViewTypeCount() {
        // Subclass types plus the loading and empty types added by this class.
        return getLoadableChildViewTypeCount() + VIEW_TYPE_COUNT;
    }

    /**
     * Gets how many rows exist within the specified section. This can be count can be modified
     * and expanded if necessary so that the loader will support empty status and/or loading
     * a row.
     */
    @Override
    public final int getCount(final int sectionPos) {
        // For example, 5 children while loading gives 6 rows. 0 children with empty text and no
        // loading gives 1 empty row. 0 children while loading gives 1 loading row.
        int count = super.getCount(sectionPos);

        SectionStatus<S,C> status = m_sectionStatus.get(sectionPos);

        if (status.m_loading) {
            ++count;
        } else {
            if (count == 0 && getShowEmptyCells(sectionPos) && !status.m_loading) {
                ++count;
            }
        }

        return count;
    }

    /**
     * Gets the section view from {@code getLoadableSectionView(sectionPosition, convertView, parent)} and asks the
     * section's listener to load the section if it hasn't been loaded yet.
     */
    @Override
    public final View getSectionView(final int sectionPosition, final View convertView, final ViewGroup parent) {
        View view = getLoadableSectionView(sectionPosition, convertView, parent);

        //Notify the listener that we need the section loaded
        SectionStatus<S, C> status = m_sectionStatus.get(sectionPosition);

        // The first load starts when the section header is first bound. Marking the section loaded
        // before calling the listener means it is only asked once. If the listener reports it is
        // already loading, the flag stays false and the next bind tries again.
        if (!status.m_loaded && status.m_listener != null) {
            if(!status.m_listener.isLoading(this, sectionPosition)) {
                //Indicate that the section has been loaded
                status.m_loaded = true;

                status.m_listener.loadSection(this, sectionPosition);
            }
        }

        return view;
    }

    /**
     * Sets the text of the row that an empty loaded section shows; a section with no text shows no
     * such row.
     */
    public boolean setSectionEmptyText(final int sectionPos, final int resourceId) {
        return setSectionEmptyText(sectionPos, m_context.getString(resourceId));
    }

    public boolean setSectionEmptyText(final int sectionPos, final String text) {
        if (sectionPos >= 0 && sectionPos < m_sectionStatus.size()) {
            m_sectionStatus.get(sectionPos).m_emptyText = text;
            return true;
        }
        return false;
    }

    public void setLoadingItemLayoutId(final int loadingCellLayoutId) {
        m_loadingCellLayoutId = loadingCellLayoutId;
    }

    public void setEmptyItemLayoutId(final int emptyCellLayoutId) {
        m_emptyCellLayoutId = emptyCellLayoutId;
    }

    /**
     * @return returns a resource id for the view that will be used to indicate a loading row
     */
    public int getLoadingItemLayoutId() { return m_loadingCellLayoutId; }

    /**
     * @return returns a resource id for the view that will used to indicate an empty row
     */
    public int getEmptyItemLayoutId() { return m_emptyCellLayoutId; }

    /**
     * Implements this in order to provide create, recycle and bind views.
     */
    @Override
    public final View getChildView(final int sectionPosition, final int childPosition, final View convertView, final ViewGroup parent) {
        final SectionStatus<S, C> status = m_sectionStatus.get(sectionPosition);
        final int numChildItems = super.getCount(sectionPosition);

        final View view;
        // These branches must match the order used in getChildViewType, so the recycled view
        // matches the reported type.
        if (childPosition == numChildItems && status.m_loading) {
            view = recycleView(getLoadingItemLayoutId(), convertView, parent);
        } else if(numChildItems > 0) {
            view = getLoadableChildView(sectionPosition, childPosition, convertView, parent);

            //Try to load the next page if there are more items left
            final int numChildren = getCount(sectionPosition);
            if(childPosition == (numChildren-1) && status.m_hasMore && status.m_listener != null) {
                //Only call once we aren't already loading
                if (!status.m_listener.isLoading(this, sectionPosition)) {
                    status.m_listener.loadSection(this, sectionPosition);
                }
            }
        } else {
            // The empty-row layout must contain a TextView with id list_empty_item, or the setText
            // call fails.
            view = recycleView(getEmptyItemLayoutId(), convertView, parent);

            final TextView text = (TextView)view.findViewById(R.id.list_empty_item);
            text.setText(status.m_emptyText);
        }

        return view;
    }

    /**
     * convertView is reused without checking its layout. This relies on the list handing back only
     * views of the same type.
     */
    private View recycleView(int layoutId, View convertView, ViewGroup parent) {
        if(convertView == null) {
            return m_inflater.inflate(layoutId, parent, false);
        }
        return convertView;
    }

    /**
     * Disables any fake or loading rows
     */
    @Override
    public boolean isChildEnabled(final int sectionPosition, final int childPosition) {
        // Empty and loading rows cannot be selected or clicked.
        final int viewType = getChildViewType(sectionPosition, childPosition);
        switch(viewType) {
            case VIEW_TYPE_EMPTY:
            case VIEW_TYPE_LOADING: {
                return false;
            }
        }
        return true;
    }

    /**
     * Implements this in order to return the number of view types you will use in {@code getLoadableChildView}.
     * {@code getChildViewTypeCount} adds the loading and empty view types to this value.
     */
    public abstract int getLoadableChildViewTypeCount();

    /**
     * Implements this in order to return the view type of a child row that is neither a loading nor an empty row.
     */
    public abstract int getLoadableChildViewType(final int sectionPosition, final int childPosition);

    /**
     * Configures a child view.
     */
    public abstract View getLoadableChildView(final int sectionPosition, final int childPosition, final View convertView, final ViewGroup parent);

    /**
     * Configures a section view.
     */
    public abstract View getLoadableSectionView(final int sectionPosition, final View convertView, final ViewGroup parent);
}
