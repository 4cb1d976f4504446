/*
 * Shows the posts of one forum topic in a single-section loadable list, with inline comment
 * replies, polls, fireteam recruitment slots, link and media previews, and an action bar under the
 * tapped post. The topic or post id from the arguments goes into a ForumTopicModel. The model is
 * handed this fragment in its request calls, and the startXLoader methods here run the service
 * requests. Each loader's success handler changes the model, and its finish step calls updateViews
 * with the loader's tag. updateViews rebuilds the adapter section from the model's ordered post
 * map, so any direct insert or removal must change map and adapter together.
 */
package com.valdelor.bungiemobile.experiences.forums.fragments;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.valdelor.app.rx.components.pulltorefresh.PullToRefreshComponent;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment;
import com.valdelor.bungiemobile.common.base.fragments.components.realtimeevents.RecruitmentRteComponent;
import com.valdelor.bungiemobile.common.base.misc.LoginDialogHandler;
import com.valdelor.bungiemobile.common.dialogs.ignore.IgnoreDialogFragment;
import com.valdelor.bungiemobile.common.views.sectionedlist.BaseLoadableSectionedListViewAdapter;
import com.valdelor.bungiemobile.common.views.sectionedlist.LoadableSectionedListViewAdapter;
import com.valdelor.bungiemobile.databinding.ForumPostItemBinding;
import com.valdelor.bungiemobile.databinding.ForumPostRecruitmentDetailBinding;
import com.valdelor.bungiemobile.databinding.ForumTopicFragmentBinding;
import com.valdelor.bungiemobile.experiences.forums.ForumCategory;
import com.valdelor.bungiemobile.experiences.forums.ForumTextFormatter;
import com.valdelor.bungiemobile.experiences.forums.ForumUtils;
import com.valdelor.bungiemobile.experiences.forums.index.PostActionHandlerProvider;
import com.valdelor.bungiemobile.experiences.forums.listeners.ToggleInlineMediaClickListener;
import com.valdelor.bungiemobile.experiences.forums.listeners.TopicClickListener;
import com.valdelor.bungiemobile.experiences.forums.loc.ForumLocModel;
import com.valdelor.bungiemobile.experiences.forums.loc.ForumLocale;
import com.valdelor.bungiemobile.experiences.forums.model.ForumPost;
import com.valdelor.bungiemobile.experiences.forums.model.ForumTopicModel;
import com.valdelor.bungiemobile.experiences.forums.model.OrderedMap;
import com.valdelor.bungiemobile.experiences.forums.recruitment.RecruitmentDetailViewHolder;
import com.valdelor.bungiemobile.experiences.forums.topiclist.ForumTopicActivity;
import com.valdelor.bungiemobile.experiences.messages.MessagesActivity;
import com.valdelor.bungiemobile.misc.DefensiveURLSpan;
import com.valdelor.bungienet.platform.TorrinoNetSettings;
import com.valdelor.bungienet.platform.GlobalConnectionManager;
import com.valdelor.bungienet.platform.StatefulData;
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent;
import com.valdelor.bungienet.platform.analytics.AnalyticsParameter;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetForumRecruitmentDetail;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPollResponse;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPollResult;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostSearchResponse;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungienet.platform.codegen.contracts.contracts.BnetIgnoreItemRequest;
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumPostSortEnum;
import com.valdelor.bungienet.platform.codegen.contracts.forums.BnetForumFlagsEnum;
import com.valdelor.bungienet.platform.codegen.contracts.forums.BnetForumPostCategoryEnums;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupResponse;
import com.valdelor.bungienet.platform.codegen.contracts.ignores.BnetIgnoredItemType;
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetSaveMessageResult;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceForum;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceIgnore;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceUser;
import com.valdelor.bungienet.platform.coresettings.CoreSettings;
import com.valdelor.bungienet.platform.rx.RxUtils;
import com.valdelor.core.imageloader.views.LoaderImageView;
import com.valdelor.core.utilities.DateUtilities;
import com.wefika.flowlayout.FlowLayout;

import java.text.DateFormat;
import java.util.AbstractCollection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

// Fragment to show list of posts in a forum topic.
// This will display a set of posts belonging to a single topic
public class ForumTopicFragment extends TorrinoMobileFragment<ForumTopicModel> implements BaseLoadableSectionedListViewAdapter.SectionLoadListener {
    /**
     * Set in getViewFromBinding and attached to the adapter in onViewCreated. It is null before
     * the view exists, so every helper that scrolls or looks up rows checks it first.
     */
    ListView m_topicListView;

    // The tag used for logging
    private static final String      TAG = ForumTopicFragment.class.getSimpleName();

    // The adapter handling all the post items
    private TopicAdapter             m_topicAdapter;
    // The section holding the posts
    private int                      m_topicSection;
    // Map of loader tags to the sections they load
    private HashMap                  m_loaderTagToSectionMap = new HashMap();

    // The topic we need to load data from
    private String                   m_topicId;
    // The post we need to scroll to
    private String                   m_postId;
    // Users Torrino.net info
    private BnetUserDetail           m_userDetail;

    // Subscription for the user detail stuff
    private Subscription             m_userDetailSubscription;

    // Delay handler so we can hack things into the UI thread
    private final Handler            m_hackyDelayHandler = new Handler();

    // Static constants for getting a topic from the bundle
    private static final String TOPIC_ID_KEY            = "TOPIC_ID";
    /**
     * Bundle keys read by onCreate. newInstance writes at most one of them, so at most one of
     * m_topicId and m_postId is set from arguments.
     */
    private static final String POST_ID_KEY             = "POST_ID";

    // Patterns for youtube links
    private static final String[] s_youtubeLinkPatterns =
            {"^(?:https?:\\/\\/)?(?:www\\.)?youtube\\.com\\/watch\\?[\\w\\/&=.?]*?v=([\\w-]+)",
             "^(?:https?:\\/\\/)?(?:www\\.)?youtu\\.be\\/([\\w-]+)"};

    // List of image extensions that we check for (if it matches we show the thumbnail)
    private static final String[] s_previewImageFileExtensions = { "jpg", "jpeg", "gif", "png", "bmp" };

