package com.valdelor.bungiemobile.experiences.news.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.datamodel.StoryData;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.ImageViewLoadListener;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

import java.util.List;

/**
 * For use binding StoryData to a ViewPager for the top story rotator on the news content page.
 */
public class TopStoryPagerAdapter extends PagerAdapter implements ImageViewLoadListener {
    /**
     * Fraction of the pager width that each text page takes, except the last one.
     */
    private static final float STORY_TEXT_WIDTH_PERCENT = 0.8f;

    public static final int CONTENT_TYPE_IMAGE  = 0;
    public static final int CONTENT_TYPE_TEXT   = 1;

    /**
     * Fixed at construction; it decides the layout, whether banner colors are loaded and whether
     * pages are clickable.
     */
    private final int m_contentType;
    private final LayoutInflater m_inflater;
    private final ImageRequester m_requester;
    private final View.OnClickListener m_clickListener;

    private List<StoryData> m_stories;
    private int[] m_bannerColors;
    private Object[] m_pages;

    public TopStoryPagerAdapter(Context context, ImageRequester requester, int contentType,
                                View.OnClickListener listener) {
        m_inflater = LayoutInflater.from(context);
        m_contentType = contentType;
        m_clickListener = listener;
        m_requester = requester;

        if (m_contentType == CONTENT_TYPE_TEXT) {
            // Banner colors are only needed for text pages; for image pages m_bannerColors stays
            // null.
            TypedArray bannerTypedArray = context.getResources().obtainTypedArray(R.array.banner_colors);
            int bannerSize = bannerTypedArray.length();
            m_bannerColors = new int[bannerSize];
            for (int i = 0; i < bannerSize; i++) {
                // An entry that is not a color is read as 0.
                m_bannerColors[i] = bannerTypedArray.getColor(i, 0);
            }

            bannerTypedArray.recycle();
        }
    }

    public void setStories(List<StoryData> stories) {
        m_stories = stories;
        // A new story list discards every cached page, so the cache length always matches the
        // current list.
        m_pages = new Object[m_stories.size()];
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View pageView = null;
        StoryData story = m_stories.get(position);
        // A cached page was removed from the container in destroyItem, so it can be added again
        // below.
        if (m_pages != null && m_pages.length > position && m_pages[position] != null) {
            pageView = (View)m_pages[position];

            // If we've cached the view but it's the image content type, we still need to load the image
            if (m_contentType == CONTENT_TYPE_IMAGE) {
                LoaderImageView riv = (LoaderImageView) pageView.findViewById(R.id.story_remoteimageview);
                riv.loadImage(m_requester, story.m_imageUrl);
            }
        } else {
            if (m_contentType == CONTENT_TYPE_IMAGE) {
                pageView = m_inflater.inflate(R.layout.top_story_image_fragment, null);
                LoaderImageView riv = (LoaderImageView) pageView.findViewById(R.id.story_remoteimageview);

                View spinnerView = pageView.findViewById(R.id.story_loading_progressbar);
                // The spinner is kept in the image view's tag so the load callbacks can hide it
                // without a lookup.
                riv.setTag(spinnerView);
                riv.setImageLoadListener(this);
                riv.loadImage(m_requester, story.m_imageUrl);
            } else if (m_contentType == CONTENT_TYPE_TEXT) {
                pageView = m_inflater.inflate(R.layout.top_story_text_fragment, null);
                View backgroundLayout = pageView.findViewById(R.id.text_background_layout);
                // loop through the banner colors properly
                int bannerColor = m_bannerColors[story.m_storyIndex.intValue() % m_bannerColors.length];
                backgroundLayout.setBackgroundColor(bannerColor);
                TextView title = (TextView) pageView.findViewById(R.id.title_textview);
                title.setText(story.m_title);
                TextView content = (TextView) pageView.findViewById(R.id.content_textview);
                content.setText(story.m_content);
            }

            if (m_pages != null && m_pages.length > position) {
                m_pages[position] = pageView;
            }
        }

        if (pageView != null && container != null) {
            container.addView(pageView);
            // Only image pages respond to clicks; the listener reads the story back from the
            // page's tag.
            if (m_contentType == CONTENT_TYPE_IMAGE) {
                // Image pages report clicks with their story as the tag
                pageView.setOnClickListener(m_clickListener);
                pageView.setTag(story);
            }
        }

        return pageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * For the text content type, returns STORY_TEXT_WIDTH_PERCENT as the page width
     * for every page except the last one. Otherwise returns the value of
     * super PagerAdapter#getPageWidth().
     *
     * @see {@link android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrolled(int, float, int)}
     * @see {@link TopStoryPagerAdapter.TopStoriesImageOnPageChangeListener}
     */
    @Override
    public float getPageWidth(int position) {
        if (m_contentType == CONTENT_TYPE_TEXT) {
            // The last page takes the full width so it can scroll fully into view.
            if (position < m_stories.size() - 1) {
                return STORY_TEXT_WIDTH_PERCENT;
            }
        }
        return super.getPageWidth(position);
    }

    @Override
    public int getCount() {
        return m_stories != null ? m_stories.size() : 0;
    }

    /**
     * Provides the Image Pager with a custom ViewPager.OnPageChangeListener that scrolls
     * its text pager by STORY_TEXT_WIDTH_PERCENT of the image pager's scroll position.
     */
    public static class TopStoriesImageOnPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        private final ViewPager m_storyTextViewPager;

        /**
         * @param storyTextViewPager sister ViewPager whose position is changed on swipe
         */
        public TopStoriesImageOnPageChangeListener(ViewPager storyTextViewPager) {
            m_storyTextViewPager = storyTextViewPager;
        }

        /**
         * Allows the top images pager and the content text pager to swipe at the same time with
         * with an offset resulting in a perspective of switching pieces of the same object.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset,
                int positionOffsetPixels) {
            // Scrolls the text pager by 80% of the image pager's scroll. With width 1000, position
            // 2 and 300 pixels into the swipe: 0.8 * 2300 = 1840. The width used is the text
            // pager's, so both pagers are expected to be the same width.
            int paddingOffset = (int) (STORY_TEXT_WIDTH_PERCENT * (m_storyTextViewPager.getWidth() * position + positionOffsetPixels));
            m_storyTextViewPager.scrollTo(paddingOffset, 0);
        }
    }

    /**
     * Reads the spinner stored in the image view's tag; any other tag is ignored.
     */
    private static void hideSpinnerForView(View view) {
        if (view != null) {
            Object loadingSpinnerObj = view.getTag();
            if(loadingSpinnerObj != null && loadingSpinnerObj instanceof View) {
                View loadingSpinner = (View)loadingSpinnerObj;
                loadingSpinner.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void imageLoadBegan(LoaderImageView view) { }

    @Override
    public void imageLoadSuccessful(LoaderImageView view) {
        hideSpinnerForView(view);
    }

    @Override
    public void imageLoadFailed(LoaderImageView view) {
        hideSpinnerForView(view);
    }
}
