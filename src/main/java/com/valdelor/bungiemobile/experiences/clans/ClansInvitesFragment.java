/*
 * Shows the signed-in user's pending clan invitations and their own clan applications as two list
 * sections. registerLoaders sets up two GetPotentialGroupsForMember loaders, one with Invitee
 * status and one with Applicant status. Each result is appended to the model, and then only the
 * matching section is rebuilt. Tapping an invite opens a confirm dialog that requests membership,
 * and tapping an application opens one that rescinds it. An onActivityResult with this fragment's
 * dialog request code and RESULT_OK calls onRefresh, which clears both model lists for the reload.
 */
package com.valdelor.bungiemobile.experiences.clans;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valdelor.app.rx.StartRxLoader;
import com.valdelor.app.rx.components.sectionloading.SectionLoadingComponent;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.ListDBFragment;
import com.valdelor.bungiemobile.experiences.clan.admin.ConfirmDialogFragment;
import com.valdelor.bungiemobile.experiences.clans.listitem.ClanPotentialMemberListItem;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupApplicationRequest;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupApplicationResolveState;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupApplicationResponse;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupPotentialMemberStatus;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupPotentialMembership;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupPotentialMembershipSearchResponse;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupType;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceGroupv2;
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem;
import com.valdelor.core.DestinyMembershipId;
import com.valdelor.core.imageloader.ImageRequester;

import java.util.Objects;

public class ClansInvitesFragment extends ListDBFragment<ClansInvitesFragmentModel> {

    /**
     * One tag serves both dialogs, because they are shown on the same parent fragment manager.
     */
    private static final String CONFIRM_DIALOG_TAG = ClansInvitesFragment.class.getName() + ".ConfirmDialogFragment";
    /**
     * Both dialogs share this request code, so the check in onActivityResult refreshes after
     * either a confirmed invite or a confirmed rescind.
     */
    private static final int    CONFIRM_INVITE_DIALOG = 0;

    /**
     * These are the indices returned by addSection in initializeAdapter; the update methods use
     * them to clear and refill only their own section.
     */
    private int             m_invitesSection;
    private int             m_applicationsSection;

    @Override
    protected void registerLoaders(final Context context) {
        // Both loader lambdas capture this ID, so they query the user who was logged in when the
        // loaders were registered.
        final DestinyMembershipId torrinoMembershipId = new DestinyMembershipId(BnetApp.get(context).loginSession().getUserComponent().getUserDetail());

        final StartRxLoader invitesLoader = (m, isRefresh) -> RxBnetServiceGroupv2.GetPotentialGroupsForMember(context, torrinoMembershipId.m_membershipType, torrinoMembershipId.m_membershipId, BnetGroupPotentialMemberStatus.Invitee, BnetGroupType.Clan);
        // The tag "invites" must match the tag given to registerLoaderToSection in
        // initializeAdapter, which links this loader to the invites section.
        register(invitesLoader, null, (BnetGroupPotentialMembershipSearchResponse data) -> getModel().updateInvites(data), ClansInvitesFragment.this::updateInvitesViews, "invites");

        // This is the same query as the invites loader except for the Applicant status, so it
        // lists groups the user has applied to.
        final StartRxLoader applicationsLoader = (m, isRefresh) -> RxBnetServiceGroupv2.GetPotentialGroupsForMember(context, torrinoMembershipId.m_membershipType, torrinoMembershipId.m_membershipId, BnetGroupPotentialMemberStatus.Applicant, BnetGroupType.Clan);
        register(applicationsLoader, null, (BnetGroupPotentialMembershipSearchResponse data) -> getModel().updateApplicant(data), ClansInvitesFragment.this::updateApplicationsViews, "applications");
    }

    @Override
    protected void initializeAdapter(final UiHeterogeneousAdapter adapter, final Context context) {
        // Sections are added in this order, invites first, and each header and empty text is tied
        // to the index that addSection returns.
        m_invitesSection = getM_adapter().addSection(new DefaultSectionHeaderItem(context, R.string.CLANS_invites_section_invites));
        getM_adapter().setSectionEmptyText(m_invitesSection, R.string.CLANS_invites_section_invites_empty);
        m_applicationsSection = getM_adapter().addSection(new DefaultSectionHeaderItem(context, R.string.CLANS_invites_section_applications));
        getM_adapter().setSectionEmptyText(m_applicationsSection, R.string.CLANS_invites_section_applications_empty);

        // The loading component maps each loader tag to its section, so the two sections show
        // loading state independently.
        final SectionLoadingComponent lengthLoadingComponent = new SectionLoadingComponent(getM_adapter());
        lengthLoadingComponent.registerLoaderToSection("invites", m_invitesSection);
        lengthLoadingComponent.registerLoaderToSection("applications", m_applicationsSection);
        addComponent(lengthLoadingComponent);
    }