    // Create a new instance of the fragment based on the given topic or post id
    public static ForumTopicFragment newInstance(String topicId, String postId) {
        // If both ids are given, only the topic id is stored. If both are null, the bundle stays
        // empty and the fragment starts with no topic id and no target post.
        final Bundle args = new Bundle();
        if (topicId != null) {
            args.putString(TOPIC_ID_KEY, topicId);
        } else if (postId != null) {
            args.putString(POST_ID_KEY, postId);
        }

        final ForumTopicFragment fragment = new ForumTopicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu and onPrepareOptionsMenu are called for the lock and
        // recruitment menu items.
        setHasOptionsMenu(true);

        // The arguments are read before setTopicId and setPostId, so the model has the ids before
        // any loader can run. The topic key wins when both keys are present.
        final Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey(TOPIC_ID_KEY)) {
                // We have a topic we can use
                m_topicId = arguments.getString(TOPIC_ID_KEY);
            } else if (arguments.containsKey(POST_ID_KEY)) {
                // We have a post we can use
                m_postId = arguments.getString(POST_ID_KEY);
            }
        }

        // Either value may be null here. The post id becomes the model's target post id, which
        // updateViews later looks up so it can scroll to that post.
        setTopicId(m_topicId);
        setPostId(m_postId);

        // Set up the adapter with a single section for the posts
        m_topicAdapter = new TopicAdapter(getActivity(), savedInstanceState);
        // The adapter is built with the saved state, so its selected post id survives rotation.
        // addSection returns the section index, and the new Object is that section's key, later
        // passed to setSectionLoading and stored in m_loaderTagToSectionMap.
        m_topicSection = m_topicAdapter.addSection(new Object());
        // Registers this fragment as the section's SectionLoadListener, so the adapter asks
        // isLoading and loadSection when it needs the next page.
        m_topicAdapter.setSectionListener(m_topicSection, this);

        // Realtime recruitment events are keyed by topic id. A fragment opened from a post id gets
        // no recruitment component and receives no live fireteam changes.
        if (m_topicId != null) {
            addComponent(new RecruitmentRteComponent(m_topicId, new RecruitmentUpdateListener()));
        }

        // This is the only assignment of m_userDetail in this class. Later emissions on the user
        // detail stream reach the model through onCurrentUserStateChanged instead.
        m_userDetail = BnetApp.get(getContext()).loginSession().getUserComponent().getUserDetail();
        getModel().setUserDetail(BnetApp.get(getContext()).loginSession().getUserComponent().getUserDetail());
        // Pull-to-refresh is bound to the R.id.ptr_layout view, with this fragment as its target.
        addComponent(new PullToRefreshComponent(R.id.ptr_layout, this));
    }

    @Override
    public void onStart() {
        super.onStart();
        Context context = getContext();
        // Without a context the subscription is skipped and m_userDetailSubscription stays null,
        // which onStop already tolerates.
        if (context != null) {
            // Subscribes on every start and is released in onStop, so user detail changes are
            // handled only while the fragment is started. Each emission goes to
            // onCurrentUserStateChanged, and errors go to the default error handler.
            m_userDetailSubscription = BnetApp.get(getContext()).loginSession().getUserComponent().userDetailSubject.getObservable().subscribe(new Action1<StatefulData<BnetUserDetail>>() {
                @Override
                public void call(StatefulData<BnetUserDetail> detail) {
                    onCurrentUserStateChanged(detail);
                }
            }, RxUtils.defaultErrorHandler(context, false));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Nulling the field after unsubscribing means a repeated onStop does nothing, and the next
        // onStart creates a fresh subscription.
        if (m_userDetailSubscription != null) {
            m_userDetailSubscription.unsubscribe();
            m_userDetailSubscription = null;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Inflates the lock, cancel-recruitment and approve-recruitment items, which
        // onPrepareOptionsMenu then shows, hides, enables or disables.
        inflater.inflate(R.menu.forum_topic, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Until the topic has loaded, the items keep their inflated state. Afterwards a topic with
        // no recruitment shows only the lock item, and a recruitment topic shows only the two
        // recruitment items. In both cases the items are enabled only for the topic author while
        // the topic is explicitly not locked.
        ForumTopicModel         model = getModel();
        BnetUserDetail currentUser = model.getCurrentUser();
        BnetPostResponse        topic = model.getTopic();
        if (topic != null) {
            BnetForumRecruitmentDetail  recruitment = model.getRecruitment(topic.getPostId());
            // The author check compares the topic's author membership id with the current user's.
            // Any null along the way leaves it false.
            boolean                 topicAuthor = false;

            // See if the user detail is the author
            topicAuthor = (topic.getAuthorMembershipId() != null &&
                           currentUser != null &&
                           currentUser.getUser() != null &&
                           topic.getAuthorMembershipId().equals(currentUser.getUser().getMembershipId()));

            MenuItem cancelRecruitment = menu.findItem((R.id.FORUM_MENU_cancel_recruitment));
            MenuItem approveRecruitment = menu.findItem((R.id.FORUM_MENU_approve_recruitment));
            MenuItem lockTopicItem = menu.findItem(R.id.FORUM_MENU_lock_topic);

            if (recruitment == null) {
                lockTopicItem.setVisible(true);
                cancelRecruitment.setVisible(false);
                approveRecruitment.setVisible(false);

                // Boolean.FALSE.equals treats a null locked flag like a locked topic. An author
                // whose topic has LockedForReplies null sees the item disabled.
                if (topicAuthor && Boolean.FALSE.equals(topic.getLockedForReplies())){
                    lockTopicItem.setEnabled(true);
                } else {
                    lockTopicItem.setEnabled(false);
                }

            } else {
                lockTopicItem.setVisible(false);
                cancelRecruitment.setVisible(true);
                approveRecruitment.setVisible(true);

                if (topicAuthor && Boolean.FALSE.equals(topic.getLockedForReplies())){
                    cancelRecruitment.setEnabled(true);
                    approveRecruitment.setEnabled(true);
                } else {
                    cancelRecruitment.setEnabled(false);
                    approveRecruitment.setEnabled(false);
                }

            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base class gets the first chance, and only items it did not handle are matched here.
        boolean handled = super.onOptionsItemSelected(item);

        Context context = getContext();
        if (!handled && context != null) {
            ForumTopicModel model = getModel();

            switch (item.getItemId()) {
                // Lock and cancel recruitment both call the model's lockTopic. Cancelling a
                // recruitment is therefore done the same way as locking its topic.
                case R.id.FORUM_MENU_lock_topic:
                case R.id.FORUM_MENU_cancel_recruitment:
                    model.lockTopic(this);
                    return true;
                case R.id.FORUM_MENU_approve_recruitment:
                    model.approveFireteam(this);
                    return true;
            }
        }

        // Other item ids return the base result, so they count as handled only if the base class
        // took them.
        return handled;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Adds the adapter's selected post id to the bundle. The TopicAdapter constructor reads it
        // back from savedInstanceState in onCreate.
        m_topicAdapter.saveState(outState);
    }

    /**
     * Entries offered by the post overflow dialog. The dialog lists only the choices added for a
     * given post, in the order they were added, and maps a tapped row back through that list
     * rather than through enum order.
     */
    public enum Choice {
        AuthorsProfile,
        MessageAuthor,
        Share,
        OpenInBrowser,
        MarkAsAnswer,
        HidePost,
        ReportPost,
        Dislike,
        Edit;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter already exists from onCreate. Only the list view is new on each view
        // creation, so the adapter is attached to it here.
        if (m_topicListView != null) {
            m_topicListView.setAdapter(m_topicAdapter);
        }
    }

    // Updates the views with the current model data
    protected void updateViews(ForumTopicModel model, String loaderTag) {
        // Called by the finish step of every loader with that loader's tag. It sets the title and
        // logs analytics once the topic exists, then replaces the whole adapter section with the
        // model's posts. The tag decides the extra work: page and reply tags refresh the section
        // loading state, tags recorded by loadSection clear that section's spinner, and only the
        // page tag scrolls to the target post.
        BnetPostResponse topic = model.getTopic();

        if (topic != null) {
            ActionBar   actionBar = getActionBar();
            String  topicSubject = topic.getSubject();

            // The title changes only for a non-empty subject, so a topic without a subject leaves
            // the previous title in place.
            if (actionBar != null && topicSubject != null && !TextUtils.isEmpty(topicSubject)) {
                actionBar.setTitle(topicSubject);
            }

            // getTopicTag builds a new ForumCategory on each call. The view event gets a category
            // parameter when the topic's tags resolve to a category with an identifier, and a
            // second parameter when a sub-category with an identifier is also found.
            if ( (getTopicTag() != null) && (getTopicTag().m_category != null) && (getTopicTag().m_category.getIdentifier() != null) ){

                if ((getTopicTag().m_subCategory != null) && (getTopicTag().m_subCategory.getIdentifier() != null)) {
                    BnetApp.get(getContext()).analytics().logEvent(AnalyticsEvent.ViewForumTopic,
                            new Pair<>(AnalyticsParameter.ForumCategory, getTopicTag().m_category.getIdentifier()),
                            new Pair<>(AnalyticsParameter.ForumCategory, getTopicTag().m_subCategory.getIdentifier()));
                } else {
                    BnetApp.get(getContext()).analytics().logEvent(AnalyticsEvent.ViewForumTopic,
                            new Pair<>(AnalyticsParameter.ForumCategory, getTopicTag().m_category.getIdentifier()));
                }
            } else {
                BnetApp.get(getContext()).analytics().logEvent(AnalyticsEvent.ViewForumTopic);
            }
        }

        OrderedMap<String, ForumPost> posts = model.getPosts();

        // This is a full rebuild rather than a merge. Adapter child n is entry n of the posts map,
        // which updatePost, hideActionBar and the click listeners rely on when converting between
        // the two.
        m_topicAdapter.clearAllChildren();
        m_topicAdapter.addAllChildren(m_topicSection, posts.getValues());

        boolean hasMore = model.getHasMore();

        // The model's hasMore flag is passed to the adapter for the posts section, which uses it
        // to decide whether to ask loadSection for another page.
        m_topicAdapter.setSectionStatus(m_topicSection, hasMore);
        // Only tags recorded in loadSection are in the map. For any other loader tag the lookup is
        // null, and no section spinner is cleared here.
        Object loadingSection = m_loaderTagToSectionMap.get(loaderTag);
        if (null != loadingSection) {
            m_topicAdapter.setSectionLoading(loadingSection, false);
        }

        // After a page or replies load, update the section loading state from the model
        if (loaderTag.equals("page") || model.isReplyLoader(loaderTag)) {
            // The loading state is updated 1ms later
            m_hackyDelayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Posted with a 1 ms delay, so isLoadingPosts is read when the handler runs,
                    // after this updateViews call has returned, not during it.
                    m_topicAdapter.setSectionLoading(m_topicSection, model.isLoadingPosts(ForumTopicFragment.this));
                }
            }, 1);
        }

        // One notify after all section changes above, so each visible row is redrawn through
        // makePost.
        m_topicAdapter.notifyDataSetChanged();

        String targetPostId = model.getTargetPostId();
        // indexOf returns null when the target post is not in the map, for example when no target
        // was set. That null skips the scroll below.
        Integer targetPostIndex = model.getPosts().indexOf(targetPostId);

        // Scrolling happens only after a page load. The map index goes straight to the list, so a
        // target at map index 7 scrolls toward list position 7.
        if (loaderTag.equals("page") && (targetPostId != null) && (targetPostIndex != null) && (m_topicListView != null)) {
            m_topicListView.smoothScrollToPosition(targetPostIndex);
        }
    }

    private void gotoRecruitmentConversation() {
        // Opens the messages screen for the topic's recruitment conversation. Nothing happens when
        // the context, topic, recruitment or conversation id is absent, so callers may invoke it
        // before approval has produced a conversation id.
        Context                 context = getContext();
        ForumTopicModel         model = getModel();
        BnetPostResponse        topic = model.getTopic();

        if (context != null && topic != null) {
            BnetForumRecruitmentDetail  recruitment = model.getRecruitment(topic.getPostId());

            if (recruitment != null && recruitment.getConversationId() != null) {
                startActivity(MessagesActivity.getIntentForConversation(context, recruitment.getConversationId()));
            }
        }
    }

    // Create model
    @Override
    public ForumTopicModel createModel() {
        // Each fragment gets a fresh ForumTopicModel. The ids, posts, users, polls and recruitment
        // data read throughout this class live in it.
        return new ForumTopicModel();
    }

    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to the container. The list view reference is kept so
        // updateViews, updatePost and the adapter listeners can find rows.
        ForumTopicFragmentBinding binding = ForumTopicFragmentBinding.inflate(inflater, container, false);
        this.m_topicListView = binding.topicListview;
        return binding.getRoot();
    }

    @Override
    public void onRefresh() {
        // The model is asked to refresh only while attached. The adapter, however, is always
        // emptied and its section states reset, so the list shows no posts and a fresh loading
        // state until the next load rebuilds it.
        super.onRefresh();

        Context context = getContext();

        if (context != null) {
            getModel().refresh(this);
        }

        m_topicAdapter.clearAllChildren();
        m_topicAdapter.resetAllSectionStates();
        m_topicAdapter.notifyDataSetChanged();
    }

    private int getListViewFirstVisiblePostIndex() {
        // List position 0 is the empty section view from getLoadableSectionView, so a post's index
        // is its list position minus one. A first visible position of 3 means post 2 is on top.
        // The result is −1 while the section view is showing, and 0 when there is no list.
        if (m_topicListView != null) {
            // Skip the section view in front of the posts
            return m_topicListView.getFirstVisiblePosition() - 1;
        } else {
            return 0;
        }
    }

    private int getListViewLastVisiblePostIndex() {
        // Uses the same offset as the first-visible helper, so last visible list position 10 is
        // post 9. Together the two bound which map indexes currently have a row on screen.
        if (m_topicListView != null) {
            // Skip the section view in front of the posts
            return m_topicListView.getLastVisiblePosition() - 1;
        } else {
            return 0;
        }
    }

    private void setTopicId(String topicId) {
        getModel().setTopicId(topicId);
    }

    private void setPostId(String postId) {
        getModel().setTargetPostId(postId);
    }

    private boolean shouldAutoExpandInlineMedia(BnetPostResponse post) {
        // A post's inline media opens expanded when the user has adult mode on, wrote the post, or
        // follows its author, checked in that order with the first true result winning. With no
        // user detail it never opens expanded.
        if (m_userDetail == null) {
            return false;
        }

        if (m_userDetail.getAdultMode() != null && m_userDetail.getAdultMode()) {
            return true;
        }

        if (m_userDetail.getUser() != null
                && post.getAuthorMembershipId() != null
                && post.getAuthorMembershipId().equals(m_userDetail.getUser().getMembershipId())) {
            return true;
        }

        if (ForumUtils.isFollowingUser(post.getAuthorMembershipId())) {
            return true;
        }

        return false;
    }

    private void updatePost(ForumPost post) {
        // Redraws one post in place, without a full rebuild, and only when its row is on screen. A
        // post at index 5 with first visible post 3 is list child 5 − 3 = 2. Off-screen posts are
        // redrawn by makePost when they scroll into view.
        ForumTopicModel         model = getModel();
        OrderedMap<String, ForumPost>   posts = model.getPosts();
        Integer                 index = posts.indexOf(post.m_bnetPost.getPostId());

        if (index != null && m_topicListView != null) {
            // Watch for rotation
            if (index >= getListViewFirstVisiblePostIndex() && index <= getListViewLastVisiblePostIndex()) {
                int    viewIndex        = index - getListViewFirstVisiblePostIndex();
                View   view             = m_topicListView.getChildAt(viewIndex);

                if (view != null) {
                    // makePost reads the post from the adapter by section and child index, so this
                    // relies on adapter children matching map indexes.
                    m_topicAdapter.makePost(m_topicSection, index, view);
                    m_topicAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * The old entry is looked up by the saved post's id and updated in place.
     * Nothing happens if no entry has that id.
     */
    public void onPostEdited(BnetPostResponse savedPost) {
        ForumTopicModel         model = getModel();
        OrderedMap<String, ForumPost>   posts = model.getPosts();
        ForumPost               oldPost = posts.get(savedPost.getPostId());

        if (oldPost != null) {
            // The ForumPost object is kept and only its server post is replaced, so depth, parent
            // link, loaded replies and expansion state stay as they were.
            oldPost.setBnetPost(savedPost);
            updatePost(oldPost);

            // Saving an edit closes the action bar under the selected post, if that row is on
            // screen.
            m_topicAdapter.hideActionBar();
            m_topicAdapter.notifyDataSetChanged();
        }
    }

    public void onNewReply(BnetPostResponse newReply) {
        // Places a newly created post under its parent. getParentPostId selects the entry whose
        // reply count is incremented at the end. For replies, getActualParentPostId selects the
        // post being answered, which sets the depth and the insert position. A reply whose parents
        // are not in the map is not added locally.
        ForumTopicModel             model = getModel();
        OrderedMap<String, ForumPost>       posts = model.getPosts();
        Integer                     parentIndex = posts.indexOf(newReply.getParentPostId());
        ForumPost                   parent = posts.get(newReply.getParentPostId());

        if (parent != null && parentIndex != null) {
            if (ForumUtils.isComment(newReply)) {
                // A new comment
                ForumPost                   newPost = new ForumPost(newReply);

                newPost.m_depth              = 0;
                newPost.m_inlineMediaExpanded = shouldAutoExpandInlineMedia(newReply);

                // A comment goes directly under the post it answers: a parent at index 4 gives the
                // new comment index 5. It is inserted at that index in both the map and the
                // adapter, so the two stay aligned.
                int index = parentIndex+1;
                posts.insert(newReply.getPostId(), newPost, index);

                m_topicAdapter.insertChild(m_topicSection, index, newPost);
                m_topicAdapter.notifyDataSetChanged();
            } else if (ForumUtils.isReply(newReply)) {
                String                      newReplyParentPostId = newReply.getActualParentPostId();
                ForumPost                   newReplyParent = posts.get(newReplyParentPostId);
                Integer                     newReplyParentIndex = posts.indexOf(newReplyParentPostId);

                if (newReplyParent != null && newReplyParentIndex != null) {
                    // A new reply appeared!. Maybe this reply is a reply to a child of a comment
                    ForumPost newPost = new ForumPost(newReply, parent);
                    // The new reply is one level deeper than the post it answers. makePost caps
                    // the indent at two levels, so depth 2 and depth 5 look the same.
                    newPost.m_depth = newReplyParent.m_depth + 1;
                    newPost.m_inlineMediaExpanded = shouldAutoExpandInlineMedia(newReply);

                    int newReplyInsertIndex = 0;
                    // Outside post-and-parent mode, the position in the comment's reply map is the
                    // answered post's distance from the comment in the list. A comment at 6 and an
                    // answered reply at 9 give insert position 3.
                    if (!model.isPostAndParent()) {
                        // Place the reply relative to the position of the comment in the list
                        newReplyInsertIndex = newReplyParentIndex - parentIndex;
                    } else {
                        // All the replies are shown, so the newest reply goes to the bottom of the reply list
                        newReplyInsertIndex = parent.m_replies.size();
                    }

                    // The reply is always added to the comment's own reply map, so a later
                    // expandPost or collapse includes it even if it is not shown yet.
                    parent.m_replies.insert(newPost.m_bnetPost.getPostId(), newPost, newReplyInsertIndex);

                    // When the comment's replies are already in the list, the new reply goes right
                    // after the post it answers, at the same index in map and adapter. Otherwise
                    // expandPost shows the whole reply block.
                    if (parent.m_repliesExpanded || model.isPostAndParent()) {
                        posts.insert(newReply.getPostId(), newPost, newReplyParentIndex + 1);
                        m_topicAdapter.insertChild(m_topicSection, newReplyParentIndex + 1, newPost);
                        m_topicAdapter.notifyDataSetChanged();
                    } else {
                        // Expand the comment so its replies, including the new one, are shown
                        m_topicAdapter.expandPost(parent);
                        m_topicAdapter.notifyDataSetChanged();
                    }
                }
            }

            BnetPostResponse    bnetParent = parent.m_bnetPost;
            // A null reply count is treated as 0, so the first reply sets it to 1. Only the local
            // copy changes, and updatePost redraws the parent so its reply header shows the new
            // number.
            int                 replyCount = (bnetParent.getReplyCount() != null) ? bnetParent.getReplyCount() : 0;

            replyCount++;
            bnetParent.setReplyCount(replyCount);

            updatePost(parent);

            // Posting a reply closes the selected post's action bar if that row is on screen.
            m_topicAdapter.hideActionBar();
            m_topicAdapter.notifyDataSetChanged();
        }
    }

    // Whether this section is busy to be downloaded
    @Override
    public boolean isLoading(BaseLoadableSectionedListViewAdapter adapter, int section) {
        // The adapter has only the posts section, so the section argument is ignored and the
        // model's post-loading state is reported.
        return getModel().isLoadingPosts(this);
    }

    // Request a new page through the model when it's told to do so
    @Override
    public void loadSection(BaseLoadableSectionedListViewAdapter adapter, int section) {
        // Called by the adapter when it wants the next page. The section is marked loading through
        // its key object, and the tag returned by the model is mapped to that key, so updateViews
        // can clear the spinner when the loader with that tag finishes. Without an activity
        // nothing is requested.
        Context context = getActivity();

        if (context != null) {
            final Object key = m_topicAdapter.getSectionObject(section);
            m_topicAdapter.setSectionLoading(key, true);

            String tag = getModel().requestNextPage(this);
            m_loaderTagToSectionMap.put(tag, key);

            m_topicAdapter.notifyDataSetChanged();
        }
    }

    public ForumCategory getTopicTag() {
        // Derives the topic's forum category from its tags and the core settings. When a category
        // or sub-category is found, the raw tag list is emptied; before the topic loads, the
        // result is null. Each call builds a new object.
        BnetPostResponse topic = getModel().getTopic();
        if (topic != null) {
            ForumCategory tag = new ForumCategory(topic.getTags(), CoreSettings.settings());
            if (tag.m_category != null || tag.m_subCategory != null) {
                // We don't want to get the tags and we have a forum category
                tag.m_tags.clear();
            }

            return tag;
        }

        return null;
    }

    private void onCurrentUserStateChanged(StatefulData<BnetUserDetail> statefulDetail) {
        ForumTopicModel     model = getModel();
        // The emitted data is stored on the model as is, including null, so the model's current
        // user follows the login session stream.
        model.setUserDetail(statefulDetail.data);

        // Only once the fragment is ready does it add the user from m_userDetail to the model's
        // users, so posts by that user can resolve their author, and then redraw.
        if (isReady()) {
            if (m_userDetail != null && m_userDetail.getUser() != null) {
                model.addUser(m_userDetail.getUser());
                m_topicAdapter.notifyDataSetChanged();
            }
        }
    }

    // Loader that only updates the views
    @Override
    protected void registerLoaders(Context context) {
        // Registers a loader under the update_views tag that emits one placeholder object and
        // ignores it. Its only effect is calling updateViews with that tag, which rebuilds the
        // list from the model without a network request.
        register((model, forceRefresh) -> Observable.just(new Object()),
                observable -> observable,
                result -> {},
                model -> updateViews(model, "update_views"),
                "update_views");
    }

    public void startForumPostAndParentLoader(String postId) {
        final Context context = getContext();
        if (context != null) {
            // Loads a single post together with its parent. The response goes through the same
            // onTopicPostsPageLoad as a topic page, and the page tag makes updateViews refresh the
            // section state and scroll to the target post.
            startLoader((model, forceRefresh) -> RxBnetServiceForum.GetPostAndParent(context, postId, null),
                    observable -> observable,
                    (BnetPostSearchResponse response) -> {
                        // A null response leaves the model untouched, but the finish step still
                        // rebuilds the views.
                        if (response != null) {
                            getModel().onTopicPostsPageLoad(response);
                        }
                    },
                    model -> updateViews(getModel(), "page"),
                    "page");
        }
    }

    public void startForumTopicPostsLoader(String topicId, int page, BnetForumPostSortEnum sort) {
        final Context context = getContext();
        if (context != null) {
            // A negative page is requested as page 0, and the boolean after the two 25 arguments
            // is true only for page 0 or below. Page −1 sends page 0 with true; page 2 sends page
            // 2 with false. The following boolean is always true here, unlike in the replies
            // loader.
            startLoader((model, forceRefresh) -> RxBnetServiceForum.GetPostsThreadedPaged(context, topicId, Math.max(page, 0), 25, 25, page <= 0, true, sort, null),
                    observable -> observable,
                    (BnetPostSearchResponse response) -> {
                        if (response != null) {
                            getModel().onTopicPostsPageLoad(response);
                        }
                    },
                    model -> updateViews(getModel(), "page"),
                    "page");
        }
    }

    public void startForumLockTopicLoader(String topicId, Integer lockState) {
        final Context context = getContext();
        if (context != null) {
            // There is no transformer, and the success handler is empty, so the lock result is not
            // read and the views are just redrawn. lockState is unboxed, so callers pass a
            // non-null value.
            startLoader((model, forceRefresh) -> RxBnetServiceForum.ChangeLockState(context, topicId, lockState.intValue()),
                    null,
                    result -> {},
                    model -> updateViews(model, "lock_topic"),
                    "lock_topic");
        }
    }

    public void startGetFireteamMemberLoader(String membershipId) {
        final Context context = getContext();
        if (context != null) {
            final ForumTopicModel topicModel = getModel();
            // The fetched user is handed to the model's handleGetTorrinoNetUserByIdSuccess before
            // the views are redrawn under the get_new_fireteam_member tag.
            startLoader((model, forceRefresh) -> RxBnetServiceUser.GetTorrinoNetUserById(context, membershipId),
                    observable -> observable,
                    topicModel::handleGetTorrinoNetUserByIdSuccess,
                    model -> updateViews(model, "get_new_fireteam_member"),
                    "get_new_fireteam_member");
        }
    }

    public void startForumApproveRecruitmentLoader(String topicId) {
        final Context context = getContext();
        if (context != null) {
            // After approval, the returned conversation id is stored on the recruitment looked up
            // by m_topicId, not by the topicId argument. The finish step then redraws and opens
            // that conversation through gotoRecruitmentConversation.
            startLoader((model, forceRefresh) -> RxBnetServiceForum.ApproveFireteamThread(context, topicId),
                    observable -> observable,
                    (BnetSaveMessageResult result) -> {
                        BnetForumRecruitmentDetail recruitment = getModel().getRecruitment(m_topicId);
                        if (recruitment != null) {
                            recruitment.setConversationId(result.getConversationId());
                        }
                    },
                    model -> {
                        updateViews(model, "approve_fireteam");
                        gotoRecruitmentConversation();
                    },
                    "approve_fireteam");
        }
    }

    public void startForumPostRepliesLoader(String postId, int page, BnetForumPostSortEnum sort, String loaderTag) {
        final Context context = getContext();
        if (context != null) {
            // Fetches one page of replies for a post, passing false for both booleans. The
            // caller's tag identifies the loader and is passed to updateViews. makePost shows the
            // reply spinner while a loader with the post's stored tag runs.
            startLoader((model, forceRefresh) -> RxBnetServiceForum.GetPostsThreadedPaged(context, postId, page, 25, 25, false, false, sort, null),
                    observable -> observable,
                    (BnetPostSearchResponse response) -> {
                        if (response != null) {
                            getModel().onPostRepliesPageLoad(postId, response);
                        }
                    },
                    model -> updateViews(model, loaderTag),
                    loaderTag);
        }
    }

    public void startForumKickFireteamLoader(String topicId, String membershipId) {
        final Context context = getContext();
        if (context != null) {
            // The service returns the updated recruitment, which replaces the stored one under
            // m_topicId before the views are redrawn.
            startLoader((model, forceRefresh) -> RxBnetServiceForum.KickBanFireteamApplicant(context, topicId, membershipId),
                    null,
                    (BnetForumRecruitmentDetail detail) -> getModel().putRecruitment(m_topicId, detail),
                    model -> updateViews(model, "kick_fireteam"),
                    "kick_fireteam");
        }
    }

    public void startForumPollVoteLoader(String topicId, int answerSlot) {
        final Context context = getContext();
        if (context != null) {
            // On success the model records the chosen answer slot for m_topicId, and the poll rows
            // are redrawn by updateViews under the poll_vote tag.
            startLoader((model, forceRefresh) -> RxBnetServiceForum.PollVote(context, topicId, answerSlot),
                    null,
                    result -> getModel().onPollVote(m_topicId, answerSlot),
                    model -> updateViews(model, "poll_vote"),
                    "poll_vote");
        }
    }

    public void startForumRatePostLoader(ForumPost post, ForumTopicModel.PostRating rating) {
        final Context context = getContext();
        final String postId = post.m_bnetPost.getPostId();
        // Nothing is requested without a context or a post id. The tag comes from the model per
        // post, and updateActionBar shows the like spinner while a loader with the tag in the
        // post's m_rateLoaderIndex runs.
        if (context != null && postId != null) {
            final String rateLoaderTag = getModel().getRateLoaderTag(post);
            // The finish step posts updateViews 1 ms later on a new Handler instead of calling it
            // directly, so rows are redrawn after this completion has returned.
            startLoader((model, forceRefresh) -> RxBnetServiceForum.RatePost(context, postId, rating.getValue()),
                    null,
                    result -> {
                        // The post is looked up again by id at completion, because the list may
                        // have been rebuilt meanwhile. It is then marked as rated with the rating
                        // value that was sent.
                        ForumPost ratedPost = getModel().getPost(postId);
                        if (ratedPost != null) {
                            BnetPostResponse bnetPost = ratedPost.m_bnetPost;
                            bnetPost.setUserHasRated(Boolean.TRUE);
                            bnetPost.setUserRating(rating.getValue());
                            ratedPost.m_bnetPost = bnetPost;
                        }
                    },
                    model -> new Handler().postDelayed(() -> updateViews(model, rateLoaderTag), 1L),
                    rateLoaderTag);
        }
    }

    public void startForumJoinFireteamLoader(String topicId) {
        final Context context = getContext();
        if (context != null) {
            // Joining needs the signed-in user's membership id from m_userDetail; without it no
            // request is made. The id is captured now so the failure handler can find the same
            // member later.
            if (m_userDetail != null && m_userDetail.getUser() != null) {
                final String membershipId = m_userDetail.getUser().getMembershipId();
                startLoader((model, forceRefresh) -> RxBnetServiceForum.JoinFireteamThread(context, topicId),
                        observable -> observable,
                        (BnetForumRecruitmentDetail detail) -> getModel().putRecruitment(m_topicId, detail),
                        model -> updateViews(model, "join_fireteam"),
                        failure -> {
                            // Joining failed, take the user back out of the fireteam
                            BnetForumRecruitmentDetail recruitment = getModel().getRecruitment(m_topicId);
                            // On failure, only the first fireteam entry with the captured
                            // membership id is removed, and the return ends the handler at once.
                            // Slots remaining are not changed here.
                            if (recruitment != null && recruitment.getFireteam() != null && membershipId != null) {
                                Iterator<BnetGeneralUser> iterator = recruitment.getFireteam().iterator();
                                while (iterator.hasNext()) {
                                    String memberId = iterator.next().getMembershipId();
                                    if (memberId != null && memberId.equals(membershipId)) {
                                        iterator.remove();
                                        return;
                                    }
                                }
                            }
                        },
                        "join_fireteam");
            }
        }
    }

    public void startForumLeaveFireteamLoader(String topicId) {
        final Context context = getContext();
        if (context != null) {
            // As with join and kick, the returned recruitment replaces the stored one under
            // m_topicId.
            startLoader((model, forceRefresh) -> RxBnetServiceForum.LeaveFireteamThread(context, topicId),
                    observable -> observable,
                    (BnetForumRecruitmentDetail detail) -> getModel().putRecruitment(m_topicId, detail),
                    model -> updateViews(model, "leave_fireteam"),
                    "leave_fireteam");
        }
    }

    public void startForumMarkReplyAsAnswerLoader(String answerPostId, String topicId) {
        final Context context = getContext();
        if (context != null) {
            startLoader((model, forceRefresh) -> RxBnetServiceForum.MarkReplyAsAnswer(context, answerPostId, topicId),
                    observable -> observable,
                    (Boolean marked) -> {
                        // The answer id is set only when the service returns true. False or null
                        // leaves the previous answer marker in place.
                        if (marked != null && marked) {
                            getModel().setAnswerPostId(answerPostId);
                        }
                    },
                    model -> updateViews(model, "mark_reply_as_answer"),
                    "mark_reply_as_answer");
        }
    }

    public void startForumHidePostLoader(String postId, String loaderTag) {
        final Context context = getContext();
        if (context != null) {
            // Hiding uses the ignore service with a post-type ignore request. The caller's tag
            // names the loader, and the result is not read.
            final BnetIgnoreItemRequest request = getIgnoreItemRequest(postId);
            startLoader((model, forceRefresh) -> RxBnetServiceIgnore.IgnoreItem(context, request),
                    null,
                    result -> {},
                    model -> updateViews(model, loaderTag),
                    loaderTag);
        }
    }

    private static BnetIgnoreItemRequest getIgnoreItemRequest(String postId) {
        // Builds a request to ignore one post by id, with fixed comment and reason values.
        BnetIgnoreItemRequest request = new BnetIgnoreItemRequest();
        request.setComment("");
        request.setReason("0");
        request.setIgnoredItemId(postId);
        request.setIgnoredItemType(BnetIgnoredItemType.Post);
        return request;
    }

    public boolean exposedIsOneShotLoading(String loaderTag) {
        // Public wrapper so code outside the fragment can ask whether a one-shot loader is
        // running. A null tag reads as not loading.
        return safeIsOneShotLoading(loaderTag);
    }

    private boolean safeIsOneShotLoading(String loaderTag) {
        // Posts that never started a loader keep a null tag, so this returns false for them
        // instead of passing null to isOneShotLoading.
        return loaderTag != null && isOneShotLoading(loaderTag);
    }

    private class PollAnswerClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The tag is the BnetPollResult that makePost attached to the answer row. A vote is
            // sent only for an authenticated user, a known answer slot, and an answer explicitly
            // marked as not yet voted by this user; a null voted flag sends nothing. Users who are
            // not authenticated get the login dialog instead.
            final Object    tag = v.getTag();
            if (tag instanceof BnetPollResult) {
                final BnetPollResult result = (BnetPollResult)tag;

                if (GlobalConnectionManager.isAuthenticated()) {
                    if (result.getAnswerSlot() != null
                            && result.getRequestingUserVoted() != null
                            && !result.getRequestingUserVoted()) {
                        getModel().requestPollVote(ForumTopicFragment.this, result.getAnswerSlot());
                    }
                } else {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        LoginDialogHandler.showLoginDialog(R.string.LOGIN_message_poll_vote,
                                activity, activity.getSupportFragmentManager());
                    }
                }
            }
        }
    }

    private class RecruitmentKickUserListener implements DialogInterface.OnClickListener {
        /**
         * Positive action of the kick confirmation. It relabels the unchecked box as an open slot,
         * checks it again and asks the model to kick the member. A member without a membership id
         * is left as is.
         */
        private final CompoundButton                    m_buttonView;
        private final BnetGeneralUser                   m_user;
        private final CompoundButton.OnCheckedChangeListener m_checkboxListener;

        RecruitmentKickUserListener(CompoundButton buttonView,
                                     BnetGeneralUser user,
                                     CompoundButton.OnCheckedChangeListener checkboxListener) {
            m_buttonView = buttonView;
            m_user = user;
            m_checkboxListener = checkboxListener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            String membershipId = m_user.getMembershipId();
            if (membershipId != null) {
                m_buttonView.setText(R.string.FORUMS_recruitment_open_slot);
                CheckBox checkBox = (CheckBox)m_buttonView;
                // The listener is detached while re-checking, so setChecked does not call
                // RecruitmentClickListener again and start a join. It is then reattached so the
                // slot stays usable.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(true);
                checkBox.setOnCheckedChangeListener(m_checkboxListener);
                getModel().requestKickFireteam(ForumTopicFragment.this, membershipId);
            }
        }
    }

    /**
     * Receives live recruitment events for this topic from RecruitmentRteComponent and mirrors
     * them in the model's recruitment for m_topicId.
     */
    private class RecruitmentUpdateListener implements RecruitmentRteComponent.Listener {
        @Override
        public void onFireteamMemberJoin(String memberId) {
            Logger.i(TAG, "Fireteam member joining: " + memberId);
            if (getActivity() != null) {
                // A joining member is known only by id, so the model is asked to fetch that user
                // while the fragment is attached.
                getModel().getNewFireteamMember(ForumTopicFragment.this, memberId);
            }
        }

        @Override
        public void onFireteamMemberLeave(String memberId) {
            Logger.i(TAG, "Fireteam member leaving: " + memberId);
            BnetForumRecruitmentDetail recruitmentDetail = getModel().getRecruitment(m_topicId);
            if (recruitmentDetail == null || recruitmentDetail.getFireteam() == null) {
                return;
            }

            // Removes the first fireteam member with that id and frees one slot, so 2 remaining
            // slots become 3. An unknown id removes nothing, but the views are still refreshed.
            for (Iterator<BnetGeneralUser> iterator = recruitmentDetail.getFireteam().iterator(); iterator.hasNext(); ) {
                BnetGeneralUser user = iterator.next();
                if (memberId.equals(user.getMembershipId())) {
                    iterator.remove();
                    if (recruitmentDetail.getPlayerSlotsRemaining() != null) {
                        recruitmentDetail.setPlayerSlotsRemaining(recruitmentDetail.getPlayerSlotsRemaining() + 1);
                    }
                    break;
                }
            }

            forceViewUpdates();
        }

        @Override
        public void onFireteamApproved(String conversationId) {
            Logger.i(TAG, "Fireteam approved!: " + conversationId);
            // The conversation id from the event is stored before navigating, because
            // gotoRecruitmentConversation reads it from the recruitment. With no recruitment
            // loaded, nothing happens.
            BnetForumRecruitmentDetail recruitmentDetail = getModel().getRecruitment(m_topicId);

            // The fireteam has been approved! Go to the recruitment conversation
            if (recruitmentDetail != null) {
                recruitmentDetail.setConversationId(conversationId);
                gotoRecruitmentConversation();
            }
        }
    }

    private class RecruitmentConversationClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Tap on the recruitment detail's conversation link. It opens the conversation only
            // once one exists.
            gotoRecruitmentConversation();
        }
    }

    /**
     * Adapter for the one posts section. Each child is a ForumPost from the model's posts map, and
     * the section header is an empty View, which is why the visible-index helpers subtract one.
     * Rows are recycled, so makePost sets every part of a row on each bind. m_selectedPostId marks
     * the post whose action bar is open.
     */
    class TopicAdapter extends LoadableSectionedListViewAdapter {
        // All the click listeners for this adapter
        private final PostClickListener m_postClickListener         = new PostClickListener(null);
        /**
         * Listener objects are created once and shared by all rows; each reads the post or id it
         * needs from the clicked view's tags. The row listener above has no redirect view, so a
         * row tap acts on the tapped row itself.
         */
        private final ActionBarClickListener m_actionBarClickListener     = new ActionBarClickListener();
        private final PollAnswerClickListener m_pollAnswerClickListener   = new PollAnswerClickListener();
        private final TagClickListener m_tagClickListener           = new TagClickListener();
        private final RelatedTopicClickListener m_relatedTopicClickListener = new RelatedTopicClickListener();
        private final ExpandRepliesClickListener m_internalExpandRepliesClickListener = new ExpandRepliesClickListener();
        private final ShowMoreRepliesClickListener m_showMoreRepliesClickListener = new ShowMoreRepliesClickListener();
        private final MediaClickListener m_mediaClickListener       = new MediaClickListener();
        private final ShowEntireTopicClickListener m_showEntireTopicClickListener = new ShowEntireTopicClickListener();
        private final EnsureActionBarVisible m_ensureActionBarVisible = new EnsureActionBarVisible();
        /**
         * One LinkMovementMethod serves every link text view, so taps reach the DefensiveURLSpan
         * links.
         */
        private final LinkMovementMethod m_linkMovementMethod       = new LinkMovementMethod();

        // The external listener implementors, if any
        private com.valdelor.bungiemobile.experiences.forums.listeners.TagClickListener      m_externalTagClickListener;
        /**
         * The external listeners come from the context in the constructor, and each stays null
         * when the context implements the matching interface neither directly nor through a
         * provider.
         */
        private TopicClickListener                          m_externalTopicClickListener;
        private com.valdelor.bungiemobile.experiences.forums.listeners.PostClickListener     m_externalPostClickListener;

        /**
         * Compiled once per adapter from s_youtubeLinkPatterns, in the same order, so makePost
         * tries the first pattern first.
         */
        private final Pattern[]                             m_youtubeRegexPatterns;

        // Keeps track of what post we last selected to show the actionbar below.. This is the post ID
        private String                                  m_selectedPostId = null;

        TopicAdapter(Context context, Bundle savedState) {
            // The context is the hosting activity passed from onCreate; the listener interfaces
            // are looked up on it.
            super(context, savedState);

            // Check all the listeners given in the context implementation
            if (context instanceof com.valdelor.bungiemobile.experiences.forums.listeners.TagClickListener) {
                m_externalTagClickListener = (com.valdelor.bungiemobile.experiences.forums.listeners.TagClickListener)context;
            }
            if (context instanceof TopicClickListener) {
                m_externalTopicClickListener = (TopicClickListener)context;
            }
            // A direct PostClickListener implementation takes priority. Otherwise an activity that
            // provides a post action handler supplies the listener.
            if (context instanceof com.valdelor.bungiemobile.experiences.forums.listeners.PostClickListener) {
                m_externalPostClickListener = (com.valdelor.bungiemobile.experiences.forums.listeners.PostClickListener)context;
            } else if (context instanceof PostActionHandlerProvider){
                m_externalPostClickListener = ((PostActionHandlerProvider)context).getPostClickListener();
            }

            m_youtubeRegexPatterns = new Pattern[s_youtubeLinkPatterns.length];

            for (int X = 0; X < s_youtubeLinkPatterns.length; X++) {
                m_youtubeRegexPatterns[X] = Pattern.compile(s_youtubeLinkPatterns[X]);
            }

            if (null != savedState) {
                // Restores the selection written by saveState, so the action bar reopens under the
                // same post after rotation once that row is drawn.
                m_selectedPostId = savedState.getString("SELECTED_POST_ID");
            }
        }

        @Override
        public void clearAllChildren() {
            super.clearAllChildren();
        }

        // Turns the given view into a post. This converts ForumPost to the data needed to render it
        void makePost(int sectionIndex, int childIndex, View view) {
            // Binds one row to the ForumPost at the given child index, setting each part both ways
            // because the row may be recycled. Header parts come first: indent, action bar, answer
            // mark, author, badge, dates, title and group. Then come either the related-topic link
            // alone, or polls or recruitment followed by link media, formatted body, reply header,
            // show-more footer, language line and tags.
            final ForumTopicModel   model = getModel();
            final ViewHolder        poViewHolder = (ViewHolder)view.getTag();

            // Views without a ViewHolder tag are not post rows, so nothing is drawn on them.
            if (poViewHolder == null) {
                return;
            }

            // Reset the username color
            poViewHolder.m_username.setTextColor(ContextCompat.getColor(getContext(), R.color.destinyText));

            // The username color was reset just above because the deleted-author branch below
            // paints it orange, and this row may be reused. A null child object is logged, and the
            // row keeps its old content.
            final ForumPost         post = (ForumPost)getChildObject(sectionIndex, childIndex);
            if (post == null) {
                Logger.e(TAG, "post is null");
                return;
            }

            final BnetPostResponse  postBnet = post.m_bnetPost;

            // Indent the post on the left based on its depth
            final float marginPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Math.min(2, post.m_depth) * 21, getContext().getResources().getDisplayMetrics());
            // marginPx is min(depth, 2) × 21 dp converted to pixels, so depth 1 gives 21 dp and
            // depth 3 or more gives 42 dp. The cast truncates any fraction.
            view.setPadding((int)marginPx, 0, 0, 0);

            // Only the selected post shows its action bar, refreshed through updateActionBar.
            // Every other row hides it, so a recycled row never keeps an old bar.
            if (m_selectedPostId != null && m_selectedPostId.equals(postBnet.getPostId())) {
                // Show the actionbar!
                poViewHolder.m_actionBar.setVisibility(View.VISIBLE);
                updateActionBar(post, poViewHolder, false);
            } else {
                poViewHolder.m_actionBar.setVisibility(View.GONE);
            }

            // Put the post object into the views for lookup later
            poViewHolder.m_actionBarReply.setTag(R.id.post, post);
            // The post is stored under R.id.post on the action bar buttons and on the row, leaving
            // the row's plain tag for the ViewHolder. ActionBarClickListener and PostClickListener
            // read it back.
            poViewHolder.m_actionBarQuote.setTag(R.id.post, post);
            poViewHolder.m_actionBarLike.setTag(R.id.post, post);
            poViewHolder.m_actionBarMore.setTag(R.id.post, post);
            view.setTag(R.id.post, post);

            // The accepted-answer marker shows only on the post whose id equals the model's answer
            // post id.
            if ((postBnet.getPostId() != null) &&
                    (model.getAnswerPostId() != null) &&
                    (postBnet.getPostId().equals(model.getAnswerPostId()))){
                poViewHolder.m_selectedAnswer.setVisibility(View.VISIBLE);
            } else {
                poViewHolder.m_selectedAnswer.setVisibility(View.GONE);
            }

            // Get the author data and place it into the views
            final BnetGeneralUser user = ForumUtils.tryGetAuthor(m_userDetail, postBnet, model);

            // The avatar is cleared and the badge hidden before they are filled, so a recycled row
            // does not show the previous author's image or badge.
            poViewHolder.m_avatar.setImageDrawable(null);

            poViewHolder.m_badge.setVisibility(View.GONE);

            if (user != null) {
                ForumUtils.setAvatar(postBnet, user, poViewHolder.m_avatar, poViewHolder.m_avatarType, imageRequester());

                poViewHolder.m_username.setText(user.getDisplayName());

                String badgePostDescription = null;
                Drawable badgeDrawable = null;
                AbstractCollection        postFlags = postBnet.getFlags();
                
                int badgeTextColor = 0;

                // At most one badge is shown, picked in this order: staff flag, then ninja, then
                // mentor. A post with no matching flag gets none.
                if (postFlags != null){
                    if (postFlags.contains(BnetForumFlagsEnum.TorrinoStaffPost)){
                        badgePostDescription = m_context.getString(R.string.FORUMS_badge_torrino);
                        badgeTextColor = ContextCompat.getColor(m_context, R.color.forum_badge_torrino_text);
                        badgeDrawable = ContextCompat.getDrawable(m_context, R.drawable.forum_badge_background_torrino);
                    } else if (postFlags.contains(BnetForumFlagsEnum.ForumNinjaPost)) {
                        badgePostDescription = m_context.getString(R.string.FORUMS_badge_ninja);
                        badgeTextColor = ContextCompat.getColor(m_context, R.color.forum_badge_ninja_text);
                        badgeDrawable = ContextCompat.getDrawable(m_context, R.drawable.forum_badge_background_ninja);
                    } else if (postFlags.contains(BnetForumFlagsEnum.ForumMentorPost)) {
                        badgePostDescription = m_context.getString(R.string.FORUMS_badge_mentor);
                        badgeTextColor = ContextCompat.getColor(m_context, R.color.forum_badge_mentor_text);
                        badgeDrawable = ContextCompat.getDrawable(m_context, R.drawable.forum_badge_background_mentor);
                    }
                }

                if (badgePostDescription != null && badgeDrawable != null) {
                    poViewHolder.m_badge.setVisibility(View.VISIBLE);
                    poViewHolder.m_badge.setText(badgePostDescription);
                    poViewHolder.m_badge.setTextColor(badgeTextColor);
                    poViewHolder.m_badge.setBackground(badgeDrawable);
                }

                // A non-empty status is shown, combined with its date in short local format when a
                // date exists; otherwise the status line is cleared.
                if (user.getStatusText() != null && !user.getStatusText().isEmpty()) {
                    String statusText = user.getStatusText();
                    if (user.getStatusDate() != null) {
                        DateFormat      df = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
                        statusText = m_context.getString(R.string.PGCR_pvp_description_map_playlist, user.getStatusText(), df.format(user.getStatusDate().toDate()));
                    }

                  poViewHolder.m_status.setText(statusText);
                } else {
                    poViewHolder.m_status.setText("");
                }
            } else {
                // With no resolvable author, the row shows the default avatar and the
                // deleted-profile name in orange. The badge stays hidden from the reset above.
                poViewHolder.m_avatar.setImageResource(R.drawable.ic_default_avatar);

                poViewHolder.m_username.setText(R.string.PROFILE_DELETED_name);
                poViewHolder.m_username.setTextColor(ContextCompat.getColor(getContext(), R.color.destinyOrange));
            }

            // The edited line appears only when the edit count is positive. An editor unknown to
            // the model gives an empty name, and the elapsed time is measured from the
            // last-modified date.
            if (postBnet.getEditCount() != null && postBnet.getEditCount() > 0) {
                final BnetGeneralUser   editor = model.getUser(postBnet.getEditorMembershipId());
                final String            editorName = (editor == null || editor.getDisplayName() == null) ? "" : editor.getDisplayName();

                // show the "edited by" text
                poViewHolder.m_edited.setVisibility(View.VISIBLE);
                poViewHolder.m_edited.setText(m_context.getString(
                        R.string.FORUMS_edited,
                        editorName,
                        DateUtilities.getTimeSinceDate(postBnet.getLastModified(), view.getContext())));
            } else {
                poViewHolder.m_edited.setVisibility(View.GONE);
            }

            // Place the date
            poViewHolder.m_date.setText(DateUtilities.getTimeSinceDate(postBnet.getCreationDate(), view.getContext()));

            // A title appears only on the first child, the topic post, and only when it has a
            // subject. showTitle is used again later for the language line.
            final boolean showTitle = ((childIndex == 0) && ((postBnet.getSubject() != null) && (postBnet.getSubject().length() > 0)));

            // Show title, if needed
            if (showTitle) {
                poViewHolder.m_title.setVisibility(View.VISIBLE);
                poViewHolder.m_title.setText(postBnet.getSubject());
                int stateIcon = 0;

                if (Boolean.TRUE.equals(postBnet.getLockedForReplies())) {
                    stateIcon = R.drawable.ic_locked;
                }
                // A stateIcon of 0 clears the left drawable, so an unlocked title drops any lock
                // icon left by a recycled row.
                poViewHolder.m_title.setCompoundDrawablesWithIntrinsicBounds(stateIcon, 0, 0, 0);

            } else {
                poViewHolder.m_title.setVisibility(View.GONE);
            }

            // The group line and the show-entire-topic link apply only to the first child; other
            // rows hide both.
            if (childIndex == 0) {
                // Show group name
                final BnetGroupResponse group = model.getGroup(postBnet.getGroupOwnerId());
                // A group without details hides the line. Otherwise tapping it passes the group to
                // the external post listener.
                if (group == null || group.getDetail() == null) {
                    poViewHolder.m_group.setVisibility(View.GONE);
                } else {
                    poViewHolder.m_group.setVisibility(View.VISIBLE);
                    poViewHolder.m_group.setText(m_context.getString(R.string.FORUMS_post_posted_in_group, group.getDetail().getName()));
                    poViewHolder.m_group.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            m_externalPostClickListener.onGroup(group);
                        }
                    });
                }

                // Shown only in post-and-parent mode. Its listener clears the target post and
                // refreshes the list.
                if (model.isPostAndParent()) {
                    poViewHolder.m_showEntireTopic.setVisibility(View.VISIBLE);
                    poViewHolder.m_showEntireTopic.setOnClickListener(m_showEntireTopicClickListener);
                } else {
                    poViewHolder.m_showEntireTopic.setVisibility(View.GONE);
                }
            } else {
                poViewHolder.m_group.setVisibility(View.GONE);
                poViewHolder.m_showEntireTopic.setVisibility(View.GONE);
            }

            // remove existing views from the body
            poViewHolder.m_body.removeAllViews();
            // Body and footer are rebuilt from scratch on every bind, so their old child views are
            // removed and the footer starts hidden.
            poViewHolder.m_footer.removeAllViews();

            poViewHolder.m_footer.setVisibility(View.GONE);

            //Get this current user's info to check if they are in the fireteam for recruitment allowing them to kick others
            final BnetUserDetail currentUser = model.getCurrentUser();

            // A later child with no topic id is drawn as a related-topic link only. The body holds
            // just that link, the other sections are hidden, and the method returns before polls,
            // media, text, replies, language and tags.
            if (childIndex > 0 && postBnet.getTopicId() == null) {
                // Related
                View subView = m_inflater.inflate(R.layout.forum_post_body_related_topic, poViewHolder.m_body, false);
                subView.setTag(postBnet);
                subView.setOnClickListener(m_relatedTopicClickListener);

                TextView    titleTextview = (TextView)subView.findViewById(R.id.related_topic_textview);
                titleTextview.setText(m_context.getString(R.string.FORUMS_related_topic, postBnet.getSubject()));

                // only show the related topic view
                poViewHolder.m_body.addView(subView);

                poViewHolder.m_selectedAnswer.setVisibility(View.GONE);
                poViewHolder.m_extras.setVisibility(View.GONE);
                poViewHolder.m_replyHeader.setVisibility(View.GONE);
                poViewHolder.m_languageTextView.setVisibility(View.GONE);
                poViewHolder.m_tags.setVisibility(View.GONE);
                poViewHolder.m_footer.setVisibility(View.GONE);

                return;
            }

            // Polls and recruitment details are looked up by the post's own id. Both are drawn
            // only for the first child, and a poll wins when a post has both.
            final BnetForumRecruitmentDetail recruitmentDetail = model.getRecruitment(postBnet.getPostId());

            // Check to see if the post has a poll
            BnetPollResponse pollResponse = model.getPoll(postBnet.getPostId());
            if (pollResponse != null && pollResponse.getResults() != null && childIndex == 0) {
                poViewHolder.m_extras.setVisibility(View.VISIBLE);
                poViewHolder.m_extras.removeAllViews();

                // The first pass finds whether the user voted on any answer; percentages are shown
                // for every answer only when that is true.
                boolean        userVoted = false;

                for (BnetPollResult answer : pollResponse.getResults()) {
                    if ((answer.getRequestingUserVoted() != null) && (answer.getRequestingUserVoted())) {
                        userVoted = true;
                        break;
                    }
                }

                for (BnetPollResult answer : pollResponse.getResults()) {
                    View answerSubView = m_inflater.inflate(R.layout.forum_post_poll_item, poViewHolder.m_extras, false);

                    TextView answerText = (TextView)answerSubView.findViewById(R.id.answer_textview);
                    TextView percentText = (TextView)answerSubView.findViewById(R.id.percent_textview);
                    ProgressBar progressBar = (ProgressBar)answerSubView.findViewById(R.id.answer_percent_progressbar);

                    answerText.setText(answer.getAnswerText());

                    // totalVotes falls back to 1 when null. Example: 3 of 12 votes gives 100 × 3 /
                    // 12 = 25.0, shown as 25% with a progress of 25. A null vote count counts as
                    // 0.
                    final int totalVotes = pollResponse.getTotalVotes() != null ? pollResponse.getTotalVotes() : 1;

                    if (userVoted) {
                        float progress = 100.0f * (float) (answer.getVotes() != null ? answer.getVotes() : 0) / (float) totalVotes;

                        percentText.setText(String.format(Locale.getDefault(), "%.0f%%", progress));

                        final Context                   context = getContext();
                        final Drawable                  drawable;

                        // The user's own answer gets a distinct progress drawable. A new drawable
                        // is made from the resource's constant state before being set, and nothing
                        // is set when either is null.
                        if (answer.getRequestingUserVoted() != null && answer.getRequestingUserVoted()) {
                            drawable = ContextCompat.getDrawable(context, R.drawable.poll_user_answer_progress);
                        } else {
                            drawable = ContextCompat.getDrawable(context, R.drawable.poll_non_user_answer_progress);
                        }

                        if (drawable != null) {
                            Drawable.ConstantState state = drawable.getConstantState();

                            if (state != null) {
                                progressBar.setProgressDrawable(state.newDrawable(m_context.getResources()));
                                progressBar.setProgress((int)progress);
                            }
                        }
                    } else {
                        // Before the user votes, percentages and bars are hidden, so results stay
                        // unseen until a vote is cast. The answer rows are fresh inflations, so
                        // there is nothing to reset.
                        progressBar.setVisibility(View.GONE);
                        percentText.setVisibility(View.GONE);
                    }

                    // Tapping an answer goes to PollAnswerClickListener, with the result as the
                    // tag.
                    answerSubView.setTag(answer);
                    answerSubView.setOnClickListener(m_pollAnswerClickListener);
                    poViewHolder.m_extras.addView(answerSubView);
                }
            } else if (recruitmentDetail != null && childIndex == 0) {
                poViewHolder.m_extras.setVisibility(View.VISIBLE);
                poViewHolder.m_extras.removeAllViews();

                // The recruitment summary is bound by RecruitmentDetailViewHolder, with a listener
                // that opens the fireteam conversation.
                ForumPostRecruitmentDetailBinding binding = ForumPostRecruitmentDetailBinding.inflate(m_inflater, poViewHolder.m_extras, false);
                // show the recruitment details
                RecruitmentDetailViewHolder     detailViewHolder = new RecruitmentDetailViewHolder(binding);
                detailViewHolder.bind(recruitmentDetail, postBnet, currentUser, new RecruitmentConversationClickListener());
                poViewHolder.m_extras.addView(binding.getRoot());

                boolean isCurrentUserAuthor = false;
                // The viewer is the author when the current user's membership id equals the post's
                // author id. Any null leaves false.
                if (currentUser != null && currentUser.getUser() != null && currentUser.getUser().getMembershipId() != null && currentUser.getUser().getMembershipId().equals(postBnet.getAuthorMembershipId())) {
                    isCurrentUserAuthor = true;
                }

                // The post author fills the first slot with a checked, disabled box. Fireteam
                // members follow, then one open box per remaining slot.
                if (user != null) {
                    // First one is always the recruitment author
                    View                sv = m_inflater.inflate(R.layout.forum_post_recruitment_item, poViewHolder.m_extras, false);
                    CheckBox            cb = (CheckBox)sv.findViewById(R.id.recruitment_fireteam_slot_checkbox);

                    cb.setText(user.getDisplayName());
                    cb.setChecked(true);
                    cb.setEnabled(false);

                    poViewHolder.m_extras.addView(sv);
                }

                boolean currentUserInFireteam = false;

                // One listener is shared by all boxes of this post and knows whether the viewer is
                // the author, which decides whether unchecking means kick or leave.
                final RecruitmentClickListener recruitmentClickListener = new RecruitmentClickListener(isCurrentUserAuthor);

                // Add all the fireteam members
                if (recruitmentDetail.getFireteam() != null) {
                    for (BnetGeneralUser fu : recruitmentDetail.getFireteam()) {
                        View                sv = m_inflater.inflate(R.layout.forum_post_recruitment_item, poViewHolder.m_extras, false);
                        final CheckBox      cb = (CheckBox)sv.findViewById(R.id.recruitment_fireteam_slot_checkbox);

                        cb.setTag(fu);

                        cb.setText(fu.getDisplayName());
                        cb.setChecked(true);
                        // Per member: a signed-out viewer gets a disabled box, and another
                        // member's box is disabled unless the viewer is the author. Otherwise the
                        // box is enabled and currentUserInFireteam is set. That last branch also
                        // runs for every member when the viewer is the author, and for a member
                        // with no membership id.
                        if (null == currentUser) {
                            cb.setEnabled(false);
                            cb.setOnCheckedChangeListener(null);
                        } else if ((fu.getMembershipId() != null) &&
                                (!fu.getMembershipId().equals(currentUser.getUser().getMembershipId()))
                                && !isCurrentUserAuthor) {
                            cb.setEnabled(false);
                            cb.setOnCheckedChangeListener(null);
                        } else {
                            currentUserInFireteam = true;
                            cb.setEnabled(true);
                            cb.setOnCheckedChangeListener(recruitmentClickListener);
                        }

                        poViewHolder.m_extras.addView(sv);
                    }
                }

                // Make the remaining player slots
                if (recruitmentDetail.getPlayerSlotsRemaining() != null) {
                    // Open slots carry the recruitment detail as their tag. They are enabled only
                    // for a signed-in viewer who is not the author and not already in the
                    // fireteam, on a topic explicitly not locked and a recruitment explicitly not
                    // approved. A null locked or approved flag disables them.
                    for (int X = 0; X < recruitmentDetail.getPlayerSlotsRemaining(); ++X) {
                        final View              sv = m_inflater.inflate(R.layout.forum_post_recruitment_item, poViewHolder.m_extras, false);
                        final CheckBox          cb = (CheckBox)sv.findViewById(R.id.recruitment_fireteam_slot_checkbox);
                        cb.setTag(recruitmentDetail);
                        cb.setOnCheckedChangeListener(recruitmentClickListener);
                        cb.setText(R.string.FORUMS_recruitment_open_slot);
                        boolean enable =
                                (currentUser != null)
                                && !currentUserInFireteam
                                && Boolean.FALSE.equals(postBnet.getLockedForReplies())
                                && Boolean.FALSE.equals(recruitmentDetail.getApproved())
                                && !isCurrentUserAuthor;

                        cb.setEnabled(enable);

                        poViewHolder.m_extras.addView(sv);
                    }
                }
            } else {
                // Posts with neither a poll nor a recruitment, and every non-first child, hide the
                // extras area.
                poViewHolder.m_extras.setVisibility(View.GONE);
            }

            // Check for an external link
            if ((postBnet.getUrlLinkOrImage() != null) && (postBnet.getUrlLinkOrImage().length() > 0)) {
                // The link is resolved to its final URL through the settings, while the link line
                // below still displays the text as written.
                final String urlValue = TorrinoNetSettings.getFinalUrl(postBnet.getUrlLinkOrImage(), m_context);

                // thumbnailResId stays 0 for plain images and is set to the video icon only for
                // video links. thumbnailUrl stays null when no preview applies.
                int thumbnailResId = 0;

                String thumbnailUrl = null;

                // Search for any Youtube link patterns in the url
                for (Pattern r : m_youtubeRegexPatterns) {
                    // Each pattern is anchored at the start, so find matches only a URL that
                    // begins with a video link. Group 1 is the video id that fills the thumbnail
                    // URL, and the first matching pattern wins.
                    Matcher m = r.matcher(urlValue);
                    if (m.find()) {
                        // url of the youtube thumbnail
                        thumbnailUrl = String.format("https://img.youtube.com/vi/%s/0.jpg", m.group(1));
                        thumbnailResId = R.drawable.officialyoutube;
                        break;
                    }
                }

                // Without a video match, a URL containing a web address is checked by its
                // extension. Lowercasing with the English locale makes an extension such as PNG
                // match png under any device locale. A match previews the link itself.
                if ((thumbnailUrl == null) && (Patterns.WEB_URL.matcher(urlValue).find(0))) {
                    // We have a web url.. check the extension
                    final String fileExtension = MimeTypeMap.getFileExtensionFromUrl(urlValue);

                    if (fileExtension != null) {
                        final String lowerFileExtension = fileExtension.toLowerCase(Locale.ENGLISH);

                        for (String fileEntension : s_previewImageFileExtensions) {
                            if (lowerFileExtension.equals(fileEntension)) {
                                // Could be a valid image..
                                thumbnailUrl = urlValue;
                                break;
                            }
                        }
                    }
                }

                // A preview row is added only when a thumbnail was found. The toggle listener
                // opens and closes the inline preview, and a tap on the preview passes the URL
                // stored in its tag to MediaClickListener.
                if (thumbnailUrl != null) {
                    final View      subView = m_inflater.inflate(R.layout.forum_post_body_media, poViewHolder.m_body, false);
                    final View      subViewChild = subView.findViewById(R.id.show_media_layout);
                    final View      previewLayout = subView.findViewById(R.id.preview_layout);

                    // Toggle the inline preview, and open the media when the preview is clicked
                    subViewChild.setOnClickListener(new ToggleInlineMediaClickListener(previewLayout, post, thumbnailUrl, thumbnailResId, imageRequester()));
                    subViewChild.setTag(previewLayout);
                    previewLayout.setTag(urlValue);
                    previewLayout.setOnClickListener(m_mediaClickListener);

                    poViewHolder.m_body.addView(subView);
                }

                // Create the webpage/file link thing
                final TextView urlTextView = (TextView)m_inflater.inflate(R.layout.forum_post_body_text, poViewHolder.m_body, false);
                // The link and a newline
                final SpannableString   urlLink = new SpannableString(postBnet.getUrlLinkOrImage() + "\n");

                // Both spans cover the whole text, including the trailing newline. The visible
                // text is the link as written, but a tap opens the resolved urlValue.
                urlLink.setSpan(new DefensiveURLSpan(urlValue), 0, urlLink.length(), 0);
                urlLink.setSpan(new StyleSpan(Typeface.BOLD), 0, urlLink.length(), 0);

                urlTextView.setText(urlLink);
                // The movement method lets the text view deliver taps to the URL span.
                urlTextView.setMovementMethod(m_linkMovementMethod);

                poViewHolder.m_body.addView(urlTextView);
            }

            // The post body is formatted into the body layout after any media rows, using the
            // post's spoiler state. Taps inside the formatted text use a PostClickListener
            // redirected to this row, so they toggle this post's action bar.
            new ForumTextFormatter(m_context, postBnet.getBody(), poViewHolder.m_body, m_inflater, post.m_spoilersExpanded, null, new PostClickListener(view), m_topicListView).Format();

            // The reply header is drawn only for comments below the topic post, outside
            // post-and-parent mode, and only when the reply count is above zero. A count of 1 uses
            // the single-reply text; a count of 3 uses the formatted count.
            if (!model.isPostAndParent() && childIndex > 0 && ForumUtils.isComment(postBnet)) {
                if ((postBnet.getReplyCount() != null) && (postBnet.getReplyCount() > 0)) {
                    poViewHolder.m_replyHeader.setVisibility(View.VISIBLE);
                    // The header's tag is the post id, which ExpandRepliesClickListener uses to
                    // find the post in the map.
                    poViewHolder.m_replyHeader.setTag(postBnet.getPostId());
                    poViewHolder.m_replyHeader.setOnClickListener(m_internalExpandRepliesClickListener);

                    final TextView replyCount = (TextView)poViewHolder.m_replyHeader.findViewById(R.id.reply_count_textview);
                    if (postBnet.getReplyCount() > 1) {
                        replyCount.setText(m_context.getString(R.string.FORUMS_reply_count, postBnet.getReplyCount()));
                    } else {
                        replyCount.setText(m_context.getString(R.string.FORUMS_reply_count_single));
                    }

                    final View replyProgress = poViewHolder.m_replyHeader.findViewById(R.id.loading_progressbar);
                    // The spinner shows while the loader whose tag is stored in the post's
                    // m_replyLoaderIndex runs.
                    replyProgress.setVisibility(ForumTopicFragment.this.safeIsOneShotLoading(post.m_replyLoaderIndex) ? View.VISIBLE : View.GONE);

                    final boolean repliesExpanded = post.m_repliesExpanded;

                    // Play the arrow animation only once, afterwards just set the rotation
                    if(!post.m_expandCollapseAnimPlayed) {
                        // Spin the arrow depending on whether we're expanding the replies
                        View expandImageView = poViewHolder.m_replyExpandArrow;
                        // The arrow turns to 90 degrees when expanded, or back to 0, over 250 ms
                        // once per toggle. The flag then makes later binds set the rotation
                        // directly, and ExpandRepliesClickListener clears it so the next change
                        // animates.
                        ObjectAnimator expandAnimator = ObjectAnimator.ofFloat(expandImageView, "rotation", repliesExpanded ? 90.0f : 0.0f);
                        expandAnimator.setDuration(250).start();
                        post.m_expandCollapseAnimPlayed = true;
                    } else {
                        poViewHolder.m_replyExpandArrow.setRotation(repliesExpanded ? 90f : 0f);
                    }
                } else {
                    poViewHolder.m_replyHeader.setVisibility(View.GONE);
                }
            } else {
                // This post should not have the reply header view
                poViewHolder.m_replyHeader.setVisibility(View.GONE);
            }

            // The show-more footer goes on the last loaded reply of a comment that has more
            // replies. Its tag is that comment, for which ShowMoreRepliesClickListener requests
            // more replies.
            if (post.m_parentPost != null &&
                (post.m_parentPost.getHasMoreReplies() && postBnet.getPostId().equals(post.m_parentPost.m_replies.lastKey()))) {
                final View subView = m_inflater.inflate(R.layout.forum_post_body_show_more_replies, poViewHolder.m_body, false);
                subView.setTag(post.m_parentPost);
                subView.setOnClickListener(m_showMoreRepliesClickListener);

                View loadingBar = subView.findViewById(android.R.id.progress);
                // The footer spinner follows the comment's reply loader, not this reply's.
                loadingBar.setVisibility(ForumTopicFragment.this.safeIsOneShotLoading(post.m_parentPost.m_replyLoaderIndex) ? View.VISIBLE : View.GONE);

                poViewHolder.m_footer.setVisibility(View.VISIBLE);
                poViewHolder.m_footer.addView(subView);
            }

            // The language line needs a title, a post locale, canEditPost true for the current
            // user, and a locale different from the default one, ignoring case. A known locale
            // shows its display name, otherwise the raw locale code, inside the formatted string.
            String postLanguage = postBnet.getLocale();
            boolean postHasLanguage = !TextUtils.isEmpty(postLanguage);
            boolean userHasLanguage = ForumUtils.canEditPost(currentUser, postBnet);

            boolean showForumLanguage = showTitle && postHasLanguage && userHasLanguage &&
                    !ForumLocModel.getDefaultLocaleIdentifier().equalsIgnoreCase(postLanguage);

            String languageToDisplay = null;

            if (showForumLanguage) {
                ForumLocale sForumLocale = ForumLocModel.getForumLocale(postLanguage);

                languageToDisplay = (sForumLocale != null) ? sForumLocale.m_displayName : postLanguage;

                languageToDisplay = ForumTopicFragment.this.getString(R.string.FORUMS_posted_in_forum_language_format, languageToDisplay);
                poViewHolder.m_languageTextView.setVisibility(View.VISIBLE);
            } else {
                poViewHolder.m_languageTextView.setVisibility(View.GONE);
            }

            // When the line is hidden, its text is set to null, clearing any language left on a
            // recycled row.
            poViewHolder.m_languageTextView.setText(languageToDisplay);

            // Each tag becomes a button holding the raw tag string for TagClickListener, while its
            // label has the hash removed. With no tags, the flow layout is hidden.
            if (postBnet.getTags() != null && postBnet.getTags().size() > 0) {
                poViewHolder.m_tags.setVisibility(View.VISIBLE);
                poViewHolder.m_tags.removeAllViews();

                for (String tag : postBnet.getTags()) {
                    final View tagView = m_inflater.inflate(R.layout.forum_post_tag_layout, poViewHolder.m_tags, false);
                    final Button tagButton = (Button)tagView.findViewById(R.id.forum_post_tag_button);

                    tagButton.setTag(tag);
                    tagButton.setOnClickListener(m_tagClickListener);
                    tagButton.setText(ForumUtils.tagListWithoutHash(tag));

                    poViewHolder.m_tags.addView(tagView);
                }
            } else {
                poViewHolder.m_tags.setVisibility(View.GONE);
            }
        }

        // Hides the actionbar of the selected post and returns it
        private View hideActionBar() {
            // Closes the open action bar and returns its view, but only when the selected post's
            // row is on screen; only then is the selection cleared. When the selected post is off
            // screen or absent, null is returned and m_selectedPostId is kept, so makePost shows
            // the bar again when that row is drawn.
            Integer         index = getModel().getPosts().indexOf(m_selectedPostId);
            View            view = null;

            if (index != null && m_topicListView != null) {
                // Watch for rotation
                if (index >= getListViewFirstVisiblePostIndex() && index <= getListViewLastVisiblePostIndex()) {
                    int viewIndex = index - getListViewFirstVisiblePostIndex();

                    view = m_topicListView.getChildAt(viewIndex).findViewById(R.id.post_actionbar);
                    view.setVisibility(View.GONE);
                    m_selectedPostId = null;
                }
            }

            return view;
        }

        // Updates/reassigns actionbar info from a post
        void updateActionBar(ForumPost post, ViewHolder holder, boolean ignoreLoadingState) {
            // Sets the like button for one row. It is hidden for signed-out users and for the
            // post's author. Otherwise it shows a spinner while the post's rate loader runs,
            // unless ignoreLoadingState is set, and a filled up chevron when the user's rating is
            // at least the Like value.
            boolean signedIn = BnetApp.get(getContext()).loginSession().isSignedIn();
            boolean isAuthor = false;
            String bMembershipId = BnetApp.get(getContext()).loginSession().getTorrinoMembershipId();

            if (signedIn && bMembershipId != null && bMembershipId.equals(post.m_bnetPost.getAuthorMembershipId())) {
                isAuthor = true;
            }

            if (signedIn && !isAuthor) {
                // Example: a rating equal to Like gives the filled chevron, while a lower rating
                // or no rating gives the plain one.
                boolean isLoading = safeIsOneShotLoading(post.m_rateLoaderIndex) && !ignoreLoadingState;
                boolean ratedPost = (post.m_bnetPost.getUserHasRated() != null &&
                                             post.m_bnetPost.getUserHasRated() &&
                                             post.m_bnetPost.getUserRating() != null &&
                                             post.m_bnetPost.getUserRating() >= ForumTopicModel.PostRating.Like.getValue());

                if (isLoading) {
                    holder.m_actionBarLike.setVisibility(View.INVISIBLE);
                    holder.m_actionBarLikeProgress.setVisibility(View.VISIBLE);
                } else {
                    holder.m_actionBarLike.setVisibility(View.VISIBLE);
                    holder.m_actionBarLikeProgress.setVisibility(View.INVISIBLE);
                    if(ratedPost) {
                        holder.m_actionBarLike.setImageResource(R.drawable.forumlike_chevron_up);
                    } else {
                        holder.m_actionBarLike.setImageResource(R.drawable.chevron_up);
                    }
                }
            } else {
                holder.m_actionBarLike.setVisibility(View.INVISIBLE);
                holder.m_actionBarLikeProgress.setVisibility(View.INVISIBLE);
            }
        }

        // Updates the actionbar under the selected post if it's showing
        void updateActionBar(boolean ignoreLoadingState) {
            // Finds the selected post's row if it is on screen and refreshes only its action bar;
            // nothing happens when it is off screen. The post is read from the map by position,
            // matching the row index.
            ForumTopicModel         model = getModel();
            Integer                 index = model.getPosts().indexOf(m_selectedPostId);

            if (index != null && m_topicListView != null) {
                // Watch for rotation
                if (index >= getListViewFirstVisiblePostIndex() && index <= getListViewLastVisiblePostIndex()) {
                    int     viewIndex = index - getListViewFirstVisiblePostIndex();
                    View    postView = m_topicListView.getChildAt(viewIndex);
                    ForumPost  iterationPost = model.getPosts().get(index.intValue());
                    ViewHolder iterationHolder = (ViewHolder)postView.getTag();

                    if (iterationPost != null && iterationHolder != null) {
                        updateActionBar(iterationPost, iterationHolder, ignoreLoadingState);
                    }
                }
            }
        }

        // Expands the post (showing its' children if any)
        void expandPost(ForumPost post) {
            // Marks the post expanded and shows its replies. With no reply page loaded yet,
            // replies are requested unless a reply loader already runs, and the rows then depend
            // on what that loader puts in the model before updateViews rebuilds. Otherwise cached
            // replies go right after the post in map and adapter: a post at 4 with 3 replies puts
            // them at 5, 6 and 7.
            ForumTopicModel         model = getModel();

            post.m_repliesExpanded = true;

            if (post.m_replyPagesLoaded == 0) {
                // Need to request the replies
                if (!safeIsOneShotLoading(post.m_replyLoaderIndex)) {
                    getModel().requestGetReplies(ForumTopicFragment.this, post);
                }
            } else {
                // The replies are already loaded, insert them below the post
                OrderedMap<String, ForumPost> posts = model.getPosts();
                Integer postIndex = posts.indexOf(post.m_bnetPost.getPostId());
                if (postIndex !=null) {
                    final List<ForumPost> commentReplies = post.m_replies.getValues();
                    posts.insertAll(post.getReplyPostIds(), commentReplies, postIndex+1);
                    m_topicAdapter.insertAllChildren(m_topicSection, postIndex+1, commentReplies);
                    m_topicAdapter.notifyDataSetChanged();
                }
            }

            notifyDataSetChanged();
        }

        @Override
        public View getLoadableSectionView(int section, View convertView, ViewGroup parent) {
            // The section header row is a plain empty View. It occupies list position 0, which is
            // why post indexes are list positions minus one.
            return new View(getContext());
        }

        @Override
        public View getLoadableChildView(int section, int childIndex, View convertView, ViewGroup parent) {
            if (convertView == null) {
                ForumPostItemBinding itemBinding = ForumPostItemBinding.inflate(m_inflater, parent, false);
                convertView = itemBinding.getRoot();
                final ViewHolder viewHolder = new ViewHolder(itemBinding);
                viewHolder.m_actionBarReply.setOnClickListener(m_actionBarClickListener);
                viewHolder.m_actionBarQuote.setOnClickListener(m_actionBarClickListener);
                viewHolder.m_actionBarLike.setOnClickListener(m_actionBarClickListener);
                viewHolder.m_actionBarMore.setOnClickListener(m_actionBarClickListener);

                // Measure the thing so we can scroll properly
                viewHolder.m_actionBar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

                // The ViewHolder is the row's plain tag, read back by makePost and
                // PostClickListener. A row tap opens or closes this post's action bar.
                convertView.setTag(viewHolder);
                convertView.setOnClickListener(m_postClickListener);
            }

            makePost(section, childIndex, convertView);

            return convertView;
        }

        // Saves the state of the adapter during rotation
        @Override
        public void saveState(Bundle outState) {
            // Writes the selection under the same key the constructor reads, next to the base
            // adapter state.
            super.saveState(outState);

            outState.putString("SELECTED_POST_ID", m_selectedPostId);
        }

        /**
         * Caches the row's binding views so makePost does not search the layout on each bind. One
         * holder is created per inflated row.
         */
        class ViewHolder {
            private TextView                                    m_selectedAnswer;
            private LoaderImageView                             m_avatar;
            private ImageView                                   m_avatarType;
            private TextView                                    m_username;
            private TextView                                    m_badge;
            private TextView                                    m_date;
            private TextView                                    m_edited;
            private TextView                                    m_status;
            private TextView                                    m_title;
            private TextView                                    m_group;
            private LinearLayout                                m_extras;
            private LinearLayout                                m_body;
            private TextView                                    m_languageTextView;
            private FlowLayout                                  m_tags;

            private View                                        m_actionBar;
            private ImageView                                   m_actionBarReply;
            private ImageView                                   m_actionBarQuote;
            private ImageView                                   m_actionBarLike;
            private ProgressBar                                 m_actionBarLikeProgress;
            private ImageView                                   m_actionBarMore;

            private View                                        m_replyHeader;
            private View                                        m_replyExpandArrow;

            private View                                        m_showEntireTopic;

            private FrameLayout                                 m_footer;

            ViewHolder(ForumPostItemBinding itemBinding) {
                m_selectedAnswer = itemBinding.selectedAnswerTextview;
                m_avatar = itemBinding.avatarRemoteimageview;
                m_avatarType = itemBinding.avatarTypeImageview;
                m_username = itemBinding.usernameTextview;
                m_badge = itemBinding.badgeTextview;
                m_date = itemBinding.dateTextview;
                m_edited = itemBinding.editedTextview;
                m_status = itemBinding.statusTextview;
                m_title = itemBinding.titleTextview;
                m_group = itemBinding.groupTextview;
                m_extras = itemBinding.extrasLayout;
                m_body = itemBinding.bodyLayout;
                m_languageTextView = itemBinding.forumPostLanguageTextView;
                m_tags = itemBinding.tagsLayout;
                m_actionBar = itemBinding.postActionbar.getRoot();
                m_actionBarReply = itemBinding.postActionbar.replyImageview;
                m_actionBarQuote = itemBinding.postActionbar.quoteImageview;
                m_actionBarLike = itemBinding.postActionbar.likeImageview;
                m_actionBarLikeProgress = itemBinding.postActionbar.likeProgress;
                m_actionBarMore = itemBinding.postActionbar.moreImageview;
                m_replyHeader = itemBinding.replyHeader.getRoot();
                m_replyExpandArrow = itemBinding.replyHeader.expandImageview;
                m_showEntireTopic = itemBinding.showEntireTopic.getRoot();
                m_footer = itemBinding.postFooter;
            }
        }

        /**
         * Handles checks and unchecks on fireteam boxes. Users who are not authenticated get the
         * login dialog. When the author unchecks a member's box, a kick confirmation appears.
         * Anyone else unchecking leaves the fireteam, and checking an open slot joins it, with the
         * user's display name as the box label.
         */
        private class RecruitmentClickListener implements CompoundButton.OnCheckedChangeListener {
            private final boolean   m_currentUserIsAuthor;

            RecruitmentClickListener(boolean currentUserIsAuthor) {
                m_currentUserIsAuthor = currentUserIsAuthor;
            }

            @Override
            public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
                if (GlobalConnectionManager.isAuthenticated()) {
                    if (m_currentUserIsAuthor && !buttonView.isChecked()) {
                        Context         context = getContext();
                        Object          tag = buttonView.getTag();

                        // Only boxes tagged with a member open the dialog; open slots carry the
                        // recruitment detail and do nothing here.
                        if (context != null && tag instanceof BnetGeneralUser) {
                            final BnetGeneralUser   user = (BnetGeneralUser)tag;
                            AlertDialog.Builder     builder = new AlertDialog.Builder(context);
                            builder.setTitle(R.string.FORUMS_recruitment_kick_confirm_title);
                            builder.setMessage(ForumTopicFragment.this.getString(R.string.FORUMS_recruitment_kick_confirm_body, user.getDisplayName()));
                            builder.setPositiveButton(
                                    R.string.yes,
                                    new RecruitmentKickUserListener(buttonView, user, this));
                            builder.setNegativeButton(
                                    R.string.no,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Cancelling re-checks the box with the listener
                                            // detached, so the member stays shown and no leave or
                                            // kick request is sent.
                                            CheckBox checkBox = (CheckBox)buttonView;
                                            checkBox.setOnCheckedChangeListener(null);
                                            buttonView.setChecked(true);
                                            checkBox.setOnCheckedChangeListener(RecruitmentClickListener.this);
                                        }
                                    }
                            );
                            builder.create().show();
                        }
                    } else {
                        if (!buttonView.isChecked()) {
                            //A user unchecked their join. Reset back to an open slot and notify model
                            buttonView.setText(R.string.FORUMS_recruitment_open_slot);
                            getModel().requestLeaveFireteam(ForumTopicFragment.this);
                        } else {
                            //A user has joined the team. Get the current user info and notify model
                            BnetUserDetail currentUser = getModel().getCurrentUser();
                            // The join label and request need a current user with a user record.
                            // Otherwise the box stays checked with its open-slot text and nothing
                            // is sent.
                            if (currentUser != null && currentUser.getUser() != null) {
                                buttonView.setText(currentUser.getUser().getDisplayName());
                                getModel().requestJoinFireteam(ForumTopicFragment.this);
                            }
                        }
                    }
                } else {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        LoginDialogHandler.showLoginDialog(R.string.LOGIN_message_recruitment,
                                activity, activity.getSupportFragmentManager());
                    }
                }
            }
        }

        // Handles clicks on the buttons of the post actionbar
        private class ActionBarClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                // The post comes from the R.id.post tag that makePost put on each button, and the
                // clicked view's id picks the action. Reply and quote go to the external post
                // listener when there is one.
                final ForumPost         post = (ForumPost)v.getTag(R.id.post);
                final BnetPostResponse  bnetPost = post.m_bnetPost;

                switch (v.getId()) {
                    case R.id.reply_imageview:
                        if (m_externalPostClickListener != null) {
                            m_externalPostClickListener.onReply(bnetPost);
                        }
                        break;
                    case R.id.quote_imageview:
                        if (m_externalPostClickListener != null) {
                            m_externalPostClickListener.onQuote(bnetPost);
                        }
                        break;
                    case R.id.like_imageview:
                        // A like is sent only when the current rating is known and below the Like
                        // value. The returned loader tag is stored so updateActionBar swaps the
                        // button for a spinner at once.
                        if (bnetPost.getUserRating() != null &&
                                bnetPost.getUserRating() < ForumTopicModel.PostRating.Like.getValue()) {
                            post.m_rateLoaderIndex = getModel().requestRatePost(ForumTopicFragment.this, post, ForumTopicModel.PostRating.Like);

                            // Show a loader on the button and remove its image
                            updateActionBar(false);
                            if ((getTopicTag() != null) && (getTopicTag().m_category != null) && (getTopicTag().m_subCategory != null) && (getTopicTag().m_category.getIdentifier() != null) && (getTopicTag().m_subCategory.getIdentifier() != null)){
                                BnetApp.get(getContext()).analytics().logEvent(
                                        AnalyticsEvent.UpvoteForumPost,
                                        new Pair<>(AnalyticsParameter.ForumCategory, getTopicTag().m_category.getIdentifier()),
                                        new Pair<>(AnalyticsParameter.ForumCategory, getTopicTag().m_subCategory.getIdentifier()));
                            } else {
                                BnetApp.get(getContext()).analytics().logEvent(AnalyticsEvent.UpvoteForumPost);
                            }
                        }
                        break;
                    case R.id.more_imageview:
                        // The overflow menu is built on each tap. Profile appears when the author
                        // is known, and share and open-in-browser always appear. Signed-in users
                        // get edit on their own posts; on other posts they get edit when allowed,
                        // plus message, hide, report and dislike. Mark-as-answer is added last
                        // when its conditions hold.
                        BnetGeneralUser generalUser = ForumUtils.tryGetAuthor(m_userDetail, post.m_bnetPost, getModel());
                        final OverflowDialog od = new OverflowDialog(post);

                        if (generalUser != null) {
                            od.addChoice(Choice.AuthorsProfile);
                        }

                        od.addChoice(Choice.Share);
                        od.addChoice(Choice.OpenInBrowser);

                        if (BnetApp.get(getContext()).loginSession().isSignedIn()) {
                            BnetUserDetail                  currentUser = getModel().getCurrentUser();
                            String bMemId = BnetApp.get(getContext()).loginSession().getTorrinoMembershipId();

                            if (ForumUtils.userIsAuthor(currentUser, post.m_bnetPost)) {
                                od.addChoice(Choice.Edit);
                            } else {
                                // Add edit choice if the user may edit this post
                                if (ForumUtils.canEditPost(currentUser, post.m_bnetPost)) {
                                    od.addChoice(Choice.Edit);
                                }
                                if (generalUser != null) {
                                    od.addChoice(Choice.MessageAuthor);
                                }

                                od.addChoice(Choice.HidePost);
                                od.addChoice(Choice.ReportPost);

                                // Only give option to dislike if they did not dislike before
                                final boolean hasntDownvotedOrUpvoted = !safeIsOneShotLoading(post.m_rateLoaderIndex) &&
                                        (bnetPost.getUserHasRated() == null ||
                                                !bnetPost.getUserHasRated() ||
                                                bnetPost.getUserRating() == null ||
                                                bnetPost.getUserRating() > ForumTopicModel.PostRating.Dislike.getValue());

                                // Dislike is offered only when no rate loader runs for this post
                                // and the user has not rated, or rated above the Dislike value. A
                                // rating equal to Dislike hides it.
                                if ( hasntDownvotedOrUpvoted ) {
                                    od.addChoice(Choice.Dislike);
                                }
                            }

                            ForumTopicModel topicModel = getModel();
                            BnetPostResponse topic = topicModel.getTopic();

                            if (bMemId != null && topic != null) {
                                // Mark-as-answer needs a signed-in viewer who wrote the topic or
                                // is a moderator, a comment post, a topic in the Question
                                // category, and a post that is not already the answer.
                                boolean currentUserIsAuthor = bMemId.equals(topic.getAuthorMembershipId());
                                boolean isCommentPost = ForumUtils.isComment(post.m_bnetPost);
                                AbstractCollection topicCategories = topic.getCategory();
                                boolean isQuestionPost = (topicCategories != null && topicCategories.contains(BnetForumPostCategoryEnums.Question));
                                String currentPostId = bnetPost.getPostId();
                                boolean isPostAlreadyAnswer = currentPostId != null && currentPostId.equals(topicModel.getAnswerPostId());
                                boolean isUserModerator = ForumUtils.userIsModerator(m_userDetail);

                                if (((currentUserIsAuthor || isUserModerator) && isCommentPost && isQuestionPost && currentPostId!= null && !isPostAlreadyAnswer)) {
                                    od.addChoice(Choice.MarkAsAnswer);
                                }
                            }
                        }

                        final AlertDialog.Builder builder = new AlertDialog.Builder(m_context);

                        // The dialog lists od's strings, and od receives the tapped position back.
                        builder.setItems(od.getChoiceStrings(), od);

                        final Dialog        dialog = builder.create();

                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                        break;
                    default:
                        Logger.d(TAG, "unknown item " + v.getId() + " clicked in post actionbar");
                }
            }

            // Dialog listing the overflow choices for a post
            private class OverflowDialog implements DialogInterface.OnClickListener {
                /**
                 * Holds the choices for one post. A choice's position in m_choices is its row in
                 * the dialog, so getChoiceStrings and onClick must read the same list.
                 */
                private final ForumPost        m_post;
                private final List<Choice>  m_choices = new Vector<>();

                OverflowDialog(ForumPost post) {
                    m_post = post;
                }

                // Add the given choice to the list
                void addChoice(Choice c) {
                    m_choices.add(c);
                }

                // Returns all the choices
                CharSequence[] getChoiceStrings() {
                    // One label per choice, in insertion order, so label X belongs to
                    // m_choices.get(X).
                    CharSequence[]      cs = new CharSequence[m_choices.size()];

                    for (int X = 0; X < m_choices.size(); ++X) {
                        switch (m_choices.get(X)) {
                            case AuthorsProfile:
                                cs[X] = getString(R.string.FORUMS_post_option_authors_profile);
                                break;
                            case MessageAuthor:
                                cs[X] = getString(R.string.FORUMS_post_option_message_author);
                                break;
                            case Share:
                                cs[X] = getString(R.string.FORUMS_post_option_share);
                                break;
                            case OpenInBrowser:
                                cs[X] = getString(R.string.FORUMS_post_option_open_in_browser);
                                break;
                            case MarkAsAnswer:
                                cs[X] = getString(R.string.FORUMS_post_option_mark_as_answer);
                                break;
                            case HidePost:
                                cs[X] = getString(R.string.FORUMS_post_option_hide_post);
                                break;
                            case ReportPost:
                                cs[X] = getString(R.string.FORUMS_post_option_report_post);
                                break;
                            case Dislike:
                                cs[X] = getString(R.string.FORUMS_post_option_dislike);
                                break;
                            case Edit:
                                cs[X] = getString(R.string.FORUMS_post_option_edit);
                        }
                    }

                    return cs;
                }

                // Handle item possibly selected by dialog
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // which is the tapped row position, mapped back to the choice added at that
                    // position. Actions run only while the fragment has an activity, and the
                    // dialog is dismissed either way.
                    final Choice choice = m_choices.get(which);
                    final FragmentActivity activity = getActivity();

                    if (activity != null) {
                        ForumTopicModel model = getModel();

                        switch (choice) {
                            case AuthorsProfile:
                                if (m_externalPostClickListener != null) {
                                    m_externalPostClickListener.onViewAuthorsProfile(m_post.m_bnetPost);
                                }
                                break;
                            case MessageAuthor:
                                BnetGeneralUser user = getModel().getUser(m_post.m_bnetPost.getAuthorMembershipId());
                                if (user != null) {
                                    m_externalPostClickListener.onMessageAuthor(user);
                                }
                                break;
                            case Share:
                                if (m_externalPostClickListener != null) {
                                    m_externalPostClickListener.onShare(m_post.m_bnetPost);
                                }
                                break;
                            case OpenInBrowser:
                                if (m_externalPostClickListener != null) {
                                    m_externalPostClickListener.onOpenInBrowser(m_post.m_bnetPost);
                                }
                                break;
                            case MarkAsAnswer:
                                BnetPostResponse topic = model.getTopic();
                                if (topic != null && topic.getPostId() != null && m_post.m_bnetPost.getPostId() != null) {
                                    model.requestMarkReplyAsAnswer(ForumTopicFragment.this, m_post.m_bnetPost.getPostId(), topic.getPostId());
                                }
                                break;
                            case HidePost:
                                // Hiding asks for confirmation first; HideDialogHandler performs
                                // the hide when confirmed.
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setMessage(R.string.FORUMS_post_confirm_hide);
                                builder.setPositiveButton(R.string.FORUMS_post_hide, new HideDialogHandler());
                                builder.setNegativeButton(R.string.cancel, null);
                                builder.show();
                                break;
                            case ReportPost:
                                if (isReady()) {
                                    // Reporting opens the ignore dialog for the post, and only
                                    // while the fragment is ready.
                                    IgnoreDialogFragment.newInstanceForumPost(m_post.m_bnetPost).show(getParentFragmentManager(), "IGNORE_DIALOG");
                                }
                                break;
                            case Dislike:
                                // The dislike's loader tag is stored on the post so the rating
                                // spinner logic sees it, then a downvote event is logged.
                                m_post.m_rateLoaderIndex = model.requestRatePost(ForumTopicFragment.this, m_post, ForumTopicModel.PostRating.Dislike);
                                if ((getTopicTag() != null) &&(getTopicTag().m_category != null) && (getTopicTag().m_subCategory != null) && (getTopicTag().m_category.getIdentifier() != null) && (getTopicTag().m_subCategory.getIdentifier() != null) ){
                                    BnetApp.get(getContext()).analytics().logEvent(
                                            AnalyticsEvent.DownvoteForumPost,
                                            new Pair<>(AnalyticsParameter.ForumCategory, getTopicTag().m_category.getIdentifier()),
                                            new Pair<>(AnalyticsParameter.ForumCategory, getTopicTag().m_subCategory.getIdentifier()));
                                } else {
                                    BnetApp.get(getContext()).analytics().logEvent(AnalyticsEvent.DownvoteForumPost);
                                }
                                break;
                            case Edit:
                                if (m_externalPostClickListener != null) {
                                    // Edit passes the post's group, which may be null, to the
                                    // external listener.
                                    BnetGroupResponse group = model.getGroup(m_post.m_bnetPost.getGroupOwnerId());
                                    m_externalPostClickListener.onEdit(m_post.m_bnetPost, group);
                                }
                                break;
                        }
                    }

                    dialog.dismiss();
                }

                // Handles when the user selects Hide in the alert dialog.
                private class HideDialogHandler implements DialogInterface.OnClickListener {
                    /**
                     * On confirm, the model hides the post on the server, and the list changes
                     * locally at once. A topic post clears every post. A comment removes itself
                     * and its loaded replies, then the adapter is rebuilt. A reply is removed at
                     * its index from map and adapter, and from its comment's reply map. A post not
                     * in the map only gets the server request.
                     */
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ForumTopicModel             model = getModel();
                        OrderedMap<String, ForumPost>       posts = model.getPosts();
                        String                      postId = m_post.m_bnetPost.getPostId();

                        if (postId != null) {
                            // Tell the model to hide it
                            model.requestHidePost(ForumTopicFragment.this, postId);

                            // Remove post from aggregate list
                            ForumPost  post = posts.get(postId);
                            Integer         postIndex = posts.indexOf(postId);

                            if (post != null && postIndex != null) {
                                if (ForumUtils.isTopic(post.m_bnetPost)) {
                                    // It's a topic! remove all of the posts
                                    posts.clear();

                                    m_topicAdapter.clearAllChildren();
                                    m_topicAdapter.notifyDataSetChanged();
                                } else if (ForumUtils.isComment(post.m_bnetPost)) {
                                    // Remove the comment and all it's replies
                                    posts.removeAll(post.getReplyPostIds());
                                    // Remove the comment!

                                    posts.remove(post.m_bnetPost.getPostId());

                                    m_topicAdapter.clearAllChildren();
                                    m_topicAdapter.addAllChildren(m_topicSection, posts.getValues());
                                    m_topicAdapter.notifyDataSetChanged();
                                } else if (ForumUtils.isReply(post.m_bnetPost)) {
                                    // We have a reply to some comment we need to remove
                                    if (post.m_parentPost != null) {
                                        posts.remove(postIndex.intValue());
                                        m_topicAdapter.removeChild(m_topicSection, postIndex);
                                        m_topicAdapter.notifyDataSetChanged();

                                        // Remove the reply from the comment's replies
                                        post.m_parentPost.m_replies.remove(post.m_bnetPost.getPostId());
                                    }
                                }

                                // Afterwards the open action bar is closed. A ForumTopicActivity
                                // host is finished when no posts remain, for example after hiding
                                // the topic post.
                                hideActionBar();
                                notifyDataSetChanged();

                                // If we emptied the whole list here, and we are an activity, we should probably finish everyhting up
                                int numberOfPosts = m_topicAdapter.getCount(m_topicSection);
                                Activity activity = getActivity();
                                if (numberOfPosts == 0 && activity instanceof ForumTopicActivity) {
                                    activity.finish();
                                }
                            }
                        }
                    }
                }
            }
        }

        // Native ImageView click handler for when the user clicks a thumbnail
        private class MediaClickListener implements View.OnClickListener {
            /**
             * The preview layout's tag is the resolved URL set in makePost, and it is passed to
             * the external post listener.
             */
            @Override
            public void onClick(View v) {
                if (m_externalPostClickListener != null) {
                    m_externalPostClickListener.onClickMediaThumbnail((String) v.getTag());
                }
            }
        }

        // Expands/collapses the replies of a comment
        private class ExpandRepliesClickListener implements View.OnClickListener {
            /**
             * The header tag is a post id, and taps are ignored while that post's replies are
             * loading. Collapsing removes the loaded reply ids from the map and rebuilds the
             * adapter. The replies stay in the post's own map, so a later expand inserts them
             * again without a request.
             */
            @Override
            public void onClick(View v) {
                Object                      tag = v.getTag();
                ForumTopicModel model = getModel();
                OrderedMap<String, ForumPost>       posts = model.getPosts();

                if (tag instanceof String) {
                    final String postId = (String)tag;
                    final Integer         postIndex = posts.indexOf(postId);
                    final ForumPost       post = posts.get(postId);

                    if (post != null && postIndex != null) {
                        if (!safeIsOneShotLoading(post.m_replyLoaderIndex)) {
                            // Play the arrow animation again
                            post.m_expandCollapseAnimPlayed = false;

                            // Clearing m_expandCollapseAnimPlayed above makes the next bind
                            // animate the arrow. The header's loading spinner is hidden when
                            // collapsing.
                            View loadingView = v.findViewById(R.id.loading_progressbar);

                            // Only do the expanding/collapsing when we're not loading the replies
                            if (!post.m_repliesExpanded) {
                                expandPost(post);
                            } else {
                                post.m_repliesExpanded = false;
                                loadingView.setVisibility(View.GONE);

                                if (post.m_replies.getValues().size() > 0) {
                                    // Remove the replies from the list when the user collapses the post
                                    posts.removeAll(post.getReplyPostIds());

                                    m_topicAdapter.clearAllChildren();
                                    m_topicAdapter.addAllChildren(m_topicSection, posts.getValues());
                                    m_topicAdapter.notifyDataSetChanged();
                                }
                            }

                            notifyDataSetChanged();
                        }
                    }
                }
            }
        }

        // Loads more replies for a post
        private class ShowMoreRepliesClickListener implements View.OnClickListener {
            // finds post and requests its' replies if the user doesn't have them all
            @Override
            public void onClick(View v) {
                // The footer tag is the comment. The model's loader tag is stored on it, so the
                // footer and header spinners show while more replies load.
                Object  tag = v.getTag();

                if (tag instanceof ForumPost) {
                    final ForumPost        post = (ForumPost)tag;

                    post.m_replyLoaderIndex = getModel().requestGetReplies(ForumTopicFragment.this, post);

                    notifyDataSetChanged();
                }
            }
        }

        // Handles when the user chooses to view an entire topic from a post
        private class ShowEntireTopicClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                // Clears the target post, then runs the pull-to-refresh path, which empties the
                // list and asks the model to reload.
                getModel().setTargetPostId(null);
                onRefresh();
            }
        }

        // Opens a related topic
        private class RelatedTopicClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                // The related-topic row's tag is its BnetPostResponse, set in makePost.
                if (m_externalTopicClickListener != null) {
                    m_externalTopicClickListener.onTopicClick((BnetPostResponse) v.getTag(), getContext());
                }
            }
        }

        private class TagClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                // The tag is the raw tag string from the tag button. It becomes a ForumCategory
                // for the external tag listener, and nothing happens when there is no such
                // listener.
                final Object    tag = v.getTag();

                if (tag instanceof String) {
                    final String            tagTitleString = (String) tag;

                    if (m_externalTagClickListener != null) {
                        m_externalTagClickListener.onTagClick(new ForumCategory(tagTitleString, CoreSettings.settings()), getContext());
                    }
                }
            }
        }

        /**
         * Posted after a row is selected. If the selected post's row is on screen, it asks the
         * list to scroll the action bar's rectangle into view, without requiring an immediate
         * jump.
         */
        private class EnsureActionBarVisible implements Runnable {
            @Override
            public void run() {
                ForumTopicModel         model = getModel();
                Integer         index = model.getPosts().indexOf(m_selectedPostId);

                if ((index != null) && ForumTopicFragment.this.m_topicListView != null) {
                    // Watch for rotation
                    if (index >= getListViewFirstVisiblePostIndex() && index <= getListViewLastVisiblePostIndex()) {
                        int             viewIndex = index - getListViewFirstVisiblePostIndex();
                        View            postView = m_topicListView.getChildAt(viewIndex);
                        View            actionBar = postView.findViewById(R.id.post_actionbar);

                        if (actionBar != null) {
                            final Rect      r = new Rect(actionBar.getLeft(),
                                    actionBar.getTop(),
                                    actionBar.getRight(),
                                    actionBar.getBottom());

                            ForumTopicFragment.this.m_topicListView.requestChildRectangleOnScreen(postView, r, false);
                        }
                    }
                }
            }
        }

        // Shows the actionbar under the clicked post
        private class PostClickListener implements View.OnClickListener {
            /**
             * When set, every click this listener receives is treated as a click on this row.
             * makePost uses this so taps in formatted body text act on the post row, while the
             * adapter-wide instance has none and uses the clicked row.
             */
            private final View m_redirectedView;

            PostClickListener(View redirectedView) {
                m_redirectedView = redirectedView;
            }

            @Override
            public void onClick(View v) {
                if (m_redirectedView != null) {
                    v = m_redirectedView;
                }

                final ViewHolder    holder = (ViewHolder)v.getTag();
                final ForumPost     post = (ForumPost)v.getTag(R.id.post);
                // hideActionBar closes whichever bar is open and returns it. If that was this
                // row's bar, the tap only closes it; otherwise this row's bar opens.
                final View          actionBar = hideActionBar();

                if (!holder.m_actionBar.equals(actionBar) && ForumTopicFragment.this.m_topicListView != null) {
                    // Show the post actionbar
                    holder.m_actionBar.setVisibility(View.VISIBLE);
                    updateActionBar(post, holder, false);
                    // The selection is cleared before the search, so it stays empty if the row is
                    // not among the list's children. A row found at child 2 with first visible
                    // post 3 selects the post at map index 5.
                    m_selectedPostId = null;

                    for (int x = 0; x < ForumTopicFragment.this.m_topicListView.getChildCount(); ++x) {
                        View child = ForumTopicFragment.this.m_topicListView.getChildAt(x);

                        if (child.equals(v)) {
                            int index = x + getListViewFirstVisiblePostIndex();

                            m_selectedPostId = getModel().getPosts().getKey(index);

                            // Scrolling is posted to the list so it runs after the row's layout
                            // includes the newly visible bar.
                            m_topicListView.post(m_ensureActionBarVisible);
                            break;
                        }
                    }
                }
            }
        }
    }
}
