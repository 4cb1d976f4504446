/*
 * Fragment that loads one Grimoire card and shows it as a sectioned list: the card itself, its
 * description, and stat unlocks split into ranked and unranked groups. A single loader, chosen by
 * whether the member is the signed-in player, produces a GrimoireCardModel, and updateViews
 * rebuilds the adapter from it on each delivery. When the loaded card still needs a read
 * acknowledgement, loaderComplete sends one to the platform, marks the card read and renders
 * again. If the layout has the standalone card view and the expanded overlay, the card is drawn
 * outside the list and the overlay hides when clicked; otherwise the card becomes a list row.
 */
package com.valdelor.bungiemobile.experiences.grimoire.fragments;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.LoaderFragment;
import com.valdelor.bungiemobile.experiences.common.listitems.CommonTextListItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.DefaultSectionHeaderItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.experiences.grimoire.listitems.SingleCardListItem;
import com.valdelor.bungiemobile.experiences.grimoire.listitems.StatBonusListItem;
import com.valdelor.bungiemobile.experiences.grimoire.listitems.StatRanksListItem;
import com.valdelor.bungiemobile.experiences.grimoire.loaders.GrimoireSingleCardLoader;
import com.valdelor.bungiemobile.experiences.grimoire.loaders.MyGrimoireSingleCardLoader;
import com.valdelor.bungiemobile.experiences.grimoire.models.GrimoireCardModel;
import com.valdelor.bungiemobile.experiences.grimoire.models.data.GrimoireCard;
import com.valdelor.bungiemobile.experiences.grimoire.models.data.GrimoireCardStat;
import com.valdelor.bungiemobile.experiences.grimoire.viewholder.CardLayoutViewHolder;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestUser;

import java.util.ArrayList;
import java.util.List;

public class GrimoireCardFragment extends LoaderFragment<GrimoireCardModel> implements BnetServiceRequestUser.SetAcknowledged.Listener {

    @BindView(R.id.LIST_view)                           RecyclerView      m_listView;
    @BindView(R.id.GRIMOIRE_CARD_expanded_card_view)    ViewGroup         m_expandedCardView;             // The View which contains a card view which is a clone of the card clicked on
    @BindView(R.id.GRIMOIRE_CARD_expanded_card_overlay) ViewGroup         m_expandedCardContainer;        // The Fragment Root View. An overlay which contains the expanded item card view
    /**
     * Optional card view outside the list; when it is present, the card is drawn here instead of
     * as the first list row.
     */
    @BindView(R.id.grimoire_card_view)                  View              m_grimoireCardView;

    // Argument keys
    private static final String ARG_CARD_ID = "CARD_ID";
    private static final String ARG_IS_CURRENT_PLAYER = "IS_CURRENT_PLAYER";
    private static final String ARG_MEMBERSHIP_ID = "MEMBERSHIP_ID";

    /**
     * Package-visible so the extra injector in this package can assign it directly.
     */
    int m_cardId;
    DestinyMembershipId m_membershipId;

    /**
     * Holder for m_grimoireCardView, created in onViewCreated only when the layout has both the
     * card view and the overlay.
     */
    private CardLayoutViewHolder  m_cardViewHolder;
    /**
     * Holder for the expanded overlay card, created on the first populateExpandedCard call and
     * then kept as the view's tag.
     */
    private CardLayoutViewHolder  m_expandedCardViewHolder;

    private Animator              m_currentAnimator;
    private int                   m_shortAnimationDuration;

    /**
     * Created once in onCreate, then cleared and refilled on every updateViews call.
     */
    private HeterogeneousAdapter  m_adapter;
    private CardClickListener     m_cardClickListener;

    // Platform Requests
    private BnetServiceRequestUser.SetAcknowledged m_setAcknowledgedRequest;

    /**
     * Account for current player, their model is handled differently
     */
    boolean m_isCurrentPlayer;

    // loader ids
    private static final int LOAD_CARD = 0;

