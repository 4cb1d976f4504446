/*
 * Shows a dialog of actions the user may take on one clan member, built from that member and the
 * user's own member type passed as arguments. initializeAdapter asks the member type utilities
 * which options the two ranks allow. OptionListener sends a tap either to the profile screen or to
 * a confirmation dialog. Those dialogs report back through onActivityResult with request codes 1
 * and 2, which marks the model successful and dismisses this dialog. onDismiss then passes
 * RESULT_OK or RESULT_CANCELED to whichever fragment opened it.
 */
package com.valdelor.bungiemobile.experiences.clan;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valdelor.app.rx.IRxLoader;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.ListDBFragment;
import com.valdelor.bungiemobile.databinding.ClanMemberOptionFragmentBinding;
import com.valdelor.bungiemobile.experiences.clan.ClanMemberOptionListItem.Option;
import com.valdelor.bungiemobile.experiences.clan.memberactionconfirmpopup.ClanMemberActionConfirmPopup;
import com.valdelor.bungiemobile.experiences.clan.view.ClanMemberIdentityViewHolder;
import com.valdelor.bungiemobile.experiences.profile.ProfileActivity;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetRuntimeGroupMemberTypeUtilities;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMember;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetRuntimeGroupMemberType;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembership;
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem;
import com.valdelor.core.DestinyMembershipId;

import java.util.Objects;

public class ClanMembersOptionFragment extends ListDBFragment<ClanMembersOptionFragmentModel> implements DialogInterface.OnDismissListener {
    /**
     * Filled from the GROUP_MEMBER and MY_MEMBER_TYPE arguments by the generated extra injector,
     * which requires both.
     */
    BnetGroupMember m_groupMember;
    BnetRuntimeGroupMemberType m_myMemberType;

