/*
 * Wraps six Destiny-service calls as request objects, each typed by the result it yields: advisor
 * data, a character summary, a list of user info cards from a player search, the manifest, an
 * account, or a character inventory. A request is built with its query values in public final
 * fields, then started through its lower-camel entry method, which adds the listener before
 * calling the inherited start. The onStart override hands those values, the request itself and a
 * createConnectionConfig result to the same-named static BnetServiceDestiny method and returns its
 * PlatformDataToken. Results and failures come back through the handleLoad overrides and are
 * repeated to every listener in m_listeners.
 */
package com.valdelor.bungiemobile.platform.codegen.servicerequest;

import android.content.Context;

import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.PlatformDataToken;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceDestiny;
import com.valdelor.bungiemobile.platform.codegen.contracts.config.BnetDestinyManifest;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyAccount;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetUserInfoCard;
import com.valdelor.bungiemobile.platform.servicerequest.BnetServiceRequest;

import java.util.List;

public class BnetServiceRequestDestiny {

    public static class GetAdvisorsForCurrentCharacter extends BnetServiceRequest<BnetServiceResultDestinyAdvisorData, GetAdvisorsForCurrentCharacter.Listener> {
        /**
         * Unlike the summary and inventory requests, this one takes no destiny membership id. Only
         * the membership type and the character id reach
         * BnetServiceDestiny.GetAdvisorsForCurrentCharacter, plus the boxed definitions flag,
         * which may be null.
         */
        public GetAdvisorsForCurrentCharacter(BnetTorrinoMembershipType membershipType, String characterId, Boolean definitions) {
            m_membershipType = membershipType;
            m_characterId = characterId;
            m_definitions = definitions;
        }

        public void getAdvisorsForCurrentCharacter(GetAdvisorsForCurrentCharacter.Listener listener, Context context) {
            addListener(listener);
            // The listener is added before start is called, so it is registered before the request
            // begins.
            start(context);
        }

