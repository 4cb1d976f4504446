/*
 * Draws one clan member row: name, platform badges, cross-save marker, avatar, online indicator
 * and a last-online line. The public populate overloads take different group contracts (users,
 * members, applications, potential members) and reduce each to a user card, a group card and a
 * member type. They all end in the private populate, which draws everything. The member,
 * application and potential-member overloads reset the shared online fields before drawing, and
 * only the member overload fills them. Each draw first hides every platform badge, because
 * populatePlatform only ever turns badges on, and a reused row would otherwise keep old badges.
 */
package com.valdelor.bungiemobile.experiences.clan.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.views.PlatformNameView;
import com.valdelor.bungiemobile.databinding.ClanMemberIdentityBinding;
import com.valdelor.bungiemobile.experiences.profile.TorrinoNameHelperUtil;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetGroupUserInfoCardUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetUserInfoCardUtilities;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMember;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMemberApplication;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMembership;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupPotentialMember;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupUserInfoCard;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetRuntimeGroupMemberType;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.core.imageloader.ImageRequester;
import com.valdelor.core.imageloader.views.LoaderImageView;
import com.valdelor.core.utilities.DateUtilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Row holder for any kind of clan roster entry; every public populate overload funnels into the
 * one private populate.
 */
public class ClanMemberIdentityViewHolder extends ItemViewHolder {

    /**
     * Inflate the layout
     */
    public static ClanMemberIdentityViewHolder newInstance(LayoutInflater inflater) {
        // The binding's inflate creates the root view, and the constructor then binds that same
        // root again to look up its child views.
        return new ClanMemberIdentityViewHolder(
                ClanMemberIdentityBinding.inflate(inflater).getRoot()
        );
    }

    Boolean m_showUserDetail = true;
    /**
     * Nullable online flag: null means unknown and is drawn exactly like offline by the private
     * populate.
     */
    Boolean m_isOnline;
    /**
     * Raw status-change value handed to DateUtilities.getTimeAgo; if that returns null, the
     * last-online line stays hidden.
     */
    String m_lastOnlineStatusChange;

    LoaderImageView m_iconView;
    TextView m_nameView;
    TextView m_lastOnlineTextView;

    /**
     * Used for the active membership whatever its platform; the per-platform badges below only
     * show memberships that are not active.
     */
    PlatformNameView m_platformViewActive;
    PlatformNameView m_platformViewPsn;
    PlatformNameView m_platformViewXbox;
    PlatformNameView m_platformViewSteam;
    PlatformNameView m_platformViewBlizzard;
    PlatformNameView m_platformViewStadia;
    PlatformNameView m_platformViewTiger;
    PlatformNameView m_platformViewOther;

    ImageView m_onlineStatusBackground;
    ImageView m_onlineStatusView;
    ImageView m_crossSaveSmallIcon;

    List m_allPlatformViews;
    @SuppressWarnings("unchecked")
    public ClanMemberIdentityViewHolder(View root) {
        super(root);

        List v = Arrays.asList(  m_platformViewXbox,
                                 m_platformViewPsn,
                                 m_platformViewBlizzard,
                                 m_platformViewStadia,
                                 m_platformViewSteam,
                                 m_platformViewTiger,
                                 m_platformViewOther);
        m_allPlatformViews = new ArrayList<>(v);

        // Binding the given root, instead of inflating, lets this holder wrap a view inflated
        // elsewhere, such as by newInstance.
        final ClanMemberIdentityBinding viewBinding = ClanMemberIdentityBinding.bind(root);

        m_iconView = viewBinding.CLANMemberIcon;
        m_nameView = viewBinding.CLANMemberName;
        m_lastOnlineTextView = viewBinding.CLANMemberLastOnline;

        m_platformViewActive = viewBinding.CLANMemberPlatformActive;
        m_platformViewPsn = viewBinding.CLANMemberPlatformPsn;
        m_platformViewXbox = viewBinding.CLANMemberPlatformXbox;
        m_platformViewSteam = viewBinding.CLANMemberPlatformSteam;
        m_platformViewBlizzard = viewBinding.CLANMemberPlatformBlizzard;
        m_platformViewStadia = viewBinding.CLANMemberPlatformStadia;
        m_platformViewTiger = viewBinding.CLANMemberPlatformTiger;
        m_platformViewOther = viewBinding.CLANMemberPlatformOther;

        m_onlineStatusBackground = viewBinding.CLANMemberStatusBackground;
        m_onlineStatusView = viewBinding.CLANMemberOnlineStatus;
        m_crossSaveSmallIcon = viewBinding.CLANCrosssaveSmallIcon;
    }

    public void populate(BnetUserInfoCard torrinoUser, BnetGroupUserInfoCard user, ImageRequester imageRequester) {
        // Draws a user card plus an optional group card with the Beginner member type.
        populate(torrinoUser, user, BnetRuntimeGroupMemberType.Beginner);
    }

