/*
 * Child row for one Destiny membership: it inflates account_item and lets
 * AccountViewHolder.populate render the BnetUserMembership held as this item's data.
 */
package com.valdelor.bungiemobile.experiences.navdrawer.listitems.navigationdata;

import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.navdrawer.viewholders.AccountViewHolder;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetUserMembership;

public class DestinyAccountItem extends AdapterChildItem<BnetUserMembership, AccountViewHolder> {

    public DestinyAccountItem(BnetUserMembership data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_item;
    }

    @Override
    public AccountViewHolder createViewHolder(View rootView) {
        return new AccountViewHolder(rootView);
    }

    @Override
    public void onBindView(AccountViewHolder viewHolder) {
        // All rendering lives in the shared AccountViewHolder, so this item only passes along its
        // membership.
        viewHolder.populate(m_data);
    }
}
