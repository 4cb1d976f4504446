/*
 * Sectioned list adapter whose section rows and child rows can each be of several classes, and
 * each class gets its own list view type. Callers register every item class first. addSection and
 * addChild then reject unregistered classes, and the view-type methods map an item's runtime class
 * to its number. The items inflate, bind and report enabled state themselves, and the listener
 * from getItemClickListener forwards clicks to the clicked item's onClick. Section and child types
 * draw from one counter, so their numbers never overlap.
 */
package com.valdelor.bungiemobile.experiences.common.views.sectionedlist;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewChildItem;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewItem;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewSectionItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This adapter allows for a ListView with different types of Section items and different types
 * of Child items. All objects used in this Adapter are required to implement the ListViewItem,
 * ListViewSectionItem and ListViewChildItem interfaces respectively.
 */
public class HeterogeneousListViewAdapter extends BaseLoadableSectionedListViewAdapter<ListViewSectionItem, ListViewChildItem> {
    
    private static final String TAG = HeterogeneousListViewAdapter.class.getSimpleName();

    private static final int FIRST_VIEW_TYPE = 3; // 0, 1 and 2 are already quite taken.
    
    /**
     * Keyed by the exact runtime class from getClass. A subclass of a registered class is not
     * covered and needs its own registration.
     */
    private final Map<Class<? extends ListViewSectionItem>, Integer> m_sectionViewTypes = new HashMap<>();
    private final Map<Class<? extends ListViewChildItem>, Integer> m_childViewTypes = new HashMap<>();
    /**
     * One listener instance per adapter. Being a static class, it reads items from the adapter
     * passed into each callback.
     */
    private final ItemClickListener                                m_onClickListener = new ItemClickListener();
    
    private int m_nextViewType = FIRST_VIEW_TYPE;
    /**
     * Hands out 3, 4, 5 and so on in call order across both maps. Registering SectionA, then
     * ChildB, then SectionC gives 3, 4 and 5, so section and child numbers interleave rather than
     * run contiguously.
     */
    private synchronized int getNextViewType() {
        return m_nextViewType++;
    }
    

    
    public HeterogeneousListViewAdapter(Context context, Bundle savedInstanceState) {
        super(context, savedInstanceState);
    }

    /** Registers a new view type with this adapter **/
    @SuppressWarnings("UnusedReturnValue")
    public boolean registerSectionType(Class<? extends ListViewSectionItem> classObj) {
        // A class already present keeps its number, consumes none and makes the call return false.
        // Only a first registration takes the next value.
        if (!m_sectionViewTypes.containsKey(classObj)) {
            m_sectionViewTypes.put(classObj, getNextViewType());
            return true;
        } else {
            return false;
        }
    }

