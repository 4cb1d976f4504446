package com.valdelor.bungiemobile.common.views.sectionedlist;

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
import java.util.Iterator;
import java.util.List;

/**
 * A base adapter class that has an empty and loading cells associated with each section. The loadable cell is displayed at the end of the list, and if no children exist, it is the only cell
 * shown, excluding the section header.
 *
 * Each section has two states, loading (i.e. section cell display loading), and hasMore, which indicates that when the end of the list is reached, the adapter should ask the listener to load more.
 */

public abstract class BaseLoadableSectionedListViewAdapter extends BaseSectionedListViewAdapter {
  /**
   * Per-section state, kept at the same index as the section in the base adapter; it is appended
   * only in addSection, so the two lists stay aligned.
   */
  private static class SectionStatus {
    public SectionStatus(Object section) {
      m_section = section;
    }

    public final Object m_section;
    public boolean m_loading;
    public boolean m_loaded; // Has the section been loaded?
    public boolean m_hasMore; // Controls if there is at least one more page of cells to load.

    /**
     * Set nowhere in this class, so the empty cell appears only once a value has been assigned.
     */
    public String m_emptyText; // Tells the adapter to display this text in the empty cell. If null, the empty cell is not displayed.

    public SectionLoadListener m_listener;
  }

  private List m_sectionStatus;

  protected LayoutInflater  m_inflater;
  protected Context         m_context;

  private int               m_loadingCellLayoutId = R.layout.common_loading_list_item;
  private int               m_emptyCellLayoutId   = R.layout.common_empty_list_item;

  /**
   * Flags from a previous saveState call, applied by index as sections are added again in the same
   * order.
   */
  private SavedSectionStatus[] m_savedSectionStatus;

  public BaseLoadableSectionedListViewAdapter(Context context, Bundle savedInstanceState) {
    m_context       = context;
    m_sectionStatus = new ArrayList();
    m_inflater      = LayoutInflater.from(context);

    if(savedInstanceState != null) {
      if(savedInstanceState.containsKey("SAVED_SECTION_STATUS")) {
        Parcelable[] ssArr = savedInstanceState.getParcelableArray("SAVED_SECTION_STATUS");
        // After unparcelling, the stored array may come back as a plain Parcelable[], so its
        // elements are copied into a SavedSectionStatus[].
        if(ssArr != null) {
          m_savedSectionStatus = new SavedSectionStatus[ssArr.length];
          System.arraycopy(ssArr, 0, m_savedSectionStatus, 0, ssArr.length);
        }
      }
    }
  }

  /**
   * Only the three flags survive a save; the empty text and the listener must be set again after a
   * restore.
   */
  private static class SavedSectionStatus implements Parcelable {
    public boolean m_loaded;     // Has the section been loaded?
    public boolean m_loading;    // Is the section currently loading?
    public boolean m_hasMore;    // Controls if there is at least one more page of cells to load.

    public SavedSectionStatus() { }
    private SavedSectionStatus(Parcel in) {
      // Bit 0 is loaded, bit 1 is loading and bit 2 is hasMore, matching writeToParcel; for
      // example, 0x05 means loaded with more pages to fetch.
      byte b = in.readByte();
      m_loaded  = (b & 0x01) == 0x01;
      m_loading = (b & 0x02) == 0x02;
      m_hasMore = (b & 0x04) == 0x04;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // The bit layout must match the Parcel constructor, which reads exactly one byte.
      byte b = 0;
      b |= m_loaded  ? 1 : 0;
      b |= m_loading ? 2 : 0;
      b |= m_hasMore ? 4 : 0;
      dest.writeByte(b);
    }

    public static final Parcelable.Creator<SavedSectionStatus> CREATOR = new Parcelable.Creator<SavedSectionStatus>() {
                                                                         public SavedSectionStatus createFromParcel(Parcel in) {
                                                                           return new SavedSectionStatus(in);
                                                                         }

                                                                         public SavedSectionStatus[] newArray(int size) {
                                                                           return new SavedSectionStatus[size];
                                                                         }
                                                                       };
  }

  public Context getContext() {
    return m_context;
  }

  /**
   * Sets a section listener to listen to when a section is loading.
   * @param sectionIndex The section index.
   * @param listener The listener.
   * @return
   *   true - If the section index is valid
   *   false - If the section index is invalid
   */
  public boolean setSectionListener(int sectionIndex, SectionLoadListener listener) {
    if (sectionIndex >= 0 && sectionIndex < m_sectionStatus.size()) {
      SectionStatus status = (SectionStatus)m_sectionStatus.get(sectionIndex);
      status.m_listener = listener;
      return true;
    }

    return false;
  }

  /**
   * Tells whether a section should display an empty cell or not.
   * @param sectionIndex The section index.
   * @return
   *   true - If the empty cell should be displayed (if a section is empty, the empty cell is shown as the only cell inside the section.
   *   If a section has children, it is not displayed).
   *   false - If the empty cell should NOT be displayed.
   */
  public boolean getShowEmptyCells(int sectionIndex) {
    // An out-of-range index counts as "no empty cell" rather than throwing.
    return sectionIndex >= 0 && sectionIndex < m_sectionStatus.size() && ((SectionStatus)m_sectionStatus.get(sectionIndex)).m_emptyText != null;
  }

