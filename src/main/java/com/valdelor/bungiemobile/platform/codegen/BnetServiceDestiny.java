/*
 * Static wrappers over the platform's Destiny REST routes: each method turns its arguments into
 * one request URI and hands it to GlobalConnectionManager, together with a response deserializer,
 * the caller's listener and the connection config, then returns the token it gets back. Every
 * method follows the same steps in the same order: pick a base URL from TorrinoNetSettings using
 * the Context, append fixed and argument-derived path segments, add the lc locale parameter, add a
 * trailing slash, then add each optional query parameter only when its argument is non-null. GET
 * routes go through platformGetRequest, while the seven action routes send their body object's
 * toString() through platformPostRequest. The class keeps no fields, so calls share no state here
 * and may be made in any order.
 */
package com.valdelor.bungiemobile.platform.codegen;

import android.content.Context;
import android.net.Uri;

import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.ConnectionConfig;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.GlobalConnectionManager;
import com.valdelor.bungiemobile.platform.PlatformDataToken;
import com.valdelor.bungiemobile.platform.PlatformUtilities;
import com.valdelor.bungiemobile.platform.SpecialDecoders;
import com.valdelor.bungiemobile.platform.codegen.contracts.actions.BnetDestinyBuyItemRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.actions.BnetDestinyItemActionRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.actions.BnetDestinyItemFlagRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.actions.BnetDestinyItemSetActionRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.config.BnetDestinyManifest;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetContentItemPublicContract;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDefinitionType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRewardSourceCategory;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentNodeStepDamageTypes;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentNodeStepGuardianAttributes;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentNodeStepImpactEffects;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentNodeStepLightAbilities;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentNodeStepWeaponPerformances;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetPeriodType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyAccount;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyAccountAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyAccountSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyActivityHistoryResults;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyAdvisorDataV2;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyAdvisorPublicData;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyAdvisorSpecialEvents;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyAggregateActivityResults;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyAllItemsSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyBondAdvisors;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyCharacter;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyCharacterActivities;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyCharacterProgressions;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyCharacterVendor;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyCharacterVendorSummaries;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyCharacterVendors;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyExcellenceBadges;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyExplorerItems;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyExplorerNodeSteps;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyHistoricalWeaponStatsData;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyInventoryBuckets;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyInventoryItemDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyInventorySummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyItemReferenceDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyPostGameCarnageReportData;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyPublicAdvisorDataV2;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyRecordBookStatus;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinySingleDefinitionResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyTriumphSets;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyVaultSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyVendorItemDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyVendorItemResult;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyVendorResult;
import com.valdelor.bungiemobile.platform.codegen.contracts.explorer.BnetDestinyExplorerOrderBy;
import com.valdelor.bungiemobile.platform.codegen.contracts.explorer.BnetDestinyExplorerOrderDirection;
import com.valdelor.bungiemobile.platform.codegen.contracts.grimoire.BnetGrimoirePlayerDataResult;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsAccountResult;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsResults;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyLeaderboardResults;
import com.valdelor.bungiemobile.platform.codegen.contracts.requests.BnetDestinyItemTransferRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetUserInfoCard;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyBuyItemResult;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyEquipItemResults;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyVendorReceipt;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetTierType;

import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Holds only static request builders and no instance state. Because it is final it cannot be
 * subclassed, so a new route is added as another static method that copies the build-then-dispatch
 * pattern used below.
 */
public final class BnetServiceDestiny {

