/*
 * Extends BaseSectionedAdapter with per-section load state, kept in a SectionStatus list that
 * addSection, insertSection, removeSection and clear keep index-aligned with the base class's
 * sections. getCount adds one trailing loading row while a section is loading, or a single empty
 * row when it has no children and the empty cell is marked showing. getChildViewType,
 * onCreateSectionedViewHolder, isChildEnabled and getItemId recognise those extra rows. Loading is
 * driven either by a SectionLoadListener, called when the header first binds and when the last row
 * binds while more is expected, or by a LiveDataLoader whose callback feeds setSectionLoading.
 */
package com.valdelor.bungieui.layouts.sectionedadapter;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungienet.platform.LiveDataLoader;
import com.valdelor.bungieui.R;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.EmptySectionViewHolder;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.IViewHolder;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.LoadingViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Base adapter for a list of sections. Each section may show a loading cell
 * while it loads and an empty cell when it has no children.
 */

public abstract class BaseLoadableSectionedAdapter extends BaseSectionedAdapter {

    private static final String TAG = "BaseLoadableSectionedAdapter";

    /**
     * View types for the extra rows; a derived getLoadableChildViewType that returns 1 or 2 would
     * be created and disabled as a loading or empty cell.
     */
    private static final int VIEW_TYPE_LOADING = 1;
    private static final int VIEW_TYPE_EMPTY = 2;

    private static class SectionStatus {
        public SectionStatus(Object section) {
            this.m_section = section;
        }

        public SectionLoadListener m_listener;
        public boolean m_loading;
        /**
         * Starts true, so the listener is asked for more each time the last row binds until
         * setSectionStatus sets it false.
         */
        public boolean m_hasMore = true;
        /**
         * Set once the header has triggered the first load or a child has been inserted, so
         * onBindSectionViewHolder starts the first load at most once.
         */
        public boolean m_loaded;
        /**
         * Whether the empty row is counted by getCount; insertEmptyCell and removeEmptyCell use it
         * so they never notify twice.
         */
        public boolean m_emptyIsShowing = false;
        public String m_emptyText;
        public LiveDataLoader loader;

        public final Object m_section;
    }

    public interface SectionLoadListener {
        void loadSection(BaseLoadableSectionedAdapter adapter, int section);

        boolean isLoading(BaseLoadableSectionedAdapter adapter, int section);
    }

    public BaseLoadableSectionedAdapter(Context context) {
        m_context = context;
        m_sectionStatus = new ArrayList<>();
        m_inflater = LayoutInflater.from(m_context);
    }

    public Context getContext() {
        return m_context;
    }

    /**
     * Like the other per-section setters and getters here, an out-of-range section changes nothing
     * and returns false.
     */
    public boolean setSectionListener(int section, SectionLoadListener listener) {
        if ((0 <= section) && (section < m_sectionStatus.size())) {
            m_sectionStatus.get(section).m_listener = listener;
            return true;
        }
        return false;
    }

    public boolean getShowEmptyCell(int section) {
        if ((0 <= section) && (section < m_sectionStatus.size())) {
            SectionStatus status = m_sectionStatus.get(section);
            // The empty cell is enabled only by non-empty text; null or an empty string turns it
            // off.
            return !TextUtils.isEmpty(status.m_emptyText);
        }
        return false;
    }

    public boolean isSectionLoading(int section) {
        if ((0 <= section) && (section < m_sectionStatus.size()))
        {
            SectionStatus status = m_sectionStatus.get(section);
            return status.m_loading;
        }

        return false;
    }

    public boolean setSectionLoading(int section, boolean loading) {
        // Calls from any other thread return false and change no state.
        if (Looper.myLooper() != Looper.getMainLooper())
            return false;

        if ((0 <= section) && (section < m_sectionStatus.size())) {
            SectionStatus status = m_sectionStatus.get(section);

            boolean oldLoading = status.m_loading;
            status.m_loading = loading;

            // first, recalculate the total number of items in the list
            invalidateItemCount();

            // Notifications fire only on a real transition; setting the same value again just
            // recounts.
            if (oldLoading != status.m_loading) {
                // There should be a loading tile and we just found out that we were loading, so insert it
                int position = getPosition(section, numLoadableChildren(section));
                // position is the row of the child slot just past the last real child, where the
                // loading tile sits.
                if (status.m_loading) {

                    // If there are no items then remove the empty tile
                    if (shouldShowEmptyCell(section)) {
                        // m_transactional chooses fine-grained insert and remove notifications;
                        // otherwise the whole list is refreshed.
                        if (m_transactional) {
                            notifyItemRemoved(position);
                        } else {
                            notifyDataSetChanged();
                        }
                    }
                    // insert the loading tile
                    if (m_transactional) {
                        notifyItemInserted(position);
                    } else {
                        notifyDataSetChanged();
                    }
                } else {
                    // We were loading, but not any more, remove the loading tile
                    if (m_transactional) {
                        notifyItemRemoved(position);
                    } else {
                        notifyDataSetChanged();
                    }
                    // When loading ends with no children and empty text set, the empty cell takes
                    // the loading tile's position.
                    if (shouldShowEmptyCell(section)) {
                        status.m_emptyIsShowing = true;
                        // The recount must come before notifyItemInserted so getCount already
                        // includes the empty row.
                        invalidateItemCount();
                        if (m_transactional) {
                            notifyItemInserted(position);
                        } else {
                            notifyDataSetChanged();
                        }
                    }
                }
            }

            return true;
        }

        return false;
    }

