/*
 * Wraps each remote Destiny call in its own loader class. A constructor stores the request
 * arguments in public final fields, and startConnection passes them to the static
 * BnetServiceDestiny method of the same name, together with the loader itself, the Context and
 * createConnectionConfig(); that method returns the PlatformDataToken for the pending result.
 * Results come back through four hooks inherited from TorrinoServiceLoader. In every class both
 * background hooks are empty, so all routing happens in onLoadWithDataSuccess and
 * onLoadWithDataFailure, which first call the superclass and then hand the outcome to the model
 * through the loader's nested SuccessHandler or FailureHandler. A model must implement
 * SuccessHandler or a successful load throws, while FailureHandler is optional; the classes share
 * no fields with one another.
 */
package com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader;

import android.content.Context;

import com.valdelor.bungiemobile.platform.PlatformDataToken;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoServiceLoader;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceDestiny;
import com.valdelor.bungiemobile.platform.codegen.contracts.actions.BnetDestinyItemActionRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.actions.BnetDestinyItemFlagRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRewardSourceCategory;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentNodeStepDamageTypes;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentNodeStepGuardianAttributes;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentNodeStepImpactEffects;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentNodeStepLightAbilities;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentNodeStepWeaponPerformances;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetPeriodType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyAccount;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyAccountAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyActivityHistoryResults;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyAdvisorDataV2;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyCharacterVendor;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyCharacterVendorSummaries;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyExplorerItems;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyInventoryItemDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyPostGameCarnageReportData;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyPublicAdvisorDataV2;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyRecordBookStatus;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyTriumphSets;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyVendorItemResult;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyVendorResult;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.explorer.BnetDestinyExplorerOrderBy;
import com.valdelor.bungiemobile.platform.codegen.contracts.explorer.BnetDestinyExplorerOrderDirection;
import com.valdelor.bungiemobile.platform.codegen.contracts.grimoire.BnetGrimoirePlayerDataResult;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsResults;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyLeaderboardResults;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetTierType;

import java.util.List;

import org.joda.time.DateTime;

/**
 * Serves only as a namespace: it declares no fields or methods of its own, so callers create a
 * nested static loader directly, for example new BnetServiceLoaderDestiny.GetAccount<>(context,
 * type, id, true), and each instance carries only its own request.
 */
public class BnetServiceLoaderDestiny {

    /**
     * Loader for the explorer query, the widest request in this group with eighteen paging,
     * sorting and filter arguments; its result type is BnetServiceResultDestinyExplorerItems and M
     * must be a TorrinoLoaderModel.
     */
    public static class GetDestinyExplorerItems <M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetServiceResultDestinyExplorerItems> {
        /**
         * Paging and filter values are boxed types, so a caller may pass null for any of them;
         * this class stores and forwards a null unchanged and leaves its meaning to
         * BnetServiceDestiny.
         */
        public final Integer m_page;
        public final Integer m_count;
        public final String m_name;
        public final BnetDestinyExplorerOrderBy m_order;
        public final Long m_orderstathash;
        public final BnetDestinyExplorerOrderDirection m_direction;
        public final BnetTierType m_rarity;
        public final Long m_step;
        /**
         * A raw List, so the compiler checks nothing about its elements; whatever the caller puts
         * in is handed on as is, and the list is kept by reference rather than copied.
         */
        @SuppressWarnings("rawtypes") public final List m_categories;
        public final BnetDestinyTalentNodeStepWeaponPerformances m_weaponPerformance;
        public final BnetDestinyTalentNodeStepImpactEffects m_impactEffects;
        public final BnetDestinyTalentNodeStepGuardianAttributes m_guardianAttributes;
        public final BnetDestinyTalentNodeStepLightAbilities m_lightAbilities;
        public final BnetDestinyTalentNodeStepDamageTypes m_damageTypes;
        public final Boolean m_matchrandomsteps;
        public final Boolean m_definitions;
        public final BnetDestinyRewardSourceCategory m_sourcecat;
        public final Long m_sourcehash;

        /**
         * The constructor only assigns fields: nothing is validated, defaulted or copied, so a
         * caller that changes the categories list before startConnection runs changes what that
         * call receives.
         */
        @SuppressWarnings("rawtypes")
        public GetDestinyExplorerItems(Context context, Integer page, Integer count, String name, BnetDestinyExplorerOrderBy order, Long orderstathash, BnetDestinyExplorerOrderDirection direction, BnetTierType rarity, Long step, List categories, BnetDestinyTalentNodeStepWeaponPerformances weaponPerformance, BnetDestinyTalentNodeStepImpactEffects impactEffects, BnetDestinyTalentNodeStepGuardianAttributes guardianAttributes, BnetDestinyTalentNodeStepLightAbilities lightAbilities, BnetDestinyTalentNodeStepDamageTypes damageTypes, Boolean matchrandomsteps, Boolean definitions, BnetDestinyRewardSourceCategory sourcecat, Long sourcehash) {
            // The Context goes only to the superclass; this class keeps no reference of its own
            // and uses the Context that startConnection is given.
            super(context);
            this.m_page = page;
            this.m_count = count;
            this.m_name = name;
            this.m_order = order;
            this.m_orderstathash = orderstathash;
            this.m_direction = direction;
            this.m_rarity = rarity;
            this.m_step = step;
            this.m_categories = categories;
            this.m_weaponPerformance = weaponPerformance;
            this.m_impactEffects = impactEffects;
            this.m_guardianAttributes = guardianAttributes;
            this.m_lightAbilities = lightAbilities;
            this.m_damageTypes = damageTypes;
            this.m_matchrandomsteps = matchrandomsteps;
            this.m_definitions = definitions;
            this.m_sourcecat = sourcecat;
            this.m_sourcehash = sourcehash;
        }

        /**
         * Passes all eighteen fields in declaration order, then this loader, the Context and the
         * result of createConnectionConfig(); adding a filter means editing the field list, the
         * constructor and this argument list together, keeping the positions matched.
         */
        @Override
        protected PlatformDataToken<BnetServiceResultDestinyExplorerItems> startConnection(Context context) {
            return BnetServiceDestiny.GetDestinyExplorerItems(this.m_page, this.m_count, this.m_name, this.m_order, this.m_orderstathash, this.m_direction, this.m_rarity, this.m_step, this.m_categories, this.m_weaponPerformance, this.m_impactEffects, this.m_guardianAttributes, this.m_lightAbilities, this.m_damageTypes, this.m_matchrandomsteps, this.m_definitions, this.m_sourcecat, this.m_sourcehash, this, context, createConnectionConfig());
        }

        /**
         * Left empty, so this loader adds no work in the background success hook; the data reaches
         * the model only through onLoadWithDataSuccess.
         */
        @Override
        protected void onLoadInBackgroundWithDataSuccess (Context context, BnetServiceResultDestinyExplorerItems data) { }

        /**
         * Also empty; a failed request is reported to the model only through onLoadWithDataFailure
         * below.
         */
        @Override
        protected void onLoadInBackgroundWithDataFailure (Context context, BnetPlatformErrorCodes errCode, String errStatus) { }

        /** Casts the model to a SuccessHandler, or throws if not possible */
        @Override
        protected void onLoadWithDataSuccess (Context context, M model, BnetServiceResultDestinyExplorerItems data) {
            // The superclass step runs before the handler check, so its handling still takes place
            // even when the check that follows throws.
            super.onLoadWithDataSuccess(context, model, data);
            // Example: a model that implements only FailureHandler reaches this line with a
            // successful result, the exception below is raised and the data is never handed to the
            // model.
            if (!(model instanceof SuccessHandler))
            {
                // The message names the way out: a subclass that overrides this method never runs
                // the check, so its model need not implement SuccessHandler.
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler) model).handleGetDestinyExplorerItemsSuccess(data, this);
        }

        /** Casts the model to a FailureHandler, or ignores if not possible */
        @Override
        protected void onLoadWithDataFailure (Context context, M model, BnetPlatformErrorCodes errCode, String errStatus) {
            // Called first, so the superclass sees every failure whether or not the model listens
            // for it.
            super.onLoadWithDataFailure(context, model, errCode, errStatus);
            // Unlike the success path, a missing handler is not an error: a model that implements
            // only SuccessHandler is told nothing when the request fails.
            if (model instanceof FailureHandler) {
                ((FailureHandler) model).handleGetDestinyExplorerItemsFailure(this);
            }
        }

        /** Handler for successful completion */
        public interface SuccessHandler {
            /**
             * Gets the result and the loader; through sender the handler can read the public
             * request fields, such as m_page and m_count, to tell which page a result belongs to.
             */
            void handleGetDestinyExplorerItemsSuccess(BnetServiceResultDestinyExplorerItems data, GetDestinyExplorerItems sender);
        }

