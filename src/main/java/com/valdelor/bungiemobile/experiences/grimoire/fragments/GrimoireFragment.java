/*
 * Shows a player's grimoire as a browsable tree. One loader fills a GrimoireModel, and updateViews
 * rebuilds the adapters from the current collection level: first its child cards and collections,
 * then the bonuses of unlocked cards anywhere beneath it, split into in-progress and completed
 * sections. Clicking a collection moves down into it and upToParent moves back up. Both record the
 * level's name in m_currentRootTitle, which is kept in saved state, because the collection object
 * is looked up again by name whenever the tree is replaced or the fragment is recreated. Clicks on
 * unlocked cards go to a handler taken from the hosting activity.
 */
package com.valdelor.bungiemobile.experiences.grimoire.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.experiences.advisors.missions.listitems.LegendAdvisorsBonusListItem;
import com.valdelor.bungiemobile.experiences.common.base.fragments.LoaderFragment;
import com.valdelor.bungiemobile.experiences.common.base.misc.ActionbarHandler;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.DefaultSectionHeaderItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.experiences.grimoire.listitems.CardClickListener;
import com.valdelor.bungiemobile.experiences.grimoire.listitems.CardFrontListItem;
import com.valdelor.bungiemobile.experiences.grimoire.loaders.GrimoireByIdLoader;
import com.valdelor.bungiemobile.experiences.grimoire.loaders.MyGrimoireLoader;
import com.valdelor.bungiemobile.experiences.grimoire.models.GrimoireModel;
import com.valdelor.bungiemobile.experiences.grimoire.models.data.GrimoireCard;
import com.valdelor.bungiemobile.experiences.grimoire.models.data.GrimoireCollection;
import com.valdelor.bungiemobile.experiences.grimoire.models.data.GrimoireItem;
import com.valdelor.bungiemobile.experiences.legend.dialogs.GrimoireBonusDialog;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.common.app.RootActionProvider;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyGrimoireBonusAdvisorData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GrimoireFragment extends LoaderFragment<GrimoireModel> {

    /**
     * These keys must match the ones the extra injector reads, or injection throws for a missing
     * extra.
     */
    private static final String ARG_DESTINY_MEMBERSHIP_ID = "DESTINY_MEMBERSHIP_ID";
    private static final String ARG_IS_CURRENT_PLAYER = "IS_CURRENT_PLAYER";

    private static final String TAG = GrimoireFragment.class.getSimpleName();
    private static final String GRIMOIRE_BONUS_DIALOG_FRAGMENT_TAG = GrimoireFragment.class.getSimpleName() + ".GRIMOIRE_BONUS_DIALOG_FRAGMENT_TAG";

    @BindView(R.id.recycler_view_grimoire)
    RecyclerView m_listView;
    @BindView(R.id.loadingbar_globalprogress)
    ProgressBar m_loadingView;
    @BindView(R.id.grimoirefullscreenmessage) TextView m_scoreView;
    @BindView(R.id.title_textview) TextView m_sectionTitleView;
    /**
     * This view is optional in the layout and stays null when absent, so every use checks it and
     * bonuses then go into the main adapter.
     */
    @BindView(R.id.recycler_view_grimoire_bonus)
    RecyclerView m_bonusesListView;
    /**
     * Filled by the extra injector from the arguments written by newInstance, then used by
     * getLoader to choose and configure the loader.
     */
    DestinyMembershipId m_membershipId;
    boolean m_isCurrentPlayer;

    /**
     * Name of the displayed collection and the only navigation state that survives recreation;
     * null makes updateViews fall back to the top-level root.
     */
    String m_currentRootTitle;

    private CardClickListener m_cardClickListener;
    private GrimoireBonusListItemListener m_grimoireItemListener;
    private HeterogeneousAdapter m_adapter;
    private HeterogeneousAdapter m_bonusesAdapter;
    /**
     * The collection whose children are listed; updateViews resets it to null when its tree is no
     * longer the model's tree.
     */
    private GrimoireCollection m_currentRoot;

    public static GrimoireFragment newInstance(DestinyMembershipId membershipId, boolean isCurrentPlayer) {
        GrimoireFragment fragment = new GrimoireFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARG_DESTINY_MEMBERSHIP_ID, membershipId);
        args.putBoolean(ARG_IS_CURRENT_PLAYER, isCurrentPlayer);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getDialogTitle() {
        return R.string.navigationitem_title_grimoire;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The handler is set only when the host provides one, and it must implement
        // CardClickListener or the cast throws ClassCastException.
        if (activity instanceof RootActionProvider) {
            RootActionProvider provider = (RootActionProvider) activity;
            m_cardClickListener = (CardClickListener) provider.getRootActionHandler(NavigationItem.Grimoire);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        setActionBarTitle();
        getActionbarHandler().setColorMode(ActionbarHandler.ColorMode.Opaque);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        m_grimoireItemListener = new GrimoireBonusListItemListener();
        Context context = getActivity();
        m_adapter = new HeterogeneousAdapter(context, R.dimen.default_padding);

        // Used only when the layout has the separate bonuses list; otherwise updateViews puts the
        // bonus sections into m_adapter.
        m_bonusesAdapter = new HeterogeneousAdapter(context, R.dimen.default_padding);
   }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        m_listView.setAdapter(m_adapter);
        if (m_bonusesListView != null) {
            m_bonusesListView.setAdapter(m_bonusesAdapter);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared so that card clicks arriving after detach are ignored by the null check in
        // ItemClickListener.
        m_cardClickListener = null;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_grimoire;
    }

    private class GrimoireBonusListItemListener implements AdapterChildItem.Listener<BnetDestinyGrimoireBonusAdvisorData> {

        @Override
        public void onListViewItemClick(BnetDestinyGrimoireBonusAdvisorData data) {
            // Each bonus click opens a detail dialog registered under the fixed tag in the
            // fragment manager.
            GrimoireBonusDialog grimoireBonusDialog = GrimoireBonusDialog.newInstance(data);
            grimoireBonusDialog.show(getFragmentManager(), GRIMOIRE_BONUS_DIALOG_FRAGMENT_TAG);
        }

        @Override
        public boolean onListViewItemLongClick(BnetDestinyGrimoireBonusAdvisorData data) {
            return false;
        }
    }

    private class ItemClickListener implements AdapterChildItem.Listener<GrimoireItem> {
        @Override
        public void onListViewItemClick(GrimoireItem item) {
            // Clicking a collection moves down one level, and its name is recorded so the same
            // level can be found after recreation.
            if (item instanceof GrimoireCollection) {
                GrimoireCollection collection = (GrimoireCollection) item;

                m_currentRoot = collection;
                m_currentRootTitle = m_currentRoot.getName();
                forceUpdateViews();
            } else if (item instanceof GrimoireCard) {
                GrimoireCard card = (GrimoireCard) item;

                // Locked cards and clicks made while no host handler is attached do nothing; an
                // unread card is marked read before it is handed to the handler.
                if (card.isUnlocked() && m_cardClickListener != null) {
                    if (card.needsReadAck()) {
                        card.markRead();
                    }

                    m_cardClickListener.onCardClick(card);
                }
            }
        }

        @Override
        public boolean onListViewItemLongClick(GrimoireItem data) {
            return false;
        }
    }

    /**
     * Searches the whole tree from the model's top-level root, which is null until loading
     * completes.
     */
    private GrimoireCollection findSubTree(String collectionTitle) {
        return findSubTree(collectionTitle, getModel().m_topLevelRoot);
    }

    /**
     * Depth-first search by exact name that returns the first collection matching in child order,
     * so with duplicate names the earliest branch wins. Searching for "Enemies" under a top
     * "Grimoire" checks the top name, then recurses into each child collection until one subtree
     * returns a match. A null title or root returns null.
     */
    private GrimoireCollection findSubTree(String collectionTitle, GrimoireCollection root) {
        GrimoireCollection subTree = null;
        if (collectionTitle != null && root != null) {
            if (root.getName().equals(collectionTitle)) {
                // the root itself matches so return it
                subTree = root;
            } else {
                List<GrimoireItem> items = root.getChildItems();
                for(GrimoireItem item: items) {
                    if(item instanceof GrimoireCollection) {
                        subTree = findSubTree(collectionTitle, (GrimoireCollection) item);
                        if (subTree != null) {
                            // we found it so return
                            return subTree;
                        }
                    }
                }
            }
        }
        return subTree;
    }

    /**
     * Swaps between the progress bar alone and the content views; a missing bonuses list is
     * skipped.
     */
    private void showGrimoireLoading(boolean showLoading) {
        if (!showLoading) {
            m_loadingView.setVisibility(View.GONE);
            m_scoreView.setVisibility(View.VISIBLE);
            m_sectionTitleView.setVisibility(View.VISIBLE);
            m_listView.setVisibility(View.VISIBLE);
            if (m_bonusesListView != null) {
                m_bonusesListView.setVisibility(View.VISIBLE);
            }
        } else {
            m_loadingView.setVisibility(View.VISIBLE);
            m_scoreView.setVisibility(View.GONE);
            m_sectionTitleView.setVisibility(View.GONE);
            m_listView.setVisibility(View.GONE);
            if (m_bonusesListView != null) {
                m_bonusesListView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void updateViews(Context context, GrimoireModel model, int runnableIndex) {
        // The loading state lasts until the model holds a tree.
        boolean showLoading = (model.m_topLevelRoot == null);
        showGrimoireLoading(showLoading);

        // Both adapters are rebuilt from scratch on every update, so no items survive from the
        // previous level.
        m_adapter.clear();
        m_bonusesAdapter.clear();

        int cardSection = m_adapter.addSection(new EmptySectionHeaderItem());

        // Climbs from the current level to its topmost ancestor so it can be compared by identity
        // with the model's tree.
        GrimoireCollection currentTop = m_currentRoot;
        while (currentTop != null && currentTop.getParent() != null) {
            currentTop = currentTop.getParent();
        }
        if (currentTop != model.m_topLevelRoot) {
            // the tree was replaced, so the current level must be looked up again by name
            m_currentRoot = null;
        }

        if (m_currentRoot == null) {
            // restoring our state after a recreate or a new tree so we need to find our root
            m_currentRoot = findSubTree(m_currentRootTitle);
            // With no saved title, or a title not found in the new tree, display starts at the top
            // level.
            if (m_currentRoot == null) {
                m_currentRoot = model.m_topLevelRoot;
            }
        }

        // The score covers the whole tree, not just the current level, and is shown only at the
        // top level.
        if (model.m_topLevelRoot != null) {
            int grimoireScore = model.m_topLevelRoot.getUnlockedPoints();
            String grimoireScoreText = Integer.toString(grimoireScore);
            m_scoreView.setText(grimoireScoreText);
        }

        if (m_currentRoot != null) {
            m_sectionTitleView.setText(m_currentRoot.getName());
            if (m_currentRoot.getParent() == null) {
                // top level so show score view
                m_scoreView.setVisibility(View.VISIBLE);
            } else {
                // not top level so hide score view
                m_scoreView.setVisibility(View.GONE);
            }
            // One listener instance serves every child row of this level.
            ItemClickListener itemClickListener = new ItemClickListener();

            for (GrimoireItem child : m_currentRoot.getChildItems()) {
                // Cards and sub-collections are shown the same way; the click listener tells them
                // apart.
                CardFrontListItem cardFrontListItem = new CardFrontListItem(child, m_imageRequester);
                cardFrontListItem.setOnClickListener(itemClickListener);
                m_adapter.addChild(cardSection, cardFrontListItem);
            }

            // collect the bonuses of all unlocked cards under the current root into a list to process next
            List<BnetDestinyGrimoireBonusAdvisorData> bonuses = new ArrayList<>();
            HeterogeneousAdapter adapter;
            if (m_bonusesListView == null) {
                // no bonuses list view so just use adapter, we'll put all the bonuses together as a list
                adapter = m_adapter;
            } else {
                adapter = m_bonusesAdapter;
            }

            // The bonus sections appear only when player data with a bonus list has loaded.
            if (model.m_grimoirePlayerData != null && model.m_grimoirePlayerData.bonuses != null) {
                // get bonuses for all the cards we can see and are unlocked
                getBonuses(m_currentRoot.getChildItems(), model.m_grimoirePlayerData.bonuses, bonuses);

                // Highest progress first, and this order is kept inside both sections because the
                // loop below preserves it.
                Collections.sort(bonuses, new BonusComparator());

                if (bonuses.size() > 0) {
                    List<LegendAdvisorsBonusListItem> completedBonuses = new ArrayList<LegendAdvisorsBonusListItem>();
                    // This header is added whenever at least one bonus exists, so it appears even
                    // when every bonus is completed.
                    int bonusSection = adapter.addSection(new DefaultSectionHeaderItem(getString(R.string.BONUSES_IN_PROGRESS), null));
                    for(BnetDestinyGrimoireBonusAdvisorData cardBonus: bonuses) {
                        LegendAdvisorsBonusListItem bonusItem = new LegendAdvisorsBonusListItem(cardBonus, true, m_imageRequester);
                        bonusItem.setOnClickListener(m_grimoireItemListener);
                        // split out bonuses in progress vs completed
                        // in progress
                        if (cardBonus.value < cardBonus.threshold) {
                            adapter.addChild(bonusSection, bonusItem);
                        } else {
                            // completed
                            completedBonuses.add(bonusItem);
                        }
                    }

                    // Completed bonuses are buffered during the loop so their section comes after
                    // the in-progress one.
                    if (completedBonuses.size() > 0) {
                        int completedBonusSection = adapter.addSection(new DefaultSectionHeaderItem(getString(R.string.BONUSES_COMPLETED), null));
                        for (LegendAdvisorsBonusListItem bonusItem : completedBonuses) {
                            adapter.addChild(completedBonusSection, bonusItem);
                        }
                    }
                } else {
                    // no bonuses to display
                    if (adapter == m_bonusesAdapter) {
                        // separate adapter for bonuses, so put in an empty section
                        DefaultSectionHeaderItem section = new DefaultSectionHeaderItem(getString(R.string.BONUSES_IN_PROGRESS), null);
                        // An empty placeholder section is added only for the separate bonuses
                        // list; in the shared adapter, no bonus section is shown at all.
                        int emptySection = m_bonusesAdapter.addSection(section);
                        adapter.setSectionEmptyText(emptySection, R.string.NO_BONUSES);
                    }
                }
            }
        }
    }

    /**
     * Walks collections recursively and appends the bonus of each unlocked card found at any
     * depth, in tree order, to relevantBonuses.
     */
    private void getBonuses(List<GrimoireItem> items, List<BnetDestinyGrimoireBonusAdvisorData> allBonuses, List<BnetDestinyGrimoireBonusAdvisorData> relevantBonuses) {
        for (GrimoireItem item : items) {
            if(item instanceof GrimoireCollection) {
                GrimoireCollection collection = (GrimoireCollection) item;
                getBonuses(collection.getChildItems(), allBonuses, relevantBonuses);
            } else if (item instanceof GrimoireCard) {
                GrimoireCard card = (GrimoireCard) item;
                if (card.isUnlocked() && card.getBonus() != null) {
                    relevantBonuses.add(card.getBonus());
                }
            }
        }
    }

    /**
     * Ranks bonuses by value divided by threshold; the arguments to Double.compare are swapped to
     * give descending order.
     */
    private static class BonusComparator implements Comparator<BnetDestinyGrimoireBonusAdvisorData> {
        @Override
        public int compare(BnetDestinyGrimoireBonusAdvisorData bonus1, BnetDestinyGrimoireBonusAdvisorData bonus2) {
            double bonus1Progress = (bonus1.value / bonus1.threshold);
            double bonus2Progress = (bonus2.value / bonus2.threshold);
            // we want to sort highest to lowest so swap the comparator
            return Double.compare(bonus2Progress, bonus1Progress);
        }
    }

    @Override
    protected TorrinoLoader<GrimoireModel> getLoader(Context context, int index, boolean isRefreshing) {
        // Only index 0 is ever requested, because getNumAutomaticLoaders returns 1.
        switch (index) {
            case 0:
                // The current player's grimoire is loaded from the whole membership id, while
                // other players are looked up by membership type and id.
                if (m_isCurrentPlayer) {
                    return new MyGrimoireLoader(context, m_membershipId);
                }
                return new GrimoireByIdLoader(context, m_membershipId.m_membershipType, m_membershipId.m_membershipId);

            default:
                throw new IllegalArgumentException("Invalid loader index: " + index);
        }
    }

    @Override
    public GrimoireModel createModel() {
        return new GrimoireModel();
    }

    @Override
    protected int getNumAutomaticLoaders() {
        return 1;
    }

    // Returns false if there is no parent to go back to
    public boolean upToParent() {
        // Returns false at the top level, and also before any tree has been shown, when
        // m_currentRoot is still null.
        if (m_currentRoot != null && m_currentRoot.getParent() != null) {
            m_currentRoot = m_currentRoot.getParent();
            // The title is updated as well, so that a recreate restores the parent level rather
            // than the child.
            m_currentRootTitle = m_currentRoot.getName();

            forceUpdateViews();
            return true;
        }
        return false;
    }

}
