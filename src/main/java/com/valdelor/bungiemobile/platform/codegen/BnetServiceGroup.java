/*
 * Builds request URLs for the group endpoints and hands each one to GlobalConnectionManager with a
 * deserializer for the expected response, returning the PlatformDataToken that call gives back.
 * Every method follows the same sequence: take a base URL from TorrinoNetSettings, append fixed
 * and caller-supplied path segments, add the locale as the lc query parameter, force a trailing
 * slash, then add each optional query parameter that is non-null. Methods with a request body, and
 * the three membership calls that post a null body, use platformPostRequest; the rest use
 * platformGetRequest. The class holds no fields, so its calls share no state and can be made in
 * any order.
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
import com.valdelor.bungiemobile.platform.SpecialDecoders;
import com.valdelor.bungiemobile.platform.codegen.contracts.config.BnetGroupTheme;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetGroupApplicationRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetGroupCreateAction;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetGroupQuery;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupMemberSortBy;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupMemberType;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupSearchResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.invitations.BnetInvitationSearchResultInvitation;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetSearchResultGroupMemberApplication;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetSearchResultGroupMemberDetail;

import java.util.List;
import java.util.Map;

/*
 * Torrino.Net service methods which relate to Groups.
 */
public final class BnetServiceGroup {

    /**
     * Get a list of avatars available to groups.
     */
	public static PlatformDataToken<Map<Integer, String>> GetAvailableAvatars(ConnectionDataListener listener, Context context, ConnectionConfig config) {
		// The base comes from getPlatformURLSecureIfSignedIn here, as it does in
		// GetAvailableThemes, GroupSearch, GetGroup, GetJoinedGroupsForMemberV3 and
		// GetMembersOfGroupV3; every other method in this class uses getPlatformURLSecure.
		String parsed_url = TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context);

    	// Uri.Builder keeps the path and the query apart, so path segments appended after a query
    	// parameter still land before the query string in the built URL.
    	final Uri.Builder uri = Uri.parse(parsed_url).buildUpon();
		uri.appendPath("Group");
		uri.appendPath("GetAvailableAvatars");

