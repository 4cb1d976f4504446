/*
 * A non-clickable list row that shows top stories in two stacked pagers, one of images and one of
 * text, both fed the same story list. The constructor builds one TopStoryPagerAdapter for each
 * pager and loads the stories into both when data is present. Each bind attaches those adapters to
 * the holder's pagers and links them through a page-change listener built from the text pager. The
 * holder then shows either a loading layout or the content layout, depending on whether the item
 * has data.
 */
package com.valdelor.bungiemobile.experiences.news.listitems;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.datamodel.StoryData;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterSectionItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.common.views.DisableableViewPager;
import com.valdelor.bungiemobile.experiences.news.adapters.TopStoryPagerAdapter;
import com.valdelor.bungiemobile.imageloader.ImageRequester;

import java.util.List;

public class NewsHeaderListItem extends AdapterSectionItem<List<StoryData>, NewsHeaderListItem.ViewHolder> {

    private static final String TAG = NewsHeaderListItem.class.getSimpleName();
    private TopStoryPagerAdapter m_imageFragmentPagerAdapter;
    private TopStoryPagerAdapter m_textFragmentPagerAdapter;

    /**
     * The same click listener is handed to both adapters, so a tap on either the image page or the
     * text page of a story reaches it.
     */
    public NewsHeaderListItem(List<StoryData> data, ImageRequester imageRequester, View.OnClickListener topStoryClickListener, Context context) {
        super(data);
        //Create adapters (0 = image pages, 1 = text pages)
        m_imageFragmentPagerAdapter = new TopStoryPagerAdapter(context, imageRequester, 0, topStoryClickListener);
        m_textFragmentPagerAdapter = new TopStoryPagerAdapter(context, imageRequester, 1, topStoryClickListener);

        // With null data, both adapters are left without stories and onBindView shows the loading
        // layout instead.
        if (data != null) {
            m_imageFragmentPagerAdapter.setStories(data);
            m_textFragmentPagerAdapter.setStories(data);
        }
    }

    /**
     * Rebuilt in onBindView, so it always wraps the text pager of the holder most recently bound.
     */
    private TopStoryPagerAdapter.TopStoriesImageOnPageChangeListener m_topStoriesImageOnPageChangeListener;

    public static class ViewHolder extends ItemViewHolder {
        @InjectView(R.id.news_image_viewpager) ViewPager m_storyImageViewPager;
        @InjectView(R.id.news_text_viewpager) DisableableViewPager m_storyTextViewPager;
        @InjectView(R.id.loading_progressbar) View m_loadingSpinner;
        @InjectView(R.id.top_stories_loading_layout) View m_storyLoadingLayout;
        @InjectView(R.id.top_stories_content_layout) View m_storyContentLayout;
        @InjectView(R.id.top_stories_layout) View m_storiesView;

        public ViewHolder(View view) {
            super(view);
        }

        /**
         * Switches between the loading layout and the content layout. Only the loading branch
         * touches the spinner. When loading is hidden, the spinner keeps whatever visibility it
         * had before, which onBindView has already set to gone.
         */
        public void showLoadingTopStories(boolean showLoading) {
            if (showLoading) {
                m_storyLoadingLayout.setVisibility(View.VISIBLE);
                m_storyContentLayout.setVisibility(View.GONE);
                m_loadingSpinner.setVisibility(View.VISIBLE);
            } else {
                Log.d(TAG, "Hiding loading view");
                m_storyLoadingLayout.setVisibility(View.GONE);
                m_storyContentLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_row_header;
    }

    @Override
    public void onBindView(ViewHolder holder) {
        holder.m_storyImageViewPager.setAdapter(m_imageFragmentPagerAdapter);
        // The listener is given the text pager and set on the image pager, so the text pager is
        // available whenever the image pager changes page.
        m_topStoriesImageOnPageChangeListener = new TopStoryPagerAdapter.TopStoriesImageOnPageChangeListener(holder.m_storyTextViewPager);
        holder.m_storyImageViewPager.setOnPageChangeListener(m_topStoriesImageOnPageChangeListener);
        holder.m_storyTextViewPager.setAdapter(m_textFragmentPagerAdapter);
        // ViewPager keeps this many pages on each side of the current one alive instead of
        // recreating them during a swipe.
        holder.m_storyTextViewPager.setOffscreenPageLimit(10); //Increase viewpager offscreen page limit
        //hide the spinner; showLoadingTopStories shows it again while data is missing
        holder.m_loadingSpinner.setVisibility(View.GONE);
        // Only a null list counts as loading. An empty list still switches to the content layout.
        holder.showLoadingTopStories((m_data == null));
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }



}
