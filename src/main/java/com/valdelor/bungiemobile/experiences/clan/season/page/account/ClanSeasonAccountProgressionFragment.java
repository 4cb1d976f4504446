/*
 * Shows one member's clan season progress in three sections: clan level, weekly clan engram
 * rewards and the member's perks. The clan id and membership id that newInstance puts in the
 * arguments drive three loaders registered in registerLoaders. Each loader fetches a service
 * response, turns it into a view-holder model and hands it to a populate method. The view fields
 * are captured while the binding is inflated and are wrapped by view holders in onCreateView, so
 * every populate method relies on that having happened first.
 */
package com.valdelor.bungiemobile.experiences.clan.season.page.account;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;

import com.valdelor.bungiemobile.common.RxDefaultAutoDBFragment;
import com.valdelor.bungiemobile.databinding.ClanSeasonAccountProgressionFragmentBinding;
import com.valdelor.bungiemobile.experiences.clan.season.page.view.ClanSeasonEngramsViewHolder;
import com.valdelor.bungiemobile.experiences.clan.season.page.view.ClanSeasonLevelViewHolder;
import com.valdelor.bungiemobile.experiences.clan.season.page.view.ClanSeasonPerksViewHolder;
import com.valdelor.bungiemobile.experiences.clan.season.page.view.ClanSeasonPlayerObjectivesViewHolder;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupResponse;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2ClanInfoAndInvestment;
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestone;
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyProfileResponse;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyComponentType;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceDestiny2;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceGroupv2;
import com.valdelor.bungienet.platform.rx.RxUtils;
import com.valdelor.core.DestinyMembershipId;
import com.valdelor.core.imageloader.ImageRequester;

import java.util.Arrays;

import rx.Observable;

public class ClanSeasonAccountProgressionFragment extends RxDefaultAutoDBFragment {
    String m_clanId;
    DestinyMembershipId m_destinyMembershipId;

    // Clan Season Views
    View m_engramsView;
    private ClanSeasonEngramsViewHolder m_engramsViewHolder;
    View m_levelView;
    private ClanSeasonLevelViewHolder m_levelViewHolder;
    View m_perksView;
    private ClanSeasonPerksViewHolder m_perksViewHolder;

