/*
 * Shows one potential clan action as a button whose label depends on the user's membership. Data
 * chooses the label once, at construction, and the view holder copies it onto the button. Taps on
 * the button go to this item's own click handling, and the row itself reports as not enabled.
 */
package com.valdelor.bungiemobile.experiences.clan;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.ClanPotentialListItemBinding;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetUserInfoCardUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.GroupPotentialAction;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupUserInfoCard;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

import java.util.Objects;

public class ClanPotentialActionListItem extends AdapterChildItem<ClanPotentialActionListItem.Data, ClanPotentialActionListItem.ViewHolder> {
    public static class Data {
        private final GroupPotentialAction m_potentialAction;
        private String m_text;
        private BnetGroupUserInfoCard m_membership;

        public Data(Context context, GroupPotentialAction action, BnetTorrinoMembershipType membershipType, BnetGroupUserInfoCard membership) {
            this.m_potentialAction = action;
            // An active membership card gets the action's plain text; a null or inactive card gets
            // text formatted with membershipType. Nothing shown here recomputes the text if the
            // membership changes later.
            if (membership != null && BnetUserInfoCardUtilities.getIsActiveMembership(membership)) {
                this.m_text = action.simplePlatformString(context);
            } else {
                this.m_text = action.formatPlatformString(context, membershipType);
            }
            this.m_membership = membership;
        }

        public GroupPotentialAction getPotentialAction()
        {
            return m_potentialAction;
        }

        public String getText()
        {
            return m_text;
        }

        @Override
        public int hashCode() {
            return Objects.hash(this.m_potentialAction, this.m_text);
        }
    }

    public ClanPotentialActionListItem(Data data) {
        super(data);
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
    public void onBindView(ViewHolder viewHolder) {
        Data data = this.getData();

        viewHolder.populate(data);
        // The item itself is the button's click listener, so taps on the button reach the item's
        // click handling.
        viewHolder.m_button.setOnClickListener(this);

    }

    @Override
    public boolean isEnabled() {
        // Reported as not enabled, which leaves the button as the way to act on this row.
        return false;
    }

    public static class ViewHolder extends ItemViewHolder {
        Button m_button;

        public ViewHolder(View view) {
            super(view);

            final ClanPotentialListItemBinding b = ClanPotentialListItemBinding.bind(view);
            m_button = b.CLANPOTENTIALACTIONLISTITEMButton;
        }

        public void populate(@Nullable Data data) {
            // A null Data clears the button text.
            String potentialAction = data != null ? data.getText() : null;

            m_button.setText(potentialAction);
        }

        public static int getDefaultLayoutResId() {
            return R.layout.clan_potential_list_item;
        }
    }
}
