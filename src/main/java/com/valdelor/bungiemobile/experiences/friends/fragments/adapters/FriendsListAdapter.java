/*
 * Sorts friends into an Online and an Offline section of a loadable sectioned list and builds the
 * row views for it. addFriend picks the section from the friend's online status, using the
 * SectionType ordinal as the section index. onCreateLoadableViewHolder inflates a separator or a
 * friend row for the view type it is asked for, and gives friend rows the shared image requester
 * for loading pictures.
 */
package com.valdelor.bungiemobile.experiences.friends.fragments.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.LoadableSectionedAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.IViewHolder;
import com.valdelor.bungiemobile.experiences.friends.fragments.viewholders.FriendViewHolder;
import com.valdelor.bungiemobile.experiences.friends.fragments.viewholders.SeparatorViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.platform.codegen.contracts.friends.BnetFriend;
import com.valdelor.bungiemobile.platform.codegen.contracts.friends.BnetFriendOnlineStatus;

public class FriendsListAdapter extends LoadableSectionedAdapter<SeparatorViewHolder.Data, BnetFriend> {

    private final ImageRequester m_imageRequester;

    public FriendsListAdapter(Context context, ImageRequester imageRequester, Bundle savedInstanceState) {
        super(context, savedInstanceState);

        m_imageRequester = imageRequester;
    }

    /**
     * Idle friends count as online, so a friend with status Idle goes to section 0; a status other
     * than Online, Idle or Offline matches neither branch and the friend is not added.
     */
    public void addFriend(BnetFriend friend) {
        if (friend.onlineStatus == BnetFriendOnlineStatus.Online || friend.onlineStatus == BnetFriendOnlineStatus.Idle) {
            addChild(SectionType.Online.ordinal(), friend);
        } else if (friend.onlineStatus == BnetFriendOnlineStatus.Offline) {
            addChild(SectionType.Offline.ordinal(), friend);
        }
    }

    /**
     * Only view types 3 and 4 are handled; any other value reaching here throws, so the base
     * adapter must only ask this method for those two.
     */
    @Override public IViewHolder onCreateLoadableViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // section separator
            case 3: {
                View v = m_inflater.inflate(R.layout.friends_fragment_list_separator, parent, false);
                return new SeparatorViewHolder(v);
            }
            // friend row
            case 4: {
                View v = m_inflater.inflate(R.layout.friends_fragment_list_item, parent, false);
                return new FriendViewHolder(v, m_imageRequester);
            }
            default:
                throw new IllegalStateException("Bad view type");
        }
    }
}
