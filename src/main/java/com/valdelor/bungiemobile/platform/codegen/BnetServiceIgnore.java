/*
 * Builds request URLs for the ignore and flagging endpoints and passes each to
 * GlobalConnectionManager with the deserializer for its response. Every method takes its base from
 * getPlatformURLSecure, appends fixed segments, plus a caller-supplied ID for the two status
 * lookups, adds the locale as lc and ends the path with a trailing slash. The four methods that
 * take a request object send its toString output through platformPostRequest; the three without
 * one use platformGetRequest. No fields exist, so calls share no state.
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
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreDetailResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreItemRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreSearchResult;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetUnignoreItemRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetIgnoreQuery;
import com.valdelor.bungiemobile.platform.SpecialDecoders;
import com.valdelor.bungiemobile.platform.codegen.contracts.ignores.BnetIgnoreStatus;
import java.util.EnumSet;

/*
 * Torrino.Net service methods which relate to Ignores.
 */
public final class BnetServiceIgnore {

    /**
     * Get a list of a user's ignores.
     */
	public static PlatformDataToken<BnetIgnoreSearchResult> GetIgnoresForUser(BnetIgnoreQuery postBody, ConnectionDataListener listener, Context context, ConnectionConfig config) {
		String parsed_url = TorrinoNetSettings.getPlatformURLSecure(context);

    	final Uri.Builder uri = Uri.parse(parsed_url).buildUpon();
		uri.appendPath("Ignore");
		// The query is posted to Ignore/MyIgnores/; GetIgnoreStatusForUser and
		// GetIgnoreStatusForPost reuse this prefix for GET requests with two more segments.
		uri.appendPath("MyIgnores");

		uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());

        // The empty encoded segment gives the path its trailing slash, producing
        // <base>/Ignore/MyIgnores/?lc=<locale>.
        uri.appendEncodedPath("");


		String url = uri.build().toString();
		
		ClassDeserializer<BnetIgnoreSearchResult> deserializer_type = BnetIgnoreSearchResult.DESERIALIZER;
		// postBody must be non-null, since its toString output is the request body and calling it
		// on null throws.
		return GlobalConnectionManager.platformPostRequest(url, postBody.toString(), deserializer_type, listener, config);
	}

    /**
     * Ignore an item.
     */
	public static PlatformDataToken<BnetIgnoreDetailResponse> IgnoreItem(BnetIgnoreItemRequest postBody, ConnectionDataListener listener, Context context, ConnectionConfig config) {
		String parsed_url = TorrinoNetSettings.getPlatformURLSecure(context);

    	final Uri.Builder uri = Uri.parse(parsed_url).buildUpon();
		uri.appendPath("Ignore");
		// The second "Ignore" is the action segment, so the path becomes Ignore/Ignore/.
		uri.appendPath("Ignore");

		uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());

        uri.appendEncodedPath("");


		String url = uri.build().toString();
		
		ClassDeserializer<BnetIgnoreDetailResponse> deserializer_type = BnetIgnoreDetailResponse.DESERIALIZER;
		// Decoded into BnetIgnoreDetailResponse, the same response type UnignoreItem and FlagItem
		// use.
		return GlobalConnectionManager.platformPostRequest(url, postBody.toString(), deserializer_type, listener, config);
	}

    /**
     * Unignore an item.
     */
	public static PlatformDataToken<BnetIgnoreDetailResponse> UnignoreItem(BnetUnignoreItemRequest postBody, ConnectionDataListener listener, Context context, ConnectionConfig config) {
		String parsed_url = TorrinoNetSettings.getPlatformURLSecure(context);

    	final Uri.Builder uri = Uri.parse(parsed_url).buildUpon();
		uri.appendPath("Ignore");
		// Unignore takes its own request type, BnetUnignoreItemRequest, unlike IgnoreItem and
		// FlagItem.
		uri.appendPath("Unignore");

		uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());

        uri.appendEncodedPath("");


		String url = uri.build().toString();
		
		ClassDeserializer<BnetIgnoreDetailResponse> deserializer_type = BnetIgnoreDetailResponse.DESERIALIZER;
		return GlobalConnectionManager.platformPostRequest(url, postBody.toString(), deserializer_type, listener, config);
	}

    /**
     * Flag an item.
     */
	public static PlatformDataToken<BnetIgnoreDetailResponse> FlagItem(BnetIgnoreItemRequest postBody, ConnectionDataListener listener, Context context, ConnectionConfig config) {
		String parsed_url = TorrinoNetSettings.getPlatformURLSecure(context);

    	final Uri.Builder uri = Uri.parse(parsed_url).buildUpon();
		uri.appendPath("Ignore");
		// FlagItem takes the same request type as IgnoreItem and decodes the same response; only
		// this final path segment differs.
		uri.appendPath("Flag");

		uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());

        uri.appendEncodedPath("");


		String url = uri.build().toString();
		
		ClassDeserializer<BnetIgnoreDetailResponse> deserializer_type = BnetIgnoreDetailResponse.DESERIALIZER;
		return GlobalConnectionManager.platformPostRequest(url, postBody.toString(), deserializer_type, listener, config);
	}

    /**
     * GETs Ignore/MyLastReport/: the signed-in user's last report.
     */
    public static PlatformDataToken<BnetLastReportedItemResponse> MyLastReport(ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // Builds the same URL shape as the methods above in one chain: base, fixed segments, lc,
        // then the trailing slash.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Ignore");
        uriBuilder.appendPath("MyLastReport");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        // A GET with no body, decoded by BnetLastReportedItemResponse.DESERIALIZER.
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), BnetLastReportedItemResponse.DESERIALIZER, listener, config);
    }

    /**
     * GETs Ignore/MyIgnores/Users/{membershipId}/: the ignore flags for that user.
     */
    public static PlatformDataToken<EnumSet<BnetIgnoreStatus>> GetIgnoreStatusForUser(String membershipId, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Ignore");
        uriBuilder.appendPath("MyIgnores");
        uriBuilder.appendPath("Users");
        // membershipId is one percent-encoded segment, giving
        // <base>/Ignore/MyIgnores/Users/{id}/?lc=<locale>.
        uriBuilder.appendPath(membershipId);
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        // BnetIgnoreStatus.DESERIALIZER yields an EnumSet, so one response can carry several
        // status values at once, or none.
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), BnetIgnoreStatus.DESERIALIZER, listener, config);
    }

    /**
     * GETs Ignore/MyIgnores/Posts/{postId}/: the ignore flags for that post.
     */
    public static PlatformDataToken<EnumSet<BnetIgnoreStatus>> GetIgnoreStatusForPost(String postId, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Ignore");
        uriBuilder.appendPath("MyIgnores");
        uriBuilder.appendPath("Posts");
        // Same pattern as GetIgnoreStatusForUser, with Posts in place of Users and the post ID as
        // the final encoded segment.
        uriBuilder.appendPath(postId);
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), BnetIgnoreStatus.DESERIALIZER, listener, config);
    }

}
