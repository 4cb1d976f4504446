/*
 * Shows up to two of a clan's platforms in a fixed pair of slot views and reports taps on them.
 * populate walks the two slots alongside the group's clanMembershipTypes list, builds a
 * PlatformViewHolder for each present entry, and records it in a map keyed by slot view. onClick
 * looks the tapped view up in that map and forwards its membership type to the listener. The whole
 * section hides when no slot gets a platform.
 */
package com.valdelor.bungiemobile.experiences.group.home.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupClanPlatform;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetTorrinoMembershipTypeUtilities;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupHomePlatformTypesSectionViewHolder
              extends ItemViewHolder
              implements View.OnClickListener
{
    public interface PlatformTypeSectionListener {
        void onPlatformTypeSelected(BnetTorrinoMembershipType membershipType);
    }

    public static class PlatformViewHolder
                extends ItemViewHolder
    {
        @Bind(R.id.platform_icon)
        ImageView m_imageView;

        @Bind(R.id.platform_title)
        TextView m_titleTextView;

        @Bind(R.id.platform_subtitle)
        TextView m_subtitleTextView;

        private BnetGroupClanPlatform m_groupClanPlatform;

        public PlatformViewHolder(View v)
        {
            super(v);
        }

        /**
         * Fills the title and icon from the membership type through
         * BnetTorrinoMembershipTypeUtilities and shows the member count as plain text. The
         * platform is kept so the parent's click handler can read it back.
         */
        public void populate(BnetGroupClanPlatform clanMembershipType)
        {
            m_groupClanPlatform = clanMembershipType;

            m_titleTextView.setText(BnetTorrinoMembershipTypeUtilities.getNameResId(m_groupClanPlatform.membershipType));

            BnetTorrinoMembershipType platformType = clanMembershipType.membershipType;
            int iconResId = BnetTorrinoMembershipTypeUtilities.getIconResId(platformType);
            m_imageView.setImageResource(iconResId);

            // A missing count shows as "0" instead of failing on unboxing.
            int memberCount = m_groupClanPlatform.memberCount == null ? 0 : m_groupClanPlatform.memberCount;
            m_subtitleTextView.setText(String.valueOf(memberCount));
        }

        public BnetGroupClanPlatform getClanPlatform() {
            return m_groupClanPlatform;
        }
    }

    // ----- Instance -----
    private final PlatformTypeSectionListener m_listener;
    /**
     * Maps each shown slot view to its holder. populatePlatformView fills it and onClick reads it.
     */
    private Map<View ,PlatformViewHolder> m_viewToViewHolder = new HashMap<>();


    @Bind(R.id.platformView0)
    View m_platformView0;

    @Bind(R.id.platformView1)
    View m_platformView1;

    private View m_view;

    public GroupHomePlatformTypesSectionViewHolder(View view, PlatformTypeSectionListener listener) {
        super(view);

        m_view = view;
        m_listener = listener;
    }

    public void populate(BnetGroupResponse group) {
        // Cleared first so holders from an earlier group cannot answer clicks after a rebind. A
        // slot hidden now keeps its click listener, but its lookup finds nothing, so no callback
        // fires.
        m_viewToViewHolder.clear();

        boolean hasPlatforms = false;

        List<BnetGroupClanPlatform> clanPlatforms = group.clanMembershipTypes;

        View views[] = { m_platformView0, m_platformView1 };
        int viewIndex = 0;

        // Only the first two entries are used, with viewIndex moving in step with i. With a
        // one-entry list, slot 0 shows it and slot 1 hides. With a null or empty list, both slots
        // hide and the section goes GONE. A null first entry hides slot 0 while slot 1 still shows
        // a second entry.
        for (int i = 0; i < views.length; i++) {
            View view = views[viewIndex++];

            BnetGroupClanPlatform clanPlatform = null;
            if (clanPlatforms != null && i < clanPlatforms.size()) {
                clanPlatform = clanPlatforms.get(i);
                if (clanPlatform != null) {
                    hasPlatforms = true;
                }

            }
            populatePlatformView(view, clanPlatform);
        }


        // if has platforms then this view group is visible
        int visibility = hasPlatforms ? View.VISIBLE : View.GONE;
        m_view.setVisibility(visibility);
    }

    private void populatePlatformView(View view, BnetGroupClanPlatform clanPlatform) {
        if (clanPlatform == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            // A fresh holder wraps the slot on every bind, so the map points at the holder for the
            // current data.
            PlatformViewHolder holder = new PlatformViewHolder(view);
            holder.populate(clanPlatform);
            m_viewToViewHolder.put(view, holder);
            view.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        PlatformViewHolder holder = m_viewToViewHolder.get(v);
        if (m_listener != null && holder != null) {
            BnetGroupClanPlatform clanPlatform = holder.getClanPlatform();
            if (clanPlatform != null && clanPlatform.membershipType != null) {
                m_listener.onPlatformTypeSelected(clanPlatform.membershipType);
            }
        }
    }
}
