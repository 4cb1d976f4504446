/*
 * Shows an account's grimoire score and a medal score as a sectioned-list child row, and opens the
 * grimoire when tapped. The item holds the account brief, the medal score as ready-made text and
 * an optional action object. populateView hands the brief and the medal text to the nested
 * ViewHolder, which writes both into text views. onClick wraps the brief in a membership id and
 * passes it to the action.
 */
package com.valdelor.bungiemobile.experiences.profile.account.listviewitems;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewChildItem;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewItem;
import com.valdelor.bungiemobile.experiences.profile.actions.ProfileActivityActions;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyAccountBrief;

public class ProfileGrimoireListViewItem extends ListViewChildItem<BnetDestinyAccountBrief, ProfileGrimoireListViewItem.ViewHolder> {

    private ProfileActivityActions m_goToGrimoireAction;
    /**
     * Shown exactly as given; a null value is displayed as a dash.
     */
    private String m_medalScore;

    public ProfileGrimoireListViewItem(BnetDestinyAccountBrief data, String medalScore, ProfileActivityActions goToGrimoireAction) {
        super(data);
        m_medalScore = medalScore;
        m_goToGrimoireAction = goToGrimoireAction;
    }

    @Override
    public View getView(LayoutInflater layoutInflater, ViewGroup parent) {
        return ProfileGrimoireListViewItem.ViewHolder.inflateDefaultView(layoutInflater, parent);
    }

    @Override
    public void populateView(View view, ProfileGrimoireListViewItem.ViewHolder viewHolder) {
        viewHolder.populate(m_data, m_medalScore);
    }

    @Override
    public ProfileGrimoireListViewItem.ViewHolder createViewHolder(View view) {
        return new ProfileGrimoireListViewItem.ViewHolder(view);
    }


    @Override
    public void onClick() {
        super.onClick();
        // A null action leaves only the base click handling.
        if (m_goToGrimoireAction != null) {
            // The membership id is built from the whole account brief held as m_data.
            DestinyMembershipId destinyMembershipId = new DestinyMembershipId(m_data);
            m_goToGrimoireAction.goToGrimoire(destinyMembershipId);
        }
    }

    public static class ViewHolder extends ListViewItem.ViewHolder {

        @InjectView(R.id.PROFILE_account_medals_item_textview) TextView m_medalsValueTextView;
        @InjectView(R.id.PROFILE_account_grimoire_item_textview) TextView m_grimoireValueTextView;

        public ViewHolder(View view) {
            super(view);
        }

        /**
         * Populate this view.
         * @param destinyAccountBrief
         * @param medalScoreText
         */
        public void populate(BnetDestinyAccountBrief destinyAccountBrief, String medalScoreText) {
            // Without a brief or a score, the grimoire text is not set.
            if (destinyAccountBrief != null && destinyAccountBrief.grimoireScore != null) {
                // Concatenating with an empty string turns the score into text, so a score of 1250
                // shows as 1250.
                String grimoireScoreText = "" + destinyAccountBrief.grimoireScore;
                m_grimoireValueTextView.setText(grimoireScoreText);
            }

            String cleanedMedalScoreText = medalScoreText;
            // A missing medal score shows as a dash, so the medals text is set on every populate.
            if (medalScoreText == null) {
                cleanedMedalScoreText = "-";
            }
            m_medalsValueTextView.setText(cleanedMedalScoreText);
        }

        /**
         * Inflate the default view. It will not be populated
         * @param layoutInflater
         * @param parent
         * @return
         */
        public static View inflateDefaultView(LayoutInflater layoutInflater, ViewGroup parent) {
            // The view is not attached to the parent here; the caller adds it.
            return layoutInflater.inflate(R.layout.profile_account_grimoire_item, parent, false);
        }
    }
}
