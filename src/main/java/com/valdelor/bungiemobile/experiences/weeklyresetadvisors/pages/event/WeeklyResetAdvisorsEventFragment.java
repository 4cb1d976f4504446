/*
 * Shows one special event on the weekly reset advisors screen: title, subtitle, banner, icon, an
 * optional countdown, and sectioned lists of inventory buckets and vendor sale items. newInstance
 * stores the event under the EVENT argument, which is read back into m_event, and getLocalLoader
 * hands it to WeeklyResetAdvisorsEventLoader, which fills the model's specialEvent. The adapter is
 * created in onCreate and attached in onViewCreated, so it exists before any redraw. Each time
 * loader 0 reports, updateViews redraws every view from the model and rebuilds all list sections
 * from scratch.
 */
package com.valdelor.bungiemobile.experiences.weeklyresetadvisors.pages.event;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.views.AdvisorsTimeRemainingView;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.DefaultSectionHeaderItem;
import com.valdelor.bungiemobile.experiences.common.views.layouts.LinearAdapterLayout;
import com.valdelor.bungiemobile.experiences.equipment.listitems.InventoryItemIdentityListItem;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryBucket;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.data.DataVendorSaleItem;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.data.DataVendorSaleItemsCategory;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.listitems.VendorDetailsSaleItemListItem;
import com.valdelor.bungiemobile.experiences.weeklyresetadvisors.data.DataSpecialEvent;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorSpecialEvent;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySpecialEventDefinition;
import com.f2prateek.dart.InjectExtra;

import java.util.List;

import org.joda.time.DateTime;

/**
 * Weekly reset - event pane
 */
public class WeeklyResetAdvisorsEventFragment extends ComponentFragment<WeeklyResetAdvisorsEventFragmentModel> {

    private static final String ARG_EVENT = "EVENT";
    /**
     * Index of the only loader declared by getNumAutomaticLoaders, and updateViews redraws only
     * for this index.
     */
    private static final int LOADER_INDEX = 0;

    @BindView(R.id.advisors_weekly_reset_event_imageview_banner)           LoaderImageView          m_bannerImageView;
    @BindView(R.id.advisors_weekly_reset_event_imageview_icon)             LoaderImageView          m_iconImageView;
    @BindView(R.id.advisors_weekly_reset_event_textview_event_title)       TextView                 m_titleTextView;
    @BindView(R.id.advisors_weekly_reset_event_textview_event_subtitle)    TextView                 m_subtitleTextView;
    @BindView(R.id.advisors_weekly_reset_event_linearadapterlayout_list)   LinearAdapterLayout      m_layout;
    @BindView(R.id.advisors_weekly_reset_event_advisorsTimeRemainingView)  AdvisorsTimeRemainingView m_timeRemainingView;

    /**
     * getLocalLoader passes this to the loader, so it must already be injected when the loader is
     * created.
     */
    @InjectExtra(ARG_EVENT) BnetDestinyAdvisorSpecialEvent m_event;

    /**
     * One adapter for the fragment's lifetime: updateViews clears and refills it rather than
     * replacing it.
     */
    private HeterogeneousAdapter m_adapter;

