/*
 * Shows a user's profile as a sectioned list with three sections: an account section, characters
 * and clans. A spinner above the list lets the user pick one of the loaded Destiny accounts or
 * account errors. The membership id comes in through the arguments set by newInstance and drives
 * the account loader. When that loader finishes, updateViews rebuilds the spinner and all three
 * sections from the model. Choosing a spinner item changes the selected account or error, may
 * start the record book loader, and forces a redraw. Clicks on list items go to the host
 * activity's ProfileActivityActions when the host implements it, or open TriumphsActivity.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.BindView;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.experiences.common.app.Dependency;
import com.valdelor.bungiemobile.dependency.ExternalDependency;
import com.valdelor.bungiemobile.experiences.account.item.DestinyAccountErrorItem;
import com.valdelor.bungiemobile.experiences.books.detail.model.RecordBookModel;
import com.valdelor.bungiemobile.experiences.books.progress.items.RecordBookProgressPreviewItem;
import com.valdelor.bungiemobile.experiences.common.RecyclerViewScrollViewHider;
import com.valdelor.bungiemobile.experiences.common.base.fragments.RecyclerViewFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.AdapterSectionLoadingComponent;
import com.valdelor.bungiemobile.experiences.common.listitems.CharacterNameplateListItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.DefaultSectionHeaderItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.experiences.common.views.characters.CharacterNameplateView;
import com.valdelor.bungiemobile.experiences.navdrawer.adapters.AccountSelectionAdapter;
import com.valdelor.bungiemobile.experiences.profile.actions.ProfileActivityActions;
import com.valdelor.bungiemobile.experiences.profile.listitems.AccountGrimoireItem;
import com.valdelor.bungiemobile.experiences.profile.listitems.GroupItem;
import com.valdelor.bungiemobile.experiences.profile.listitems.ProfileTriumphsItem;
import com.valdelor.bungiemobile.experiences.profile.loaders.ProfileFragmentGetTorrinoAccountLoader;
import com.valdelor.bungiemobile.experiences.profile.loaders.ProfileRecordBooksLoader;
import com.valdelor.bungiemobile.experiences.profile.models.ProfileFragmentModel;
import com.valdelor.bungiemobile.experiences.profile.triumphs.TriumphsActivity;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetClanPlatform;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroup;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetTorrinoAccount;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyAccountBrief;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterBrief;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyMembershipErrorInfo;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.Collections;
import java.util.Comparator;

public class ProfileFragment extends RecyclerViewFragment<ProfileFragmentModel> {

    private static final String TAG = ProfileFragment.class.getSimpleName();
    /**
     * Must match the literal key the extra injector reads, or m_destinyMembershipId is never set.
     */
    private static final String ARG_DESTINY_MEMBERSHIP_ID = "ARG_DESTINY_MEMBERSHIP_ID";

    /**
     * These indices are used both by the getLocalLoader switch and by the section loading
     * components, so both places have to change together.
     */
    private static final int LOADER_INDEX_TORRINO_ACCOUNT = 0;
    private static final int LOADER_INDEX_RECORD_BOOKS = 1;

    /**
     * Only LOADER_INDEX_TORRINO_ACCOUNT is counted as automatic. LOADER_INDEX_RECORD_BOOKS needs a
     * selected Destiny account first, so AccountClickListener starts it by hand.
     */
    private static final int AUTOMATIC_LOADER_COUNT = 1;

    /**
     * Bound as an optional view, so this can be null when the layout has no container;
     * onViewCreated checks for that.
     */
    @BindView(R.id.FRAGMENT_profile_account_selector_container) View m_accountSelectorContainer;
    @BindView(R.id.FRAGMENT_profile_account_selector) Spinner m_accountSelector;
    /**
     * Holds the accounts first and then the errors. AccountClickListener depends on that order to
     * turn a spinner position back into an account or an error.
     */
    private AccountSelectionAdapter m_accountSelectorAdapter;

    /**
     * Package-private so the extra injector in this package can assign it. While it is null,
     * getLocalLoader returns no loader for any index.
     */
    DestinyMembershipId m_destinyMembershipId;

    /**
     * Section indices returned by addSection. They are only valid after initializeAdapter has run.
     */
    private int m_accountSection;
    private int m_charactersSection;
    private int m_clansSection;

    /**
     * The most recently loaded account. The spinner listener reads it to map positions, and
     * ignores selections while it is null.
     */
    private BnetTorrinoAccount m_torrinoAccount;
    /**
     * The spinner listener clears both fields before setting one, so after a selection at most one
     * of them is non-null. Both stay null until the first load auto-selects an account or the user
     * picks an entry.
     */
    private BnetDestinyAccountBrief m_selectedDestinyAccount;
    private BnetDestinyMembershipErrorInfo m_selectedDestinyAccountError;

    /**
     * Stays null when the host activity does not implement ProfileActivityActions; the click
     * listeners then do nothing.
     */
    private ProfileActivityActions m_profileActionsProvider;

    public static ProfileFragment newInstance(DestinyMembershipId membershipId) {
        final Bundle args = new Bundle();
        args.putParcelable(ARG_DESTINY_MEMBERSHIP_ID, membershipId);

        final ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Hosts that lack the interface are tolerated instead of causing a cast failure.
        if (activity instanceof ProfileActivityActions) {
            m_profileActionsProvider = (ProfileActivityActions) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Activity activity = getActivity();

        // Created here, before onCreateView attaches it to the spinner.
        m_accountSelectorAdapter = new AccountSelectionAdapter(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        // m_accountSelector must already be bound here, because it is used without a null check.
        m_accountSelector.setAdapter(m_accountSelectorAdapter);
        m_accountSelector.setOnItemSelectedListener(new AccountClickListener());

        return (view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Hides the selector container while the list scrolls, but only when the layout provides
        // one.
        if (m_accountSelectorContainer != null) {
            m_recyclerView.addOnScrollListener(new RecyclerViewScrollViewHider(m_accountSelectorContainer));
        }
    }

    @Override
    protected void initializeAdapter(HeterogeneousAdapter adapter, Context context) {

        adapter.setSectionSpacing(1, R.dimen.default_divider_height, context);

        // Account section
        m_accountSection = adapter.addSection(new EmptySectionHeaderItem());

        // Characters
        m_charactersSection = adapter.addSection(new DefaultSectionHeaderItem(getString(R.string.characters)));
        adapter.setSectionEmptyText(m_charactersSection, R.string.destiny_no_characters);

        {
            // Each section gets its own loading component tied to the account loader, so both the
            // characters and the clans sections react to that loader's state.
            final AdapterSectionLoadingComponent<ProfileFragmentModel> component = new AdapterSectionLoadingComponent<>(adapter);
            addComponent(component);
            component.registerLoaderToSection(LOADER_INDEX_TORRINO_ACCOUNT, m_charactersSection);
        }

        m_clansSection = adapter.addSection(new DefaultSectionHeaderItem(getString(R.string.clans)));
        adapter.setSectionEmptyText(m_clansSection, R.string.general_none_found);

        {
            final AdapterSectionLoadingComponent<ProfileFragmentModel> component = new AdapterSectionLoadingComponent<>(adapter);
            addComponent(component);
            component.registerLoaderToSection(LOADER_INDEX_TORRINO_ACCOUNT, m_clansSection);
        }
    }

    @Override
    protected void updateViews(final Context context, final ProfileFragmentModel profileFragmentModel, final int lastCompletedLoaderIndex) {
        // Any rebuild goes through updateTorrinoAccount, whether the account loader or the record
        // book loader finished or the index is -1. The record book result changes only the account
        // section, but everything is redrawn.
        if (ackLoader(LOADER_INDEX_TORRINO_ACCOUNT, lastCompletedLoaderIndex)
                || ackLoader(LOADER_INDEX_RECORD_BOOKS, lastCompletedLoaderIndex)
                || lastCompletedLoaderIndex == -1) {
            updateTorrinoAccount(profileFragmentModel);
        }
    }

    private void updateTorrinoAccount(final ProfileFragmentModel profileFragmentModel) {
        // Stored even when null, so the spinner listener sees there is no account and ignores
        // selections.
        m_torrinoAccount = profileFragmentModel.torrinoAccount;

        if (profileFragmentModel.torrinoAccount == null) {
            return;
        }

        // Sort the accounts by grimoire score, and select the first one by default if
        // there is no selection
        if (m_selectedDestinyAccount == null && m_selectedDestinyAccountError == null && m_torrinoAccount.destinyAccounts != null && m_torrinoAccount.destinyAccounts.size() > 0) {
            // The list is sorted in place inside the model, so the spinner order and the
            // listener's position lookup both follow the sorted order. With scores 300, null and
            // 500, the order becomes 500, 300, then the null account treated as 0, and the 500
            // account is selected. This runs only while nothing is selected, so later rebuilds
            // keep the user's choice.
            Collections.sort(m_torrinoAccount.destinyAccounts, new Comparator<BnetDestinyAccountBrief>()
            {
                @Override
                public int compare(final BnetDestinyAccountBrief lhs, final BnetDestinyAccountBrief rhs) {
                    final int scoreLeft = (lhs.grimoireScore != null) ? lhs.grimoireScore : 0;
                    final int scoreRight = (rhs.grimoireScore != null) ? rhs.grimoireScore : 0;

                    // Sort descending
                    return scoreRight - scoreLeft;
                }
            });

            m_selectedDestinyAccount = m_torrinoAccount.destinyAccounts.get(0);
        }

        // The spinner is rebuilt on every update: all accounts first, then all errors, matching
        // the position arithmetic in AccountClickListener.
        m_accountSelectorAdapter.clear();
        if (m_torrinoAccount.destinyAccounts != null) {
            for (final BnetDestinyAccountBrief destinyAccount : m_torrinoAccount.destinyAccounts) {
                m_accountSelectorAdapter.add(destinyAccount.userInfo);
            }
        }
        if (m_torrinoAccount.destinyAccountErrors != null) {
            for (final BnetDestinyMembershipErrorInfo errorInfo : m_torrinoAccount.destinyAccountErrors) {
                m_accountSelectorAdapter.add(errorInfo);
            }
        }
        m_accountSelectorAdapter.notifyDataSetChanged();
        // A selected account is shown in the spinner. If there is no selection but there are
        // entries, the spinner stays visible so the user can pick one. If there are no entries, it
        // is hidden.
        if (m_selectedDestinyAccount != null) {
            m_accountSelector.setVisibility(View.VISIBLE);
            m_accountSelector.setSelection(m_accountSelectorAdapter.getPosition(m_selectedDestinyAccount.userInfo));
        } else if (m_accountSelectorAdapter.getCount() > 0) {
            // Let user choose an account when some are available but none selected
            m_accountSelector.setVisibility(View.VISIBLE);
        } else {
            m_accountSelector.setVisibility(View.GONE);
        }

        // Each section is cleared before it is refilled, so repeated updates do not pile up
        // duplicate items.
        m_adapter.clearChildren(m_accountSection);

        if (m_selectedDestinyAccount != null && m_selectedDestinyAccount.userInfo != null) {
            // The triumphs entry appears only when that dependency is met. It is a record book
            // preview when a cached, unexpired book exists for this account's membership type, and
            // the plain triumphs item otherwise.
            if (Dependency.isDependencyMet(ExternalDependency.DestinyTriumphs)) {
                final BnetTorrinoMembershipType membershipType = m_selectedDestinyAccount.userInfo.membershipType;
                final RecordBookModel recordBookModel = profileFragmentModel.m_momentsOfTriumphYearTwoRecordBooks.get(membershipType);
                if (recordBookModel != null && !recordBookModel.isExpired()) {
                    final RecordBookProgressPreviewItem recordBookProgressPreviewItem = new RecordBookProgressPreviewItem(recordBookModel);
                    recordBookProgressPreviewItem.setOnClickListener(new RecordBookClickListener());
                    m_adapter.addChild(m_accountSection, recordBookProgressPreviewItem);
                } else {
                    final ProfileTriumphsItem triumphsItem = new ProfileTriumphsItem();
                    triumphsItem.setOnClickListener(new TriumphsClickListener());
                    m_adapter.addChild(m_accountSection, triumphsItem);
                }
            }

            final AccountGrimoireItem accountGrimoireItem = new AccountGrimoireItem(m_selectedDestinyAccount);
            accountGrimoireItem.setOnClickListener(new GrimoireClickListener());
            m_adapter.addChild(m_accountSection, accountGrimoireItem);
        } else if (m_selectedDestinyAccountError != null) {
            final DestinyAccountErrorItem errorItem = new DestinyAccountErrorItem(m_selectedDestinyAccountError, null);
            m_adapter.addChild(m_accountSection, errorItem);
        }

        m_adapter.clearChildren(m_charactersSection);
        // Characters come only from the selected account, and each nameplate gets that account's
        // grimoire score. One click listener is shared by all of them.
        if (m_selectedDestinyAccount != null && m_selectedDestinyAccount.characters != null) {
            final BnetDatabaseWorld world = BnetApp.assetManager().worldDatabase;
            final CharacterClickListener characterClickListener = new CharacterClickListener();

            for (final BnetDestinyCharacterBrief character : m_selectedDestinyAccount.characters) {
                final CharacterNameplateView.Model model = new CharacterNameplateView.Model(character, m_selectedDestinyAccount.grimoireScore, world);
                final CharacterNameplateListItem nameplateItem = new CharacterNameplateListItem(model, m_imageRequester);
                nameplateItem.setOnClickListener(characterClickListener);
                m_adapter.addChild(m_charactersSection, nameplateItem);
            }
        }

        m_adapter.clearChildren(m_clansSection);
        // Only clans whose platform matches the selected account's membership type are listed.
        // Each is looked up in relatedGroups by groupId, and clans without a groupId, or all clans
        // when relatedGroups is null, are skipped.
        if (profileFragmentModel.torrinoAccount.clans != null && m_selectedDestinyAccount != null && m_selectedDestinyAccount.userInfo != null) {
            final ClanClickListener listener = new ClanClickListener();
            for (final BnetClanPlatform clan : profileFragmentModel.torrinoAccount.clans) {
                if (profileFragmentModel.torrinoAccount.relatedGroups != null && clan.groupId != null && clan.platformType == m_selectedDestinyAccount.userInfo.membershipType) {
                    final BnetGroup group = profileFragmentModel.torrinoAccount.relatedGroups.get(clan.groupId);
                    final GroupItem item = new GroupItem(group, m_imageRequester);
                    item.setOnClickListener(listener);
                    m_adapter.addChild(m_clansSection, item);
                }
            }
        }
    }

    @Override
    protected TorrinoLoader<ProfileFragmentModel> getLocalLoader(final Context context, final int loaderIndex, final boolean forceReload) {
        TorrinoLoader<ProfileFragmentModel> loader = null;

        if (m_destinyMembershipId != null) {
            switch (loaderIndex) {
                case LOADER_INDEX_TORRINO_ACCOUNT:
                    loader = new ProfileFragmentGetTorrinoAccountLoader(context, m_destinyMembershipId, forceReload);
                    break;

                case LOADER_INDEX_RECORD_BOOKS:
                    // The record book loader returns null when no account is selected or the
                    // membership type is TorrinoNext.
                    if (m_selectedDestinyAccount != null && m_selectedDestinyAccount.userInfo != null && m_selectedDestinyAccount.userInfo.membershipType != BnetTorrinoMembershipType.TorrinoNext) {
                        // The loader is keyed to the selected account, not to the fragment's own
                        // membership id.
                        final DestinyMembershipId membershipId = new DestinyMembershipId(m_selectedDestinyAccount);
                        loader = new ProfileRecordBooksLoader(context, membershipId, forceReload);
                    }
                    break;

                default:
                    throw new IllegalArgumentException("Bad loader index: " + loaderIndex);
            }
        }

        return (loader);
    }

    @Override
    public ProfileFragmentModel createModel() {
        return new ProfileFragmentModel();
    }

    @Override
    protected int getNumAutomaticLoaders() {
        return AUTOMATIC_LOADER_COUNT;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_recyclerview_with_spinner;
    }

    private void showMomentsOfTriumph() {
        // Does nothing when there is no selected account or the fragment has no activity.
        final Context context = getActivity();
        if (m_selectedDestinyAccount != null && context != null) {
            final DestinyMembershipId membershipId = new DestinyMembershipId(m_selectedDestinyAccount);
            TriumphsActivity.start(context, membershipId);
        }
    }

    private class RecordBookClickListener implements AdapterChildItem.Listener<RecordBookModel>
    {
        @Override
        public void onListViewItemClick(RecordBookModel data) {
            showMomentsOfTriumph();
        }

        @Override
        public boolean onListViewItemLongClick(RecordBookModel data) {
            return false;
        }
    }

    /**
     * Used for the plain triumphs item and opens the same screen as the record book preview.
     */
    private class TriumphsClickListener implements AdapterChildItem.Listener<Integer>
    {
        @Override
        public void onListViewItemClick(Integer data) {
            showMomentsOfTriumph();
        }

        @Override
        public boolean onListViewItemLongClick(Integer data) {
            return false;
        }
    }

    private class AccountClickListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
            // Selections before the account has loaded are ignored.
            if (m_torrinoAccount == null || m_torrinoAccount.destinyAccounts == null) {
                return;
            }
            // Both fields are reset first, so only the chosen kind ends up set. With 2 accounts
            // and 3 errors, position 1 is the second account and position 3 is the error at index
            // 1. A position past both lists leaves both fields null.
            m_selectedDestinyAccount = null;
            m_selectedDestinyAccountError = null;
            int destinyAccountCount = m_torrinoAccount.destinyAccounts.size();
            if (position < destinyAccountCount) {
                m_selectedDestinyAccount = m_torrinoAccount.destinyAccounts.get(position);
            } else if (m_torrinoAccount.destinyAccountErrors != null && position - destinyAccountCount < m_torrinoAccount.destinyAccountErrors.size()) {
                int errorIndex = position - destinyAccountCount;
                m_selectedDestinyAccountError = m_torrinoAccount.destinyAccountErrors.get(errorIndex);
            }
            if (m_selectedDestinyAccount != null && m_selectedDestinyAccount.userInfo != null) {
                final BnetTorrinoMembershipType membershipType = m_selectedDestinyAccount.userInfo.membershipType;
                final ProfileFragmentModel model = getModel();
                final RecordBookModel recordBookModel = model.m_momentsOfTriumphYearTwoRecordBooks.get(membershipType);
                // The record book loader starts only when nothing is cached for this membership
                // type, so switching back to an account that was already seen does not reload.
                if (recordBookModel == null) {
                    startLoader(LOADER_INDEX_RECORD_BOOKS, true);
                }
            }
            // Redraws at once with the new selection. When the record books arrive later,
            // updateViews runs again.
            forceUpdateViews();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent)
        {
        }
    }

    private class ClanClickListener implements AdapterChildItem.Listener<BnetGroup> {

        @Override
        public void onListViewItemClick(final BnetGroup data) {
            if (m_profileActionsProvider != null && data.groupId != null) {
                m_profileActionsProvider.goToClan(data.groupId);
            }
        }

        @Override
        public boolean onListViewItemLongClick(final BnetGroup data) {
            return false;
        }
    }

    private class CharacterClickListener implements AdapterChildItem.Listener<CharacterNameplateView.Model> {

        @Override
        public void onListViewItemClick(final CharacterNameplateView.Model data) {
            if (m_profileActionsProvider != null) {
                final DestinyCharacterId characterId;

                // Prefers the character summary over the brief. A model with neither one throws
                // instead of navigating.
                if (data.characterSummary != null) {
                    characterId = new DestinyCharacterId(data.characterSummary);
                } else if (data.characterBrief != null) {
                    characterId = new DestinyCharacterId(data.characterBrief);
                } else {
                    throw new IllegalStateException("Either characterSummary or characterBrief must be non-null");
                }

                m_profileActionsProvider.goToCharacter(characterId);
            }
        }

        @Override
        public boolean onListViewItemLongClick(final CharacterNameplateView.Model data) {
            return (false);
        }
    }

    private class GrimoireClickListener implements AdapterChildItem.Listener<BnetDestinyAccountBrief> {
        @Override
        public void onListViewItemClick(BnetDestinyAccountBrief data) {
            if (m_profileActionsProvider != null) {
                // Uses the account carried by the clicked item rather than the current selection.
                m_profileActionsProvider.goToGrimoire(new DestinyMembershipId(data));
            }
        }

        @Override
        public boolean onListViewItemLongClick(BnetDestinyAccountBrief data) {
            return false;
        }
    }
}
