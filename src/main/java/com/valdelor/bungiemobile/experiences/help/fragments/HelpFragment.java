/*
 * Help screen with a search field above a list of three adapter sections: global alerts, support
 * callouts and help articles. Alerts and callouts come from auto-registered loaders, while top
 * articles are loaded in onViewCreated when the query is empty. Typing three or more characters
 * runs a help search whose results replace the article section, and clearing the field triggers a
 * refresh. Clicks try an embedded detail web view first, then fall back to a native intent, a web
 * view activity or an external page. getViewFromBinding must bind m_queryView before onViewCreated
 * and the listeners use it.
 */
package com.valdelor.bungiemobile.experiences.help.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.valdelor.app.rx.IRxLoader;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.ListDBFragment;
import com.valdelor.bungiemobile.common.base.fragments.webview.DeprecatedWebViewFragment;
import com.valdelor.bungiemobile.common.base.fragments.webview.WebviewActivity;
import com.valdelor.bungiemobile.databinding.HelpFragmentBinding;
import com.valdelor.bungiemobile.experiences.help.listitems.GlobalAlertListItem;
import com.valdelor.bungiemobile.experiences.help.listitems.HelpCallOutListItem;
import com.valdelor.bungiemobile.experiences.help.listitems.MutableDefaultSectionHeaderItem;
import com.valdelor.bungiemobile.experiences.help.models.HelpFragmentModel;
import com.valdelor.bungiemobile.experiences.search.listitems.SearchResultListItem;
import com.valdelor.bungiemobile.experiences.search.model.SearchResult;
import com.valdelor.bungiemobile.experiences.search.model.SearchSection;
import com.valdelor.bungiemobile.experiences.search.sources.SearchSourceBase;
import com.valdelor.bungiemobile.experiences.search.sources.SearchSourceHelp;
import com.valdelor.bungiemobile.utilities.ExternalWebUtil;
import com.valdelor.bungienet.platform.TorrinoNetSettings;
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent;
import com.valdelor.bungienet.platform.analytics.AnalyticsParameter;
import com.valdelor.bungienet.platform.codegen.contracts.content.BnetContentItemPublicContract;
import com.valdelor.bungienet.platform.codegen.contracts.contentitems.BnetLinkedImageContentItem;
import com.valdelor.bungienet.platform.codegen.contracts.core.BnetGlobalAlert;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceContent;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceCore;
import com.valdelor.bungienet.platform.rx.RxUtils;
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem;

import java.util.List;

/**
 * This fragment displays fragment help content
 */

public class HelpFragment extends ListDBFragment<HelpFragmentModel> implements SearchSourceBase.SearchSourceUpdateListener {
    /**
     * Search input bound in getViewFromBinding; the loaders and listeners read it to decide
     * whether top articles or search results own the article section.
     */
    EditText m_queryView;
    /**
     * Created in onAttach, so it exists before onCreate registers this fragment as its update
     * listener.
     */
    private SearchSourceHelp m_helpSource;
    /**
     * Section indices returned by the adapter in initializeAdapter, where alerts, callouts and
     * articles are added in that order.
     */
    private int m_helpArticlesSection;
    private int m_helpCallOutsSection;
    private int m_alertSection;
    private final HelpCallOutClickListener m_helpCallOutClickListener = new HelpCallOutClickListener();
    /**
     * Container for the embedded detail web view; when it is null, showDetailWebView reports false
     * and callers fall back to other ways of opening content.
     */
    View m_detailsView;

    public static HelpFragment newInstance() {
        return new HelpFragment();
    }

    @Override
    public void onAttach(Context activity)
    {
        super.onAttach(activity);

        // Built here rather than in onCreate because onCreate already needs it to attach the
        // update listener.
        m_helpSource = new SearchSourceHelp("MobileHelp");
    }