    /**
     * Converts a general user into a user info card with membership type None, carrying the
     * profile picture path, membership id and display names. If there is no group card, the row
     * then shows a single active badge for None.
     */
    public void populate(BnetGeneralUser generalUser, BnetGroupUserInfoCard user, ImageRequester imageRequester) {
        BnetUserInfoCard torrinoUser = null;
        // A null general user leaves the card null, so only the group card, if any, supplies the
        // name and badges.
        if (generalUser != null) {
            torrinoUser = new BnetUserInfoCard(null, generalUser.getProfilePicturePath(), null, null, true,
                    BnetTorrinoMembershipType.None, generalUser.getMembershipId(), generalUser.getDisplayName(),
                    generalUser.getCachedTorrinoGlobalDisplayName(),
                    generalUser.getCachedTorrinoGlobalDisplayNameCode());
        }
        m_showUserDetail = false;
        populate(torrinoUser, user, BnetRuntimeGroupMemberType.Beginner);
    }

    public void populate(BnetGroupPotentialMember potentialMember, ImageRequester imageRequester) {
        BnetUserInfoCard user = null;
        BnetGroupUserInfoCard groupUserInfo = null;
        // Applicants have no online state, so clearing these makes the row show the offline
        // indicator instead of values left over from a previous binding.
        m_isOnline = null;
        m_lastOnlineStatusChange = null;
        if (potentialMember != null) {
            user = potentialMember.getTorrinoNetUserInfo();
            groupUserInfo = potentialMember.getDestinyUserInfo();
        }
        // Potential members are drawn with member type None rather than Beginner.
        populate(user, groupUserInfo, BnetRuntimeGroupMemberType.None);
    }

    public void populate(BnetGroupMemberApplication potentialMember) {
        BnetUserInfoCard user = null;
        BnetGroupUserInfoCard groupUserInfo = null;
        // Same reset as for potential members, so a reused row doesn't show the previous person's
        // online state.
        m_isOnline = null;
        m_lastOnlineStatusChange = null;
        if (potentialMember != null) {
            user = potentialMember.getTorrinoNetUserInfo();
            groupUserInfo = potentialMember.getDestinyUserInfo();
        }
        populate(user, groupUserInfo, BnetRuntimeGroupMemberType.None);
    }

    public void populate(BnetGroupMember member) {
        BnetUserInfoCard user = null;
        BnetGroupUserInfoCard groupUserInfo = null;
        // Beginner is the fallback when the member is null or carries no member type.
        BnetRuntimeGroupMemberType memberType = BnetRuntimeGroupMemberType.Beginner;
        m_isOnline = null;
        m_lastOnlineStatusChange = null;
        if (member != null) {
            if(member.getMemberType() != null) {
                memberType = member.getMemberType();
            }
            user = member.getTorrinoNetUserInfo();
            groupUserInfo = member.getDestinyUserInfo();
            // Only this overload supplies online data; the private populate reads these fields to
            // choose the indicator and the last-online text.
            m_isOnline = member.isOnline();
            m_lastOnlineStatusChange = member.getLastOnlineStatusChange();

        }
        populate(user, groupUserInfo, memberType);
    }

    public void populate(BnetGroupMembership membership, ImageRequester ir) {
        // Delegates to the member overload, which copes with a null member by drawing a default
        // row.
        populate(membership.getMember());
    }