    @Override
    public ClansInvitesFragmentModel createModel() {
        return new ClansInvitesFragmentModel();
    }

    /**
     * Clears the section before adding items, so a repeated delivery of the model redraws the list
     * instead of duplicating rows. The click listener receives the item's data untyped and casts
     * it back to BnetGroupPotentialMembership.
     */
    private void updateInvitesViews(final ClansInvitesFragmentModel model) {
        getM_adapter().clearChildren(m_invitesSection);

        final ImageRequester imageRequester = imageRequester();
        for (final BnetGroupPotentialMembership invite : model.m_invites) {
            final AdapterChildItem item = new ClanPotentialMemberListItem(invite, imageRequester);
            item.setOnClickListener((bnetGroupPotentialMembership, item1) -> onInviteSelected((BnetGroupPotentialMembership) bnetGroupPotentialMembership));
            getM_adapter().addChild(m_invitesSection, item);
        }
    }

    /**
     * Mirrors updateInvitesViews for the applications section, but a tap opens the rescind dialog
     * instead.
     */
    private void updateApplicationsViews(final ClansInvitesFragmentModel model) {
        getM_adapter().clearChildren(m_applicationsSection);

        final ImageRequester imageRequester = imageRequester();
        for (final BnetGroupPotentialMembership application : model.m_applications) {
            final AdapterChildItem item = new ClanPotentialMemberListItem(application, imageRequester);
            item.setOnClickListener((bnetGroupPotentialMembership, item1) -> onApplicationSelected((BnetGroupPotentialMembership) bnetGroupPotentialMembership));
            getM_adapter().addChild(m_applicationsSection, item);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

        // Empties both model lists, because the update methods append; without this, reloaded
        // results would stack on the old ones.
        getModel().refresh();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled dialog or any other request code leaves the lists as they are.
        if (requestCode == CONFIRM_INVITE_DIALOG && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    private void onInviteSelected(final BnetGroupPotentialMembership invitation) {
        // If the fragment is not ready, the tap is ignored and no dialog is shown.
        if (!isReady()) {
            return;
        }

        // The membership request is sent with an empty message.
        final BnetGroupApplicationRequest request = new BnetGroupApplicationRequest();
        request.setMessage("");

        // The dialog receives a call factory that takes a context and a success test. The request
        // counts as successful only when the response is non-null and its resolution is Accepted,
        // so a response resolved any other way does not count as success.
        ConfirmDialogFragment.newInstance(
                this,
                CONFIRM_INVITE_DIALOG,
                R.string.CLANS_confirm_invitation_title,
                R.string.CLANS_confirm_invitation_description,
                R.string.CLANS_confirm_invitation_positive,
                R.string.CLANS_confirm_invitation_negative,
                null,
                inner -> RxBnetServiceGroupv2.RequestGroupMembership(inner, request, invitation.getGroup().getGroupId(), invitation.getMember().getDestinyUserInfo().getMembershipType()),
                response -> response != null && ((BnetGroupApplicationResponse) response).getResolution() == BnetGroupApplicationResolveState.Accepted)
                .show(getParentFragmentManager(), CONFIRM_DIALOG_TAG);
    }

    private void onApplicationSelected(final BnetGroupPotentialMembership application) {
        if (!isReady()) {
            return;
        }

        // Rescinds the application for that group and membership type; here any non-null response
        // counts as success.
        ConfirmDialogFragment.newInstance(
                this,
                CONFIRM_INVITE_DIALOG,
                R.string.CLANS_confirm_applications_title,
                R.string.CLANS_confirm_applications_description,
                R.string.CLANS_confirm_applications_positive,
                R.string.CLANS_confirm_applications_negative,
                null,
                inner -> RxBnetServiceGroupv2.RescindGroupMembership(inner, application.getGroup().getGroupId(), application.getMember().getDestinyUserInfo().getMembershipType()),
                Objects::nonNull)
                .show(getParentFragmentManager(), CONFIRM_DIALOG_TAG);
    }
}
