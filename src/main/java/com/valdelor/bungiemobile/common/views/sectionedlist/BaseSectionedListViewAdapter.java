package com.valdelor.bungiemobile.common.views.sectionedlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * A base sectioned list adapter class where derived classes define what each section header and child view looks like.
 */
public abstract class BaseSectionedListViewAdapter extends BaseAdapter {

  /**
   * Parallel lists: m_children at index i holds the child list of section i, and the item count is
   * built from m_children.
   */
  private List m_sections;
  private List m_children;
  /**
   * -1 means the cache is stale and getCount() recomputes it.
   */
  private int  m_cachedItemCount;   //  Used to cache the value of getCount(). Invalidated when adding/deleting sections and children.

  /**
   * Child -1 marks a header. Space entries also have child -1, so isSpace must be tested before
   * isSectionHeader.
   */
  private static class Coordinates {
    final int section;
    final int child;
    final boolean space;

    public Coordinates(int section, boolean space) {
      this.section = section;
      this.child   = -1;
      this.space   = space;
    }

    public Coordinates(int section) {
      this.section = section;
      this.child   = -1;
      this.space   = false;
    }

    public Coordinates(int section, int child) {
      this.section = section;
      this.child = child;
      this.space   = false;
    }

    public boolean isSectionHeader() {
      return child == -1;
    }

    public boolean isSpace() { return this.space; }
  }

  /**
   * Bit 0x01 adds a space row between sections; bit 0x02 adds one at the top and one at the
   * bottom.
   */
  private int m_sectionSpacing = 0;
  private int m_sectionSpacingHeight;

  public BaseSectionedListViewAdapter(List sections, List children) {
    invalidateItemCount();
    m_sections = sections;
    m_children = children;
  }

  public BaseSectionedListViewAdapter() {
    this(new ArrayList(), new ArrayList());
  }


