/*
 * Binds a grimoire item to a card view with a front and a lazily inflated back. The constructor
 * wires the front views and registers itself on the back's ViewStub. updateData stores the item
 * and refreshes both sides, but the back fields stay null, and populateBack skips them, until
 * inflateBack inflates the stub. Inflation calls onInflate, which looks up the back views, wires
 * the buttons and collection grid, rebinds the back to the current item, then runs the pending
 * task. The stats panel is a nested stub that showLeaderboards inflates on first request.
 */
package com.valdelor.bungiemobile.experiences.grimoire.viewholders;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.grimoire.CardSelector;
import com.valdelor.bungiemobile.experiences.grimoire.adapters.cardadapter.CollectionAdapter;
import com.valdelor.bungiemobile.experiences.grimoire.data.GrimoireCard;
import com.valdelor.bungiemobile.experiences.grimoire.data.GrimoireCollection;
import com.valdelor.bungiemobile.experiences.grimoire.data.GrimoireItem;
import com.valdelor.bungiemobile.experiences.grimoire.data.GrimoirePage;
import com.valdelor.bungiemobile.experiences.grimoire.data.GrimoireRoot;
import com.valdelor.bungiemobile.experiences.grimoire.data.GrimoireTheme;
import com.valdelor.bungiemobile.experiences.grimoire.stats.GrimoireCardStatsViewHolder;
import com.valdelor.bungiemobile.experiences.grimoire.views.CardLayout;
import com.valdelor.bungiemobile.imageloader.ImageRequester;

public class CardHolder implements ViewStub.OnInflateListener, AdapterView.OnItemClickListener {
    private static final String TAG = CardHolder.class.getSimpleName();

    //Views
    public final CardLayout cardFace;
    /**
     * Not final because onInflate replaces it with the inflated back; until then it holds whatever
     * the row lookup returned, possibly null, which populateBack checks.
     */
    public CardLayout cardBack;

    //
    // These views belong to the card front
    //
    public View frontUnreadFlag;
    public TextView frontTitleView;
    public TextView frontGpTextView;
    public ProgressBar frontProgressBar;

    //
    // These views belong to the card back, however
    // since we lazy inflate them, they are null until we inflate the views.
    // as a result, we have to null check these everywhere...
    //
    public ViewStub cardBackStub;
    public ImageButton closeButton;
    public TextView titleView;
    public TextView backGpView;
    public TextView bodyView;
    public GridView collectionView;
    public TextView collectionTitleView;
    public View leaderboardsContainer;
    public View temptationsContainer;
    public View aboutContainer;
    /**
     * Nested stub for the stats panel; showLeaderboards nulls it after inflating so it is inflated
     * at most once.
     */
    public ViewStub statsStub;

    public ImageButton aboutButton;
    public ImageButton statsButton;

    //Data
    private GrimoireItem m_item = null;
    /**
     * Carried into the close button's tag.
     */
    private int m_position;
    /**
     * False makes the front show the locked title instead of the name; the rest of the binding
     * still runs.
     */
    private boolean m_unlocked;

    //Event Listeners
    private final View.OnClickListener m_closeButtonListener;
    private final CardSelector m_cardSelector;
    private final ImageRequester m_imageRequester;
    /**
     * Created the first time the stats stub is inflated; until then stats are never populated.
     */
    private GrimoireCardStatsViewHolder m_statsViewHolder;

    //Tasks, used for lifecycle management.
    private Runnable m_postInflateTask;

    public CardHolder(View row, View.OnClickListener closeButtonListener, CardSelector cardSelector, ImageRequester requestor) {
        this.cardFace = (CardLayout) row.findViewById(R.id.grimoire_item_front);
        this.cardBack = (CardLayout) row.findViewById(R.id.grimoire_item_back);
        this.cardBackStub = (ViewStub) row.findViewById(R.id.grimoire_item_back_stub);
        // Must be registered before any inflate, since onInflate is where the back fields are
        // assigned; a row without this stub throws here.
        this.cardBackStub.setOnInflateListener(this);

        m_closeButtonListener = closeButtonListener;
        m_cardSelector = cardSelector;

        this.frontUnreadFlag = cardFace.findViewById(R.id.grimoire_item_front_unread_flag);
        this.frontTitleView = (TextView) cardFace.findViewById(R.id.grimoire_item_front_title);
        this.frontGpTextView = (TextView) cardFace.findViewById(R.id.grimoire_item_gp_text);
        this.frontProgressBar = (ProgressBar) cardFace.findViewById(R.id.grimore_item_front_progress);

        m_imageRequester = requestor;
    }

