/*
 * Renders one BnetGroup as a list row with an avatar, a bracketed clan tag and the group name. The
 * ImageRequester passed to the constructor is kept for loading the avatar in onBindView.
 * getLayoutId and createViewHolder supply the row layout and its ViewHolder.
 */
package com.valdelor.bungiemobile.experiences.profile.listitems;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroup;

public class GroupItem extends AdapterChildItem<BnetGroup, GroupItem.ViewHolder> {

    private final ImageRequester m_imageRequester;

    public GroupItem(@NonNull BnetGroup data, @NonNull ImageRequester imageRequester) {
        super(data);
        m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        return R.layout.listitem_profile_group;
    }

    @Override
    public ViewHolder createViewHolder(final View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(final ViewHolder holder) {
        // A null avatarPath skips the load and leaves the avatar view as it was.
        if ( m_data.avatarPath != null ) {
            holder.m_avatarView.loadImage(m_imageRequester, m_data.avatarPath);
        }
        // The tag is always set, and it is empty when there is no callsign, so a reused row never
        // shows another group's tag. For callsign ABC the text is [ABC].
        String clanTag = "";
        if ( !TextUtils.isEmpty(m_data.clanCallsign) ) {
            clanTag = "[" + m_data.clanCallsign + "]";
        }
        holder.m_clanTagView.setText(clanTag);
        holder.m_clanNameView.setText(m_data.name);
    }

    static public class ViewHolder extends ItemViewHolder {
        public ViewHolder(final View itemView) {
            super(itemView);
        }

        @BindView(R.id.imageview_avatar)            LoaderImageView m_avatarView;
        @BindView(R.id.textview_clan_tag)           TextView        m_clanTagView;
        @BindView(R.id.textview_clan_name)          TextView        m_clanNameView;
    }
}