    @Override
    protected void registerLoaders(Context context) {

        // Alerts are loaded with no transform; updateGlobalAlerts accepts a null list and then
        // just empties the alert section.
        registerAuto(
                () -> RxBnetServiceCore.GetGlobalAlerts(context, false),
                null, // below methods handles noop case
                (alerts) -> updateGlobalAlerts(alerts),
                "global_alert"
        );

        // Callouts arrive as one content set contract, which the transform flattens into
        // linked-image items through HelpUtil.convertToItems before updateCalloutArticles fills
        // the callout section.
        registerAuto(
                () -> RxBnetServiceContent.GetContentByTagAndType(context, "callouts_support", "contentset", TorrinoNetSettings.getLocaleString(), false),
                (chainer) -> chainer.compose(RxUtils.applyTransform((contract) -> HelpUtil.convertToItems((BnetContentItemPublicContract) contract))),
                (calloutList) -> updateCalloutArticles((List<BnetLinkedImageContentItem>)calloutList),
                "help_callouts"
        );

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Search results come back through onSearchSourceUpdate.
        m_helpSource.setSearchSourceUpdateListener(this);

        // Register top help articles to its section.
        registerLoaderToSection("top_help_articles", m_helpArticlesSection);
    }

    /**
     * This just initializes the adapter, nothing else to do yet
     * @param adapter
     * @param context
     */
    @Override
    protected void initializeAdapter(UiHeterogeneousAdapter adapter, Context context) {
        // Alerts and callouts get empty headers, while the articles section gets a mutable header
        // whose title switches between top articles and search results as the query changes.
        m_alertSection = getM_adapter().addSection(new EmptySectionHeaderItem());
        m_helpCallOutsSection = getM_adapter().addSection(new EmptySectionHeaderItem());
        m_helpHeader = new MutableDefaultSectionHeaderItem(context, R.string.HELP_top_articles_title);
        m_helpArticlesSection = getM_adapter().addSection(m_helpHeader);
        // Default section empty text
        getM_adapter().setSectionEmptyText(m_helpArticlesSection, R.string.SEARCH_section_no_results);
    }

    private MutableDefaultSectionHeaderItem m_helpHeader;



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Added on every view creation, since the query view comes from a fresh binding each time.
        m_queryView.addTextChangedListener(new SearchFieldListener());

        // Load the Top Help Articles:
        boolean forceLoad = savedInstanceState == null;

        // For example, a restored screen with three saved top items and an empty query skips the
        // request, while a fresh start with an empty query always loads.
        boolean noTopArticles = (m_queryView.getText().length() == 0) && (forceLoad || getModel().m_topItems.size() == 0);

