/*
 * Shows the header row of an advisor activity: banner and icon images, title, subtitle and a
 * wrapping list of text badges. onBindView loads both images through the shared ImageRequester and
 * sets the texts. It then rebuilds the badge FlowLayout from m_badges, inflating one TextView per
 * badge, or hides the container when there are none.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.items;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.activities.home.model.AdvisorActivityData;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.wefika.flowlayout.FlowLayout;

import java.util.List;

public class AdvisorActivityIdentityItem extends AdapterChildItem<AdvisorActivityData, AdvisorActivityIdentityItem.ViewHolder> {

    /**
     * Used for both the banner and the icon image loads.
     */
    private final ImageRequester m_imageRequester;

    public AdvisorActivityIdentityItem(AdvisorActivityData data, ImageRequester imageRequester) {
        super(data);

        m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        return R.layout.advisor_activity_identity_item;
    }

    @Override
    public float colSpan() {
        return 1f;
    }

    @Override
    public ViewHolder createViewHolder(View root) {
        return new ViewHolder(root);
    }

    @Override
    public void onBindView(ViewHolder holder) {
        // A null holder makes the bind a no-op instead of failing on the field accesses below.
        if (holder == null) {
            return;
        }

        holder.m_bannerImageView.loadImage(m_imageRequester, m_data.m_bannerImagePath);
        holder.m_iconImageView.loadImage(m_imageRequester, m_data.m_iconImagePath);
        holder.m_titleTextView.setText(m_data.m_title);
        holder.m_subtitleTextView.setText(m_data.m_subtitle);

        // m_badges is read with size() without a null check, so the data must supply a list,
        // possibly empty.
        List<String> badges = m_data.m_badges;

        FlowLayout badgeFlowLayout = holder.m_badgeFlowLayout;
        if (badges.size() > 0) {
            final LayoutInflater layoutInflater = LayoutInflater.from(badgeFlowLayout.getContext());
            badgeFlowLayout.setVisibility(View.VISIBLE);
            // Clears badges from an earlier bind of the same holder, so a reused view does not
            // show them twice.
            badgeFlowLayout.removeAllViews();
            for (String badge : badges) {
                // Inflating with the flow layout as parent but attachToRoot false gives the badge
                // that parent's layout params, and addView below attaches it once. The badge
                // layout's root must be a TextView for this cast.
                TextView badgeTextView = (TextView) layoutInflater.inflate(
                        R.layout.advisor_activity_badge,
                        badgeFlowLayout,
                        false);
                badgeTextView.setText(badge);
                badgeFlowLayout.addView(badgeTextView);
            }
        } else {
            // No badges means the container is hidden; its old children stay but are not visible.
            badgeFlowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The fields are package-private, not private, so the generated ViewBinding in this package
     * can assign them.
     */
    public class ViewHolder extends ItemViewHolder {
        @BindView(R.id.bannerImageView) LoaderImageView m_bannerImageView;
        @BindView(R.id.AdvisorActivityIdentityItem_iconImageView) LoaderImageView m_iconImageView;
        @BindView(R.id.AdvisorActivityIdentityItem_titleTextView) TextView m_titleTextView;
        @BindView(R.id.AdvisorActivityIdentityItem_subtitleTextView) TextView m_subtitleTextView;
        @BindView(R.id.badgeFlowLayout) FlowLayout m_badgeFlowLayout;

        public ViewHolder(View root) {
            super(root);
        }
    }
}