    /**
     * Builds the fragment with its arguments under the same keys the extra injector reads. It
     * returns null instead of a fragment when the card lacks a membership id or type, so callers
     * must handle a null result.
     */
    public static ClanSeasonAccountProgressionFragment newInstance(String clanId, BnetUserInfoCard card) {
        final String membershipIdStr = card.getMembershipId();
        final BnetTorrinoMembershipType membershipType = card.getMembershipType();
        if (membershipIdStr == null || membershipType == null) {
            return null;
        }
        final DestinyMembershipId destinyMembershipId = new DestinyMembershipId(membershipType, membershipIdStr);

        final Bundle args = new Bundle();
        args.putString("CLAN_ID", clanId);
        // The membership id is stored as a Serializable, which the injector casts back to
        // DestinyMembershipId.
        args.putSerializable("DESTINY_MEMBERSHIP_ID", destinyMembershipId);

        final ClanSeasonAccountProgressionFragment fragment = new ClanSeasonAccountProgressionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View viewRoot = super.onCreateView(inflater, container, savedInstanceState);

        // The three view fields are assigned only in getViewFromBinding, so that method must have
        // run before this point or the holders wrap null views.
        m_levelViewHolder = new ClanSeasonLevelViewHolder(m_levelView);
        m_engramsViewHolder = new ClanSeasonEngramsViewHolder(m_engramsView);
        m_perksViewHolder = new ClanSeasonPerksViewHolder(m_perksView);

        return viewRoot;
    }

    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container) {
        final ClanSeasonAccountProgressionFragmentBinding binding = ClanSeasonAccountProgressionFragmentBinding.inflate(inflater, container, false);

        // Keeping the root of each included layout lets each view holder bind its own sub-layout
        // from that root.
        m_engramsView = binding.CLANSEASONACCOUNTPROGRESSIONEngramsView.getRoot();
        m_levelView = binding.CLANSEASONACCOUNTPROGRESSIONLevelView.getRoot();
        m_perksView = binding.CLANSEASONACCOUNTPROGRESSIONPerksView.getRoot();

        return binding.getRoot();
    }

    @Override
    protected void registerLoaders(final Context context) {
        // In the profile loader, the response becomes a Pair whose first is the perks model and
        // whose second is the player objectives model, and populatePlayerProfile unpacks that
        // pair.
        registerAuto(() -> {
            return createGetProfileObservable(context)
                    .compose(RxUtils.applyTransform(profile -> {
                        final ClanSeasonPerksViewHolder.Model perksVH = new ClanSeasonPerksViewHolder.Model((BnetDestinyProfileResponse) profile, context);
                        final ClanSeasonPlayerObjectivesViewHolder.Model objectivesVH = new ClanSeasonPlayerObjectivesViewHolder.Model((BnetDestinyProfileResponse) profile, context);
                        return new Pair(perksVH, objectivesVH);
                    }));
            },
            null,
            (viewPerksWeeklyObjectives) -> populatePlayerProfile((Pair) viewPerksWeeklyObjectives),
            "GetPlayerProfile");

        // The clan loader passes the raw group response straight to populateClan, with no
        // transform.
        registerAuto(() -> RxBnetServiceGroupv2.GetGroup(context, m_clanId),
                null,
                (group) -> populateClan(group),
                "GetGroup");

        registerAuto(() -> RxBnetServiceDestiny2.GetClanWeeklyRewardState(context, m_clanId),
                (milestoneObs) -> {
                    // The weekly rewards loader maps each emitted milestone to an engrams model,
                    // built with the fragment's context.
                    return milestoneObs.map(milestone -> new ClanSeasonEngramsViewHolder.Model((BnetDestinyMilestone) milestone, context));
                },
                (weeklyRewardsVM) -> populateWeeklyRewards((ClanSeasonEngramsViewHolder.Model) (Object) weeklyRewardsVM),
                "GetWeeklyRewards");
    }

    private void populateWeeklyRewards(ClanSeasonEngramsViewHolder.Model weeklyRewardsVM) {
        final Context context = this.getContext();
        final ImageRequester imageRequester = imageRequester();
        m_engramsViewHolder.populate(context, weeklyRewardsVM, imageRequester);
    }

    private void populatePlayerProfile(Pair viewPerksWeeklyObjectives) {
        final ClanSeasonPerksViewHolder.Model perksVM;
        final ClanSeasonPlayerObjectivesViewHolder.Model objectivesVM;
        final Context context = getContext();
        final ImageRequester imageRequester = imageRequester();
        // A null pair still reaches the perks holder, as a null model, so that section is
        // populated either way.
        if (viewPerksWeeklyObjectives != null) {
            perksVM = (ClanSeasonPerksViewHolder.Model) viewPerksWeeklyObjectives.first;
            objectivesVM = (ClanSeasonPlayerObjectivesViewHolder.Model) viewPerksWeeklyObjectives.second;
        } else {
            perksVM = null;
            objectivesVM = null;
        }
        m_perksViewHolder.populate(context, perksVM, imageRequester);
    }

    private void populateClan(BnetGroupResponse group) {
        BnetGroupV2ClanInfoAndInvestment clanInfo;
        // When the group or its detail is missing, the level section is left untouched rather than
        // cleared.
        if (group != null && group.getDetail() != null) {
            clanInfo = group.getDetail().getClanInfo();
            m_levelViewHolder.populate(clanInfo, getContext().getResources());
        }
    }

    private Observable createGetProfileObservable(final Context context) {
        // Reads m_destinyMembershipId directly, so it must be set before the loaders run. The
        // profile call requests exactly the five components listed.
        return RxBnetServiceDestiny2.GetProfile(
                context,
                m_destinyMembershipId.m_membershipType,
                m_destinyMembershipId.m_membershipId,
                Arrays.asList(
                        BnetDestinyComponentType.Characters,
                        BnetDestinyComponentType.CharacterProgressions,
                        BnetDestinyComponentType.CharacterEquipment,
                        BnetDestinyComponentType.ItemInstances,
                        BnetDestinyComponentType.ItemSockets));
    }
}
