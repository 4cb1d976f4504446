/*
 * Drives the tower map's vendor list drawer, which lists vendors grouped by map section and
 * reports a tapped vendor to a listener. onCreate must run before onViewCreated. onViewCreated
 * binds the views, attaches the adapter and registers the controller as the drawer's open and
 * close listener, so the title arrow follows the drawer state. populate rebuilds the list and
 * stores the listener that one shared click handler forwards to.
 */
package com.valdelor.bungiemobile.experiences.towermap;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.ConfigRecyclerView;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.experiences.towermap.listitems.VendorBucketHeader;
import com.valdelor.bungiemobile.experiences.towermap.listitems.VendorIdentityListItem;
import com.valdelor.bungiemobile.experiences.towermap.model.TowerMapModel;
import com.valdelor.bungiemobile.imageloader.ImageRequester;

import java.util.List;

public class TowerMapVendorListController implements SlidingDrawer.OnDrawerCloseListener, SlidingDrawer.OnDrawerOpenListener {
    /**
     * Receives the vendor chosen in the list.
     */
    public interface Listener {
        void onVendorListVendorSelected(TowerMapModel.Vendor vendor);
    }

    @InjectView(R.id.TOWERMAP_vendor_map_sections_drawer)
    SlidingDrawer              m_drawer;

    @InjectView(R.id.TOWERMAP_vendor_map_sections_list)
    ConfigRecyclerView         m_listView;

    @InjectView(R.id.TOWERMAP_vendor_list_title_text_view)
    TextView                   m_titleTextView;

    private HeterogeneousAdapter     m_adapter;
    private Listener                 m_listener;
    /**
     * One instance serves every row and reads m_listener at click time, so it follows whichever
     * listener the latest populate supplied.
     */
    private VendorSelectItemListener m_vendorSelectListener = new VendorSelectItemListener();

    public void show() {
        m_drawer.setVisibility(View.VISIBLE);
    }

    public void hide() {
        // Closing before hiding means the drawer is already closed when show makes it visible
        // again.
        m_drawer.close();
        m_drawer.setVisibility(View.GONE);
    }

    public void onCreate(Bundle savedInstanceState, Context context) {
        m_adapter = new HeterogeneousAdapter(context, R.dimen.default_padding);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.inject(this, view);
        m_listView.setAdapter(m_adapter);
        m_drawer.setOnDrawerCloseListener(this);
        m_drawer.setOnDrawerOpenListener(this);
    }

    public void populate(List<TowerMapModel.VendorMapSection> mapSections, ImageRequester imageRequester, Listener listener) {
        // A null listener makes taps on rows do nothing.
        m_listener = listener;
        m_adapter.clear();

        for (final TowerMapModel.VendorMapSection mapSection : mapSections) {
            int section;

            final String mapSectionName = mapSection.getName();
            // Only an exactly empty name gets a header with no title; any other name, null
            // included, becomes a titled bucket header.
            if (!"".equals(mapSectionName)) {
                final VendorBucketHeader vendorBucketHeader = new VendorBucketHeader(mapSectionName);
                section = m_adapter.addSection(vendorBucketHeader);
            } else {
                section = m_adapter.addSection(new EmptySectionHeaderItem());
            }

            final List<TowerMapModel.Vendor> vendors = mapSection.getVendors();
            // A section with no vendors still keeps its header.
            for (TowerMapModel.Vendor vendor : vendors) {
                final VendorIdentityListItem vendorIdentityListItem = new VendorIdentityListItem(vendor, imageRequester);
                vendorIdentityListItem.setOnClickListener(m_vendorSelectListener);
                m_adapter.addChild(section, vendorIdentityListItem);
            }
        }

        m_adapter.notifyDataSetChanged();
    }

    public void onDestroyView() {
        ButterKnife.reset(this);
    }

    @Override
    public void onDrawerClosed() {
        final int sArrowResourceId = R.drawable.grimoire_vendors_arrow_up;
        // A closed drawer shows an up arrow at the right of the title.
        m_titleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, sArrowResourceId, 0);
    }

    @Override
    public void onDrawerOpened() {
        // An open drawer switches the title's right-hand arrow to point down.
        final int sArrowResourceId = R.drawable.grimoire_vendors_arrow_down;
        m_titleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, sArrowResourceId, 0);
    }

    private class VendorSelectItemListener implements AdapterChildItem.Listener<TowerMapModel.Vendor> {
        @Override
        public void onListViewItemClick(TowerMapModel.Vendor data) {
            if (m_listener != null) {
                m_listener.onVendorListVendorSelected(data);
            }
        }

        @Override
        public boolean onListViewItemLongClick(TowerMapModel.Vendor data) {
            // Long presses are not consumed.
            return false;
        }
    }
}
