/*
 * Fills one row of a bonus list from a BnetDestinyGrimoireBonusAdvisorData: title and subtitle
 * text, a count/threshold label with a matching progress bar, and an icon cut from a sprite sheet.
 * populate resets every view on each call, writing null text or clearing the image when data is
 * missing. This way a reused row never shows values left over from the item it showed before.
 */
package com.valdelor.bungiemobile.experiences.legend.viewholders;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.common.views.progress.ProgressBarLayout;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.displayers.Displayer;
import com.valdelor.bungiemobile.imageloader.displayers.spritesheet.SharingSpriteDisplayer;
import com.valdelor.bungiemobile.imageloader.transformers.Transform;
import com.valdelor.bungiemobile.imageloader.transformers.bitmap.BitmapTransform;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyGrimoireBonusAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.images.BnetSpriteDefinition;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetRectangleUtilities;

public class LegendAdvisorsBonusListItemViewHolder extends ItemViewHolder {

    @BindView(R.id.legend_advisors_bonus_list_item_view_holder_title) TextView m_titleTextView;
    @BindView(R.id.legend_advisors_bonus_list_item_view_holder_subtitle) TextView m_subtitleTextView;
    @BindView(R.id.legend_advisors_bonus_list_item_view_holder_icon) LoaderImageView m_loaderImageView;
    @BindView(R.id.legend_advisors_bonus_list_item_view_holder_progress_bar) ProgressBarLayout m_progressBarLayout;
    @BindView(R.id.legend_advisors_bonus_list_item_view_holder_completion_text) TextView m_progressTextView;

    public LegendAdvisorsBonusListItemViewHolder(View view) {
        super(view);
    }

    /**
     * Starts from empty defaults, so a null advisorData gives blank texts, no progress label, a
     * 0/0 bar and no image.
     */
    public void populate(BnetDestinyGrimoireBonusAdvisorData advisorData, ImageRequester imageRequester) {
        String title = null;
        String subtitle = null;
        String progress = null;
        BnetSpriteDefinition imageInfo = null;
        int count = 0;
        int max = 0;

        if (advisorData != null) {
            title = advisorData.cardName;
            subtitle = advisorData.bonusName;
            imageInfo = advisorData.smallImage;

            // Both numbers must be present before either is used; otherwise count and max stay 0.
            // Each is rounded to the nearest whole number: a value of 2.6 and a threshold of 5.0
            // give count 3, max 5 and the label "3/5".
            if (advisorData.value != null && advisorData.threshold != null) {
                count = (int)Math.round(advisorData.value);
                max = (int)Math.round(advisorData.threshold);

                // A threshold that rounds to 0 or less gets no label. The bar still receives count
                // and that max.
                if (max > 0) {
                    progress = String.format("%d/%d", count, max);
                }
            }
        }

        m_titleTextView.setText(title);
        m_subtitleTextView.setText(subtitle);
        m_progressTextView.setText(progress);
        m_progressBarLayout.setProgress(count, max);

        Context context = m_loaderImageView.getContext();

        // The sprite's rect marks the icon's area within a sheet of size sheetSize. Both
        // rectangles are handed to SharingSpriteDisplayer, and the image itself is loaded from
        // sheetPath.
        if (imageInfo != null && context != null) {
            String path = imageInfo.sheetPath;
            Transform transform = new BitmapTransform();
            Rect rect = BnetRectangleUtilities.convertToRect(imageInfo.rect);
            Rect sheetSize = BnetRectangleUtilities.convertToRect(imageInfo.sheetSize);
            Displayer displayer = new SharingSpriteDisplayer(rect, sheetSize, context);

            m_loaderImageView.loadImage(imageRequester, path, transform, displayer);
        } else {
            // Clearing the drawable stops a reused row from keeping an earlier icon.
            m_loaderImageView.setImageDrawable(null);
        }
    }

    /**
     * Layout resource used to inflate this row.
     */
    public static int getDefaultLayoutResId() {
        return R.layout.legend_advisors_view_pager_fragment_bonus_list_item_layout;
    }
}
