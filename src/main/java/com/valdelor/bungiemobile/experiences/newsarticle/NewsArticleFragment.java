/*
 * Shows a news article's mobile web page together with a comments button. The factory methods put
 * the article URL (base URL, locale, "News", "Article", id) and either the content item or its id
 * into the arguments. onCreate reads these back, and when only an id is present it requests the
 * content item from BnetServiceContent. onLoadComplete stores the fetched item and refreshes the
 * button's text. m_contentRequestToken allows one request in flight at a time and filters
 * callbacks. A button click hands the item to the host activity when that activity implements
 * CommentsClickListener.
 */
package com.valdelor.bungiemobile.experiences.newsarticle;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.WebViewFragment;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.ConnectionConfig;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.ConnectionDataToken;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceContent;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetContentItemPublicContract;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;

public class NewsArticleFragment extends WebViewFragment implements View.OnClickListener, ConnectionDataListener {

    @Override
    protected int getWebviewFragmentLayout() {
        return R.layout.newsarticles_fragment_webview;
    }

    @Override
    public int getDialogTitle() {
        return R.string.newsarticles_fragment_connectFailureTitle;
    }

    // Dialog stuff
    @Override
    public boolean actionbarShouldOverlay() {
        // Returns the flag set by fastSetOverlay in the factories; the same value is stored in the
        // arguments under ACTIONBAR_OVERLAY, the key the extra injector requires.
        return m_shouldOverlayActionbar;
    }
    private void fastSetOverlay(boolean setOverlay) {
        m_shouldOverlayActionbar = setOverlay;
    }

    // Listeners
    //region Listeners for this view.
    private CommentsClickListener m_commentsClickListener;

