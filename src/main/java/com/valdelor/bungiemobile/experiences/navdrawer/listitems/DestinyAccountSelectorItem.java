/*
 * A navigation drawer list item that shows a spinner for choosing a Destiny account. The item
 * carries no data of its own and instead holds an AccountSelectionAdapter that supplies the
 * spinner's choices. The sectioned adapter creates the holder from the layout given by
 * getLayoutId, and onBindView then attaches the shared adapter to that holder's spinner.
 */
package com.valdelor.bungiemobile.experiences.navdrawer.listitems;

import android.view.View;
import android.widget.Spinner;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.navdrawer.adapters.AccountSelectionAdapter;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembership;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

public class DestinyAccountSelectorItem extends AdapterChildItem<BnetUserMembership, DestinyAccountSelectorItem.DestinyAccountSelectorViewHolder> {
    private final AccountSelectionAdapter m_accountSelectorAdapter;

    @Override
    public DestinyAccountSelectorItem.DestinyAccountSelectorViewHolder createViewHolder(View itemView) {
        return new DestinyAccountSelectorViewHolder(itemView);
    }

    @Override
    public void onBindView(DestinyAccountSelectorViewHolder destinyAccountSelectorViewHolder) {
        // The same adapter instance is attached on every bind, so each bound holder shows the same
        // account list. The spinner's enabled state is not changed here.
        destinyAccountSelectorViewHolder.m_destinyAccountSelector.setAdapter(m_accountSelectorAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_destiny_account_selector;
    }

    protected DestinyAccountSelectorItem(AccountSelectionAdapter accountSelectorAdapter) {
        // No data object is passed to the parent. The account choices come only from
        // m_accountSelectorAdapter.
        super(null);
        m_accountSelectorAdapter = accountSelectorAdapter;
    }

    /**
     * The ViewHolder holding the spinner for selecting a Destiny account.
     */
    public class DestinyAccountSelectorViewHolder extends ItemViewHolder {

        /**
         * This field must already be filled when super(itemView) returns. Otherwise the
         * constructor's setEnabled call throws a NullPointerException.
         */
        @BindView(R.id.DESTINY_ACCOUNT_SELECTOR_spinner)
        Spinner m_destinyAccountSelector;

        /**
         * Creates the {@link ItemViewHolder} for the account selector
         *
         * @param itemView The view for this item
         */
        public DestinyAccountSelectorViewHolder(View itemView) {
            // The super call runs first so that the spinner field can be used on the next line.
            super(itemView);

            // The selector starts out disabled
            m_destinyAccountSelector.setEnabled(false);
        }
    }
}