		// lc carries the locale string and is always the first query parameter, because every
		// optional parameter is appended after this call.
		uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());

        // Appending an empty encoded segment adds a trailing slash to the path, so the result has
        // the form <base>/Group/GetAvailableAvatars/?lc=<locale> even though this call comes after
        // the query parameter.
        uri.appendEncodedPath("");

		String url = uri.build().toString();
		
		// The decoder is looked up in SpecialDecoders by container class plus key and value
		// classes, rather than taken from a DESERIALIZER constant, to decode a map from integer
		// keys to strings.
		ClassDeserializer<?> deserializer_type = SpecialDecoders.findDeserializer(Map.class, Integer.class, String.class);
		return GlobalConnectionManager.platformGetRequest(url, deserializer_type, listener, config);
	}

    /**
     * Get a list of themes available to groups.
     */
	public static PlatformDataToken<List<BnetGroupTheme>> GetAvailableThemes(ConnectionDataListener listener, Context context, ConnectionConfig config) {
		String parsed_url = TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context);

    	final Uri.Builder uri = Uri.parse(parsed_url).buildUpon();
		uri.appendPath("Group");
		uri.appendPath("GetAvailableThemes");

		uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());

        uri.appendEncodedPath("");

		String url = uri.build().toString();
		
		// findDeserializer is given the List class plus the element type's DESERIALIZER, whereas
		// GetAvailableAvatars passes plain element classes.
		ClassDeserializer<?> deserializer_type = SpecialDecoders.findDeserializer(List.class, BnetGroupTheme.DESERIALIZER);
		return GlobalConnectionManager.platformGetRequest(url, deserializer_type, listener, config);
	}

    /**
     * Get a list of recommended groups.
     * @param populatefriends true if you wish your friendIDs to be populated into the results.
     */
	public static PlatformDataToken<BnetGroupSearchResponse> GetRecommendedGroups(BnetGroupQuery postBody, Boolean populatefriends, ConnectionDataListener listener, Context context, ConnectionConfig config) {
		// Uses getPlatformURLSecure, while GroupSearch uses the IfSignedIn variant, although both
		// post the same query type and decode the same response.
		String parsed_url = TorrinoNetSettings.getPlatformURLSecure(context);

    	final Uri.Builder uri = Uri.parse(parsed_url).buildUpon();
		uri.appendPath("Group");
		uri.appendPath("Recommended");

		uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());

        uri.appendEncodedPath("");

        // populatefriends goes into the query only when non-null; Boolean.toString gives "true" or
        // "false", and null leaves the parameter out entirely.
        if (populatefriends != null) {  uri.appendQueryParameter("populatefriends", populatefriends.toString());  }

		String url = uri.build().toString();
		
		ClassDeserializer<BnetGroupSearchResponse> deserializer_type = BnetGroupSearchResponse.DESERIALIZER;
		// The request body is postBody.toString(), so postBody must be non-null or this line
		// throws NullPointerException before any request is started.
		return GlobalConnectionManager.platformPostRequest(url, postBody.toString(), deserializer_type, listener, config);
	}

    /**
     * Search for groups.
     * @param populatefriends true if you wish your friendIDs to be populated into the results.
     */
	public static PlatformDataToken<BnetGroupSearchResponse> GroupSearch(BnetGroupQuery postBody, Boolean populatefriends, ConnectionDataListener listener, Context context, ConnectionConfig config) {
		String parsed_url = TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context);

    	final Uri.Builder uri = Uri.parse(parsed_url).buildUpon();
		uri.appendPath("Group");
		uri.appendPath("Search");

		uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());

        uri.appendEncodedPath("");

        // Same optional-flag rule as GetRecommendedGroups: null omits populatefriends, otherwise
        // it follows lc in the query.
        if (populatefriends != null) {  uri.appendQueryParameter("populatefriends", populatefriends.toString());  }

		String url = uri.build().toString();
		
		ClassDeserializer<BnetGroupSearchResponse> deserializer_type = BnetGroupSearchResponse.DESERIALIZER;
		// As in GetRecommendedGroups, the query object's toString output is the body and a null
		// postBody throws here.
		return GlobalConnectionManager.platformPostRequest(url, postBody.toString(), deserializer_type, listener, config);
	}

    /**
     * Get information about a group.
     * @param groupId The requested group's ID.
     * @param populatefriends true if you wish your friendIDs to be populated into the results.
     */
	public static PlatformDataToken<BnetGroupResponse> GetGroup(String groupId, Boolean populatefriends, ConnectionDataListener listener, Context context, ConnectionConfig config) {
		String parsed_url = TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context);

    	final Uri.Builder uri = Uri.parse(parsed_url).buildUpon();
		uri.appendPath("Group");
		// appendPath percent-encodes groupId as one segment, so characters such as '/' or '?'
		// inside it cannot split the path or start the query.
		uri.appendPath(groupId);

		uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());

        uri.appendEncodedPath("");

        if (populatefriends != null) {  uri.appendQueryParameter("populatefriends", populatefriends.toString());  }

		String url = uri.build().toString();
		
		ClassDeserializer<BnetGroupResponse> deserializer_type = BnetGroupResponse.DESERIALIZER;
		// A plain lookup, so it goes through platformGetRequest with no body; populatefriends,
		// when set, travels in the query string.
		return GlobalConnectionManager.platformGetRequest(url, deserializer_type, listener, config);
	}

    /**
     * Create a group.
     */
	public static PlatformDataToken<String> CreateGroup(BnetGroupCreateAction postBody, ConnectionDataListener listener, Context context, ConnectionConfig config) {
		String parsed_url = TorrinoNetSettings.getPlatformURLSecure(context);

    	final Uri.Builder uri = Uri.parse(parsed_url).buildUpon();
		uri.appendPath("Group");
		// Path is Group/Create/; the group details travel only in the posted body.
		uri.appendPath("Create");

		uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());

        uri.appendEncodedPath("");

		String url = uri.build().toString();
		
		// The response is a single String, decoded by the String decoder found in SpecialDecoders.
		ClassDeserializer<?> deserializer_type = SpecialDecoders.findDeserializer(String.class);
		return GlobalConnectionManager.platformPostRequest(url, postBody.toString(), deserializer_type, listener, config);
	}

    /**
     * Gets a list of all pending memberships for a group.
     * @param currentPage Optional
     */
	public static PlatformDataToken<BnetSearchResultGroupMemberApplication> GetPendingMembershipsV2(String groupId, Integer currentPage, ConnectionDataListener listener, Context context, ConnectionConfig config) {
		String parsed_url = TorrinoNetSettings.getPlatformURLSecure(context);

    	final Uri.Builder uri = Uri.parse(parsed_url).buildUpon();
		uri.appendPath("Group");
		uri.appendPath(groupId);
		uri.appendPath("Members");
		// The path is Group/{groupId}/Members/PendingV2/; unlike GetPendingClanMemberships, the
		// page number is an optional query parameter here rather than a path segment.
		uri.appendPath("PendingV2");

		uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());

        uri.appendEncodedPath("");

        // A null currentPage omits the parameter; a value of 2 appends currentPage=2 after lc.
        if (currentPage != null) {  uri.appendQueryParameter("currentPage", currentPage.toString());  }

		String url = uri.build().toString();
		
		ClassDeserializer<BnetSearchResultGroupMemberApplication> deserializer_type = BnetSearchResultGroupMemberApplication.DESERIALIZER;
		return GlobalConnectionManager.platformGetRequest(url, deserializer_type, listener, config);
	}

    /**
     * Gets a list of all pending memberships for a clan.
     */
	public static PlatformDataToken<BnetInvitationSearchResultInvitation> GetPendingClanMemberships(String groupId, BnetTorrinoMembershipType clanPlatformType, Integer currentPage, ConnectionDataListener listener, Context context, ConnectionConfig config) {
		String parsed_url = TorrinoNetSettings.getPlatformURLSecure(context);

    	final Uri.Builder uri = Uri.parse(parsed_url).buildUpon();
		uri.appendPath("Group");
		uri.appendPath(groupId);
		uri.appendPath("Clan");
		// The membership type enters the path as its toString output, so that string form decides
		// this segment.
		uri.appendPath(clanPlatformType.toString());
		uri.appendPath("Pending");
		// currentPage is dereferenced for the path, so it must be non-null or NullPointerException
		// is thrown; page 1 gives a path ending .../Clan/{type}/Pending/1/.
		uri.appendPath(currentPage.toString());

		uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());

        uri.appendEncodedPath("");


		String url = uri.build().toString();
		
		ClassDeserializer<BnetInvitationSearchResultInvitation> deserializer_type = BnetInvitationSearchResultInvitation.DESERIALIZER;
		return GlobalConnectionManager.platformGetRequest(url, deserializer_type, listener, config);
	}

    /**
     * Rescind a pending group membership.
     * @param populatefriends true if you wish your friendIDs to be populated into the results.
     */
	public static PlatformDataToken<BnetGroupResponse> RescindGroupMembership(String groupId, Boolean populatefriends, ConnectionDataListener listener, Context context, ConnectionConfig config) {
		String parsed_url = TorrinoNetSettings.getPlatformURLSecure(context);

    	final Uri.Builder uri = Uri.parse(parsed_url).buildUpon();
		uri.appendPath("Group");
		uri.appendPath(groupId);
		uri.appendPath("Members");
		// Rescind sits beside Apply in RequestGroupMembership; both share the
		// Group/{groupId}/Members/ prefix and differ only in this final segment.
		uri.appendPath("Rescind");

		uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());

        uri.appendEncodedPath("");

        if (populatefriends != null) {  uri.appendQueryParameter("populatefriends", populatefriends.toString());  }

		String url = uri.build().toString();
		
		ClassDeserializer<BnetGroupResponse> deserializer_type = BnetGroupResponse.DESERIALIZER;
		// Posted with a null body; the group and the populatefriends flag are conveyed only
		// through the URL.
		return GlobalConnectionManager.platformPostRequest(url, null, deserializer_type, listener, config);
	}

    /**
     * Get a list of groups of which the target member is a member
     * @param populatefriends true if you wish your friendIDs to be populated into the results.
     */
	public static PlatformDataToken<BnetGroupSearchResponse> GetJoinedGroupsForMemberV3(String membershipId, Integer currentPage, Boolean populatefriends, ConnectionDataListener listener, Context context, ConnectionConfig config) {
		String parsed_url = TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context);

    	final Uri.Builder uri = Uri.parse(parsed_url).buildUpon();
		uri.appendPath("Group");
		uri.appendPath("User");
		// membershipId is encoded as a single segment between User and JoinedV3.
		uri.appendPath(membershipId);
		uri.appendPath("JoinedV3");
		// currentPage is a path segment converted with toString, so it must be non-null even
		// though its type is Integer; page 0 yields .../JoinedV3/0/.
		uri.appendPath(currentPage.toString());

		uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());

        uri.appendEncodedPath("");

        if (populatefriends != null) {  uri.appendQueryParameter("populatefriends", populatefriends.toString());  }

		String url = uri.build().toString();
		
		ClassDeserializer<BnetGroupSearchResponse> deserializer_type = BnetGroupSearchResponse.DESERIALIZER;
		return GlobalConnectionManager.platformGetRequest(url, deserializer_type, listener, config);
	}

    /**
     * Requests membership in a clan group.
     */
	public static PlatformDataToken<Integer> JoinClanForGroup(BnetGroupApplicationRequest postBody, String groupId, BnetTorrinoMembershipType membershipType, ConnectionDataListener listener, Context context, ConnectionConfig config) {
		String parsed_url = TorrinoNetSettings.getPlatformURLSecure(context);

    	final Uri.Builder uri = Uri.parse(parsed_url).buildUpon();
		uri.appendPath("Group");
		uri.appendPath(groupId);
		uri.appendPath("Clans");
		uri.appendPath("Join");
		// Join and Leave build the same path shape, differing only in the Join or Leave segment,
		// with the membership type's toString output as the last segment.
		uri.appendPath(membershipType.toString());

		uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());

        uri.appendEncodedPath("");


		String url = uri.build().toString();
		
		// The response decodes to a single Integer through the SpecialDecoders lookup.
		ClassDeserializer<?> deserializer_type = SpecialDecoders.findDeserializer(Integer.class);
		return GlobalConnectionManager.platformPostRequest(url, postBody.toString(), deserializer_type, listener, config);
	}

    /**
     * Leaves a clan group.
     */
	public static PlatformDataToken<Integer> LeaveClanForGroup(String groupId, BnetTorrinoMembershipType membershipType, ConnectionDataListener listener, Context context, ConnectionConfig config) {
		String parsed_url = TorrinoNetSettings.getPlatformURLSecure(context);

    	final Uri.Builder uri = Uri.parse(parsed_url).buildUpon();
		uri.appendPath("Group");
		uri.appendPath(groupId);
		uri.appendPath("Clans");
		uri.appendPath("Leave");
		uri.appendPath(membershipType.toString());

		uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());

        uri.appendEncodedPath("");


		String url = uri.build().toString();
		
		ClassDeserializer<?> deserializer_type = SpecialDecoders.findDeserializer(Integer.class);
		// Unlike JoinClanForGroup, no body is sent; the path alone identifies the group and
		// membership type.
		return GlobalConnectionManager.platformPostRequest(url, null, deserializer_type, listener, config);
	}

    /**
     * Gets a list of all members who meet the criteria for this group.
     * @param itemsPerPage Optional.
     * @param currentPage Optional.
     * @param memberType Optional.
     * @param platformType Optional.
     * @param sort Optional.
     * @param nameSearch Optional.
     */
	public static PlatformDataToken<BnetSearchResultGroupMemberDetail> GetMembersOfGroupV3(String groupId, Integer itemsPerPage, Integer currentPage, BnetGroupMemberType memberType, BnetTorrinoMembershipType platformType, BnetGroupMemberSortBy sort, String nameSearch, ConnectionDataListener listener, Context context, ConnectionConfig config) {
		String parsed_url = TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context);

    	final Uri.Builder uri = Uri.parse(parsed_url).buildUpon();
		uri.appendPath("Group");
		uri.appendPath(groupId);
		uri.appendPath("MembersV3");

		uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());

        uri.appendEncodedPath("");

        // Each filter goes into the query only when non-null, in this order. With itemsPerPage 50,
        // currentPage 1 and the rest null, the query is "lc=...&itemsPerPage=50&currentPage=1".
        if (itemsPerPage != null) {  uri.appendQueryParameter("itemsPerPage", itemsPerPage.toString());  }
        if (currentPage != null) {  uri.appendQueryParameter("currentPage", currentPage.toString());  }
        if (memberType != null) {  uri.appendQueryParameter("memberType", memberType.toString());  }
        if (platformType != null) {  uri.appendQueryParameter("platformType", platformType.toString());  }
        if (sort != null) {  uri.appendQueryParameter("sort", sort.toString());  }
        // nameSearch is appended unchanged and appendQueryParameter encodes it, so spaces or '&'
        // cannot break the query; an empty string still adds nameSearch= to the URL.
        if (nameSearch != null) {  uri.appendQueryParameter("nameSearch", nameSearch);  }

		String url = uri.build().toString();
		
		ClassDeserializer<BnetSearchResultGroupMemberDetail> deserializer_type = BnetSearchResultGroupMemberDetail.DESERIALIZER;
		return GlobalConnectionManager.platformGetRequest(url, deserializer_type, listener, config);
	}

    /**
     * Request membership to a group.
     * @param populatefriends true if you wish your friendIDs to be populated into the results.
     */
	public static PlatformDataToken<BnetGroupResponse> RequestGroupMembership(String groupId, Boolean populatefriends, ConnectionDataListener listener, Context context, ConnectionConfig config) {
		String parsed_url = TorrinoNetSettings.getPlatformURLSecure(context);

    	final Uri.Builder uri = Uri.parse(parsed_url).buildUpon();
		uri.appendPath("Group");
		uri.appendPath(groupId);
		uri.appendPath("Members");
		// The path is Group/{groupId}/Members/Apply/ and, as in RescindGroupMembership, no body is
		// sent.
		uri.appendPath("Apply");

		uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());

        uri.appendEncodedPath("");

        if (populatefriends != null) {  uri.appendQueryParameter("populatefriends", populatefriends.toString());  }

		String url = uri.build().toString();
		
		ClassDeserializer<BnetGroupResponse> deserializer_type = BnetGroupResponse.DESERIALIZER;
		// Decoded with the same BnetGroupResponse deserializer as GetGroup and
		// RescindGroupMembership.
		return GlobalConnectionManager.platformPostRequest(url, null, deserializer_type, listener, config);
	}

    /**
     * Get all groups (clan and non-clan) that the current user is in.
     */
	public static PlatformDataToken<BnetGroupSearchResponse> GetAllGroupsForCurrentMember(Boolean clanonly, Boolean populatefriends, ConnectionDataListener listener, Context context, ConnectionConfig config) {
		String parsed_url = TorrinoNetSettings.getPlatformURLSecure(context);

    	final Uri.Builder uri = Uri.parse(parsed_url).buildUpon();
		uri.appendPath("Group");
		uri.appendPath("MyGroups");
		// No group or member ID appears in the path Group/MyGroups/All/; the caller is not named
		// anywhere in the request this method builds.
		uri.appendPath("All");

		uri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());

        uri.appendEncodedPath("");

        // clanonly and populatefriends are independent and each is added only when non-null,
        // clanonly first, so true and true give lc=<locale>&clanonly=true&populatefriends=true.
        if (clanonly != null) {  uri.appendQueryParameter("clanonly", clanonly.toString());  }
        if (populatefriends != null) {  uri.appendQueryParameter("populatefriends", populatefriends.toString());  }

		String url = uri.build().toString();
		
		ClassDeserializer<BnetGroupSearchResponse> deserializer_type = BnetGroupSearchResponse.DESERIALIZER;
		return GlobalConnectionManager.platformGetRequest(url, deserializer_type, listener, config);
	}

}
