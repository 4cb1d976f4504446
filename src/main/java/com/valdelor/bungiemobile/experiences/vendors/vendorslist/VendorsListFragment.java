/*
 * Shows a character's vendors for one vendor category as a sectioned list and opens vendor details
 * either in an embedded pane or through the root vendors action handler. Arguments set in
 * newInstance are injected into the two extra fields; onCreate builds the adapter and loading
 * component, and getLocalLoader supplies a vendors loader and a summary loader. When the vendors
 * loader reports, updateViews rebuilds the list and loaderComplete auto-selects the first vendor
 * once per saved-state lifetime. Clicks and that auto-selection both go through selectVendor,
 * which relies on m_actionHandler being set between onAttach and onDetach.
 */
package com.valdelor.bungiemobile.experiences.vendors.vendorslist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.AdapterSectionLoadingComponent;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.DefaultSectionHeaderItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.common.app.RootActionProvider;
import com.valdelor.bungiemobile.experiences.vendors.root.VendorsActionHandler;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.VendorDetailsFragment;
import com.valdelor.bungiemobile.experiences.vendors.vendorslist.data.DataVendor;
import com.valdelor.bungiemobile.experiences.vendors.vendorslist.data.DataVendorSection;
import com.valdelor.bungiemobile.experiences.vendors.vendorslist.listitems.VendorListItem;
import com.valdelor.bungiemobile.experiences.vendors.vendorslist.loaders.VendorsListFragmentSummaryLoader;
import com.valdelor.bungiemobile.experiences.vendors.vendorslist.loaders.VendorsListFragmentVendorsLoader;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorCategoryDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendorSummary;
import com.f2prateek.dart.InjectExtra;

import icepick.State;

import java.util.List;

public class VendorsListFragment extends ComponentFragment<VendorsListFragmentModel>
        implements AdapterChildItem.Listener<DataVendor> {

@InjectExtra(VendorsListFragment.ARG_DESTINY_CHARACTER_ID) DestinyCharacterId m_destinyCharacterId;
@InjectExtra(VendorsListFragment.ARG_VENDOR_CATEGORY) BnetDestinyVendorCategoryDefinition m_vendorCategoryDefinition;

@BindView(R.id.vendors_list_recyclerview) RecyclerView m_recyclerView;

/**
 * Present only in layouts that include a details pane; when null, selectVendor hands off to the
 * action handler instead of embedding details.
 */
@Nullable @BindView(R.id.vendor_details_constraint_layout) View m_detailsView;

private HeterogeneousAdapter m_adapter;

private static final String ARG_DESTINY_CHARACTER_ID = "DESTINY_CHARACTER_ID";
private static final String ARG_VENDOR_CATEGORY = "DESTINY_VENDOR_SPACE";

/**
 * Set once the first vendors result has triggered auto-selection; persisted by Icepick so
 * recreation does not select again.
 */
@State boolean m_firstVendorLoaded;

private Handler m_uiHandler;

private static final int LOADER_INDEX_VENDORS = 0;
private static final int LOADER_INDEX_SUMMARY = 1;

private VendorsActionHandler m_actionHandler;

private static final String FRAGMENT_TAG_DETAILS = "FRAGMENT_TAG_DETAILS";

/**
 * The character id is stored as a Parcelable and the category as a Serializable, under the keys
 * the extra injector later reads back.
 */
public static VendorsListFragment newInstance(DestinyCharacterId destinyCharacterId, BnetDestinyVendorCategoryDefinition vendorCategory) {
    Bundle args = new Bundle();
    args.putParcelable(ARG_DESTINY_CHARACTER_ID, destinyCharacterId);
    args.putSerializable(ARG_VENDOR_CATEGORY, vendorCategory);
    VendorsListFragment fragment = new VendorsListFragment();
    fragment.setArguments(args);
    return fragment;
}

@Override
public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Activities that are not a RootActionProvider leave the handler null, which disables
    // handler-based navigation in selectVendor and loaderComplete.
    if ( activity instanceof RootActionProvider) {
        RootActionProvider rootActivity = (RootActionProvider) activity;
        m_actionHandler = (VendorsActionHandler) rootActivity.getRootActionHandler(NavigationItem.Vendors);
    }
}

@Override
public void onDetach() {
    super.onDetach();
    m_actionHandler = null;
}

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    final Context context = getActivity();

    m_adapter = new HeterogeneousAdapter(context, R.dimen.default_padding);

    // Created here, so posted runnables run on the thread that called onCreate.
    m_uiHandler = new Handler();

    AdapterSectionLoadingComponent<VendorsListFragmentModel> loadingComponent = new AdapterSectionLoadingComponent<>(m_adapter);
    addComponent(loadingComponent);

    // Only the vendors loader is registered with the loading component, tied to section index 0;
    // summary results are not tracked there.
    loadingComponent.registerLoaderToSection(LOADER_INDEX_VENDORS, 0);
}

@Override
protected int getLayoutResourceId() {
    return R.layout.fragment_vendors_list;
}

