/*
 * Loads the logged-in user's memberships in one clan and shows a child page for one platform
 * account, with a spinner to switch accounts. onCreate builds the spinner adapter,
 * getViewFromBinding captures the toolbar and spinner, and onViewCreated connects them. Those
 * three steps must run in that order. The loader fetches the user's clan memberships and keeps
 * those for m_clanId. populateClanMemberships then picks an account and passes it to
 * selectClanMembership, which swaps in the page a subclass builds in createFragment.
 */
package com.valdelor.bungiemobile.experiences.clan.season.page;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.RxDefaultAutoDBFragment;
import com.valdelor.bungiemobile.common.SingleViewSpinnerAdapter;
import com.valdelor.bungiemobile.databinding.ClanAccountSwitchFragmentBinding;
import com.valdelor.bungiemobile.experiences.clan.view.ClanMemberIdentityViewHolder;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGetGroupsForMemberResponse;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMembership;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupType;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupsForMemberFilter;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceGroupv2;
import com.valdelor.core.DestinyMembershipId;
import com.valdelor.core.imageloader.ImageRequester;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public abstract class ClanAccountSwitchFragment extends RxDefaultAutoDBFragment {
    /**
     * Every content page is committed under this one tag in one container, so each selection
     * replaces the previous page.
     */
    private static final String TAG_CONTENT_FRAGMENT = ClanAccountSwitchFragment.class.getSimpleName() + ".CONTENT_FRAGMENT";

    /**
     * Filled by the injector from the "CLAN_ID" argument that decorateBundle writes.
     */
    String m_clanId;

    Toolbar m_toolbar;
    Spinner m_accountSpinner;

    /**
     * The adapter is created in onCreate, so it exists before the spinner is wired in
     * onViewCreated and before data arrives.
     */
    SingleViewSpinnerAdapter m_accountSpinnerAdapter;

    @CallSuper
    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The image requester is fetched once and captured by the row binder, so every row uses
        // it.
        final ImageRequester imageRequester = imageRequester();
        m_accountSpinnerAdapter = new SingleViewSpinnerAdapter(
                getContext(),
                ClanMemberIdentityViewHolder::getDefaultLayoutResId,
                (view, data) -> {
                    final ClanMemberIdentityViewHolder vh = new ClanMemberIdentityViewHolder(view);
                    vh.populate((BnetGroupMembership) data, imageRequester);
                });
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs m_accountSpinner from getViewFromBinding and the adapter from onCreate.
        m_accountSpinner.setAdapter(m_accountSpinnerAdapter);
        m_accountSpinner.setOnItemSelectedListener(new AccountSelectHandler());
    }

    @NonNull
    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container) {
        final ClanAccountSwitchFragmentBinding binding = ClanAccountSwitchFragmentBinding.inflate(inflater, container, false);
        m_toolbar = binding.CLANACCOUNTSWITCHToolbar;
        m_accountSpinner = binding.CLANACCOUNTSWITCHSpinner;
        return binding.getRoot();
    }

    @Override
    protected void registerLoaders(final Context context) {
        registerAuto(
                () -> {
                    // With no stored membership id, the loader returns an empty observable, which
                    // completes without emitting a list.
                    String membershipId = BnetApp.get(context).loginSession().getTorrinoMembershipId();
                    if (membershipId == null) {
                        return Observable.empty();
                    }

                    // Requests all of the user's groups of type Clan, using filter All.
                    return RxBnetServiceGroupv2.GetGroupsForMember(context, BnetTorrinoMembershipType.TorrinoNext, membershipId, BnetGroupsForMemberFilter.All, BnetGroupType.Clan)
                            .map(response -> {
                                final BnetGetGroupsForMemberResponse getGroupsForMemberResponse = response;
                                List<BnetGroupMembership> memberships = getGroupsForMemberResponse.getResults();
                                // A null result becomes an empty list, which leads
                                // populateClanMemberships to its early return.
                                if (memberships == null) {
                                    return new ArrayList<BnetGroupMembership>();
                                }

                                ArrayList<BnetGroupMembership> groupMembershipList = new ArrayList<>();
                                for (BnetGroupMembership membership : memberships) {
                                    // Keeps only entries for this clan that have a platform type.
                                    // For example, if the user is in clan "A" on two platforms and
                                    // in clan "B" on one, and m_clanId is "A", the two "A" entries
                                    // remain.
                                    final boolean isGroupSame = membership.getGroup() != null && membership.getGroup().getGroupId() != null && membership.getGroup().getGroupId().equals(m_clanId);
                                    final boolean isMembershipTypeSet = membership.getMember() != null && membership.getMember().getDestinyUserInfo() != null && membership.getMember().getDestinyUserInfo().getMembershipType() != null;
                                    if (isGroupSame
                                            && isMembershipTypeSet) {
                                        groupMembershipList.add(membership);
                                    }
                                }
                                return groupMembershipList;
                            });
                },
                observable -> observable,
                memberships -> populateClanMemberships(memberships, getContext()),
                "GetClanAndMemberships");
    }

    /**
     * Called when clan data is loaded
     */
    private void populateClanMemberships(final List<BnetGroupMembership> memberships, final Context context) {
        // The spinner is cleared before the empty check, so a reload drops old rows. On an empty
        // result the toolbar visibility and the current page are left unchanged.
        m_accountSpinnerAdapter.clear();

        if (memberships == null || memberships.size() == 0) {
            return;
        }

        BnetGroupMembership preSelectedMembership = null;

        // The platform of the user's preferred account decides which membership is selected first.
        final DestinyMembershipId destinyMembershipId = BnetApp.get(context).loginSession().getDestiny2Component().getPreferredAccountId();
        if (destinyMembershipId != null) {
            final BnetTorrinoMembershipType userSelectedPlatform = destinyMembershipId.m_membershipType;
            // The loop does not break, so if several memberships share the platform, the last one
            // wins.
            for (BnetGroupMembership membership : memberships) {
                if (membership.getMember() != null
                        && membership.getMember().getDestinyUserInfo() != null
                        && membership.getMember().getDestinyUserInfo().getMembershipType() != null
                        && membership.getMember().getDestinyUserInfo().getMembershipType() == userSelectedPlatform) {
                    preSelectedMembership = membership;
                }
            }
        }
        if (preSelectedMembership == null) {
            // With no preferred account, or no match, the first membership is selected.
            preSelectedMembership = memberships.get(0);
        }

        // The page is shown even when there is only one membership, before the spinner is filled.
        selectClanMembership(preSelectedMembership);

        // With one membership, the spinner stays empty and the toolbar is hidden. With two or
        // more, the spinner is filled and the chosen row is selected.
        boolean displaySpinner = memberships.size() > 1;
        if (displaySpinner) {
            m_accountSpinnerAdapter.addAll(memberships);
            // This keeps the spinner's selected row in step with the page already shown.
            m_accountSpinnerAdapter.selectItem(preSelectedMembership, m_accountSpinner);
        }

        m_toolbar.setVisibility(displaySpinner ? View.VISIBLE : View.GONE);
    }

    private class AccountSelectHandler implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            // The selection is read through the adapter rather than from the position argument.
            final BnetGroupMembership selectedItem = (BnetGroupMembership) m_accountSpinnerAdapter.getSelectedItem(m_accountSpinner);
            if (selectedItem != null) {
                selectClanMembership(selectedItem);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
            // Nothing to do
        }
    }

    private void selectClanMembership(final BnetGroupMembership groupMembership) {
        // Returns early and leaves the current page unchanged, because the user info card would be
        // null here.
        if (groupMembership.getMember() == null || groupMembership.getMember().getDestinyUserInfo() == null) {
            // This really shouldn't happen, but...
            return;
        }
        final BnetUserInfoCard bnetUserInfoCard = groupMembership.getMember().getDestinyUserInfo();

        final Fragment fragment = createFragment(bnetUserInfoCard);
        // If createFragment returns null, the current page is kept.
        if (fragment != null) {
            // Replacing into the same container under TAG_CONTENT_FRAGMENT keeps a single content
            // page. commit schedules the change rather than applying it at once.
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.CLAN_ACCOUNT_SWITCH_container, fragment, TAG_CONTENT_FRAGMENT)
                    .commit();
        }
    }

    /**
     * Subclasses build the page for the chosen platform account here. The card passed in is never
     * null.
     */
    protected abstract Fragment createFragment(BnetUserInfoCard bnetUserInfoCard);

    public static void decorateBundle(final Bundle args, final String clanId) {
        // Stores the clan id under "CLAN_ID", the key the injector requires. Without it, injection
        // throws.
        args.putString("CLAN_ID", clanId);
    }
}
