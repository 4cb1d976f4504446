/*
 * Fills a vendor header with the vendor's name, portrait and a subtitle that tells how long until
 * the vendor's stock refreshes. populate reads the summary definition and the character vendor
 * from the details object. createRefreshText turns the next refresh date into a remaining-time
 * string and puts it into a string template. Null data gives a null title and subtitle and a null
 * image path.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.data.DataVendorDetails;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorSummaryDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendor;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyVendorUtilities;

public class VendorsEververseIdentityViewHolder extends ItemViewHolder {

    @BindView(R.id.VENDORS_DETAIL_IDENTITY_PORTRAIT)
    LoaderImageView m_portraitImageView;
    @BindView(R.id.VENDORS_DETAIL_IDENTITY_TITLE)
    TextView m_titleTextView;
    @BindView(R.id.VENDORS_DETAIL_IDENTITY_SUBTITLE)
    TextView m_subtitleTextView;


    public VendorsEververseIdentityViewHolder(final View view) {
        super(view);
    }

    public void populate(final DataVendorDetails data, final ImageRequester imageRequester) {
        String title = null;
        String imagePath = null;
        String subtitle = null;

        if (data != null) {
            final BnetDestinyVendorSummaryDefinition definition = data.getSummaryDefinition();

            title = definition.vendorName;
            imagePath = definition.vendorPortrait;

            // The holder has no Context of its own, so it borrows the title view's Context for
            // resource lookups.
            final Context context = m_titleTextView.getContext();
            final BnetDestinyCharacterVendor destinyVendor = data.getCharacterVendor();
            subtitle = createRefreshText(context, destinyVendor);
        }

        m_titleTextView.setText(title);
        m_subtitleTextView.setText(subtitle);
        m_portraitImageView.loadImage(imageRequester, imagePath);
    }

    /**
     * Returns null unless a non-empty remaining time can be formed, so callers simply set whatever
     * comes back.
     */
    private String createRefreshText(final Context context, final BnetDestinyCharacterVendor vendor) {
        String refreshText = null;
        // If the context, the vendor or the refresh date is missing, the subtitle stays null
        // rather than showing a half-filled template.
        if (context != null && vendor != null && vendor.nextRefreshDate != null) {
            final String remainingTime = BnetDestinyVendorUtilities.getTimeRemaining(context, vendor.nextRefreshDate);
            // An empty remaining-time string counts as null, so the template is never shown with a
            // blank slot.
            if (remainingTime != null && remainingTime.length() > 0) {
                refreshText = context.getString(R.string.vendorsScreen_vendorItem_subtitle_template, remainingTime);
            }
        }

        return refreshText;
    }
}