    /** Registers a new view type with this adapter **/
    public boolean registerChildType(Class<? extends ListViewChildItem> classObj) {
        // Same rule as registerSectionType, drawing from the same shared counter.
        if (!m_childViewTypes.containsKey(classObj)) {
            m_childViewTypes.put(classObj, getNextViewType());
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * This method requires that the section object's class implements the ListViewSectionItem
     * interface.
     */
    @Override
    public int addSection(ListViewSectionItem sectionObj) {
        // The class check runs only after the base class accepts the section. A result of -1 is
        // passed back unchecked, and an accepted but unregistered class throws
        // IllegalStateException.
        int sectionPos = super.addSection(sectionObj);
        if (sectionPos > -1) {
            final Class<? extends ListViewSectionItem> classObj = sectionObj.getClass();
            if (!m_sectionViewTypes.containsKey(classObj)) {
                throw new IllegalStateException("Tried to add a Section item of a type that was not registered: " + classObj.getName());
            }
        }
        return sectionPos;
    }

    /**
     * This method requires that the child object's class implements the ListViewChildItem
     * interface.
     */
    @Override
    public boolean addChild(int sectionPos, ListViewChildItem childObj) {
        // As in addSection, the class is checked only when the base add succeeded; false is
        // returned without checking.
        if (super.addChild(sectionPos, childObj)) {
            final Class<? extends ListViewChildItem> classObj = childObj.getClass();
            if (!m_childViewTypes.containsKey(classObj)) {
                throw new IllegalStateException("Tried to add a Child item of a type that was not registered: " + classObj.getName());
            }
            return true;
        } else {
            return false;
        }
    }
    
    @Override
    public void addAllChildren(int sectionPos, List<ListViewChildItem> childList) {
        // This needs to be implemented with type checking
        throw new Error("addAllChildren() Needs to be implemented in " + getClass().getSimpleName());
    }

    @Override
    public int getSectionViewTypeCount() {
        // Counts registered section classes, not the highest number handed out: with sections at 3
        // and 5, this returns 2.
        return m_sectionViewTypes.size();
    }

    /** The view type key depends on the section at this position being the same type. **/
    @Override
    public int getSectionViewType(int sectionPosition) {
        // A missing section and a section of an unregistered class both throw
        // IllegalStateException rather than falling back to a default type.
        final ListViewSectionItem sectionObj = getSectionObject(sectionPosition);
        if (sectionObj == null) {
            throw new IllegalStateException("Section " + sectionPosition + " not found!");
        } else {
            final Class<? extends ListViewSectionItem> classObj = sectionObj.getClass();
            final Integer viewType = m_sectionViewTypes.get(classObj);
            if (viewType == null) {
                throw new IllegalStateException("No section view type found for  (" + sectionPosition + ") of class " + classObj.getName());
            } else {
                return viewType;
            }
        }
    }

    @Override
    public int getLoadableChildViewType(int sectionPosition, int childPosition) {
        // Same lookup as getSectionViewType, made against the child map, and it throws for a
        // missing item or an unregistered class.
        final ListViewChildItem childObj = getChildObject(sectionPosition, childPosition);
        if (childObj == null) {
            throw new IllegalStateException("Section " + sectionPosition + " not found!");
        } else {
            final Class<? extends ListViewChildItem> classObj = childObj.getClass();
            final Integer viewType = m_childViewTypes.get(classObj);
            if (viewType == null) {
                throw new IllegalStateException("No child view type found for  (" + sectionPosition + ", " + childPosition + ") of class " + classObj.getName());
            } else {
                return viewType;
            }
        }
    }
    
    @Override
    public int getLoadableChildViewTypeCount() {
        // Counts registered child classes only, whatever number of section classes share the
        // counter.
        return m_childViewTypes.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getLoadableSectionView(int sectionPosition, View convertView, ViewGroup parent) {
        final ListViewItem sectionObj = getSectionObject(sectionPosition);

        View view;

        // A fresh row is inflated by the item itself and stores the item's holder as its tag. A
        // recycled row is used as it is.
        if (convertView == null) {
            view = sectionObj.getView(getLayoutInflater(), parent);

            // Set up the view holder pattern.
            ListViewSectionItem.ViewHolder holder = sectionObj.createViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
        }

        // Here we use the holder pattern to avoid calling findViewById() unnecessarily.
        ListViewSectionItem.ViewHolder holder = (ListViewSectionItem.ViewHolder) view.getTag();

        // Reuse relies on the recycled row having been built for an item of the same class, since
        // its tag holder is cast and handed to this item. The item fills the row on every call,
        // whether new or recycled.
        sectionObj.populateView(view, holder);

        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getLoadableChildView(int sectionPosition, int childPosition, View convertView, ViewGroup parent) {
        ListViewItem childObj = getChildObject(sectionPosition, childPosition);

        View view;

        // Same inflate-or-reuse and bind steps as getLoadableSectionView, using the child item's
        // holder.
        if (convertView == null) {
            view = childObj.getView(getLayoutInflater(), parent);

            // Set up the view holder pattern.
            ListViewChildItem.ViewHolder holder = childObj.createViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
        }

        // Here we use the holder pattern to avoid calling findViewById() unnecessarily.
        ListViewChildItem.ViewHolder holder = (ListViewChildItem.ViewHolder) view.getTag();

        childObj.populateView(view, holder);

        return view;
    }
    
    @Override
    public boolean isSectionHeaderEnabled(int sectionPosition) {
        final ListViewSectionItem sectionObj = getSectionObject(sectionPosition);
        // Each section item decides whether its header is enabled.
        return sectionObj.isEnabled();
    }
    
    @Override
    public boolean isChildEnabled(int sectionPosition, int childPosition) {
        final int childViewType = getChildViewType(sectionPosition, childPosition);
        // Registered child classes always map to FIRST_VIEW_TYPE or above, so this threshold
        // separates them from any lower type.
        if (childViewType < FIRST_VIEW_TYPE) {
            // View types below the registered ones are handled by the base adapter.
            return super.isChildEnabled(sectionPosition, childPosition);
        } else {
            // Registered child types decide for themselves.
            ListViewChildItem childObj = getChildObject(sectionPosition, childPosition);
            return childObj.isEnabled();
        }
    }
    
    public OnItemClickListener<ListViewSectionItem, ListViewChildItem> getItemClickListener() {
        return m_onClickListener;
    }
    
    /**
     * Looks up items through the adapter passed to each callback. A position with no item logs a
     * warning under TAG instead of throwing.
     */
    private static class ItemClickListener extends OnItemClickListener<ListViewSectionItem, ListViewChildItem> {
        @Override
        public void onSectionItemClick(BaseSectionedListViewAdapter<ListViewSectionItem, ListViewChildItem> parent, View view, int sectionPosition, long id) {
            ListViewSectionItem sectionObj = parent.getSectionObject(sectionPosition);
            if (sectionObj != null) {
                sectionObj.onClick();
            } else {
                Log.w(TAG, "onSectionItemClick :: Could not find section item for ( " + sectionPosition + " )");
            }
        }

        @Override
        public void onChildItemClick(BaseSectionedListViewAdapter<ListViewSectionItem, ListViewChildItem> parent, View view, int sectionPosition, int childPosition, long id) {
            ListViewChildItem childObj = parent.getChildObject(sectionPosition, childPosition);
            if (childObj != null) {
                childObj.onClick();
            } else {
                Log.w(TAG, "onChildItemClick :: Could not find child item for ( " + sectionPosition + ", " + childPosition + " )");
            }
        }
    }
}