        @Override
        protected PlatformDataToken<BnetServiceResultDestinyAdvisorData> onStart(Context context) {
            return BnetServiceDestiny.GetAdvisorsForCurrentCharacter(m_membershipType, m_characterId, m_definitions, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(BnetServiceResultDestinyAdvisorData data) {
            // The loop passes the same data instance to each listener, so a listener that changes
            // it changes what later listeners in the list see.
            for (GetAdvisorsForCurrentCharacter.Listener listener : m_listeners) {
                listener.onGetAdvisorsForCurrentCharacterSuccess(this, data);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType status, BnetPlatformErrorCodes errorCode, String errorMessageFromServer) {
            for (GetAdvisorsForCurrentCharacter.Listener listener : m_listeners) {
                listener.onGetAdvisorsForCurrentCharacterFailure(this, status, errorCode, errorMessageFromServer);
            }
        }

        /**
         * Implementers get one callback per outcome; both receive the request, so one listener
         * object can serve several requests.
         */
        public interface Listener {
            public abstract void onGetAdvisorsForCurrentCharacterSuccess(GetAdvisorsForCurrentCharacter request, BnetServiceResultDestinyAdvisorData result);
            public abstract void onGetAdvisorsForCurrentCharacterFailure(GetAdvisorsForCurrentCharacter request, ConnectionDataListener.ErrorType status, BnetPlatformErrorCodes errorCode, String errorMessageFromServer);
        }

        /**
         * Public and final: set once in the constructor and readable by listeners from the request
         * they are handed.
         */
        public final BnetTorrinoMembershipType m_membershipType;
        public final String m_characterId;
        public final Boolean m_definitions;
    }

    public static class GetCharacterSummary extends BnetServiceRequest<BnetServiceResultDestinyCharacterSummary, GetCharacterSummary.Listener> {
        /**
         * Two ids are needed here, the destiny membership id and the character id, both as String.
         * A swap between them still compiles, so callers must keep this order.
         */
        public GetCharacterSummary(BnetTorrinoMembershipType membershipType, String destinyMembershipId, String characterId, Boolean definitions) {
            m_membershipType = membershipType;
            m_destinyMembershipId = destinyMembershipId;
            m_characterId = characterId;
            m_definitions = definitions;
        }

        public void getCharacterSummary(GetCharacterSummary.Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected PlatformDataToken<BnetServiceResultDestinyCharacterSummary> onStart(Context context) {
            // Arguments go out as membership type, membership id, character id, definitions,
            // matching the constructor order.
            return BnetServiceDestiny.GetCharacterSummary(m_membershipType, m_destinyMembershipId, m_characterId, m_definitions, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(BnetServiceResultDestinyCharacterSummary data) {
            for (GetCharacterSummary.Listener listener : m_listeners) {
                listener.onGetCharacterSummarySuccess(this, data);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType status, BnetPlatformErrorCodes errorCode, String errorMessageFromServer) {
            // Each listener gets the request back, so it can read m_characterId or
            // m_destinyMembershipId to see which character failed.
            for (GetCharacterSummary.Listener listener : m_listeners) {
                listener.onGetCharacterSummaryFailure(this, status, errorCode, errorMessageFromServer);
            }
        }

        public interface Listener {
            public abstract void onGetCharacterSummarySuccess(GetCharacterSummary request, BnetServiceResultDestinyCharacterSummary result);
            public abstract void onGetCharacterSummaryFailure(GetCharacterSummary request, ConnectionDataListener.ErrorType status, BnetPlatformErrorCodes errorCode, String errorMessageFromServer);
        }

        public final BnetTorrinoMembershipType m_membershipType;
        public final String m_destinyMembershipId;
        public final String m_characterId;
        public final Boolean m_definitions;
    }

    public static class SearchDestinyPlayer extends BnetServiceRequest<List<BnetUserInfoCard>, SearchDestinyPlayer.Listener> {
        /**
         * Both values are stored and sent unchanged; a null display name reaches
         * BnetServiceDestiny.SearchDestinyPlayer as is, and the service call decides the outcome.
         */
        public SearchDestinyPlayer(BnetTorrinoMembershipType membershipType, String displayName) {
            m_membershipType = membershipType;
            m_displayName = displayName;
        }

        public void searchDestinyPlayer(SearchDestinyPlayer.Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected PlatformDataToken<List<BnetUserInfoCard>> onStart(Context context) {
            return BnetServiceDestiny.SearchDestinyPlayer(m_membershipType, m_displayName, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(List<BnetUserInfoCard> data) {
            // The result is the List from the service call, handed to every listener; no copy is
            // made here, so all listeners share one list.
            for (SearchDestinyPlayer.Listener listener : m_listeners) {
                listener.onSearchDestinyPlayerSuccess(this, data);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType status, BnetPlatformErrorCodes errorCode, String errorMessageFromServer) {
            for (SearchDestinyPlayer.Listener listener : m_listeners) {
                listener.onSearchDestinyPlayerFailure(this, status, errorCode, errorMessageFromServer);
            }
        }

        public interface Listener {
            public abstract void onSearchDestinyPlayerSuccess(SearchDestinyPlayer request, List<BnetUserInfoCard> result);
            public abstract void onSearchDestinyPlayerFailure(SearchDestinyPlayer request, ConnectionDataListener.ErrorType status, BnetPlatformErrorCodes errorCode, String errorMessageFromServer);
        }

        public final BnetTorrinoMembershipType m_membershipType;
        public final String m_displayName;
    }

    public static class GetDestinyManifest extends BnetServiceRequest<BnetDestinyManifest, GetDestinyManifest.Listener> {
        /**
         * The manifest call takes no arguments, so this class has no fields and every instance
         * asks for the same thing; only its listeners differ.
         */
        public GetDestinyManifest() {
        }

        public void getDestinyManifest(GetDestinyManifest.Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected PlatformDataToken<BnetDestinyManifest> onStart(Context context) {
            // Only the request itself, the context and the connection config reach
            // BnetServiceDestiny.GetDestinyManifest.
            return BnetServiceDestiny.GetDestinyManifest(this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(BnetDestinyManifest data) {
            for (GetDestinyManifest.Listener listener : m_listeners) {
                listener.onGetDestinyManifestSuccess(this, data);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType status, BnetPlatformErrorCodes errorCode, String errorMessageFromServer) {
            // Status, platform error code and server message are passed to each listener without
            // change.
            for (GetDestinyManifest.Listener listener : m_listeners) {
                listener.onGetDestinyManifestFailure(this, status, errorCode, errorMessageFromServer);
            }
        }

        public interface Listener {
            public abstract void onGetDestinyManifestSuccess(GetDestinyManifest request, BnetDestinyManifest result);
            public abstract void onGetDestinyManifestFailure(GetDestinyManifest request, ConnectionDataListener.ErrorType status, BnetPlatformErrorCodes errorCode, String errorMessageFromServer);
        }

    }

    /**
     * Requests one Destiny account (its characters and vault) of a membership.
     */
    public static class GetAccount extends BnetServiceRequest<BnetServiceResultDestinyAccount, GetAccount.Listener> {
        /**
         * Keeps the membership type, the destiny membership id and the boxed definitions flag; no
         * character id is involved, unlike the inventory request below.
         */
        public GetAccount(BnetTorrinoMembershipType membershipType, String destinyMembershipId, Boolean definitions) {
            m_membershipType = membershipType;
            m_destinyMembershipId = destinyMembershipId;
            m_definitions = definitions;
        }

        public void getAccount(GetAccount.Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected PlatformDataToken<BnetServiceResultDestinyAccount> onStart(Context context) {
            // Forwards the three stored values in constructor order, then this request and the
            // config from createConnectionConfig.
            return BnetServiceDestiny.GetAccount(m_membershipType, m_destinyMembershipId, m_definitions, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(BnetServiceResultDestinyAccount data) {
            for (GetAccount.Listener listener : m_listeners) {
                // Each listener receives the account result together with this request, whose
                // public fields say which membership was asked for.
                listener.onGetAccountSuccess(this, data);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType status, BnetPlatformErrorCodes errorCode, String errorMessageFromServer) {
            for (GetAccount.Listener listener : m_listeners) {
                listener.onGetAccountFailure(this, status, errorCode, errorMessageFromServer);
            }
        }

        public interface Listener {
            public abstract void onGetAccountSuccess(GetAccount request, BnetServiceResultDestinyAccount result);
            public abstract void onGetAccountFailure(GetAccount request, ConnectionDataListener.ErrorType status, BnetPlatformErrorCodes errorCode, String errorMessageFromServer);
        }

        public final BnetTorrinoMembershipType m_membershipType;
        public final String m_destinyMembershipId;
        public final Boolean m_definitions;
    }

    /**
     * Requests one character's inventory.
     */
    public static class GetCharacterInventory extends BnetServiceRequest<BnetServiceResultDestinyInventory, GetCharacterInventory.Listener> {
        /**
         * Takes the same four values as GetCharacterSummary in the same order, so the two can be
         * built from one set of ids.
         */
        public GetCharacterInventory(BnetTorrinoMembershipType membershipType, String destinyMembershipId, String characterId, Boolean definitions) {
            m_membershipType = membershipType;
            m_destinyMembershipId = destinyMembershipId;
            m_characterId = characterId;
            m_definitions = definitions;
        }

        public void getCharacterInventory(GetCharacterInventory.Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected PlatformDataToken<BnetServiceResultDestinyInventory> onStart(Context context) {
            // The membership id and the character id are both String and sit next to each other in
            // this call, so an order slip still compiles; the order must follow the constructor.
            return BnetServiceDestiny.GetCharacterInventory(m_membershipType, m_destinyMembershipId, m_characterId, m_definitions, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(BnetServiceResultDestinyInventory data) {
            for (GetCharacterInventory.Listener listener : m_listeners) {
                listener.onGetCharacterInventorySuccess(this, data);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType status, BnetPlatformErrorCodes errorCode, String errorMessageFromServer) {
            for (GetCharacterInventory.Listener listener : m_listeners) {
                // Failures go to each listener in m_listeners order, with the request attached.
                listener.onGetCharacterInventoryFailure(this, status, errorCode, errorMessageFromServer);
            }
        }

        public interface Listener {
            public abstract void onGetCharacterInventorySuccess(GetCharacterInventory request, BnetServiceResultDestinyInventory result);
            public abstract void onGetCharacterInventoryFailure(GetCharacterInventory request, ConnectionDataListener.ErrorType status, BnetPlatformErrorCodes errorCode, String errorMessageFromServer);
        }

        public final BnetTorrinoMembershipType m_membershipType;
        public final String m_destinyMembershipId;
        public final String m_characterId;
        public final Boolean m_definitions;
    }
}
