/*
 * Feeds a list of Destiny account briefs to a ViewPager, one page per account, with each page
 * taking 80% of the pager width so that part of the neighbouring page shows. The owner calls
 * populate to hand over the list and a click listener. instantiateItem then inflates and fills
 * each page through ProfileAccountDestinyItemViewHolder and records the page view's position in a
 * map. One shared click handler looks the tapped view up in that map and reports its index to the
 * listener. Because getItemPosition returns POSITION_NONE, every populate makes the pager rebuild
 * all of its pages.
 */
package com.valdelor.bungiemobile.experiences.profile.account.adapter;

import android.content.Context;
import android.support.v4.util.SimpleArrayMap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyAccountBrief;

import java.util.List;

public class ProfileAccountDestinyAdapter extends PagerAdapter {

    public interface Listener {
        void handleProfileAccountDestinyClick(int index);
    }

    /**
     * Fraction of the pager's width given to each page; 0.8 leaves a fifth of the width for the
     * neighbouring page.
     */
    private static final float PAGE_FRACTION = 0.8f;

    // Data
    private List<BnetDestinyAccountBrief> m_destinyAccountBriefs;

    // Map a view to its position (so we know what was clicked)
    private SimpleArrayMap<View, Integer> m_viewToIndex;

    // Objects
    private LayoutInflater m_layoutInflater;

    // Listeners
    private OnClickListener m_onClickListener;
    /**
     * Null until populate is called, and while it is null clicks on pages are ignored.
     */
    private Listener m_listener;

    // Constructor
    public ProfileAccountDestinyAdapter(Context context) {
        m_layoutInflater = LayoutInflater.from(context);
        m_viewToIndex = new SimpleArrayMap<>();
        // One click handler instance is shared by every page and tells pages apart through
        // m_viewToIndex.
        m_onClickListener = new OnClickListener();
    }

    // Functions

    public void populate(List<BnetDestinyAccountBrief> destinyAccountBriefs, Listener listener) {
        m_destinyAccountBriefs = destinyAccountBriefs;
        m_listener = listener;
        // Makes the pager query getCount again. Because getItemPosition returns POSITION_NONE, the
        // pager also destroys and re-creates the pages it already holds.
        notifyDataSetChanged();
    }

    /**
     * Return the width that each page should take up.
     * @param position
     * @return
     */
    @Override
    public float getPageWidth(int position) {
        return PAGE_FRACTION;
    }

    @Override
    public int getCount() {
        // Zero before populate is called, or after it is given null, so the pager creates no
        // pages.
        return m_destinyAccountBriefs == null ? 0 : m_destinyAccountBriefs.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reports every existing page as gone, so each data change rebuilds all pages instead of
        // reusing them.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated without being attached, so it is added to the container explicitly
        // below.
        View view = ProfileAccountDestinyItemViewHolder.inflateDefaultView(m_layoutInflater, container);
        BnetDestinyAccountBrief destinyAccountBrief = m_destinyAccountBriefs.get(position);

        ProfileAccountDestinyItemViewHolder viewHolder = new ProfileAccountDestinyItemViewHolder(view);
        viewHolder.populate(destinyAccountBrief);

        view.setOnClickListener(m_onClickListener);

        container.addView(view);

        // Records the page's position for the click handler, keyed by the view instance itself.
        m_viewToIndex.put(view, position);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view as its key object, so an identity comparison is
        // enough.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Keys from instantiateItem are always views, so this check only guards the cast.
        if (object instanceof View) {
            View view = (View) object;
            container.removeView(view);
        }
    }

    // Listens for clicks on the default view
    private class OnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            if (m_listener != null) {
                // Looks up the index that instantiateItem recorded for the clicked page view.
                int itemPosition = m_viewToIndex.get(v);
                if (itemPosition != ListView.INVALID_POSITION) {
                    // Marks the tapped page as selected before the listener is notified.
                    v.setSelected(true);
                    m_listener.handleProfileAccountDestinyClick(itemPosition);
                }
            }
        }
    }
}
