/*
 * Given a Platform, bind writes its icon resource into the image view and resolves its colour id
 * against the Context to set the container background.
 */
package com.valdelor.bungiemobile.experiences.forums.items;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.valdelor.bungiemobile.databinding.ForumRecruitmentPlatformViewBinding;
import com.valdelor.bungiemobile.experiences.forums.recruitment.Platform;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

/**
 * Binds the platform icon and its coloured container inside a recruitment row. It wraps the
 * platform view itself (forum_recruitment_platform_view, whose root is the container).
 */
public class RecruitmentPlatformViewHolder extends ItemViewHolder {
    View m_platformIconContainerView;
    ImageView m_platformIconView;

    public RecruitmentPlatformViewHolder(View itemView) {
        super(itemView);

        final ForumRecruitmentPlatformViewBinding binding = ForumRecruitmentPlatformViewBinding.bind(itemView);
        m_platformIconContainerView = binding.recruitmentPlatformIconContainer;
        m_platformIconView = binding.recruitmentPlatformIcon;
    }

    /**
     * platform must be non-null because its icon and colour ids are read directly. Each view is
     * skipped if its binding field is null, so the icon and the colour are set independently of
     * each other.
     */
    public void bind(Platform platform, Context context) {
        if (m_platformIconView != null) {
            int res = platform.getIconRes();
            m_platformIconView.setImageResource(res);
        }
        if (m_platformIconContainerView != null) {
            int color = platform.getColorId();
            m_platformIconContainerView.setBackgroundColor(ContextCompat.getColor(context, color));
        }
    }
}