  /**
   * Tells the section it is currently loading or not. If a section is loading, the loading cell is displayed as the very last item of that section.
   * @param section The section object. This section object needs to be added to the adapter already.
   * @param loading Set to true if the section is currently loading, otherwise false.
   * @return
   *   true - If the section object was added to the adapter.
   *   false - If the section object was not added to the adapter.
   */
  public boolean setSectionLoading(Object section, boolean loading) {
    // getSectionIndex gives -1 for a section that was never added, so this returns false.
    return setSectionLoading(getSectionIndex(section), loading);
  }

  /**
   * Tells the section it is currently loading or not. If a section is loading, the loading cell is displayed as the very last item of that section.
   * @param sectionIndex The section's index. This section index needs to be valid already.
   * @param loading Set to true if the section is currently loading, otherwise false.
   * @return
   *   true - If the section index is valid.
   *   false - If the section index is invalid.
   */
  public boolean setSectionLoading(int sectionIndex, boolean loading) {
    boolean result = false;
    if (sectionIndex >= 0 && sectionIndex < m_sectionStatus.size()) {
      result = true;
      ((SectionStatus)m_sectionStatus.get(sectionIndex)).m_loading = loading;
    }

    // The count is refreshed even for an invalid index, because the loading flag adds or removes a
    // cell.
    invalidateItemCount();
    notifyDataSetChanged();
    return result;
  }


  /**
   * Tells the section if it has more data to load.
   * @param sectionIndex The section's index. This section index needs to be valid already.
   * @param hasMore Set to true if the section has more data to load, otherwise false.
   * @return
   *   true - If the section index is valid.
   *   false - If the section index is invalid.
   */
  public boolean setSectionStatus(int sectionIndex, boolean hasMore) {
    // The count and the list are left unchanged: hasMore adds no cell and is only read when the
    // last child is drawn.
    if (sectionIndex >= 0 && sectionIndex < m_sectionStatus.size()) {
      ((SectionStatus)m_sectionStatus.get(sectionIndex)).m_hasMore = hasMore;
      return true;
    }

    return false;
  }

  /**
   * Adds an object as a section.
   * @param section The section to add.
   * @return The index where the section was added.
   */
  @Override
  public int addSection(Object section) {
    int index = super.addSection(section);

    if (index > -1) {
      m_sectionStatus.add(new SectionStatus(section));

      // We have saved values we want to restore
      if(m_savedSectionStatus != null && index < m_savedSectionStatus.length) {
        SavedSectionStatus saved    = m_savedSectionStatus[index];
        SectionStatus      newState = (SectionStatus)m_sectionStatus.get(index);

        newState.m_loaded  = saved.m_loaded;
        newState.m_loading = saved.m_loading;
        newState.m_hasMore = saved.m_hasMore;

        invalidateItemCount();
        notifyDataSetChanged();
      }
    }

    return index;
  }

  /**
   * Sets all sections to loading false, loaded false and hasMore false.
   */
  public void resetAllSectionStates() {
    // The empty text and the listener are kept. Because m_loaded is now false, the next header
    // draw asks the listener to load the section again.
    Iterator it = m_sectionStatus.iterator();
    while(it.hasNext()) {
      SectionStatus section = (SectionStatus)it.next();
      section.m_loaded  = false;
      section.m_loading = false;
      section.m_hasMore = false;
    }
  }

  public void saveState(Bundle outState) {
    SavedSectionStatus[] sectionStatus = new SavedSectionStatus[m_sectionStatus.size()];

    for(int i = 0; i < m_sectionStatus.size(); i++) {
      SectionStatus      status = (SectionStatus)m_sectionStatus.get(i);
      SavedSectionStatus ss     = new SavedSectionStatus();

      ss.m_loaded  = status.m_loaded;
      ss.m_loading = status.m_loading;
      ss.m_hasMore = status.m_hasMore;

      sectionStatus[i] = ss;
    }

    // The key must match the one read in the constructor.
    outState.putParcelableArray("SAVED_SECTION_STATUS", sectionStatus);
  }

  /** {@inheritDoc} */
  @Override
  public final int getChildViewType(int sectionIndex, int childIndex) {

    // Type 1 is the loading cell and type 2 is the empty cell, so subclass child types must use
    // other values.
    boolean showEmptyCells = getShowEmptyCells(sectionIndex);
    SectionStatus status = ((SectionStatus)m_sectionStatus.get(sectionIndex));
    int count = super.getCount(sectionIndex);

    // The loading cell sits at index count, just after the real children. This check comes first,
    // so an empty section that is still loading shows the spinner rather than the empty cell.
    if (childIndex == count && status.m_loading == true) {
      return 1;
    }
    else {
      if(showEmptyCells && count == 0) {
        return 2;
      }
      return getLoadableChildViewType(sectionIndex, childIndex);
    }
  }

