/*
 * Shows one Eververse item with its identity row and, when metadata is given, its videos and
 * images. The item hash and the optional metadata travel in the arguments and are injected into
 * fields. Those fields feed a single loader, which fills the model. onCreate builds the adapter
 * once and ties the loader's loading state to an empty section, and onViewCreated only attaches
 * that adapter. Each accepted update clears the adapter, rebuilds its rows from the model and sets
 * the action bar title.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.metaitem;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.AdapterSectionLoadingComponent;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.experiences.vendors.eververse.metaitem.listitem.VendorsEververseMetaItemIdentityListItem;
import com.valdelor.bungiemobile.experiences.vendors.eververse.utilities.VendorsEververseUtilities;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.metadata.BnetDestinyItemMetadata;
import com.f2prateek.dart.InjectExtra;

public class VendorsEververseMetaItemFragment extends ComponentFragment<VendorsEververseMetaItemFragmentModel> {
    /**
     * The only automatic loader, since getNumAutomaticLoaders returns 1. The same index is used to
     * register the loading section and to acknowledge updates in updateViews.
     */
    private static final int LOADER_INDEX = 0;

    /**
     * These keys must match the strings the extra injector reads, or the required hash lookup
     * throws.
     */
    private static final String ARG_ITEM_HASH = "ITEM_HASH";
    private static final String ARG_ITEM_META_DATA = "ITEM_META_DATA";

    @BindView(R.id.EVERVERSE_META_ITEM_RECYCLER_VIEW) RecyclerView m_recyclerView;

    private HeterogeneousAdapter m_adapter;
    @InjectExtra(ARG_ITEM_HASH) Long m_itemHash;
    @Nullable @InjectExtra(ARG_ITEM_META_DATA) BnetDestinyItemMetadata m_metaData;

    /**
     * The metadata is put into the arguments only when it is non-null. Without it the injector
     * finds no extra and m_metaData stays null, so the screen shows just the identity row.
     */
    public static VendorsEververseMetaItemFragment newInstance(long itemHash, @Nullable BnetDestinyItemMetadata metadata) {
        Bundle args = new Bundle();
        args.putLong(ARG_ITEM_HASH,  itemHash);
        if (null != metadata) {
            args.putSerializable(ARG_ITEM_META_DATA, metadata);
        }

        VendorsEververseMetaItemFragment fragment = new VendorsEververseMetaItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Context context = getActivity();

        // Created per fragment instance rather than per view, so a recreated view reattaches the
        // same adapter in onViewCreated.
        m_adapter = new HeterogeneousAdapter(context, R.dimen.tab_text_padding, HeterogeneousAdapter.SECTION_SPACING_NONE);
        int nEmptySectionId = m_adapter.addSection(new EmptySectionHeaderItem());

        AdapterSectionLoadingComponent<VendorsEververseMetaItemFragmentModel> asl = new AdapterSectionLoadingComponent<>(m_adapter);
        addComponent(asl);
        // Loader 0's loading state is shown in this empty section until its first update arrives.
        asl.registerLoaderToSection(LOADER_INDEX, nEmptySectionId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        m_recyclerView.setAdapter(m_adapter);
    }

    @Override
    protected void updateViews(Context context, VendorsEververseMetaItemFragmentModel model, int loaderIndex) {
        super.updateViews(context, model, loaderIndex);

        // the source definition is optional, but we need to at least have the item definition
        BnetDestinyInventoryItemDefinition itemDefinition = model.itemDefinition;
        // The short-circuit means ackLoader is not consulted when the definition is missing. In
        // either case the adapter keeps its current rows and the title is not set.
        if (null == itemDefinition || !ackLoader(LOADER_INDEX, loaderIndex)) { return; }

        // Clearing first keeps repeated updates from stacking duplicate sections and rows.
        m_adapter.clear();
        final int sectionId = m_adapter.addSection(new EmptySectionHeaderItem());
        if (model.identityModel != null) {
            m_adapter.addChild(sectionId, new VendorsEververseMetaItemIdentityListItem(model.identityModel, m_imageRequester));
        }
        // Videos and images come only from the injected metadata, not from the model.
        if (m_metaData != null) {
            VendorsEververseUtilities.addVideos(m_metaData, context, m_adapter);
            VendorsEververseUtilities.addImages(m_metaData, context, m_adapter, m_imageRequester);
        }

        setActionBarTitle(itemDefinition.itemName);
    }

    @Override
    protected TorrinoLoader<VendorsEververseMetaItemFragmentModel> getLocalLoader(Context context, int loaderIndex, boolean reload) {
        // m_itemHash is unboxed to long here; the injector has already thrown if the extra was
        // missing.
        return new VendorsEververseMetaItemLoader(context, m_itemHash, m_metaData);
    }

    @Override protected int getNumAutomaticLoaders() { return 1; }
    @Override protected int getLayoutResourceId() { return R.layout.fragment_vendors_eververse_meta_item; }
    @Override public VendorsEververseMetaItemFragmentModel createModel() { return new VendorsEververseMetaItemFragmentModel(); }
}