  /**
   * Spaces use view type 0, so a recycled convertView is already a space of the right height.
   */
  private View getSpaceView(View convertView, ViewGroup parent) {
    if(convertView == null) {
      Context context = parent.getContext();
      convertView = new View(context);
      convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, m_sectionSpacingHeight));
    }

    return convertView;
  }

  /**
   * Returns the space, section header or child view for the list position.
   */
  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    final Coordinates co   = getCoordinates(position);
    if(co == null) {
      throw new IllegalStateException(this.getClass().getName() + " :: BaseSectionedListViewAdapter :: getView :: Could not get coordinates for position: " + position);
    } else if(co.isSpace()) {
      return getSpaceView(convertView, parent);
    } else if (co.isSectionHeader()) {
      convertView = getSectionView(co.section, convertView, parent);
      if(convertView == null) {
        throw new IllegalStateException(this.getClass().getName() + " is returning a null view for Section Header: " + co.section);
      }
    } else {
      convertView = getChildView(co.section, co.child, convertView, parent);
      if(convertView == null) {
        throw new IllegalStateException(this.getClass().getName() + " is returning a null view for Child: " + co.child + " in Section: " + co.section);
      }
    }

    return convertView;
  }

  /** {@inheritDoc} */
  @Override
  public final boolean hasStableIds() {
    return true;
  }

  /** {@inheritDoc} */
  @Override
  public final int getViewTypeCount() {
    // Type 0 is reserved for spaces, so section and child types must lie from 1 up to this count
    // minus 1.
    return getSectionViewTypeCount() + getChildViewTypeCount() + 1; // +1 for the Space view type
  }

  public abstract int getSectionViewType(int sectionIndex);

  public abstract int getSectionViewTypeCount();

  public abstract View getSectionView(int sectionIndex, View convertView, ViewGroup parent);

  /** {@inheritDoc} */
  @Override
  public final Object getItem(int position) {
    Coordinates coords = getCoordinates(position);
    if (coords == null) {
      return null;
    } else {
      if (coords.isSectionHeader()) {
        return getSectionObject(coords.section);
      } else {
        return getChildObject(coords.section, coords.child);
      }
    }
  }

  /** {@inheritDoc} */
  @Override
  public final long getItemId(int position) {
    // Example: section 2, child 5 gives 0x20005 = 131077. Ids stay distinct only while child
    // indexes fit in 16 bits.
    Coordinates coords = getCoordinates(position);
    return (coords.section << 16) | (coords.child);
  }

  /** {@inheritDoc} */
  @Override
  public final int getItemViewType(int position) {

    Coordinates coords = getCoordinates(position);

    if (coords != null) {
      if(coords.isSpace()) {
        return 0;
      } else if (coords.isSectionHeader()) {
        return getSectionViewType(coords.section);
      } else {
        return getChildViewType(coords.section, coords.child);
      }
    } else {
      // -1 is the platform value that tells the list not to recycle this item.
      return -1;
    }
  }

  public abstract int getChildViewType(int sectionIndex, int childIndex);

  public abstract int getChildViewTypeCount();

  /** {@inheritDoc} */
  @Override
  public final int getCount() {

    // getCount(i) is overridable and subclasses add loading and empty cells, so any change to
    // those states must invalidate the cache. Example: sections with 3 and 0 children and both
    // spacing bits set give 2 + 3 + 2 + 1 = 8.
    if (m_cachedItemCount == -1) {
      int itemCount = 0;

      for(int i=0; i < m_children.size(); i++) {
        //  Add 1 for the section header.
        itemCount += 1 + getCount(i);
      }

      if(m_sectionSpacing != 0) {
        if((m_sectionSpacing & 0x02) == 0x02) {
          itemCount += 2;  // At the top and at the bottom
        }

        if((m_sectionSpacing & 0x01) == 0x01) {
          itemCount += (m_sections.size()-1);  // Between sections
        }
      }

      m_cachedItemCount = itemCount;
    }

    return m_cachedItemCount;
  }

  /** {@inheritDoc} */
  @Override
  public final boolean isEnabled(int position) {

    Coordinates coords = getCoordinates(position);

    if (coords != null) {
      if(coords.isSpace()) {
        return false;
      } if (coords.isSectionHeader()) {
        // Headers are disabled unless a subclass overrides isSectionHeaderEnabled.
        return isSectionHeaderEnabled(coords.section);
      } else {
        return isChildEnabled(coords.section, coords.child);
      }
    } else {
      //  Something bad has happened.
      return false;
    }
  }

  public boolean isSectionHeaderEnabled(int sectionIndex) {
    return false;
  }

  public abstract boolean isChildEnabled(int sectionIndex, int childIndex);

  /**
   * Invalidates the item count.
   * Call whenever adding/removing a section and children.
   */
  protected void invalidateItemCount() {
    // Only the cache is cleared; callers must still notify the list themselves.
    m_cachedItemCount = -1;
  }

  /**
   * Get the section header index, and child index based on an item position in the list.
   * @param position The list item array index.
   * @return A coordinate object that represents a section header or a child within a section.
   */
  private Coordinates getCoordinates(int position) {
    // Walks the sections linearly for each call. Example with no spacing, where sections have 2
    // and 1 children: position 0 is header 0, positions 1–2 are its children, 3 is header 1 and 4
    // is its child 0. A position past the end gives null.
    final boolean topBottomSpace  = (m_sectionSpacing & 0x02) == 0x02;
    final boolean innerSectionSpace   = (m_sectionSpacing & 0x01) == 0x01;

    int offset = 0;
    Coordinates coords = null;

    if(topBottomSpace) {
      if(position == 0) {
        coords = new Coordinates(0, true);
      } else if (position == getCount()-1) {
        coords = new Coordinates(m_sections.size()-1, true);
      }
      // With top spacing, every section starts one position later.
      offset = 1;
    }

    if(coords == null) {
      int currentSection = 0;
      Iterator it = m_children.iterator();
      while (it.hasNext()) {
        it.next();
        if (offset == position) {
          coords = new Coordinates(currentSection);
          break;
        }

        // This is the first position after the current section's last child.
        int sectionAndSize = 1 + offset + getCount(currentSection);

        if (position < sectionAndSize) {
          coords = new Coordinates(currentSection, position - (offset + 1));
          break;
        } else if(innerSectionSpace && position < sectionAndSize + 1) {
          coords = new Coordinates(currentSection, true);
          break;
        }

        offset += 1 + getCount(currentSection);
        offset += innerSectionSpace ? 1 : 0;

        currentSection++;
      }
    }

    return coords;
  }

  /**
   *  Removes all children from every section.
   *
   *  Calling clearAllChildren() will invalidate the item count.
   */
  public void clearAllChildren() {
    Iterator it = m_children.iterator();
    while(it.hasNext()) {
      List childList = (List)it.next();
      childList.clear();
    }

    invalidateItemCount();
  }

  /**
   * Adds an object as a section.
   * @param section The section to add.
   * @return The index where the section was added, or -1 if it was not added.
   */
  public int addSection(Object section) {

    int result = -1;

    // The -1 result applies only when the section list rejects the add.
    if(m_sections.add(section)) {
      m_children.add(new ArrayList());
      result = m_sections.size()-1;
    }

    invalidateItemCount();
    return result;
  }

  public int getSectionIndex(Object section) {
    return m_sections.indexOf(section);
  }

  /**
   * Adds all objects as a child of a section.
   * @param sectionIndex The section index in the section list.
   * @param objects The list of objects to add as children of the section.
   */
  public void addAllChildren(int sectionIndex, List objects) {
    // Check that the section index is valid and the list is not null.
    if (sectionIndex < 0 || sectionIndex >= m_sections.size() || objects == null) {
      return;
    }

    List childList = (List)m_children.get(sectionIndex);
    childList.addAll(objects);
    invalidateItemCount();
  }

  /**
   * Inserts an object as the Nth child of the Nth section. If the objectIndex is greater than the size of the section, the object will be added to the end of the section.
   *
   * @param sectionIndex The section that the object will be inserted into.
   * @param objectIndex The object's index within the section.
   * @param object The object to insert.
   * @return
   *   true - If the section was valid.
   *   false - If the section was invalid.
   */
  public boolean insertChild(int sectionIndex, int objectIndex, Object object) {
    // Check that the section index is valid.
    if (sectionIndex < 0 || sectionIndex >= m_sections.size()) {
      return false;
    }

    List childList = (List)m_children.get(sectionIndex);
    // An objectIndex past the end is clamped to append. A negative one is not clamped, and
    // List.add rejects it.
    childList.add(Math.min(objectIndex, childList.size()), object);
    invalidateItemCount();

    return true;
  }

  /**
   * Inserts all objects as the Nth child of the Nth section. If the objectIndex is greater than the size of the section, the object will be added to the end of the section.
   *
   * @param sectionIndex The section that the objects will be inserted into.
   * @param objectIndex The object's starting index within the section.
   * @param objects The objects to insert.
   * @return
   *   true - If the section was valid.
   *   false - If the section was invalid.
   */
  public boolean insertAllChildren(int sectionIndex, int objectIndex, Collection objects) {
    // Check that the section index is valid.
    if (sectionIndex < 0 || sectionIndex >= m_sections.size()) {
      return false;
    }

    List childList = (List)m_children.get(sectionIndex);
    childList.addAll(Math.min(objectIndex, childList.size()), objects);
    invalidateItemCount();

    return true;
  }

  /**
   * @param sectionIndex The section index.
   * @return The number of children the section has.
   */
  public int getCount(int sectionIndex) {

    int result = 0;

    // Returns the raw child count, with no loading or empty cells, and 0 for an invalid index.
    if (sectionIndex < m_children.size() && sectionIndex >= 0) {
      result = ((List)m_children.get(sectionIndex)).size();
    }

    return result;
  }

  public boolean removeChild(int sectionIndex, int objectIndex) {

    if (sectionIndex < 0 || sectionIndex >= m_children.size()) {
      return false;
    }

    List childList = (List)m_children.get(sectionIndex);
    if (objectIndex < 0 || objectIndex >= childList.size()) {
      return false;
    }
    else {
      childList.remove(objectIndex);
      invalidateItemCount();
      return true;
    }
  }

  /**
   * @param sectionIndex The section index.
   * @return
   *   The section object at the sectionIndex.
   *   Null if the sectionIndex is invalid.
   */
  public Object getSectionObject(int sectionIndex) {
    // Check that the section index is valid.
    if (sectionIndex < 0 || sectionIndex >= m_sections.size()) {
      return null;
    }

    return m_sections.get(sectionIndex);
  }

  public Object getChildObject(int sectionIndex, int objectIndex) {
    // Check that the section index is valid.
    if (sectionIndex < 0 || sectionIndex >= m_children.size()) {
      return null;
    }

    List childList = (List)m_children.get(sectionIndex);
    if (objectIndex < 0 || objectIndex >= childList.size()) {
      return null;
    }

    return childList.get(objectIndex);
  }

  /**
   * Returns a view for the child of a section.
   */
  public abstract View getChildView(int sectionIndex, int childIndex, View convertView, ViewGroup parent);
}
