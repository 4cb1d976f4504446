/*
 * Shows a grimoire bonus as a child row: card name, bonus name, a progress bar with
 * "value/threshold" text, and an icon cut from a sprite sheet. The list item keeps the bonus data
 * and an image requester. getView inflates the row layout, createViewHolder wraps it, and
 * populateView passes both to the holder's populate. populate writes every view on each call,
 * using nulls or zeros when data is missing, so a reused row shows nothing from the previous
 * bonus.
 */
package com.valdelor.bungiemobile.experiences.legend.advisors.listitems;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.ProgressBarLayout;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewChildItem;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewItem;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.displayers.Displayer;
import com.valdelor.bungiemobile.imageloader.displayers.spritesheet.SharingSpriteDisplayer;
import com.valdelor.bungiemobile.imageloader.transformers.Transform;
import com.valdelor.bungiemobile.imageloader.transformers.bitmap.BitmapTransform;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyGrimoireBonusAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.images.BnetSpriteDefinition;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetRectangleUtilities;

public class LegendAdvisorsBonusListItem extends ListViewChildItem<BnetDestinyGrimoireBonusAdvisorData, LegendAdvisorsBonusListItem.ViewHolder> {

    public LegendAdvisorsBonusListItem(BnetDestinyGrimoireBonusAdvisorData data, ImageRequester imageRequster) {
        super(data);

        m_imageRequester = imageRequster;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent) {
        return ViewHolder.inflateDefaultLayout(inflater, parent);
    }

    @Override
    public void populateView(View view, ViewHolder viewHolder) {
        BnetDestinyGrimoireBonusAdvisorData data = getData();

        viewHolder.populate(data, m_imageRequester);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public static class ViewHolder extends ListViewItem.ViewHolder {

        @InjectView(R.id.LEGEND_ADVISORS_BONUS_title_text_view)
        TextView m_titleTextView;

        @InjectView(R.id.LEGEND_ADVISORS_BONUS_subtitle_text_view)
        TextView m_subtitleTextView;

        @InjectView(R.id.LEGEND_ADVISORS_BONUS_icon_image_view)
        LoaderImageView m_loaderImageView;

        @InjectView(R.id.LEGEND_ADVISORS_BONUS_progress_bar)
        ProgressBarLayout m_progressBarLayout;

        @InjectView(R.id.LEGEND_ADVISORS_BONUS_progress_text_view)
        TextView m_progressTextView;

        public ViewHolder(View view) {
            super(view);
        }

        /**
         * Defaults are null text, no sprite and a 0-of-0 bar, and these are used when
         * bonusAdvisorData is null.
         */
        public void populate(BnetDestinyGrimoireBonusAdvisorData bonusAdvisorData, ImageRequester imageRequester) {
            String cardName = null;
            String bonusName = null;
            String progressText = null;
            BnetSpriteDefinition smallImage = null;

            int progressBarValue = 0;
            int progressBarMax = 0;

            if ( bonusAdvisorData != null ) {
                cardName = bonusAdvisorData.cardName;
                bonusName = bonusAdvisorData.bonusName;
                smallImage = bonusAdvisorData.smallImage;

                // Both value and threshold must be present; otherwise the bar stays 0 of 0 with no
                // text. Both are rounded to whole numbers: value 2.6 and threshold 10.0 become 3
                // and 10, which gives a bar at 3 of 10 and the text "3/10".
                if ( bonusAdvisorData.value != null && bonusAdvisorData.threshold != null ) {

                    progressBarValue = (int) Math.round(bonusAdvisorData.value.doubleValue());
                    progressBarMax = (int) Math.round(bonusAdvisorData.threshold.doubleValue());
                    // If the threshold rounds to 0 or below, the text stays null but the bar still
                    // receives the rounded value and max.
                    if ( progressBarMax > 0 ) {
                        progressText = String.format("%d/%d", progressBarValue, progressBarMax);
                    }

                }

            }

            m_titleTextView.setText(cardName);
            m_subtitleTextView.setText(bonusName);

            m_progressTextView.setText(progressText);
            m_progressBarLayout.setProgress(progressBarValue, progressBarMax);

            Context context = m_loaderImageView.getContext();

            // The sprite path needs both a sprite definition and a context. The whole sheet at
            // sheetPath is requested, and the displayer is given the sprite's rectangle converted
            // to an android Rect.
            if ( smallImage != null && context != null ) {
                String imagePath = smallImage.sheetPath;

                Transform transform = new BitmapTransform();
                Rect rect = BnetRectangleUtilities.convertToRect(smallImage.rect);
                Displayer displayer = new SharingSpriteDisplayer(rect, context);

                m_loaderImageView.loadImage(imageRequester, imagePath, transform, displayer);

            } else {
                // Clears the drawable so a reused row without a sprite does not keep the previous
                // bonus's icon.
                m_loaderImageView.setImageDrawable(null);
            }
        }

        public static View inflateDefaultLayout(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.legend_advisors_bonus_item, parent, false);
        }

    }

    /**
     * Set in the constructor and passed to the holder on each populateView.
     */
    private ImageRequester m_imageRequester;

}