    /**
     * Putting the event in the arguments bundle lets it survive recreation of the fragment.
     */
    public static WeeklyResetAdvisorsEventFragment newInstance(BnetDestinyAdvisorSpecialEvent event) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_EVENT, event);

        final WeeklyResetAdvisorsEventFragment fragment = new WeeklyResetAdvisorsEventFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Context context = getActivity();
        // Made here rather than in onViewCreated, so the same adapter outlives recreation of the
        // views.
        m_adapter = new HeterogeneousAdapter(context, R.dimen.default_padding);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // Bound views exist only from this point, so the adapter is attached here and not in
        // onCreate.
        m_layout.setAdapter(m_adapter);
    }

    @Override
    protected void updateViews(final Context context, final WeeklyResetAdvisorsEventFragmentModel model, final int loaderIndex) {
        super.updateViews(context, model, loaderIndex);

        // Returns early, leaving the views unchanged, until the loader has filled specialEvent.
        final DataSpecialEvent specialEvent = model.specialEvent;
        if (specialEvent == null) {
            return;
        }

        // The views are filled only when ackLoader accepts loaderIndex for LOADER_INDEX.
        if (ackLoader(LOADER_INDEX, loaderIndex)) {
            final BnetDestinySpecialEventDefinition eventDefinition = specialEvent.getEventDefinition();
            m_titleTextView.setText(eventDefinition.title);
            m_subtitleTextView.setText(eventDefinition.subtitle);
            m_bannerImageView.loadImage(m_imageRequester, eventDefinition.backgroundImageMobile);
            m_iconImageView.loadImage(m_imageRequester, eventDefinition.icon);

            final BnetDestinyAdvisorSpecialEvent bnetSpecialEvent = specialEvent.getSpecialEvent();
            // Boolean.TRUE.equals treats a null expirationKnown as false instead of failing on
            // unboxing.
            boolean knownExpiration = Boolean.TRUE.equals(bnetSpecialEvent.expirationKnown);
            final DateTime expirationDate = bnetSpecialEvent.expirationDate;
            // Both checks must pass: for example, expirationKnown true with a null date hides the
            // countdown with GONE, which also frees its space.
            if (knownExpiration && expirationDate != null) {
                m_timeRemainingView.setVisibility(View.VISIBLE);
                m_timeRemainingView.populate(expirationDate);
            } else {
                m_timeRemainingView.setVisibility(View.GONE);
            }

            // Clearing first makes repeated results rebuild the list rather than append duplicate
            // sections.
            m_adapter.clear();

            // Add all inventory buckets
            {
                final List<InventoryBucket> inventoryBuckets = specialEvent.getInventoryBuckets();
                for (final InventoryBucket inventoryBucket : inventoryBuckets) {
                    final BnetDestinyInventoryBucketDefinition bucketDefinition = inventoryBucket.getBucketDefinition();

                    final DefaultSectionHeaderItem headerItem = new DefaultSectionHeaderItem(bucketDefinition.bucketName);
                    // addSection returns the new section's index, which is used for its empty text
                    // and its children, so a bucket with no items still gets a header and
                    // state_no_items.
                    final int section = m_adapter.addSection(headerItem);
                    m_adapter.setSectionEmptyText(section, R.string.state_no_items);

                    for (final InventoryItem inventoryItem : inventoryBucket.getInventoryItems()) {
                        final InventoryItemIdentityListItem listItem = new InventoryItemIdentityListItem(inventoryItem, null, m_imageRequester);
                        m_adapter.addChild(section, listItem);
                    }
                }
            }

            // Add all vendor items
            {
                // Vendor sections are added after every bucket section, so they always appear
                // below them.
                final List<DataVendorSaleItemsCategory> categories = specialEvent.getSaleItemsCategories();
                for (final DataVendorSaleItemsCategory category : categories) {
                    final DefaultSectionHeaderItem headerItem = new DefaultSectionHeaderItem(category.getTitle());
                    final int section = m_adapter.addSection(headerItem);
                    m_adapter.setSectionEmptyText(section, R.string.state_no_items);

                    // The unchecked cast assumes the category's sale items are DataVendorSaleItem
                    // instances.
                    for (final DataVendorSaleItem vendorSaleItem : (List<DataVendorSaleItem>) category.getSaleItems()) {
                        final VendorDetailsSaleItemListItem<DataVendorSaleItem> listItem = new VendorDetailsSaleItemListItem<>(vendorSaleItem, m_imageRequester);
                        m_adapter.addChild(section, listItem);
                    }
                }
            }

            // One notification after every section is added redraws the whole rebuilt list at
            // once.
            m_adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected TorrinoLoader<WeeklyResetAdvisorsEventFragmentModel> getLocalLoader(final Context context, final int index, final boolean recreate) {
        // Creates a new loader on each call, bound to the injected event; index and recreate go
        // unused because there is only one loader.
        return new WeeklyResetAdvisorsEventLoader(context, m_event);
    }

    @Override
    protected int getNumAutomaticLoaders() {
        // One automatic loader, index 0, matching LOADER_INDEX.
        return 1;
    }

    @Override
    public WeeklyResetAdvisorsEventFragmentModel createModel() {
        // specialEvent starts null until the loader fills it.
        return new WeeklyResetAdvisorsEventFragmentModel();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.advisors_weekly_reset_event;
    }
}
