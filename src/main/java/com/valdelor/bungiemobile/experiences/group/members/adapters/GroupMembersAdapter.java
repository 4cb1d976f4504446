/*
 * Supplies rows for a loadable sectioned list of group members: string section titles become
 * header rows and each BnetGroupMemberDetail becomes a user row with avatar and display name. Both
 * kinds of row are recycled by storing their view holder in the view's tag when first inflated.
 * The context and saved state go to LoadableSectionedListViewAdapter, which provides the inflater
 * and the section and child objects. The ImageRequester is used only to load avatars.
 */
package com.valdelor.bungiemobile.experiences.group.members.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.LoadableSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.group.about.viewholders.GroupSectionHeaderViewHolder;
import com.valdelor.bungiemobile.experiences.groups.viewholders.GroupUserItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupMemberDetail;

public class GroupMembersAdapter extends LoadableSectionedListViewAdapter<String, BnetGroupMemberDetail> {

    private final ImageRequester m_imageRequester;

    public GroupMembersAdapter(Context context, ImageRequester imageRequester, Bundle savedInstanceState) {
        super(context, savedInstanceState);
        m_imageRequester = imageRequester;
    }

    @Override
    public View getLoadableSectionView(int sectionPosition, View convertView, ViewGroup parent) {
        // Headers reuse the group about-section header layout; the holder is attached once, so a
        // recycled header only needs its title text reset below.
        if (convertView == null) {
            LayoutInflater inflater = getLayoutInflater();
            convertView = GroupSectionHeaderViewHolder.inflateDefaultLayout(inflater, parent);

            GroupSectionHeaderViewHolder viewHolder = new GroupSectionHeaderViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        String item = getSectionObject(sectionPosition);
        GroupSectionHeaderViewHolder viewHolder = (GroupSectionHeaderViewHolder)convertView.getTag();
        viewHolder.m_titleView.setText(item);

        return convertView;
    }

    @Override
    public View getLoadableChildView(int sectionPosition, int childPosition, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.group_about_user_item, parent, false);
            GroupUserItemViewHolder viewHolder = new GroupUserItemViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        // item.user is read with no null check, so each member shown here must carry a user.
        BnetGroupMemberDetail item = getChildObject(sectionPosition, childPosition);
        GroupUserItemViewHolder viewHolder = (GroupUserItemViewHolder)convertView.getTag();
        viewHolder.m_avatarView.loadImage(m_imageRequester, item.user.profilePicturePath);
        viewHolder.m_nameView.setText(item.user.displayName);
        // isOriginalFounder is a nullable Boolean, so null counts as not founder: true gives
        // Typeface.BOLD, while false or null gives NORMAL. The typeface is set on every bind so
        // that a row recycled from a founder does not stay bold.
        viewHolder.m_nameView.setTypeface(null, item.isOriginalFounder != null && item.isOriginalFounder ? Typeface.BOLD : Typeface.NORMAL);

        return convertView;
    }
}
