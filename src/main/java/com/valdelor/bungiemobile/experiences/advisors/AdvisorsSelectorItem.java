/*
 * Shows one Advisor as a selector row. The item inflates advisors_selector_item, and binding hands
 * the item's Advisor to the holder. The holder then sets the title from the advisor's string
 * resource and the image from its drawable resource.
 */
package com.valdelor.bungiemobile.experiences.advisors;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.model.Advisor;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;

public class AdvisorsSelectorItem extends AdapterChildItem<Advisor, AdvisorsSelectorItem.ViewHolder> {

    protected AdvisorsSelectorItem() {
        // Created with null data. If getData still returns null at bind time, populateAdvisors
        // throws a NullPointerException.
        super(null);
    }

    @Override
    public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResId();
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder holder) {
        Advisor advisor = getData();
        holder.populateAdvisors(advisor);
    }

    /**
     * Static, so getDefaultLayoutResId can be called without an item instance, as getLayoutId
     * does.
     */
    public static class ViewHolder extends ItemViewHolder {

        @BindView(R.id.advisor_image_view)
        ImageView m_imageView;
        @BindView(R.id.title_text_view)
        TextView m_titleTextView;
        @BindView(R.id.subtitle_text_view)
        TextView m_subtitleTextView;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public static int getDefaultLayoutResId() {
            return R.layout.advisors_selector_item;
        }

        public void populateAdvisors(final Advisor data) {
            // Both values are resource ids, so setText and setImageResource resolve them from the
            // app's resources rather than treating them as literal text or bitmaps.
            final @StringRes int titleResId = data.getTitleResId();
            final @DrawableRes int iconResId = data.getIconResId();

            m_titleTextView.setText(titleResId);
            m_imageView.setImageResource(iconResId);
        }
    }
}
