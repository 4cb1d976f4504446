/*
 * Runs one form screen that, depending on the mode stored in its arguments, writes a new topic
 * (possibly a poll), a reply to a post, or an edit of an existing post. A static builder packs the
 * mode and its inputs into a Bundle, and onViewCreated reads them and calls the matching init
 * method to set the title, prefill fields and hide rows. Tapping post fetches the common config if
 * it is not cached, splits the tags, builds and validates the request for the mode, may ask about
 * group privacy, and passes the request to the fragment state object. That object reports back
 * through the listener callbacks, which either return the post to the activity or restore the post
 * button.
 */
package com.valdelor.bungiemobile.experiences.forums.fragments;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.CommonConfig;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoInjectedFragment;
import com.valdelor.bungiemobile.experiences.common.app.ForumUtils;
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSetting;
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSettingsConfiguration;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetCreatePostRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetEditPostRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumPostCategoryEnums;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * The topic creation screen. This fragment manages all the view states and validation
 * for creating a new topic, replying to a topic, commenting on a topic, or editing a post.
 */
public class ForumCreateTopicFragment extends TorrinoInjectedFragment implements View.OnClickListener, View.OnFocusChangeListener, CommonConfig.CommonConfigListener,
        ForumCreateTopicFragmentState.CreateTopicListener {

    /**
     * Chooses which init, submit and send branch runs. The builders store it in the arguments, and
     * the init methods copy it into m_mode.
     */
    private enum Mode {
        New,
        Reply,
        Edit,
    }

    private static final String TAG = ForumCreateTopicFragment.class.getSimpleName();
    private static final String ARG_MODE = "mode";
    private static final String ARG_GROUP = "group";
    private static final String ARG_DEFAULT_TAG = "default_tag";
    private static final String ARG_USER_IS_ADMIN = "user_is_admin";
    private static final String ARG_CATEGORY = "category";
    private static final String ARG_PARENT = "parent";
    private static final String ARG_QUOTING = "quoting";
    private static final String ARG_POST = "post";

    /**
     * Intent extra key under which finishActivity returns the string form of the created, replied
     * or edited post.
     */
    public static final String RESULT_POST              = "post";

    /**
     * initNew starts a poll with MIN_POLL_ANSWERS rows, and validation rejects fewer non-empty
     * answers than that. The text watcher stops adding rows once MAX_POLL_ANSWERS rows exist.
     */
    private static final int MIN_POLL_ANSWERS   = 2;
    private static final int MAX_POLL_ANSWERS   = 7;

    // instance variables created by the builders
    private Mode                            m_mode;
    private BnetGroupResponse               m_group;
    private BnetPostResponse                m_parentPost;
    private BnetPostResponse                m_editPost;
    private boolean                         m_userIsAdmin;
    /**
     * Category flags for the request. They come from the arguments in New mode and are forced to
     * TextOnly for replies and edits.
     */
    private EnumSet<BnetForumPostCategoryEnums>                  m_topicType;

    @InjectView(R.id.scrollview)
    View                                         m_scrollView;
    @InjectView(R.id.cancel_button)
    Button                                       m_cancelButton;
    @InjectView(R.id.post_button)
    Button                                       m_postButton;
    @InjectView(R.id.post_progress_bar)
    View                                         m_postProgressBar;
    @InjectView(R.id.screen_title_textview)
    TextView                                     m_screenTitleTextView;
    @InjectView(R.id.FORUMCREATE_subject_row)
    View                                         m_subjectRow;
    /**
     * Found inside m_subjectRow in onViewCreated rather than injected, as is m_tagsEditText.
     */
    private EditText                        m_subjectEditText;
    @InjectView(R.id.url_edittext)
    EditText                                     m_urlEditText;
    @InjectView(R.id.FORUMCREATE_tags_row)
    View                                         m_tagsRow;
    private EditText                        m_tagsEditText;
    @InjectView(R.id.poll_layout)
    LinearLayout                                 m_pollLayout;
    private LayoutInflater                  m_inflater;
    @InjectView(R.id.body_edittext)
    EditText                                     m_bodyEditText;
    @InjectView(R.id.tools_layout)
    View                                         m_toolsLayout;
    @InjectView(R.id.underline_textview)
    TextView                                     m_underlineView;

    /**
     * Static so the static validatePost methods can read it. It stays 0 until onViewCreated loads
     * it from resources, so it must be loaded before validation, quote prefill or formatting run.
     */
    private static int                      s_maxPostLength;

    // request objects
    private BnetCreatePostRequest     m_createRequest;
    /**
     * Each submit method builds its request and keeps it here, so the privacy dialog handler can
     * change the privacy flag before sendPost passes it on.
     */
    private BnetCreatePostRequest     m_replyRequest;
    private BnetEditPostRequest       m_editRequest;

    // listeners for polls
    private final InternalPollAnswerTextWatcher     m_internalPollAnswerTextWatcher = new InternalPollAnswerTextWatcher();
    /**
     * One shared handler serves both dialog buttons and tells them apart by the button code.
     */
    private final PrivacyDialogHandler              m_privacyDialogHandler = new PrivacyDialogHandler();

    /**
     * Creates an instance of ForumCreateTopicFragment as a topic creation screen.
     *
     * @param defaultTag The tag with which the field is initially populated, which should be supplied by
     *                   the detail screen the user is viewing. This field is mutable, so the value
     *                   can be cleared or replaced.
     * @param group The group for which this topic is being created. May be null to create a global topic.
     * @param userIsAdmin True if this user is an admin of the group. May be false if group is null.
     * @param category The category of topic that is being created.
     * @return An instance of ForumCreateTopicFragment, a screen for creating new topics.
     */
    public static ForumCreateTopicFragment newPostInstance(String defaultTag, BnetGroupResponse group, boolean userIsAdmin, int category) {
        ForumCreateTopicFragment fragment = new ForumCreateTopicFragment();
        Bundle args = new Bundle();

        // The category int stored below is turned into a flag set by
        // BnetForumPostCategoryEnums.fromInt in onViewCreated.
        args.putSerializable(ARG_MODE, Mode.New);
        args.putString(ARG_DEFAULT_TAG, defaultTag);
        args.putSerializable(ARG_GROUP, group);
        args.putBoolean(ARG_USER_IS_ADMIN, userIsAdmin);

        args.putInt(ARG_CATEGORY, category);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Creates an instance of ForumCreateTopicFragment as a comment creation screen.
     *
     * @param parent The post that the user is commenting on.
     * @return An instance of ForumCreateTopicFragment, a screen for creating new threads.
     */
    public static ForumCreateTopicFragment newReplyInstance(BnetPostResponse parent, boolean quoting) {
        ForumCreateTopicFragment fragment = new ForumCreateTopicFragment();
        Bundle args = new Bundle();

        args.putSerializable(ARG_MODE, Mode.Reply);
        args.putSerializable(ARG_PARENT, parent);
        // When true, initReply prefills the body with the parent's text wrapped in quote tags.
        args.putBoolean(ARG_QUOTING, quoting);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Creates an instance of ForumCreateTopicFragment as a topic edit screen.
     * @param post The post that the user is editing.
     * @return An instance of ForumCreateTopicFragment, a screen for editing topics/comments/replies.
     */
    public static ForumCreateTopicFragment newEditInstance(BnetPostResponse post) {
        ForumCreateTopicFragment fragment = new ForumCreateTopicFragment();
        Bundle args = new Bundle();

        args.putSerializable(ARG_MODE, Mode.Edit);
        args.putSerializable(ARG_POST, post);

        fragment.setArguments(args);

        return fragment;
    }


    // ****************************************
    // Validation
    // ****************************************

    private static boolean validatePost(BnetCreatePostRequest request, List<String> errorsIn, Context context) {
        // Collects every error before showing anything, so one dialog lists them all. Errors
        // passed in from tag parsing are copied into a new list, and errorsIn itself is not
        // changed.
        List<String> errors = new ArrayList<>();
        if (errorsIn != null) {
            errors.addAll(errorsIn);
        }

        // Subject line
        if (request.subject != null && request.subject.length() == 0) {
            // Only an empty subject is an error. A null subject skips this check.
            errors.add(context.getString(R.string.FORUMS_create_error_no_title));
        }

        // Tags
        ForumUtils.validateTags(request.tagInput, errors, context);

        // URLs
        validateUrl(request.urlLinkOrImage, errors, context);

        // For polls, metadata must be the List<String> built in submitNew, which holds only
        // non-empty answers. For example, two rows with one of them filled give a size of 1 and
        // fail.
        if (request.category.contains(BnetForumPostCategoryEnums.Poll)) {
            // Ensure there are poll answers
            @SuppressWarnings("unchecked")
            List<String> pollAnswers = (List<String>)request.metadata;
            if (pollAnswers.size() < MIN_POLL_ANSWERS) {
                errors.add(context.getString(R.string.FORUMS_create_error_min_poll_options, MIN_POLL_ANSWERS));
            }
        }

        // Body
        if (request.body.length() == 0) {
            errors.add(context.getString(R.string.FORUMS_create_error_no_body));
        }
        // Empty and too-long are separate checks on the body's char length, and the body must not
        // be null.
        if (request.body.length() > s_maxPostLength) {
            String tooLongError = context.getString(R.string.FORUMS_create_error_body_too_large, request.body.length(), s_maxPostLength);
            errors.add(tooLongError);
        }

        // Shows the dialog and returns false when there is any error. Callers send only on true.
        boolean valid = true;
        if (errors.size() != 0) {
            Utilities.showFailedValidationDialog(context, R.string.FORUMS_create_error_oops, errors);
            valid = false;
        }
        return valid;
    }

    /**
     * Edit variant: it checks only the URL and the body, with no subject, tag or poll checks.
     */
    private static boolean validatePost(BnetEditPostRequest request, List<String> errorsIn, Context context) {
        List<String> errors = new ArrayList<>();
        if (errorsIn != null) {
            errors.addAll(errorsIn);
        }

        // URLs
        validateUrl(request.urlLinkOrImage, errors, context);

        // Body
        if (request.body.length() == 0) {
            errors.add(context.getString(R.string.FORUMS_create_error_no_body));
        }
        if (request.body.length() > s_maxPostLength) {
            String tooLongError = context.getString(R.string.FORUMS_create_error_body_too_large, request.body.length(), s_maxPostLength);
            errors.add(tooLongError);
        }

        boolean valid = true;
        if (errors.size() != 0) {
            Utilities.showFailedValidationDialog(context, R.string.FORUMS_create_error_oops, errors);
            valid = false;
        }
        return valid;
    }

    private static void validateUrl(String url, List<String> errors, Context context) {
        // An empty URL is accepted. Otherwise it must fully match Patterns.WEB_URL. The url
        // arrives already prefixed by getUrl and must not be null.
        if (url.length() > 0 && !Patterns.WEB_URL.matcher(url).matches()) {
            errors.add(context.getString(R.string.FORUMS_create_error_invalid_link));
        }
    }


    // ****************************************
    // Base fragment classes
    // ****************************************

    @Override
    protected int getLayoutResourceId() {
        return R.layout.forum_create_topic_fragment;
    }

    /**
     * Called when the fragment has inflated its view.
     * This sets up all our initial listeners and reads any object that was passed
     * in using one of the builders.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        m_inflater = LayoutInflater.from(getActivity());

        // Loaded before the init methods run, because initReply's quote check compares against it.
        s_maxPostLength = getResources().getInteger(R.integer.MAX_forum_post_length);

        // Tapping empty space in the scroll view moves focus to the body, which slides the
        // formatting toolbar in.
        m_scrollView.setOnClickListener(this);

        m_cancelButton.setOnClickListener(this);
        m_postButton.setOnClickListener(this);

        m_subjectEditText = (EditText) m_subjectRow.findViewById(R.id.title_edittext);
        m_tagsEditText = (EditText) m_tagsRow.findViewById(R.id.tags_edittext);
        m_bodyEditText.setOnFocusChangeListener(this);
        // Renders the underline button's label underlined through HTML.
        m_underlineView.setText(Html.fromHtml("<u>" + getString(R.string.FORUMS_create_underline) + "</u>"));

        // Each helper wraps the body selection in the given tag. Only the link helper has a
        // parameter, which is written into its opening tag.
        addTextFormatHelper(view, R.id.bold_textview,       "b",        null);
        addTextFormatHelper(view, R.id.italic_textview,     "i",        null);
        addTextFormatHelper(view, R.id.underline_textview,  "u",        null);
        addTextFormatHelper(view, R.id.link_textview,       "url",      "http://www.example.com");
        addTextFormatHelper(view, R.id.spoiler_textview,    "spoiler",  null);
        addTextFormatHelper(view, R.id.quote_textview,      "quote",    null);

        Bundle args = this.getArguments();
        if(null != args) {
            // Requires ARG_MODE in the arguments, which every builder sets. A missing mode makes
            // the switch throw a NullPointerException.
            final Mode mode = (Mode)args.getSerializable(ARG_MODE);
            switch (mode) {
                case New: {
                    final String                        defaultTag    = args.getString(ARG_DEFAULT_TAG);
                    final BnetGroupResponse             group         = (BnetGroupResponse)args.getSerializable(ARG_GROUP);
                    final boolean                       userIsAdmin   = args.getBoolean(ARG_USER_IS_ADMIN);
                    final EnumSet<BnetForumPostCategoryEnums>            category      = BnetForumPostCategoryEnums.fromInt(args.getInt(ARG_CATEGORY));
                    // A null default tag becomes an empty string to meet initNew's NotNull
                    // contract.
                    this.initNew(defaultTag != null ? defaultTag : "", group, userIsAdmin, category);
                    break;
                }
                case Reply: {
                    final BnetPostResponse parent  = (BnetPostResponse)args.getSerializable(ARG_PARENT);
                    final boolean quoting = args.getBoolean(ARG_QUOTING);
                    this.initReply(parent, quoting);
                    break;
                }
                case Edit: {
                    final BnetPostResponse  post    = (BnetPostResponse)args.getSerializable(ARG_POST);
                    this.initEdit(post);
                    break;
                }
            }
        }

    }

    @Override
    public void onDestroyView() {
        // Clear the focus listener
        m_bodyEditText.setOnFocusChangeListener(null);
        super.onDestroyView();
    }

    // ****************************************
    // Initialization: create situation variants
    // ****************************************

    /**
     * Initializes the create-topic screen to creating a new topic through one of the
     * public create builders.
     *
     *
     * @param defaultTag The tag with which the field is initially populated, which should be supplied by
     *                   the detail screen the user is viewing. This field is mutable, so the value
     *                   can be cleared or replaced.
     * @param group The group for which this topic is being created. May be null to create a global topic.
     * @param userIsAdmin True if this user is an admin of the group. May be false if group is null.
     * @param type The category of topic that is being created.
     */
    public void initNew(
            @NotNull    String                      defaultTag,
                        BnetGroupResponse           group,
                        boolean                     userIsAdmin,
                        EnumSet<BnetForumPostCategoryEnums>           type) {

        m_mode = Mode.New;
        m_group = group;
        m_userIsAdmin = userIsAdmin;
        m_topicType = type;

        // If several type flags are set, TextOnly wins, then Question, then Poll. If none of the
        // three is present, the id stays 0.
        int typeStringResId = 0;
        if (m_topicType.contains(BnetForumPostCategoryEnums.TextOnly)) {
            typeStringResId = R.string.FORUMS_create_type_topic;
        } else if (m_topicType.contains(BnetForumPostCategoryEnums.Question)) {
            typeStringResId = R.string.FORUMS_create_type_question;
        } else if (m_topicType.contains(BnetForumPostCategoryEnums.Poll)) {
            typeStringResId = R.string.FORUMS_create_type_poll;
        }

        m_screenTitleTextView.setText(getString(typeStringResId));
        // Prefills the tags field with the default tag in its hashed form.
        m_tagsEditText.setText(ForumUtils.tagWithHash(defaultTag));

        if (m_topicType.contains(BnetForumPostCategoryEnums.Poll)) {
            // Default a couple of poll answer boxes
            for (int i = 0; i < MIN_POLL_ANSWERS; i ++) {
                // Each added row is numbered from the current child count and gets the shared
                // answer watcher.
                addPollAnswerRow();
            }
        }

        m_subjectEditText.requestFocus();
    }

    /**
     * Initializes the create-topic screen to creating a reply through one of the
     * public create builders.
     *
     * @param parent The post that the user is commenting on.
     */
    public void initReply(BnetPostResponse parent, boolean quoting) {
        m_mode = Mode.Reply;
        m_parentPost = parent;
        m_topicType = EnumSet.of(BnetForumPostCategoryEnums.TextOnly);
        // The title depends on whether the parent is a topic: replying to a topic is a comment,
        // and replying to anything else is a reply.
        if (ForumUtils.isTopic(m_parentPost)) {
            m_screenTitleTextView.setText(getActivity().getString(R.string.FORUMS_create_type_comment));
        } else {
            m_screenTitleTextView.setText(getActivity().getString(R.string.FORUMS_create_type_reply));
        }

        if (quoting) {
            // 17 is the length of the added quote tags and line breaks
            if (m_parentPost.body.length() + 17 <= s_maxPostLength) {
                m_bodyEditText.setText("[quote]" + m_parentPost.body + "[/quote]\n\n");
            }
        }

        // Replies carry no subject or tags, so both rows are hidden.
        m_subjectRow.setVisibility(View.GONE);
        m_tagsRow.setVisibility(View.GONE);

        m_bodyEditText.requestFocus();
    }

    /**
     * Initializes the create-topic screen to editing a post through one of the
     * public create builders.
     *
     * @param post The post that the user is editing.
     */
    public void initEdit(BnetPostResponse post) {
        m_mode = Mode.Edit;
        m_editPost = post;
        m_topicType = EnumSet.of(BnetForumPostCategoryEnums.TextOnly);
        m_screenTitleTextView.setText(getActivity().getString(R.string.FORUMS_create_type_edit));

        // Only topics show and prefill subject and tags, with tags written back as text. For other
        // posts these rows are hidden and stay empty.
        if (ForumUtils.isTopic(post)) {
            m_subjectEditText.setText(post.subject);
            m_tagsEditText.setText(ForumUtils.tagListToString(post.tags, true));
        } else {
            m_subjectRow.setVisibility(View.GONE);
            m_tagsRow.setVisibility(View.GONE);
        }

        m_urlEditText.setText(post.urlLinkOrImage);
        m_bodyEditText.setText(post.body);

        m_bodyEditText.requestFocus();
    }

    @Override
    protected Class<? extends TorrinoFragmentState> getFragmentStateClass() {
        // Names the state type that getForumCreateTopicFragmentState casts m_fragmentState to, so
        // the two must agree or the cast fails.
        return ForumCreateTopicFragmentState.class;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Re-set the state of the post button
        this.updatePostButtonState();
    }

    /**
     * Gets the corresponding ForumCreateTopicFragmentState. This is a convenience wrapper around
     * getFragmentState that properly handles the casting.
     *
     * @return the corresponding ForumCreateTopicFragmentState.
     */
    private ForumCreateTopicFragmentState getForumCreateTopicFragmentState() {
        return (ForumCreateTopicFragmentState) m_fragmentState;
    }

    /**
     * Do nothing in this case, as there is nothing to refresh here.
     */
    @Override
    public void onRefresh() {
        // no refresh functionality
    }

    /**
     * Do nothing in this case, as we can't reload.
     */
    @Override
    protected void onReload() {
        // no reload functionality
    }

    @Override
    protected boolean loadFromCache() {
        // no caching functionality
        return false;
    }


    @Override
    public void onClick(@NotNull View v) {
        if (v.getId() == this.m_cancelButton.getId()) {
            // Cancel
            getActivity().finish();
        } else if (v.getId() == this.m_postButton.getId()) {
            // Post
            Context context = v.getContext();
            // With a cached config the post is submitted at once. Otherwise this fragment
            // registers with CommonConfig.request, and commonConfigUpdated submits when the config
            // arrives, or commonConfigUpdateFailed shows a toast.
            BnetCoreSettingsConfiguration config = CommonConfig.get(context);
            if (config != null) {
                this.submitPost(config);
            } else {
                CommonConfig.request(this, context);
            }
        } else if (v.getId() == R.id.scrollview) {
            this.m_bodyEditText.requestFocus();
        }
    }

    /**
     * Needs the config only for its forum category list, which is used to tell category tags from
     * general tags.
     */
    private void submitPost(BnetCoreSettingsConfiguration config) {
        List<String> errors = new ArrayList<>();

        final List<BnetCoreSetting> categories = config.forumCategories;

        String categoryTag = null;
        StringBuilder generalTags = new StringBuilder();
        boolean tooManyCategoryTags = false;

        // Splits the tags on whitespace and compares each one, with the hash removed and
        // lower-cased in the English locale, against the configured category identifiers. The
        // first match becomes categoryTag, a later match only flags an error, and other tags are
        // kept as typed with a trailing space. For example, with a category news, the input
        // "#alpha #News beta" gives that category's identifier and "#alpha beta ".
        for (String aTagInput: m_tagsEditText.getText().toString().split("\\s+")) {
            if (aTagInput.length() == 0) {
                continue;
            }

            String tagNoHashLowerCase = ForumUtils.tagWithoutHash(aTagInput).toLowerCase(Locale.ENGLISH);
            BnetCoreSetting foundCategory = null;
            for (BnetCoreSetting category: categories) {
                if (ForumUtils.tagWithoutHash(category.identifier).toLowerCase(Locale.ENGLISH).equals(tagNoHashLowerCase)) {
                    foundCategory = category;
                    break;
                }
            }

            if (foundCategory != null) {
                if (categoryTag == null) {
                    categoryTag = foundCategory.identifier;
                } else {
                    tooManyCategoryTags = true;
                }
            } else {
                generalTags.append(aTagInput);
                generalTags.append(" ");
            }
        }
        String generalTagsString = generalTags.toString();

        if (tooManyCategoryTags) {
            errors.add(this.getActivity().getString(R.string.FORUMS_create_error_too_many_category_tags));
        }

        // Reply mode ignores both the parsed tags and the collected errors, and its tags row is
        // hidden.
        switch (m_mode) {
            case New:
                this.submitNew(categoryTag, generalTagsString, errors);
                break;
            case Edit:
                this.submitEdit(categoryTag, generalTagsString, errors);
                break;
            case Reply:
                this.submitReply();
                break;
        }
    }

    private void submitNew(
            String              categoryTag,
            String              generalTags,
            List<String>        errors) {

        m_createRequest = new BnetCreatePostRequest();
        m_createRequest.subject = m_subjectEditText.getText().toString();
        m_createRequest.urlLinkOrImage = this.getUrl();
        m_createRequest.tagInput = generalTags;
        m_createRequest.tagCategory = categoryTag;
        m_createRequest.body = m_bodyEditText.getText().toString();
        // Private by default. When the privacy dialog is shown, its handler overwrites this value
        // before sending.
        m_createRequest.isGroupPrivate = true;
        m_createRequest.category = m_topicType;
        // Only group topics carry a group id. A null group posts a global topic.
        if (m_group != null) {
            m_createRequest.groupId = m_group.detail.groupId;
        }

        if (m_topicType.contains(BnetForumPostCategoryEnums.Poll)) {
            // Put the pollAnswers set in the request
            List<String> pollAnswers = new ArrayList<>();
            // Reads the answers in row order and drops empty rows, so a trailing blank slot never
            // reaches the request.
            for (int i = 0; i < m_pollLayout.getChildCount(); i ++) {
                View answerParent = m_pollLayout.getChildAt(i);
                EditText answerET = (EditText) answerParent.findViewById(R.id.answer_edittext);
                String answerText = answerET.getText().toString();
                if (answerText.length() > 0) {
                    pollAnswers.add(answerText);
                }
            }
            m_createRequest.metadata = pollAnswers;
        }

        if (validatePost(this.m_createRequest, errors, this.getActivity())) {
            this.checkPrivacyAndSendPost();
        }
    }

    private void submitReply() {
        // Set up the request
        m_replyRequest = new BnetCreatePostRequest();
        m_replyRequest.parentPostId = m_parentPost.postId;
        m_replyRequest.urlLinkOrImage = this.getUrl();
        m_replyRequest.body = m_bodyEditText.getText().toString();
        // A reply inherits its parent's group privacy. The dialog is not shown in this mode, so
        // this value is sent unchanged.
        m_replyRequest.isGroupPrivate = m_parentPost.isGroupPrivate;
        m_replyRequest.category = EnumSet.of(BnetForumPostCategoryEnums.TextOnly);

        // Validate and post
        if (validatePost(m_replyRequest, null, this.getActivity())) {
            checkPrivacyAndSendPost();
        }
    }

    private void submitEdit(
            String              categoryTag,
            String              generalTags,
            List<String>        errors) {

        // Set up the request
        m_editRequest = new BnetEditPostRequest();
        m_editRequest.body = this.m_bodyEditText.getText().toString();
        m_editRequest.urlLinkOrImage = this.getUrl();
        // Privacy and category are copied from the original post rather than taken from the form.
        m_editRequest.isGroupPostPrivate = m_editPost.isGroupPrivate;
        m_editRequest.category = m_editPost.category;
        // Read even for non-topics, where the subject row is hidden and was never filled.
        m_editRequest.subject = m_subjectEditText.getText().toString();
        m_editRequest.tagCategory = categoryTag;
        m_editRequest.disableBits = EnumSet.of(BnetForumPostCategoryEnums.None);

        if (ForumUtils.isTopic(m_editPost)) {
            // Comments and replies are sent with no tag input.
            m_editRequest.tagInput = generalTags; // Only topics have tags
        }

        // Validate and post
        if (validatePost(m_editRequest, errors, this.getActivity())) {
            checkPrivacyAndSendPost();
        }
    }

    private void addPollAnswerRow() {
        View answerView = m_inflater.inflate(R.layout.forum_create_topic_poll_answer, m_pollLayout, false);
        TextView answerSlotTV = (TextView) answerView.findViewById(R.id.answer_slot_textview);
        // The label is numbered from the child count before the row is added, so rows read 1 to n
        // in order. This holds because the watcher only removes rows from the end.
        answerSlotTV.setText(getActivity().getString(R.string.FORUMS_create_poll_answer, m_pollLayout.getChildCount() + 1));

        EditText answerET = (EditText) answerView.findViewById(R.id.answer_edittext);
        answerET.addTextChangedListener(m_internalPollAnswerTextWatcher);
        m_pollLayout.addView(answerView);
    }

    private void updatePostButtonState() {
        boolean enablePostButton = true;
        // The post button is enabled only when none of the three requests is in flight.
        enablePostButton &= !this.getForumCreateTopicFragmentState().isRequestingNewTopic();
        enablePostButton &= !this.getForumCreateTopicFragmentState().isRequestingReply();
        enablePostButton &= !this.getForumCreateTopicFragmentState().isRequestingEdit();

        m_postButton.setClickable(enablePostButton);
        m_postButton.setEnabled(enablePostButton);

        if (enablePostButton) {
            m_postButton.setVisibility(View.VISIBLE);
            m_postProgressBar.setVisibility(View.GONE);
        } else {
            // INVISIBLE keeps the button's space in the layout while the progress bar is shown in
            // its place.
            m_postButton.setVisibility(View.INVISIBLE);
            m_postProgressBar.setVisibility(View.VISIBLE);
        }
    }

    private boolean shouldShowPrivacyOption() {
        // Offered only for group posts, and for non-admins only when the group does not limit
        // public topics to admins. m_group is assigned only by initNew, so replies and edits never
        // show the dialog.
        return m_group != null && (m_userIsAdmin || !m_group.detail.isPublicTopicAdminOnly);
    }

    private void checkPrivacyAndSendPost() {
        if (this.shouldShowPrivacyOption()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());

            builder.setTitle(R.string.FORUMS_create_privacy_title);
            builder.setPositiveButton(R.string.FORUMS_create_privacy_public, m_privacyDialogHandler);
            builder.setNegativeButton(R.string.FORUMS_create_privacy_private, m_privacyDialogHandler);

            AlertDialog dialog = builder.create();
            // The dialog does not block. Sending happens later, in PrivacyDialogHandler, after a
            // button is chosen.
            dialog.show();
        } else {
            this.sendPost();
        }
    }

    private void sendPost() {
        Context context = this.getActivity();

        // Sends the request built by the matching submit method. Edits also pass the original
        // post's id.
        switch (m_mode) {
            case New:
                this.getForumCreateTopicFragmentState().requestNewTopic(context, m_createRequest);
                break;
            case Edit:
                this.getForumCreateTopicFragmentState().requestEdit(context, m_editRequest, m_editPost.postId);
                break;
            case Reply:
                this.getForumCreateTopicFragmentState().requestReply(context, m_replyRequest);
                break;
        }

        // Refreshed after the request is handed off, so the button can switch to the progress bar
        // while it runs.
        this.updatePostButtonState();
    }

    private String getUrl() {
        String url = this.m_urlEditText.getText().toString();
        if (url.length() > 0 && !(url.startsWith("http://") || url.startsWith("https://"))) {
            url = "http://" + url;
        }
        return url;
    }

    /**
     * Wraps the body's current selection in a bracket tag and then reselects the original text
     * inside the new tags.
     */
    private class TextFormatHelper implements View.OnClickListener {
        private final String m_tag;
        private final String m_param;

        public TextFormatHelper(String tag, String param) {
            m_tag = tag;
            m_param = param;
        }

        @Override
        public void onClick(@NotNull View v) {
            StringBuilder body = new StringBuilder(m_bodyEditText.getText().toString());

            int start = m_bodyEditText.getSelectionStart();
            int end = m_bodyEditText.getSelectionEnd();
            int openTagLen;

            // The closing tag goes in first, at end, so the start index still points at the same
            // place when the opening tag is inserted.
            body.insert(end, String.format("[/%s]", m_tag));
            if (m_param != null) {
                body.insert(start, String.format("[%s=%s]", m_tag, m_param));
                // openTagLen leaves out the two brackets, which the +2 below adds back. For url, 3
                // + 1 + 22 = 26, plus 2 gives 28, the length of the opening tag.
                openTagLen = m_tag.length() + 1 + m_param.length();
            } else {
                body.insert(start, String.format("[%s]", m_tag));
                openTagLen = m_tag.length();
            }

            // For tag b with the selection at 5..9, the selection becomes 8..12, which covers the
            // same text. If the result would exceed the limit, nothing changes. With no selection,
            // start equals end and the cursor lands between the tags.
            if (body.length() <= s_maxPostLength) {
                m_bodyEditText.setText(body);
                m_bodyEditText.setSelection(start + openTagLen + 2, end + openTagLen + 2);
            }
        }
    }

    @Override
    public void onFocusChange(@NotNull View v, boolean hasFocus) {
        if (v.getId() == this.m_bodyEditText.getId()) {
            if (hasFocus) {
                // Animate in the toolbar
                ObjectAnimator.ofFloat(m_toolsLayout, "translationY", 0).setDuration(250).start();
            } else {
                // Animate out the toolbar
                float height = m_toolsLayout.getMeasuredHeight();

                // Slides the toolbar down by its own measured height, out of its laid-out
                // position.
                ObjectAnimator.ofFloat(m_toolsLayout, "translationY", height).setDuration(250).start();
            }
        }
    }

    /**
     * Keeps the poll rows at one empty slot after the filled ones: it adds a row when all are
     * filled and trims extra empty rows at the end.
     */
    private class InternalPollAnswerTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            int numEmptyTrailingAnswers = 0;

            // Add a slot if all are filled
            if (m_pollLayout.getChildCount() < MAX_POLL_ANSWERS) {
                // Range check done, iterate through children and see if any are empty
                boolean emptyAnswer = false;
                for (int i = 0; i < m_pollLayout.getChildCount(); i ++) {
                    View child = m_pollLayout.getChildAt(i);
                    EditText answer = (EditText) child.findViewById(R.id.answer_edittext);
                    if (answer.getText().toString().length() == 0) {
                        emptyAnswer = true;
                        break;
                    }
                }

                // Adds one row only when every row is filled and fewer than MAX_POLL_ANSWERS
                // exist, then returns so the trim below is skipped.
                if (!emptyAnswer) {
                    addPollAnswerRow();
                    // Only ever add one slot
                    return;
                }
            }

            // Count the empty trailing slots
            View child;
            EditText answer;
            // Counts empty rows from the end backwards and stops at the first filled one.
            for (int i = m_pollLayout.getChildCount() - 1; i >= 0; i --) {
                child = m_pollLayout.getChildAt(i);
                answer = (EditText) child.findViewById(R.id.answer_edittext);
                if (answer.getText().toString().length() == 0) {
                    numEmptyTrailingAnswers ++;
                } else {
                    break;
                }
            }

            // Keep one empty trailing slot and at least the minimum number of slots
            int numTrailingAnswersToRemove = Math.min(numEmptyTrailingAnswers - 1, m_pollLayout.getChildCount() - 2);
            // Removes min(empty - 1, rows - 2) rows. For example, with four rows whose last two
            // are empty, one row is removed and three remain. With two empty rows, min(1, 0) keeps
            // both. When there are no trailing empties, the count is negative and nothing is
            // removed.
            for (int i = 0; i < numTrailingAnswersToRemove; i ++) {
                m_pollLayout.removeViewAt(m_pollLayout.getChildCount() - 1);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

    }

    private class PrivacyDialogHandler implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Maps the negative button to private and the positive button to public, then sets
            // that flag on the current mode's request before sending it.
            boolean isPrivate = (which == DialogInterface.BUTTON_NEGATIVE);

            switch (m_mode) {
                case New:
                    m_createRequest.isGroupPrivate = isPrivate;
                    break;
                case Edit:
                    m_editRequest.isGroupPostPrivate = isPrivate;
                    break;
                case Reply:
                    m_replyRequest.isGroupPrivate = isPrivate;
                    break;
            }

            sendPost();

            dialog.dismiss();
        }
    }

    /**
     * The view must contain helperId, or the lookup result is null and setting the listener
     * throws. Each button gets its own helper instance.
     */
    private void addTextFormatHelper(View view, int helperId, String tag, String param) {
        View helper = view.findViewById(helperId);
        helper.setOnClickListener(new TextFormatHelper(tag, param));
    }

    /**
     * Returns the post's string form under RESULT_POST with RESULT_OK and closes the screen.
     */
    private void finishActivity(BnetPostResponse post) {
        Activity activity = this.getActivity();
        Intent result = new Intent();
        result.putExtra(RESULT_POST, post.toString());
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();

        updatePostButtonState();
    }

    @Override
    public void onNewTopicSuccess(BnetPostResponse post) {
        // Each success callback ends the screen with the returned post.
        this.finishActivity(post);
    }

    @Override
    public void onNewTopicFailure() {
        // Each failure callback only restores the post button so the user can try again.
        this.updatePostButtonState();
    }

    @Override
    public void onReplySuccess(BnetPostResponse post) {
        this.finishActivity(post);
    }

    @Override
    public void onReplyFailure() {
        this.updatePostButtonState();
    }

    @Override
    public void onEditSuccess(BnetPostResponse post) {
        this.finishActivity(post);
    }

    @Override
    public void onEditFailure() {
        this.updatePostButtonState();
    }

    @Override
    public void commonConfigUpdated(BnetCoreSettingsConfiguration config) {
        // Resumes the submission that onClick put off while the config was being fetched.
        this.submitPost(config);
    }

    @Override
    public void commonConfigUpdateFailed() {
        Activity activity = this.getActivity();
        // The fragment may be detached when the failure arrives, in which case getActivity returns
        // null and no toast is shown.
        if (activity != null) {
            Toast.makeText(activity, R.string.FORUMS_create_failed_to_post, Toast.LENGTH_SHORT).show();
        }
    }
}
