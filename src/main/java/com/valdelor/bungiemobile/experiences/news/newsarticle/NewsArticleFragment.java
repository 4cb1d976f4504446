/*
 * Web view fragment for one news article that can also fetch the article's content item from the
 * platform. newInstance packs the content item, the overlay flag and a mobile article URL built
 * from the item's id into the arguments. onCreate reads the item back and only requests it by
 * story id when none was supplied. requestContent is called from onCreate and onRefresh.
 * m_contentRequestToken marks a request in flight, so no second request starts until
 * onLoadComplete or onLoadFail clears the token for that same request.
 */
package com.valdelor.bungiemobile.experiences.news.newsarticle;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.fragments.webview.DeprecatedWebViewFragment;
import com.valdelor.bungienet.platform.TorrinoNetSettings;
import com.valdelor.bungienet.platform.ConnectionConfig;
import com.valdelor.bungienet.platform.ConnectionDataListener;
import com.valdelor.bungienet.platform.ConnectionDataToken;
import com.valdelor.bungienet.platform.PlatformDataToken;
import com.valdelor.bungienet.platform.codegen.BnetServiceContent;
import com.valdelor.bungienet.platform.codegen.contracts.content.BnetContentItemPublicContract;
import com.valdelor.bungienet.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;

public class NewsArticleFragment extends DeprecatedWebViewFragment implements ConnectionDataListener, View.OnClickListener {

    /**
     * Comes either from the arguments or from a successful content request.
     */
    private BnetContentItemPublicContract m_contentItem;
    private String m_storyId;
    /**
     * Package-visible so the extra injector can assign it.
     */
    boolean m_shouldOverlayActionbar;
    /**
     * Non-null while a content request is pending; each callback's token is compared against it.
     */
    private PlatformDataToken m_contentRequestToken;

    /**
     * Sets the flag directly on the new instance, without waiting for the arguments to be read.
     */
    private void fastSetOverlay(boolean overlay) { m_shouldOverlayActionbar = overlay; }

    public static NewsArticleFragment newInstance(Context context, BnetContentItemPublicContract newsData, boolean shouldOverlayActionbar) {
        Bundle extras = new Bundle();
        // The serialized item travels in the arguments so onCreate can restore it.
        extras.putBoolean("KeepInternal", false);
        extras.putSerializable("contentItem", newsData);
        extras.putSerializable("ACTIONBAR_OVERLAY", shouldOverlayActionbar);
        // Example: with base URL B, locale L and content id 42 the initial URL is
        // B/L/News/Article/42; a null id stores no InitialUrl.
        Uri uri = getMobileNewsUrl(context, newsData);
        if (null != uri)
            extras.putString("InitialUrl", uri.toString());
        NewsArticleFragment fragment = new NewsArticleFragment();
        fragment.setArguments(extras);
        fragment.fastSetOverlay(shouldOverlayActionbar);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setTitle(R.string.NEWSARTICLE_title);
        return dialog;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            m_contentItem = (BnetContentItemPublicContract) args.getSerializable("contentItem");
            // newInstance never stores storyId, so this stays null for fragments built there
            // unless the arguments come from elsewhere.
            m_storyId = args.getString("storyId");
        }
        // get the story via the specified story id if the full fledged info is not there already
        if (m_contentItem == null && !TextUtils.isEmpty(m_storyId)) {
            requestContent(m_storyId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View view) {
    }

    private void requestContent(String storyId) {
        FragmentActivity a = getActivity();
        // Skips the call when a request is already pending or the fragment has no activity; in
        // that case nothing is sent and the token stays unchanged.
        if (m_contentRequestToken == null && a != null) {
            // The returned token is kept so later callbacks can be matched to this request; this
            // fragment receives them as the listener.
            m_contentRequestToken = BnetServiceContent.GetContentById(storyId, TorrinoNetSettings.getLocaleString(), Boolean.FALSE, this, a, ConnectionConfig.MANAGED);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Prefers the loaded item's id and falls back to the story id; a null or empty result
        // sends nothing.
        String articleId = m_contentItem != null ? ("" + m_contentItem.getContentId()) : m_storyId;
        if(articleId != null && articleId.length() > 0) {
            requestContent("" + articleId);
        }
    }

    // helper methods
    private static Uri getMobileNewsUrl(Context context, BnetContentItemPublicContract contentItem) {
        Uri result = null;
        String id = contentItem.getContentId();
        // A null id gives a null Uri, which newInstance treats as no initial URL.
        if (id != null) {
            result = getMobileNewsUrl(context, id);
        }
        return result;
    }

    // helper methods
    private static Uri getMobileNewsUrl(Context context, String id) {
        String url = TorrinoNetSettings.getBaseURLString(context);
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // Segments are appended in order after the base URL's own path, so the locale comes first,
        // then News, Article and the id.
        builder.appendPath(TorrinoNetSettings.getLocaleString());
        builder.appendPath("News");
        builder.appendPath("Article");
        builder.appendPath(id);
        return builder.build();
    }

    @Override
    public void onLoadComplete(ConnectionDataToken request, Object response) {
        // Callbacks for other requests are ignored; for the matching one the token is cleared even
        // when the response has another type, which lets the next refresh ask again.
        if (request.equals(m_contentRequestToken)) {
            if (response instanceof BnetContentItemPublicContract) {
                m_contentItem = (BnetContentItemPublicContract) response;
            }
            m_contentRequestToken = null;
        }
    }

    @Override
    public void onLoadFail(ConnectionDataToken request, ErrorType errorType, BnetPlatformErrorCodes platformError, String message, Exception exception) {
        Context c = getContext();
        // Failure reporting needs a context, so it is skipped once detached, but the token check
        // below still runs.
        if (c != null) {
            // Passes the error details, the request URL and the request config's m_yellAboutError
            // flag to the app's networking handler.
            BnetApp.get(c).networking().handleConnectionFailure(errorType, platformError, message, request.getRequest().url().toString(), exception, c, request.m_config.m_yellAboutError);
        }

        if (request.equals(m_contentRequestToken)) {
            m_contentRequestToken = null;
        }
    }
}
