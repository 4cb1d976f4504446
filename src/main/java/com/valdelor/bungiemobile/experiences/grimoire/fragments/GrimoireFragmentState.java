/*
 * Holds grimoire data for one Destiny membership across a fragment's lifetime. It requests either
 * the user's own grimoire or another member's grimoire from the service. On success it runs
 * ConstructGrimoireTask, which builds a root → theme → page → card tree from the world database
 * definitions plus the player's unlock data, then tells the attached fragment through
 * GrimoireListener. m_membershipId must be injected before any request is made, and each
 * successful load replaces the player data, the unlocked-card map and the root. Card
 * acknowledgement requests mark the card read and evict the cached grimoire.
 */
package com.valdelor.bungiemobile.experiences.grimoire.fragments;

import android.app.Activity;
import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.assetmanager.AssetManager;
import com.valdelor.bungiemobile.data.datacache.DataCacheUtilities;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.grimoire.data.BreadCrumb;
import com.valdelor.bungiemobile.experiences.grimoire.data.GrimoireCard;
import com.valdelor.bungiemobile.experiences.grimoire.data.GrimoirePage;
import com.valdelor.bungiemobile.experiences.grimoire.data.GrimoireRoot;
import com.valdelor.bungiemobile.experiences.grimoire.data.GrimoireTheme;
import com.valdelor.bungiemobile.misc.TorrinoAsyncTask;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireCardBrief;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoirePageDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireThemeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.grimoire.BnetGrimoirePlayerData;
import com.valdelor.bungiemobile.platform.codegen.contracts.grimoire.BnetGrimoirePlayerDataResult;
import com.valdelor.bungiemobile.platform.codegen.contracts.grimoire.BnetGrimoireUnlockedCard;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestDestiny;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestUser;
import com.f2prateek.dart.InjectExtra;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GrimoireFragmentState
    extends TorrinoFragmentState
    implements BnetServiceRequestDestiny.GetMyGrimoire.Listener,
        BnetServiceRequestDestiny.GetGrimoireByMembership.Listener {
    /**
     * Implemented by the main fragment; it is picked up on attach and cleared on detach, so
     * results that arrive while detached reach no one.
     */
    public interface GrimoireListener
    {
        void onGetGrimoireSuccess();
        void onGetGrimoireFailure();
    }

    static final String ARG_DESTINY_MEMBERSHIP_ID = "DESTINY_MEMBERSHIP_ID";
    static final String ARG_IS_CURRENT_USER = "IS_CURRENT_USER";

    /**
     * Filled by GrimoireFragmentState$$ExtraInjector.inject; both grimoire requests dereference
     * it, so it must be set first.
     */
    @InjectExtra(ARG_DESTINY_MEMBERSHIP_ID)
    DestinyMembershipId m_membershipId;

    /**
     * Ids returned by registerServiceRequest, kept so a new request of the same kind is skipped
     * while the previous one is still active.
     */
    private int m_getMyGrimoireRequestId;
    private int m_getOtherGrimoireRequestId;

    // The incoming grimoire player data for our currently inspected user
    private BnetGrimoirePlayerData m_grimoirePlayerData;

    private List<BreadCrumb> m_breadCrumbs = new ArrayList<>();
    private GrimoireRoot m_grimoireRoot;

    /**
     * Maps a card id to the player's unlock record; a card with no entry is passed to GrimoireCard
     * as null.
     */
    private Map<Integer, BnetGrimoireUnlockedCard> m_unlockedCards = new ArrayMap<>();

    private GrimoireListener m_grimoireListener;

    @Override
    protected void onCreateFragmentState() {

    }

    @Override
    protected void onDestroyFragmentState() {

    }

    @Override
    protected void onAttachFragmentState(Activity activity) {
        // Only set when the main fragment implements the interface; otherwise it stays null and
        // success and failure go unreported.
        if (m_mainFragment instanceof GrimoireListener) {
            m_grimoireListener = (GrimoireListener)m_mainFragment;
        }
    }

    @Override
    protected void onDetachFragmentState() {
        m_grimoireListener = null;
    }

    /**
     * Null until the first successful response; the same holds for getGrimoireRoot until the build
     * task starts.
     */
    public BnetGrimoirePlayerData getGrimoirePlayerData() {
        return m_grimoirePlayerData;
    }

    public List<BreadCrumb> getBreadCrumbs() {
        return m_breadCrumbs;
    }

    public GrimoireRoot getGrimoireRoot() {
        return m_grimoireRoot;
    }

    public Map<Integer, BnetGrimoireUnlockedCard> getUnlockedCards() {
        return m_unlockedCards;
    }

    /**
     * Returns false when context is null or an earlier own-grimoire request is still active. For
     * example, two quick calls send one request, and the second returns false. Only the membership
     * type is sent, not the id.
     */
    public boolean requestMyGrimoire(Context context) {

        boolean didBeginRequest = true;
        if (!isServiceRequestActive(m_getMyGrimoireRequestId) && context != null) {
            BnetServiceRequestDestiny.GetMyGrimoire request = new BnetServiceRequestDestiny.GetMyGrimoire(
                m_membershipId.m_membershipType.toString(),
                String.valueOf(false),
                String.valueOf(true));
            request.getMyGrimoire(this, context);
            m_getMyGrimoireRequestId = registerServiceRequest(request);
        }
        else
        {
            didBeginRequest = false;
        }
        return didBeginRequest;
    }

    /**
     * Same guard as requestMyGrimoire but with its own request id, so the two kinds can run at
     * once; the membership id is sent as well.
     */
    public boolean requestOtherGrimoire(Context context) {

        boolean didBeginRequest = true;
        if (!isServiceRequestActive(m_getOtherGrimoireRequestId) && context != null) {
            BnetServiceRequestDestiny.GetGrimoireByMembership request = new BnetServiceRequestDestiny.GetGrimoireByMembership(
                    m_membershipId.m_membershipType.toString(),
                    m_membershipId.m_membershipId,
                    String.valueOf(false),
                    String.valueOf(true));
            request.getGrimoireByMembership(this, context);
            m_getOtherGrimoireRequestId = registerServiceRequest(request);
        }
        else
        {
            didBeginRequest = false;
        }
        return didBeginRequest;
    }

    /**
     * Fails only on a null context. There is no in-flight check and the request id is not kept, so
     * each call sends a new acknowledgement.
     */
    public boolean requestCardAck(Context context, GrimoireCard card)
    {
        boolean didBeginRequest = false;
        if (context != null)
        {
            BnetServiceRequestUser.SetAcknowledged request = new BnetServiceRequestUser.SetAcknowledged(card.getAckId());
            request.setAcknowledged(new AckListener(card), context);
            registerServiceRequest(request);
            didBeginRequest = true;
        }
        return didBeginRequest;
    }

    @Override
    public void onGetMyGrimoireSuccess(BnetServiceRequestDestiny.GetMyGrimoire request, BnetGrimoirePlayerDataResult bnetGrimoirePlayerDataResult) {
        // The data is stored before the task starts because both task steps read
        // m_grimoirePlayerData.
        m_grimoirePlayerData = bnetGrimoirePlayerDataResult.data;
        ConstructGrimoireTask task = new ConstructGrimoireTask();
        task.execute();
        registerAsyncTask(task, true);
    }

    @Override
    public void onGetMyGrimoireFailure(BnetServiceRequestDestiny.GetMyGrimoire request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
        // Only the fact of failure is forwarded; the error type, code and message are dropped
        // here.
        if (m_grimoireListener != null)
        {
            m_grimoireListener.onGetGrimoireFailure();
        }
    }

    @Override
    public void onGetGrimoireByMembershipSuccess(BnetServiceRequestDestiny.GetGrimoireByMembership request, BnetGrimoirePlayerDataResult bnetGrimoirePlayerDataResult) {
        // Same path as the own-grimoire success, so either request ends in an identical tree
        // build.
        m_grimoirePlayerData = bnetGrimoirePlayerDataResult.data;
        ConstructGrimoireTask task = new ConstructGrimoireTask();
        task.execute();
        registerAsyncTask(task, true);
    }

    @Override
    public void onGetGrimoireByMembershipFailure(BnetServiceRequestDestiny.GetGrimoireByMembership request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
        if (m_grimoireListener != null)
        {
            m_grimoireListener.onGetGrimoireFailure();
        }
    }

    // Construct the basic object tree from the static definitions and the dynamic player data from the Service
    private class ConstructGrimoireTask extends TorrinoAsyncTask<Void, Void, Void>
    {
        /**
         * A fresh root is created here, before doInBackground, so the themes built there attach to
         * this root rather than to one from an earlier load.
         */
        @Override
        protected void onPreExecuteTask() {
            m_unlockedCards.clear();
            for (BnetGrimoireUnlockedCard card : m_grimoirePlayerData.cardCollection)
            {
                // If a card id repeats in the collection, the later entry overwrites the earlier
                // one.
                m_unlockedCards.put(card.cardId, card);
            }

            m_grimoireRoot = new GrimoireRoot(getActivity(), m_grimoirePlayerData);
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Clearing before refilling keeps the map limited to the current player's cards.
            m_unlockedCards.clear();
            for (BnetGrimoireUnlockedCard card : m_grimoirePlayerData.cardCollection)
            {
                m_unlockedCards.put(card.cardId, card);
            }

            // Copied into a HashSet so the per-card contains check in the loop below is a hash
            // lookup.
            Set<Integer> cardsToHide = new HashSet<>(m_grimoirePlayerData.cardsToHide.size());
            for (Integer cardHash : m_grimoirePlayerData.cardsToHide)
            {
                cardsToHide.add(cardHash);
            }

            AssetManager assetManager = BnetApp.assetManager();
            // If the world database is not ready, the root stays empty, and onPostExecuteTask
            // still reports success.
            if (assetManager.isWorldDatabaseReady()) {
                // The grimoire definition is fetched with key 0L.
                BnetDestinyGrimoireDefinition grimoireDefinition = assetManager.worldDatabase.getBnetDestinyGrimoireDefinition(0L);
                // An empty or missing theme list skips both the build and the aggregate
                // calculation.
                if (grimoireDefinition != null && grimoireDefinition.themeCollection != null && grimoireDefinition.themeCollection.size() > 0) {
                    if (grimoireDefinition.themeCollection != null) {
                        for (BnetDestinyGrimoireThemeDefinition themeDef : grimoireDefinition.themeCollection) {
                            GrimoireTheme theme = new GrimoireTheme(themeDef, m_grimoireRoot);

                            if (themeDef.pageCollection != null) {
                                for (BnetDestinyGrimoirePageDefinition pageDef : themeDef.pageCollection) {
                                    GrimoirePage page = new GrimoirePage(pageDef, theme);

                                    if (pageDef.cardBriefs != null)
                                    {
                                        for (BnetDestinyGrimoireCardBrief cardBrief : pageDef.cardBriefs)
                                        {
                                            // Hidden cards are left out of the page entirely, not
                                            // added in a hidden state.
                                            if (!cardsToHide.contains(cardBrief.cardId))
                                            {
                                                // Null for cards the player has not unlocked.
                                                BnetGrimoireUnlockedCard unlockedCard = m_unlockedCards.get(cardBrief.cardId);
                                                GrimoireCard card = new GrimoireCard(cardBrief, page, unlockedCard);
                                                page.addCard(card);
                                            }
                                        }
                                    }

                                    // The page is added even when every one of its cards was
                                    // hidden.
                                    theme.addPage(page);
                                }
                            }

                            m_grimoireRoot.addTheme(theme);
                        }
                    }

                    // Runs after all themes are attached, so the aggregates cover the whole tree.
                    m_grimoireRoot.calculateAggregateProperties();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecuteTask(Void result) {
            // Called whether or not a tree was built; listeners must handle an empty root.
            if (m_grimoireListener != null)
            {
                m_grimoireListener.onGetGrimoireSuccess();
            }
        }
    }

    /**
     * One listener per acknowledgement request, carrying the card it should mark.
     */
    private class AckListener implements BnetServiceRequestUser.SetAcknowledged.Listener
    {
        private final GrimoireCard m_card;

        public AckListener(GrimoireCard card) {
            m_card = card;
        }

        @Override
        public void onSetAcknowledgedSuccess(BnetServiceRequestUser.SetAcknowledged request, Boolean parameter) {
            // The card is marked read locally, and the cached grimoire for this membership is
            // removed so a later load does not reuse data showing the card as unacknowledged.
            m_card.markRead();
            BnetApp.dataCache().removeObject(DataCacheUtilities.Keys.getCacheKeyGrimoire(m_membershipId));
        }

        /**
         * On failure the card stays as it was and nothing is reported.
         */
        @Override
        public void onSetAcknowledgedFailure(BnetServiceRequestUser.SetAcknowledged request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {

        }
    }
}
