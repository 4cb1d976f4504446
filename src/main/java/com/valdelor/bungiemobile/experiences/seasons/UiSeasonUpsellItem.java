/*
 * Shows a season preview banner as one adapter item. The ViewModel carries the preview definition
 * and a title, the ViewHolder binds the banner's views once, and onBindView copies the title, the
 * description and up to three thumbnail images into them. Clicks go to two listeners given at
 * construction, one for learning more and one for dismissing. The item has a column span of 1 and
 * uses the season_upsell_banner layout.
 */
package com.valdelor.bungiemobile.experiences.seasons;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.SeasonUpsellBannerBinding;
import com.valdelor.bungienet.platform.codegen.contracts.seasons.BnetDestinySeasonPreviewDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.seasons.BnetDestinySeasonPreviewImageDefinition;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem;
import com.valdelor.core.imageloader.ImageRequester;
import com.valdelor.core.imageloader.views.LoaderImageView;

import java.util.List;

public class UiSeasonUpsellItem extends UiAdapterChildItem<UiSeasonUpsellItem.ViewModel, UiSeasonUpsellItem.ViewHolder> {

    private final ImageRequester                 m_imageRequester;
    private final View.OnClickListener           m_dismissListener;
    private final View.OnClickListener           m_learnMoreListener;

    /**
     * Pairs the preview definition with a separately supplied title; getData exposes only the
     * definition, and the enclosing item reads the title field directly.
     */
    public static class ViewModel implements UiViewModel {

        private BnetDestinySeasonPreviewDefinition m_data;
        private String                             m_title;

        public ViewModel(BnetDestinySeasonPreviewDefinition data, String title) {
            m_data = data;
            m_title = title;
        }

        /**
         * Returns an empty array, so this view model declares no slot types.
         */
        @Override
        public final Class[] getSlotTypes() {
            return new Class[0];
        }
        @Override
        public BnetDestinySeasonPreviewDefinition getData() {
            return m_data;
        }
    }

    public static class ViewHolder extends ItemViewHolder {
        View                m_rootView;
        LoaderImageView     m_primaryImageView;
        LoaderImageView     m_secondaryImageView;
        LoaderImageView     m_tertiaryImageView;
        TextView            m_titleView;
        TextView            m_descriptionView;
        ImageButton         m_dismissButton;
        Button              m_learnMoreButton;
        View                m_contentView;

        public ViewHolder(View view) {
            super(view);
            m_rootView = view;
            SeasonUpsellBannerBinding seasonUpsellBannerBinding = SeasonUpsellBannerBinding.bind(view);
            m_primaryImageView = seasonUpsellBannerBinding.SEASONUPSELLImagePrimary;
            m_secondaryImageView = seasonUpsellBannerBinding.SEASONUPSELLImageSecondary;
            m_tertiaryImageView = seasonUpsellBannerBinding.SEASONUPSELLImageTertiary;
            m_titleView = seasonUpsellBannerBinding.SEASONUPSELLTitle;
            m_descriptionView = seasonUpsellBannerBinding.SEASONUPSELLDescription;
            m_dismissButton = seasonUpsellBannerBinding.SEASONUPSELLDismissButton;
            m_learnMoreButton = seasonUpsellBannerBinding.SEASONUPSELLLearnMoreButton;
            m_contentView = seasonUpsellBannerBinding.SEASONUPSELLContent;
        }
    }

    /**
     * The learn-more listener comes before the dismiss listener in the argument list, the reverse
     * of the field order, so callers must pass them in this order.
     */
    public UiSeasonUpsellItem(ViewModel data, ImageRequester imageRequester, View.OnClickListener learnMoreListener, View.OnClickListener dismissListener) {
        super(data);
        m_imageRequester = imageRequester;
        m_dismissListener = dismissListener;
        m_learnMoreListener = learnMoreListener;
    }

    @Override
    public float colSpan() {
        return 1;
    }
    @Override
    public int getLayoutId() {
        return R.layout.season_upsell_banner;
    }
    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder holder) {

        holder.m_titleView.setText(m_data.m_title);

        holder.m_descriptionView.setText(m_data.m_data.getDescription());

        // Thumbnails come from at most the first three entries of the preview's image list; a null
        // or empty list leaves all three image views as they are.
        List<BnetDestinySeasonPreviewImageDefinition> imagePaths = m_data.m_data.getImages();
        if (imagePaths != null && imagePaths.size() > 0) {
            holder.m_primaryImageView.loadImage(imagePaths.get(0).getThumbnailImage());
            // With one image, only the primary view is filled and the other two are hidden. With
            // two, e.g. [a, b], a goes to primary, b to secondary, and tertiary ends GONE. With
            // three or more, entries after index 2 are ignored.
            if  (imagePaths.size() > 1) {
                holder.m_secondaryImageView.loadImage(imagePaths.get(1).getThumbnailImage());
                holder.m_secondaryImageView.setVisibility(View.VISIBLE);
                holder.m_tertiaryImageView.setVisibility(View.VISIBLE);

                if (imagePaths.size() > 2) {
                    holder.m_tertiaryImageView.loadImage(imagePaths.get(2).getThumbnailImage());
                    holder.m_tertiaryImageView.setVisibility(View.VISIBLE);
                } else {
                    holder.m_tertiaryImageView.setVisibility(View.GONE);
                }

            } else {
                holder.m_secondaryImageView.setVisibility(View.GONE);
                holder.m_tertiaryImageView.setVisibility(View.GONE);
            }
        }

        // The content area and the learn-more button share one listener, so tapping the banner
        // body acts like the button; only the dismiss button reaches the dismiss listener.
        holder.m_learnMoreButton.setOnClickListener(m_learnMoreListener);
        holder.m_contentView.setOnClickListener(m_learnMoreListener);
        holder.m_dismissButton.setOnClickListener(m_dismissListener);

    }
}