    /**
     * Does nothing until the back is inflated; otherwise hides the other two panels so only about
     * is visible.
     */
    public void showAbout() {
        if (aboutContainer != null) {
            hideContainer(temptationsContainer);
            hideContainer(leaderboardsContainer);
            aboutContainer.setVisibility(View.VISIBLE);
        }
    }

    public void showLeaderboards() {
        hideContainer(aboutContainer);
        hideContainer(temptationsContainer);

        // First call only: making a ViewStub visible inflates it, and nulling statsStub stops a
        // second inflation; the stats container is then found in the inflated layout.
        if (leaderboardsContainer == null && statsStub != null) {
            statsStub.setVisibility(View.VISIBLE);
            statsStub = null;

            leaderboardsContainer = cardBack.findViewById(R.id.grimoire_card_back_stats);

            Context context = cardBack.getContext();

            m_statsViewHolder = new GrimoireCardStatsViewHolder(cardBack, context);
        }

        // Repopulated on every show so stats follow the currently bound card; collections get no
        // stats.
        if (m_statsViewHolder != null && m_item instanceof GrimoireCard) {
            GrimoireCard card = (GrimoireCard) m_item;
            m_statsViewHolder.populate(card);
        }

        if (leaderboardsContainer != null) {
            leaderboardsContainer.setVisibility(View.VISIBLE);
        }
    }