    public static ClanMembersOptionFragment newInstance(BnetGroupMember member, BnetRuntimeGroupMemberType myMemberType) {
        ClanMembersOptionFragment frag;
        Bundle args = new Bundle();
        frag = new ClanMembersOptionFragment();

        // These keys must match the ones the extra injector reads; both values are stored as
        // Serializable.
        args.putSerializable("GROUP_MEMBER", member);
        args.putSerializable("MY_MEMBER_TYPE", myMemberType);

        frag.setArguments(args);
        return frag;
    }

    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container) {
        ClanMemberOptionFragmentBinding binding = ClanMemberOptionFragmentBinding.inflate(inflater, container, false);
        recyclerView = binding.COMMONLISTFRAGMENTListView;
        progressView = binding.COMMONLISTFRAGMENTLoadingView;
        return binding.getRoot();
    }

    @Override
    protected void onLoaderFinished(IRxLoader loader, ClanMembersOptionFragmentModel model) {
        super.onLoaderFinished(loader, model);

        // A finished loader tagged ban, kick, demote or promote marks a completed member action,
        // so the dialog closes; any other tag leaves it open. The state-loss variant lets the
        // dismissal happen even after instance state has been saved.
        if (Objects.equals(loader.getTag(), "ban")
                                || Objects.equals(loader.getTag(), "kick")
                                || Objects.equals(loader.getTag(), "demote")
                                || Objects.equals(loader.getTag(), "promote")
           ) {
            this.dismissAllowingStateLoss();
        }
    }

    @Override
    public ClanMembersOptionFragmentModel createModel() {
        return new ClanMembersOptionFragmentModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // Setup header
        {
            View headerView = v.findViewById(R.id.CLAN_MEMBER_OPTIONS_clan_member_identity);
            ClanMemberIdentityViewHolder holder = new ClanMemberIdentityViewHolder(headerView);
            // Without a member, the header view is left unpopulated.
            if (m_groupMember != null) {
                imageRequester();
                holder.populate(m_groupMember);
            }
        }

        return v;
    }

    @Override
    protected void initializeAdapter(UiHeterogeneousAdapter adapter, Context context) {
        // All options go into one section under a single header.
        int section = adapter.addSection(new DefaultSectionHeaderItem(context, R.string.CLAN_member_options_section));

        BnetRuntimeGroupMemberType memberType = m_groupMember.getMemberType();
        // A member whose type is null gets no options at all, not even View Profile.
        if (memberType != null) {
            AdapterChildItem.OnClickListener listener = new OptionListener();

            // View Profile
            {
                // View Profile is offered for every member with a known type, whatever the user's
                // own rank.
                AdapterChildItem item = new ClanMemberOptionListItem(Option.ViewProfile);
                item.setOnClickListener(listener);
                adapter.addChild(section, item);
            }

            // Set as new founder?
            if (BnetRuntimeGroupMemberTypeUtilities.canSetAsNewFounder(memberType, m_myMemberType)) {
                AdapterChildItem item = new ClanMemberOptionListItem(Option.SetAsNewFounder);
                item.setOnClickListener(listener);
                adapter.addChild(section, item);
            }

            // Promote / demote?
            {
                // Promote and Demote are decided independently. Each appears only when the
                // utilities report a next rank other than None for this member and the user's
                // rank, so a member can get both, one or neither.
                if (BnetRuntimeGroupMemberTypeUtilities.nextPromotionWithMyMemberType(memberType, m_myMemberType) != BnetRuntimeGroupMemberType.None) {
                    AdapterChildItem item = new ClanMemberOptionListItem(Option.Promote);
                    item.setOnClickListener(listener);
                    adapter.addChild(section, item);
                }
                if (BnetRuntimeGroupMemberTypeUtilities.nextDemotionWithMyMemberType(memberType, m_myMemberType) != BnetRuntimeGroupMemberType.None) {
                    AdapterChildItem item = new ClanMemberOptionListItem(Option.Demote);
                    item.setOnClickListener(listener);
                    adapter.addChild(section, item);
                }
            }

            // Kick / Ban
            if (BnetRuntimeGroupMemberTypeUtilities.isAdminAndHigherRanked(memberType, this.m_myMemberType)) {
                // Kick and Ban share one rule, so they always appear together.
                AdapterChildItem item = new ClanMemberOptionListItem(Option.Kick);
                item.setOnClickListener(listener);
                adapter.addChild(section, item);

                item = new ClanMemberOptionListItem(Option.Ban);
                item.setOnClickListener(listener);
                adapter.addChild(section, item);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, including after View Profile or a back press. The opener gets
        // RESULT_OK only if setSuccess was called, and RESULT_CANCELED otherwise, in both cases
        // with no intent data.
        Fragment target = getTargetFragment();
        if (target != null) {
            int resultCode = (getModel().actionPerformed() && getModel().wasSuccess()) ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
            target.onActivityResult(getTargetRequestCode(), resultCode, null);
        }
    }

    private class OptionListener implements AdapterChildItem.OnClickListener {
        @Override
        public void onListViewItemClick(Object data, View v) {
            // Each item's data is its Option, so this cast holds for every item that
            // initializeAdapter adds.
            Option option = (Option) data;
            switch (option) {
                case SetAsNewFounder: requestSetAsFounder(); break;
                case Promote: requestAction(ClanMemberActionConfirmPopup.Option.Promote); break;
                case Demote: requestAction(ClanMemberActionConfirmPopup.Option.Demote); break;
                case Kick: requestAction(ClanMemberActionConfirmPopup.Option.Kick); break;
                case Ban: requestAction(ClanMemberActionConfirmPopup.Option.Ban); break;
                case ViewProfile: {
                    // The dialog is dismissed before the identity checks, so it closes even when
                    // no profile can be opened.
                    ClanMembersOptionFragment.this.dismissAllowingStateLoss();

                    Context activity = getContext();
                    if (activity == null) { break; }
                    // The Destiny membership type and id must both be present; otherwise nothing
                    // opens.
                    if (ClanMembersOptionFragment.this.m_groupMember.getDestinyUserInfo() == null || ClanMembersOptionFragment.this.m_groupMember.getDestinyUserInfo().getMembershipType() == null || ClanMembersOptionFragment.this.m_groupMember.getDestinyUserInfo().getMembershipId() == null) {break;}

                    BnetTorrinoMembershipType type = ClanMembersOptionFragment.this.m_groupMember.getDestinyUserInfo().getMembershipType();
                    String id = ClanMembersOptionFragment.this.m_groupMember.getDestinyUserInfo().getMembershipId();
                    // The Destiny membership is the default. It is replaced by the Torrino.net
                    // membership only when that one has both a type and an id.
                    DestinyMembershipId destinyMembershipId = new DestinyMembershipId(type, id);

                    // For example, a member whose Torrino.net info has a type but a null id still
                    // opens on the Destiny membership.
                    if (ClanMembersOptionFragment.this.m_groupMember.getTorrinoNetUserInfo() != null) {
                        BnetTorrinoMembershipType bngType = ClanMembersOptionFragment.this.m_groupMember.getTorrinoNetUserInfo().getMembershipType();
                        String bngId = ClanMembersOptionFragment.this.m_groupMember.getTorrinoNetUserInfo().getMembershipId();

                        if (bngType != null && bngId != null) {
                            destinyMembershipId = new DestinyMembershipId(bngType, bngId);
                        }
                    }

                    ProfileActivity.start(activity, destinyMembershipId);
                    break;
                }
            }
        }
    }

    private void requestSetAsFounder() {
        // Founder transfer needs the group id and a complete Destiny identity; if any part is
        // missing, the tap does nothing.
        if (m_groupMember == null || m_groupMember.getGroupId() == null || m_groupMember.getDestinyUserInfo() == null) { return; }
        BnetUserMembership user = m_groupMember.getDestinyUserInfo();
        if (user.getMembershipType() == null || user.getMembershipId() == null) { return; }

        ClanSetAsFounderDialogFragment frag = ClanSetAsFounderDialogFragment.newInstance(m_groupMember.getGroupId(), m_groupMember);
        // Request code 1 brings the founder dialog's result back to onActivityResult here; the
        // dialog is shown only while this fragment reports ready.
        if (frag != null && this.isReady()) {
            frag.setTargetFragment(this, 1);
            frag.show(getParentFragmentManager(), "TAG");
        }
    }

    private void requestAction(ClanMemberActionConfirmPopup.Option option) {
        String groupId = this.m_groupMember.getGroupId();
        Context context = this.getContext();

        // Without a group id or an attached context, no popup is shown.
        if (groupId == null || context == null) { return; }

        ClanMemberActionConfirmPopup frag = ClanMemberActionConfirmPopup.Companion.newInstance(m_groupMember, option, context);
        if (frag != null && this.isReady()) {
            // Request code 2 marks results that come from the confirmation popup.
            frag.setTargetFragment(this, 2);
            frag.show(getParentFragmentManager(), "Action");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK from the founder dialog or the action popup records success and
        // dismisses, which leads onDismiss to report RESULT_OK to the opener. A cancelled
        // confirmation leaves this dialog open for another choice.
        switch (requestCode) {
            case 1:
            case 2: {
                if (resultCode == Activity.RESULT_OK) {
                    getModel().setSuccess();
                    this.dismissAllowingStateLoss();
                }
                break;
            }
        }
    }

    @Override
    protected void registerLoaders(Context context) {
    }
}