    public interface CommentsClickListener {
        void onCommentsClick(BnetContentItemPublicContract contentItem);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only a host that implements the interface becomes the listener; otherwise clicks on the
        // comments button do nothing.
        if (activity instanceof CommentsClickListener) {
            m_commentsClickListener = (CommentsClickListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a detached fragment never calls back into its old activity.
        m_commentsClickListener = null;
    }
    //endregion

    // Lifecycle
    //region Lifecycle
    public static NewsArticleFragment newInstance(Context context, BnetContentItemPublicContract contentItem) {
        // Overlay defaults to true.
        return newInstance(context, contentItem, true);
    }

    public static NewsArticleFragment newInstance(Context context, BnetContentItemPublicContract contentItem, boolean setOverlay) {

        Bundle args = new Bundle();
        args.putBoolean("Transparent", false);
        args.putBoolean("KeepInternal", false);
        args.putSerializable(ARG_CONTENT_ITEM, contentItem);
        // Stored as a Serializable Boolean under "ACTIONBAR_OVERLAY", the key
        // NewsArticleFragment$$ExtraInjector requires.
        args.putSerializable(ARG_ACTIONBAR_OVERLAY, setOverlay);
        // contentItem must be non-null here because getMobileNewsUrl reads its contentId. When
        // that id is null, the URL is null and InitialUrl is left out.
        Uri mobileUrl = getMobileNewsUrl(context, contentItem);
        if(mobileUrl != null) {
            args.putString("InitialUrl", mobileUrl.toString());
        }
        NewsArticleFragment newsArticleFragment = new NewsArticleFragment();
        newsArticleFragment.setArguments(args);
        // The field is set directly as well, because actionbarShouldOverlay and onCreateView read
        // the field, not the arguments.
        newsArticleFragment.fastSetOverlay(setOverlay);
        return newsArticleFragment;
    }

    public static NewsArticleFragment newInstance(Context context, String articleId) {
        return newInstance(context, articleId, true);
    }

    public static NewsArticleFragment newInstance(Context context, String articleId, boolean setOverlay) {

        Bundle args = new Bundle();
        args.putBoolean("Transparent", false);
        args.putString(ARG_ARTICLE_ID, articleId);
        args.putSerializable(ARG_ACTIONBAR_OVERLAY, setOverlay);
        Uri mobileUrl = getMobileNewsUrl(context, articleId);
        // Unlike the content-item path, this path always sets InitialUrl.
        args.putString("InitialUrl", mobileUrl.toString());
        NewsArticleFragment newsArticleFragment = new NewsArticleFragment();
        newsArticleFragment.setArguments(args);
        newsArticleFragment.fastSetOverlay(setOverlay);
        return newsArticleFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            m_contentItem = (BnetContentItemPublicContract) args.getSerializable(ARG_CONTENT_ITEM);
            m_storyId = args.getString(ARG_ARTICLE_ID);
        }
        // If we have an ID instead of a content item, have the content item requested
        if (m_contentItem == null && TextUtils.isEmpty(m_storyId) == false) {
            requestContent(m_storyId);
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        Button commentsButton = (Button)view.findViewById(R.id.newsarticles_fragment_btnViewComments);
        commentsButton.setOnClickListener(this);

        // The web view scrolls under the action bar only when overlay is on. In dialog mode the
        // dialog's action bar handler is passed in.
        if(m_shouldOverlayActionbar) {
            if(this.getShowsDialog()) {
                setScrollingContent(this.getDialogActionbarHandler(), m_webView);
            } else {
                setScrollingContent(m_webView);
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateCommentsButton();
    }
    //endregion

    // Content
    //region Content
    private void requestContent(String articleId) {
        Activity activity = getActivity();
        // A request is skipped while one is pending or the fragment is detached, so repeated
        // refreshes during a fetch are ignored.
        if (m_contentRequestToken == null && activity != null) {
            m_contentRequestToken = BnetServiceContent.GetContentById(articleId, TorrinoNetSettings.getLocaleString(), false, this, activity, ConnectionConfig.MANAGED);
        }
    }

    /**
     * Besides the default refresh, requests the content item again
     * so the comments button can be updated.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();

        String articleId = null;
        // The loaded item's id is preferred over the id from the arguments.
        if(m_contentItem != null) {
            articleId = "" + m_contentItem.contentId;
        }
        else {
            articleId = m_storyId;
        }
        // A null or empty id skips the request.
        if(articleId != null && articleId.length() > 0) {
            requestContent("" + articleId);
        }
    }


    private static Uri getMobileNewsUrl(Context context, BnetContentItemPublicContract article)
    {
        Uri mobileUrl = null;
        String articleId = article.contentId;
        if(articleId != null) {
            mobileUrl = getMobileNewsUrl(context, articleId);
        }
        return mobileUrl;
    }

    private static Uri getMobileNewsUrl(Context context, String articleId)
    {
        // Path segments are appended in order to the base URL. For example, locale "en" and id
        // "123" give base/en/News/Article/123.
        String mobileUrlStr = TorrinoNetSettings.getBaseURLString(context);
        Uri.Builder builder = Uri.parse(mobileUrlStr).buildUpon();
        builder.appendPath(TorrinoNetSettings.getLocaleString());
        builder.appendPath("News");
        builder.appendPath("Article");
        builder.appendPath(articleId);
        return builder.build();
    }

    private void updateCommentsButton() {

        View view = getView();
        if(view != null) {
            Button commentsButton = (Button)getView().findViewById(R.id.newsarticles_fragment_btnViewComments);
            if(commentsButton != null){

                // The button is made visible only when a comment thread exists. Otherwise only its
                // text changes to the disabled message, and its visibility is left as it was.
                if(hasCommentThread(m_contentItem)){
                    commentsButton.setVisibility(View.VISIBLE);

                    // A null count is treated as 0. The singular string is used only for exactly
                    // 1, so 0 or 5 use the formatted plural string.
                    int commentCount = m_contentItem.commentSummary.commentCount != null ? m_contentItem.commentSummary.commentCount : 0;
                    String commentCountStr = commentCount == 1 ? getString(R.string.newsarticles_fragment_commentCount_singular) : getString(R.string.newsarticles_fragment_commentCount, commentCount);
                    commentsButton.setText(commentCountStr);
                }
                else {
                    commentsButton.setText(R.string.newsarticles_fragment_commentsDisabled);
                }
            }
        }
    }

    public static boolean hasCommentThread(BnetContentItemPublicContract contentItem){
        // allowComments must be TRUE (null counts as false), the summary and topicId must be
        // non-null, and topicId must not be "0".
        return contentItem != null
               && Boolean.TRUE.equals(contentItem.allowComments)
               && contentItem.commentSummary != null
               && contentItem.commentSummary.topicId != null
               && !contentItem.commentSummary.topicId.equals("0");
    }

    @Override
    public void onClick(View btn) {
        // Clicks before the item has loaded, or with no listener attached, are ignored.
        if (m_contentItem != null && m_commentsClickListener != null ) {
            m_commentsClickListener.onCommentsClick(m_contentItem);
        }
    }
    //endregion

    //region CallBacks
    @Override
    public void onLoadComplete(ConnectionDataToken token, Object result) {
        // Results for other tokens are ignored. The token is cleared even when the result is not a
        // content item, so a later refresh can request again.
        if (token.equals(m_contentRequestToken)) {
            if (result instanceof BnetContentItemPublicContract) {
                m_contentItem = (BnetContentItemPublicContract) result;

                updateCommentsButton();
            }
            m_contentRequestToken = null;
        }
    }

    @Override
    public void onLoadFail(ConnectionDataToken token, ErrorType type, BnetPlatformErrorCodes errorCode, String errorMessage) {
        // The failure is reported for any token before the token check. Clearing the matching
        // token then lets requestContent retry.
        BnetApp.networking().handleConnectionFailure(type, errorCode, errorMessage, getActivity(), token.m_yellAboutError);
        if (token.equals(m_contentRequestToken)) {
            m_contentRequestToken = null;
        }
    }
    //endregion

    private static final String TAG = NewsArticleFragment.class.getSimpleName();

    /**
     * ARG_ACTIONBAR_OVERLAY must match the key the generated injector reads.
     */
    private static final String ARG_CONTENT_ITEM = "contentItem";
    private static final String ARG_ARTICLE_ID = "storyId";
    private static final String ARG_ACTIONBAR_OVERLAY = "ACTIONBAR_OVERLAY";
    private BnetContentItemPublicContract m_contentItem;
    private String m_storyId;
    /**
     * Package-private so the generated injector in this package can assign it.
     */
    boolean m_shouldOverlayActionbar;

    /**
     * Non-null exactly while a content request started here is awaiting its callback.
     */
    private ConnectionDataToken m_contentRequestToken;
}
