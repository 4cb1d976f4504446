/*
 * Shows one record book as a sectioned list and opens related screens when an item is tapped.
 * newInstance stores a membership id and the book under the keys the companion injector reads into
 * m_destinyMembershipId and m_recordBook. Loaders fill a BookDetailModel: the definitions loader
 * always runs, and the offer loader runs only for the signed-in player. Each full model update
 * clears the adapter and rebuilds every section from the model. Item listeners open rewards, offer
 * and record details, as dialogs on tablets and as activities on phones, except record details,
 * which are always a dialog.
 */
package com.valdelor.bungiemobile.experiences.books.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.experiences.books.detail.loaders.RecordBookDefinitionsLoader;
import com.valdelor.bungiemobile.experiences.books.detail.loaders.RecordBookDetailOfferLoader;
import com.valdelor.bungiemobile.experiences.books.detail.model.BookDetailModel;
import com.valdelor.bungiemobile.experiences.books.detail.model.ProgressionModel;
import com.valdelor.bungiemobile.experiences.books.detail.model.RecordBookModel;
import com.valdelor.bungiemobile.experiences.books.offers.BookOfferActivity;
import com.valdelor.bungiemobile.experiences.books.offers.BookOfferFragment;
import com.valdelor.bungiemobile.experiences.books.offers.items.BookOfferPreviewItem;
import com.valdelor.bungiemobile.experiences.books.progress.items.RecordBookCompletedItem;
import com.valdelor.bungiemobile.experiences.books.progress.items.RecordBookProgressItem;
import com.valdelor.bungiemobile.experiences.books.progress.model.ProgressionRewardModel;
import com.valdelor.bungiemobile.experiences.books.records.RecordDetailFragment;
import com.valdelor.bungiemobile.experiences.books.records.items.RecordItem;
import com.valdelor.bungiemobile.experiences.books.records.items.RecordRewardItem;
import com.valdelor.bungiemobile.experiences.books.records.model.RecordModel;
import com.valdelor.bungiemobile.experiences.books.records.model.RecordRewardModel;
import com.valdelor.bungiemobile.experiences.books.rewards.RecordBookRewardsActivity;
import com.valdelor.bungiemobile.experiences.books.rewards.RecordBookRewardsFragment;
import com.valdelor.bungiemobile.experiences.books.rewards.items.RecordBookRankRewardItem;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.listitems.DefaultMinorSectionHeaderItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterSectionItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRecordBookPageDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRecordBookPageRecordReference;
import com.valdelor.bungiemobile.platform.codegen.contracts.records.BnetDestinyRecordBook;
import com.valdelor.bungiemobile.platform.codegen.contracts.records.BnetDestinyRecordBookStatus;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyProgression;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecordBookDetailFragment extends ComponentFragment<BookDetailModel> {
    private static final String TAG = RecordBookDetailFragment.class.getSimpleName();

    private static final String ARG_DESTINY_MEMBERSHIP_ID = "ARG_DESTINY_MEMBERSHIP_ID";
    private static final String ARG_RECORD_BOOK = "ARG_RECORD_BOOK";

    /**
     * Tags for the dialog fragments shown through showAsDialog, one per kind of popup.
     */
    private static final String RECORD_DETAIL_FRAGMENT_TAG = "RECORD_DETAIL_FRAGMENT";
    private static final String OFFER_FRAGMENT_TAG = "RECORD_BOOK_OFFER_FRAGMENT";
    private static final String REWARDS_FRAGMENT_TAG = "RECORD_BOOK_REWARDS_FRAGMENT";

    /**
     * Bound from the f_refreshable_recyclerview layout returned by getLayoutResourceId.
     */
    @BindView(R.id.REFRESHABLE_LIST)
    RecyclerView m_recyclerView;

    /**
     * Package-private so the extra injector can assign them; they stay null until then, and both
     * the loaders and the offer listener check for null before use.
     */
    DestinyMembershipId m_destinyMembershipId;
    BnetDestinyRecordBook m_recordBook;

    /**
     * Created in onCreate and attached in onCreateView; onCreate runs first, so the adapter
     * already exists when the view is built.
     */
    private HeterogeneousAdapter    m_adapter;

    /**
     * The membership id is stored as a Parcelable and the book as a Serializable, under the same
     * literal keys the injector reads.
     */
    public static RecordBookDetailFragment newInstance(DestinyMembershipId destinyMembershipId, BnetDestinyRecordBook recordBook)
    {
        final Bundle args = new Bundle();
        args.putParcelable(ARG_DESTINY_MEMBERSHIP_ID, destinyMembershipId);
        args.putSerializable(ARG_RECORD_BOOK, recordBook);

        final RecordBookDetailFragment fragment = new RecordBookDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, so the same adapter is reattached when the view is
        // recreated.
        m_adapter = new HeterogeneousAdapter(getActivity(), R.dimen.default_padding, 3);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // If the list view was not bound, no adapter is attached and nothing is shown, though
        // onUpdateLoading still fills the adapter.
        if (null != m_recyclerView) {
            m_recyclerView.setAdapter(m_adapter);
        }
        setPullToRefresh(view);
        return view;
    }

    @Override
    protected void onUpdateLoading(BookDetailModel model, boolean addSubModelResults) {
        super.onUpdateLoading(model, addSubModelResults);

        final Context context = getContext();

        if (!addSubModelResults && null != m_adapter && null != context) {
            m_adapter.clear();

            final RecordBookModel bookModel = model.m_recordBookModel;
            if (null != bookModel) {

                // The completed section and the progress section never both appear: when every
                // record is activated, the completed item is shown and the progress block below is
                // skipped.
                final boolean bookHasCompletedSection = bookModel.m_allRecordsActivated;
                if (bookHasCompletedSection) {
                    AdapterSectionItem<Object, EmptySectionHeaderItem.ViewHolder> completedSectionHeaderItem = new EmptySectionHeaderItem();
                    final int completedSectionHeaderIndex = m_adapter.addSection(completedSectionHeaderItem);
                    RecordBookCompletedItem completedItem = new RecordBookCompletedItem(bookModel);
                    completedItem.setOnClickListener(m_recordBookListener);
                    m_adapter.addChild(completedSectionHeaderIndex, completedItem);
                }

                final BnetDestinyRecordBookStatus bookStatus = model.m_recordBookStatus;
                if (null != bookStatus) {
                    // isComplete is a boxed value, so null counts as not complete. The offer
                    // preview appears only for a complete book whose discount reward exists and
                    // has not expired.
                    boolean bookComplete = bookStatus.isComplete != null && bookStatus.isComplete == true;
                    boolean bookHasOffer = null != bookStatus.discountReward;
                    boolean offerNotExpired = !bookStatus.isDiscountExpired;

                    if (bookComplete && bookHasOffer && offerNotExpired) {
                        AdapterSectionItem<Object, EmptySectionHeaderItem.ViewHolder> offerSectionHeaderItem = new EmptySectionHeaderItem();
                        final int offerSectionHeaderIndex = m_adapter.addSection(offerSectionHeaderItem);
                        BookOfferPreviewItem previewItem = new BookOfferPreviewItem(bookStatus, bookModel.m_recordBookDefinition, m_imageRequester);
                        previewItem.setOnClickListener(m_offerListener);
                        m_adapter.addChild(offerSectionHeaderIndex, previewItem);
                    }
                }

                final ProgressionModel progressionModel = bookModel.m_progressionModel;
                if (null != progressionModel && !bookHasCompletedSection) {
                    AdapterSectionItem<Object, EmptySectionHeaderItem.ViewHolder> progressSectionHeaderItem = new EmptySectionHeaderItem();
                    final int progressSectionHeaderIndex = m_adapter.addSection(progressSectionHeaderItem);
                    final RecordBookProgressItem progressItem = new RecordBookProgressItem(bookModel);
                    m_adapter.addChild(progressSectionHeaderIndex, progressItem);

                    ProgressionRewardModel nextReward = null;
                    BnetDestinyProgression bnetProgression = progressionModel.m_progression;
                    // A missing level counts as 0, and tier index is level minus one, never below
                    // 0. For example, level 3 gives index 2, so the search starts at tier 3; if
                    // tier 3 is empty and tier 4 has rewards, the first reward of tier 4 becomes
                    // nextReward. Levels 0 and 1 both start the search at tier 1.
                    int level = (null != bnetProgression.level) ? bnetProgression.level : 0;
                    int rankTierIndex = (level > 0) ? level - 1 : 0;

                    ArrayList<ArrayList<ProgressionRewardModel>> rewardModels = progressionModel.m_stepRewards;
                    final int rewardModelCount = rewardModels.size();
                    if (rankTierIndex + 1 < rewardModelCount) {
                        // The loop stops at the first tier that has any reward; if no later tier
                        // has one, nextReward stays null and only the progress item is shown.
                        for (int next = rankTierIndex + 1; next < rewardModelCount && null == nextReward; ++next) {
                            final List<ProgressionRewardModel> rewardsInTier = rewardModels.get(next);
                            if (rewardsInTier.size() > 0) {
                                nextReward = rewardsInTier.get(0);
                            }
                        }
                    }

                    if (null != nextReward) {
                        RecordBookRankRewardItem rewardItem = new RecordBookRankRewardItem(nextReward, true, m_imageRequester);
                        rewardItem.setOnClickListener(m_rankRewardListener);
                        m_adapter.addChild(progressSectionHeaderIndex, rewardItem);
                    }
                }

                final List<BnetDestinyRecordBookPageDefinition> pageDefinitions = bookModel.m_recordBookDefinition.pages;
                // With no page definitions, no per-page sections are added.
                if (null != pageDefinitions) {

                    for (BnetDestinyRecordBookPageDefinition pageDefinition : pageDefinitions) {
                        List<BnetDestinyRecordBookPageRecordReference> recordReferences = pageDefinition.records;

                        Map<Long, RecordModel> rewardModels = bookModel.m_recordModelsRewards;
                        // For each page, rewarding records are collected in the page's own
                        // reference order. References with a null or zero hash, or with no entry
                        // in the rewards map, are skipped.
                        if (rewardModels.size() > 0 && null != recordReferences) {
                            List<RecordModel> sectionModels = new ArrayList<>();

                            for (BnetDestinyRecordBookPageRecordReference reference : recordReferences) {
                                final Long hash = reference.recordHash;
                                if (null != hash && hash != 0) {
                                    RecordModel rewardRecordModel = rewardModels.get(hash);
                                    if (null != rewardRecordModel) {
                                        sectionModels.add(rewardRecordModel);
                                    }
                                }
                            }

                            // Each page with rewarding records gets one rewards header; every
                            // reward of every collected record becomes its own child under it.
                            if (sectionModels.size() > 0) {
                                AdapterSectionItem<String, DefaultMinorSectionHeaderItem.ViewHolder> sectionHeaderItem = new DefaultMinorSectionHeaderItem(context, R.string.record_book_page_rewards_description);
                                final int sectionHeaderIndex = m_adapter.addSection(sectionHeaderItem);

                                for (RecordModel sectionModel : sectionModels) {
                                    for (RecordRewardModel rewardModel : sectionModel.m_rewards) {
                                        RecordRewardItem rewardItem = new RecordRewardItem(rewardModel, m_imageRequester);
                                        m_adapter.addChild(sectionHeaderIndex, rewardItem);
                                    }
                                }
                            }
                        }

                        // The page's records section always follows its rewards section. A page
                        // that yields no record items gets no section.
                        List<RecordItem> recordItems = recordItemsForPage(pageDefinition, bookModel.m_recordModels);
                        if (recordItems.size() > 0) {

                            // Add a section header
                            AdapterSectionItem<Object,EmptySectionHeaderItem.ViewHolder> sectionHeaderItem = new EmptySectionHeaderItem();
                            final int sectionHeaderIndex = m_adapter.addSection(sectionHeaderItem);

                            for (RecordItem item : recordItems) {
                                m_adapter.addChild(sectionHeaderIndex, item);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one clickable RecordItem for each reference whose hash has a model, keeping page
     * order. A null or empty reference list yields an empty list, and a null hash or an unknown
     * hash is skipped.
     */
    private List<RecordItem> recordItemsForPage(BnetDestinyRecordBookPageDefinition pageDefinition, Map<Long, RecordModel> models) {
        List<RecordItem> items = new ArrayList<>();

        List<BnetDestinyRecordBookPageRecordReference> recordReferences = pageDefinition.records;
        if (null != recordReferences && recordReferences.size() > 0) {
            for (BnetDestinyRecordBookPageRecordReference recordReference : recordReferences) {
                final Long hash = recordReference.recordHash;
                if (null != hash) {
                    RecordModel model = models.get(hash);
                    if (null != model) {
                        RecordItem item = new RecordItem(model, m_imageRequester);
                        item.setOnClickListener(m_recordListener);
                        items.add(item);
                    }
                }
            }
        }

        return items;
    }

    /**
     * Flattens all step reward tiers, in tier order, into one list and shows it. On tablets it
     * opens as a dialog and on phones as a separate activity. Nothing happens without a book
     * model, context, fragment manager or progression model.
     */
    private void showRankRewards() {
        final BookDetailModel model = getModel();
        final RecordBookModel recordBookModel = model.m_recordBookModel;
        final Context context = getContext();
        final FragmentManager manager = getFragmentManager();
        if (null != recordBookModel && null != context && null != manager) {
            final ProgressionModel progressionModel = recordBookModel.m_progressionModel;

            if (null != progressionModel) {
                ArrayList<ProgressionRewardModel> allRewards = new ArrayList<>();

                ArrayList<ArrayList<ProgressionRewardModel>> stepRewards = progressionModel.m_stepRewards;
                for (List<ProgressionRewardModel> step : stepRewards) {
                    for (ProgressionRewardModel reward : step) {
                        allRewards.add(reward);
                    }
                }

                if (Utilities.isTablet()) {
                    final RecordBookRewardsFragment fragment = RecordBookRewardsFragment.newInstance(allRewards);
                    fragment.showAsDialog(manager, REWARDS_FRAGMENT_TAG);
                }
                else {
                    Intent i = RecordBookRewardsActivity.getIntent(context, allRewards);
                    startActivity(i);
                }
            }
        }
    }

    /**
     * These constant-initialised final fields can serve as switch case labels below. Definitions
     * use index 0 and the offer uses index 1. The signed-in player gets two loaders; another
     * player gets one, so only the definitions loader runs.
     */
    private final int LOADER_INDEX_RECORD_BOOK_DEFINITIONS = 0;
    private final int LOADER_INDEX_RECORD_BOOK_OFFER = LOADER_INDEX_RECORD_BOOK_DEFINITIONS + 1;
    private final int LOADER_COUNT_CURRENT_USER = LOADER_INDEX_RECORD_BOOK_OFFER + 1;
    private final int LOADER_COUNT_OTHER_PLAYER = LOADER_INDEX_RECORD_BOOK_DEFINITIONS + 1;

    @Override
    protected int getNumAutomaticLoaders() {
        // The loader count depends on whether the shown membership belongs to the signed-in
        // player.
        boolean currentUser = BnetApp.loginSession().destinyComponent.isSignedInPlayer(m_destinyMembershipId);
        return currentUser ? LOADER_COUNT_CURRENT_USER : LOADER_COUNT_OTHER_PLAYER;
    }

    @Override
    protected TorrinoLoader<BookDetailModel> getLocalLoader(Context context, int loaderIndex, boolean allowCache) {
        TorrinoLoader<BookDetailModel> loader = null;
        switch(loaderIndex) {
            case LOADER_INDEX_RECORD_BOOK_DEFINITIONS:
                if (null != m_destinyMembershipId && null != m_recordBook) {
                    loader = new RecordBookDefinitionsLoader(context, m_recordBook);
                }
                break;
            case LOADER_INDEX_RECORD_BOOK_OFFER:
                if (null != m_destinyMembershipId && null != m_recordBook && null != m_recordBook.bookHash) {

                    boolean isCurrentUser = BnetApp.loginSession().destinyComponent.isSignedInPlayer(m_destinyMembershipId);

                    if (isCurrentUser) {
                        loader = new RecordBookDetailOfferLoader(context, m_destinyMembershipId.m_membershipType, m_recordBook.bookHash);
                    }
                }
                break;
        }
        return loader;
    }

    @Override
    public BookDetailModel createModel() {
        return new BookDetailModel();
    }

    @Override
    protected int getLayoutResourceId() {
        // This layout must contain the REFRESHABLE_LIST view bound to m_recyclerView.
        return R.layout.f_refreshable_recyclerview;
    }

    /**
     * Attached to the offer preview item. The clicked status is not used; the fragment's own
     * membership type and record book are passed on instead, and a missing book hash blocks the
     * click.
     */
    public class OfferListener implements AdapterChildItem.Listener<BnetDestinyRecordBookStatus> {
        @Override
        public void onListViewItemClick(BnetDestinyRecordBookStatus status) {
            final FragmentManager manager = getFragmentManager();
            final Context context = getContext();

            if (null != manager && null != context && null != m_destinyMembershipId && null != m_recordBook && null != m_recordBook.bookHash) {

                if (Utilities.isTablet()) {
                    final BookOfferFragment offerFragment = BookOfferFragment.newInstance(m_destinyMembershipId.m_membershipType, m_recordBook);
                    offerFragment.showAsDialog(manager, OFFER_FRAGMENT_TAG);
                }
                else {
                    BookOfferActivity.startActivity(context, m_destinyMembershipId, m_recordBook);
                }
            }
        }

        @Override
        public boolean onListViewItemLongClick(BnetDestinyRecordBookStatus data) {
            // Long clicks are not consumed by any of these listeners.
            return false;
        }
    }

    /**
     * Opens a record's details as a dialog on every device; nothing happens if the fragment has no
     * fragment manager.
     */
    public class RecordListener implements AdapterChildItem.Listener<RecordModel> {
        @Override
        public void onListViewItemClick(RecordModel model) {

            final FragmentManager manager = getFragmentManager();
            if (null != manager) {
                final RecordDetailFragment fragment = RecordDetailFragment.newInstance(model);
                fragment.showAsDialog(manager, RECORD_DETAIL_FRAGMENT_TAG);
            }

        }

        @Override
        public boolean onListViewItemLongClick(RecordModel data) {
            return false;
        }
    }

    /**
     * Attached to the completed-book item; a tap shows the full rank rewards list.
     */
    public class RecordBookListener implements AdapterChildItem.Listener<RecordBookModel> {
        @Override
        public void onListViewItemClick(RecordBookModel data) {
            showRankRewards();
        }

        @Override
        public boolean onListViewItemLongClick(RecordBookModel data) {
            return false;
        }
    }

    /**
     * Attached to the next rank reward item; a tap opens the full list rather than only the tapped
     * reward.
     */
    public class RankRewardListener implements AdapterChildItem.Listener<ProgressionRewardModel> {
        @Override
        public void onListViewItemClick(ProgressionRewardModel data) {
            showRankRewards();
        }

        @Override
        public boolean onListViewItemLongClick(ProgressionRewardModel data) {
            return false;
        }
    }

    /**
     * The listeners are inner classes created along with the fragment, so at click time they read
     * the fragment's current fields and model.
     */
    private final OfferListener m_offerListener = new OfferListener();
    private final RecordListener m_recordListener = new RecordListener();
    private final RecordBookListener m_recordBookListener = new RecordBookListener();
    private final RankRewardListener m_rankRewardListener = new RankRewardListener();

}