    /**
     * These argument keys match the ones the extra injector reads; the signed-in flag is not
     * passed here and is worked out in onCreate instead.
     */
    public static GrimoireCardFragment newInstance(int cardId, DestinyMembershipId membershipId) {
        GrimoireCardFragment fragment = new GrimoireCardFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CARD_ID, cardId);
        args.putParcelable(ARG_MEMBERSHIP_ID, membershipId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        m_adapter = new HeterogeneousAdapter(getActivity(), R.dimen.default_padding);
        m_cardClickListener = new CardClickListener();

        // Retrieve and cache the system's default "short" animation time.
        m_shortAnimationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        // Needs m_membershipId to be set already, and must run before getLoader chooses which
        // loader to build.
        m_isCurrentPlayer = BnetApp.loginSession().destinyComponent.isSignedInPlayer(m_membershipId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set up the main grimoire card list
        m_listView.setAdapter(m_adapter);

        // Set up the Single grimoire card and hide the display container
        if (m_expandedCardContainer != null && m_grimoireCardView != null) {
            // Runs only when both views exist: the overlay starts hidden, and the same listener
            // hides it again when it is clicked.
            m_cardViewHolder = new CardLayoutViewHolder(m_grimoireCardView, m_imageRequester);
            m_expandedCardContainer.setVisibility(View.GONE);
            m_expandedCardContainer.setOnClickListener(m_cardClickListener);
        }
    }

    @Override
    protected void updateViews(Context context, GrimoireCardModel model, int loaderId) {
        // Ignores deliveries from any loader other than LOAD_CARD.
        if (ackLoader(LOAD_CARD, loaderId)) {
            populateExpandedCard(model);
            // Clearing first means each delivery, including the one after an acknowledgement,
            // rebuilds the list instead of appending to it.
            m_adapter.clear();

            // Currently only a single card per loader.
            GrimoireCard card = model.m_card;
            if (card != null) {
                int cardSectionIndex;

                String headerString;

                // Card section
                cardSectionIndex = m_adapter.addSection(new EmptySectionHeaderItem());

                // With no standalone card view, the card becomes a row in this section; otherwise
                // the standalone view is filled and shown, and this section stays empty.
                if (m_cardViewHolder == null) {
                    SingleCardListItem cardListItem = new SingleCardListItem(card, m_imageRequester);
                    m_adapter.addChild(cardSectionIndex, cardListItem);
                } else {
                    m_cardViewHolder.populate(card);
                    m_grimoireCardView.setVisibility(View.VISIBLE);
                }

                // Description section.
                headerString = getString(R.string.GRIMOIRE_card_details_title_description);
                cardSectionIndex = m_adapter.addSection(new DefaultSectionHeaderItem(headerString, null));
                // The description is parsed into styled text before it is shown.
                Spanned descriptionText = card.getParsedDescription();
                m_adapter.addChild(cardSectionIndex, new CommonTextListItem(descriptionText));


                // Example: for three stats where the first and third have rank entries and the
                // first is a bonus, the ranked section gets rank, bonus and rank rows, and a
                // second section holds the middle stat.
                List<GrimoireCardStat> stats = card.getCardStats();

                // There may not be stats records
                if (stats != null && stats.size() > 0) {

                    List<GrimoireCardStat> statsWithRanks = new ArrayList<>();
                    List<GrimoireCardStat> statsCollection = new ArrayList<>();

                    // Ordered stats into their own lists. One with Ranks, and another without.
                    for (GrimoireCardStat stat : stats) {
                        if (stat.m_rankStats.size() > 0) {
                            statsWithRanks.add(stat);
                        } else {
                            statsCollection.add(stat);
                        }
                    }

                    // Rank unlock section
                    if (statsWithRanks.size() > 0) {
                        headerString = getString(R.string.GRIMOIRE_card_details_title_notable_unlocks) ;
                        cardSectionIndex = m_adapter.addSection(new DefaultSectionHeaderItem(headerString, null));
                        for (GrimoireCardStat statRank : statsWithRanks) {
                            m_adapter.addChild(cardSectionIndex, new StatRanksListItem(statRank));
                            // A bonus stat is followed by a row with the card's bonus description,
                            // so getBonus must be non-null for such cards.
                            if (statRank.m_isBonus) {
                                m_adapter.addChild(cardSectionIndex, new StatBonusListItem(card.getBonus().bonusDescription));
                            }
                        }
                    }

                    // Stats collection section.
                    if (statsCollection.size() > 0) {
                        // Unranked stats are also shown with StatRanksListItem, under the same
                        // title as the ranked section.
                        headerString = getString(R.string.GRIMOIRE_card_details_title_notable_unlocks);
                        cardSectionIndex = m_adapter.addSection(new DefaultSectionHeaderItem(headerString, null));
                        for (GrimoireCardStat statRank : statsCollection) {
                            m_adapter.addChild(cardSectionIndex, new StatRanksListItem(statRank));
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void loaderComplete(Context context, GrimoireCardModel data, int loaderId) {
        if (loaderId == LOAD_CARD) {
            // The request is sent only when the card is non-null and reports that it needs a read
            // acknowledgement.
            if (data.m_card != null && data.m_card.needsReadAck()) {
                // Create a new request, and send to platform
                m_setAcknowledgedRequest = new BnetServiceRequestUser.SetAcknowledged(data.m_card.getAckId());
                m_setAcknowledgedRequest.setAcknowledged(this, context);
                // The card is marked read and the views rendered again straight away, without
                // waiting for either callback.
                data.m_card.markRead();
                forceUpdateViews();
            }
        }
    }

    /**
     * Populate m_expandedCardView. Initializes a new CardLayoutViewHolder if it is null.
     */
    private void populateExpandedCard(GrimoireCardModel model) {
        // Does nothing when the layout has no expanded card view.
        if (m_expandedCardView != null) {
            if (m_expandedCardViewHolder == null) {
                m_expandedCardViewHolder = new CardLayoutViewHolder(m_expandedCardView, m_imageRequester);
                m_expandedCardView.setTag(m_expandedCardViewHolder); // Set the viewHolder as tag for reuse.
            }
            // The overlay copy hides the name and progress bar and turns off the background
            // fade-in.
            m_expandedCardViewHolder.populate(model.m_card, true, false);
            m_expandedCardViewHolder.m_cardView.getCardBackgroundView().setFadeIn(false);
            m_expandedCardViewHolder.m_cardNameView.setVisibility(View.GONE);
            m_expandedCardViewHolder.m_progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getNumAutomaticLoaders() {
        // Only one loader, LOAD_CARD, runs automatically.
        return 1;
    }

    @Override
    protected TorrinoLoader<GrimoireCardModel> getLoader(Context context, int id, boolean refreshContent) {
        switch (id) {
            case LOAD_CARD: {
                TorrinoLoader<GrimoireCardModel> cardSingleCardLoader;
                // The signed-in player's loader needs only the membership type and card id;
                // another player's loader also needs the membership id.
                if (m_isCurrentPlayer) {
                    // Current Player Card
                    cardSingleCardLoader = new MyGrimoireSingleCardLoader(context, m_membershipId.m_membershipType, m_cardId);
                } else {
                    // Other Player Card
                    cardSingleCardLoader = new GrimoireSingleCardLoader(context, m_membershipId.m_membershipType, m_membershipId.m_membershipId, m_cardId);
                }
                return cardSingleCardLoader;
            }
            default:
                // LOAD_CARD is the only valid id; any other id throws.
                throw new IllegalStateException("Bad loader index: " + id);
        }
    }
    @Override
    public GrimoireCardModel createModel() {
        return new GrimoireCardModel();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_bnet_singlecard_linear_listview;
    }

    // Grimoire listener class
    public class CardClickListener implements View.OnClickListener, AdapterChildItem.Listener<GrimoireCard> {

        public CardClickListener() {}

        @Override
        public void onListViewItemClick(GrimoireCard data) {
            // Clicking a card in the list shows the expanded overlay; clicking the overlay itself
            // hides it again.
            m_expandedCardContainer.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean onListViewItemLongClick(GrimoireCard data) {
            // Nothing to do.
            return false;
        }

        @Override
        public void onClick(View v) {
            m_expandedCardContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSetAcknowledgedSuccess(BnetServiceRequestUser.SetAcknowledged request, Boolean response) {
        // Nothing to do.
    }

    @Override
    public void onSetAcknowledgedFailure(BnetServiceRequestUser.SetAcknowledged request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String message) {
        // Nothing to do.
    }

    ////////////////////////////////////////////
    //      Event Handlers
    ////////////////////////////////////////////

    @Optional @OnClick(R.id.GRIMOIRE_CARD_expanded_card_overlay)
    public void onExpandedOverlayClick(View view) {
        // dismiss the expanded overlay
        m_expandedCardContainer.setVisibility(View.GONE);
    }
}