@Override
public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setPullToRefresh(view);

    m_recyclerView.setAdapter(m_adapter);
}

/**
 * Matches the two loader indices, 0 and 1, that getLocalLoader handles; any other id gets null.
 */
@Override protected int getNumAutomaticLoaders() { return 2; }
@Override
protected TorrinoLoader<VendorsListFragmentModel> getLocalLoader(Context context, int loaderId, boolean forceRefresh) {
    switch (loaderId) {
        case LOADER_INDEX_VENDORS:
            // A missing category hash becomes 0 rather than being unboxed, e.g. categoryHash null
            // gives vendorCategoryHash 0.
            long vendorCategoryHash = m_vendorCategoryDefinition.categoryHash == null ? 0 : m_vendorCategoryDefinition.categoryHash;
            return new VendorsListFragmentVendorsLoader(context, m_destinyCharacterId, vendorCategoryHash, forceRefresh);
        case LOADER_INDEX_SUMMARY:
            return new VendorsListFragmentSummaryLoader(context, m_destinyCharacterId, forceRefresh);
    }
    return null;
}

@Override
protected void updateViews(Context context, VendorsListFragmentModel model, int loaderId) {
    super.updateViews(context, model, loaderId);

    if (ackLoader(LOADER_INDEX_SUMMARY, loaderId)) {
        // summary data is not shown in the list
    }

    if (ackLoader(LOADER_INDEX_VENDORS, loaderId)) {
        // The list is rebuilt from scratch on each vendors result, so a refresh never duplicates
        // rows.
        m_adapter.clear();

        List<DataVendorSection> sections = model.vendorSections.get();
        for (DataVendorSection section : sections) {
            String sectionName = section.getName();
            // addSection returns the new section's index, which addChild needs to attach that
            // section's vendors; e.g. sections with 3 and 0 vendors give two headers and three
            // rows.
            int index = m_adapter.addSection(new DefaultSectionHeaderItem(sectionName));

            List<DataVendor> vendors = section.getVendors();
            for (DataVendor vendor : vendors) {
                VendorListItem item = new VendorListItem(vendor, m_imageRequester);
                // Clicks come back to onListViewItemClick with the row's DataVendor.
                item.setOnClickListener(this);

                m_adapter.addChild(index, item);
            }
        }

        // With no sections at all, a single empty-state header is shown instead of an empty list.
        if ( sections.size() == 0 ) {
            m_adapter.addSection(new EmptySectionHeaderItem());
        }
    }
}


@Override
protected void loaderComplete(Context context, VendorsListFragmentModel model, int id) {
    super.loaderComplete(context, model, id);
    // Runs only on the first vendors completion; later refreshes do not change the selection.
    if (id == LOADER_INDEX_VENDORS && !m_firstVendorLoaded) {
        m_firstVendorLoaded = true;
        final DataVendor data;
        {
            List<DataVendorSection> sections = model.vendorSections.get();
            if(sections.size() > 0 ) {
                DataVendorSection section = sections.get(0);
                if(section != null && section.getVendors().size() > 0) {
                    DataVendor tempData = section.getVendors().get(0);
                    data = tempData;
                } else {
                    data = null;
                }
            } else {
                data = null;
            }
        }

        if (m_actionHandler != null && data != null) {
            // Selection is posted so it runs on a later pass of the handler's thread instead of
            // inside this loader callback.
            m_uiHandler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            // Passing true marks this as automatic, so on a single-pane layout it
                            // does not open the details screen.
                            selectVendor(data, true);
                        }
                    }
            );
        }
    }
}

@Override
public VendorsListFragmentModel createModel() {
    return new VendorsListFragmentModel();
}

@Override
public void onListViewItemClick(DataVendor data) {
    selectVendor(data, false);
}

@Override
public boolean onListViewItemLongClick(DataVendor data) {
    return false;
}

/**
 * Needs a non-null vendorHash and isReady(); with a details pane it replaces that pane's child
 * fragment, otherwise only a user click (populateDetailsIfAvailable false) is forwarded to the
 * action handler.
 */
private void selectVendor(DataVendor data, boolean populateDetailsIfAvailable) {
    BnetDestinyCharacterVendorSummary vendorSummary = data.getVendorSummary();

    if (vendorSummary.vendorHash != null && isReady()) {
        if (m_detailsView != null) {
            FragmentManager fm = getChildFragmentManager();
            VendorDetailsFragment details = VendorDetailsFragment.newInstance(m_destinyCharacterId, data, false);
            if (details != null ) {
                // The fixed tag means each selection replaces the previous details fragment;
                // commitAllowingStateLoss lets the commit go through even after the fragment's
                // state has been saved.
                fm.beginTransaction().replace(m_detailsView.getId(), details, FRAGMENT_TAG_DETAILS).commitAllowingStateLoss();
            }
        } else if(!populateDetailsIfAvailable && m_actionHandler != null) {
            m_actionHandler.showVendorDetails(data);
        }
    }
}
}
