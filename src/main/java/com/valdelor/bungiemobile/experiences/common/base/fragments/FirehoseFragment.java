/*
 * Shows an HTML content block looked up by a tag, switching between the loader base's loading,
 * error and content views. onReload picks one of three paths: show the error, show cached HTML, or
 * start a fetch through FirehoseFragmentState and show loading. The state reports back through
 * onGetContentSuccess or onGetContentFailure, which set m_loadState and run onReload again. Cached
 * HTML is parsed off the main thread by ParseAndSetTask, which rewrites relative links against the
 * environment's base URL before filling the TextView.
 */
package com.valdelor.bungiemobile.experiences.common.base.fragments;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.appcache.AppCache;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;

public class FirehoseFragment extends TorrinoLoaderFragment implements FirehoseFragmentState.GetContentListener {
    private static final String TAG = FirehoseFragment.class.getSimpleName();

    /**
     * FirehoseFragmentState's success handler caches a response only when its type equals this
     * same string, ignoring case.
     */
    private static final String CONTENT_TYPE = "InformationBlock";

    /**
     * The key is built from TorrinoLoaderFragment's class name, so every subclass uses the same
     * key value.
     */
    public static final String ARG_CONTENT_TAG = TorrinoLoaderFragment.class.getName() + ".CONTENT_TAG";

    /**
     * Stays null when the fragment was created without arguments.
     */
    private String m_contentTag;

    private TextView m_firehoseText;
    /**
     * Kept so onDestroyView can cancel a pending parse; it is null when no parse is pending or
     * after one has been cancelled.
     */
    private ParseAndSetTask m_parseAndSetTask;

    @Override
    protected Class<? extends TorrinoFragmentState> getFragmentStateClass() { return FirehoseFragmentState.class; }

    /**
     * Create a fragment with the given tag
     *
     * @param contentTag the Firehose content tag
     */
    public static FirehoseFragment newInstance(String contentTag) {
        final Bundle args = new Bundle();
        args.putString(ARG_CONTENT_TAG, contentTag);

        final FirehoseFragment fragment = new FirehoseFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching, then set as the LoaderView's content view, so the LoaderView
        // can swap it with its loading and error views.
        View root = inflater.inflate(R.layout.firehose_fragment, m_loaderView, false);
        m_loaderView.setContentView(root);

        // Read the content tag from the arguments
        final Bundle args = getArguments();
        if (args != null) {
            m_contentTag = args.getString(ARG_CONTENT_TAG);
        }

        m_firehoseText = (TextView)root.findViewById(R.id.firehose_text);
        return m_loaderView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (m_parseAndSetTask != null) {
            // A cancelled AsyncTask skips onPostExecute, so no text gets set on a view that has
            // been torn down.
            m_parseAndSetTask.cancel(true);
            m_parseAndSetTask = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        m_loadState = LoadState.Loading;
    }

    /**
     * Refresh the content.
     */
    @Override
    public void onRefresh() {
        // loadContent returns false when a request is already active or there is no activity; the
        // state becomes Loading only when a request really starts.
        if(getFirehoseFragmentState().loadContent(getActivity(), m_contentTag, CONTENT_TYPE)) {
            m_loadState = LoadState.Loading;
        }
    }

    /**
     * Reloads the state of the fragment
     */
    @Override
    protected void onReload() {
        // The error branch is checked first, so a failed fetch shows the error view even when
        // older HTML is in the cache.
        if (m_loadState == LoadState.Error) {
            showError();
        } else if (!loadFromCache()) {
            onRefresh();
            showLoading();
        } else {
            showContent();
        }
    }

    private FirehoseFragmentState getFirehoseFragmentState() { return (FirehoseFragmentState) m_fragmentState; }

    @Override
    protected boolean loadFromCache() {
        boolean toRet = false;
        Activity activity = getActivity();
        if(activity != null) {
            // This is the same locale-specific key that FirehoseFragmentState uses when it stores
            // content, so lookups match the current locale.
            String cacheKey = AppCache.getLocaleSpecificKey(m_contentTag);
            if (AppCache.containsKey(cacheKey)) {
                String content = (String)AppCache.get(cacheKey, activity);
                if (content != null) {
                    // This returns true as soon as parsing starts, so onReload shows the content
                    // view while the text is still being filled in.
                    m_parseAndSetTask = new ParseAndSetTask(content);
                    m_parseAndSetTask.execute();
                    toRet = true;
                }
            }
        }

        return toRet;
    }

    //
    // GetContentListener implementation
    //

    /**
     * Called after the content was successfully fetched from service
     */
    @Override
    public void onGetContentSuccess() {
        // Setting Loaded first makes onReload skip the error branch and find the HTML that the
        // state has just cached.
        m_loadState = LoadState.Loaded;
        onReload();
    }

    /**
     * Called when we fail to get the content from service
     */
    @Override
    public void onGetContentFailure() {
        if (isAdded()) {
            // getString needs the fragment attached to an activity, so the message is set only
            // while the fragment is added.
            setErrorMessage(getString(R.string.OfflineMessage));
        }
        m_loadState = LoadState.Error;
        onReload();
    }

    /*
     *  Corrects relative urls in content to be the proper url based on the
     *   current app environment.(eg, testing vs prod)
     */
    private static Spanned correctRelativePaths(Spanned spantext, String curEnv) {
        // Collects spans of every type, but only URLSpans are replaced; each one is removed and
        // set again at the same start, end and flags.
        final Object[] spans = spantext.getSpans(0, spantext.length(), Object.class);
        for (Object span : spans) {
            final int start = spantext.getSpanStart(span);
            final int end = spantext.getSpanEnd(span);
            final int mask = spantext.getSpanFlags(span);
            // Example: with base URL B, "/about" becomes B + "/about" and "faq" becomes B + "faq",
            // while any URL starting with "http" keeps its text. The Spannable casts require the
            // given Spanned to also be Spannable.
            if (span instanceof URLSpan) {
                URLSpan urlSpan = (URLSpan) span;
                if (!urlSpan.getURL().startsWith("http")) {
                    // The url is relative to the site root
                    if (urlSpan.getURL().startsWith("/")) {
                        urlSpan = new URLSpan(curEnv + urlSpan.getURL());
                    } else {
                        // The url has no leading slash; prefix it with the environment too
                        urlSpan = new URLSpan(curEnv + urlSpan.getURL());
                    }
                }
                ((Spannable)spantext).removeSpan(span);
                ((Spannable)spantext).setSpan(urlSpan, start, end, mask);
            }
        }
        return spantext;
    }

    /**
     * AsyncTask to parse the string into HTML and set it on the text view
     */
    private class ParseAndSetTask extends AsyncTask<Void, Void, Void> {
        private final String m_contents;
        private Spanned m_parsedContent;
        private String m_currentEnvironment;

        public ParseAndSetTask(String contents) {
            super();
            m_contents = contents;

            // The base URL is read here, on the calling thread while the fragment has its
            // activity, so doInBackground needs no activity.
            m_currentEnvironment = TorrinoNetSettings.getBaseURL(getActivity());
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Cannot go on the main thread
            m_parsedContent = Html.fromHtml(m_contents);

            m_parsedContent = correctRelativePaths(m_parsedContent, m_currentEnvironment);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // This runs on the main thread, and LinkMovementMethod makes the rewritten URLSpans
            // tappable.
            m_firehoseText.setText(m_parsedContent);
            m_firehoseText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