    /**
     * Requests Destiny/Advisors/V2 with no account or character in the path, so the only inputs
     * are the locale and the optional definitions flag. Compare GetPublicAdvisors, which uses the
     * same route without the V2 segment and decodes with a different deserializer.
     */
    public static PlatformDataToken<BnetServiceResultDestinyPublicAdvisorDataV2> GetPublicAdvisorsV2(
        Boolean definitions,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        // The base comes from getPlatformURLSecureIfSignedIn(context). buildUpon copies the parsed
        // base into a builder, so the segments below are added after whatever path the base
        // already carries.
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        // appendPath percent-encodes each segment, so fixed names and caller-supplied ids alike
        // each become exactly one path segment.
        uri.appendPath("Destiny");
        uri.appendPath("Advisors");
        uri.appendPath("V2");
        // lc is appended before any optional parameter, so it is always first in the query string.
        // The builder keeps path and query apart, which is why the path step on the next line can
        // still follow it.
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        // Appending an empty encoded path adds a trailing slash to the path, giving
        // …/Destiny/Advisors/V2/?lc=<locale> rather than a path that ends at V2.
        uri.appendEncodedPath("");

        // A null flag leaves the parameter out entirely. Boolean.toString sends the literal true
        // or false, e.g. …/V2/?lc=<locale>&definitions=true.
        if (definitions != null) { uri.appendQueryParameter("definitions", definitions.toString()); }

        String requestURI = uri.build().toString();

        // Each route names the DESERIALIZER of its own result type and passes it to the manager
        // alongside the URI, so it has to match the generic type of the returned token.
        ClassDeserializer<BnetServiceResultDestinyPublicAdvisorDataV2> des = BnetServiceResultDestinyPublicAdvisorDataV2.DESERIALIZER;

        // This method does no networking itself. The request goes through GlobalConnectionManager,
        // listener and config are passed through untouched, and the token the manager returns is
        // handed back as is.
        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * Builds Destiny/{membershipType}/Account/{destinyMembershipId}/Advisors/. membershipType is
     * required because its toString() is called without a null check. For example, an id of 4611
     * yields …/Account/4611/Advisors/?lc=<locale>.
     */
    public static PlatformDataToken<BnetServiceResultDestinyAccountAdvisorData> GetAdvisorsForAccount(
        BnetTorrinoMembershipType membershipType,
        String destinyMembershipId,
        Boolean definitions,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        // Every Destiny/{type}/Account route in this class starts from
        // getPlatformURLSecureIfSignedIn, with the single exception of GetCharacter's Complete
        // route.
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uri.appendPath("Destiny");
        // The membership type is written using its toString(), so the segment is whatever text
        // that type prints. A null type throws NullPointerException before any request is made.
        uri.appendPath(membershipType.toString());
        uri.appendPath("Account");
        uri.appendPath(destinyMembershipId);
        uri.appendPath("Advisors");
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (definitions != null) { uri.appendQueryParameter("definitions", definitions.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetServiceResultDestinyAccountAdvisorData> des = BnetServiceResultDestinyAccountAdvisorData.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * Uses the same account-and-character path as GetAdvisorsForCharacter plus a final V2 segment,
     * and decodes into the V2 result type. The two methods differ only in that segment and in the
     * deserializer, so keep them paired if the path prefix changes.
     */
    public static PlatformDataToken<BnetServiceResultDestinyAdvisorDataV2> GetAdvisorsForCharacterV2(
        BnetTorrinoMembershipType membershipType,
        String destinyMembershipId,
        String characterId,
        Boolean definitions,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath(membershipType.toString());
        uri.appendPath("Account");
        uri.appendPath(destinyMembershipId);
        uri.appendPath("Character");
        uri.appendPath(characterId);
        uri.appendPath("Advisors");
        uri.appendPath("V2");
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (definitions != null) { uri.appendQueryParameter("definitions", definitions.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetServiceResultDestinyAdvisorDataV2> des = BnetServiceResultDestinyAdvisorDataV2.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * Takes no route arguments, so the URI is always …/Destiny/Manifest/?lc=<locale>. It and
     * GetDestinySingleDefinition are the only methods here that start from getPlatformURLInsecure.
     */
    public static PlatformDataToken<BnetDestinyManifest> GetDestinyManifest(
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLInsecure(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath("Manifest");
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetDestinyManifest> des = BnetDestinyManifest.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * The path is Destiny/Manifest/{type}/{definitionId}/, where the definition type's toString()
     * supplies the segment after Manifest and the id follows it. Two independent optional flags
     * are added in a fixed order, definitions before version. With both true the query reads
     * ?lc=<locale>&definitions=true&version=true; with both null only lc remains.
     */
    public static PlatformDataToken<BnetServiceResultDestinySingleDefinitionResponse> GetDestinySingleDefinition(
        BnetDestinyDefinitionType type,
        String definitionId,
        Boolean definitions,
        Boolean version,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLInsecure(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath("Manifest");
        uri.appendPath(type.toString());
        uri.appendPath(definitionId);
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (definitions != null) { uri.appendQueryParameter("definitions", definitions.toString()); }
        // version is declared Boolean, so this parameter can only ever carry true or false, never
        // a numeric value.
        if (version != null) { uri.appendQueryParameter("version", version.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetServiceResultDestinySingleDefinitionResponse> des = BnetServiceResultDestinySingleDefinitionResponse.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * The display name goes into the path, not the query, after the route name and membership
     * type: Destiny/SearchDestinyPlayer/{type}/{displayName}/. appendPath percent-encodes it, so a
     * name like "Guard ian" becomes Guard%20ian. A slash inside the name is encoded as %2F rather
     * than splitting the path into extra segments.
     */
    public static PlatformDataToken<List<BnetUserInfoCard>> SearchDestinyPlayer(
        BnetTorrinoMembershipType membershipType,
        String displayName,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath("SearchDestinyPlayer");
        uri.appendPath(membershipType.toString());
        uri.appendPath(displayName);
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        String requestURI = uri.build().toString();

        // The response is a list, so the element deserializer is handed to SpecialDecoders
        // together with List.class to obtain a list-level decoder. That is why this line uses a
        // wildcard type instead of a DESERIALIZER constant.
        ClassDeserializer<?> des = SpecialDecoders.findDeserializer(List.class, BnetUserInfoCard.DESERIALIZER);

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * The path is
     * …/Account/{destinyMembershipId}/Character/{characterId}/ItemReference/{itemHash}/. itemHash
     * is a String, unlike the Long vendorHash used elsewhere, so no number formatting is applied;
     * the caller's text, e.g. "123", becomes the segment unchanged apart from encoding.
     */
    public static PlatformDataToken<BnetServiceResultDestinyItemReferenceDetail> GetItemReferenceDetail(
        BnetTorrinoMembershipType membershipType,
        String destinyMembershipId,
        String characterId,
        String itemHash,
        Boolean definitions,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath(membershipType.toString());
        uri.appendPath("Account");
        uri.appendPath(destinyMembershipId);
        uri.appendPath("Character");
        uri.appendPath(characterId);
        uri.appendPath("ItemReference");
        uri.appendPath(itemHash);
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (definitions != null) { uri.appendQueryParameter("definitions", definitions.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetServiceResultDestinyItemReferenceDetail> des = BnetServiceResultDestinyItemReferenceDetail.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * Account-wide route. Only the membership type and Destiny membership id appear in the path,
     * which ends in Items/ with no character segment. definitions is the only optional parameter.
     */
    public static PlatformDataToken<BnetServiceResultDestinyAllItemsSummary> GetAllItemsSummary(
        BnetTorrinoMembershipType membershipType,
        String destinyMembershipId,
        Boolean definitions,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath(membershipType.toString());
        uri.appendPath("Account");
        uri.appendPath(destinyMembershipId);
        uri.appendPath("Items");
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (definitions != null) { uri.appendQueryParameter("definitions", definitions.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetServiceResultDestinyAllItemsSummary> des = BnetServiceResultDestinyAllItemsSummary.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * Shortest account path, Destiny/{type}/Account/{id}/. GetAccountSummary, GetAllItemsSummary,
     * GetTriumphs and GetAdvisorsForAccount each extend this same prefix with one more fixed
     * segment, and the character routes extend it with Character/{characterId}.
     */
    public static PlatformDataToken<BnetServiceResultDestinyAccount> GetAccount(
        BnetTorrinoMembershipType membershipType,
        String destinyMembershipId,
        Boolean definitions,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath(membershipType.toString());
        uri.appendPath("Account");
        uri.appendPath(destinyMembershipId);
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (definitions != null) { uri.appendQueryParameter("definitions", definitions.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetServiceResultDestinyAccount> des = BnetServiceResultDestinyAccount.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * Same prefix as GetAccount plus a Summary segment, decoded into the account summary type
     * rather than the full account type. For example, id 42 gives
     * …/Account/42/Summary/?lc=<locale>.
     */
    public static PlatformDataToken<BnetServiceResultDestinyAccountSummary> GetAccountSummary(
        BnetTorrinoMembershipType membershipType,
        String destinyMembershipId,
        Boolean definitions,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath(membershipType.toString());
        uri.appendPath("Account");
        uri.appendPath(destinyMembershipId);
        uri.appendPath("Summary");
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (definitions != null) { uri.appendQueryParameter("definitions", definitions.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetServiceResultDestinyAccountSummary> des = BnetServiceResultDestinyAccountSummary.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * Uses the MyAccount form of the path, Destiny/{type}/MyAccount/Vault/, which names no
     * membership id at all. accountId is declared Boolean, so when it is set the query carries
     * accountId=true or accountId=false.
     */
    public static PlatformDataToken<BnetServiceResultDestinyInventoryBuckets> GetVault(
        BnetTorrinoMembershipType membershipType,
        Boolean definitions,
        Boolean accountId,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        // Every MyAccount route in this class builds on getPlatformURLSecure rather than the
        // SecureIfSignedIn getter.
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath(membershipType.toString());
        uri.appendPath("MyAccount");
        uri.appendPath("Vault");
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (definitions != null) { uri.appendQueryParameter("definitions", definitions.toString()); }
        // accountId is added after definitions, so with both set the query is
        // ?lc=<locale>&definitions=false&accountId=true.
        if (accountId != null) { uri.appendQueryParameter("accountId", accountId.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetServiceResultDestinyInventoryBuckets> des = BnetServiceResultDestinyInventoryBuckets.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * Vault path with a trailing Summary segment, plus the same two optional flags in the same
     * order as GetVault. Only the last path segment and the result type differ between the two
     * methods.
     */
    public static PlatformDataToken<BnetServiceResultDestinyVaultSummary> GetVaultSummary(
        BnetTorrinoMembershipType membershipType,
        Boolean definitions,
        Boolean accountId,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath(membershipType.toString());
        uri.appendPath("MyAccount");
        uri.appendPath("Vault");
        uri.appendPath("Summary");
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (definitions != null) { uri.appendQueryParameter("definitions", definitions.toString()); }
        if (accountId != null) { uri.appendQueryParameter("accountId", accountId.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetServiceResultDestinyVaultSummary> des = BnetServiceResultDestinyVaultSummary.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * Ends at the character id:
     * Destiny/{type}/Account/{destinyMembershipId}/Character/{characterId}/. This path is the
     * prefix for the Complete, Inventory, Activities, Progression, Advisors and ItemReference
     * routes, each of which appends further segments.
     */
    public static PlatformDataToken<BnetServiceResultDestinyCharacterSummary> GetCharacterSummary(
        BnetTorrinoMembershipType membershipType,
        String destinyMembershipId,
        String characterId,
        Boolean definitions,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath(membershipType.toString());
        uri.appendPath("Account");
        uri.appendPath(destinyMembershipId);
        uri.appendPath("Character");
        uri.appendPath(characterId);
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (definitions != null) { uri.appendQueryParameter("definitions", definitions.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetServiceResultDestinyCharacterSummary> des = BnetServiceResultDestinyCharacterSummary.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * Adds Complete after the character id. Among the Account/{id}/Character/{id} routes it is the
     * only one built on getPlatformURLSecure rather than getPlatformURLSecureIfSignedIn, so
     * copying a sibling route's code here would change the base it uses.
     */
    public static PlatformDataToken<BnetServiceResultDestinyCharacter> GetCharacter(
        BnetTorrinoMembershipType membershipType,
        String destinyMembershipId,
        String characterId,
        Boolean definitions,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath(membershipType.toString());
        uri.appendPath("Account");
        uri.appendPath(destinyMembershipId);
        uri.appendPath("Character");
        uri.appendPath(characterId);
        uri.appendPath("Complete");
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (definitions != null) { uri.appendQueryParameter("definitions", definitions.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetServiceResultDestinyCharacter> des = BnetServiceResultDestinyCharacter.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * Character path plus Inventory. GetCharacterInventorySummary and GetItemDetail both add a
     * segment after Inventory, so this is the bare form. For example, ids 42 and 7 give
     * …/Account/42/Character/7/Inventory/?lc=<locale>.
     */
    public static PlatformDataToken<BnetServiceResultDestinyInventory> GetCharacterInventory(
        BnetTorrinoMembershipType membershipType,
        String destinyMembershipId,
        String characterId,
        Boolean definitions,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath(membershipType.toString());
        uri.appendPath("Account");
        uri.appendPath(destinyMembershipId);
        uri.appendPath("Character");
        uri.appendPath(characterId);
        uri.appendPath("Inventory");
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (definitions != null) { uri.appendQueryParameter("definitions", definitions.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetServiceResultDestinyInventory> des = BnetServiceResultDestinyInventory.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * Inventory path followed by the fixed word Summary. GetItemDetail puts a caller-supplied
     * instance id in that same position, so the two routes are told apart only by that final
     * segment's text.
     */
    public static PlatformDataToken<BnetServiceResultDestinyInventorySummary> GetCharacterInventorySummary(
        BnetTorrinoMembershipType membershipType,
        String destinyMembershipId,
        String characterId,
        Boolean definitions,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath(membershipType.toString());
        uri.appendPath("Account");
        uri.appendPath(destinyMembershipId);
        uri.appendPath("Character");
        uri.appendPath(characterId);
        uri.appendPath("Inventory");
        uri.appendPath("Summary");
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (definitions != null) { uri.appendQueryParameter("definitions", definitions.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetServiceResultDestinyInventorySummary> des = BnetServiceResultDestinyInventorySummary.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * The item instance id is the segment right after Inventory:
     * …/Character/{characterId}/Inventory/{itemInstanceId}/. It is a String written as given and
     * percent-encoded by appendPath.
     */
    public static PlatformDataToken<BnetServiceResultDestinyInventoryItemDetail> GetItemDetail(
        BnetTorrinoMembershipType membershipType,
        String destinyMembershipId,
        String characterId,
        String itemInstanceId,
        Boolean definitions,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath(membershipType.toString());
        uri.appendPath("Account");
        uri.appendPath(destinyMembershipId);
        uri.appendPath("Character");
        uri.appendPath(characterId);
        uri.appendPath("Inventory");
        uri.appendPath(itemInstanceId);
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (definitions != null) { uri.appendQueryParameter("definitions", definitions.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetServiceResultDestinyInventoryItemDetail> des = BnetServiceResultDestinyInventoryItemDetail.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * Character path plus Activities, with definitions as the only optional flag. Like the other
     * Account character routes, it needs both the Destiny membership id and the character id in
     * the path.
     */
    public static PlatformDataToken<BnetServiceResultDestinyCharacterActivities> GetCharacterActivities(
        BnetTorrinoMembershipType membershipType,
        String destinyMembershipId,
        String characterId,
        Boolean definitions,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath(membershipType.toString());
        uri.appendPath("Account");
        uri.appendPath(destinyMembershipId);
        uri.appendPath("Character");
        uri.appendPath(characterId);
        uri.appendPath("Activities");
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (definitions != null) { uri.appendQueryParameter("definitions", definitions.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetServiceResultDestinyCharacterActivities> des = BnetServiceResultDestinyCharacterActivities.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * Character path plus a singular Progression segment. The response is decoded with the plural
     * Progressions result deserializer.
     */
    public static PlatformDataToken<BnetServiceResultDestinyCharacterProgressions> GetCharacterProgression(
        BnetTorrinoMembershipType membershipType,
        String destinyMembershipId,
        String characterId,
        Boolean definitions,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath(membershipType.toString());
        uri.appendPath("Account");
        uri.appendPath(destinyMembershipId);
        uri.appendPath("Character");
        uri.appendPath(characterId);
        uri.appendPath("Progression");
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (definitions != null) { uri.appendQueryParameter("definitions", definitions.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetServiceResultDestinyCharacterProgressions> des = BnetServiceResultDestinyCharacterProgressions.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * Account-level route ending in Triumphs/. No character id is sent, and definitions is the
     * only extra parameter.
     */
    public static PlatformDataToken<BnetServiceResultDestinyTriumphSets> GetTriumphs(
        BnetTorrinoMembershipType membershipType,
        String destinyMembershipId,
        Boolean definitions,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath(membershipType.toString());
        uri.appendPath("Account");
        uri.appendPath(destinyMembershipId);
        uri.appendPath("Triumphs");
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (definitions != null) { uri.appendQueryParameter("definitions", definitions.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetServiceResultDestinyTriumphSets> des = BnetServiceResultDestinyTriumphSets.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * MyAccount route keyed by a record book hash:
     * Destiny/{type}/MyAccount/RecordBooks/{hash}/Completion/. recordBookHash is a Long printed in
     * decimal, so 123 gives RecordBooks/123/Completion/. There is no null check, so a null hash
     * throws NullPointerException before any request is made.
     */
    public static PlatformDataToken<BnetServiceResultDestinyRecordBookStatus> GetRecordBookCompletionStatus(
        BnetTorrinoMembershipType membershipType,
        Long recordBookHash,
        Boolean definitions,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath(membershipType.toString());
        uri.appendPath("MyAccount");
        uri.appendPath("RecordBooks");
        uri.appendPath(recordBookHash.toString());
        uri.appendPath("Completion");
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (definitions != null) { uri.appendQueryParameter("definitions", definitions.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetServiceResultDestinyRecordBookStatus> des = BnetServiceResultDestinyRecordBookStatus.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * Unlike the Account/{id}/Character/{id} routes, the MyAccount form carries only the character
     * id: Destiny/{type}/MyAccount/Character/{characterId}/Vendors/. No Destiny membership id is
     * sent.
     */
    public static PlatformDataToken<BnetServiceResultDestinyCharacterVendors> GetAllVendorsForCurrentCharacter(
        BnetTorrinoMembershipType membershipType,
        String characterId,
        Boolean definitions,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath(membershipType.toString());
        uri.appendPath("MyAccount");
        uri.appendPath("Character");
        uri.appendPath(characterId);
        uri.appendPath("Vendors");
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (definitions != null) { uri.appendQueryParameter("definitions", definitions.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetServiceResultDestinyCharacterVendors> des = BnetServiceResultDestinyCharacterVendors.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * Same path as GetAllVendorsForCurrentCharacter plus a trailing Summaries segment, decoded
     * into the vendor summaries type.
     */
    public static PlatformDataToken<BnetServiceResultDestinyCharacterVendorSummaries> GetVendorSummariesForCurrentCharacter(
        BnetTorrinoMembershipType membershipType,
        String characterId,
        Boolean definitions,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath(membershipType.toString());
        uri.appendPath("MyAccount");
        uri.appendPath("Character");
        uri.appendPath(characterId);
        uri.appendPath("Vendors");
        uri.appendPath("Summaries");
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (definitions != null) { uri.appendQueryParameter("definitions", definitions.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetServiceResultDestinyCharacterVendorSummaries> des = BnetServiceResultDestinyCharacterVendorSummaries.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * A singular Vendor segment followed by the vendor hash:
     * …/MyAccount/Character/{characterId}/Vendor/{vendorHash}/. It decodes into the same
     * character-vendor type that GetPublicVendor and GetPublicXurVendor use, so a change to that
     * type affects all three.
     */
    public static PlatformDataToken<BnetServiceResultDestinyCharacterVendor> GetVendorForCurrentCharacter(
        BnetTorrinoMembershipType membershipType,
        String characterId,
        Long vendorHash,
        Boolean definitions,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath(membershipType.toString());
        uri.appendPath("MyAccount");
        uri.appendPath("Character");
        uri.appendPath(characterId);
        uri.appendPath("Vendor");
        uri.appendPath(vendorHash.toString());
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (definitions != null) { uri.appendQueryParameter("definitions", definitions.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetServiceResultDestinyCharacterVendor> des = BnetServiceResultDestinyCharacterVendor.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * Extends the single-vendor path with Item/{vendorItemIndex}, where the index is an Integer
     * written in decimal. For example, vendor 99 and index 3 give …/Vendor/99/Item/3/. Both boxed
     * numbers are dereferenced without a check, so a null for either throws NullPointerException.
     */
    public static PlatformDataToken<BnetServiceResultDestinyVendorItemDetail> GetVendorItemDetailForCurrentCharacter(
        BnetTorrinoMembershipType membershipType,
        String characterId,
        Long vendorHash,
        Integer vendorItemIndex,
        Boolean definitions,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath(membershipType.toString());
        uri.appendPath("MyAccount");
        uri.appendPath("Character");
        uri.appendPath(characterId);
        uri.appendPath("Vendor");
        uri.appendPath(vendorHash.toString());
        uri.appendPath("Item");
        uri.appendPath(vendorItemIndex.toString());
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (definitions != null) { uri.appendQueryParameter("definitions", definitions.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetServiceResultDestinyVendorItemDetail> des = BnetServiceResultDestinyVendorItemDetail.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * Shortest advisors route, Destiny/Advisors/, with no membership segment. GetPublicAdvisorsV2
     * and GetPublicXurVendor each extend it by one segment.
     */
    public static PlatformDataToken<BnetServiceResultDestinyAdvisorPublicData> GetPublicAdvisors(
        Boolean definitions,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath("Advisors");
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (definitions != null) { uri.appendQueryParameter("definitions", definitions.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetServiceResultDestinyAdvisorPublicData> des = BnetServiceResultDestinyAdvisorPublicData.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }


    /**
     * Fixed path Destiny/Advisors/Xur/ with no caller ids. Although it sits under Advisors, the
     * response is decoded with the character-vendor deserializer, the same one GetPublicVendor
     * uses.
     */
    public static PlatformDataToken<BnetServiceResultDestinyCharacterVendor> GetPublicXurVendor(
        Boolean definitions,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath("Advisors");
        uri.appendPath("Xur");
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (definitions != null) { uri.appendQueryParameter("definitions", definitions.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetServiceResultDestinyCharacterVendor> des = BnetServiceResultDestinyCharacterVendor.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }


    /**
     * Public vendor path Destiny/Vendors/{vendorHash}/ with no membership type or character.
     * vendorHash.toString() supplies the segment, so 99 gives …/Vendors/99/.
     */
    public static PlatformDataToken<BnetServiceResultDestinyCharacterVendor> GetPublicVendor(
        Long vendorHash,
        Boolean definitions,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath("Vendors");
        uri.appendPath(vendorHash.toString());
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (definitions != null) { uri.appendQueryParameter("definitions", definitions.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetServiceResultDestinyCharacterVendor> des = BnetServiceResultDestinyCharacterVendor.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * MyAccount counterpart of GetAdvisorsForCharacter. It has the same final Advisors segment and
     * the same result deserializer, but no Destiny membership id in the path and a base from
     * getPlatformURLSecure instead of getPlatformURLSecureIfSignedIn.
     */
    public static PlatformDataToken<BnetServiceResultDestinyAdvisorData> GetAdvisorsForCurrentCharacter(
        BnetTorrinoMembershipType membershipType,
        String characterId,
        Boolean definitions,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath(membershipType.toString());
        uri.appendPath("MyAccount");
        uri.appendPath("Character");
        uri.appendPath(characterId);
        uri.appendPath("Advisors");
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (definitions != null) { uri.appendQueryParameter("definitions", definitions.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetServiceResultDestinyAdvisorData> des = BnetServiceResultDestinyAdvisorData.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }


    /**
     * Explicit-account form of the character advisors route. See GetAdvisorsForCurrentCharacter
     * for the MyAccount form and GetAdvisorsForCharacterV2 for the variant with a trailing V2
     * segment and its own result type.
     */
    public static PlatformDataToken<BnetServiceResultDestinyAdvisorData> GetAdvisorsForCharacter(
        BnetTorrinoMembershipType membershipType,
        String destinyMembershipId,
        String characterId,
        Boolean definitions,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath(membershipType.toString());
        uri.appendPath("Account");
        uri.appendPath(destinyMembershipId);
        uri.appendPath("Character");
        uri.appendPath(characterId);
        uri.appendPath("Advisors");
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (definitions != null) { uri.appendQueryParameter("definitions", definitions.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetServiceResultDestinyAdvisorData> des = BnetServiceResultDestinyAdvisorData.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * The path is just Destiny/Events/ with no membership data, and definitions is the only
     * optional input.
     */
    public static PlatformDataToken<BnetServiceResultDestinyAdvisorSpecialEvents> GetSpecialEventAdvisors(
        Boolean definitions,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath("Events");
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (definitions != null) { uri.appendQueryParameter("definitions", definitions.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetServiceResultDestinyAdvisorSpecialEvents> des = BnetServiceResultDestinyAdvisorSpecialEvents.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * Takes no route arguments and no optional flags, so every call builds the same URI for a
     * given base and locale. The response is a list of content items, decoded through a
     * SpecialDecoders list wrapper around the element DESERIALIZER.
     */
    public static PlatformDataToken<List<BnetContentItemPublicContract>> GetDestinyLiveTileContentItems(
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath("LiveTiles");
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        String requestURI = uri.build().toString();

        ClassDeserializer<?> des = SpecialDecoders.findDeserializer(List.class, BnetContentItemPublicContract.DESERIALIZER);

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * Account-scoped through MyAccount with no character:
     * Destiny/{type}/MyAccount/Advisors/Bonds/. definitions is the only optional flag.
     */
    public static PlatformDataToken<BnetServiceResultDestinyBondAdvisors> GetBondAdvisors(
        BnetTorrinoMembershipType membershipType,
        Boolean definitions,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath(membershipType.toString());
        uri.appendPath("MyAccount");
        uri.appendPath("Advisors");
        uri.appendPath("Bonds");
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (definitions != null) { uri.appendQueryParameter("definitions", definitions.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetServiceResultDestinyBondAdvisors> des = BnetServiceResultDestinyBondAdvisors.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }


    /**
     * GetPublicVendor's path plus a trailing Metadata segment. That extra segment also switches
     * the result to the vendor-result type shared with GetVendorForCurrentCharacterWithMetadata.
     */
    public static PlatformDataToken<BnetServiceResultDestinyVendorResult> GetPublicVendorWithMetadata(
        Long vendorHash,
        Boolean definitions,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath("Vendors");
        uri.appendPath(vendorHash.toString());
        uri.appendPath("Metadata");
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (definitions != null) { uri.appendQueryParameter("definitions", definitions.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetServiceResultDestinyVendorResult> des = BnetServiceResultDestinyVendorResult.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }


    /**
     * Per-character vendor path ending in Metadata. The segment order is type, MyAccount,
     * Character, characterId, Vendor, vendorHash, Metadata, and the hash is printed with
     * Long.toString.
     */
    public static PlatformDataToken<BnetServiceResultDestinyVendorResult> GetVendorForCurrentCharacterWithMetadata(
        BnetTorrinoMembershipType membershipType,
        String characterId,
        Long vendorHash,
        Boolean definitions,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath(membershipType.toString());
        uri.appendPath("MyAccount");
        uri.appendPath("Character");
        uri.appendPath(characterId);
        uri.appendPath("Vendor");
        uri.appendPath(vendorHash.toString());
        uri.appendPath("Metadata");
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (definitions != null) { uri.appendQueryParameter("definitions", definitions.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetServiceResultDestinyVendorResult> des = BnetServiceResultDestinyVendorResult.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * Deepest vendor path: the item-detail route's Item/{vendorItemIndex} followed by Metadata.
     * For example, vendor 99 and index 3 give …/Vendor/99/Item/3/Metadata/, decoded as the
     * vendor-item result type.
     */
    public static PlatformDataToken<BnetServiceResultDestinyVendorItemResult> GetVendorItemDetailForCurrentCharacterWithMetadata(
        BnetTorrinoMembershipType membershipType,
        String characterId,
        Long vendorHash,
        Integer vendorItemIndex,
        Boolean definitions,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath(membershipType.toString());
        uri.appendPath("MyAccount");
        uri.appendPath("Character");
        uri.appendPath(characterId);
        uri.appendPath("Vendor");
        uri.appendPath(vendorHash.toString());
        uri.appendPath("Item");
        uri.appendPath(vendorItemIndex.toString());
        uri.appendPath("Metadata");
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (definitions != null) { uri.appendQueryParameter("definitions", definitions.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetServiceResultDestinyVendorItemResult> des = BnetServiceResultDestinyVendorItemResult.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * First of the action routes. There are no ids in the path, only
     * Destiny/TransferItem/?lc=<locale>, and the details travel in the body. The body is the
     * request object's toString(), so that method defines what is sent; a null postBody throws
     * NullPointerException here. The reply is decoded as a bare Integer.
     */
    public static PlatformDataToken<Integer> TransferItem(
        BnetDestinyItemTransferRequest postBody,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath("TransferItem");
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        String requestURI = uri.build().toString();

        // The reply is a single Integer, so the decoder is looked up by class in SpecialDecoders
        // rather than taken from a DESERIALIZER constant.
        ClassDeserializer<?> des = SpecialDecoders.findDeserializer(Integer.class);

        // platformPostRequest takes the body string between the URI and the decoder. The lc
        // parameter still travels in the URI query, not in the body.
        return GlobalConnectionManager.platformPostRequest(requestURI, postBody.toString(), des, listener, config);
    }

    /**
     * Sends an item action request body to Destiny/EquipItem/. It has the same shape as
     * TransferItem, differing only in the route word and the body type, and its reply is also a
     * bare Integer.
     */
    public static PlatformDataToken<Integer> EquipItem(
        BnetDestinyItemActionRequest postBody,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath("EquipItem");
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        String requestURI = uri.build().toString();

        ClassDeserializer<?> des = SpecialDecoders.findDeserializer(Integer.class);

        return GlobalConnectionManager.platformPostRequest(requestURI, postBody.toString(), des, listener, config);
    }


    /**
     * Plural form that takes an item-set action request. Unlike EquipItem, the reply is decoded
     * into BnetDestinyEquipItemResults through its own DESERIALIZER rather than as an Integer.
     */
    public static PlatformDataToken<BnetDestinyEquipItemResults> EquipItems(
        BnetDestinyItemSetActionRequest postBody,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath("EquipItems");
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetDestinyEquipItemResults> des = BnetDestinyEquipItemResults.DESERIALIZER;

        return GlobalConnectionManager.platformPostRequest(requestURI, postBody.toString(), des, listener, config);
    }

    /**
     * The route word is SetLockState, not the method name. It takes the same item flag request
     * body type as SetQuestTrackedState, so only the route distinguishes the two calls.
     */
    public static PlatformDataToken<Integer> SetItemLockState(
        BnetDestinyItemFlagRequest postBody,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath("SetLockState");
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        String requestURI = uri.build().toString();

        ClassDeserializer<?> des = SpecialDecoders.findDeserializer(Integer.class);

        return GlobalConnectionManager.platformPostRequest(requestURI, postBody.toString(), des, listener, config);
    }


    /**
     * Posts a buy request to Destiny/BuyItem/ and decodes a BnetDestinyBuyItemResult. Unlike
     * RefundItem, no membership type appears in the path.
     */
    public static PlatformDataToken<BnetDestinyBuyItemResult> BuyItem(
        BnetDestinyBuyItemRequest postBody,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath("BuyItem");
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetDestinyBuyItemResult> des = BnetDestinyBuyItemResult.DESERIALIZER;

        return GlobalConnectionManager.platformPostRequest(requestURI, postBody.toString(), des, listener, config);
    }

    /**
     * The only action route with a path argument: membershipType sits between Destiny and
     * RefundItem, giving Destiny/{type}/RefundItem/. The body is a vendor receipt's toString().
     * Both postBody and membershipType are dereferenced without checks, so null for either throws
     * NullPointerException.
     */
    public static PlatformDataToken<Integer> RefundItem(
        BnetDestinyVendorReceipt postBody,
        BnetTorrinoMembershipType membershipType,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath(membershipType.toString());
        uri.appendPath("RefundItem");
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        String requestURI = uri.build().toString();

        ClassDeserializer<?> des = SpecialDecoders.findDeserializer(Integer.class);

        return GlobalConnectionManager.platformPostRequest(requestURI, postBody.toString(), des, listener, config);
    }

    /**
     * Posts the item flag body to Destiny/SetQuestTrackedState/ and decodes an Integer. See
     * SetItemLockState for the same body type on a different route.
     */
    public static PlatformDataToken<Integer> SetQuestTrackedState(
        BnetDestinyItemFlagRequest postBody,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath("SetQuestTrackedState");
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        String requestURI = uri.build().toString();

        ClassDeserializer<?> des = SpecialDecoders.findDeserializer(Integer.class);

        return GlobalConnectionManager.platformPostRequest(requestURI, postBody.toString(), des, listener, config);
    }


    /**
     * Fetches Destiny/Stats/Definition/ with no inputs besides the locale. The reply is a map from
     * String keys to stats definitions, so SpecialDecoders is given Map.class, then the key class
     * String.class, then the value DESERIALIZER, in that order.
     */
    public static PlatformDataToken<Map<String, BnetDestinyHistoricalStatsDefinition>> GetHistoricalStatsDefinition(
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath("Stats");
        uri.appendPath("Definition");
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        String requestURI = uri.build().toString();

        ClassDeserializer<?> des = SpecialDecoders.findDeserializer(Map.class, String.class, BnetDestinyHistoricalStatsDefinition.DESERIALIZER);

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * Stats routes put the route name before the membership data:
     * Destiny/Stats/{type}/{destinyMembershipId}/{characterId}/. Seven optional filters follow in
     * a fixed order, and each null argument is skipped. For example, with only periodType and
     * modes set, the query is ?lc=<locale>&periodType=…&modes=….
     */
    public static PlatformDataToken<BnetDestinyHistoricalStatsResults> GetHistoricalStats(
        BnetTorrinoMembershipType membershipType,
        String destinyMembershipId,
        String characterId,
        BnetPeriodType periodType,
        List modes,
        List groups,
        DateTime monthstart,
        DateTime monthend,
        DateTime daystart,
        DateTime dayend,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath("Stats");
        uri.appendPath(membershipType.toString());
        uri.appendPath(destinyMembershipId);
        uri.appendPath(characterId);
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (periodType != null) { uri.appendQueryParameter("periodType", periodType.toString()); }
        // modes and groups are untyped Lists, each flattened into one parameter value by
        // PlatformUtilities.listToString. The builder then percent-encodes that value like any
        // other.
        if (modes != null) { uri.appendQueryParameter("modes", PlatformUtilities.listToString(modes)); }
        if (groups != null) { uri.appendQueryParameter("groups", PlatformUtilities.listToString(groups)); }
        // The four DateTime bounds use Joda's toString, which prints ISO 8601 text including the
        // time and the DateTime's own offset. The caller's zone therefore carries into the query
        // value.
        if (monthstart != null) { uri.appendQueryParameter("monthstart", monthstart.toString()); }
        if (monthend != null) { uri.appendQueryParameter("monthend", monthend.toString()); }
        if (daystart != null) { uri.appendQueryParameter("daystart", daystart.toString()); }
        if (dayend != null) { uri.appendQueryParameter("dayend", dayend.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetDestinyHistoricalStatsResults> des = BnetDestinyHistoricalStatsResults.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * Account form of the stats route, Destiny/Stats/Account/{type}/{destinyMembershipId}/. groups
     * is the only filter and is flattened by listToString, as in GetHistoricalStats.
     */
    public static PlatformDataToken<BnetDestinyHistoricalStatsAccountResult> GetHistoricalStatsForAccount(
        BnetTorrinoMembershipType membershipType,
        String destinyMembershipId,
        List groups,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath("Stats");
        uri.appendPath("Account");
        uri.appendPath(membershipType.toString());
        uri.appendPath(destinyMembershipId);
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (groups != null) { uri.appendQueryParameter("groups", PlatformUtilities.listToString(groups)); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetDestinyHistoricalStatsAccountResult> des = BnetDestinyHistoricalStatsAccountResult.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * The path is Destiny/Stats/ActivityHistory/{type}/{destinyMembershipId}/{characterId}/.
     * Paging uses the count and page Integers written in decimal; for example, mode set with count
     * 25 and page 2 gives ?lc=<locale>&mode=…&count=25&page=2. Any null among the four optional
     * inputs is left out.
     */
    public static PlatformDataToken<BnetServiceResultDestinyActivityHistoryResults> GetActivityHistory(
        BnetTorrinoMembershipType membershipType,
        String destinyMembershipId,
        String characterId,
        BnetDestinyActivityModeType mode,
        Integer count,
        Integer page,
        Boolean definitions,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath("Stats");
        uri.appendPath("ActivityHistory");
        uri.appendPath(membershipType.toString());
        uri.appendPath(destinyMembershipId);
        uri.appendPath(characterId);
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (mode != null) { uri.appendQueryParameter("mode", mode.toString()); }
        if (count != null) { uri.appendQueryParameter("count", count.toString()); }
        if (page != null) { uri.appendQueryParameter("page", page.toString()); }
        if (definitions != null) { uri.appendQueryParameter("definitions", definitions.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetServiceResultDestinyActivityHistoryResults> des = BnetServiceResultDestinyActivityHistoryResults.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * Stats route UniqueWeapons, with the same type, membership id, character id ordering as
     * ActivityHistory. definitions is the only optional flag.
     */
    public static PlatformDataToken<BnetServiceResultDestinyHistoricalWeaponStatsData> GetUniqueWeaponHistory(
        BnetTorrinoMembershipType membershipType,
        String destinyMembershipId,
        String characterId,
        Boolean definitions,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath("Stats");
        uri.appendPath("UniqueWeapons");
        uri.appendPath(membershipType.toString());
        uri.appendPath(destinyMembershipId);
        uri.appendPath(characterId);
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (definitions != null) { uri.appendQueryParameter("definitions", definitions.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetServiceResultDestinyHistoricalWeaponStatsData> des = BnetServiceResultDestinyHistoricalWeaponStatsData.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * Account leaderboards at Destiny/Stats/Leaderboards/{type}/{destinyMembershipId}/. modes and
     * statid are Strings appended unchanged apart from percent-encoding, unlike GetHistoricalStats
     * where modes is a List. maxtop is an Integer, so 10 gives maxtop=10.
     */
    public static PlatformDataToken<BnetDestinyLeaderboardResults> GetLeaderboards(
        BnetTorrinoMembershipType membershipType,
        String destinyMembershipId,
        String modes,
        String statid,
        Integer maxtop,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        // Among the Stats routes, only the three leaderboard routes other than LeaderboardsForPsn
        // start from getPlatformURLSecure; the rest use the SecureIfSignedIn getter.
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath("Stats");
        uri.appendPath("Leaderboards");
        uri.appendPath(membershipType.toString());
        uri.appendPath(destinyMembershipId);
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (modes != null) { uri.appendQueryParameter("modes", modes); }
        if (statid != null) { uri.appendQueryParameter("statid", statid); }
        if (maxtop != null) { uri.appendQueryParameter("maxtop", maxtop.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetDestinyLeaderboardResults> des = BnetDestinyLeaderboardResults.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * Keyed by a group id alone, Destiny/Stats/ClanLeaderboards/{groupId}/, with no membership
     * type. It shares the three optional filters, their order and the leaderboard result type with
     * GetLeaderboards.
     */
    public static PlatformDataToken<BnetDestinyLeaderboardResults> GetClanLeaderboards(
        String groupId,
        String modes,
        String statid,
        Integer maxtop,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath("Stats");
        uri.appendPath("ClanLeaderboards");
        uri.appendPath(groupId);
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (modes != null) { uri.appendQueryParameter("modes", modes); }
        if (statid != null) { uri.appendQueryParameter("statid", statid); }
        if (maxtop != null) { uri.appendQueryParameter("maxtop", maxtop.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetDestinyLeaderboardResults> des = BnetDestinyLeaderboardResults.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * Has no path arguments: both inputs, modes and code, go into the query. When both are null
     * the URI is just Destiny/Stats/LeaderboardsForPsn/?lc=<locale>.
     */
    public static PlatformDataToken<BnetDestinyLeaderboardResults> GetLeaderboardsForPsn(
        String modes,
        String code,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath("Stats");
        uri.appendPath("LeaderboardsForPsn");
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (modes != null) { uri.appendQueryParameter("modes", modes); }
        if (code != null) { uri.appendQueryParameter("code", code); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetDestinyLeaderboardResults> des = BnetDestinyLeaderboardResults.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * Same path as GetLeaderboards plus a trailing character id segment. The three optional
     * filters and their order are identical, so only that last segment separates account
     * leaderboards from character leaderboards.
     */
    public static PlatformDataToken<BnetDestinyLeaderboardResults> GetLeaderboardsForCharacter(
        BnetTorrinoMembershipType membershipType,
        String destinyMembershipId,
        String characterId,
        String modes,
        String statid,
        Integer maxtop,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath("Stats");
        uri.appendPath("Leaderboards");
        uri.appendPath(membershipType.toString());
        uri.appendPath(destinyMembershipId);
        uri.appendPath(characterId);
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (modes != null) { uri.appendQueryParameter("modes", modes); }
        if (statid != null) { uri.appendQueryParameter("statid", statid); }
        if (maxtop != null) { uri.appendQueryParameter("maxtop", maxtop.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetDestinyLeaderboardResults> des = BnetDestinyLeaderboardResults.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * Report for one activity id at Destiny/Stats/PostGameCarnageReport/{activityId}/. It needs no
     * membership data, and definitions is optional.
     */
    public static PlatformDataToken<BnetServiceResultDestinyPostGameCarnageReportData> GetPostGameCarnageReport(
        String activityId,
        Boolean definitions,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath("Stats");
        uri.appendPath("PostGameCarnageReport");
        uri.appendPath(activityId);
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (definitions != null) { uri.appendQueryParameter("definitions", definitions.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetServiceResultDestinyPostGameCarnageReportData> des = BnetServiceResultDestinyPostGameCarnageReportData.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * Same activity-id path shape as the carnage report but under ActivityBlob. The reply is
     * decoded as a plain String, using the String decoder from SpecialDecoders rather than a
     * result type.
     */
    public static PlatformDataToken<String> GetActivityBlob(
        String activityId,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath("Stats");
        uri.appendPath("ActivityBlob");
        uri.appendPath(activityId);
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        String requestURI = uri.build().toString();

        ClassDeserializer<?> des = SpecialDecoders.findDeserializer(String.class);

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * Stats route AggregateActivityStats followed by the type, the Destiny membership id and the
     * character id, in the order the other per-character Stats routes use.
     */
    public static PlatformDataToken<BnetServiceResultDestinyAggregateActivityResults> GetDestinyAggregateActivityStats(
        BnetTorrinoMembershipType membershipType,
        String destinyMembershipId,
        String characterId,
        Boolean definitions,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath("Stats");
        uri.appendPath("AggregateActivityStats");
        uri.appendPath(membershipType.toString());
        uri.appendPath(destinyMembershipId);
        uri.appendPath(characterId);
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (definitions != null) { uri.appendQueryParameter("definitions", definitions.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetServiceResultDestinyAggregateActivityResults> des = BnetServiceResultDestinyAggregateActivityResults.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * Breaks the usual Stats ordering: membershipType comes before Stats here, giving
     * Destiny/{type}/Stats/GetMembershipIdByDisplayName/{displayName}/. The name is
     * percent-encoded as a path segment, as in SearchDestinyPlayer. The reply is decoded as a
     * String, and ignorecase adds ignorecase=true or ignorecase=false when set.
     */
    public static PlatformDataToken<String> GetMembershipIdByDisplayName(
        BnetTorrinoMembershipType membershipType,
        String displayName,
        Boolean ignorecase,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath(membershipType.toString());
        uri.appendPath("Stats");
        uri.appendPath("GetMembershipIdByDisplayName");
        uri.appendPath(displayName);
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (ignorecase != null) { uri.appendQueryParameter("ignorecase", ignorecase.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<?> des = SpecialDecoders.findDeserializer(String.class);

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * Stats route GetExcellenceBadges with the type, then the Destiny membership id, and no
     * character segment. definitions is optional.
     */
    public static PlatformDataToken<BnetServiceResultDestinyExcellenceBadges> GetExcellenceBadges(
        BnetTorrinoMembershipType membershipType,
        String destinyMembershipId,
        Boolean definitions,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath("Stats");
        uri.appendPath("GetExcellenceBadges");
        uri.appendPath(membershipType.toString());
        uri.appendPath(destinyMembershipId);
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (definitions != null) { uri.appendQueryParameter("definitions", definitions.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetServiceResultDestinyExcellenceBadges> des = BnetServiceResultDestinyExcellenceBadges.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }


    /**
     * Grimoire route without a membership id, Destiny/Vanguard/Grimoire/{type}/, built on
     * getPlatformURLSecure. Three optional parameters follow in the order definitions, flavour,
     * single. single is an Integer, so 5 gives single=5, and flavour sends true or false.
     */
    public static PlatformDataToken<BnetGrimoirePlayerDataResult> GetMyGrimoire(
        BnetTorrinoMembershipType membershipType,
        Boolean definitions,
        Boolean flavour,
        Integer single,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath("Vanguard");
        uri.appendPath("Grimoire");
        uri.appendPath(membershipType.toString());
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (definitions != null) { uri.appendQueryParameter("definitions", definitions.toString()); }
        if (flavour != null) { uri.appendQueryParameter("flavour", flavour.toString()); }
        if (single != null) { uri.appendQueryParameter("single", single.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetGrimoirePlayerDataResult> des = BnetGrimoirePlayerDataResult.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }


    /**
     * Same as GetMyGrimoire, but with membershipId appended after the type and a base from
     * getPlatformURLSecureIfSignedIn. The optional parameters, their order and the result type are
     * identical.
     */
    public static PlatformDataToken<BnetGrimoirePlayerDataResult> GetGrimoireByMembership(
        BnetTorrinoMembershipType membershipType,
        String membershipId,
        Boolean definitions,
        Boolean flavour,
        Integer single,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath("Vanguard");
        uri.appendPath("Grimoire");
        uri.appendPath(membershipType.toString());
        uri.appendPath(membershipId);
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (definitions != null) { uri.appendQueryParameter("definitions", definitions.toString()); }
        if (flavour != null) { uri.appendQueryParameter("flavour", flavour.toString()); }
        if (single != null) { uri.appendQueryParameter("single", single.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetGrimoirePlayerDataResult> des = BnetGrimoirePlayerDataResult.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * Fixed path Destiny/Vanguard/Grimoire/Definition/ with no inputs. It shares the Grimoire
     * prefix with GetMyGrimoire, whose next segment is the membership type's text instead of
     * Definition.
     */
    public static PlatformDataToken<BnetDestinyGrimoireDefinition> GetGrimoireDefinition(
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath("Vanguard");
        uri.appendPath("Grimoire");
        uri.appendPath("Definition");
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetDestinyGrimoireDefinition> des = BnetDestinyGrimoireDefinition.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * Search endpoint with no path arguments: all eighteen filters go into the query, each only
     * when non-null, in the order written below. For example, page 0, count 20 and name "hand
     * cannon" give ?lc=<locale>&page=0&count=20&name=hand%20cannon. Filters of the Bnet types are
     * sent as their toString() text and Long hashes in decimal.
     */
    public static PlatformDataToken<BnetServiceResultDestinyExplorerItems> GetDestinyExplorerItems(
        Integer page,
        Integer count,
        String name,
        BnetDestinyExplorerOrderBy order,
        Long orderstathash,
        BnetDestinyExplorerOrderDirection direction,
        BnetTierType rarity,
        Long step,
        List categories,
        BnetDestinyTalentNodeStepWeaponPerformances weaponPerformance,
        BnetDestinyTalentNodeStepImpactEffects impactEffects,
        BnetDestinyTalentNodeStepGuardianAttributes guardianAttributes,
        BnetDestinyTalentNodeStepLightAbilities lightAbilities,
        BnetDestinyTalentNodeStepDamageTypes damageTypes,
        Boolean matchrandomsteps,
        Boolean definitions,
        BnetDestinyRewardSourceCategory sourcecat,
        Long sourcehash,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath("Explorer");
        uri.appendPath("Items");
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (page != null) { uri.appendQueryParameter("page", page.toString()); }
        if (count != null) { uri.appendQueryParameter("count", count.toString()); }
        if (name != null) { uri.appendQueryParameter("name", name); }
        if (order != null) { uri.appendQueryParameter("order", order.toString()); }
        if (orderstathash != null) { uri.appendQueryParameter("orderstathash", orderstathash.toString()); }
        if (direction != null) { uri.appendQueryParameter("direction", direction.toString()); }
        if (rarity != null) { uri.appendQueryParameter("rarity", rarity.toString()); }
        if (step != null) { uri.appendQueryParameter("step", step.toString()); }
        // categories is an untyped List flattened into one value by
        // PlatformUtilities.listToString, like modes and groups in the stats routes.
        if (categories != null) { uri.appendQueryParameter("categories", PlatformUtilities.listToString(categories)); }
        if (weaponPerformance != null) { uri.appendQueryParameter("weaponPerformance", weaponPerformance.toString()); }
        if (impactEffects != null) { uri.appendQueryParameter("impactEffects", impactEffects.toString()); }
        if (guardianAttributes != null) { uri.appendQueryParameter("guardianAttributes", guardianAttributes.toString()); }
        if (lightAbilities != null) { uri.appendQueryParameter("lightAbilities", lightAbilities.toString()); }
        if (damageTypes != null) { uri.appendQueryParameter("damageTypes", damageTypes.toString()); }
        // matchrandomsteps and definitions are the only Boolean filters on this route, and each
        // adds true or false when set.
        if (matchrandomsteps != null) { uri.appendQueryParameter("matchrandomsteps", matchrandomsteps.toString()); }
        if (definitions != null) { uri.appendQueryParameter("definitions", definitions.toString()); }
        if (sourcecat != null) { uri.appendQueryParameter("sourcecat", sourcecat.toString()); }
        if (sourcehash != null) { uri.appendQueryParameter("sourcehash", sourcehash.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetServiceResultDestinyExplorerItems> des = BnetServiceResultDestinyExplorerItems.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }

    /**
     * Talent node step search at Destiny/Explorer/TalentNodeSteps/. It takes a subset of the item
     * explorer's filters (paging, name, direction and the five node-step types) plus definitions,
     * appended in the order below when non-null. There is no order, rarity, category or source
     * filter on this route.
     */
    public static PlatformDataToken<BnetServiceResultDestinyExplorerNodeSteps> GetDestinyExplorerTalentNodeSteps(
        Integer page,
        Integer count,
        String name,
        BnetDestinyExplorerOrderDirection direction,
        BnetDestinyTalentNodeStepWeaponPerformances weaponPerformance,
        BnetDestinyTalentNodeStepImpactEffects impactEffects,
        BnetDestinyTalentNodeStepGuardianAttributes guardianAttributes,
        BnetDestinyTalentNodeStepLightAbilities lightAbilities,
        BnetDestinyTalentNodeStepDamageTypes damageTypes,
        Boolean definitions,
        ConnectionDataListener listener,
        Context context,
        ConnectionConfig config
    ) {
        Uri.Builder uri = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uri.appendPath("Destiny");
        uri.appendPath("Explorer");
        uri.appendPath("TalentNodeSteps");
        uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uri.appendEncodedPath("");

        if (page != null) { uri.appendQueryParameter("page", page.toString()); }
        if (count != null) { uri.appendQueryParameter("count", count.toString()); }
        if (name != null) { uri.appendQueryParameter("name", name); }
        if (direction != null) { uri.appendQueryParameter("direction", direction.toString()); }
        if (weaponPerformance != null) { uri.appendQueryParameter("weaponPerformance", weaponPerformance.toString()); }
        if (impactEffects != null) { uri.appendQueryParameter("impactEffects", impactEffects.toString()); }
        if (guardianAttributes != null) { uri.appendQueryParameter("guardianAttributes", guardianAttributes.toString()); }
        if (lightAbilities != null) { uri.appendQueryParameter("lightAbilities", lightAbilities.toString()); }
        if (damageTypes != null) { uri.appendQueryParameter("damageTypes", damageTypes.toString()); }
        if (definitions != null) { uri.appendQueryParameter("definitions", definitions.toString()); }

        String requestURI = uri.build().toString();

        ClassDeserializer<BnetServiceResultDestinyExplorerNodeSteps> des = BnetServiceResultDestinyExplorerNodeSteps.DESERIALIZER;

        return GlobalConnectionManager.platformGetRequest(requestURI, des, listener, config);
    }
}