    private void hideContainer(View container) {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * The stub is nulled after inflating, so only the first call inflates; later calls run
     * onComplete at once. On the first call onComplete runs from onInflate instead.
     */
    public void inflateBack(Runnable onComplete) {
        if (cardBackStub != null) {
            //Start the inflation of the back of the card
            m_postInflateTask = onComplete;
            cardBackStub.inflate();
            cardBackStub = null;
        } else {
            //Back view is already inflated
            onComplete.run();
        }
    }

    //region Data Bindings
    public void updateData(GrimoireItem item, int position) {
        // Defaults to unlocked.
        updateData(item, position, true);
    }

    public void updateData(GrimoireItem item, int position, boolean unlocked) {
        m_item = item;
        m_position = position;
        m_unlocked = unlocked;
        // Front first; populateBack skips back views that are not inflated yet.
        populateFront();
        populateBack();
    }

    private void populateFront() {
        if (m_unlocked) {
            this.frontTitleView.setText(m_item.getName());
        } else {
            this.frontTitleView.setText(R.string.GRIMOIRE_card_locked);
        }

        if (m_item instanceof GrimoireCollection) {
            GrimoireCollection collectionItem = (GrimoireCollection) m_item;
            Context context = frontGpTextView.getContext();

            // A collection shows the flag while any child is unread.
            showUnreadFlag(collectionItem.getUnreadChildrenTotal() > 0);

            //If it is a collection, show the number of GP the user has acquired
            String points = context.getString(R.string.GRIMOIRE_card_locked_points, collectionItem.getUnlockedPoints());
            this.frontGpTextView.setText(points);

            //Update the progress bar
            frontProgressBar.setMax(100000);
            frontProgressBar.setProgress((int) (collectionItem.getPercentComplete() * 100000.0));

        } else if (m_item instanceof GrimoireCard) {
            GrimoireCard card = (GrimoireCard) m_item;
            // A card shows the flag while it still needs a read acknowledgement.
            showUnreadFlag(card.needsReadAck());
        }
    }

    private void showUnreadFlag(boolean showFlag) {
        // The front layout lookup may have returned null, so the flag is optional.
        if (frontUnreadFlag != null) {
            if (showFlag) {
                frontUnreadFlag.setVisibility(View.VISIBLE);
            } else {
                frontUnreadFlag.setVisibility(View.GONE);
            }
        }
    }

    private void populateBack() {
        //If the item is a card fill the description text view
        if (cardBack != null) {
            // bodyView is non-null only after inflation; for a card each rebind resets the panel
            // to about and shows the brief's points as text.
            if (bodyView != null && m_item instanceof GrimoireCard) {
                GrimoireCard card = (GrimoireCard) m_item;
                showAbout();
                bodyView.setText(card.getParsedDescription());
                backGpView.setText("" + card.getCardBrief().points);

            } else {
                // Each rebind builds a new adapter; closeButton supplies the Context and is
                // assigned in onInflate together with collectionView.
                if (collectionView != null && m_item instanceof GrimoireCollection) {
                    //If it is a Collection fill the GridView
                    CollectionAdapter cardAdapter = new CollectionAdapter(closeButton.getContext(), (GrimoireCollection) m_item, m_imageRequester);
                    collectionView.setAdapter(cardAdapter);

                    // Title is picked by subtype in this order; a collection of none of these
                    // types keeps the previous title text.
                    if (m_item instanceof GrimoirePage) {
                        collectionTitleView.setText(R.string.GRIMOIRE_page_about_title);
                    } else if (m_item instanceof GrimoireTheme) {
                        collectionTitleView.setText(R.string.GRIMOIRE_theme_about_title);
                    } else if (m_item instanceof GrimoireRoot) {
                        collectionTitleView.setText(R.string.GRIMOIRE_root_about_title);
                    }

                    GrimoireCollection collectionItem = (GrimoireCollection) m_item;
                    backGpView.setText("" + collectionItem.getUnlockedPoints());
                }
            }

            //Update the card header
            if (closeButton != null) {
                this.closeButton.setTag(new CloseButtonTag(m_item, m_position));
                this.titleView.setText(m_item.getName());
            }

        }
    }

    /**
     * Runs once, from onInflate, before populateBack; the grid's item click listener is attached
     * only here, and the back layout must contain the close button.
     */
    private void initBack() {
        showAbout();
        this.closeButton.setOnClickListener(m_closeButtonListener);

        // The about and stats buttons are wired only if both exist in the layout.
        if (aboutButton != null && statsButton != null) {
            CardButtonListener listener = new CardButtonListener(this);
            aboutButton.setOnClickListener(listener);
            statsButton.setOnClickListener(listener);
        }

        if (this.collectionView != null && m_item instanceof GrimoireCollection) {
            CollectionAdapter cardAdapter = new CollectionAdapter(closeButton.getContext(), (GrimoireCollection) m_item, m_imageRequester);
            collectionView.setAdapter(cardAdapter);
            collectionView.setOnItemClickListener(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Forwards the tapped grid item, read from the adapter, to the selector; taps are ignored
        // without one.
        if (m_cardSelector != null) {
            GrimoireItem item = (GrimoireItem) parent.getItemAtPosition(position);

            m_cardSelector.selectCard(item);
        }
    }

    public GrimoireItem getItem() {
        return m_item;
    }

    public boolean isUnlocked() {
        return m_unlocked;
    }

    /**
     * callback for when the back of the card is inflated
     */
    @Override
    public void onInflate(ViewStub stub, View inflated) {
        // ViewStub calls this during inflate(); most back fields are assigned only here.
        this.cardBack = (CardLayout) inflated;
        this.closeButton = (ImageButton) inflated.findViewById(R.id.grimoire_item_backbutton);
        this.titleView = (TextView) inflated.findViewById(R.id.grimoire_item_title);
        this.backGpView = (TextView) inflated.findViewById(R.id.grimoire_item_back_gp_text);
        //Card Views
        this.bodyView = (TextView) inflated.findViewById(R.id.grimoire_item_body_text);
        //Collection
        this.collectionView = (GridView) inflated.findViewById(R.id.grimoire_item_collection);
        this.collectionTitleView = (TextView) inflated.findViewById(R.id.grimoire_item_collection_title_text);

        this.aboutContainer = inflated.findViewById(R.id.grimoire_item_back_about);
        this.statsStub = (ViewStub) inflated.findViewById(R.id.grimoire_card_back_stats_stub);

        this.aboutButton = (ImageButton) inflated.findViewById(R.id.grimoire_item_about_button);
        this.statsButton = (ImageButton) inflated.findViewById(R.id.grimoire_item_stats_button);

        // Wiring before populating, and the pending task last, so the task sees a fully bound
        // back.
        initBack();
        populateBack();


        if (m_postInflateTask != null) {
            m_postInflateTask.run();
            m_postInflateTask = null;
        }
    }
    //endregion

    public static class CloseButtonTag {
        public final GrimoireItem item;
        public final int position;

        public CloseButtonTag(GrimoireItem item, int position) {
            this.item = item;
            this.position = position;
        }
    }

}
