package com.valdelor.bungiemobile.experiences.friends.fragments.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdelor.bungiemobile.databinding.FriendsFragmentListItemBinding;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.core.imageloader.ImageRequester;
import com.valdelor.core.imageloader.views.LoaderImageView;

/**
 * Holds the child views of one friend row, taken from FriendsFragmentListItemBinding, plus the
 * ImageRequester passed in by the caller.
 */
public class FriendViewHolder extends ItemViewHolder {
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
        // The binding is only used to look up the views. The fields keep the views themselves, so
        // callers read them directly without holding the binding.
        FriendsFragmentListItemBinding binding = FriendsFragmentListItemBinding.bind(v);
        m_titleTextView = binding.friendItemTitleTextview;
        m_subtitleTextView = binding.friendItemSubtitleTextview;
        m_presenceTextView = binding.friendItemPresence;
        m_statusTextView = binding.friendItemStatusTextview;
        m_torrinoAccountImageView = binding.friendItemTorrinoAccountIconImageview;
        m_iconImageView = binding.friendItemIconImageview;
    }
}