        /** Handler for failed completion */
        public interface FailureHandler {
            /**
             * Only the loader is passed; errCode and errStatus are not forwarded to this handler,
             * so code that needs them can override onLoadWithDataFailure, which receives both.
             */
            void handleGetDestinyExplorerItemsFailure(GetDestinyExplorerItems sender);
        }

    }

    /**
     * Loads grimoire data for a player chosen by membership type and id; it shares its result
     * type, BnetGrimoirePlayerDataResult, with GetMyGrimoire but not its handler interfaces.
     */
    public static class GetGrimoireByMembership <M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetGrimoirePlayerDataResult> {
        public final BnetTorrinoMembershipType m_membershipType;
        /**
         * Kept as a String and forwarded without parsing, trimming or checks.
         */
        public final String m_membershipId;
        public final Boolean m_definitions;
        public final Boolean m_flavour;
        /**
         * A boxed Integer forwarded as given; a null here is passed through to the service call
         * unchanged.
         */
        public final Integer m_single;

        /**
         * Stores the five request arguments without checks, so a null id or type reaches
         * BnetServiceDestiny unchanged.
         */
        public GetGrimoireByMembership(Context context, BnetTorrinoMembershipType membershipType, String membershipId, Boolean definitions, Boolean flavour, Integer single) {
            super(context);
            this.m_membershipType = membershipType;
            this.m_membershipId = membershipId;
            this.m_definitions = definitions;
            this.m_flavour = flavour;
            this.m_single = single;
        }

        /**
         * Argument order must match BnetServiceDestiny.GetGrimoireByMembership: type, id,
         * definitions, flavour, single, followed by the loader, Context and connection config.
         */
        @Override
        protected PlatformDataToken<BnetGrimoirePlayerDataResult> startConnection(Context context) {
            return BnetServiceDestiny.GetGrimoireByMembership(this.m_membershipType, this.m_membershipId, this.m_definitions, this.m_flavour, this.m_single, this, context, createConnectionConfig());
        }

        /**
         * No work on the background success hook; results go to the model in
         * onLoadWithDataSuccess.
         */
        @Override
        protected void onLoadInBackgroundWithDataSuccess (Context context, BnetGrimoirePlayerDataResult data) { }

        /**
         * No work on the background failure hook either.
         */
        @Override
        protected void onLoadInBackgroundWithDataFailure (Context context, BnetPlatformErrorCodes errCode, String errStatus) { }

        /** Casts the model to a SuccessHandler, or throws if not possible */
        @Override
        protected void onLoadWithDataSuccess (Context context, M model, BnetGrimoirePlayerDataResult data) {
            // Superclass handling comes first and so also runs for a model that is about to be
            // rejected.
            super.onLoadWithDataSuccess(context, model, data);
            // The test is against this class's own nested SuccessHandler; a model implementing
            // GetMyGrimoire.SuccessHandler fails it and throws, even though the data type is
            // identical.
            if (!(model instanceof SuccessHandler))
            {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler) model).handleGetGrimoireByMembershipSuccess(data, this);
        }

        /** Casts the model to a FailureHandler, or ignores if not possible */
        @Override
        protected void onLoadWithDataFailure (Context context, M model, BnetPlatformErrorCodes errCode, String errStatus) {
            super.onLoadWithDataFailure(context, model, errCode, errStatus);
            // Optional dispatch: a model without this FailureHandler gets only the superclass
            // handling of the error.
            if (model instanceof FailureHandler) {
                ((FailureHandler) model).handleGetGrimoireByMembershipFailure(this);
            }
        }

        /** Handler for successful completion */
        public interface SuccessHandler {
            /**
             * sender exposes m_membershipId and m_membershipType, which lets a model that runs
             * several of these loaders match each result to the player it asked for.
             */
            void handleGetGrimoireByMembershipSuccess(BnetGrimoirePlayerDataResult data, GetGrimoireByMembership sender);
        }

        /** Handler for failed completion */
        public interface FailureHandler {
            /**
             * Receives no error details, only the loader that failed.
             */
            void handleGetGrimoireByMembershipFailure(GetGrimoireByMembership sender);
        }

    }

    /**
     * Same request as GetGrimoireByMembership minus the membership id; only the membership type
     * and the three option fields are sent.
     */
    public static class GetMyGrimoire <M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetGrimoirePlayerDataResult> {
        public final BnetTorrinoMembershipType m_membershipType;
        public final Boolean m_definitions;
        public final Boolean m_flavour;
        public final Integer m_single;

        /**
         * Plain field assignment with no checks; a null for any argument is stored and later
         * forwarded.
         */
        public GetMyGrimoire(Context context, BnetTorrinoMembershipType membershipType, Boolean definitions, Boolean flavour, Integer single) {
            super(context);
            this.m_membershipType = membershipType;
            this.m_definitions = definitions;
            this.m_flavour = flavour;
            this.m_single = single;
        }

        /**
         * Forwards type, definitions, flavour and single in that order, then the loader, the
         * Context and createConnectionConfig().
         */
        @Override
        protected PlatformDataToken<BnetGrimoirePlayerDataResult> startConnection(Context context) {
            return BnetServiceDestiny.GetMyGrimoire(this.m_membershipType, this.m_definitions, this.m_flavour, this.m_single, this, context, createConnectionConfig());
        }

        /**
         * Empty background success hook.
         */
        @Override
        protected void onLoadInBackgroundWithDataSuccess (Context context, BnetGrimoirePlayerDataResult data) { }

        /**
         * Empty background failure hook.
         */
        @Override
        protected void onLoadInBackgroundWithDataFailure (Context context, BnetPlatformErrorCodes errCode, String errStatus) { }

        /** Casts the model to a SuccessHandler, or throws if not possible */
        @Override
        protected void onLoadWithDataSuccess (Context context, M model, BnetGrimoirePlayerDataResult data) {
            // Superclass first, then the handler check, the same order as every loader here.
            super.onLoadWithDataSuccess(context, model, data);
            // A model lacking GetMyGrimoire.SuccessHandler makes this throw
            // IllegalArgumentException after the superclass has already handled the data.
            if (!(model instanceof SuccessHandler))
            {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler) model).handleGetMyGrimoireSuccess(data, this);
        }

        /** Casts the model to a FailureHandler, or ignores if not possible */
        @Override
        protected void onLoadWithDataFailure (Context context, M model, BnetPlatformErrorCodes errCode, String errStatus) {
            // Runs for every failure, before any model callback.
            super.onLoadWithDataFailure(context, model, errCode, errStatus);
            // Silent for models that implement only the success side.
            if (model instanceof FailureHandler) {
                ((FailureHandler) model).handleGetMyGrimoireFailure(this);
            }
        }

        /** Handler for successful completion */
        public interface SuccessHandler {
            /**
             * Its method name differs from the one in GetGrimoireByMembership, so a single model
             * can implement both handlers and still tell which of the two requests finished.
             */
            void handleGetMyGrimoireSuccess(BnetGrimoirePlayerDataResult data, GetMyGrimoire sender);
        }

        /** Handler for failed completion */
        public interface FailureHandler {
            /**
             * Only sender is given; there is no error code.
             */
            void handleGetMyGrimoireFailure(GetMyGrimoire sender);
        }

    }

    /**
     * Loader keyed by an activity id string and the definitions flag, returning
     * BnetServiceResultDestinyPostGameCarnageReportData.
     */
    public static class GetPostGameCarnageReport <M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetServiceResultDestinyPostGameCarnageReportData> {
        /**
         * Kept as a String, so no numeric format or range is enforced before the request is built.
         */
        public final String m_activityId;
        public final Boolean m_definitions;

        /**
         * Stores both arguments unchanged; no default is chosen for a null definitions flag.
         */
        public GetPostGameCarnageReport(Context context, String activityId, Boolean definitions) {
            super(context);
            this.m_activityId = activityId;
            this.m_definitions = definitions;
        }

        /**
         * Forwards activity id and definitions, then the loader, Context and connection config.
         */
        @Override
        protected PlatformDataToken<BnetServiceResultDestinyPostGameCarnageReportData> startConnection(Context context) {
            return BnetServiceDestiny.GetPostGameCarnageReport(this.m_activityId, this.m_definitions, this, context, createConnectionConfig());
        }

        /**
         * Empty; no background processing of the report.
         */
        @Override
        protected void onLoadInBackgroundWithDataSuccess (Context context, BnetServiceResultDestinyPostGameCarnageReportData data) { }

        /**
         * Empty; no background processing of a failure.
         */
        @Override
        protected void onLoadInBackgroundWithDataFailure (Context context, BnetPlatformErrorCodes errCode, String errStatus) { }

        /** Casts the model to a SuccessHandler, or throws if not possible */
        @Override
        protected void onLoadWithDataSuccess (Context context, M model, BnetServiceResultDestinyPostGameCarnageReportData data) {
            // Superclass handling precedes the handler check below.
            super.onLoadWithDataSuccess(context, model, data);
            // Example: a model implementing neither interface throws here on success, while the
            // same model on failure would see no exception at all.
            if (!(model instanceof SuccessHandler))
            {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler) model).handleGetPostGameCarnageReportSuccess(data, this);
        }

        /** Casts the model to a FailureHandler, or ignores if not possible */
        @Override
        protected void onLoadWithDataFailure (Context context, M model, BnetPlatformErrorCodes errCode, String errStatus) {
            // Superclass handling runs for every failed report request.
            super.onLoadWithDataFailure(context, model, errCode, errStatus);
            // Dispatch happens only when the model opted in by implementing FailureHandler.
            if (model instanceof FailureHandler) {
                ((FailureHandler) model).handleGetPostGameCarnageReportFailure(this);
            }
        }

        /** Handler for successful completion */
        public interface SuccessHandler {
            /**
             * sender.m_activityId tells the handler which activity the report is for.
             */
            void handleGetPostGameCarnageReportSuccess(BnetServiceResultDestinyPostGameCarnageReportData data, GetPostGameCarnageReport sender);
        }

        /** Handler for failed completion */
        public interface FailureHandler {
            /**
             * No error code or status is included in this callback.
             */
            void handleGetPostGameCarnageReportFailure(GetPostGameCarnageReport sender);
        }

    }

    /**
     * Loader for leaderboard data, returning BnetDestinyLeaderboardResults; its five request
     * fields are forwarded in declaration order.
     */
    public static class GetLeaderboards <M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetDestinyLeaderboardResults> {
        public final BnetTorrinoMembershipType m_membershipType;
        public final String m_destinyMembershipId;
        /**
         * Modes travel here as one String, whereas GetHistoricalStats takes a List; combining
         * several modes into this string is left to the caller, since the value is forwarded
         * untouched.
         */
        public final String m_modes;
        public final String m_statid;
        /**
         * Boxed, so null is accepted and forwarded; this class enforces no lower or upper bound on
         * the value.
         */
        public final Integer m_maxtop;

        /**
         * Stores the five arguments as given, with no validation.
         */
        public GetLeaderboards(Context context, BnetTorrinoMembershipType membershipType, String destinyMembershipId, String modes, String statid, Integer maxtop) {
            super(context);
            this.m_membershipType = membershipType;
            this.m_destinyMembershipId = destinyMembershipId;
            this.m_modes = modes;
            this.m_statid = statid;
            this.m_maxtop = maxtop;
        }

        /**
         * Order sent: membership type, destiny membership id, modes, statid, maxtop, then loader,
         * Context and connection config.
         */
        @Override
        protected PlatformDataToken<BnetDestinyLeaderboardResults> startConnection(Context context) {
            return BnetServiceDestiny.GetLeaderboards(this.m_membershipType, this.m_destinyMembershipId, this.m_modes, this.m_statid, this.m_maxtop, this, context, createConnectionConfig());
        }

        /**
         * Empty background success hook.
         */
        @Override
        protected void onLoadInBackgroundWithDataSuccess (Context context, BnetDestinyLeaderboardResults data) { }

        /**
         * Empty background failure hook.
         */
        @Override
        protected void onLoadInBackgroundWithDataFailure (Context context, BnetPlatformErrorCodes errCode, String errStatus) { }

        /** Casts the model to a SuccessHandler, or throws if not possible */
        @Override
        protected void onLoadWithDataSuccess (Context context, M model, BnetDestinyLeaderboardResults data) {
            // Called before the check so the superclass processes the data even if the model is
            // then rejected.
            super.onLoadWithDataSuccess(context, model, data);
            // The model must implement this class's SuccessHandler, otherwise
            // IllegalArgumentException is thrown.
            if (!(model instanceof SuccessHandler))
            {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler) model).handleGetLeaderboardsSuccess(data, this);
        }

        /** Casts the model to a FailureHandler, or ignores if not possible */
        @Override
        protected void onLoadWithDataFailure (Context context, M model, BnetPlatformErrorCodes errCode, String errStatus) {
            // Superclass failure handling happens unconditionally.
            super.onLoadWithDataFailure(context, model, errCode, errStatus);
            // Models without FailureHandler get no failure callback.
            if (model instanceof FailureHandler) {
                ((FailureHandler) model).handleGetLeaderboardsFailure(this);
            }
        }

        /** Handler for successful completion */
        public interface SuccessHandler {
            /**
             * Through sender the handler can read m_statid and m_modes to see which board was
             * requested.
             */
            void handleGetLeaderboardsSuccess(BnetDestinyLeaderboardResults data, GetLeaderboards sender);
        }

        /** Handler for failed completion */
        public interface FailureHandler {
            /**
             * Carries the loader only.
             */
            void handleGetLeaderboardsFailure(GetLeaderboards sender);
        }

    }

    /**
     * Loader for paged activity history of one character, returning
     * BnetServiceResultDestinyActivityHistoryResults.
     */
    public static class GetActivityHistory <M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetServiceResultDestinyActivityHistoryResults> {
        public final BnetTorrinoMembershipType m_membershipType;
        public final String m_destinyMembershipId;
        public final String m_characterId;
        /**
         * An enum value, forwarded as is; null is stored like any other argument.
         */
        public final BnetDestinyActivityModeType m_mode;
        /**
         * Count comes before page here, both as fields and in the service call, the reverse of
         * GetDestinyExplorerItems; swapping the two while editing still compiles because both are
         * Integer.
         */
        public final Integer m_count;
        public final Integer m_page;
        public final Boolean m_definitions;

        /**
         * Stores all seven arguments without checks or defaults.
         */
        public GetActivityHistory(Context context, BnetTorrinoMembershipType membershipType, String destinyMembershipId, String characterId, BnetDestinyActivityModeType mode, Integer count, Integer page, Boolean definitions) {
            super(context);
            this.m_membershipType = membershipType;
            this.m_destinyMembershipId = destinyMembershipId;
            this.m_characterId = characterId;
            this.m_mode = mode;
            this.m_count = count;
            this.m_page = page;
            this.m_definitions = definitions;
        }

        /**
         * Forwards type, membership id, character id, mode, count, page and definitions in that
         * order, then loader, Context and connection config.
         */
        @Override
        protected PlatformDataToken<BnetServiceResultDestinyActivityHistoryResults> startConnection(Context context) {
            return BnetServiceDestiny.GetActivityHistory(this.m_membershipType, this.m_destinyMembershipId, this.m_characterId, this.m_mode, this.m_count, this.m_page, this.m_definitions, this, context, createConnectionConfig());
        }

        /**
         * Empty background success hook.
         */
        @Override
        protected void onLoadInBackgroundWithDataSuccess (Context context, BnetServiceResultDestinyActivityHistoryResults data) { }

        /**
         * Empty background failure hook.
         */
        @Override
        protected void onLoadInBackgroundWithDataFailure (Context context, BnetPlatformErrorCodes errCode, String errStatus) { }

        /** Casts the model to a SuccessHandler, or throws if not possible */
        @Override
        protected void onLoadWithDataSuccess (Context context, M model, BnetServiceResultDestinyActivityHistoryResults data) {
            // Superclass handling first, so it happens even for a model that is rejected below.
            super.onLoadWithDataSuccess(context, model, data);
            // Rejects, with IllegalArgumentException, any model that does not implement
            // GetActivityHistory.SuccessHandler.
            if (!(model instanceof SuccessHandler))
            {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler) model).handleGetActivityHistorySuccess(data, this);
        }

        /** Casts the model to a FailureHandler, or ignores if not possible */
        @Override
        protected void onLoadWithDataFailure (Context context, M model, BnetPlatformErrorCodes errCode, String errStatus) {
            // Runs on every failure before the optional callback.
            super.onLoadWithDataFailure(context, model, errCode, errStatus);
            // Only models implementing FailureHandler are told about the failure.
            if (model instanceof FailureHandler) {
                ((FailureHandler) model).handleGetActivityHistoryFailure(this);
            }
        }

        /** Handler for successful completion */
        public interface SuccessHandler {
            /**
             * sender.m_page and sender.m_count identify which slice of the history this result
             * covers.
             */
            void handleGetActivityHistorySuccess(BnetServiceResultDestinyActivityHistoryResults data, GetActivityHistory sender);
        }

        /** Handler for failed completion */
        public interface FailureHandler {
            /**
             * The failure callback gets no error details.
             */
            void handleGetActivityHistoryFailure(GetActivityHistory sender);
        }

    }

    /**
     * Loader for historical stats of one character, returning BnetDestinyHistoricalStatsResults;
     * it takes ten request values, including two date ranges.
     */
    public static class GetHistoricalStats <M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetDestinyHistoricalStatsResults> {
        public final BnetTorrinoMembershipType m_membershipType;
        public final String m_destinyMembershipId;
        public final String m_characterId;
        public final BnetPeriodType m_periodType;
        /**
         * modes and groups are raw Lists held by reference, so later changes by the caller are
         * seen by startConnection if they happen before it runs.
         */
        public final List m_modes;
        public final List m_groups;
        /**
         * Four Joda DateTime bounds, a month pair and a day pair; all four are forwarded as given,
         * and this class neither checks that a start precedes its end nor picks a pair from
         * m_periodType.
         */
        public final DateTime m_monthstart;
        public final DateTime m_monthend;
        public final DateTime m_daystart;
        public final DateTime m_dayend;

        /**
         * The rawtypes suppression covers the two raw List parameters; the constructor assigns all
         * ten fields without copying or checks.
         */
        @SuppressWarnings("rawtypes")
        public GetHistoricalStats(Context context, BnetTorrinoMembershipType membershipType, String destinyMembershipId, String characterId, BnetPeriodType periodType, List modes, List groups, DateTime monthstart, DateTime monthend, DateTime daystart, DateTime dayend) {
            super(context);
            this.m_membershipType = membershipType;
            this.m_destinyMembershipId = destinyMembershipId;
            this.m_characterId = characterId;
            this.m_periodType = periodType;
            this.m_modes = modes;
            this.m_groups = groups;
            this.m_monthstart = monthstart;
            this.m_monthend = monthend;
            this.m_daystart = daystart;
            this.m_dayend = dayend;
        }

        /**
         * Sends the month bounds before the day bounds, each start before its end; keeping this
         * order matters since all four are DateTime and a swap would still compile.
         */
        @Override
        protected PlatformDataToken<BnetDestinyHistoricalStatsResults> startConnection(Context context) {
            return BnetServiceDestiny.GetHistoricalStats(this.m_membershipType, this.m_destinyMembershipId, this.m_characterId, this.m_periodType, this.m_modes, this.m_groups, this.m_monthstart, this.m_monthend, this.m_daystart, this.m_dayend, this, context, createConnectionConfig());
        }

        /**
         * Empty background success hook.
         */
        @Override
        protected void onLoadInBackgroundWithDataSuccess (Context context, BnetDestinyHistoricalStatsResults data) { }

        /**
         * Empty background failure hook.
         */
        @Override
        protected void onLoadInBackgroundWithDataFailure (Context context, BnetPlatformErrorCodes errCode, String errStatus) { }

        /** Casts the model to a SuccessHandler, or throws if not possible */
        @Override
        protected void onLoadWithDataSuccess (Context context, M model, BnetDestinyHistoricalStatsResults data) {
            // Superclass handling comes before the handler check.
            super.onLoadWithDataSuccess(context, model, data);
            // A model missing GetHistoricalStats.SuccessHandler causes IllegalArgumentException
            // here.
            if (!(model instanceof SuccessHandler))
            {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler) model).handleGetHistoricalStatsSuccess(data, this);
        }

        /** Casts the model to a FailureHandler, or ignores if not possible */
        @Override
        protected void onLoadWithDataFailure (Context context, M model, BnetPlatformErrorCodes errCode, String errStatus) {
            // Every failure passes through the superclass first.
            super.onLoadWithDataFailure(context, model, errCode, errStatus);
            // Failure callback only when the model implements FailureHandler.
            if (model instanceof FailureHandler) {
                ((FailureHandler) model).handleGetHistoricalStatsFailure(this);
            }
        }

        /** Handler for successful completion */
        public interface SuccessHandler {
            /**
             * The handler can read the requested period type and date bounds from sender.
             */
            void handleGetHistoricalStatsSuccess(BnetDestinyHistoricalStatsResults data, GetHistoricalStats sender);
        }

        /** Handler for failed completion */
        public interface FailureHandler {
            /**
             * No error code or status reaches this handler.
             */
            void handleGetHistoricalStatsFailure(GetHistoricalStats sender);
        }

    }

    /**
     * Action loader: sends a BnetDestinyItemFlagRequest body and gets back an Integer rather than
     * a result object.
     */
    public static class SetQuestTrackedState <M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, Integer> {
        /**
         * The whole request body, kept by reference; changing the caller's object before
         * startConnection runs changes what is sent.
         */
        public final BnetDestinyItemFlagRequest m_postBody;

        /**
         * Stores the body without checks; a null body is forwarded as is.
         */
        public SetQuestTrackedState(Context context, BnetDestinyItemFlagRequest postBody) {
            super(context);
            this.m_postBody = postBody;
        }

        /**
         * Hands only the body, the loader, the Context and the connection config to the service
         * call.
         */
        @Override
        protected PlatformDataToken<Integer> startConnection(Context context) {
            return BnetServiceDestiny.SetQuestTrackedState(this.m_postBody, this, context, createConnectionConfig());
        }

        /**
         * Empty background success hook.
         */
        @Override
        protected void onLoadInBackgroundWithDataSuccess (Context context, Integer data) { }

        /**
         * Empty background failure hook.
         */
        @Override
        protected void onLoadInBackgroundWithDataFailure (Context context, BnetPlatformErrorCodes errCode, String errStatus) { }

        /** Casts the model to a SuccessHandler, or throws if not possible */
        @Override
        protected void onLoadWithDataSuccess (Context context, M model, Integer data) {
            // Superclass handling precedes the handler check.
            super.onLoadWithDataSuccess(context, model, data);
            // On success the model must implement this class's SuccessHandler or
            // IllegalArgumentException is thrown.
            if (!(model instanceof SuccessHandler))
            {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler) model).handleSetQuestTrackedStateSuccess(data, this);
        }

        /** Casts the model to a FailureHandler, or ignores if not possible */
        @Override
        protected void onLoadWithDataFailure (Context context, M model, BnetPlatformErrorCodes errCode, String errStatus) {
            // Superclass handling runs for every failure.
            super.onLoadWithDataFailure(context, model, errCode, errStatus);
            // Without FailureHandler the model gets no callback on failure.
            if (model instanceof FailureHandler) {
                ((FailureHandler) model).handleSetQuestTrackedStateFailure(this);
            }
        }

        /** Handler for successful completion */
        public interface SuccessHandler {
            /**
             * data is a boxed Integer handed over exactly as received; sender.m_postBody shows
             * which request it answers.
             */
            void handleSetQuestTrackedStateSuccess(Integer data, SetQuestTrackedState sender);
        }

        /** Handler for failed completion */
        public interface FailureHandler {
            /**
             * Only the loader is passed back.
             */
            void handleSetQuestTrackedStateFailure(SetQuestTrackedState sender);
        }

    }

    /**
     * Same shape and body type as SetQuestTrackedState but calls
     * BnetServiceDestiny.SetItemLockState; since the body type is shared, the loader class chosen,
     * not the body, decides which action is sent.
     */
    public static class SetItemLockState <M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, Integer> {
        /**
         * Request body held by reference, so edits made to it before startConnection runs are
         * sent.
         */
        public final BnetDestinyItemFlagRequest m_postBody;

        /**
         * Stores the body unchanged, null included.
         */
        public SetItemLockState(Context context, BnetDestinyItemFlagRequest postBody) {
            super(context);
            this.m_postBody = postBody;
        }

        /**
         * Forwards the body plus the loader, Context and connection config.
         */
        @Override
        protected PlatformDataToken<Integer> startConnection(Context context) {
            return BnetServiceDestiny.SetItemLockState(this.m_postBody, this, context, createConnectionConfig());
        }

        /**
         * Empty background success hook.
         */
        @Override
        protected void onLoadInBackgroundWithDataSuccess (Context context, Integer data) { }

        /**
         * Empty background failure hook.
         */
        @Override
        protected void onLoadInBackgroundWithDataFailure (Context context, BnetPlatformErrorCodes errCode, String errStatus) { }

        /** Casts the model to a SuccessHandler, or throws if not possible */
        @Override
        protected void onLoadWithDataSuccess (Context context, M model, Integer data) {
            // Superclass first, then the check.
            super.onLoadWithDataSuccess(context, model, data);
            // Example: reusing a model that implements only SetQuestTrackedState.SuccessHandler
            // here throws, since the two interfaces are distinct types.
            if (!(model instanceof SuccessHandler))
            {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler) model).handleSetItemLockStateSuccess(data, this);
        }

        /** Casts the model to a FailureHandler, or ignores if not possible */
        @Override
        protected void onLoadWithDataFailure (Context context, M model, BnetPlatformErrorCodes errCode, String errStatus) {
            // Superclass handling on every failure.
            super.onLoadWithDataFailure(context, model, errCode, errStatus);
            // Failure is reported only to models implementing FailureHandler.
            if (model instanceof FailureHandler) {
                ((FailureHandler) model).handleSetItemLockStateFailure(this);
            }
        }

        /** Handler for successful completion */
        public interface SuccessHandler {
            /**
             * Receives the Integer result and the loader whose m_postBody was sent.
             */
            void handleSetItemLockStateSuccess(Integer data, SetItemLockState sender);
        }

        /** Handler for failed completion */
        public interface FailureHandler {
            /**
             * No error details are included.
             */
            void handleSetItemLockStateFailure(SetItemLockState sender);
        }

    }

    /**
     * Action loader that sends a BnetDestinyItemActionRequest, unlike the two flag loaders above,
     * and yields an Integer.
     */
    public static class EquipItem <M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, Integer> {
        /**
         * Held by reference and sent by startConnection as it is at that moment.
         */
        public final BnetDestinyItemActionRequest m_postBody;

        /**
         * Only stores the body; no validation.
         */
        public EquipItem(Context context, BnetDestinyItemActionRequest postBody) {
            super(context);
            this.m_postBody = postBody;
        }

        /**
         * Forwards the body, this loader, the Context and createConnectionConfig().
         */
        @Override
        protected PlatformDataToken<Integer> startConnection(Context context) {
            return BnetServiceDestiny.EquipItem(this.m_postBody, this, context, createConnectionConfig());
        }

        /**
         * Empty background success hook.
         */
        @Override
        protected void onLoadInBackgroundWithDataSuccess (Context context, Integer data) { }

        /**
         * Empty background failure hook.
         */
        @Override
        protected void onLoadInBackgroundWithDataFailure (Context context, BnetPlatformErrorCodes errCode, String errStatus) { }

        /** Casts the model to a SuccessHandler, or throws if not possible */
        @Override
        protected void onLoadWithDataSuccess (Context context, M model, Integer data) {
            // Superclass handling before the model check.
            super.onLoadWithDataSuccess(context, model, data);
            // A model lacking EquipItem.SuccessHandler makes a successful request throw
            // IllegalArgumentException.
            if (!(model instanceof SuccessHandler))
            {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler) model).handleEquipItemSuccess(data, this);
        }

        /** Casts the model to a FailureHandler, or ignores if not possible */
        @Override
        protected void onLoadWithDataFailure (Context context, M model, BnetPlatformErrorCodes errCode, String errStatus) {
            // Superclass handling for every failed request.
            super.onLoadWithDataFailure(context, model, errCode, errStatus);
            // Skipped silently when the model does not implement FailureHandler.
            if (model instanceof FailureHandler) {
                ((FailureHandler) model).handleEquipItemFailure(this);
            }
        }

        /** Handler for successful completion */
        public interface SuccessHandler {
            /**
             * data is the Integer returned for the request; sender.m_postBody is the request that
             * produced it.
             */
            void handleEquipItemSuccess(Integer data, EquipItem sender);
        }

        /** Handler for failed completion */
        public interface FailureHandler {
            /**
             * Carries the loader only, not the error code.
             */
            void handleEquipItemFailure(EquipItem sender);
        }

    }

    /**
     * Loader for one vendor item's detail for a character, returning
     * BnetServiceResultDestinyVendorItemResult.
     */
    public static class GetVendorItemDetailForCurrentCharacterWithMetadata <M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetServiceResultDestinyVendorItemResult> {
        public final BnetTorrinoMembershipType m_membershipType;
        public final String m_characterId;
        /**
         * A boxed Long hash and a boxed Integer index; both are forwarded as given, so a null or
         * negative value reaches the service call unchanged.
         */
        public final Long m_vendorHash;
        public final Integer m_vendorItemIndex;
        public final Boolean m_definitions;

        /**
         * Stores the five arguments without checks or defaults.
         */
        public GetVendorItemDetailForCurrentCharacterWithMetadata(Context context, BnetTorrinoMembershipType membershipType, String characterId, Long vendorHash, Integer vendorItemIndex, Boolean definitions) {
            super(context);
            this.m_membershipType = membershipType;
            this.m_characterId = characterId;
            this.m_vendorHash = vendorHash;
            this.m_vendorItemIndex = vendorItemIndex;
            this.m_definitions = definitions;
        }

        /**
         * Order sent: type, character id, vendor hash, vendor item index, definitions, then
         * loader, Context and connection config.
         */
        @Override
        protected PlatformDataToken<BnetServiceResultDestinyVendorItemResult> startConnection(Context context) {
            return BnetServiceDestiny.GetVendorItemDetailForCurrentCharacterWithMetadata(this.m_membershipType, this.m_characterId, this.m_vendorHash, this.m_vendorItemIndex, this.m_definitions, this, context, createConnectionConfig());
        }

        /**
         * Empty background success hook.
         */
        @Override
        protected void onLoadInBackgroundWithDataSuccess (Context context, BnetServiceResultDestinyVendorItemResult data) { }

        /**
         * Empty background failure hook.
         */
        @Override
        protected void onLoadInBackgroundWithDataFailure (Context context, BnetPlatformErrorCodes errCode, String errStatus) { }

        /** Casts the model to a SuccessHandler, or throws if not possible */
        @Override
        protected void onLoadWithDataSuccess (Context context, M model, BnetServiceResultDestinyVendorItemResult data) {
            // Superclass handling first, even if the model is then rejected.
            super.onLoadWithDataSuccess(context, model, data);
            // Requires this class's SuccessHandler; otherwise IllegalArgumentException.
            if (!(model instanceof SuccessHandler))
            {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler) model).handleGetVendorItemDetailForCurrentCharacterWithMetadataSuccess(data, this);
        }

        /** Casts the model to a FailureHandler, or ignores if not possible */
        @Override
        protected void onLoadWithDataFailure (Context context, M model, BnetPlatformErrorCodes errCode, String errStatus) {
            // Superclass handling for every failure.
            super.onLoadWithDataFailure(context, model, errCode, errStatus);
            // Optional failure callback.
            if (model instanceof FailureHandler) {
                ((FailureHandler) model).handleGetVendorItemDetailForCurrentCharacterWithMetadataFailure(this);
            }
        }

        /** Handler for successful completion */
        public interface SuccessHandler {
            /**
             * sender.m_vendorHash and sender.m_vendorItemIndex tell the handler which item the
             * detail is for.
             */
            void handleGetVendorItemDetailForCurrentCharacterWithMetadataSuccess(BnetServiceResultDestinyVendorItemResult data, GetVendorItemDetailForCurrentCharacterWithMetadata sender);
        }

        /** Handler for failed completion */
        public interface FailureHandler {
            /**
             * Only the loader is passed.
             */
            void handleGetVendorItemDetailForCurrentCharacterWithMetadataFailure(GetVendorItemDetailForCurrentCharacterWithMetadata sender);
        }

    }

    /**
     * Vendor loader taking the same arguments as GetVendorForCurrentCharacter but returning
     * BnetServiceResultDestinyVendorResult and calling a different service method.
     */
    public static class GetVendorForCurrentCharacterWithMetadata <M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetServiceResultDestinyVendorResult> {
        public final BnetTorrinoMembershipType m_membershipType;
        public final String m_characterId;
        /**
         * Boxed Long, forwarded as given.
         */
        public final Long m_vendorHash;
        public final Boolean m_definitions;

        /**
         * Stores the four request arguments unchanged.
         */
        public GetVendorForCurrentCharacterWithMetadata(Context context, BnetTorrinoMembershipType membershipType, String characterId, Long vendorHash, Boolean definitions) {
            super(context);
            this.m_membershipType = membershipType;
            this.m_characterId = characterId;
            this.m_vendorHash = vendorHash;
            this.m_definitions = definitions;
        }

        /**
         * Forwards type, character id, vendor hash and definitions, then the loader, Context and
         * connection config.
         */
        @Override
        protected PlatformDataToken<BnetServiceResultDestinyVendorResult> startConnection(Context context) {
            return BnetServiceDestiny.GetVendorForCurrentCharacterWithMetadata(this.m_membershipType, this.m_characterId, this.m_vendorHash, this.m_definitions, this, context, createConnectionConfig());
        }

        /**
         * Empty background success hook.
         */
        @Override
        protected void onLoadInBackgroundWithDataSuccess (Context context, BnetServiceResultDestinyVendorResult data) { }

        /**
         * Empty background failure hook.
         */
        @Override
        protected void onLoadInBackgroundWithDataFailure (Context context, BnetPlatformErrorCodes errCode, String errStatus) { }

        /** Casts the model to a SuccessHandler, or throws if not possible */
        @Override
        protected void onLoadWithDataSuccess (Context context, M model, BnetServiceResultDestinyVendorResult data) {
            // Superclass handling precedes the check.
            super.onLoadWithDataSuccess(context, model, data);
            // Because GetVendorForCurrentCharacter has its own SuccessHandler, a model must
            // implement this class's interface specifically or it throws here.
            if (!(model instanceof SuccessHandler))
            {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler) model).handleGetVendorForCurrentCharacterWithMetadataSuccess(data, this);
        }

        /** Casts the model to a FailureHandler, or ignores if not possible */
        @Override
        protected void onLoadWithDataFailure (Context context, M model, BnetPlatformErrorCodes errCode, String errStatus) {
            // Superclass handling for every failure.
            super.onLoadWithDataFailure(context, model, errCode, errStatus);
            // No callback if the model lacks FailureHandler.
            if (model instanceof FailureHandler) {
                ((FailureHandler) model).handleGetVendorForCurrentCharacterWithMetadataFailure(this);
            }
        }

        /** Handler for successful completion */
        public interface SuccessHandler {
            /**
             * The handler can read m_vendorHash from sender to match the vendor.
             */
            void handleGetVendorForCurrentCharacterWithMetadataSuccess(BnetServiceResultDestinyVendorResult data, GetVendorForCurrentCharacterWithMetadata sender);
        }

        /** Handler for failed completion */
        public interface FailureHandler {
            /**
             * No error details are passed.
             */
            void handleGetVendorForCurrentCharacterWithMetadataFailure(GetVendorForCurrentCharacterWithMetadata sender);
        }

    }

    /**
     * Loader for advisor data of one character, identified by membership type and character id
     * only, returning BnetServiceResultDestinyAdvisorData.
     */
    public static class GetAdvisorsForCurrentCharacter <M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetServiceResultDestinyAdvisorData> {
        public final BnetTorrinoMembershipType m_membershipType;
        public final String m_characterId;
        public final Boolean m_definitions;

        /**
         * Stores three arguments; none are checked.
         */
        public GetAdvisorsForCurrentCharacter(Context context, BnetTorrinoMembershipType membershipType, String characterId, Boolean definitions) {
            super(context);
            this.m_membershipType = membershipType;
            this.m_characterId = characterId;
            this.m_definitions = definitions;
        }

        /**
         * Forwards type, character id and definitions, then loader, Context and connection config.
         */
        @Override
        protected PlatformDataToken<BnetServiceResultDestinyAdvisorData> startConnection(Context context) {
            return BnetServiceDestiny.GetAdvisorsForCurrentCharacter(this.m_membershipType, this.m_characterId, this.m_definitions, this, context, createConnectionConfig());
        }

        /**
         * Empty background success hook.
         */
        @Override
        protected void onLoadInBackgroundWithDataSuccess (Context context, BnetServiceResultDestinyAdvisorData data) { }

        /**
         * Empty background failure hook.
         */
        @Override
        protected void onLoadInBackgroundWithDataFailure (Context context, BnetPlatformErrorCodes errCode, String errStatus) { }

        /** Casts the model to a SuccessHandler, or throws if not possible */
        @Override
        protected void onLoadWithDataSuccess (Context context, M model, BnetServiceResultDestinyAdvisorData data) {
            // Superclass handling first.
            super.onLoadWithDataSuccess(context, model, data);
            // Throws IllegalArgumentException for a model that does not implement this
            // SuccessHandler.
            if (!(model instanceof SuccessHandler))
            {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler) model).handleGetAdvisorsForCurrentCharacterSuccess(data, this);
        }

        /** Casts the model to a FailureHandler, or ignores if not possible */
        @Override
        protected void onLoadWithDataFailure (Context context, M model, BnetPlatformErrorCodes errCode, String errStatus) {
            // Superclass handling for every failure.
            super.onLoadWithDataFailure(context, model, errCode, errStatus);
            // Failure callback only for models implementing FailureHandler.
            if (model instanceof FailureHandler) {
                ((FailureHandler) model).handleGetAdvisorsForCurrentCharacterFailure(this);
            }
        }

        /** Handler for successful completion */
        public interface SuccessHandler {
            /**
             * sender.m_characterId identifies the character whose advisors arrived.
             */
            void handleGetAdvisorsForCurrentCharacterSuccess(BnetServiceResultDestinyAdvisorData data, GetAdvisorsForCurrentCharacter sender);
        }

        /** Handler for failed completion */
        public interface FailureHandler {
            /**
             * Only the loader is passed back.
             */
            void handleGetAdvisorsForCurrentCharacterFailure(GetAdvisorsForCurrentCharacter sender);
        }

    }

    /**
     * Loader for one vendor of a character, returning BnetServiceResultDestinyCharacterVendor;
     * same inputs as the WithMetadata variant above, different service call and result.
     */
    public static class GetVendorForCurrentCharacter <M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetServiceResultDestinyCharacterVendor> {
        public final BnetTorrinoMembershipType m_membershipType;
        public final String m_characterId;
        /**
         * Boxed Long, forwarded unchanged, null included.
         */
        public final Long m_vendorHash;
        public final Boolean m_definitions;

        /**
         * Plain field assignment with no checks.
         */
        public GetVendorForCurrentCharacter(Context context, BnetTorrinoMembershipType membershipType, String characterId, Long vendorHash, Boolean definitions) {
            super(context);
            this.m_membershipType = membershipType;
            this.m_characterId = characterId;
            this.m_vendorHash = vendorHash;
            this.m_definitions = definitions;
        }

        /**
         * Forwards type, character id, vendor hash and definitions, then loader, Context and
         * connection config.
         */
        @Override
        protected PlatformDataToken<BnetServiceResultDestinyCharacterVendor> startConnection(Context context) {
            return BnetServiceDestiny.GetVendorForCurrentCharacter(this.m_membershipType, this.m_characterId, this.m_vendorHash, this.m_definitions, this, context, createConnectionConfig());
        }

        /**
         * Empty background success hook.
         */
        @Override
        protected void onLoadInBackgroundWithDataSuccess (Context context, BnetServiceResultDestinyCharacterVendor data) { }

        /**
         * Empty background failure hook.
         */
        @Override
        protected void onLoadInBackgroundWithDataFailure (Context context, BnetPlatformErrorCodes errCode, String errStatus) { }

        /** Casts the model to a SuccessHandler, or throws if not possible */
        @Override
        protected void onLoadWithDataSuccess (Context context, M model, BnetServiceResultDestinyCharacterVendor data) {
            // Superclass handling precedes the handler check.
            super.onLoadWithDataSuccess(context, model, data);
            // A model must implement GetVendorForCurrentCharacter.SuccessHandler, or
            // IllegalArgumentException is thrown.
            if (!(model instanceof SuccessHandler))
            {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler) model).handleGetVendorForCurrentCharacterSuccess(data, this);
        }

        /** Casts the model to a FailureHandler, or ignores if not possible */
        @Override
        protected void onLoadWithDataFailure (Context context, M model, BnetPlatformErrorCodes errCode, String errStatus) {
            // Superclass handling for every failure.
            super.onLoadWithDataFailure(context, model, errCode, errStatus);
            // Silent when the model does not implement FailureHandler.
            if (model instanceof FailureHandler) {
                ((FailureHandler) model).handleGetVendorForCurrentCharacterFailure(this);
            }
        }

        /** Handler for successful completion */
        public interface SuccessHandler {
            /**
             * The handler can match the vendor through sender.m_vendorHash.
             */
            void handleGetVendorForCurrentCharacterSuccess(BnetServiceResultDestinyCharacterVendor data, GetVendorForCurrentCharacter sender);
        }

        /** Handler for failed completion */
        public interface FailureHandler {
            /**
             * No error code or status is included.
             */
            void handleGetVendorForCurrentCharacterFailure(GetVendorForCurrentCharacter sender);
        }

    }

    /**
     * Loader for all vendor summaries of one character, returning
     * BnetServiceResultDestinyCharacterVendorSummaries.
     */
    public static class GetVendorSummariesForCurrentCharacter <M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetServiceResultDestinyCharacterVendorSummaries> {
        public final BnetTorrinoMembershipType m_membershipType;
        public final String m_characterId;
        public final Boolean m_definitions;

        /**
         * Stores the three arguments unchanged.
         */
        public GetVendorSummariesForCurrentCharacter(Context context, BnetTorrinoMembershipType membershipType, String characterId, Boolean definitions) {
            super(context);
            this.m_membershipType = membershipType;
            this.m_characterId = characterId;
            this.m_definitions = definitions;
        }

        /**
         * Forwards type, character id and definitions, then loader, Context and connection config.
         */
        @Override
        protected PlatformDataToken<BnetServiceResultDestinyCharacterVendorSummaries> startConnection(Context context) {
            return BnetServiceDestiny.GetVendorSummariesForCurrentCharacter(this.m_membershipType, this.m_characterId, this.m_definitions, this, context, createConnectionConfig());
        }

        /**
         * Empty background success hook.
         */
        @Override
        protected void onLoadInBackgroundWithDataSuccess (Context context, BnetServiceResultDestinyCharacterVendorSummaries data) { }

        /**
         * Empty background failure hook.
         */
        @Override
        protected void onLoadInBackgroundWithDataFailure (Context context, BnetPlatformErrorCodes errCode, String errStatus) { }

        /** Casts the model to a SuccessHandler, or throws if not possible */
        @Override
        protected void onLoadWithDataSuccess (Context context, M model, BnetServiceResultDestinyCharacterVendorSummaries data) {
            // Superclass handling comes first.
            super.onLoadWithDataSuccess(context, model, data);
            // Throws for a model without this class's SuccessHandler.
            if (!(model instanceof SuccessHandler))
            {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler) model).handleGetVendorSummariesForCurrentCharacterSuccess(data, this);
        }

        /** Casts the model to a FailureHandler, or ignores if not possible */
        @Override
        protected void onLoadWithDataFailure (Context context, M model, BnetPlatformErrorCodes errCode, String errStatus) {
            // Superclass handling for every failure.
            super.onLoadWithDataFailure(context, model, errCode, errStatus);
            // Optional failure dispatch.
            if (model instanceof FailureHandler) {
                ((FailureHandler) model).handleGetVendorSummariesForCurrentCharacterFailure(this);
            }
        }

        /** Handler for successful completion */
        public interface SuccessHandler {
            /**
             * sender.m_characterId tells whose vendor summaries these are.
             */
            void handleGetVendorSummariesForCurrentCharacterSuccess(BnetServiceResultDestinyCharacterVendorSummaries data, GetVendorSummariesForCurrentCharacter sender);
        }

        /** Handler for failed completion */
        public interface FailureHandler {
            /**
             * Only the loader is passed.
             */
            void handleGetVendorSummariesForCurrentCharacterFailure(GetVendorSummariesForCurrentCharacter sender);
        }

    }

    /**
     * Loader for record book completion status, needing only membership type, a record book hash
     * and the definitions flag; no membership or character id is sent.
     */
    public static class GetRecordBookCompletionStatus <M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetServiceResultDestinyRecordBookStatus> {
        public final BnetTorrinoMembershipType m_membershipType;
        /**
         * Boxed Long forwarded as given, with no range or null check here.
         */
        public final Long m_recordBookHash;
        public final Boolean m_definitions;

        /**
         * Stores the three arguments without checks.
         */
        public GetRecordBookCompletionStatus(Context context, BnetTorrinoMembershipType membershipType, Long recordBookHash, Boolean definitions) {
            super(context);
            this.m_membershipType = membershipType;
            this.m_recordBookHash = recordBookHash;
            this.m_definitions = definitions;
        }

        /**
         * Forwards type, record book hash and definitions, then loader, Context and connection
         * config.
         */
        @Override
        protected PlatformDataToken<BnetServiceResultDestinyRecordBookStatus> startConnection(Context context) {
            return BnetServiceDestiny.GetRecordBookCompletionStatus(this.m_membershipType, this.m_recordBookHash, this.m_definitions, this, context, createConnectionConfig());
        }

        /**
         * Empty background success hook.
         */
        @Override
        protected void onLoadInBackgroundWithDataSuccess (Context context, BnetServiceResultDestinyRecordBookStatus data) { }

        /**
         * Empty background failure hook.
         */
        @Override
        protected void onLoadInBackgroundWithDataFailure (Context context, BnetPlatformErrorCodes errCode, String errStatus) { }

        /** Casts the model to a SuccessHandler, or throws if not possible */
        @Override
        protected void onLoadWithDataSuccess (Context context, M model, BnetServiceResultDestinyRecordBookStatus data) {
            // Superclass handling before the model check.
            super.onLoadWithDataSuccess(context, model, data);
            // A model lacking this SuccessHandler makes a successful load throw
            // IllegalArgumentException.
            if (!(model instanceof SuccessHandler))
            {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler) model).handleGetRecordBookCompletionStatusSuccess(data, this);
        }

        /** Casts the model to a FailureHandler, or ignores if not possible */
        @Override
        protected void onLoadWithDataFailure (Context context, M model, BnetPlatformErrorCodes errCode, String errStatus) {
            // Superclass handling for every failure.
            super.onLoadWithDataFailure(context, model, errCode, errStatus);
            // Failure callback only when implemented.
            if (model instanceof FailureHandler) {
                ((FailureHandler) model).handleGetRecordBookCompletionStatusFailure(this);
            }
        }

        /** Handler for successful completion */
        public interface SuccessHandler {
            /**
             * sender.m_recordBookHash identifies the record book the status belongs to.
             */
            void handleGetRecordBookCompletionStatusSuccess(BnetServiceResultDestinyRecordBookStatus data, GetRecordBookCompletionStatus sender);
        }

        /** Handler for failed completion */
        public interface FailureHandler {
            /**
             * No error details are passed.
             */
            void handleGetRecordBookCompletionStatusFailure(GetRecordBookCompletionStatus sender);
        }

    }

    /**
     * Loader for an account's triumph sets, keyed by membership type and destiny membership id,
     * returning BnetServiceResultDestinyTriumphSets.
     */
    public static class GetTriumphs <M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetServiceResultDestinyTriumphSets> {
        public final BnetTorrinoMembershipType m_membershipType;
        public final String m_destinyMembershipId;
        public final Boolean m_definitions;

        /**
         * Stores the three arguments unchanged.
         */
        public GetTriumphs(Context context, BnetTorrinoMembershipType membershipType, String destinyMembershipId, Boolean definitions) {
            super(context);
            this.m_membershipType = membershipType;
            this.m_destinyMembershipId = destinyMembershipId;
            this.m_definitions = definitions;
        }

        /**
         * Forwards type, destiny membership id and definitions, then loader, Context and
         * connection config.
         */
        @Override
        protected PlatformDataToken<BnetServiceResultDestinyTriumphSets> startConnection(Context context) {
            return BnetServiceDestiny.GetTriumphs(this.m_membershipType, this.m_destinyMembershipId, this.m_definitions, this, context, createConnectionConfig());
        }

        /**
         * Empty background success hook.
         */
        @Override
        protected void onLoadInBackgroundWithDataSuccess (Context context, BnetServiceResultDestinyTriumphSets data) { }

        /**
         * Empty background failure hook.
         */
        @Override
        protected void onLoadInBackgroundWithDataFailure (Context context, BnetPlatformErrorCodes errCode, String errStatus) { }

        /** Casts the model to a SuccessHandler, or throws if not possible */
        @Override
        protected void onLoadWithDataSuccess (Context context, M model, BnetServiceResultDestinyTriumphSets data) {
            // Superclass handling first.
            super.onLoadWithDataSuccess(context, model, data);
            // Requires GetTriumphs.SuccessHandler on the model; otherwise it throws.
            if (!(model instanceof SuccessHandler))
            {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler) model).handleGetTriumphsSuccess(data, this);
        }

        /** Casts the model to a FailureHandler, or ignores if not possible */
        @Override
        protected void onLoadWithDataFailure (Context context, M model, BnetPlatformErrorCodes errCode, String errStatus) {
            // Superclass handling for every failure.
            super.onLoadWithDataFailure(context, model, errCode, errStatus);
            // No callback for models without FailureHandler.
            if (model instanceof FailureHandler) {
                ((FailureHandler) model).handleGetTriumphsFailure(this);
            }
        }

        /** Handler for successful completion */
        public interface SuccessHandler {
            /**
             * The handler can read m_destinyMembershipId from sender to match the account.
             */
            void handleGetTriumphsSuccess(BnetServiceResultDestinyTriumphSets data, GetTriumphs sender);
        }

        /** Handler for failed completion */
        public interface FailureHandler {
            /**
             * Only the loader is passed.
             */
            void handleGetTriumphsFailure(GetTriumphs sender);
        }

    }

    /**
     * Loader for one item instance's detail, which needs membership, character and item instance
     * ids together; returns BnetServiceResultDestinyInventoryItemDetail.
     */
    public static class GetItemDetail <M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetServiceResultDestinyInventoryItemDetail> {
        public final BnetTorrinoMembershipType m_membershipType;
        public final String m_destinyMembershipId;
        public final String m_characterId;
        /**
         * All three ids are Strings, so passing them in the wrong order still compiles; the
         * constructor's parameter order is the only guard.
         */
        public final String m_itemInstanceId;
        public final Boolean m_definitions;

        /**
         * Stores the five arguments as given, with no checks.
         */
        public GetItemDetail(Context context, BnetTorrinoMembershipType membershipType, String destinyMembershipId, String characterId, String itemInstanceId, Boolean definitions) {
            super(context);
            this.m_membershipType = membershipType;
            this.m_destinyMembershipId = destinyMembershipId;
            this.m_characterId = characterId;
            this.m_itemInstanceId = itemInstanceId;
            this.m_definitions = definitions;
        }

        /**
         * Forwards type, destiny membership id, character id, item instance id and definitions,
         * then loader, Context and connection config.
         */
        @Override
        protected PlatformDataToken<BnetServiceResultDestinyInventoryItemDetail> startConnection(Context context) {
            return BnetServiceDestiny.GetItemDetail(this.m_membershipType, this.m_destinyMembershipId, this.m_characterId, this.m_itemInstanceId, this.m_definitions, this, context, createConnectionConfig());
        }

        /**
         * Empty background success hook.
         */
        @Override
        protected void onLoadInBackgroundWithDataSuccess (Context context, BnetServiceResultDestinyInventoryItemDetail data) { }

        /**
         * Empty background failure hook.
         */
        @Override
        protected void onLoadInBackgroundWithDataFailure (Context context, BnetPlatformErrorCodes errCode, String errStatus) { }

        /** Casts the model to a SuccessHandler, or throws if not possible */
        @Override
        protected void onLoadWithDataSuccess (Context context, M model, BnetServiceResultDestinyInventoryItemDetail data) {
            // Superclass handling precedes the handler check.
            super.onLoadWithDataSuccess(context, model, data);
            // Throws IllegalArgumentException for a model lacking this class's SuccessHandler.
            if (!(model instanceof SuccessHandler))
            {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler) model).handleGetItemDetailSuccess(data, this);
        }

        /** Casts the model to a FailureHandler, or ignores if not possible */
        @Override
        protected void onLoadWithDataFailure (Context context, M model, BnetPlatformErrorCodes errCode, String errStatus) {
            // Superclass handling for every failure.
            super.onLoadWithDataFailure(context, model, errCode, errStatus);
            // Optional failure dispatch.
            if (model instanceof FailureHandler) {
                ((FailureHandler) model).handleGetItemDetailFailure(this);
            }
        }

        /** Handler for successful completion */
        public interface SuccessHandler {
            /**
             * sender.m_itemInstanceId tells the handler which item the detail describes.
             */
            void handleGetItemDetailSuccess(BnetServiceResultDestinyInventoryItemDetail data, GetItemDetail sender);
        }

        /** Handler for failed completion */
        public interface FailureHandler {
            /**
             * No error details are included.
             */
            void handleGetItemDetailFailure(GetItemDetail sender);
        }

    }

    /**
     * Loader for a character's inventory, returning BnetServiceResultDestinyInventory; it takes
     * the same four inputs as GetCharacterSummary.
     */
    public static class GetCharacterInventory <M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetServiceResultDestinyInventory> {
        public final BnetTorrinoMembershipType m_membershipType;
        public final String m_destinyMembershipId;
        public final String m_characterId;
        public final Boolean m_definitions;

        /**
         * Stores the four arguments unchanged.
         */
        public GetCharacterInventory(Context context, BnetTorrinoMembershipType membershipType, String destinyMembershipId, String characterId, Boolean definitions) {
            super(context);
            this.m_membershipType = membershipType;
            this.m_destinyMembershipId = destinyMembershipId;
            this.m_characterId = characterId;
            this.m_definitions = definitions;
        }

        /**
         * Forwards type, destiny membership id, character id and definitions, then loader, Context
         * and connection config.
         */
        @Override
        protected PlatformDataToken<BnetServiceResultDestinyInventory> startConnection(Context context) {
            return BnetServiceDestiny.GetCharacterInventory(this.m_membershipType, this.m_destinyMembershipId, this.m_characterId, this.m_definitions, this, context, createConnectionConfig());
        }

        /**
         * Empty background success hook.
         */
        @Override
        protected void onLoadInBackgroundWithDataSuccess (Context context, BnetServiceResultDestinyInventory data) { }

        /**
         * Empty background failure hook.
         */
        @Override
        protected void onLoadInBackgroundWithDataFailure (Context context, BnetPlatformErrorCodes errCode, String errStatus) { }

        /** Casts the model to a SuccessHandler, or throws if not possible */
        @Override
        protected void onLoadWithDataSuccess (Context context, M model, BnetServiceResultDestinyInventory data) {
            // Superclass handling first.
            super.onLoadWithDataSuccess(context, model, data);
            // A model missing GetCharacterInventory.SuccessHandler causes IllegalArgumentException
            // here.
            if (!(model instanceof SuccessHandler))
            {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler) model).handleGetCharacterInventorySuccess(data, this);
        }

        /** Casts the model to a FailureHandler, or ignores if not possible */
        @Override
        protected void onLoadWithDataFailure (Context context, M model, BnetPlatformErrorCodes errCode, String errStatus) {
            // Superclass handling for every failure.
            super.onLoadWithDataFailure(context, model, errCode, errStatus);
            // Skipped when the model lacks FailureHandler.
            if (model instanceof FailureHandler) {
                ((FailureHandler) model).handleGetCharacterInventoryFailure(this);
            }
        }

        /** Handler for successful completion */
        public interface SuccessHandler {
            /**
             * sender.m_characterId identifies whose inventory arrived.
             */
            void handleGetCharacterInventorySuccess(BnetServiceResultDestinyInventory data, GetCharacterInventory sender);
        }

        /** Handler for failed completion */
        public interface FailureHandler {
            /**
             * Only the loader is passed.
             */
            void handleGetCharacterInventoryFailure(GetCharacterInventory sender);
        }

    }

    /**
     * Loader for a character summary, with inputs identical to GetCharacterInventory but a
     * BnetServiceResultDestinyCharacterSummary result.
     */
    public static class GetCharacterSummary <M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetServiceResultDestinyCharacterSummary> {
        public final BnetTorrinoMembershipType m_membershipType;
        public final String m_destinyMembershipId;
        public final String m_characterId;
        public final Boolean m_definitions;

        /**
         * Stores the four arguments without checks.
         */
        public GetCharacterSummary(Context context, BnetTorrinoMembershipType membershipType, String destinyMembershipId, String characterId, Boolean definitions) {
            super(context);
            this.m_membershipType = membershipType;
            this.m_destinyMembershipId = destinyMembershipId;
            this.m_characterId = characterId;
            this.m_definitions = definitions;
        }

        /**
         * Forwards type, destiny membership id, character id and definitions, then loader, Context
         * and connection config.
         */
        @Override
        protected PlatformDataToken<BnetServiceResultDestinyCharacterSummary> startConnection(Context context) {
            return BnetServiceDestiny.GetCharacterSummary(this.m_membershipType, this.m_destinyMembershipId, this.m_characterId, this.m_definitions, this, context, createConnectionConfig());
        }

        /**
         * Empty background success hook.
         */
        @Override
        protected void onLoadInBackgroundWithDataSuccess (Context context, BnetServiceResultDestinyCharacterSummary data) { }

        /**
         * Empty background failure hook.
         */
        @Override
        protected void onLoadInBackgroundWithDataFailure (Context context, BnetPlatformErrorCodes errCode, String errStatus) { }

        /** Casts the model to a SuccessHandler, or throws if not possible */
        @Override
        protected void onLoadWithDataSuccess (Context context, M model, BnetServiceResultDestinyCharacterSummary data) {
            // Superclass handling before the check.
            super.onLoadWithDataSuccess(context, model, data);
            // Throws for a model that lacks GetCharacterSummary.SuccessHandler, even if it
            // implements the inventory loader's handler.
            if (!(model instanceof SuccessHandler))
            {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler) model).handleGetCharacterSummarySuccess(data, this);
        }

        /** Casts the model to a FailureHandler, or ignores if not possible */
        @Override
        protected void onLoadWithDataFailure (Context context, M model, BnetPlatformErrorCodes errCode, String errStatus) {
            // Superclass handling for every failure.
            super.onLoadWithDataFailure(context, model, errCode, errStatus);
            // Failure callback only when implemented.
            if (model instanceof FailureHandler) {
                ((FailureHandler) model).handleGetCharacterSummaryFailure(this);
            }
        }

        /** Handler for successful completion */
        public interface SuccessHandler {
            /**
             * The handler can read m_characterId from sender.
             */
            void handleGetCharacterSummarySuccess(BnetServiceResultDestinyCharacterSummary data, GetCharacterSummary sender);
        }

        /** Handler for failed completion */
        public interface FailureHandler {
            /**
             * No error code or status reaches this handler.
             */
            void handleGetCharacterSummaryFailure(GetCharacterSummary sender);
        }

    }

    /**
     * Loader for account data keyed by membership type and destiny membership id, returning
     * BnetServiceResultDestinyAccount.
     */
    public static class GetAccount <M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetServiceResultDestinyAccount> {
        public final BnetTorrinoMembershipType m_membershipType;
        public final String m_destinyMembershipId;
        public final Boolean m_definitions;

        /**
         * Stores the three arguments unchanged.
         */
        public GetAccount(Context context, BnetTorrinoMembershipType membershipType, String destinyMembershipId, Boolean definitions) {
            super(context);
            this.m_membershipType = membershipType;
            this.m_destinyMembershipId = destinyMembershipId;
            this.m_definitions = definitions;
        }

        /**
         * Forwards type, destiny membership id and definitions, then loader, Context and
         * connection config.
         */
        @Override
        protected PlatformDataToken<BnetServiceResultDestinyAccount> startConnection(Context context) {
            return BnetServiceDestiny.GetAccount(this.m_membershipType, this.m_destinyMembershipId, this.m_definitions, this, context, createConnectionConfig());
        }

        /**
         * Empty background success hook.
         */
        @Override
        protected void onLoadInBackgroundWithDataSuccess (Context context, BnetServiceResultDestinyAccount data) { }

        /**
         * Empty background failure hook.
         */
        @Override
        protected void onLoadInBackgroundWithDataFailure (Context context, BnetPlatformErrorCodes errCode, String errStatus) { }

        /** Casts the model to a SuccessHandler, or throws if not possible */
        @Override
        protected void onLoadWithDataSuccess (Context context, M model, BnetServiceResultDestinyAccount data) {
            // Superclass handling comes first.
            super.onLoadWithDataSuccess(context, model, data);
            // Requires GetAccount.SuccessHandler on the model, or IllegalArgumentException is
            // thrown.
            if (!(model instanceof SuccessHandler))
            {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler) model).handleGetAccountSuccess(data, this);
        }

        /** Casts the model to a FailureHandler, or ignores if not possible */
        @Override
        protected void onLoadWithDataFailure (Context context, M model, BnetPlatformErrorCodes errCode, String errStatus) {
            // Superclass handling for every failure.
            super.onLoadWithDataFailure(context, model, errCode, errStatus);
            // No callback for models without FailureHandler.
            if (model instanceof FailureHandler) {
                ((FailureHandler) model).handleGetAccountFailure(this);
            }
        }

        /** Handler for successful completion */
        public interface SuccessHandler {
            /**
             * sender.m_destinyMembershipId tells which account the data describes.
             */
            void handleGetAccountSuccess(BnetServiceResultDestinyAccount data, GetAccount sender);
        }

        /** Handler for failed completion */
        public interface FailureHandler {
            /**
             * Only the loader is passed back.
             */
            void handleGetAccountFailure(GetAccount sender);
        }

    }

    /**
     * Advisor loader that, unlike GetAdvisorsForCurrentCharacter, also takes a destiny membership
     * id and returns BnetServiceResultDestinyAdvisorDataV2.
     */
    public static class GetAdvisorsForCharacterV2<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetServiceResultDestinyAdvisorDataV2> {
        public final BnetTorrinoMembershipType m_membershipType;
        public final String m_destinyMembershipId;
        public final String m_characterId;
        public final Boolean m_definitions;

        /**
         * Stores the four arguments as given.
         */
        public GetAdvisorsForCharacterV2(Context context, BnetTorrinoMembershipType membershipType, String destinyMembershipId, String characterId, Boolean definitions) {
            super(context);
            this.m_membershipType = membershipType;
            this.m_destinyMembershipId = destinyMembershipId;
            this.m_characterId = characterId;
            this.m_definitions = definitions;
        }

        /**
         * Forwards type, destiny membership id, character id and definitions, then loader, Context
         * and connection config.
         */
        @Override
        protected PlatformDataToken<BnetServiceResultDestinyAdvisorDataV2> startConnection(Context context) {
            return BnetServiceDestiny.GetAdvisorsForCharacterV2(this.m_membershipType, this.m_destinyMembershipId, this.m_characterId, this.m_definitions, this, context, createConnectionConfig());
        }

        /**
         * Empty background success hook.
         */
        @Override
        protected void onLoadInBackgroundWithDataSuccess (Context context, BnetServiceResultDestinyAdvisorDataV2 data) { }

        /**
         * Empty background failure hook.
         */
        @Override
        protected void onLoadInBackgroundWithDataFailure (Context context, BnetPlatformErrorCodes errCode, String errStatus) { }

        /** Casts the model to a SuccessHandler, or throws if not possible */
        @Override
        protected void onLoadWithDataSuccess (Context context, M model, BnetServiceResultDestinyAdvisorDataV2 data) {
            // Superclass handling precedes the check.
            super.onLoadWithDataSuccess(context, model, data);
            // A model must implement this class's SuccessHandler; the interface of
            // GetAdvisorsForCurrentCharacter does not satisfy it.
            if (!(model instanceof SuccessHandler))
            {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler) model).handleGetAdvisorsForCharacterV2Success(data, this);
        }

        /** Casts the model to a FailureHandler, or ignores if not possible */
        @Override
        protected void onLoadWithDataFailure (Context context, M model, BnetPlatformErrorCodes errCode, String errStatus) {
            // Superclass handling for every failure.
            super.onLoadWithDataFailure(context, model, errCode, errStatus);
            // Optional failure dispatch.
            if (model instanceof FailureHandler) {
                ((FailureHandler) model).handleGetAdvisorsForCharacterV2Failure(this);
            }
        }

        /** Handler for successful completion */
        public interface SuccessHandler {
            /**
             * sender exposes both ids, so the handler can match the result to the character.
             */
            void handleGetAdvisorsForCharacterV2Success(BnetServiceResultDestinyAdvisorDataV2 data, GetAdvisorsForCharacterV2 sender);
        }

        /** Handler for failed completion */
        public interface FailureHandler {
            /**
             * No error details are passed.
             */
            void handleGetAdvisorsForCharacterV2Failure(GetAdvisorsForCharacterV2 sender);
        }

    }

    /**
     * Account-level advisor loader keyed by membership type and destiny membership id, returning
     * BnetServiceResultDestinyAccountAdvisorData.
     */
    public static class GetAdvisorsForAccount<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetServiceResultDestinyAccountAdvisorData> {
        public final BnetTorrinoMembershipType m_membershipType;
        public final String m_destinyMembershipId;
        public final Boolean m_definitions;

        /**
         * Stores the three arguments unchanged.
         */
        public GetAdvisorsForAccount(Context context, BnetTorrinoMembershipType membershipType, String destinyMembershipId, Boolean definitions) {
            super(context);
            this.m_membershipType = membershipType;
            this.m_destinyMembershipId = destinyMembershipId;
            this.m_definitions = definitions;
        }

        /**
         * Forwards type, destiny membership id and definitions, then loader, Context and
         * connection config.
         */
        @Override
        protected PlatformDataToken<BnetServiceResultDestinyAccountAdvisorData> startConnection(Context context) {
            return BnetServiceDestiny.GetAdvisorsForAccount(this.m_membershipType, this.m_destinyMembershipId, this.m_definitions, this, context, createConnectionConfig());
        }

        /**
         * Empty background success hook.
         */
        @Override
        protected void onLoadInBackgroundWithDataSuccess (Context context, BnetServiceResultDestinyAccountAdvisorData data) { }

        /**
         * Empty background failure hook.
         */
        @Override
        protected void onLoadInBackgroundWithDataFailure (Context context, BnetPlatformErrorCodes errCode, String errStatus) { }

        /** Casts the model to a SuccessHandler, or throws if not possible */
        @Override
        protected void onLoadWithDataSuccess (Context context, M model, BnetServiceResultDestinyAccountAdvisorData data) {
            // Superclass handling first.
            super.onLoadWithDataSuccess(context, model, data);
            // Throws IllegalArgumentException when the model lacks
            // GetAdvisorsForAccount.SuccessHandler.
            if (!(model instanceof SuccessHandler))
            {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler) model).handleGetAdvisorsForAccountSuccess(data, this);
        }

        /** Casts the model to a FailureHandler, or ignores if not possible */
        @Override
        protected void onLoadWithDataFailure (Context context, M model, BnetPlatformErrorCodes errCode, String errStatus) {
            // Superclass handling for every failure.
            super.onLoadWithDataFailure(context, model, errCode, errStatus);
            // Silent for models without FailureHandler.
            if (model instanceof FailureHandler) {
                ((FailureHandler) model).handleGetAdvisorsForAccountFailure(this);
            }
        }

        /** Handler for successful completion */
        public interface SuccessHandler {
            /**
             * The handler can read m_destinyMembershipId from sender.
             */
            void handleGetAdvisorsForAccountSuccess(BnetServiceResultDestinyAccountAdvisorData data, GetAdvisorsForAccount sender);
        }

        /** Handler for failed completion */
        public interface FailureHandler {
            /**
             * Only the loader is passed.
             */
            void handleGetAdvisorsForAccountFailure(GetAdvisorsForAccount sender);
        }

    }

    /**
     * The only loader here with no player identity: it sends just the definitions flag and returns
     * BnetServiceResultDestinyPublicAdvisorDataV2.
     */
    public static class GetPublicAdvisorsV2<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetServiceResultDestinyPublicAdvisorDataV2> {
        /**
         * The sole request value; a null is stored and forwarded unchanged.
         */
        public final Boolean m_definitions;

        /**
         * Stores the single flag.
         */
        public GetPublicAdvisorsV2(Context context, Boolean definitions) {
            super(context);
            this.m_definitions = definitions;
        }

        /**
         * Forwards the flag, then the loader, the Context and createConnectionConfig().
         */
        @Override
        protected PlatformDataToken<BnetServiceResultDestinyPublicAdvisorDataV2> startConnection(Context context) {
            return BnetServiceDestiny.GetPublicAdvisorsV2(this.m_definitions, this, context, createConnectionConfig());
        }

        /**
         * Empty background success hook.
         */
        @Override
        protected void onLoadInBackgroundWithDataSuccess (Context context, BnetServiceResultDestinyPublicAdvisorDataV2 data) { }

        /**
         * Empty background failure hook.
         */
        @Override
        protected void onLoadInBackgroundWithDataFailure (Context context, BnetPlatformErrorCodes errCode, String errStatus) { }

        /** Casts the model to a SuccessHandler, or throws if not possible */
        @Override
        protected void onLoadWithDataSuccess (Context context, M model, BnetServiceResultDestinyPublicAdvisorDataV2 data) {
            // Superclass handling before the handler check.
            super.onLoadWithDataSuccess(context, model, data);
            // Example: a model implementing only the V2 character advisor handler throws here,
            // since this SuccessHandler is a separate type.
            if (!(model instanceof SuccessHandler))
            {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler) model).handleGetPublicAdvisorsV2Success(data, this);
        }

        /** Casts the model to a FailureHandler, or ignores if not possible */
        @Override
        protected void onLoadWithDataFailure (Context context, M model, BnetPlatformErrorCodes errCode, String errStatus) {
            // Superclass handling for every failure.
            super.onLoadWithDataFailure(context, model, errCode, errStatus);
            // Failure callback only for models implementing FailureHandler.
            if (model instanceof FailureHandler) {
                ((FailureHandler) model).handleGetPublicAdvisorsV2Failure(this);
            }
        }

        /** Handler for successful completion */
        public interface SuccessHandler {
            /**
             * Receives the public advisor data; sender carries only m_definitions.
             */
            void handleGetPublicAdvisorsV2Success(BnetServiceResultDestinyPublicAdvisorDataV2 data, GetPublicAdvisorsV2 sender);
        }

        /** Handler for failed completion */
        public interface FailureHandler {
            /**
             * No error code or status is included in this callback.
             */
            void handleGetPublicAdvisorsV2Failure(GetPublicAdvisorsV2 sender);
        }

    }

}
