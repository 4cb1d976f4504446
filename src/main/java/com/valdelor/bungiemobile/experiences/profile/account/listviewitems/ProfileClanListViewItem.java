/*
 * Shows a Destiny account's clan name and bracketed clan tag as a sectioned-list child row, and
 * opens the clan when tapped. The item keeps the account brief, an optional action object and an
 * optional clan id. populateView passes the brief to the nested ViewHolder, which formats the tag
 * and fills both text views. onClick navigates only when both the action and the clan id are
 * present.
 */
package com.valdelor.bungiemobile.experiences.profile.account.listviewitems;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewChildItem;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewItem;
import com.valdelor.bungiemobile.experiences.profile.actions.ProfileActivityActions;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyAccountBrief;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ProfileClanListViewItem extends ListViewChildItem<BnetDestinyAccountBrief, ProfileClanListViewItem.ViewHolder> {
    private final ProfileActivityActions m_goToClanAction;
    /**
     * Used only for navigation on click; the displayed text comes from the brief, not from this
     * id.
     */
    private final String m_clanId;

    public ProfileClanListViewItem(@NotNull BnetDestinyAccountBrief data, @Nullable ProfileActivityActions goToClanAction, @Nullable String clanId) {
        super(data);
        m_goToClanAction = goToClanAction;
        m_clanId = clanId;
    }

    @Override
    public View getView(LayoutInflater layoutInflater, ViewGroup parent) {
        return ViewHolder.inflateDefaultView(layoutInflater, parent);
    }

    @Override
    public void populateView(View view, ProfileClanListViewItem.ViewHolder viewHolder) {
        viewHolder.populate(m_data);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onClick() {
        super.onClick();
        // If either value is null, the click gets only the base handling.
        if (m_goToClanAction != null && m_clanId != null) {
            m_goToClanAction.goToClan(m_clanId);
        }
    }

    public static class ViewHolder extends ListViewItem.ViewHolder {

        @InjectView(R.id.PROFILE_account_clan_name_textview)
        TextView m_clanNameTextView;
        @InjectView(R.id.PROFILE_account_clan_tag_textview)
        TextView m_clanTagTextView;

        public ViewHolder(View view) {
            super(view);
        }

        /**
         * Inflate the default view. It will not be populated
         * @param layoutInflater
         * @param parent
         * @return
         */
        public static View inflateDefaultView(LayoutInflater layoutInflater, ViewGroup parent) {
            // The view is not attached to the parent here; the caller adds it.
            return layoutInflater.inflate(R.layout.profile_account_clan_item, parent, false);
        }

        /**
         * Populate this view. No additional parameters are needed.
         * @param destinyAccountBrief
         */
        public void populate(BnetDestinyAccountBrief destinyAccountBrief) {
            // Both values start as null, so a null brief clears the name text and hides the tag
            // view.
            String clanName = null;
            String clanTag = null;
            if (destinyAccountBrief != null) {
                clanName = destinyAccountBrief.clanName;
                if (destinyAccountBrief.clanTag != null) {
                    // A tag that already starts with a bracket is shown unchanged. Any other tag
                    // is wrapped, so ABC becomes [ABC].
                    if (destinyAccountBrief.clanTag.startsWith("[") ||
                            destinyAccountBrief.clanTag.startsWith("[")) {
                        clanTag = destinyAccountBrief.clanTag;
                    } else {
                        clanTag = String.format("[%s]", destinyAccountBrief.clanTag);
                    }
                }
            }

            // A null clan name clears the name text.
            m_clanNameTextView.setText(clanName);
            if (clanTag != null) {
                m_clanTagTextView.setText(clanTag);
            } else {
                // GONE removes the tag view from the layout, so it takes up no space in the row.
                m_clanTagTextView.setVisibility(View.GONE);
            }
        }
    }
}
