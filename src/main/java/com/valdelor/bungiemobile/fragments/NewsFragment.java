/*
 * Builds one news list from three sources, reading each from appCache or else starting one
 * remoteData request with this fragment as the callback. Each success or failure callback first
 * reruns loadNews, so any source that is now cached gets appended, then marks the reporting source
 * done and redraws. displayNews sorts the shared list by date, newest first, rebuilds the adapter
 * and restores the scroll position. The no-news text appears only once all three sources are done
 * and nothing arrived. onRefresh clears the flags, the three cache entries and the list before
 * loading again.
 */
package com.valdelor.bungiemobile.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valdelor.bungiemobile.TorrinoLog;
import com.valdelor.bungiemobile.TorrinoNewsParseHandler;
import com.valdelor.bungiemobile.LoaderCallbacks;
import com.valdelor.bungiemobile.NewsItem;
import com.valdelor.bungiemobile.ParseHandler;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.TwitterNewsParseHandler;
import com.valdelor.bungiemobile.YouTubeNewsParseHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Merges the Torrino, YouTube and Twitter feeds into one list sorted newest first. For each source,
 * has* means it has finished: its items are in news, or it failed. loading* means a remote request
 * for it was already started.
 */
public class NewsFragment extends TorrinoFragment implements LoaderCallbacks {
   private static final String   TAG               = "NewsFragment";

   protected ListView            listView;
   protected TextView            noNewsView;
   protected ArrayList<NewsItem> news;

   protected boolean             hasTorrinoNews     = false;
   protected boolean             hasYouTubeNews    = false;
   protected boolean             hasTwitterNews    = false;
   protected boolean             loadingTorrinoNews = false;
   protected boolean             loadingYouTubeNews= false;
   protected boolean             loadingTwitterNews= false;
   /**
    * First visible row, saved before each redraw and restored after the adapter is replaced, so a
    * redraw does not jump back to the top.
    */
   protected int                 currentPosition;

   public NewsFragment() {
      super();

      pageName = "/NewsFragment";
   }

   @Override
   public String getTitle() {
      return "News";
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      TorrinoLog.debug(TAG, "onCreate");
      super.onCreate(savedInstanceState);

      // Created once per fragment instance and filled only by the load methods, so it outlives
      // view recreation; 100 is only the starting capacity.
      news = new ArrayList<NewsItem>(100);
      currentPosition = 0;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      TorrinoLog.debug(TAG, "onCreateView");
      view = inflater.inflate(R.layout.news_fragment_layout, container, false);

      listView      = (ListView) view.findViewById(R.id.news_fragment_listview);
      noNewsView    = (TextView) view.findViewById(R.id.news_fragment_no_news_textview);

      return view;
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
   }

   @Override
   protected void onRefresh() {
      TorrinoLog.debug(TAG, "News refresh");

      // Resetting both flag sets lets each load method read the cache again and start a new remote
      // request.
      hasTorrinoNews     = false;
      hasYouTubeNews    = false;
      hasTwitterNews    = false;
      loadingTorrinoNews = false;
      loadingYouTubeNews= false;
      loadingTwitterNews= false;

      // Removing the cached entries makes the next loadNews miss the cache, which forces fresh
      // remote requests.
      appCache.remove("TorrinoNews");
      appCache.remove("TwitterNews");
      appCache.remove("YouTubeNews");
      news.clear();
      // The adapter wraps this same list, so after the clear it must be told to redraw or it would
      // keep showing the removed rows.
      if ( listView != null && listView.getAdapter() instanceof NewsListAdapter ) {
         ((NewsListAdapter) listView.getAdapter()).notifyDataSetChanged();
      }
      onReload();
   }

   @Override
   protected void onReload() {
      TorrinoLog.debug(TAG, "News reload");

      // The loading indicator stays up until displayNews has rows to show or every source has
      // finished with none.
      showLoading();
      loadNews();
      displayNews();
   }

   protected void loadNews() {
      loadTorrinoNews();
      loadYouTubeNews();
      loadTwitterNews();
   }

   @Override
   protected boolean loadFromCache() {
      return true;
   }

   /**
    * Marks the source matching the handler's class as finished; a handler of any other class
    * changes no flag.
    */
   protected void trackParseHandlers(ParseHandler newsParseHandler) {
      if ( newsParseHandler instanceof TorrinoNewsParseHandler) {
         hasTorrinoNews = true;
      } else if ( newsParseHandler instanceof YouTubeNewsParseHandler ) {
         hasYouTubeNews = true;
      } else if ( newsParseHandler instanceof TwitterNewsParseHandler ) {
         hasTwitterNews = true;
      }
   }

   public void onLoadFail(ParseHandler newsParseHandler) {
      TorrinoLog.debug(TAG, "onLoadFail");

      // loadNews runs while this source's has flag is still false, so items that are now in its
      // cache entry get appended; marking the source first would skip them. Its loading flag stays
      // true, so no second request starts, and the failed source still counts as done for the
      // no-news check.
      loadNews();
      trackParseHandlers(newsParseHandler);
      displayNews();
   }

   public void onLoadSuccess(ParseHandler newsParseHandler) {
      TorrinoLog.debug(TAG, "onLoadSuccess");

      loadNews();
      trackParseHandlers(newsParseHandler);
      displayNews();
   }

