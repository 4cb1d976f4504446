/*
 * Adapter row for a Destiny membership error: it inflates the account error layout, fills it from
 * the error info and wires the more-info button. On tap the button picks a destination. That is a
 * web view of the error's help link when the link resolves to a non-empty URL, and otherwise the
 * app's Help screen. It then hands the intent to the optional listener or starts it directly.
 */
package com.valdelor.bungiemobile.experiences.account.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.account.viewholder.DestinyAccountErrorViewHolder;
import com.valdelor.bungiemobile.experiences.common.base.WebviewActivity;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.common.app.RootNavigation;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyMembershipErrorInfo;

public class DestinyAccountErrorItem extends AdapterChildItem<BnetDestinyMembershipErrorInfo, DestinyAccountErrorViewHolder> implements View.OnClickListener {

    public interface DestinyAccountErrorActionListener {
        void onAccountErrorMoreInfoClicked(Intent intent);
    }

    /**
     * Optional; when null, the item starts the chosen intent itself.
     */
    private DestinyAccountErrorActionListener m_actionListener = null;

    public DestinyAccountErrorItem(BnetDestinyMembershipErrorInfo data, DestinyAccountErrorActionListener actionListener) {
        super(data);
        m_actionListener = actionListener;
    }

    @Override
    public int getLayoutId() { return R.layout.viewholder_destiny_account_error; }

    @Override
    public DestinyAccountErrorViewHolder createViewHolder(View v) { return new DestinyAccountErrorViewHolder(v); }

    @Override
    public void onBindView(DestinyAccountErrorViewHolder viewHolder) {
        viewHolder.populate(m_data);

        viewHolder.m_moreInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Context context = view.getContext();
                // Without a context no intent can be built or started, so the tap is ignored.
                if (context != null) {
                    Intent intent = null;

                    String helpUrl = null;

                    String helpLink = m_data.helpLink;

                    if (helpLink != null && helpLink.length() > 0) {
                        // getFinalUrl turns the help link into the URL the web view loads; a null
                        // or empty help link skips this and leads to the Help screen.
                        helpUrl = TorrinoNetSettings.getFinalUrl(helpLink, context);
                    }

                    // The resolved URL is checked separately, so a null or empty result from
                    // getFinalUrl also falls back to the Help screen.
                    if (helpUrl != null && helpUrl.length() > 0) {
                        intent = new Intent(context, WebviewActivity.class);
                        intent.putExtra(WebviewActivity.EXTRA_INITIAL_URL, helpUrl);
                        intent.putExtra(WebviewActivity.EXTRA_TITLE, context.getString(R.string.help));
                    } else {
                        intent = RootNavigation.startIntent(context, NavigationItem.Help);
                    }

                    // With a listener the intent is passed on without being started; the item
                    // starts it only when no listener was given.
                    if (m_actionListener != null) {
                        m_actionListener.onAccountErrorMoreInfoClicked(intent);
                    } else {
                        context.startActivity(intent);
                    }
                }
            }
        });

    }
}
