/*
 * Each item holds one followed-tag response and binds it into the forum_tag_item layout.
 * createViewHolder wraps a row, finding its title view once through the generated binding.
 * onBindView then writes the tag's identifier into that title view.
 */
package com.valdelor.bungiemobile.experiences.forums.items;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.ForumTagItemBinding;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetLegacyFollowingResponse;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

/**
 * A tag the user follows, in the forums home's followed tags: shows the tag; a tap opens its
 * topics (the click listener the home sets).
 */
public class TagItem extends AdapterChildItem<BnetLegacyFollowingResponse, TagItem.ViewHolder> {

    public TagItem(@NonNull BnetLegacyFollowingResponse followedTag) {
        super(followedTag);
    }

    @NonNull
    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(@NonNull ViewHolder holder) {
        // A response with no following sets null, which TextView shows as empty text.
        holder.m_titleView.setText(m_data.getFollowing() != null ? m_data.getFollowing().getIdentifier() : null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.forum_tag_item;
    }

    public static class ViewHolder extends ItemViewHolder {
        public TextView m_titleView;

        public ViewHolder(View view) {
            super(view);
            // The binding lookup happens once per holder, not on every bind.
            m_titleView = ForumTagItemBinding.bind(view).FORUMTagItemTitle;
        }
    }
}
