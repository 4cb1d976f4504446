/*
 * Drives the vendor details sliding drawer on the tower map. It fills a sectioned list with a
 * vendor's description, item groups and empty placeholders, and shows the vendor's portrait, name
 * and time until the vendor refreshes. The host calls the lifecycle methods in order: onCreate
 * builds the adapter, formatter and receiver; onViewCreated binds views and attaches the adapter;
 * onStart and onStop register and unregister a once-a-minute clock receiver that rewrites the
 * countdown; onDestroyView unbinds views. prePopulate shows a loading placeholder for a vendor,
 * then populate replaces it with full details and makes the drawer visible.
 */
package com.valdelor.bungiemobile.experiences.towermap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.valdelor.bungiemobile.experiences.towermap.listitems.VendorDescriptionListItem;
import com.valdelor.bungiemobile.experiences.towermap.listitems.VendorItemListItem;
import com.valdelor.bungiemobile.experiences.towermap.model.Currency;
import com.valdelor.bungiemobile.experiences.towermap.model.TowerMapModel;
import com.valdelor.bungiemobile.experiences.towermap.model.VendorDescription;
import com.valdelor.bungiemobile.experiences.towermap.model.VendorItem;
import com.valdelor.bungiemobile.experiences.towermap.model.VendorItemGroup;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendor;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorSummaryDefinition;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyVendorUtilities;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Interval;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public class TowerMapVendorDetailsController {
    @InjectView(R.id.TOWERMAP_vendor_drawer)
    SlidingDrawer m_vendorDrawer;

    @InjectView(R.id.TOWERMAP_vendor_list)
    ConfigRecyclerView m_vendorListView;

    @InjectView(R.id.TOWERMAP_vendor_drawer_vendor_portrait)
    LoaderImageView m_vendorPortraitView;

    @InjectView(R.id.TOWERMAP_vendor_drawer_vendor_name)
    TextView m_vendorNameView;

    @InjectView(R.id.TOWERMAP_vendor_drawer_vendor_refresh)
    TextView m_vendorRefreshView;

    /**
     * Sectioned list adapter shared by prePopulate and populate, each of which clears it before
     * rebuilding.
     */
    private HeterogeneousAdapter m_adapter;
    private LayoutInflater       m_layoutInflater;
    private PeriodFormatter      m_periodFormatter;
    /**
     * Keeps the refresh label current while it is registered between onStart and onStop.
     */
    private ClockTickReceiver    m_tickReceiver;
    /**
     * Next vendor refresh time; null means no countdown is shown, as after prePopulate or
     * hideVendorDetailDrawer.
     */
    private DateTime             m_refreshDate;


    public void onCreate(Bundle savedInstanceState, Context context) {
        m_layoutInflater = LayoutInflater.from(context);
        m_periodFormatter = createPeriodFormatter(context);
        m_adapter = new HeterogeneousAdapter(context, R.dimen.default_padding);
        m_adapter.setEmptyItemLayoutId(R.layout.tower_map_empty_list_item);
        m_tickReceiver = new ClockTickReceiver();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Views must be bound before the adapter can be attached to the list view.
        ButterKnife.inject(this, view);

        m_vendorListView.setAdapter(m_adapter);

    }

    public void onStart(Context context) {
        IntentFilter i = new IntentFilter();
        i.addAction(Intent.ACTION_TIME_TICK);
        // ACTION_TIME_TICK reaches only receivers registered in code and fires once a minute,
        // which matches the formatter's minute precision.
        context.registerReceiver(m_tickReceiver, i);
    }

    public void onDestroyView() {
        // After this the bound views are null, which is why isVendorDrawerOpen, closeVendorDrawer
        // and updateVendorRefreshTime check for null.
        ButterKnife.reset(this);
    }

    public void onStop(Context context) {
        // Must pair with onStart, because unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        context.unregisterReceiver(m_tickReceiver);
    }


    public void prePopulate(Context context, TowerMapModel.Vendor vendor, ImageRequester imageRequester) {
        final BnetDestinyVendorDefinition definition = vendor.getDefinition();

        m_adapter.clear();

        int section = m_adapter.addSection(new EmptySectionHeaderItem());
        m_adapter.setSectionEmptyText(section, R.string.TOWERMAP_vendor_no_items);

        // No per-character vendor data exists yet, so the description is built from the definition
        // alone.
        final VendorDescription description = new VendorDescription(definition, null);
        m_adapter.addChild(section, new VendorDescriptionListItem(description));
        m_vendorPortraitView.loadImage(imageRequester, definition.summary.vendorPortrait);
        m_vendorNameView.setText(definition.summary.vendorName);

        // The section stays marked as loading until populate clears the adapter and rebuilds it.
        m_adapter.setSectionLoading(section, true);

        m_adapter.notifyDataSetChanged();

        // Clearing the date hides the refresh label until populate supplies a new one.
        m_refreshDate = null;
        updateVendorRefreshTime(context);
    }

    public void populate(Context context,
                         TowerMapModel.VendorDetails vendorDetails,
                         List<Currency> unionCurrency,
                         final AdapterChildItem.Listener<VendorItem> claimAtTowerClickHandler,
                         final AdapterChildItem.Listener<VendorItem> vendorItemClickHandler,
                         ImageRequester imageRequester
    ) {
        final List<VendorItemGroup> vendorItemGroups = vendorDetails.getVendorItemGroups();
        final TowerMapModel.Vendor vendor = vendorDetails.getVendor();
        final BnetDestinyVendorDefinition definition = vendor.getDefinition();
        final BnetDestinyVendorSummaryDefinition summaryDefinition = definition.summary;
        final BnetDestinyCharacterVendor characterVendorData = vendorDetails.getCharacterVendor();

        m_adapter.clear();

        // Description
        boolean hasDescription = summaryDefinition.vendorDescription != null;
        // Null and empty descriptions both skip the description section.
        if (hasDescription) {
            hasDescription = summaryDefinition.vendorDescription.length() > 0;
        }

        if (hasDescription) {
            final int section = m_adapter.addSection(new EmptySectionHeaderItem());
            m_adapter.setSectionLoading(section, false);

            final VendorDescription description = new VendorDescription(definition, characterVendorData);
            m_adapter.addChild(section, new VendorDescriptionListItem(description));
        }

        // Union Currency
        boolean hasForSale = characterVendorData.saleItemCategories != null;
        if (hasForSale) {
            hasForSale = characterVendorData.saleItemCategories.size() > 0;
        }

        // Adds a section with no children when the vendor has sale categories and union currency
        // entries exist; no currency rows are added to it here.
        if (hasForSale && unionCurrency.size() > 0) {
            final int section = m_adapter.addSection(new EmptySectionHeaderItem());

            m_adapter.setSectionLoading(section, false);
        }

        boolean itemAdded = false;
        // Every group adds its header even when it has no items; itemAdded turns true only once
        // some group has at least one item.
        for (VendorItemGroup vendorItemGroup : vendorItemGroups) {
            final VendorBucketHeader headerItem = new VendorBucketHeader(vendorItemGroup.m_title);
            final int section = m_adapter.addSection(headerItem);

            for (VendorItem vendorItem : vendorItemGroup.m_items) {
                itemAdded = true;

                final VendorItemListItem item = new VendorItemListItem(vendorItem, imageRequester);
                // Items in claim-at-tower groups get the claim handler, and all others get the
                // normal vendor item handler.
                item.setOnClickListener(vendorItemGroup.m_sClaimAtTower ? claimAtTowerClickHandler : vendorItemClickHandler);

                m_adapter.addChild(section, item);
            }
        }

        // For example, two groups with no items yield two bare headers, followed by a section
        // showing the no-items text; no groups at all yield only that section.
        if (!itemAdded) {
            final int section = m_adapter.addSection(new EmptySectionHeaderItem());
            m_adapter.setSectionEmptyText(section, R.string.TOWERMAP_vendor_no_items);
        }

        m_adapter.notifyDataSetChanged();

        m_vendorPortraitView.loadImage(imageRequester, definition.summary.vendorPortrait);
        m_vendorNameView.setText(definition.summary.vendorName);

        // The countdown is recomputed from this date on each clock tick.
        m_refreshDate = new DateTime(characterVendorData.nextRefreshDate);
        updateVendorRefreshTime(context);

        // Makes the drawer visible but does not open it; openVendorDetailDrawer does that.
        showVendorDetailDrawer();
    }

    public void close(boolean animated) {
        if (animated) {
            m_vendorDrawer.animateClose();
        } else {
            m_vendorDrawer.close();
        }
    }

    public void showVendorDetailDrawer() {
        m_vendorDrawer.setVisibility(View.VISIBLE);
    }


    public void hideVendorDetailDrawer() {
        m_vendorDrawer.setVisibility(View.GONE);
        // Clearing the date makes the next countdown update hide the refresh label.
        m_refreshDate = null;
    }

    public void openVendorDetailDrawer() {
        // A hidden drawer is never opened, so callers must show it first.
        if (m_vendorDrawer.getVisibility() == View.VISIBLE) {
            m_vendorDrawer.animateOpen();
        }
    }

    private void closeVendorDetailDrawer() {
        if (m_vendorDrawer.getVisibility() == View.VISIBLE) {
            m_vendorDrawer.animateClose();
        }
    }

    public boolean isVendorDrawerOpen() {
        // Reports closed once onDestroyView has unbound the views.
        return (m_vendorDrawer != null) ? m_vendorDrawer.isOpened() : false;
    }

    public void closeVendorDrawer() {
        if (m_vendorDrawer != null) {
            m_vendorDrawer.animateClose();
        }
    }

    private class ClockTickReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                updateVendorRefreshTime(context);
            }
        }
    }

    private void updateVendorRefreshTime(final Context context) {
        // Returns quietly when there is no context or the label is unbound.
        if (context == null || m_vendorRefreshView == null) {
            return;
        }

        if (m_refreshDate != null) {
            // A null interval from timeUntilRefresh hides the label, the same as having no date.
            final Interval refreshInterval = BnetDestinyVendorUtilities.timeUntilRefresh(m_refreshDate);
            final Duration refreshDuration = refreshInterval != null ? refreshInterval.toDuration() : null;

            if (refreshDuration != null) {
                // For example, 2 hours 5 minutes left prints the hours, the hour abbreviation, a
                // space, then the minutes and the minute abbreviation, and the label string wraps
                // that text.
                final String t = m_periodFormatter.print(refreshDuration.toPeriod());
                m_vendorRefreshView.setText(context.getString(R.string.TOWERMAP_vendor_refresh, t));
                m_vendorRefreshView.setVisibility(View.VISIBLE);
            } else {
                m_vendorRefreshView.setText("");
                m_vendorRefreshView.setVisibility(View.GONE);
            }
        } else {
            m_vendorRefreshView.setText("");
            m_vendorRefreshView.setVisibility(View.GONE);
        }
    }

    /**
     * Duration.toPeriod fills only hours and smaller fields, so a 30-hour wait prints as 30 hours
     * rather than days; seconds are never printed.
     */
    private PeriodFormatter createPeriodFormatter(Context context) {
        final PeriodFormatterBuilder builder = new PeriodFormatterBuilder();

        builder.appendHours();
        builder.appendSuffix(context.getString(R.string.TOWERMAP_vendor_refresh_hours_abbreviation));
        builder.appendSeparator(" ");
        builder.appendMinutes();
        builder.appendSuffix(context.getString(R.string.TOWERMAP_vendor_refresh_minutes_abbreviation));

        return builder.toFormatter();
    }
}