   private void displayNews() {
      hideNoNewsView();

      // Read before the adapter is replaced, because a new adapter resets the scroll position.
      currentPosition = listView.getFirstVisiblePosition();

      // When the list is empty and some source is still pending, neither branch runs and the
      // loading indicator stays.
      if ( news != null && news.size() > 0 ) {

         try {
            final NewsDateComparator comparator = new NewsDateComparator();
            Collections.sort(news, comparator);
         } catch ( Exception e ) {
            TorrinoLog.exception(e);
         }

         // A new adapter over the same news list each time, so the items are shown in the order
         // just sorted.
         final NewsListAdapter adapter = new NewsListAdapter(context, R.layout.news_fragment_list_item, news);
         listView.setAdapter(adapter);
         listView.setOnItemClickListener(adapter);
         listView.setSelection(currentPosition);

         hideLoading();

      } else if ( news != null && news.size() == 0 && hasTorrinoNews && hasTwitterNews && hasYouTubeNews ) {

         showNoNewsView();
         hideLoading();

      }
   }

   protected void showNoNewsView() {
      listView.setVisibility(View.GONE);
      noNewsView.setVisibility(View.VISIBLE);
   }

   protected void hideNoNewsView() {
      listView.setVisibility(View.VISIBLE);
      noNewsView.setVisibility(View.GONE);
   }

   /**
    * A cache hit appends the items and marks the source done. A miss starts at most one remote
    * request, because loadingTorrinoNews blocks repeats until onRefresh clears it.
    */
   private synchronized void loadTorrinoNews() {
      if ( !hasTorrinoNews ) {
         final ArrayList<NewsItem> torrinoNews = appCache.getNews("TorrinoNews");
         if ( torrinoNews != null ) {
            TorrinoLog.debug(TAG, "Getting Torrino news");
            news.addAll(torrinoNews);
            hasTorrinoNews = true;
         } else {
            if ( !loadingTorrinoNews ) {

               remoteData.loadTorrinoNews(this);
               loadingTorrinoNews = true;

            }
         }
      }
   }

   /**
    * Same pattern as loadTorrinoNews, for the YouTube cache entry.
    */
   private synchronized void loadYouTubeNews() {
      if ( !hasYouTubeNews ) {
         final ArrayList<NewsItem>  youtubeNews = appCache.getNews("YouTubeNews");
         if ( youtubeNews != null ) {
            TorrinoLog.debug(TAG, "Getting YouTube news");
            news.addAll(youtubeNews);
            hasYouTubeNews = true;
         } else {
            if ( !loadingYouTubeNews ) {

               remoteData.loadYouTubeNews(this);
               loadingYouTubeNews = true;

            }
         }
      }
   }

   /**
    * Same pattern as loadTorrinoNews, for the Twitter cache entry.
    */
   private synchronized void loadTwitterNews() {
      if ( !hasTwitterNews ) {
         final ArrayList<NewsItem>  twitterNews = appCache.getNews("TwitterNews");
         if ( twitterNews != null ) {
            TorrinoLog.debug(TAG, "Getting Twitter news");
            news.addAll(twitterNews);
            hasTwitterNews = true;
         } else {
            if ( !loadingTwitterNews ) {

               remoteData.loadTwitterNews(this);
               loadingTwitterNews = true;

            }
         }
      }
   }

   /**
    * Orders items newest first, and an item with no date is placed after a dated one.
    */
   private static class NewsDateComparator implements Comparator<NewsItem>, Serializable {
      private static final long serialVersionUID = -2296237230191035537L;

      @Override
      public int compare(NewsItem news1, NewsItem news2) {
         int result;

         if ( news1.datePosted != null && news2.datePosted != null ) {

            // The arguments are swapped for descending order: if news2 was posted later, the
            // result is positive and news2 comes first.
            result = news2.datePosted.compareTo(news1.datePosted);

         } else if ( news1.datePosted == null ) {

            // news1 has no date, so it goes after news2; this branch is also taken when both dates
            // are missing.
            result = 1;

         } else {

            // Only news2 lacks a date here, so news1 comes first.
            result = -1;

         }

         return result;
      }
   }

   private class NewsListAdapter extends ArrayAdapter<NewsItem> implements AdapterView.OnItemClickListener {
      public NewsListAdapter(Context context, int resourceId, ArrayList<NewsItem> news) {
         super(context, resourceId, news);
      }

      public View getView(int position, View convertView, ViewGroup parent) {
         View view;

         if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) NewsFragment.this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.news_fragment_list_item, null);
         }
         else {
            view = convertView;
         }

         final TextView    titleView   = (TextView) view.findViewById(R.id.news_item_title_textview);
         final TextView    dateView    = (TextView) view.findViewById(R.id.news_item_date_textview);
         final ImageView   feedTypeImageView = (ImageView) view.findViewById(R.id.news_item_icon_imageview);

         //reset data in case the view was previously used
         titleView.setText("");
         dateView.setText("");
         feedTypeImageView.setImageBitmap(null);

         // A null item leaves the row blank, because the reset above already cleared it.
         final NewsItem current = getItem(position);
         if ( current != null ) {
            // A source with none of these three types keeps the cleared icon.
            if ( current.newsSource == NewsItem.NewsFeedType.kNewsFeedTypeTorrino ) {

               feedTypeImageView.setImageResource(R.drawable.torrino);

            } else if ( current.newsSource == NewsItem.NewsFeedType.kNewsFeedTypeYouTube ) {

               feedTypeImageView.setImageResource(R.drawable.officialyoutube);

            } else if ( current.newsSource == NewsItem.NewsFeedType.kNewsFeedTypeTwitter ) {

               feedTypeImageView.setImageResource(R.drawable.officialtwitter);

            }

            if ( current.datePosted != null ) {

               dateView.setText(current.datePosted.toLocaleString());

            }
            titleView.setText(current.title);
         }
         return view;
      }

      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
         final NewsItem clicked = getItem(position);

         if ( clicked != null ) {
            // Opens the item's linkToPost through the same launchWebView used for external pages.
            launchWebView(clicked.linkToPost);
         }
      }
   }
}
