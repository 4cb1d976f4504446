/*
 * Lets the user pick one of their clans and one of the target player's platforms, then sends a
 * clan invite for that pair. registerLoaders fetches clan-invite data for m_destinyMembershipId,
 * and onClanInvites stores it and fills both spinners. updateViews recomputes the info text and
 * the invite button from the stored data and the current selections, both when data arrives and
 * when either spinner changes. tryInvite sends the invite through the group service and dismisses
 * the dialog on a non-null reply, while every loader start and finish toggles the shared progress
 * bar.
 */
package com.valdelor.bungiemobile.experiences.clan.invitedialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.valdelor.app.rx.IRxLoader;
import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.SingleViewSpinnerAdapter;
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment;
import com.valdelor.bungiemobile.data.login.data.DataLoginSessionClanInvites;
import com.valdelor.bungiemobile.databinding.ClanInviteDialogFragmentBinding;
import com.valdelor.bungiemobile.experiences.clan.view.ClanIdentityViewHolder;
import com.valdelor.bungiemobile.experiences.clan.view.ClanMemberIdentityViewHolder;
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupApplicationRequest;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupPotentialMemberStatus;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupUserInfoCard;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceGroupv2;
import com.valdelor.core.DestinyMembershipId;
import com.valdelor.core.imageloader.ImageRequester;
import com.valdelor.core.utilities.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog which allows user to configure and invite a specified member to a clan.
 */
public class ClanInviteDialogFragment extends TorrinoMobileFragment<ClanInviteDialogFragmentModel> {
    /**
     * Injected from the "MEMBERSHIP_ID" argument written by newInstance; it identifies the player
     * being invited.
     */
    DestinyMembershipId m_destinyMembershipId;

    /**
     * Holds the last clan-invite result and stays null until the loader delivers one. Both
     * updateViews and the platform row binder read it.
     */
    private DataLoginSessionClanInvites m_clanInvites;
    
    private SingleViewSpinnerAdapter m_clanSelectAdapter;
    private SingleViewSpinnerAdapter m_platformAdapter;
    Spinner m_clanSelector;
    Spinner m_platformSelector;
    TextView m_infoTextView;
    Button m_inviteButton;
    AutoHideProgressBarLoadingView m_loadingView;

