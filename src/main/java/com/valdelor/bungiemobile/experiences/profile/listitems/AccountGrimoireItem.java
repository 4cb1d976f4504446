/*
 * Shows one account's grimoire score as a row in the sectioned adapter. getLayoutId names the row
 * layout and createViewHolder wraps the inflated view. onBindView passes the item's
 * BnetDestinyAccountBrief to ViewHolder.bind, which formats the score into the score view.
 */
package com.valdelor.bungiemobile.experiences.profile.listitems;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyAccountBrief;

public class AccountGrimoireItem extends AdapterChildItem<BnetDestinyAccountBrief, AccountGrimoireItem.ViewHolder> {
    public AccountGrimoireItem(@NonNull BnetDestinyAccountBrief data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.listitem_account_grimoire;
    }

    @Override
    public ViewHolder createViewHolder(final View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(final ViewHolder holder) {
        holder.bind(m_data);
    }

    static public class ViewHolder extends ItemViewHolder {
        public ViewHolder(final View itemView) {
            super(itemView);
        }

        @BindView(R.id.container)                   public ViewGroup m_container;
        @BindView(R.id.grimoire_score)              public TextView  m_scoreView;

        /**
         * Formats grimoireScore through the PROFILE_grimoire_score_format string resource. It
         * takes resources from the score view's own context, so no separate Context has to be
         * passed in.
         */
        public void bind(@NonNull final BnetDestinyAccountBrief data) {
            String pointsStr = m_scoreView.getContext().getString(R.string.PROFILE_grimoire_score_format, data.grimoireScore);
            m_scoreView.setText(pointsStr);
        }
    }
}
