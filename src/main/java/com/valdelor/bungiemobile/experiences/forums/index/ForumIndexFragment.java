/*
 * Shows a forum category, or the favorites view, as a pager of topic-list pages under a header
 * banner and a title. onCreate chooses the page types from m_favorites and the sign-in state,
 * getViewFromBinding keeps the header, title and spinner views, and onViewCreated connects them to
 * the pager adapter. The options menu adds a follow or unfollow item for each tag of m_tag. A
 * click starts a network loader whose result updates the locally followed tags and calls
 * updateViews, which rebuilds the menu and, once CoreSettings is ready, redraws the banner and
 * title.
 */
package com.valdelor.bungiemobile.experiences.forums.index;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.valdelor.app.rx.components.base.RxDefaultAutoModel;
import com.valdelor.app.rx.components.base.RxFragmentAutoModel;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment;
import com.valdelor.bungiemobile.common.views.spinnerfragment.AdapterSpinnerFragmentPicker;
import com.valdelor.bungiemobile.databinding.ForumIndexFragmentBinding;
import com.valdelor.bungiemobile.experiences.forums.ForumCategory;
import com.valdelor.bungiemobile.experiences.forums.ForumUtils;
import com.valdelor.bungiemobile.experiences.forums.adapters.ForumIndexPage;
import com.valdelor.bungiemobile.experiences.forums.adapters.IndexPagerAdapter;
import com.valdelor.bungiemobile.experiences.forums.fragments.ForumCreateTopicToolbarListener;
import com.valdelor.bungiemobile.experiences.forums.fragments.ForumCreateTopicToolbarListenerImpl;
import com.valdelor.bungiemobile.experiences.forums.fragments.ForumTopicListOptions;
import com.valdelor.bungiemobile.experiences.forums.loc.ForumLanguageSelection;
import com.valdelor.bungiemobile.misc.ImageViewScrollOnPageChangeListener;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSettingsConfiguration;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceActivity;
import com.valdelor.bungienet.platform.coresettings.CoreSettings;
import com.valdelor.core.imageloader.views.ImageViewLoadListener;
import com.valdelor.core.imageloader.views.LoaderImageView;
import com.valdelor.core.utilities.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ForumIndexFragment extends TorrinoMobileFragment<RxDefaultAutoModel>
        implements ImageViewLoadListener, CoreSettings.CoreSettingsListener, ForumLanguageSelection.ForumLanguageSelectionListener
{
    /**
     * Filled from the 'TAG' argument by ForumIndexFragment$$ExtraInjector, which throws if the
     * argument is missing, so both factories supply one. onCreate, getTagList, setTitle and
     * updateBanner read it.
     */
    ForumCategory    m_tag;

    /**
     * From the 'FAVORITES' argument; true limits the pager to favorites and sets the title to the
     * favorites string.
     */
    boolean m_favorites;

    LoaderImageView m_headerImageView;

    TextView        m_titleTextView;

    AdapterSpinnerFragmentPicker m_spinnerFragmentPicker;

    private ForumCreateTopicToolbarListener m_creationListener;

    private IndexPagerAdapter m_pagerAdapter;

    private ImageViewScrollOnPageChangeListener m_imageViewScrollListener;

    /**
     * Favorites mode has no real category, but the injector rejects a null 'TAG', so an empty
     * ForumCategory is stored instead.
     */
    static ForumIndexFragment newFavoritesInstance()
    {
        Bundle args = new Bundle();
        args.putBoolean("FAVORITES", true);
        args.putParcelable("TAG", new ForumCategory());
        ForumIndexFragment toReturn = new ForumIndexFragment();
        toReturn.setArguments(args);
        return toReturn;
    }

    public static ForumIndexFragment newInstance(final ForumCategory tag)
    {
        Bundle args = new Bundle();
        args.putParcelable("TAG", tag);
        args.putBoolean("FAVORITES", false); // Not favorites
        ForumIndexFragment toReturn = new ForumIndexFragment();
        toReturn.setArguments(args);
        return toReturn;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        final Context context = getContext();

        // The adapter takes m_tag here, so the injected arguments must already be set when
        // onCreate runs.
        m_pagerAdapter = new IndexPagerAdapter(context, this.getChildFragmentManager(), this.m_tag);

        final BnetApp app = BnetApp.get(context);
        final boolean isSignedIn = app.loginSession().isSignedIn();

        // With m_favorites, a signed-in user gets only a Favorites page and a signed-out user gets
        // none. Otherwise Latest, Popular and HighestRated are requested, plus Favorites when
        // signed in.
        if (isSignedIn && m_favorites) {
            m_pagerAdapter.addPageType(ForumIndexPage.Favorites);
        }

        if (!m_favorites) {
            m_pagerAdapter.addPageType(ForumIndexPage.Latest);
            m_pagerAdapter.addPageType(ForumIndexPage.Popular);
            m_pagerAdapter.addPageType(ForumIndexPage.HighestRated);
            if (isSignedIn) {
                m_pagerAdapter.addPageType(ForumIndexPage.Favorites);
            }
        }

        m_creationListener = new ForumCreateTopicToolbarListenerImpl(getActivity(), this);

        setHasOptionsMenu(true);


    }

    @Override
    public void onViewCreated(View view, Bundle savedinstanceState)
    {
        super.onViewCreated(view, savedinstanceState);

        m_headerImageView.setImageLoadListener(this);

        // The listener is sized to the adapter's page count, so the pages chosen in onCreate must
        // already be added. The listener and the spinner both start on the Popular page's index.
        m_imageViewScrollListener = new ImageViewScrollOnPageChangeListener(m_headerImageView, m_pagerAdapter.getCount());
        final int exploreTabIndex = m_pagerAdapter.getPageTypeIndex(ForumIndexPage.Popular);
        m_imageViewScrollListener.setInitialPage(exploreTabIndex);

        int index = m_pagerAdapter.getPageTypeIndex(ForumIndexPage.Popular);
        m_spinnerFragmentPicker.setAdapter(m_pagerAdapter, index, this);
    }

    /**
     * Invalidating the menu makes Android call onCreateOptionsMenu again, so the follow/unfollow
     * labels are rebuilt from the current followed tags. The banner and title need CoreSettings;
     * when it isn't ready, commonConfigUpdated does that work later.
     */
    private void updateViews(final RxFragmentAutoModel model)
    {
        final Activity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }

        if (CoreSettings.isReady()) {
            updateBanner();
            setTitle();
        } else {
            CoreSettings.request(this, getActivity());
        }
    }

    private static final String LOADER_FOLLOW_TAG = "follow_tag";
    private void startFollowTagLoader(final Context context, final String tagName)
    {
        // A loader already running under this tag is not started again, so a second tap sends no
        // second request. Only the last callback does any work.
        if (!isOneShotLoading(LOADER_FOLLOW_TAG)) {
            startLoader(
                    (pair, retryCount) -> RxBnetServiceActivity.FollowTag(context, tagName),
                    null,
                    response -> {},
                    response -> onFollow(context, tagName, response),
                    LOADER_FOLLOW_TAG
            );
        }
    }

    /**
     * Recording the tag locally first means that the menu rebuilt through updateViews shows the
     * unfollow label.
     */
    private void onFollow(final Context context, final String tagName, final RxDefaultAutoModel response) {
        ForumUtils.addFollowedTag(tagName);
        final String toastMessage = context.getString(R.string.FORUMS_toast_follow_success, ForumUtils.tagWithoutHash(tagName));
        ToastUtils.show(context, toastMessage, Toast.LENGTH_SHORT);
        updateViews(response);
    }

    private static final String LOADER_UNFOLLOW_TAG = "unfollow_tag";
    private void startUnfollowTagLoader(final Context context, final String tagName)
    {
        if (!isOneShotLoading(LOADER_UNFOLLOW_TAG)) {
            startLoader(
                    (pair, retryCount) -> RxBnetServiceActivity.UnfollowTag(context, tagName),
                    null,
                    response -> {},
                    response -> onUnfollow(context, tagName, response),
                    LOADER_UNFOLLOW_TAG
            );
        }
    }

    /**
     * Mirrors onFollow: it drops the tag locally, so the rebuilt menu offers follow again.
     */
    private void onUnfollow(final Context context, final String tagName, final RxDefaultAutoModel response) {
        ForumUtils.removeFollowedTag(tagName);
        final String toastMessage = context.getString(R.string.FORUMS_toast_unfollow_success, ForumUtils.tagWithoutHash(tagName));
        ToastUtils.show(context, toastMessage, Toast.LENGTH_SHORT);
        updateViews(response);
    }

    @Override
    public RxDefaultAutoModel createModel()
    {
        return new RxDefaultAutoModel();
    }

    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container)
    {
        final ForumIndexFragmentBinding binding = ForumIndexFragmentBinding.inflate(inflater, container, false);

        m_headerImageView = binding.headerImageview;
        m_titleTextView = binding.titleTextview;
        m_spinnerFragmentPicker = binding.FORUMINDEXSpinnerPicker;

        return binding.getRoot();
    }

    @Override
    protected void registerLoaders(final Context context)
    {
        // The response is cast to RxFragmentAutoModel only so that it can be handed to
        // updateViews.
        register(
                (pair, retryCount) -> Observable.just(new Object()), // We're just a dummy loader used to trigger update views.
                null,
                response -> {},
                response -> updateViews((RxFragmentAutoModel) response),
                "update_views");
    }

    /**
     * Refreshes the base fragment and then the pager's page. onPostCreated and
     * onForumLanguageSelection both go through here.
     */
    @Override
    public void onRefresh()
    {
        super.onRefresh();
        m_pagerAdapter.refreshPage();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(ForumTopicListOptions.getMenuResourceId(), menu);
        updateOptionsMenu(menu);
    }

    /**
     * Starts from the shared topic-list menu state. It then adds one item per non-empty tag from
     * getTagList, but only when an activity is attached and the user is signed in. Each label is
     * the follow or unfollow string, chosen by the tag's current state.
     */
    private void updateOptionsMenu(final Menu menu) {
        ForumTopicListOptions.updateOptionsMenu(menu, getContext());

        final List<String> tags = getTagList(m_tag);

        final Context activity = getActivity();
        if (tags != null && activity != null && BnetApp.get(activity).loginSession().isSignedIn()) {
            for (final String tag : tags) {
                if (tag != null && tag.length() > 0) {
                    String nicerTagName = ForumUtils.tagWithoutHash(tag);
                    final boolean isFollowingTag = ForumUtils.isFollowingTag(tag);

                    menu.add(isFollowingTag ?
                            activity.getString(R.string.menu_forum_unfollow_tag_format, nicerTagName) :
                            activity.getString(R.string.menu_forum_follow_tag_format, nicerTagName))

                            .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
                            {
                                // The tag and its follow state are copied when the menu is built,
                                // so a click acts on the state shown in the label.
                                private final String m_menu_item_tag = tag;
                                private final boolean m_menu_item_isFollowingTag = isFollowingTag;

                                @Override
                                public boolean onMenuItemClick(MenuItem item)
                                {
                                    if (m_menu_item_isFollowingTag) {
                                        unfollowTag(m_menu_item_tag);
                                    } else {
                                        followTag(m_menu_item_tag);
                                    }

                                    return true;
                                }
                            });
                }
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The superclass result is ignored. Follow items return true from their own listener, so
        // Android doesn't pass them here.
        super.onOptionsItemSelected(item);

        return ForumTopicListOptions.onOptionsItemSelected(item, m_creationListener, m_tag);
    }

    private void followTag(final String tag) {
        final FragmentActivity activity = this.getActivity();
        // Null or empty tags and signed-out users are skipped.
        if (activity != null && BnetApp.get(activity).loginSession().isSignedIn() && tag != null && tag.length() > 0) {
            startFollowTagLoader(activity, tag);
        }
    }

    private void unfollowTag(final String tag) {
        final FragmentActivity activity = this.getActivity();
        // Unlike followTag, this doesn't check sign-in; the menu items that call it are only
        // created when the user is signed in.
        if (activity != null && tag != null && tag.length() > 0) {
            startUnfollowTagLoader(activity, tag);
        }
    }

    /**
     * Builds the list in a fixed order: category identifier, then subcategory identifier, then
     * free tags. For example, a category with tags ["a","b"] and no subcategory gives [categoryId,
     * "a", "b"]. A null category gives null, which adds no items; m_tags must not be null.
     */
    private static List<String> getTagList(final ForumCategory tag) {
        if (tag != null) {
            final List<String> tags = new ArrayList<>();

            if (tag.m_category != null) {
                tags.add(tag.m_category.getIdentifier());
            }
            if (tag.m_subCategory != null) {
                tags.add(tag.m_subCategory.getIdentifier());
            }

            if (tag.m_tags.size() > 0) {
                tags.addAll(tag.m_tags);
            }

            return tags;
        }

        return null;
    }


    private void setTitle()
    {
        // m_titleTextView is null until getViewFromBinding runs, and this method can be reached
        // from the CoreSettings callback.
        if (isReady() && m_titleTextView != null)
        {


            if (m_favorites) {
                m_titleTextView.setText(R.string.FORUMS_favorites);
            } else {

                // The most specific name wins: subcategory, then category, then the first free
                // tag. If none is present, the existing text stays.
                if (m_tag.m_subCategory != null) {
                    m_titleTextView.setText(m_tag.m_subCategory.getDisplayName());
                } else if (m_tag.m_category != null) {
                    m_titleTextView.setText(m_tag.m_category.getDisplayName());
                } else if (m_tag.m_tags.size() > 0) {
                    m_titleTextView.setText(m_tag.m_tags.get(0));
                }
            }
        }
    }

    private void updateBanner()
    {
        if (isReady())
        {
            // Only the category supplies a banner image. A null or empty path falls back to the
            // bundled default header.
            final String imagePath = m_tag.m_category != null ? m_tag.m_category.getImagePath() : null;

            if (m_headerImageView != null)
            {
                if (imagePath != null && imagePath.length() > 0)
                {
                    m_headerImageView.loadImage(imageRequester(), imagePath);
                }
                else {
                    m_headerImageView.setImageResource(R.drawable.forum_headers_default);
                }
            }
        }
    }

    /**
     * Reloads the pages after a post is created; the post itself isn't read.
     */
    void onPostCreated(BnetPostResponse post)
    {
        onRefresh();
    }

    @Override
    public void commonConfigUpdateFailed()
    {

    }

    @Override
    public void commonConfigUpdated(BnetCoreSettingsConfiguration config)
    {
        // Finishes the banner and title work that updateViews deferred while CoreSettings wasn't
        // ready.
        updateBanner();
        setTitle();
    }

    @Override
    public void onForumLanguageSelection()
    {
        // Reloads the pages for the newly selected forum language.
        onRefresh();
    }
}
