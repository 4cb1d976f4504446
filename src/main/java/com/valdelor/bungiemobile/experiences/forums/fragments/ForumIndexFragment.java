/*
 * Shows one forum tag's index: a banner, a title, a follow/unfollow button, an action bar
 * controller and a ViewPager of tag pages. The tag comes from the arguments at attach time with
 * its hash removed, and onViewCreated calls setInfo, which builds the button state, controller,
 * banner, title and pager. Banner and title come from the common config's forum categories; when
 * the config is not yet cached it is requested, and commonConfigUpdated fills them in later.
 * Follow and unfollow go through ForumIndexFragmentState, whose FollowListener callbacks update
 * the button and show a toast. The header image scrolls along with the pager.
 */
package com.valdelor.bungiemobile.experiences.forums.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.CommonConfig;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoInjectedFragment;
import com.valdelor.bungiemobile.experiences.common.app.ForumUtils;
import com.valdelor.bungiemobile.experiences.forums.adapters.ForumIndexTagPagerAdapter;
import com.valdelor.bungiemobile.imageloader.views.ImageViewLoadListener;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.misc.ImageViewScrollOnPageChangeListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSetting;
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSettingsConfiguration;

import java.util.List;

public class ForumIndexFragment extends TorrinoInjectedFragment implements View.OnClickListener,
                                                                           ImageViewLoadListener,
                                                                           CommonConfig.CommonConfigListener,
                                                                           ForumIndexFragmentState.FollowListener {
    private static final String TAG = ForumIndexFragment.class.getSimpleName();
    
    /**
     * Argument key under which newInstance stores the tag and onAttach reads it back.
     */
    public static final String  ARG_TAG = "tag";
    
    /**
     * The tag may be given with or without its hash; onAttach strips the hash before storing it.
     */
    public static ForumIndexFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString(ARG_TAG, tag);
        
        ForumIndexFragment fragment = new ForumIndexFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    /**
     * These five fields are set by the view injector, so the layout from getLayoutResourceId must
     * contain all five ids or injection throws.
     */
    @InjectView(R.id.header_imageview)          LoaderImageView                 m_headerImageView;
    @InjectView(R.id.follow_imageview)          ImageView                       m_followImageView;
    @InjectView(R.id.title_textview)            TextView                        m_titleTextView;
    @InjectView(R.id.forum_index_pager)         ViewPager                       m_indexPager;
    @InjectView(R.id.forum_actionbar)           View                            m_actionBar;
    /**
     * Rebuilt on every setInfo call and set to null in onDetach.
     */
    private ForumTopicListActionBarController   m_actionBarController;
    /**
     * Taken from the activity only when it implements ForumTopicActionBarListenerProvider;
     * otherwise it stays null and null is passed to the controller.
     */
    private ForumTopicListActionBarListener     m_actionBarListener;
                                                
    private String                              m_tag;
    private ForumIndexTagPagerAdapter           m_pagerAdapter;
    
    /**
     * Cached follow state, read from ForumUtils in setInfo and changed only by the follow and
     * unfollow success callbacks; onClick uses it to pick which request to send.
     */
    private boolean                             m_followingCurrentTag;
    private ImageViewScrollOnPageChangeListener m_imageViewScrollListener;

    @Override
    protected Class<? extends TorrinoFragmentState> getFragmentStateClass() {
        // getForumIndexFragmentState casts m_fragmentState to this class, so the cast relies on
        // this value.
        return ForumIndexFragmentState.class;
    }
    private ForumIndexFragmentState getForumIndexFragmentState() {
        return (ForumIndexFragmentState)m_fragmentState;
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        
        // Runs before onViewCreated, which passes this listener to setInfo.
        if (activity instanceof ForumTopicActionBarListenerProvider) {
            ForumTopicActionBarListenerProvider provider = (ForumTopicActionBarListenerProvider)activity;
            m_actionBarListener = provider.getActionbarListener();
        }

        Bundle args = getArguments();
        if (args != null) {
            String tag;
            tag = args.getString(ARG_TAG);
            
            // The tag is stored without its hash; the title fallback and the toasts add it back
            // with tagWithHash.
            m_tag = ForumUtils.tagWithoutHash(tag);
        }
    }
    
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        m_headerImageView.setImageLoadListener(this);

        // Hidden until setInfo confirms a signed-in user and a non-empty tag; INVISIBLE keeps the
        // button's space in the layout.
        m_followImageView.setVisibility(View.INVISIBLE);
        m_followImageView.setOnClickListener(this);
        
        setInfo(m_actionBarListener);
    }
    
    @Override
    protected int getLayoutResourceId() {
        return R.layout.forum_index_tag_fragment;
    }
    

    @Override
    public void onDetach() {
        super.onDetach();
        //  Null all of the up references we have
        m_actionBarController = null;
    }
    


    @Override
    public void imageLoadBegan(LoaderImageView view) {
        //  Nothing
    }

    @Override
    public void imageLoadSuccessful(LoaderImageView view) {
        // Only header image loads notify the scroll listener, and only after setInfo has created
        // it.
        if (view == m_headerImageView && m_imageViewScrollListener != null) {
            m_imageViewScrollListener.onImageChanged();
        }
    }

    @Override
    public void imageLoadFailed(LoaderImageView view) {
        //  ignore
    }



    @Override
    public void onRefresh() {
        //  When the index pager fragment is refreshed we refresh just the current page
        int currentPage = m_indexPager.getCurrentItem();
        // Only the visible page is refreshed; this needs the adapter created in setInfo, since
        // m_pagerAdapter is null before that.
        m_pagerAdapter.refreshPage(currentPage);
    }



    @Override
    protected void onReload() {
        //  Nothing to do here
    }



    @Override
    protected boolean loadFromCache() {
        //  No cache
        return false;
    }

    /**
     * Returns null before setInfo has run and after onDetach.
     */
    public ForumTopicListActionBarController getForumTopicListActionBarController() {
        return m_actionBarController;
    }


    /**
     * Sets the current forum info and creates and sets up the pagers
     * @param actionBarListener The listener for the actionbar
     */
    public void setInfo(ForumTopicListActionBarListener actionBarListener) {
        //  If we are signed on then show the follow button with the current follow state
        if (m_tag != null && m_tag.length() > 0 && BnetApp.userProvider().isSignedIn()) {
            // For a signed-out user or an empty tag this block is skipped, the button stays
            // invisible and m_followingCurrentTag keeps its current value.
            m_followingCurrentTag = ForumUtils.isFollowingTag(m_tag);
            m_followImageView.setVisibility(View.VISIBLE);
            if (m_followingCurrentTag) {
                m_followImageView.setImageResource(R.drawable.btn_unfollow);
            } else {
                m_followImageView.setImageResource(R.drawable.btn_follow);
            }
        }
        
        // A new controller is created on each call, so any state in the previous one is lost.
        m_actionBarController = new ForumTopicListActionBarController(m_actionBar, actionBarListener);
        m_actionBarController.setTag(m_tag);

        BnetCoreSettingsConfiguration config = CommonConfig.get(getActivity());
        if (config != null) {
            updateBanner(config);
            setTitle(config);
        }
        else {
            // This fragment is the listener, so commonConfigUpdated sets the banner and title once
            // the config arrives.
            CommonConfig.request(this, getActivity());
        }

        //  Create the pager adapter for the index
        m_pagerAdapter = new ForumIndexTagPagerAdapter(getActivity(), getChildFragmentManager(), m_tag);

        //  If we are logged in then add the first page type (0)
        if (BnetApp.userProvider().isSignedIn()) {
            // Page type 0 is added only for signed-in users, so page positions depend on sign-in;
            // that is why the position of page type 1 is looked up with getPageTypePage instead of
            // being fixed.
            m_pagerAdapter.addPageType(0);
        }

        //  Add the rest of the pages
        m_pagerAdapter.addPageType(1);
        m_pagerAdapter.addPageType(2);
        m_pagerAdapter.addPageType(3);
        
        //  Create the listener that handles the image view scrolling along with the pager
        m_imageViewScrollListener = new ImageViewScrollOnPageChangeListener(m_headerImageView, m_pagerAdapter.getCount());
        m_imageViewScrollListener.setInitialPage(m_pagerAdapter.getPageTypePage(1));
        // Only onPageScrolled is forwarded; selection and scroll-state changes do not reach the
        // header listener.
        m_indexPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                m_imageViewScrollListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        });

        //  Set the index pagers adapter
        m_indexPager.setAdapter(m_pagerAdapter);

        // The pager opens on page type 1, not on position 0, whether or not page type 0 was added.
        m_indexPager.setCurrentItem(m_pagerAdapter.getPageTypePage(1));
    }
    
    /**
     * Picks the first category whose identifier matches the tag, ignoring case, and shows its
     * display name; with no match the title is the tag with its hash added back.
     */
    private void setTitle(BnetCoreSettingsConfiguration config) {
        BnetCoreSetting category = null;
        for(BnetCoreSetting curCategory: config.forumCategories) {
            // This match ignores case while updateBanner's does not, so a tag that differs only in
            // case gets the category title but the default banner.
            if (curCategory.identifier.equalsIgnoreCase(m_tag)) {
                category = curCategory;
                break;
            }
        }

        //  If we found the category then update the action bar title
        if (category != null) {
            m_titleTextView.setText(category.displayName);
        } else {
            m_titleTextView.setText(ForumUtils.tagWithHash(m_tag));
        }
    }

    /**
     * Returns whether a banner path was found. An empty path still returns true but shows the
     * default header; for example, an imagePath of "" loads forum_headers_default and the method
     * returns true.
     */
    private boolean updateBanner(BnetCoreSettingsConfiguration config) {
        //  Try to get the banner path from the common config
        String bannerPath = null;
        if (config != null) {
            List<BnetCoreSetting> forumCategories = config.forumCategories;
            for(BnetCoreSetting category: forumCategories) {
                if (category.identifier.equals(m_tag)) {
                    bannerPath = category.imagePath;
                    break;
                }
            }
        }
        
        //  If the path doesn't exist use a default
        if (bannerPath != null && bannerPath.length() > 0) {
            m_headerImageView.loadImage(m_imageRequester, bannerPath);
        } else {
            m_headerImageView.setImageResource(R.drawable.forum_headers_default);
        }
        
        return bannerPath != null;
    }


    /**
     * Click listener for the follow button
     */
    @Override
    public void onClick(View v) {
        // Only the follow button is handled; clicks from any other view do nothing.
        if (v.getId() == m_followImageView.getId()) {
            //  If we are following this tag then request the unfollow, otherwise request the follow
            if (m_followingCurrentTag) {
                // The button and m_followingCurrentTag change only when the success callback runs,
                // and a second click while a request is active is refused by the state.
                getForumIndexFragmentState().requestUnfollowTag(getActivity(), m_tag);
            } else {
                getForumIndexFragmentState().requestFollowTag(getActivity(), m_tag);
            }
        }
    }



    @Override
    public void commonConfigUpdated(BnetCoreSettingsConfiguration config) {
        // Both are needed here because the config may arrive after setInfo has run without it.
        updateBanner(config);
        setTitle(config);
    }

    @Override
    public void commonConfigUpdateFailed() {
        //  Nothing
    }



    @Override
    public void onFollowTagSuccess() {
        // Failure callbacks leave both the flag and the image unchanged, so the button keeps
        // showing the action that failed.
        m_followingCurrentTag = true;
        m_followImageView.setImageResource(R.drawable.btn_unfollow);
        Toast.makeText(getActivity(), getString(R.string.FORUMS_toast_follow_success, ForumUtils.tagWithHash(m_tag)), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFollowTagFailure() {
        //  Nothing
    }

    @Override
    public void onUnfollowTagSuccess() {
        m_followingCurrentTag = false;
        m_followImageView.setImageResource(R.drawable.btn_follow);
        Toast.makeText(getActivity(), getString(R.string.FORUMS_toast_unfollow_success, ForumUtils.tagWithHash(m_tag)), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUnfollowTagFailure() {
        //  Nothing
    }
}
