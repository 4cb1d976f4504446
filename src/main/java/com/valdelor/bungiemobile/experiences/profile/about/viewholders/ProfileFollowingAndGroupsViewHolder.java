/*
 * Fills a six-cell summary row for a user profile, each cell showing a value on top and a label
 * below. The constructor wraps each injected cell container in a CellViewHolder, and populate then
 * writes every cell. Only the first two cells take values from the user record, a formatted
 * first-access date and the follower count, while the other four show a dash with their label. A
 * null record leaves all cells unchanged, and a missing date or count falls back to the dash.
 */
package com.valdelor.bungiemobile.experiences.profile.about.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.utilities.DateUtilities;

public class ProfileFollowingAndGroupsViewHolder extends ListViewItem.ViewHolder {
    @InjectView(R.id.PROFILE_about_following_and_groups_cell0) View m_cell0View;
    @InjectView(R.id.PROFILE_about_following_and_groups_cell1) View m_cell1View;
    @InjectView(R.id.PROFILE_about_following_and_groups_cell2) View m_cell2View;
    @InjectView(R.id.PROFILE_about_following_and_groups_cell3) View m_cell3View;
    @InjectView(R.id.PROFILE_about_following_and_groups_cell4) View m_cell4View;
    @InjectView(R.id.PROFILE_about_following_and_groups_cell5) View m_cell5View;

    /**
     * Created once in the constructor and reused on every populate call, so each cell's text views
     * are looked up only once.
     */
    private CellViewHolder m_cell0;
    private CellViewHolder m_cell1;
    private CellViewHolder m_cell2;
    private CellViewHolder m_cell3;
    private CellViewHolder m_cell4;
    private CellViewHolder m_cell5;

    public ProfileFollowingAndGroupsViewHolder(View view) {
        super(view);
        // Reads the injected container fields, so injection must be done by the time super(view)
        // returns or each CellViewHolder would get a null view.
        m_cell0 = new CellViewHolder(m_cell0View);
        m_cell1 = new CellViewHolder(m_cell1View);
        m_cell2 = new CellViewHolder(m_cell2View);
        m_cell3 = new CellViewHolder(m_cell3View);
        m_cell4 = new CellViewHolder(m_cell4View);
        m_cell5 = new CellViewHolder(m_cell5View);
    }

    public void populate(BnetGeneralUser generalUser, Context context) {
        // With a null record nothing is written, so each cell keeps whatever text it showed
        // before.
        if (generalUser != null) {
            // Cell 0
            {
                // The dash stays as the value whenever the record has no first-access date.
                String topText = "-";
                String bottomText = context.getString(R.string.PROFILE_ABOUT_following_and_groups_created);
                if (generalUser.firstAccess != null) {
                    // toDate converts the stored timestamp, and DateUtilities.getMonthAndDay
                    // formats it with the context.
                    topText = DateUtilities.getMonthAndDay(generalUser.firstAccess.toDate(), context);
                }
                m_cell0.setTopText(topText);
                m_cell0.setBottomText(bottomText);
            }
            // Cell 1
            {
                String topText = "-";
                String bottomText = context.getString(R.string.PROFILE_ABOUT_following_and_groups_followers);
                // A null count keeps the dash instead of failing on toString.
                if (generalUser.followerCount != null) {
                    topText = generalUser.followerCount.toString();
                }
                m_cell1.setTopText(topText);
                m_cell1.setBottomText(bottomText);
            }
            // Cell 2
            {
                //TODO: favorites
                String topText = "-";
                // The label is loaded from resources, but the value above it stays a dash because
                // nothing from the record is read for this cell.
                String bottomText = context.getString(R.string.PROFILE_ABOUT_following_and_groups_favorites);
                m_cell2.setTopText(topText);
                m_cell2.setBottomText(bottomText);
            }
            // Cell 3
            {
                //TODO: tags followed
                String topText = "-";
                String bottomText = context.getString(R.string.PROFILE_ABOUT_following_and_groups_tags_followed);
                m_cell3.setTopText(topText);
                m_cell3.setBottomText(bottomText);
            }
            // Cell 4
            {
                //TODO: groups
                String topText = "-";
                String bottomText = context.getString(R.string.PROFILE_ABOUT_following_and_groups_tags_groups);
                m_cell4.setTopText(topText);
                m_cell4.setBottomText(bottomText);
            }
            // Cell 5
            {
                //TODO: members
                String topText = "-";
                String bottomText = context.getString(R.string.PROFILE_ABOUT_following_and_groups_tags_members);
                m_cell5.setTopText(topText);
                m_cell5.setBottomText(bottomText);
            }
        }
    }

    /**
     * Holds the two text views inside one cell container, looked up with ids that every cell
     * shares.
     */
    static class CellViewHolder extends ListViewItem.ViewHolder {
        @InjectView(R.id.PROFILE_about_info_top_text_view) TextView m_topTextView;
        @InjectView(R.id.PROFILE_about_info_bottom_text_view) TextView m_bottomTextView;

        public CellViewHolder(View view) {
            super(view);
        }

        public void setTopText(String topText) {
            m_topTextView.setText(topText);
        }
        public void setBottomText(String bottomText) {
            m_bottomTextView.setText(bottomText);
        }
    }

    /**
     * attachToRoot is false, so parent only supplies layout params, and the caller adds the view
     * itself.
     */
    public static View inflateDefaultView(LayoutInflater layoutInflater, ViewGroup parent) {
        return layoutInflater.inflate(R.layout.profile_about_following_and_groups_item, parent, false);
    }
}
