/*
 * Shows a group's total member count plus separate PSN and Xbox counts as one row. populate scans
 * the response's clan membership types to find the entry for each platform, then writes the
 * pluralised total. It then hands each entry to updatePlatform, which hides that platform's view
 * when no entry was found and shows its count otherwise.
 */
package com.valdelor.bungiemobile.experiences.group.about.listitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewChildItem;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupClanPlatform;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;

public class GroupAboutMemberCountListItem extends ListViewChildItem<BnetGroupResponse, GroupAboutMemberCountListItem.ViewHolder> {

    public static class ViewHolder extends ListViewItem.ViewHolder {
        @InjectView(R.id.GROUP_about_member_count_total) TextView m_total;
        @InjectView(R.id.GROUP_about_member_count_psn  ) TextView m_psn;
        @InjectView(R.id.GROUP_about_member_count_xbox ) TextView m_xbox;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * A null platform hides its view with GONE, so the view takes no space. A platform that is
         * present but has no count shows "0".
         */
        private static void updatePlatform(TextView view, BnetGroupClanPlatform platform) {
            if (platform == null) {
                view.setVisibility(View.GONE);
            } else {
                final int memberCount  = platform.memberCount == null ? 0 : platform.memberCount;
                // Concatenating with an empty string turns the int into its decimal text, so 12
                // becomes "12".
                view.setText(memberCount + "");
            }
        }

        public void populate(Context context, BnetGroupResponse data) {
            BnetGroupClanPlatform psn  = null;
            BnetGroupClanPlatform xbox = null;

            // Entries of any other membership type are ignored, and if a type appears twice the
            // later entry wins.
            for (BnetGroupClanPlatform platform : data.clanMembershipTypes) {
                if        (platform.membershipType == BnetTorrinoMembershipType.TigerPsn) {
                    psn  = platform;
                } else if (platform.membershipType == BnetTorrinoMembershipType.TigerXbox) {
                    xbox = platform;
                }
            }

            final int memberCount = (data.detail.memberCount == null ? 0 : data.detail.memberCount);
            // Only exactly 1 selects the singular format, so a total of 0, or a missing total read
            // as 0, uses the plural.
            m_total.setText(context.getString(memberCount == 1 ? R.string.GROUP_ABOUT_member_count_singular : R.string.GROUP_ABOUT_member_count_plural, memberCount));

            updatePlatform(m_psn,  psn);
            updatePlatform(m_xbox, xbox);
        }
    }

    // Constructor

    public GroupAboutMemberCountListItem(BnetGroupResponse data) {
        super(data);
    }

    // ListViewChildItem

    @Override
    public View getView(LayoutInflater layoutInflater, ViewGroup parent) {
        return layoutInflater.inflate(R.layout.group_about_member_count_item, parent, false);
    }

    @Override
    public void populateView(View view, ViewHolder viewHolder) {
        // Like the followers row, this takes the Context from the row view and uses the item's
        // stored response.
        viewHolder.populate(view.getContext(), this.getData());
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }
}