    /**
     * Populate the items in the cell
     * @param user
     */
    private void populate(BnetUserInfoCard user, BnetGroupUserInfoCard groupUser, BnetRuntimeGroupMemberType memberType) {
        // Full opacity unless the single-membership branch finds an inactive membership. It is
        // written to the root at the end, so a reused row gets its opacity back.
        float opacity = 1.0f;
        // populatePlatform only makes views visible, so without this clear a reused row would keep
        // badges from its previous person.
        hideAllPlatformViews();
        if(groupUser != null) {
            // When a group card exists it wins over the user card for the name, the badges and the
            // cross-save marker.
            final BnetTorrinoMembershipType activeMembershipType = BnetGroupUserInfoCardUtilities.getSafeDisplayType(groupUser);
            final List<BnetTorrinoMembershipType> applicableMembershipTypes = groupUser.getApplicableMembershipTypes();

            m_nameView.setText(TorrinoNameHelperUtil.INSTANCE.torrinoNameFromGroupUserInfoCard(m_nameView.getContext(), groupUser));
            // For example, with [TigerXbox, TigerSteam] and active TigerSteam, Steam goes to the
            // active badge and Xbox to the Xbox badge.
            if (applicableMembershipTypes != null && applicableMembershipTypes.size() > 0) {
                populatePlatforms(applicableMembershipTypes, activeMembershipType, groupUser);
            } else {
                populatePlatform(activeMembershipType, true);

                // If this membership is not active, show it differently to denote that (this seems to only apply to the single membership case)
                if (BnetUserInfoCardUtilities.getIsInactiveMembership(groupUser)) {
                    opacity = 0.5f;
                }
            }

            // Visibility is set in both branches so a reused row never keeps a stale cross-save
            // marker.
            if(BnetUserInfoCardUtilities.getIsCrossSaved(groupUser)) {
                m_crossSaveSmallIcon.setVisibility(View.VISIBLE);
            } else {
                m_crossSaveSmallIcon.setVisibility(View.GONE);
            }
        } else if(user != null) {
            // If we only have a torrino user
            BnetTorrinoMembershipType bnetTorrinoMembershipType = BnetTorrinoMembershipType.None;
            // A missing type becomes None; since active is passed as true, it still lands on the
            // active badge.
            if (user.getMembershipType() != null) {
                bnetTorrinoMembershipType = user.getMembershipType();
            }
            m_nameView.setText(TorrinoNameHelperUtil.INSTANCE.torrinoNameFromUserInfoCard(m_nameView.getContext(), user));
            // With only a user card, any non-null cross-save override counts as cross-saved.
            if(user.getCrossSaveOverride() != null) {
                m_crossSaveSmallIcon.setVisibility(View.VISIBLE);
            } else {
                m_crossSaveSmallIcon.setVisibility(View.GONE);
            }
            populatePlatform(bnetTorrinoMembershipType, true);
        }

        // The avatar comes only from the user card, even when the group card supplied the name.
        // The status background is shown only alongside a real avatar.
        if(user != null && !TextUtils.isEmpty(user.getIconPath())) {
            String path = user.getIconPath();
            m_iconView.loadImage((ImageRequester) null, path);
            m_onlineStatusBackground.setVisibility(View.VISIBLE);
        } else {
            // if we don't have a valid Torrino user, then show a default icon instead
            m_iconView.setImageResource(R.drawable.ic_notification_tricorn);
            m_onlineStatusBackground.setVisibility(View.GONE);
        }

        // Last online status
        String lastOnlineString = DateUtilities.getTimeAgo(m_lastOnlineStatusChange, m_lastOnlineTextView.getContext());

        int visibility = View.GONE;

        // Only an explicit true counts as online; null and false both get the offline indicator.
        if(m_isOnline != null && m_isOnline) {
            m_onlineStatusView.setImageResource(R.drawable.online_indicator);
        } else {
            m_onlineStatusView.setImageResource(R.drawable.offline_indicator);

            // show "last seen" date only if they're not online
            if(lastOnlineString != null) {
                visibility = View.VISIBLE;
            }
        }

        m_rootView.setAlpha(opacity);

        // The text is set even when hidden, so no stale text stays behind for a later binding that
        // shows it.
        m_lastOnlineTextView.setText(lastOnlineString);
        m_lastOnlineTextView.setVisibility(visibility);
    }

    /**
     * Given a list of applicable membership types, populate the platforms
     * @param applicableMembershipTypes A list of potential membership types that this user can be, or is on multiple platforms
     * @param activeMembershipType The active membership type that is being used or should be used to display data from
     */
    private void populatePlatforms(List<BnetTorrinoMembershipType> applicableMembershipTypes, BnetTorrinoMembershipType activeMembershipType, BnetGroupUserInfoCard user) {
            if(applicableMembershipTypes != null) {
                for(BnetTorrinoMembershipType btype : applicableMembershipTypes) {
                    BnetTorrinoMembershipType safeType = btype;
                    // Enum constants are compared by identity. If the active type is not in the
                    // list, no active badge is shown. If a type repeats, its badge is populated
                    // again and the last call wins.
                    populatePlatform(safeType, safeType == activeMembershipType);
                }
            }
    }

    /**
     * Populate a single platform view
     * @param membershipType
     * @param active
     */
    private void populatePlatform(BnetTorrinoMembershipType membershipType, boolean active) {
        PlatformNameView v = null;
        // The active membership always uses the shared active badge, whatever its platform; only
        // non-active types go through the switch.
        if(active) {
            v = m_platformViewActive;
        } else {
            switch(membershipType) {
                // None and any type not listed share the Other badge, so two such types end up
                // showing only the last one.
                case None:
                    v = m_platformViewOther;
                    break;
                case TigerXbox:
                    v = m_platformViewXbox;
                    break;
                case TigerPsn:
                    v = m_platformViewPsn;
                    break;
                case TigerBlizzard:
                    v = m_platformViewBlizzard;
                    break;
                case TigerSteam:
                    v = m_platformViewSteam;
                    break;
                case TigerStadia:
                    v = m_platformViewStadia;
                    break;
                case TigerDemon:
                    v = m_platformViewTiger;
                    break;
                default:
                    v = m_platformViewOther;
                    break;
            }
        }
        if(v != null) {
            v.setVisibility(View.VISIBLE);
            // The badge gets both the type and the active flag, so one view class can render
            // active and non-active styles.
            v.populate(membershipType, active);
        }
    }

    private void hideAllPlatformViews() {
        m_platformViewActive.setVisibility(View.GONE);
        m_platformViewPsn.setVisibility(View.GONE);
        m_platformViewSteam.setVisibility(View.GONE);
        m_platformViewXbox.setVisibility(View.GONE);
        m_platformViewStadia.setVisibility(View.GONE);
        m_platformViewBlizzard.setVisibility(View.GONE);
        m_platformViewTiger.setVisibility(View.GONE);
        m_platformViewOther.setVisibility(View.GONE);
    }

    /**
     * Layout resource behind ClanMemberIdentityBinding, for callers that inflate rows themselves.
     */
    public static int getDefaultLayoutResId() { return R.layout.clan_member_identity; }


}