        if (noTopArticles) {
            // The model's updateHelpArticles receives the loaded contract, after which this
            // fragment's updateHelpArticles renders the model's top items.
            startLoader(// Load
                    (model, forceReload) -> {
                        Context context = getContext();
                        // Returns null instead of a request when the fragment has no context.
                        if (context != null)
                            return RxBnetServiceContent.GetContentByTagAndType(
                                    context,
                                    "help-trending",
                                    "ContentSet",
                                    TorrinoNetSettings.getLocaleString(),
                                    false);
                        else
                            return null;
                    },
                    null, // below lambda handles null case
                    (IRxLoader.ModelUpdate<BnetContentItemPublicContract>) getModel()::updateHelpArticles,
                    this::updateHelpArticles,
                    "top_help_articles"
            );
        }
    }

    /**
     * Drives the search from the query text; lengths 1 and 2 change nothing, so a search starts
     * only at three characters.
     */
    private class SearchFieldListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // This is called a lot while a user types.
            // Only report callbacks when we're ready
            FragmentActivity activity = getActivity();
            if (activity != null && isReady()) {

                // As soon as the user starts typing, just clear callouts
                int length = s.length();
                // Example: typing "arm" (length 3) clears the callouts, retitles the article
                // header with the query and starts a new search after discarding the source's
                // earlier results.
                if (length > 2) {
                    getM_adapter().clearChildren(m_helpCallOutsSection);
                    m_helpHeader.setTitle(getString(R.string.HELP_search_results_title, s));
                    getM_adapter().notifyDataSetChanged();
                    m_helpSource.clear();
                    m_helpSource.search(s.toString(), activity);
                } else if (length == 0) {
                    m_helpHeader.setTitle(getString(R.string.HELP_top_articles_title));
                    getM_adapter().notifyDataSetChanged();

                    m_helpSource.clear();
                    // Refreshing will make a new request
                    onRefresh();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


    /**
     * Opens a search result, trying first the embedded detail view for the result's URL.
     */
    private class SearchClickListener implements SearchResultListItem.SearchResultClickListener {
        @Override
        public void onSearchResultClicked(SearchResult item, int index) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                boolean showed = false;
                String query = m_queryView.getText().toString();
                // Looks up the result by the current query text and the clicked position, so the
                // index must match the order used in updateResults.
                String url = m_helpSource.getUrlForSearchResultAtIndex(query, index, activity);
                if (url != null) {
                    showed = HelpFragment.this.showDetailWebView(url);

                    if(showed){
                        BnetApp.get(activity).analytics().logEvent(AnalyticsEvent.ViewHelpContent);
                    }
                }

                // If the detail view was not shown, a native intent is tried, and failing that the
                // raw top item at the same index, but only when that index is within the model's
                // raw top items; otherwise the click does nothing.
                if (!showed) {
                    // Open native activity
                    Intent intent = m_helpSource.getIntentForSearchResultAtIndex(query, index, activity);
                    if (intent != null) {
                        HelpFragment.this.startActivity(intent);

                        BnetApp.get(activity).analytics().logEvent(AnalyticsEvent.ViewHelpContent);
                    }
                    else if (getModel().m_topItemsRaw.size() > index) {
                        // final fallback for top items
                        BnetContentItemPublicContract content = getModel().m_topItemsRaw.get(index);
                        String helpUrl = SearchSourceHelp.getHelpURL(content, activity).toString();
                        // Without a detail container, the help URL opens in WebviewActivity, kept
                        // inside the app and titled with the help web view string.
                        if (!HelpFragment.this.showDetailWebView(helpUrl)) {
                            Intent webIntent = new Intent(activity, WebviewActivity.class);
                            webIntent.putExtra(WebviewActivity.EXTRA_INITIAL_URL, helpUrl);
                            webIntent.putExtra(WebviewActivity.EXTRA_KEEP_INTERNAL, true);
                            webIntent.putExtra(WebviewActivity.EXTRA_TITLE, getString(R.string.HELP_webview_title));
                            HelpFragment.this.startActivity(webIntent);
                        }

                        String contentId = content.getContentId();
                        // Analytics gets "0" when the content has no id.
                        if (null == contentId)
                            contentId = "0";

                        BnetApp.get(activity).analytics().logEvent(AnalyticsEvent.ViewHelpContent, Pair.create(AnalyticsParameter.ContentId, contentId));
                    }
                }
            }
        }
    }

    /**
     * Callouts try the embedded detail view first; when that fails they open the final URL as an
     * external web page and log a view, provided an activity and hyperlink exist.
     */
    private class HelpCallOutClickListener implements AdapterChildItem.OnClickListener<BnetLinkedImageContentItem> {
        @Override
        public void onListViewItemClick(BnetLinkedImageContentItem item, View view) {
            if (!showHelpCalloutItemAsDetail(item)) {
                FragmentActivity activity = getActivity();
                String finalHyperlink = item.getHyperlink();
                if (activity != null && finalHyperlink != null) {
                    finalHyperlink = TorrinoNetSettings.getFinalUrl(finalHyperlink, activity);
                    ExternalWebUtil.showExternalWebPage(activity, finalHyperlink);
                    BnetApp.get(activity).analytics().logEvent(AnalyticsEvent.ViewHelpContent);
                }
            }
        }
    }

    /**
     * The callback's own query is ignored; results are fetched for the field's current text, so a
     * late callback for an older query still shows results for what is typed. The alert section is
     * emptied whenever results arrive.
     */
    @Override
    public void onSearchSourceUpdate(String query, SearchSection section) {
        FragmentActivity activity = getActivity();
        if (activity != null && m_queryView != null) {
            String q = m_queryView.getText().toString();
            getM_adapter().clearChildren(m_alertSection);
            List<SearchResult> results = m_helpSource.getSearchResults(q, activity);
            updateResults(results);
        }
    }

    /**
     * Replaces the article section with one list item per result, each carrying its position for
     * SearchClickListener; a null list leaves the section empty. indexOf gives results that are
     * equal the position of the first one.
     */
    private void updateResults(List<SearchResult> results) {
        getM_adapter().clearChildren(m_helpArticlesSection);
        if (results != null) {
            SearchClickListener searchResultClickListener = new SearchClickListener();

            for (SearchResult result : results) {
                SearchResultListItem item = new SearchResultListItem(result, results.indexOf(result), searchResultClickListener, imageRequester());
                getM_adapter().addChild(m_helpArticlesSection, item);
            }
        }
    }


    /**
     * Rebuilds the alert section from scratch with one item per alert; null leaves it empty.
     */
    private void updateGlobalAlerts(List<BnetGlobalAlert> alerts){
        getM_adapter().clearChildren(m_alertSection);

        if(alerts != null){
            for(BnetGlobalAlert alert : alerts)
                getM_adapter().addChild(m_alertSection, new GlobalAlertListItem(alert));
        }
    }

    /**
     * Callouts are shown only while the query is empty, so a callout load that finishes during a
     * search leaves the section cleared.
     */
    private void updateCalloutArticles(List<BnetLinkedImageContentItem> articles) {

        getM_adapter().clearChildren(m_helpCallOutsSection);
        if (m_queryView.getText().length() == 0 && articles != null) {

            for (BnetLinkedImageContentItem article : articles) {
                AdapterChildItem item = new HelpCallOutListItem(article, imageRequester());
                item.setOnClickListener(m_helpCallOutClickListener);
                getM_adapter().addChild(m_helpCallOutsSection, item);
            }

            // The first callout is auto-selected only when the fragment is resumed and no detail
            // fragment is attached under the shared tag, so an open detail view is not replaced.
            FragmentManager fm = getChildFragmentManager();

            // The media/detail view should display the first item in the loaded list of articles.
            if (articles.size() > 0 && isResumed() && fm.findFragmentByTag("FRAGMENT_TAG_CAREER_DETAILS") == null) {
                showHelpCalloutItemAsDetail(articles.get(0));
            }
        }
    }

    /**
     * Skips rendering while a search is active, so a late top-articles load cannot overwrite
     * search results.
     */
    private void updateHelpArticles(HelpFragmentModel articles) {
        // Don't update the articles if there is any search text.
        if (m_queryView.getText().length() == 0) {
            getM_adapter().clearChildren(m_helpArticlesSection);
            List<SearchResult> results = articles.m_topItems;

            updateResults(results);
        }
    }

    @Override
    public HelpFragmentModel createModel() {
        return new HelpFragmentModel();
    }

    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container) {
        // Must run before onViewCreated: it assigns m_queryView, the recycler view, the progress
        // view and the detail container that the rest of the fragment reads.
        HelpFragmentBinding binding = HelpFragmentBinding.inflate(inflater, container, false);
        m_queryView = binding.HELPFRAGMENTQueryEdittext;
        recyclerView = binding.COMMONLISTFRAGMENTListView;
        setProgressView(binding.getRoot().findViewById(R.id.COMMON_LIST_FRAGMENT_loading_view));
        m_detailsView = binding.HELPFRAGMENTDetailsView;
        return binding.getRoot();
    }

    /**
     * Shows the callout's hyperlink in the detail view.
     *
     * @return true if the detail view was shown
     */
    private boolean showHelpCalloutItemAsDetail(BnetLinkedImageContentItem item){
        Context context = getContext();
        String finalHyperlink = item.getHyperlink();
        if(context != null && finalHyperlink != null){
            finalHyperlink = TorrinoNetSettings.getFinalUrl(finalHyperlink, context);
            return showDetailWebView(finalHyperlink);
        }
        return false;
    }

    /**
     * Replaces whatever is in the detail container with a new web view fragment under the tag
     * updateCalloutArticles checks; commitAllowingStateLoss lets this run even after state is
     * saved, but such a change may be lost on restore.
     */
    private boolean showDetailWebView(String fullUrl){
        if(null == m_detailsView)
            return false;

        // Attach a WebView fragment in the detail view
        FragmentManager fm = getChildFragmentManager();
        DeprecatedWebViewFragment fragment = DeprecatedWebViewFragment.newInstance(fullUrl, true);
        fm
                .beginTransaction()
                .replace(m_detailsView.getId(), fragment, "FRAGMENT_TAG_CAREER_DETAILS")
                .commitAllowingStateLoss();
        return true;
    }
}
