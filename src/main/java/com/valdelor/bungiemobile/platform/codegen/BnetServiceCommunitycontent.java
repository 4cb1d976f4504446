/*
 * Builds request URLs for the community content endpoints and hands them to
 * GlobalConnectionManager, one static method per endpoint with no shared state.
 * GetCommunityContent issues a GET for a page of posts picked by sort mode and media filter.
 * SubmitContent POSTs a submission and decodes a Boolean reply. Both add the TorrinoNetSettings
 * locale as the lc query parameter and end the path with a slash.
 */
package com.valdelor.bungiemobile.platform.codegen;

import android.content.Context;
import android.net.Uri;

import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.ConnectionConfig;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.GlobalConnectionManager;
import com.valdelor.bungiemobile.platform.PlatformDataToken;
import com.valdelor.bungiemobile.platform.SpecialDecoders;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetCommunityContentSubmission;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostSearchResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetCommunityContentSortMode;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumTopicsCategoryFiltersEnum;

public final class BnetServiceCommunitycontent {
    public static PlatformDataToken<BnetPostSearchResponse> GetCommunityContent(BnetCommunityContentSortMode sort, BnetForumTopicsCategoryFiltersEnum mediaFilter, Integer page, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        String url = TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context);
        // Each argument becomes one encoded path segment through toString(), so a null sort,
        // mediaFilter or page throws NullPointerException. The trailing appendEncodedPath("") adds
        // a slash to the path, not the query. For example, page 2 yields
        // base/CommunityContent/Get/{sort}/{filter}/2/?lc={locale}.
        Uri uri = Uri.parse(url).buildUpon().appendPath("CommunityContent").appendPath("Get").appendPath(sort.toString()).appendPath(mediaFilter.toString()).appendPath(page.toString()).appendQueryParameter("lc", TorrinoNetSettings.getLocaleString()).appendEncodedPath("").build();
        return GlobalConnectionManager.platformGetRequest(uri.toString(), BnetPostSearchResponse.DESERIALIZER, listener, config);
    }
    public static PlatformDataToken<Boolean> SubmitContent(BnetCommunityContentSubmission postBody, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // Uses getPlatformURLSecure, not the getPlatformURLSecureIfSignedIn base used by
        // GetCommunityContent.
        String url = TorrinoNetSettings.getPlatformURLSecure(context);
        Uri uri = Uri.parse(url).buildUpon().appendPath("CommunityContent").appendPath("Submit").appendQueryParameter("lc", TorrinoNetSettings.getLocaleString()).appendEncodedPath("").build();
        // The request body is postBody.toString(), so the submission's string form is exactly what
        // is sent; a null postBody throws before any request starts.
        return GlobalConnectionManager.platformPostRequest(uri.toString(), postBody.toString(), SpecialDecoders.findDeserializer(Boolean.class), listener, config);
    }
}
