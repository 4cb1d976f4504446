/*
 * A web view fragment for one news article that also manages a comments button beneath the page.
 * It takes a content item from its arguments, or, if none was given and a story id was, requests
 * the item by that id. Each result is matched against the pending request token before it updates
 * the button. The button is shown only when the item allows comments and already has some. A tap
 * on it is passed to the hosting activity when that activity implements CommentsClickListener.
 */
package com.valdelor.bungiemobile.experiences.newsarticle.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoWebViewFragment;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.ConnectionDataToken;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetContentItemPublicContract;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceContent;

public class NewsArticleFragment extends TorrinoWebViewFragment implements ConnectionDataListener, View.OnClickListener{
    private static final String ARG_ARTICLE_ID = "storyId";
    private static final String ARG_CONTENT_ITEM = "contentItem";

    private String m_storyId;
    private ConnectionDataToken m_contentRequestToken;
    private BnetContentItemPublicContract m_contentItem;

    /**
     * Stores the URL and a non-transparent flag under literal keys, next to this class's own story
     * id and content item keys. Either of the last two may be null.
     */
    public static NewsArticleFragment newInstance(String initialUrl, String storyId, BnetContentItemPublicContract contentItem) {
        NewsArticleFragment fragment = new NewsArticleFragment();

        Bundle args = new Bundle();
        args.putString("InitialUrl", initialUrl);
        args.putBoolean("Transparent", false);
        args.putString(ARG_ARTICLE_ID, storyId);
        args.putSerializable(ARG_CONTENT_ITEM, contentItem);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getWebviewFragmentLayout(){
        return R.layout.news_article_fragment;
    }

    public interface CommentsClickListener {
        void onCommentsClick(BnetContentItemPublicContract contentItem);
    }

    /**
     * Set only while the fragment is attached to an activity that implements the interface.
     * Otherwise it stays null and comment taps are ignored.
     */
    private CommentsClickListener m_commentsClickListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof CommentsClickListener) {
            m_commentsClickListener = (CommentsClickListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to an activity it has left.
        m_commentsClickListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            m_contentItem = (BnetContentItemPublicContract) args.getSerializable(ARG_CONTENT_ITEM);
            m_storyId = args.getString(ARG_ARTICLE_ID);
        }

        // A content item that came with the arguments wins. A fetch happens only without one, and
        // only when there is a non-empty story id to look up.
        if (m_contentItem == null && !TextUtils.isEmpty(m_storyId)) {
            requestContent(m_storyId);
        }

        // A retained fragment keeps its content item and pending token across activity recreation,
        // so the request is not repeated.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        Button commentsButton = (Button)view.findViewById(R.id.NEWSARTICLE_comment_button);
        commentsButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        updateCommentsButton();
    }

    private void requestContent(String contentId) {
        Activity activity = getActivity();
        // A non-null token means a request is already pending, so a second refresh cannot start a
        // duplicate. With no activity attached, no request is made.
        if (m_contentRequestToken == null && activity != null) {
            m_contentRequestToken = BnetServiceContent.GetContentById(contentId, TorrinoNetSettings.getLocaleString(), "false", this, activity);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

        String refreshValue;
        if (m_contentItem != null) {
            // Appending "" converts the numeric contentId to a string. For example, id 42 becomes
            // "42".
            refreshValue = m_contentItem.contentId + "";
        } else {
            refreshValue = m_storyId;
        }

        if (refreshValue != null && refreshValue.length() > 0) {
            requestContent(refreshValue + "");
        }
    }

    private void updateCommentsButton() {
        View v = getView();
        if (v != null) {
            Button commentsButton = (Button)getView().findViewById(R.id.NEWSARTICLE_comment_button);
            if (commentsButton != null) {
                // Every condition must hold to show the button. For example, a null topicId or a
                // commentCount of 0 hides it even when comments are allowed.
                if (m_contentItem != null && m_contentItem.allowComments && m_contentItem.commentSummary != null && m_contentItem.commentSummary.topicId != null && m_contentItem.commentSummary.commentCount > 0) {
                    commentsButton.setVisibility(View.VISIBLE);
                    String commentString;
                    // A count of 1 uses the singular string with no number. Any other count, such
                    // as 3, is formatted into the plural string.
                    if (m_contentItem.commentSummary.commentCount == 1) {
                        commentString = getString(R.string.NEWS_WEBVIEW_comment);
                    } else {
                        commentString = getString(R.string.NEWS_WEBVIEW_comments, m_contentItem.commentSummary.commentCount);
                    }
                    commentsButton.setText(commentString);
                } else {
                    commentsButton.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (m_contentItem != null && m_commentsClickListener != null) {
            m_commentsClickListener.onCommentsClick(m_contentItem);
        }
    }

    @Override
    public void onLoadComplete(ConnectionDataToken token, Object response) {
        // Responses for other or stale tokens are ignored. A matching response that is not a
        // content item still clears the token, which allows a later refresh to request again.
        if (token.equals(m_contentRequestToken)) {
            if (response instanceof BnetContentItemPublicContract) {
                m_contentItem = (BnetContentItemPublicContract)response;
                updateCommentsButton();
            }
            m_contentRequestToken = null;
        }
    }

    @Override
    public void onLoadFail(ConnectionDataToken token, ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorName) {
        // Every failure is reported to the shared networking handler, even ones for another token.
        // Only the matching pending request is cleared.
        BnetApp.networking().handleConnectionFailure(errorType, errorCode, errorName, getActivity(), token.m_yellAboutError);

        if (token.equals(m_contentRequestToken)) {
            m_contentRequestToken = null;
        }
    }
}
