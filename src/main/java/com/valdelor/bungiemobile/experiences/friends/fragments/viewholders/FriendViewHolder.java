/*
 * Fills one row of the friends list from a BnetFriend. The constructor looks up the row's views
 * once through the generated binding and keeps the image requester. onBindView then reads the
 * optional platform and linked-account info and sets each view. Every optional line is set to
 * VISIBLE or GONE on each bind, so a collapsed line leaves no gap and a recycled row keeps nothing
 * from its last friend.
 */
package com.valdelor.bungiemobile.experiences.friends.fragments.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.FriendsFragmentListItemBinding;
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetFriend;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.core.imageloader.ImageRequester;
import com.valdelor.core.imageloader.views.LoaderImageView;

public class FriendViewHolder extends ItemViewHolder {
    /**
     * Passed to the icon view on every bind; it is set once here and never replaced.
     */
    private ImageRequester m_imageRequester;

    public TextView m_titleTextView;
    public TextView m_subtitleTextView;
    public TextView m_presenceTextView;
    public TextView m_statusTextView;
    public ImageView m_torrinoAccountImageView;
    public LoaderImageView m_iconImageView;

    public FriendViewHolder(View v, ImageRequester imageRequester) {
        super(v);
        m_imageRequester = imageRequester;
        // The binding is used only here: the views are cached in fields so that each bind skips
        // the lookup.
        FriendsFragmentListItemBinding binding = FriendsFragmentListItemBinding.bind(v);
        m_titleTextView = binding.friendItemTitleTextview;
        m_subtitleTextView = binding.friendItemSubtitleTextview;
        m_presenceTextView = binding.friendItemPresence;
        m_statusTextView = binding.friendItemStatusTextview;
        m_torrinoAccountImageView = binding.friendItemTorrinoAccountIconImageview;
        m_iconImageView = binding.friendItemIconImageview;
    }

    /**
     * Shows a platform friend: avatar and name of the platform account, the account here (its
     * unique name, and the account mark) when one is linked, the presence line and the game status.
     */
    public void onBindView(final BnetFriend friend) {
        // Either info object may be null, so each value falls back to null instead of throwing; a
        // friend with no platform info gets a blank title and a null icon path.
        final String iconPath = friend.getPlatformUserInfo() != null ? friend.getPlatformUserInfo().getIconPath() : null;
        final String displayName = friend.getPlatformUserInfo() != null ? friend.getPlatformUserInfo().getDisplayName() : null;
        final String uniqueName = friend.getTorrinoNetUserInfo() != null ? friend.getTorrinoNetUserInfo().getUniqueName() : null;

        m_iconImageView.loadImage(m_imageRequester, iconPath);
        m_titleTextView.setText(displayName);
        // With a unique name of "Alex" the subtitle is R.string.FRIENDS_user_id formatted with
        // "Alex"; with none the text is cleared, so a reused row does not keep an old name.
        m_subtitleTextView.setText(uniqueName != null ? m_subtitleTextView.getContext().getString(R.string.FRIENDS_user_id, uniqueName) : null);
        m_subtitleTextView.setVisibility(uniqueName != null ? View.VISIBLE : View.GONE);
        m_presenceTextView.setText(friend.getPresenceString());
        // Visibility is set both ways because rows are recycled: setting only VISIBLE would leave
        // a line shown for a friend with no presence.
        m_presenceTextView.setVisibility(friend.getPresenceString() != null ? View.VISIBLE : View.GONE);
        m_statusTextView.setText(friend.getGameStatus());
        m_statusTextView.setVisibility(friend.getGameStatus() != null ? View.VISIBLE : View.GONE);
        // The mark follows the linked-account info itself, not the unique name, so a linked
        // account with a null unique name shows the mark but no subtitle.
        m_torrinoAccountImageView.setVisibility(friend.getTorrinoNetUserInfo() != null ? View.VISIBLE : View.GONE);
    }
}