    private boolean shouldShowEmptyCell(int section) {
        return getShowEmptyCell(section) && numLoadableChildren(section) == 0;
    }

    public boolean setSectionStatus(int section, boolean hasMore) {
        if ((0 <= section) && (section < m_sectionStatus.size())) {
            m_sectionStatus.get(section).m_hasMore = hasMore;
            return true;
        }
        return false;
    }

    public boolean setSectionEmptyText(int section, int resourceId, boolean forceUppercase) {
        String emptyText;
        if (forceUppercase) {
            emptyText = m_context.getString(resourceId).toUpperCase();
        } else {
            emptyText = m_context.getString(resourceId);
        }
        return setSectionEmptyText(section, emptyText);
    }

    public boolean setSectionEmptyText(int section, int resourceId) {
        return setSectionEmptyText(section, resourceId, false);
    }

    public boolean setSectionEmptyText(int section, String emptyText) {
        if ((section >= 0) && (section < m_sectionStatus.size())) {
            SectionStatus status = m_sectionStatus.get(section);
            status.m_emptyText = emptyText;

            // getCount includes the loading tile, so a section that is still loading gets no empty
            // cell here; setSectionLoading(false) adds it later.
            if (getCount(section) == 0) {
                insertEmptyCell(section);
            }

            return true;
        }
        return false;
    }

    @Override
    public int addSection(Object obj) {
        int index = super.addSection(obj);
        // only track a status when the base class accepted the section
        if (index > -1) {
            m_sectionStatus.add(new SectionStatus(obj));
        }
        return index;
    }

    @Override
    public HashMap insertSection(Object childAdapter, int sectionIndex) {
        HashMap result = super.insertSection(childAdapter, sectionIndex);
        // The status is inserted at the same index as the section so later statuses keep matching
        // their sections.
        m_sectionStatus.add(sectionIndex, new SectionStatus(childAdapter));
        return result;
    }

    public int indexOf(Object obj) {
        return getSectionIndex(obj);
    }

    @Override
    public boolean removeSection(int section) {
        boolean removed = super.removeSection(section);
        if (removed) {
            // A status list shorter than the base class's sections is logged rather than thrown
            // on.
            if ((section < 0) || (section >= m_sectionStatus.size())) {

                Logger.d(TAG,
                         "missing section status: " +
                         "sectionIndex = " + section + ", " +
                         "sectionStatus.size() = " + m_sectionStatus.size());
            } else {
                m_sectionStatus.remove(section);
            }
        }
        return removed;
    }

    @Override
    public boolean removeChild(int section, int child) {
        boolean removed = super.removeChild(section, child);
        if (removed) {

            // Did we just remove the last item?
            if (shouldShowEmptyCell(section)) {
                if (!isSectionLoading(section)) {
                    insertEmptyCell(section);
                }
            }

            invalidateItemCount();
        }
        return removed;
    }

    @Override
    public boolean insertChild(int section, int index, Object child) {
        // The bounds check uses the base class's section count, so the status lookup below assumes
        // the two lists have the same size.
        if ((0 <= section) && (section < getSectionCount())) {
            // The empty row is removed first so the child is inserted into a section whose count
            // no longer includes it.
            if (shouldShowEmptyCell(section)) {
                removeEmptyCell(section, index);
            }

            boolean result = super.insertChild(section, index, child);
            SectionStatus status = m_sectionStatus.get(section);
            // Inserting a child counts as loaded, so binding the header later will not start the
            // first load.
            status.m_loaded = true;
            return result;
        } else {
            return false;
        }
    }

    @Override
    public void clear() {
        super.clear();
        m_sectionStatus.clear();
    }

