/*
 * Binds a clan conversation row: a title, a security label and a badge on the title.
 * populateConversation and updateBadging are independent, so the badge can change without
 * rebinding the rest, and defaultLayoutRes names the layout the binding expects.
 */
package com.valdelor.bungiemobile.experiences.clan.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.ClanConversationIdentityViewBinding;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetChatSecuritySettingUtilities;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetChatSecuritySetting;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungieui.views.badges.BadgedView;

public class ClanConversationIdentityViewHolder extends ItemViewHolder {
    TextView m_titleView;
    TextView m_securityView;
    BadgedView m_badgedView;

    /**
     * Base constructor
     *
     * @param itemView
     */
    public ClanConversationIdentityViewHolder(View itemView) {
        super(itemView);

        ClanConversationIdentityViewBinding binding = ClanConversationIdentityViewBinding.bind(itemView);
        m_titleView = binding.CLANCONVERSATIONIDENTITYTitle;
        m_securityView = binding.CLANCONVERSATIONIDENTITYSecurity;
        m_badgedView = binding.CLANCONVERSATIONIDENTITYTitleBadge;
    }

    public void populateConversation(final @Nullable String groupName,
                                     final @Nullable BnetChatSecuritySetting security) {
        m_titleView.setText(groupName);
        // The utility maps the setting, which may be null, to a string resource id that is set by
        // id rather than as text.
        int res = BnetChatSecuritySettingUtilities.getTitleResId(security);
        m_securityView.setText(res);
    }

    /**
     * Passes the text, including null, straight to the badge view.
     */
    public void updateBadging(final @Nullable String badgeText) {
        m_badgedView.setBadgeText(badgeText);
    }

    public static int defaultLayoutRes() {
        return R.layout.clan_conversation_identity_view;
    }
}
