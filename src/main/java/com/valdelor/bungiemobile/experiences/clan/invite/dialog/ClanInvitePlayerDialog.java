/*
 * Shows a player's identity with buttons to view their profile, message them, or ask the host
 * fragment to invite them to a clan. getViewFromBinding captures the views, onViewCreated fills
 * the identity card and wires the buttons, and registerLoaders fetches the clan-invite data that
 * decides whether the invite button is shown. The invite choice is not acted on here:
 * onSelectClanInvite reports it to the target fragment through onActivityResult, with the user
 * attached. The loader and the loading view share the "GetClanInvites" tag, so the progress bar
 * tracks that request.
 */
package com.valdelor.bungiemobile.experiences.clan.invite.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.app.rx.components.loadingview.LoadingViewComponent;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.common.RxDefaultAutoDBFragment;
import com.valdelor.bungiemobile.common.viewholders.PlayerIdentityViewHolder;
import com.valdelor.bungiemobile.data.login.data.DataLoginSessionClanInvites;
import com.valdelor.bungiemobile.databinding.ClanInvitePlayerDialogBinding;
import com.valdelor.bungiemobile.experiences.messages.MessagesActivity;
import com.valdelor.bungiemobile.experiences.profile.ProfileActivity;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.core.DestinyMembershipId;
import com.valdelor.core.imageloader.ImageRequester;

/**
 * A dialog that allows the user to take some action on the specified player.
 * Supported actions:
 *      Invite to clan     (selecting this will confirm to complete the result with RESULT_CODE_REQUEST_CLAN_INVITE)
 *      Send message
 *      View profile
 */
public class ClanInvitePlayerDialog extends RxDefaultAutoDBFragment {
    /**
     * The host component matches this result code to know that the invite button was picked.
     */
    public static int RESULT_CODE_REQUEST_CLAN_INVITE = 563671;

    View m_playerIdentityView;
    /**
     * Filled by the generated extra injector from the required "USER" extra.
     */
    BnetGeneralUser m_user;

    Button m_buttonViewProfile;
    Button m_buttonSendMessage;
    Button m_buttonClanInvite;
    AutoHideProgressBarLoadingView m_loadingView;

    private PlayerIdentityViewHolder m_playerIdentityViewHolder;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view fields are set in getViewFromBinding, so this relies on that method having
        // already run.
        m_playerIdentityViewHolder = new PlayerIdentityViewHolder(m_playerIdentityView);
        final ImageRequester imageRequester = imageRequester();
        m_playerIdentityViewHolder.populate(m_user, imageRequester);

        // Without a membership id, no button gets a listener and no loading view is registered,
        // but the identity card is still shown.
        if (m_user != null && m_user.getMembershipId() != null) {
            final String membershipId = m_user.getMembershipId();
            // The id is always built with the TorrinoNext membership type, here and in
            // registerLoaders.
            final DestinyMembershipId destinyMembershipId = new DestinyMembershipId(BnetTorrinoMembershipType.TorrinoNext, membershipId);
            final Context context = getContext();
            final BnetApp app = BnetApp.get(context);
            final boolean isCurrentUser = app.loginSession().isCurrentUser(destinyMembershipId);

            m_buttonViewProfile.setOnClickListener((v) -> {
                dismissAllowingStateLoss();
                ProfileActivity.start(context, destinyMembershipId);
            });
            // For the current user, the button keeps its layout visibility and gets no listener.
            if (!isCurrentUser) {
                // Only give the opportunity to send a message when the user isn't our current user.
                m_buttonSendMessage.setVisibility(View.VISIBLE);
                m_buttonSendMessage.setOnClickListener((v) -> {
                    dismissAllowingStateLoss();
                    MessagesActivity.startMessageToUser(context, m_user);
                });
            }
            // The invite button only becomes visible once onProcessClanInvites has seen a result
            // that allows invites.
            m_buttonClanInvite.setOnClickListener((v) -> ClanInvitePlayerDialog.this.onSelectClanInvite());


            // Registered under the same "GetClanInvites" tag as the loader in registerLoaders,
            // which links the progress bar to that request.
            final LoadingViewComponent loadingComponent = addComponent(new LoadingViewComponent());
            loadingComponent.registerLoadingView("GetClanInvites", m_loadingView);
        }
    }
    /**
     * With no target fragment, the tap does nothing and the dialog stays open.
     */
    private void onSelectClanInvite() {
        Fragment targetFragment = this.getTargetFragment();
        if ( targetFragment != null ) {
            // Calls the target's onActivityResult directly with the target request code, so the
            // receiver must have set that code when targeting this dialog. m_user goes under
            // "USER", which the receiver reads back as a Serializable.
            targetFragment.onActivityResult(getTargetRequestCode(), ClanInvitePlayerDialog.RESULT_CODE_REQUEST_CLAN_INVITE, new Intent().putExtra("USER", m_user));
            dismissAllowingStateLoss();
        }
    }
    private void onProcessClanInvites(DataLoginSessionClanInvites invites) {
        // A null result hides the button, and so does a result whose canInvite is false.
        final boolean canInvite = invites != null && invites.canInvite;
        m_buttonClanInvite.setVisibility(canInvite? View.VISIBLE : View.GONE);
    }

    @Override
    protected void registerLoaders(Context context) {
        // Without a membership id, no loader is registered, so the invite button keeps its layout
        // visibility.
        final String membershipId = m_user.getMembershipId();
        if ( membershipId != null ) {
            DestinyMembershipId destinyMembershipId = new DestinyMembershipId(BnetTorrinoMembershipType.TorrinoNext, membershipId);
            // Each emitted clan-invite result goes to onProcessClanInvites, which toggles the
            // invite button.
            registerAuto(
                    (Boolean isReady) -> BnetApp.get(context).loginSession().getClansComponent().getClanInvitesObservable(context, destinyMembershipId, isReady),
                    null,
                    (DataLoginSessionClanInvites clanInvites) -> this.onProcessClanInvites(clanInvites),
                    "GetClanInvites"
            );
        }
    }

    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container) {
        // All five view fields are assigned before the root is returned, and onViewCreated reads
        // them.
        final ClanInvitePlayerDialogBinding binding = ClanInvitePlayerDialogBinding.inflate(inflater, container, false);
        m_playerIdentityView = binding.CLANINVITEPLAYERDIALOGPlayerIdentity.getRoot();
        m_buttonViewProfile = binding.CLANINVITEPLAYERDIALOGButtonViewProfile;
        m_buttonSendMessage = binding.CLANINVITEPLAYERDIALOGButtonSendMessage;
        m_buttonClanInvite = binding.CLANINVITEPLAYERDIALOGButtonClanInvite;
        m_loadingView = binding.CLANINVITEPLAYERDIALOGLoadingView;

        return binding.getRoot();
    }
}