  public abstract int getLoadableChildViewType(int sectionIndex, int childIndex);

  /** {@inheritDoc} */
  @Override
  public final int getChildViewTypeCount() {
    // Two extra types for the loading and empty cells.
    return getLoadableChildViewTypeCount() + 2;
  }

  public abstract int getLoadableChildViewTypeCount();

  /** {@inheritDoc} */
  @Override
  public final int getCount(int sectionIndex) {

    // Examples: 3 children while loading gives 4; 0 children, not loading, with empty text gives
    // 1; 0 children and no empty text gives 0, so only the header shows.
    int result = super.getCount(sectionIndex);
    SectionStatus status = (SectionStatus)m_sectionStatus.get(sectionIndex);

    if(status.m_loading) {
      // If the section is still loading, we add an extra cell to display the loading spinner.
      result++;
    }
    else if(result == 0 && getShowEmptyCells(sectionIndex) && !status.m_loading) {
      // Display the empty list item.
      result++;
    }

    return result;
  }

  /** {@inheritDoc} */
  @Override
  public final View getSectionView(int sectionIndex, View convertView, ViewGroup parent) {

    View view = getLoadableSectionView(sectionIndex, convertView, parent);

    SectionStatus status = (SectionStatus)m_sectionStatus.get(sectionIndex);

    // The first load is triggered when the header is drawn. m_loaded is set before the call, so it
    // fires once. With no listener, or while the listener is busy, the section stays unloaded and
    // is retried on the next header draw.
    if (!status.m_loaded && status.m_listener != null && !status.m_listener.isLoading(this, sectionIndex)) {
      // After returning the view from the derived class, check to see if the section is loaded. If not, we need tell the listener to load the section the first time.
      status.m_loaded = true;
      status.m_listener.loadSection(this, sectionIndex);
    }

    return view;
  }

  public abstract View getLoadableSectionView(int sectionIndex, View convertView, ViewGroup parent);

  /** {@inheritDoc} */
  @Override
  public final View getChildView(int sectionIndex, int childIndex, View convertView, ViewGroup parent) {

    View result          = null;
    SectionStatus status = ((SectionStatus)m_sectionStatus.get(sectionIndex));

    int count  = super.getCount(sectionIndex);

    // While loading, getCount(sectionIndex) is count + 1, so the last real child never matches the
    // test below. This means no further page is requested while the spinner shows.
    if (childIndex == count && status.m_loading) {
      // childIndex == count means that the child index is requesting the loading cell.
      result = recycleView(getLoadingItemLayoutId(), convertView, parent);
    }
    else if (count > 0) {
      result = getLoadableChildView(sectionIndex, childIndex, convertView, parent);

      // m_hasMore is not cleared here, so repeated draws of the last child rely on the listener's
      // isLoading to avoid duplicate requests.
      if (childIndex == getCount(sectionIndex) - 1 && status.m_hasMore) {
        // If we are on the last child and we have more data to load, we check to see if the list is loading, and if not, we call the load function.
        if (status.m_listener != null && !status.m_listener.isLoading(this, sectionIndex)) {
          status.m_listener.loadSection(this, sectionIndex);
        }
      }
    }
    else {
      // This section contains no children, so the empty cell is displayed instead.
      result = recycleView(getEmptyItemLayoutId(), convertView, parent);
      // The empty layout must contain a TextView with id LISTITEM_empty.
      TextView textview = (TextView)result.findViewById(R.id.LISTITEM_empty);
      textview.setText(status.m_emptyText);
    }

    return result;
  }

  /**
   * convertView is reused without checking its layout; this relies on the view type, which makes
   * the list hand back only views of the same type.
   */
  private View recycleView(int layoutId, View convertView, ViewGroup parent) {
    View result = convertView;
    if (result == null) {
      result = m_inflater.inflate(layoutId, parent, false);
    }
    return result;
  }

  public int getLoadingItemLayoutId() {
    return m_loadingCellLayoutId;
  }

  public int getEmptyItemLayoutId() {
    return m_emptyCellLayoutId;
  }

  public abstract View getLoadableChildView(int sectionIndex, int childIndex, View convertView, ViewGroup parent);

  /** {@inheritDoc} */
  @Override
  public boolean isChildEnabled(int sectionIndex, int childIndex) {
    int viewType = getChildViewType(sectionIndex, childIndex);
    // Loading and empty cells cannot be clicked.
    if(viewType == 1 || viewType == 2) {
      return false;
    }

    return true;
  }

  /**
   * A custom interface that will be called when a section needs to load data.
   */
  public interface SectionLoadListener {
    /**
     * Called for a section whenever the section requests the listener to load data.
     * @param sectionIndex The section that requested more data.
     */
    public void loadSection(BaseLoadableSectionedListViewAdapter adapter, int sectionIndex);

    /**
     * Called to check the state of whether a section is currently loading data.
     * @param sectionIndex The section that the adapter would like to know about.
     * @return True if the listener is currently loading data, otherwise false if it is not.
     */
    public boolean isLoading(BaseLoadableSectionedListViewAdapter adapter, int sectionIndex);
  };
}
