/*
 * Shows a friend's icon, display name and localized online status next to an invite button.
 * newInstance stores the friend in the arguments under "friend", the key the extra injector reads
 * into m_friend, and onReload draws from that field. Clicking the button forwards to the host
 * activity when the host implements ClickListener, the role NoProfileActivity fills.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.InjectedFragment;
import com.valdelor.bungiemobile.experiences.friends.FriendUtilities;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.friends.BnetFriend;

public class NoProfileFragment extends InjectedFragment implements View.OnClickListener {

    public interface ClickListener {
        void onSendInviteEmail();
    }

    private static final String TAG = NoProfileFragment.class.getSimpleName();
    private static final String ARGS_FRIEND = "friend";
    @BindView(R.id.ICON) LoaderImageView m_imageView;
    @BindView(R.id.NAME) TextView m_nameTextView;
    @BindView(R.id.STATUS) TextView m_statusTextView;
    @BindView(R.id.INVITE_TO_DESTINY) Button m_sendInviteButton;

    /**
     * Package-private so that NoProfileFragment$$ExtraInjector can assign it; onReload draws
     * nothing while it is null.
     */
    BnetFriend m_friend;

    private ClickListener m_clickListener;

    public static NoProfileFragment newInstance(BnetFriend friend) {
        NoProfileFragment fragment = new NoProfileFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARGS_FRIEND, friend);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // If the host does not implement ClickListener, the button has no effect.
        if (activity instanceof ClickListener) {
            m_clickListener = (ClickListener)activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Dropped on detach so that a click cannot reach an activity the fragment has left.
        m_clickListener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        m_sendInviteButton.setOnClickListener(this);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_no_profile;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void onReload() {
        if (m_friend != null) {
            // A friend without platformUserInfo gets a null icon path and a null name.
            String iconUrl = m_friend.platformUserInfo == null ? null : m_friend.platformUserInfo.iconPath;
            m_imageView.loadImage(m_imageRequester, iconUrl);

            String name = m_friend.platformUserInfo == null ? null : m_friend.platformUserInfo.displayName;
            m_nameTextView.setText(name);

            m_statusTextView.setText(FriendUtilities.getLocalizedStatus(m_friend.onlineStatus, getActivity()));
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.INVITE_TO_DESTINY:
                sendInviteEmail();
                v.requestFocus();
            break;

            default:
            break;
        }
    }

    /**
     * The null check covers both a host without ClickListener and the time after onDetach.
     */
    private void sendInviteEmail() {
        if (m_clickListener != null) {
            m_clickListener.onSendInviteEmail();
        }
    }
}
