/*
 * Shared helpers for the Eververse vendor screens. One opens the detail for a sale item. The other
 * two read item metadata and append a headed section of video or image rows to a heterogeneous
 * adapter. Each add call creates at most one section, so calling the same method twice adds a
 * duplicate section.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.utilities;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.DefaultSectionHeaderItem;
import com.valdelor.bungiemobile.experiences.vendors.eververse.data.meta.DataMetaVendorSaleItem;
import com.valdelor.bungiemobile.experiences.vendors.eververse.item.VendorsEververseItemActivity;
import com.valdelor.bungiemobile.experiences.vendors.eververse.item.VendorsEververseItemFragment;
import com.valdelor.bungiemobile.experiences.vendors.eververse.item.listitem.VendorsEververseItemImageListItem;
import com.valdelor.bungiemobile.experiences.vendors.eververse.item.listitem.VendorsEververseItemVideoListItem;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.platform.codegen.contracts.metadata.BnetDestinyItemMetadata;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;

public class VendorsEververseUtilities {
    public static void showEververseItemDetail(Context context, DataMetaVendorSaleItem data, DestinyCharacterId characterId, long vendorHash, FragmentManager fragmentManager, String fragmentTag) {
        // Tablets show the detail as a dialog fragment using the given manager and tag. Other
        // devices launch a full activity, and the manager and tag go unused.
        if (Utilities.isTablet()) {
            VendorsEververseItemFragment fragment = VendorsEververseItemFragment.newInstance(characterId, data, vendorHash);
            // If newInstance returns null, nothing is shown and the call returns silently.
            if (fragment != null) {
                fragment.showAsDialog(fragmentManager, fragmentTag);
            }
        } else {
            VendorsEververseItemActivity.start(context, characterId, data, vendorHash);
        }
    }

    public static void addVideos(BnetDestinyItemMetadata metadata, Context context, HeterogeneousAdapter adapter) {
        // A null adapter, null metadata, a null list or an empty list adds nothing, not even the
        // header, so no empty section appears.
        if (adapter != null && metadata != null && metadata.videos != null && metadata.videos.size() != 0) {
            DefaultSectionHeaderItem headerItem = new DefaultSectionHeaderItem(context, R.string.Destiny_Title_VendorsEververseDetailVideosSectionTitle);
            // Children must go under the index that addSection returns. Each video string becomes
            // one row in list order; three entries give one header and three rows.
            int sectionIndex = adapter.addSection(headerItem);
            for (String value : metadata.videos) {
                VendorsEververseItemVideoListItem item = new VendorsEververseItemVideoListItem(value);
                adapter.addChild(sectionIndex, item);
            }
        }
    }

    public static void addImages(BnetDestinyItemMetadata metadata, Context context, HeterogeneousAdapter adapter, ImageRequester imageRequester) {
        // Same guards and layout as addVideos, except that each row also receives the image
        // requester so it can load its image.
        if (adapter != null && metadata != null && metadata.images != null && metadata.images.size() != 0) {
            DefaultSectionHeaderItem headerItem = new DefaultSectionHeaderItem(context, R.string.Destiny_Title_VendorsEververseDetailImagesSectionTitle);
            int sectionIndex = adapter.addSection(headerItem);
            for (String value : metadata.images) {
                VendorsEververseItemImageListItem item = new VendorsEververseItemImageListItem(value, imageRequester);
                adapter.addChild(sectionIndex, item);
            }
        }
    }
}