    public static ClanInviteDialogFragment newInstance(DestinyMembershipId id) {
        ClanInviteDialogFragment f = new ClanInviteDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("MEMBERSHIP_ID", id);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void registerLoaders(Context context) {
        // The reset flag from the loader goes straight to the clans component, and each result
        // goes to onClanInvites under the "GetClanInvites" tag.
        registerAuto(
                (Boolean reset) -> BnetApp.get(context).loginSession().getClansComponent().getClanInvitesObservable(context, m_destinyMembershipId, reset),
                null,
                (DataLoginSessionClanInvites clanInvites) -> ClanInviteDialogFragment.this.onClanInvites(clanInvites),
                "GetClanInvites");
    }

    private void onClanInvites(DataLoginSessionClanInvites clanInvites) {
        m_clanInvites = clanInvites;

        // A null result becomes two empty lists, so both spinners end up hidden and empty.
        final List<BnetGroupV2> clansToInvite = clanInvites != null ? clanInvites.clansToInvite : new ArrayList<>();
        final List<BnetGroupUserInfoCard> playerPlatforms = clanInvites != null ? clanInvites.playerPlatforms : new ArrayList<>();

        final boolean canInvite = clanInvites != null && clanInvites.clansToInvite.size() > 0;
        final boolean hasPlatforms = clanInvites != null && clanInvites.playerPlatforms.size() > 0;
        m_clanSelector.setVisibility(canInvite ? View.VISIBLE : View.GONE );
        m_platformSelector.setVisibility(hasPlatforms? View.VISIBLE : View.GONE);

        // Clearing first keeps a repeated result from adding the same rows twice.
        m_clanSelectAdapter.clear();
        m_platformAdapter.clear();

        if ( canInvite ) {
            m_clanSelectAdapter.addAll(clansToInvite);
        }
        if ( hasPlatforms ) {
            m_platformAdapter.addAll(playerPlatforms);
        }

        // Recomputed here because the new rows can change the current selections.
        updateViews();
    }
    @Override
    protected void onLoaderStarted(IRxLoader loader, ClanInviteDialogFragmentModel model) {
        super.onLoaderStarted(loader, model);
        // The loading view is null until getViewFromBinding runs. This callback fires for both the
        // invite-data loader and the invite request.
        if ( m_loadingView != null ) {
            m_loadingView.onLoadingViewLoadingUpdate(true);
        }
    }

    @Override
    protected void onLoaderFinished(IRxLoader loader, ClanInviteDialogFragmentModel model) {
        super.onLoaderFinished(loader, model);
        if ( m_loadingView != null ) {
            m_loadingView.onLoadingViewLoadingUpdate(false);
        }
    }

    /**
     * Starts from allowed and lets each problem disable the invite and, in most cases, add a
     * message. For example, no clans with one platform gives canInvite false and only the no-clans
     * message. A player who is already a member with status None adds no message, so the generic
     * cannot-invite text is shown instead.
     */
    private void updateViews() {
        boolean canInvite = true;
        final boolean clan_found = m_clanInvites != null && m_clanInvites.clansToInvite.size() > 0;
        final boolean platform_found = m_clanInvites != null && m_clanInvites.playerPlatforms.size() > 0;

        final Context context = getContext();

        final List<String> info = new ArrayList<>();

        if ( !clan_found ) {
            canInvite = false;
            info.add(context.getString(R.string.CLAN_INVITE_error_no_clans));
        }
        if ( !platform_found) {
            canInvite = false;
            info.add(context.getString(R.string.CLAN_INVITE_error_no_platforms));
        }

        // A selected clan or platform can only exist after onClanInvites has stored a non-null
        // result, so m_clanInvites is non-null inside this block.
        final BnetGroupV2 clan = (BnetGroupV2) m_clanSelectAdapter.getSelectedItem(m_clanSelector);
        final BnetUserInfoCard platform = (BnetUserInfoCard) m_platformAdapter.getSelectedItem(m_platformSelector);
        if ( clan != null && clan.getGroupId() != null && platform != null && platform.getMembershipType() != null ) {
            final String clanGroupId = clan.getGroupId();

            // Looks up what is known about this player on the chosen platform in the chosen clan;
            // a null answer leaves the flags as they are.
            final DataLoginSessionClanInvites.ClanPlatformInvite clanPlatformInvite = m_clanInvites.getClanPlatformInvite(clanGroupId, platform);

            if ( clanPlatformInvite != null ) {
                // A missing link anywhere in the potential-membership chain counts as None.
                BnetGroupPotentialMemberStatus status = BnetGroupPotentialMemberStatus.None;
                if ( clanPlatformInvite.potentialMembership != null &&
                     clanPlatformInvite.potentialMembership.getMember() != null &&
                     clanPlatformInvite.potentialMembership.getMember().getPotentialStatus() != null ) {
                    status = clanPlatformInvite.potentialMembership.getMember().getPotentialStatus();
                }

                // Applicant only adds a note and keeps the invite allowed, and Invitee blocks it
                // with its own message. None and any other status change nothing.
                switch ( status ) {
                    default:
                    case None:{
                    }break;
                    case Applicant:{
                        info.add(context.getString(R.string.CLAN_INVITE_info_applicant));
                    } break;
                    case Invitee:{
                        canInvite = false;
                        info.add(context.getString(R.string.CLAN_INVITE_info_invitee));
                    }break;
                }
                if ( clanPlatformInvite.membership != null ) {
                    // This user is already a member of the specified clan.
                    canInvite = false;
                }
            }
        }

        // This makes sure a reason is shown whenever the button is disabled.
        if ( !canInvite && info.isEmpty()) {
            info.add(context.getString(R.string.CLAN_INVITE_info_cannot_invite));
        }

        // Messages are separated by a blank line, and an empty list gives empty text.
        final String infoString = TextUtils.join("\n\n", info);
        m_infoTextView.setText(infoString);

        m_inviteButton.setEnabled(canInvite);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setActionBarTitle(getString(R.string.CLAN_INVITE_title));

        final Context context = getContext();
        final ImageRequester imageRequester = imageRequester();

        // Each adapter gets a layout provider and a binder that fills a fresh view holder for the
        // row's item.
        m_clanSelectAdapter = new SingleViewSpinnerAdapter(context, ClanIdentityViewHolder::getDefaultLayoutRes, (view, item) -> {
                final ClanIdentityViewHolder clanIdentityViewHolder = new ClanIdentityViewHolder(view);
                clanIdentityViewHolder.populate((BnetGroupV2) item, imageRequester);
        });
        m_platformAdapter = new SingleViewSpinnerAdapter(context, ClanMemberIdentityViewHolder::getDefaultLayoutResId, (view, item) -> {
                final ClanMemberIdentityViewHolder clanMemberIdentityViewHolder = new ClanMemberIdentityViewHolder(view);
                // Reads m_clanInvites.torrinoNetUser whenever a row is bound. Rows exist only after
                // onClanInvites has stored a non-null result.
                clanMemberIdentityViewHolder.populate(m_clanInvites.torrinoNetUser, (BnetGroupUserInfoCard) item, imageRequester);
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super call is expected to have run getViewFromBinding, since the spinner and button
        // fields are read right after it.
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        m_clanSelector.setAdapter(m_clanSelectAdapter);
        m_platformSelector.setAdapter(m_platformAdapter);

        // One listener serves both spinners because any selection change needs the same recompute.
        final SpinnerListener spinner_listener = new SpinnerListener();
        m_clanSelector.setOnItemSelectedListener(spinner_listener);
        m_platformSelector.setOnItemSelectedListener(spinner_listener);

        m_inviteButton.setOnClickListener((v) -> ClanInviteDialogFragment.this.tryInvite());

        return view;
    }
    private void tryInvite() {
        // Acts only when the fragment is ready and a clan and a platform, each with the needed id
        // and type, are selected; otherwise the tap is ignored.
        if (isReady()) {
            final BnetGroupV2 clan = (BnetGroupV2) m_clanSelectAdapter.getSelectedItem(m_clanSelector);
            final BnetUserInfoCard platform = (BnetUserInfoCard) m_platformAdapter.getSelectedItem(m_platformSelector);

            if ( clan != null && clan.getGroupId() != null && platform != null && platform.getMembershipId() != null && platform.getMembershipType() != null ) {
                final Context context = getContext();

                final String groupId = clan.getGroupId();
                final String membershipId = platform.getMembershipId();
                final BnetTorrinoMembershipType membershipType = platform.getMembershipType();

                final BnetGroupApplicationRequest request = new BnetGroupApplicationRequest();
                request.setMessage("test");

                // Runs the invite under the "Invite" tag. A null reply leaves the dialog open with
                // no feedback, while a non-null one logs the analytics event, shows the success
                // toast and dismisses the dialog.
                this.startLoaderAuto(() -> RxBnetServiceGroupv2.IndividualGroupInvite(context, request, groupId, membershipType, membershipId), null,
                    (bnetBoolean) -> {
                        if ( bnetBoolean != null ) {
                            BnetApp.get(context).analytics().logEvent(AnalyticsEvent.SendClanInvite);
                            ToastUtils.show(context, R.string.CLAN_INVITE_success_message);
                            dismissAllowingStateLoss();
                        }
                    },
                "Invite");
            }

        }
    }
    /**
     * Forwards every item selection from either spinner to updateViews, while a cleared selection
     * does nothing.
     */
    private class SpinnerListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView parent, View view, int position, long id) {
            updateViews();
        }

        @Override
        public void onNothingSelected(AdapterView parent) {
        }

    }

    @Override
    public ClanInviteDialogFragmentModel createModel() {
        // Supplies the empty model type this fragment is parameterised with.
        return new ClanInviteDialogFragmentModel();
    }

    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container) {
        // Fills all five view fields, which onCreateView and updateViews use.
        ClanInviteDialogFragmentBinding binding = ClanInviteDialogFragmentBinding.inflate(inflater, container, false);
        m_clanSelector = binding.CLANINVITEClanSelector;
        m_platformSelector = binding.CLANINVITEPlatformSelector;
        m_infoTextView = binding.CLANINVITEInfoTextView;
        m_inviteButton = binding.CLANINVITESendInvite;
        m_loadingView = binding.CLANINVITELoadingView;

        return binding.getRoot();
    }
}
