/*
 * Shows a single special event: title, subtitle, banner and icon, an optional expiry countdown,
 * and a sectioned list of the event vendor's inventory buckets and sale items. newInstance stores
 * the raw event under "EVENT", the generated injector reads it into m_event, and the one automatic
 * loader turns it into a DataSpecialEvent on the model. The adapter is created in onCreate and
 * attached to the bound layout in onViewCreated. updateViews rebuilds all adapter contents from
 * the model on each accepted load.
 */
package com.valdelor.bungiemobile.misc.weeklyresetadvisors.pages.event;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.views.AdvisorsTimeRemainingView;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoComponentFragment;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.DefaultSectionHeaderItem;
import com.valdelor.bungiemobile.experiences.common.views.layouts.LinearAdapterLayout;
import com.valdelor.bungiemobile.experiences.equipment.listitems.InventoryItemIdentityListItem;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryBucket;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.data.DataVendorSaleItem;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.data.DataVendorSaleItemsCategory;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.listitems.VendorDetailsSaleItemListItem;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.misc.weeklyresetadvisors.data.DataSpecialEvent;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorSpecialEvent;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySpecialEventDefinition;
import com.f2prateek.dart.InjectExtra;

import java.util.List;

import org.joda.time.DateTime;

public class WeeklyResetAdvisorsEventFragment extends TorrinoComponentFragment<WeeklyResetAdvisorsEventFragmentModel> {
    /**
     * Index of the only loader, matching getNumAutomaticLoaders returning 1.
     */
    private static final int LOADER_INDEX = 0;

    private static final String ARG_EVENT = "EVENT";

    @InjectExtra(ARG_EVENT)
    BnetDestinyAdvisorSpecialEvent m_event;

    @Bind(R.id.special_event_banner)
    LoaderImageView m_bannerImageView;

    @Bind(R.id.special_event_icon)
    LoaderImageView m_iconImageView;

    @Bind(R.id.special_event_title)
    TextView m_titleTextView;

    @Bind(R.id.special_event_subtitle)
    TextView m_subtitleTextView;

    @Bind(R.id.layout)
    LinearAdapterLayout m_layout;

    @Bind(R.id.advisors_activity_expires)
    AdvisorsTimeRemainingView m_timeRemainingView;

    /**
     * Outlives view recreation because it is made in onCreate. It is reattached to the new layout
     * in onViewCreated.
     */
    private HeterogeneousAdapter m_adapter;

    public static WeeklyResetAdvisorsEventFragment newInstance(BnetDestinyAdvisorSpecialEvent event) {
        Bundle args = new Bundle();
        // putSerializable requires the event to be Serializable, and the injector reads it back
        // under the same key.
        args.putSerializable(ARG_EVENT, event);

        WeeklyResetAdvisorsEventFragment fragment = new WeeklyResetAdvisorsEventFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = getActivity();
        // The saved state is handed to the adapter, and the adapter is given a menu resource for
        // its own use.
        m_adapter = new HeterogeneousAdapter(context, savedInstanceState, R.menu.view_weekly_reset_advisors_page);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreate in the fragment lifecycle, so m_adapter already exists here.
        m_layout.setAdapter(m_adapter);
    }

    @Override
    protected void updateViews(Context context, WeeklyResetAdvisorsEventFragmentModel model, int staleAckMask) {
        super.updateViews(context, model, staleAckMask);

        DataSpecialEvent dataSpecialEvent = model.specialEvent;

        if (dataSpecialEvent != null) {
            if (ackLoader(LOADER_INDEX, staleAckMask)) {
                BnetDestinySpecialEventDefinition definition = dataSpecialEvent.getEventDefinition();
                m_titleTextView.setText(definition.title);
                m_subtitleTextView.setText(definition.subtitle);

                // load the images
                m_bannerImageView.loadImage(m_imageRequester, definition.backgroundImageMobile);
                m_iconImageView.loadImage(m_imageRequester, definition.icon);

                BnetDestinyAdvisorSpecialEvent event = dataSpecialEvent.getSpecialEvent();
                // A null expirationKnown counts as false, so the countdown is shown only for an
                // explicit true.
                boolean isExpirationKnown = Boolean.TRUE.equals(event.expirationKnown);
                DateTime expirationDate = event.expirationDate;
                // Both checks are needed. For example, expirationKnown true with a null date still
                // hides the view, as does a date with expirationKnown false.
                if (isExpirationKnown && expirationDate != null) {
                    m_timeRemainingView.setVisibility(View.VISIBLE);
                    m_timeRemainingView.populate(expirationDate);
                } else {
                    m_timeRemainingView.setVisibility(View.GONE);
                }

                // Clearing first stops a repeated update from appending a second copy of every
                // section.
                m_adapter.clear();

                List<InventoryBucket> inventoryBuckets = dataSpecialEvent.getInventoryBuckets();
                // Buckets are added before sale categories, so their sections come first. Two
                // buckets and one category give sections 0, 1 and 2.
                for (InventoryBucket inventoryBucket : inventoryBuckets) {

                    BnetDestinyInventoryBucketDefinition bucketDefinition = inventoryBucket.getBucketDefinition();
                    String title = bucketDefinition.bucketName;
                    DefaultSectionHeaderItem header = new DefaultSectionHeaderItem(title);
                    int section = m_adapter.addSection(header);
                    // Every section gets the same empty text, covering buckets or categories with
                    // no items.
                    m_adapter.setSectionEmptyText(section, R.string.advisors_pending_drop);

                    for (InventoryItem inventoryItem : inventoryBucket.getInventoryItems()) {
                        // The null second argument is passed through unchanged, and the adapter
                        // owns the created item.
                        InventoryItemIdentityListItem item = new InventoryItemIdentityListItem(inventoryItem, null, m_imageRequester);
                        m_adapter.addChild(section, item);
                    }
                }

                List<DataVendorSaleItemsCategory> saleItemsCategories = dataSpecialEvent.getSaleItemsCategories();
                for (DataVendorSaleItemsCategory saleItemsCategory : saleItemsCategories) {
                    String title = saleItemsCategory.getTitle();
                    DefaultSectionHeaderItem header = new DefaultSectionHeaderItem(title);
                    int section = m_adapter.addSection(header);
                    m_adapter.setSectionEmptyText(section, R.string.advisors_pending_drop);

                    // Each sale item is cast to DataVendorSaleItem before it is wrapped in a list
                    // item.
                    for (DataVendorSaleItem saleItem : (List<DataVendorSaleItem>) saleItemsCategory.getSaleItems()) {
                        VendorDetailsSaleItemListItem item = new VendorDetailsSaleItemListItem<>(saleItem, m_imageRequester);
                        m_adapter.addChild(section, item);
                    }
                }

                // A single notification after all sections and children are added, rather than one
                // per change.
                m_adapter.notifyDataSetChanged();

            }

        }
    }

    @Override
    protected int getLayoutResourceId() {
        // The layout must contain all six views the binder requires.
        return R.layout.view_weekly_reset_advisors_event;
    }

    @Override
    protected WeeklyResetAdvisorsEventFragmentModel createModel() {
        return new WeeklyResetAdvisorsEventFragmentModel();
    }

    @Override
    protected int getNumAutomaticLoaders() {
        return 1;
    }

    @Override
    protected TorrinoLoader<WeeklyResetAdvisorsEventFragmentModel> getLocalLoader(Context context, int forceMask, boolean hasTicket) {
        // A new loader is built from the injected event each time one is requested.
        return new WeeklyResetAdvisorsEventLoader(context, m_event);
    }
}