    private void insertEmptyCell(int section) {

        SectionStatus sectionStatus = m_sectionStatus.get(section);
        // Guarded by the flag, so repeated calls notify only once; the row always goes at child
        // slot 0.
        if (!sectionStatus.m_emptyIsShowing) {
            int position = getPosition(section, 0);
            if (m_transactional) {
                notifyItemInserted(position);
            } else {
                notifyDataSetChanged();
            }

            sectionStatus.m_emptyIsShowing = true;
            invalidateItemCount();
        }
    }

    private void removeEmptyCell(int section, int index) {
        SectionStatus sectionStatus = m_sectionStatus.get(section);
        if (sectionStatus.m_emptyIsShowing) {
            sectionStatus.m_emptyIsShowing = false;

            invalidateItemCount();

            // The slot is clamped to the real child count; for example inserting at index 5 into a
            // section with no children notifies at slot 0.
            int position = getPosition(section, Math.min(index, numLoadableChildren(section)));
            if (m_transactional) {
                notifyItemRemoved(position);
            } else {
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public final int getChildViewType(int section, int index) {
        boolean showEmptyCell = getShowEmptyCell(section);

        SectionStatus sectionStatus = m_sectionStatus.get(section);
        int numChildren = super.getCount(section);

        // Example with 3 children: index 3 is the loading tile while loading; otherwise indexes 0
        // to 2 fall through to the derived class.
        if (index == numChildren) {
            // This is a loading tile.
            if (sectionStatus.m_loading) {
                return VIEW_TYPE_LOADING;
            }
        }

        // Example with 0 children and empty text set: index 0 is the loading tile while loading,
        // else the empty cell.
        if (showEmptyCell && numChildren == 0) {
            return VIEW_TYPE_EMPTY;
        } else {
            return getLoadableChildViewType(section, index);
        }
    }

    /**
     * Derived classes return the view type of a loadable child.
     */
    public abstract int getLoadableChildViewType(int section, int index);

    /**
     * Returns the number of loadable children without adding the "loading" or "empty"
     * cell.
     */
    public int numLoadableChildren(int section) {
        return super.getCount(section);
    }

    @Override
    public final int getCount(int section) {
        int count = super.getCount(section);

        // Sections without a status fall back to the base class count.
        if (m_sectionStatus.size() > section) {
            SectionStatus status = m_sectionStatus.get(section);

            // Loading takes precedence: a section with no children and a showing empty cell counts
            // 1, the loading tile, not 2.
            if (status.m_loading) {
                // We are adding an additional "Loading.." tile to the end of the section.
                count++;
            } else if (count == 0 && status.m_emptyIsShowing) {
                // Only the empty cell is shown.
                count = 1;
            }
        }
        return count;
    }

    @Override
    public void onBindSectionViewHolder(IViewHolder holder, int section) {
        // Let the derived class bind the section header.
        onBindLoadableSectionViewHolder(holder, section);

        // Sections are loaded lazily the first time their header is bound.
        SectionStatus status = m_sectionStatus.get(section);
        // m_loaded is set before posting, so rebinding the header does not post a second load; a
        // listener that reports loading leaves it unset so a later bind can retry.
        if (!status.m_loaded) {
            if (status.m_listener != null) {
                if (!status.m_listener.isLoading(this, section)) {
                    status.m_loaded = true;

                    // Posting runs the load after the current bind pass instead of changing the
                    // adapter while it is binding.
                    holder.getRootView().post(() -> status.m_listener.loadSection(this, section));
                }
            }
        }
    }

    @Override
    public void onBindChildViewHolder(IViewHolder holder, int section, int index) {
        SectionStatus status = m_sectionStatus.get(section);
        LiveDataLoader loader = status.loader;

        int count = super.getCount(section);

        // The loading tile is bound with null data; a LiveDataLoader that is loading also
        // qualifies here.
        if (index == count) {
            // This is a loading tile.
            if (status.m_loading || (loader != null && loader.isLoading())) {
                holder.bindView(null, this);
                return;
            }
        }

        // A section with no real children can only be showing the empty cell, which is bound with
        // the empty text.
        if (count > 0) {
            onBindLoadableChildViewHolder(holder, section, index);

            // While loading, getCount includes the tile, so real rows never match this check;
            // paging only starts from the last real row when not loading.
            if (index == getCount(section) - 1) {
                // The listener is tried first, and when it starts a load the return skips the
                // loader.
                if (status.m_hasMore) {
                    if (status.m_listener != null) {
                        if (!status.m_listener.isLoading(this, section)) {
                            holder.getRootView().post(() -> status.m_listener.loadSection(this, section));
                            return;
                        }
                    }
                }
                // A loader with more data fetches its next page once the last row is bound.
                if (loader != null) {
                    if (loader.hasMore()) {
                        holder.getRootView().post(() -> loader.loadNext());
                        return;
                    }
                }
            }
        } else {
            holder.bindView(status.m_emptyText, this);
        }
    }

    public void addLiveDataLoaderToSection(LiveDataLoader loader, int section) {
        if (m_sectionStatus.size() > section) {
            SectionStatus status = m_sectionStatus.get(section);
            status.loader = loader;

            // The loader's loading state is mirrored into setSectionLoading, which adds and
            // removes the loading tile.
            loader.setAdapterLoadingCallBack((isLoading) -> {
                setSectionLoading(section, isLoading);
                return null;
            });
            // The first page is requested as soon as the loader is attached.
            loader.loadNext();
        }
    }

    public void removeLiveDataLoaderFromSection(int section) {
        if (m_sectionStatus.size() > section) {
            SectionStatus status = m_sectionStatus.get(section);
            // Only the reference is cleared; the callback set on the loader in
            // addLiveDataLoaderToSection is not changed here.
            status.loader = null;
        }
    }

    @Nullable
    public LiveDataLoader getLiveDataLoaderForSection(int section) {
        if (m_sectionStatus.size() > section) {
            SectionStatus status = m_sectionStatus.get(section);
            return status.loader;
        }
        return null;
    }

    /**
     * The derived class binds a loadable child view.
     *
     * @param section The section index of the child to bind
     * @param child The child index to bind
     *
     */
    public abstract void onBindLoadableChildViewHolder(IViewHolder holder, int section, int child);

    /**
     * The derived class can override this method to bind a specific section header
     * view.
     *
     * @param section The section index to bind.
     *
     */
    public abstract void onBindLoadableSectionViewHolder(IViewHolder sectionHolder, int section);

    @Override
    public IViewHolder onCreateSectionedViewHolder(ViewGroup parent, int viewType) {
        // Loading and empty cells come from this adapter's layouts; every other view type goes to
        // the derived class.
        switch (viewType) {
            case VIEW_TYPE_LOADING: {
                View v = m_inflater.inflate(getLoadingItemLayoutId(), parent, false);
                return new LoadingViewHolder(v);
            }
            case VIEW_TYPE_EMPTY: {
                View v = m_inflater.inflate(getEmptyItemLayoutId(), parent, false);
                return new EmptySectionViewHolder(v);
            }

            default: {
                return onCreateLoadableViewHolder(parent, viewType);
            }
        }
    }

    /**
     * Returns the layout resource used for the loading cell.
     * <p/>
     * By default, this adapter shows the common_loading_list_item layout.
     */
    public final int getLoadingItemLayoutId() {
        return m_loadingCellLayoutId;
    }

    /**
     * Returns the layout resource used for the empty cell.
     * <p/>
     * By default, this adapter shows the common_empty_list_item layout.
     */
    public final int getEmptyItemLayoutId() {
        return m_emptyCellLayoutId;
    }

    /**
     * Sets the layout resource used for the empty cell.
     */
    public void setEmptyItemLayoutId(int emptyLayout) {
        m_emptyCellLayoutId = emptyLayout;
    }

    /**
     * The derived class must return a {@link IViewHolder} for the given
     * viewType
     *
     */
    public abstract IViewHolder onCreateLoadableViewHolder(ViewGroup parent, int viewType);

    @Override
    public boolean isChildEnabled(int section, int child) {
        int viewType = getChildViewType(section, child);

        // Loading and empty rows report as disabled; every real child is enabled.
        switch (viewType) {
            case VIEW_TYPE_EMPTY:
            case VIEW_TYPE_LOADING:
                return false;
            default:
                return true;
        }
    }

    @Override
    public long getItemId(int position) {
        long item;
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_LOADING: {
                // Example: section 3 gives loading id 1003 and empty id 10003; the two ranges stay
                // apart for sections below 9000.
                item = getCoordinates(position).section + 1000;
                break;
            }
            case VIEW_TYPE_EMPTY: {
                item = getCoordinates(position).section + 10000;
                break;
            }
            default: {
                item = super.getItemId(position);
                break;
            }
        }
        return item;
    }

    @Override
    protected long getMinimumId() {
        // Sits above every id produced for loading and empty rows for sections below 10000.
        return 20000L;
    }

    /**
     * Per-section loading state for this adapter.
     */
    private final List<SectionStatus> m_sectionStatus;
    protected Context m_context;
    protected LayoutInflater m_inflater;

    /**
     * The loading layout can only be read, while setEmptyItemLayoutId can replace the empty
     * layout.
     */
    private int m_loadingCellLayoutId = R.layout.common_loading_list_item;
    private int m_emptyCellLayoutId = R.layout.common_empty_list_item;
}
