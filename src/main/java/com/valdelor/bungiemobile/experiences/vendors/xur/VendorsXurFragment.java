/*
 * Shows one vendor for a character by hosting a VendorDetailsFragment inside a child container.
 * newInstance packs the character id, vendor category and vendor hash into the arguments Bundle
 * under the keys that the @InjectExtra fields read back. The @BindView fields are filled from the
 * layout. Both sets of fields must be in place before onViewCreated, which builds the details
 * fragment from the injected id and hash. Reload and refresh do nothing on this screen.
 */
package com.valdelor.bungiemobile.experiences.vendors.xur;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.InjectedFragment;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.VendorDetailsFragment;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorCategoryDefinition;
import com.f2prateek.dart.InjectExtra;

public class VendorsXurFragment extends InjectedFragment {
    private static final String ARG_DESTINY_CHARACTER_ID = "DESTINY_CHARACTER_ID";
    private static final String ARG_VENDOR_CATEGORY = "DESTINY_VENDOR_SPACE";

    private static final String ARG_XUR_VENDOR_HASH = "ARG_XUR_VENDOR_HASH";

    private static final String FRAGMENT_TAG_DETAILS = "FRAGMENT_TAG_DETAILS";

    @InjectExtra(ARG_DESTINY_CHARACTER_ID)
    DestinyCharacterId m_destinyCharacterId;

    @InjectExtra(ARG_VENDOR_CATEGORY)
    BnetDestinyVendorCategoryDefinition m_vendorCategoryDefinition;

    @InjectExtra(ARG_XUR_VENDOR_HASH)
    Long m_xurVendorHash;

    @BindView(R.id.VendorsXurFragment_backgroundImageView)
    ImageView m_backgroundImageView;

    @BindView(R.id.VendorsXurFragment_detailsView)
    View m_detailsView;


    /**
     * putLong takes a primitive long, so a null xurVendorHash is unboxed and throws
     * NullPointerException.
     */
    public static VendorsXurFragment newInstance(DestinyCharacterId destinyCharacterId, BnetDestinyVendorCategoryDefinition vendorCategory, Long xurVendorHash) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_DESTINY_CHARACTER_ID, destinyCharacterId);
        args.putSerializable(ARG_VENDOR_CATEGORY, vendorCategory);
        args.putLong(ARG_XUR_VENDOR_HASH, xurVendorHash);
        VendorsXurFragment fragment = new VendorsXurFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_vendors_xur_layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // show the details for a vendor
        FragmentManager fmVendors = getChildFragmentManager();
        // The third argument, false, is passed straight through to VendorDetailsFragment.
        VendorDetailsFragment detailsFragment = VendorDetailsFragment.newInstance(m_destinyCharacterId, m_xurVendorHash, false);
        // The container id comes from the bound details view, so the child fragment lands wherever
        // that view sits in the layout.
        int detailsFragmentId = m_detailsView.getId();
        // replace with a fixed tag means a repeated onViewCreated swaps in a fresh details
        // fragment rather than stacking a second one. commitAllowingStateLoss lets the commit
        // proceed even after state is saved, at the cost that the transaction may not survive a
        // restore.
        fmVendors.beginTransaction().replace(detailsFragmentId, detailsFragment, FRAGMENT_TAG_DETAILS).commitAllowingStateLoss();
    }

    @Override
    protected void onReload() {
        // no op
    }

    @Override
    public void onRefresh() {
        // no op
    }
}
