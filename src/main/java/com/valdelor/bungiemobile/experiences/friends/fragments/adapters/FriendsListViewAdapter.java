/*
 * Splits friends into an online section and an offline section of a loadable sectioned list, and
 * draws a header and a friend row for each. The constructor adds the two sections in the order
 * whose indexes addFriend and getOfflineSection take from SectionType ordinals. addFriend files
 * each friend by status, and the child view shows the name, the presence text and the icon. The
 * offline section is the one the screen pages more friends into.
 */
package com.valdelor.bungiemobile.experiences.friends.fragments.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.LoadableSectionedListViewAdapter;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.friends.BnetFriend;
import com.valdelor.bungiemobile.platform.codegen.contracts.friends.BnetFriendOnlineStatus;

/**
 * The older friends screen's ListView adapter (FriendsFragment): an online and an offline section,
 * in SectionType order, of which the offline one pages in more friends. The tree's
 * FriendsListAdapter is the RecyclerView kind of the later screen, so the list-view one stands
 * under this name.
 */
public class FriendsListViewAdapter extends LoadableSectionedListViewAdapter<String, BnetFriend> {

    /**
     * Passed to each row's image view to load the friend's icon.
     */
    private final ImageRequester m_imageRequester;

    public FriendsListViewAdapter(Context context, ImageRequester imageRequester, Bundle savedInstanceState) {
        super(context, savedInstanceState);

        m_imageRequester = imageRequester;
        // The sections are added in the index order that getOfflineSection and addFriend take from
        // SectionType ordinals. Changing either order breaks the mapping.
        addSection(context.getString(R.string.FRIENDS_online));
        addSection(context.getString(R.string.FRIENDS_offline));
    }

    public int getOfflineSection() {
        return SectionType.Offline.ordinal();
    }

    /**
     * Idle friends count as online; a friend of any other status is left out.
     */
    public void addFriend(BnetFriend friend) {
        // Online and Idle share the online section, and a null status or any other value is
        // dropped.
        if (friend.onlineStatus == BnetFriendOnlineStatus.Online || friend.onlineStatus == BnetFriendOnlineStatus.Idle) {
            addChild(SectionType.Online.ordinal(), friend);
        } else if (friend.onlineStatus == BnetFriendOnlineStatus.Offline) {
            addChild(SectionType.Offline.ordinal(), friend);
        }
    }

    @Override
    public View getLoadableSectionView(int sectionPosition, View convertView, ViewGroup parent) {
        // A recycled header view is reused; otherwise a new one is inflated. Either way, only the
        // title text is reset.
        View view = convertView != null ? convertView : m_inflater.inflate(R.layout.list_view_section_header, parent, false);
        ((TextView) view.findViewById(R.id.separator_textview)).setText(getSectionObject(sectionPosition));
        return view;
    }

    @Override
    public View getLoadableChildView(int sectionPosition, int childPosition, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : m_inflater.inflate(R.layout.friends_list_view_item, parent, false);
        BnetFriend friend = getChildObject(sectionPosition, childPosition);

        // A friend without platformUserInfo gets a null name and a null icon path.
        String displayName = friend.platformUserInfo != null ? friend.platformUserInfo.displayName : null;
        String iconPath = friend.platformUserInfo != null ? friend.platformUserInfo.iconPath : null;
        ((TextView) view.findViewById(R.id.friend_item_title_textview)).setText(displayName);
        ((TextView) view.findViewById(R.id.friend_item_presence)).setText(friend.presenceString);
        ((LoaderImageView) view.findViewById(R.id.friend_item_icon_imageview)).loadImage(m_imageRequester, iconPath);
        return view;
    }
}
