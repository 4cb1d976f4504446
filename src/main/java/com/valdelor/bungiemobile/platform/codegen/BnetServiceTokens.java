/*
 * Builds request URLs for the platform's token endpoints and hands each one to
 * GlobalConnectionManager as a GET or POST, together with the deserializer that decodes the reply.
 * Every method takes the secure base URL for the given Context and appends "Tokens", an action
 * segment and any caller-supplied path segments. It then adds the "lc" locale query parameter and
 * an empty encoded path, and returns the ConnectionDataToken from the connection manager. Results
 * reach the caller only through the supplied ConnectionDataListener, and no state is kept between
 * calls.
 */
package com.valdelor.bungiemobile.platform.codegen;

import android.content.Context;
import android.net.Uri;

import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.ConnectionDataToken;
import com.valdelor.bungiemobile.platform.GlobalConnectionManager;
import com.valdelor.bungiemobile.platform.SpecialDecoders;

import java.util.List;

public final class BnetServiceTokens {
    /**
     * Calls requestBody.toString(), so a null body throws NullPointerException before any request
     * is made. The reply is decoded as a single object with BnetOfferHistoryResponse.DESERIALIZER.
     */
    public static ConnectionDataToken ClaimAndApplyOnToken(String requestBody, String tokenKey, ConnectionDataListener listener, Context context) {
        String siteUrl = TorrinoNetSettings.getPlatformURLSecure(context);
        Uri.Builder uriBuilder = Uri.parse(siteUrl).buildUpon();
        uriBuilder.appendPath("Tokens");
        uriBuilder.appendPath("ClaimAndApplyToken");
        // appendPath percent-encodes the key, so a key such as "a/b" stays one segment as "a%2Fb"
        // and cannot add extra path levels.
        uriBuilder.appendPath(tokenKey);
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        // Appending an empty encoded segment adds a trailing "/" to the path. The builder keeps
        // path and query apart, so the slash still comes before "?", giving
        // ".../Tokens/ClaimAndApplyToken/KEY/?lc=...".
        uriBuilder.appendEncodedPath("");
        String fullUrl = uriBuilder.build().toString();
        return GlobalConnectionManager.platformPostRequest(fullUrl, requestBody.toString(), BnetOfferHistoryResponse.DESERIALIZER, listener);
    }
    public static ConnectionDataToken GetCurrentUserOfferHistory(ConnectionDataListener listener, Context context) {
        String siteUrl = TorrinoNetSettings.getPlatformURLSecure(context);
        Uri.Builder uriBuilder = Uri.parse(siteUrl).buildUpon();
        uriBuilder.appendPath("Tokens");
        uriBuilder.appendPath("OfferHistory");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        String fullUrl = uriBuilder.build().toString();
        // Unlike ThrottleState, which passes its deserializer directly, this one asks
        // SpecialDecoders for a deserializer keyed on List, with
        // BnetOfferHistoryResponse.DESERIALIZER as the second argument.
        ClassDeserializer<?> deserializer = SpecialDecoders.findDeserializer(List.class, BnetOfferHistoryResponse.DESERIALIZER);
        return GlobalConnectionManager.platformGetRequest(fullUrl, deserializer, listener);
    }
    public static ConnectionDataToken GetCurrentUserThrottleState(ConnectionDataListener listener, Context context) {
        String siteUrl = TorrinoNetSettings.getPlatformURLSecure(context);
        Uri.Builder uriBuilder = Uri.parse(siteUrl).buildUpon();
        uriBuilder.appendPath("Tokens");
        uriBuilder.appendPath("ThrottleState");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        String fullUrl = uriBuilder.build().toString();
        return GlobalConnectionManager.platformGetRequest(fullUrl, BnetTokenThrottleStateResponse.DESERIALIZER, listener);
    }
    /**
     * Segment order is membership type, then token key; for type "2" and key "K" the path is
     * ".../Tokens/ApplyOfferToCurrentDestinyMembership/2/K/". The POST is sent with a null body.
     */
    public static ConnectionDataToken ApplyOfferToCurrentDestinyMembership(String destinyMembershipType, String tokenKey, ConnectionDataListener listener, Context context) {
        String siteUrl = TorrinoNetSettings.getPlatformURLSecure(context);
        Uri.Builder uriBuilder = Uri.parse(siteUrl).buildUpon();
        uriBuilder.appendPath("Tokens");
        uriBuilder.appendPath("ApplyOfferToCurrentDestinyMembership");
        uriBuilder.appendPath(destinyMembershipType);
        uriBuilder.appendPath(tokenKey);
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        String fullUrl = uriBuilder.build().toString();
        // The null body is passed straight to platformPostRequest; this endpoint carries all of
        // its input in the path.
        return GlobalConnectionManager.platformPostRequest(fullUrl, null, BnetOfferHistoryResponse.DESERIALIZER, listener);
    }
    public static ConnectionDataToken VerifyAge(ConnectionDataListener listener, Context context) {
        String siteUrl = TorrinoNetSettings.getPlatformURLSecure(context);
        Uri.Builder uriBuilder = Uri.parse(siteUrl).buildUpon();
        uriBuilder.appendPath("Tokens");
        uriBuilder.appendPath("VerifyAge");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        String fullUrl = uriBuilder.build().toString();
        // The reply is decoded through the deserializer SpecialDecoders returns for Integer,
        // rather than a model class.
        ClassDeserializer<?> deserializer = SpecialDecoders.findDeserializer(Integer.class);
        return GlobalConnectionManager.platformPostRequest(fullUrl, null, deserializer, listener);
    }
    /**
     * Same precondition as ClaimAndApplyOnToken: requestBody must be non-null. The reply is
     * decoded with BnetClaimResponse.DESERIALIZER.
     */
    public static ConnectionDataToken ClaimToken(String requestBody, ConnectionDataListener listener, Context context) {
        String siteUrl = TorrinoNetSettings.getPlatformURLSecure(context);
        Uri.Builder uriBuilder = Uri.parse(siteUrl).buildUpon();
        uriBuilder.appendPath("Tokens");
        uriBuilder.appendPath("Claim");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        String fullUrl = uriBuilder.build().toString();
        return GlobalConnectionManager.platformPostRequest(fullUrl, requestBody.toString(), BnetClaimResponse.DESERIALIZER, listener);
    }
    /**
     * The three values become path segments in the order offerCode, offerPlatformID, purchaseDate.
     * Each one is percent-encoded, so characters such as ':' or '/' in the date become "%3A" or
     * "%2F".
     */
    public static ConnectionDataToken ConsumeMarketplacePlatformCodeOffer(String offerCode, String offerPlatformID, String purchaseDate, ConnectionDataListener listener, Context context) {
        String siteUrl = TorrinoNetSettings.getPlatformURLSecure(context);
        Uri.Builder uriBuilder = Uri.parse(siteUrl).buildUpon();
        uriBuilder.appendPath("Tokens");
        uriBuilder.appendPath("ConsumeMarketplacePlatformCodeOffer");
        uriBuilder.appendPath(offerCode);
        uriBuilder.appendPath(offerPlatformID);
        uriBuilder.appendPath(purchaseDate);
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        String fullUrl = uriBuilder.build().toString();
        // The marketplace code endpoints share the List lookup built on
        // BnetPlatformMarketplaceCodeResponse.DESERIALIZER, whether the request is a POST here or
        // a GET below.
        ClassDeserializer<?> deserializer = SpecialDecoders.findDeserializer(List.class, BnetPlatformMarketplaceCodeResponse.DESERIALIZER);
        return GlobalConnectionManager.platformPostRequest(fullUrl, null, deserializer, listener);
    }
    public static ConnectionDataToken MarketplacePlatformCodeOfferHistory(ConnectionDataListener listener, Context context) {
        String siteUrl = TorrinoNetSettings.getPlatformURLSecure(context);
        Uri.Builder uriBuilder = Uri.parse(siteUrl).buildUpon();
        uriBuilder.appendPath("Tokens");
        uriBuilder.appendPath("MarketplacePlatformCodeOfferHistory");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        String fullUrl = uriBuilder.build().toString();
        ClassDeserializer<?> deserializer = SpecialDecoders.findDeserializer(List.class, BnetPlatformMarketplaceCodeResponse.DESERIALIZER);
        return GlobalConnectionManager.platformGetRequest(fullUrl, deserializer, listener);
    }
}
