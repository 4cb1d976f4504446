/*
 * Header section of the navigation drawer that shows the user's avatar, a sign-in button or
 * neither, plus friend, notification and message count badges. getLayoutId names the user_header
 * layout, and createViewHolder wraps its root in a ViewHolder whose @BindView fields Butter Knife
 * fills. onBindView then sets those views from the Data passed to the constructor. Clicks go to
 * the AccountNavigationHandler, which gets either sign-in or account depending on the
 * authentication state.
 */
package com.valdelor.bungiemobile.experiences.navdrawer.listitems;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterSectionItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.common.views.BadgedImageView;
import com.valdelor.bungiemobile.experiences.navdrawer.AccountNavigationHandler;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.GlobalConnectionManager;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserCounts;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;

public class UserHeaderListItem extends AdapterSectionItem<UserHeaderListItem.Data, UserHeaderListItem.ViewHolder> {

    private final ImageRequester m_imageRequester;
    private final AccountNavigationHandler m_accountNavigationHandler;

    public UserHeaderListItem(Data data, ImageRequester imageRequester, AccountNavigationHandler accountNavigationHandler) {
        super(data);

        m_imageRequester = imageRequester;
        m_accountNavigationHandler = accountNavigationHandler;
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_header;
    }

    @Override
    public ViewHolder createViewHolder(View rootView) {
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindView(ViewHolder viewHolder) {
        // The context is used only as a null guard for the avatar branch.
        Context context = viewHolder.m_userContainerView.getContext();

        // There are three cases. A loaded user detail shows the container and avatar and hides
        // sign-in. An authenticated session without a detail hides both views, whatever
        // m_userState is. Otherwise only the sign-in button shows. Example: authenticated with
        // m_userDetail null gives no avatar and no button.
        if (context != null && m_data.m_userDetail != null && m_data.m_userDetail.user != null) {
            viewHolder.m_userContainerView.setVisibility(View.VISIBLE);
            viewHolder.m_signInButton.setVisibility(View.GONE);
            viewHolder.m_userAvatarView.loadImage(m_imageRequester, m_data.m_userDetail.user.profilePicturePath);
        } else if (GlobalConnectionManager.isAuthenticated()) {
            if (m_data.m_userState == DestinyDataState.Loading) {
                viewHolder.m_userContainerView.setVisibility(View.GONE);
                viewHolder.m_signInButton.setVisibility(View.GONE);
            } else {
                viewHolder.m_userContainerView.setVisibility(View.GONE);
                viewHolder.m_signInButton.setVisibility(View.GONE);
            }
        } else {
            // Show sign-in button
            viewHolder.m_userContainerView.setVisibility(View.GONE);
            viewHolder.m_signInButton.setVisibility(View.VISIBLE);
        }

        // This check uses the user provider's sign-in state, not GlobalConnectionManager. When it
        // is false the badges are cleared.
        if (BnetApp.userProvider().isSignedIn()) {
            // Each count becomes text only when it is present and above zero; otherwise its string
            // stays null, the value the else branch uses to clear badges. Example:
            // onlineFriendCount 3 gives "3", notificationCount 0 gives null.
            String friendsCount = null;
            String notificationCount = null;
            String messagesCount = null;
            // A null m_userCounts leaves all three strings null, so every badge is cleared.
            if (m_data.m_userCounts != null) {
                if (m_data.m_userCounts.onlineFriendCount != null && m_data.m_userCounts.onlineFriendCount > 0) {
                    friendsCount = "" + m_data.m_userCounts.onlineFriendCount;
                }
                if (m_data.m_userCounts.notificationCount != null && m_data.m_userCounts.notificationCount > 0) {
                    notificationCount = "" + m_data.m_userCounts.notificationCount;
                }
                if (m_data.m_userCounts.messageCount != null && m_data.m_userCounts.messageCount > 0) {
                    messagesCount = "" + m_data.m_userCounts.messageCount;
                }
            }
            viewHolder.m_friendsBadge.setBadgeText(friendsCount);
            viewHolder.m_notificationsBadge.setBadgeText(notificationCount);
            viewHolder.m_messagesBadge.setBadgeText(messagesCount);
        } else {
            viewHolder.m_friendsBadge.setBadgeText(null);
            viewHolder.m_notificationsBadge.setBadgeText(null);
            viewHolder.m_messagesBadge.setBadgeText(null);
        }
    }

    @Override
    public void onClick(View view) {
        // This uses GlobalConnectionManager's authentication, as the visibility branches do, not
        // the user provider check used for the badges. Unauthenticated taps start sign-in and all
        // others open the account.
        if (!GlobalConnectionManager.isAuthenticated()) {
            m_accountNavigationHandler.onSignInClick();
        } else {
            m_accountNavigationHandler.onAccountClick();
        }
    }

    /**
     * Snapshot of the header inputs. Any field may be null: onBindView guards each use of
     * m_userDetail and m_userCounts, and only compares m_userState with ==.
     */
    public static class Data {
        private final BnetUserDetail m_userDetail;
        private final DestinyDataState m_userState;
        public final BnetUserCounts m_userCounts;

        public Data(BnetUserDetail userDetail, DestinyDataState userState, BnetUserCounts userCounts) {
            m_userDetail = userDetail;
            m_userState = userState;
            m_userCounts = userCounts;
        }
    }

    public static class ViewHolder extends ItemViewHolder {
        /**
         * These ids must match the lookups in the ViewBinding, which assigns these public fields
         * directly.
         */
        @BindView(R.id.user_container_layout) public View m_userContainerView;
        @BindView(R.id.user_avatar) public LoaderImageView m_userAvatarView;

        @BindView(R.id.native_sign_in_dash) public TextView m_signInButton;

        @BindView(R.id.new_friend_requests) public BadgedImageView m_friendsBadge;
        @BindView(R.id.new_torrino_mail) public BadgedImageView m_notificationsBadge;
        @BindView(R.id.new_xbox_messages) public BadgedImageView m_messagesBadge;

        public ViewHolder(View rootView) {
            super(rootView);
        }
    }
}
