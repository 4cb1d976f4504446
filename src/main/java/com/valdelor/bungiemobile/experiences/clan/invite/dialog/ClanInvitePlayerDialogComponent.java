/*
 * Listens, on behalf of a host fragment, for the player dialog's clan-invite result and then opens
 * the clan invite dialog for that player. onActivityResult keeps the returned user in m_user and
 * calls showInviteDialog. showInviteDialog shows the dialog only when the host is ready and the
 * user has a membership id.
 */
package com.valdelor.bungiemobile.experiences.clan.invite.dialog;

import android.content.Intent;

import com.valdelor.app.rx.components.RxDefaultAutoFragment;
import com.valdelor.app.rx.components.base.RxBaseFragmentComponent;
import com.valdelor.bungiemobile.experiences.clan.invitedialog.ClanInviteDialogFragment;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.core.DestinyMembershipId;

/**
 * Fragment component that shows the invite to clan dialog when the player dialog reports a clan invite request.
 */
public class ClanInvitePlayerDialogComponent extends RxBaseFragmentComponent {
    private static final String TAG_INVITE_PLAYER_DIALOG    = ClanInvitePlayerDialogComponent.class.getName() + ".INVITE_PLAYER_DIALOG";
    private static final String TAG_INVITE_TO_CLAN_DIALOG    = ClanInvitePlayerDialogComponent.class.getName() + ".INVITE_TO_CLAN_DIALOG";

    /**
     * The host fragment's readiness gates the dialog, and its parent fragment manager shows it.
     */
    private final RxDefaultAutoFragment m_fragment;
    private BnetGeneralUser m_user;

    public ClanInvitePlayerDialogComponent(RxDefaultAutoFragment fragment) {
        m_fragment = fragment;
    }
    private void showInviteDialog() {
        // If any check fails, the request is dropped and nothing is shown.
        if ( m_fragment.isReady() && m_user != null && m_user.getMembershipId() != null ) {
            final String membershipId = m_user.getMembershipId();

            // The id is built with the TorrinoNext type, as the player dialog does.
            final DestinyMembershipId destinyMembershipId = new DestinyMembershipId(BnetTorrinoMembershipType.TorrinoNext, membershipId);

            final ClanInviteDialogFragment fragment = ClanInviteDialogFragment.newInstance(destinyMembershipId);
            fragment.show(m_fragment.getParentFragmentManager(), TAG_INVITE_TO_CLAN_DIALOG);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the request code and ClanInvitePlayerDialog's result code must match. Any other
        // result only reaches the superclass.
        if ( requestCode == 5215912 && resultCode == ClanInvitePlayerDialog.RESULT_CODE_REQUEST_CLAN_INVITE ) {
            // The player dialog hands back the user it was shown for.
            m_user = data == null ? null : (BnetGeneralUser) data.getSerializableExtra("USER");
            showInviteDialog();
        }
    }
}
