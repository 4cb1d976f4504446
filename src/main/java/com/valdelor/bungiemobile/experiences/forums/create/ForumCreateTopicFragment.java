/*
 * Lets the user write a new forum topic (text, question or poll), a reply, or an edit of an
 * existing post, then validates it and sends it through the forum service. A static factory packs
 * the mode and its inputs into the fragment arguments. onViewCreated wires the spinners and format
 * bar, then calls the init method for that mode, which fills and hides fields and sets m_postMode
 * and m_topicType. Tapping send waits for core settings if they are not loaded yet, and submitPost
 * splits the tags into one category plus free text. The submit method for the mode then builds a
 * request, validates it and starts a loader keyed by the mode's tag; a non-null response finishes
 * the activity with the post as its result.
 */
package com.valdelor.bungiemobile.experiences.forums.create;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.valdelor.app.rx.StartRxLoader;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment;
import com.valdelor.bungiemobile.databinding.ForumCreateTopicFragmentBinding;
import com.valdelor.bungiemobile.experiences.forums.FormatBarUtilities;
import com.valdelor.bungiemobile.experiences.forums.ForumCategory;
import com.valdelor.bungiemobile.experiences.forums.ForumUtils;
import com.valdelor.bungiemobile.experiences.forums.loc.ForumLanguageSelection;
import com.valdelor.bungiemobile.experiences.forums.loc.ForumLocModel;
import com.valdelor.bungiemobile.experiences.forums.loc.ForumLocale;
import com.valdelor.bungiemobile.misc.AppReviewHelper;
import com.valdelor.bungiemobile.utilities.Utilities;
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent;
import com.valdelor.bungienet.platform.analytics.AnalyticsParameter;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetCreatePostRequest;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetEditPostRequest;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungienet.platform.codegen.contracts.forums.BnetForumPostCategoryEnums;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupResponse;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupType;
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSetting;
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSettingsConfiguration;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceForum;
import com.valdelor.bungienet.platform.coresettings.CoreSettings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("WeakerAccess")
public class ForumCreateTopicFragment extends TorrinoMobileFragment<ForumCreateTopicFragmentModel> implements
        View.OnClickListener,
        CoreSettings.CoreSettingsListener,
        ForumLanguageSelection.TopicLanguageSelectionListener {

    /**
     * The three ways the screen can be opened. Each carries the string used as its loader id,
     * which startPostRequest switches on and updatePostButtonState checks to decide whether a send
     * is in flight.
     */
    private enum PostMode {
        New("create_post"),
        Reply("reply_post"),
        Edit("edit_post");

        private String m_loaderTag;

        PostMode(String pLoaderTag) {
            m_loaderTag = pLoaderTag;
        }

        public String getLoaderTag() { return m_loaderTag; }
    }

    /**
     * Set by whichever of initNew, initReply or initEdit runs in onViewCreated; submitPost and
     * sendPost switch on it to pick the request and loader.
     */
    private PostMode m_postMode;

    /**
     * Present only when a new or edited post belongs to a group. When it is set, the language row
     * is hidden, submitNew sends the group id instead of a locale, and the privacy checkbox may
     * appear.
     */
    private BnetGroupResponse m_group;
    private boolean m_userIsAdmin;
    /**
     * Post being replied to; it supplies the parent id in submitReply and the text quoted by
     * initReply.
     */
    private BnetPostResponse m_parentPost;
    private BnetPostResponse m_editPost;
    /**
     * Each request is built fresh on every submit and kept in a field because the loader lambda
     * reads it when the loader runs.
     */
    private BnetCreatePostRequest m_replyRequest;
    private BnetCreatePostRequest m_createRequest;
    private BnetEditPostRequest m_editRequest;

    /**
     * Formatting flags for the current post. New topics take them from the "category" argument,
     * while replies and edits use TextOnly; Poll in this set turns on the answer rows, their
     * saving and the minimum-options check.
     */
    private EnumSet m_topicType;
    private LayoutInflater m_inflater;


    /**
     * Body length limit read from resources in onViewCreated; it is static so the static
     * validators and the quote check in initReply can read it.
     */
    private static int s_maxPostLength;

    ScrollView m_scrollView;
    EditText m_subjectEditText;
    EditText m_urlEditText;
    Spinner m_tagSpinner;
    Spinner m_subtagSpinner;
    EditText m_tagsEditText;
    EditText m_bodyEditText;
    LinearLayout m_extrasLayout;
    View m_formatBarLayout;
    TextView m_underlineView;
    CheckBox m_groupPrivate;
    LinearLayout m_languageRow;
    Button m_languageButton;

    private MenuItem m_submitItem;

    /**
     * A single watcher is shared by every poll answer field, so editing any row re-balances the
     * whole list.
     */
    private final InternalPollAnswerTextWatcher m_internalPollAnswerTextWatcher = new InternalPollAnswerTextWatcher();

    /**
     * Keeps the poll answers with one spare blank row at the end. When every row has text and
     * fewer than 7 rows exist it appends a row; otherwise it trims surplus blank rows from the
     * end.
     */
    private class InternalPollAnswerTextWatcher implements TextWatcher {
        @Override public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) { }
        @Override public void onTextChanged(final CharSequence s, final int start, final int before, final int count) { }
        @Override
        public void afterTextChanged(final Editable s) {
            // Rows are added only below 7; at 7 rows, or when a blank row already exists, control
            // falls through to the trimming pass.
            if( isReady() && m_extrasLayout != null && m_extrasLayout.getChildCount() < 7) { // 7 answers max
                boolean hasEmpty = false;
                for( int ii=0; ii<m_extrasLayout.getChildCount(); ii+=1 ) {
                    final EditText editText = (EditText)m_extrasLayout.getChildAt( ii ).findViewById( R.id.answer_edittext );
                    final String text = editText.getText().toString();
                    if( text.length() == 0  ) { // found one that is empty
                        hasEmpty = true;
                        break;
                    }
                }
                if( !hasEmpty ) {
                    // if we made it here then there are no empty edittexts so add one
                    addPollAnswerRow();
                    return;
                }
            }

            // find out the first EMPTY EditText and remove any others after that
            int extraRows = 0;
            // Counts the blank rows at the end of the list, scanning backwards and stopping at the
            // last row that holds text.
            for( int ii=m_extrasLayout.getChildCount()-1; ii>= 0; ii-- ) {
                final EditText editText = (EditText)m_extrasLayout.getChildAt( ii ).findViewById( R.id.answer_edittext );
                final String text = editText.getText().toString();
                if( text.length() == 0  ) {
                    extraRows += 1;
                } else {
                    break; // get out of here since we found the last entry that has text
                }
            }

            // keep one extra row but remove the rest (assuming there *are* at least 2)
            extraRows = Math.min( extraRows-1, m_extrasLayout.getChildCount()-2);
            // Rows are removed only from the end, so the remaining rows keep the numbered hints
            // they were given when they were added.
            for( int ii=0; ii<extraRows; ii+=1 ) {
                m_extrasLayout.removeViewAt( m_extrasLayout.getChildCount()-1 );
            }
        }
    }

    ArrayAdapter m_tagAdapter = null;
    ArrayAdapter m_subtagAdapter = null;
    /**
     * Subcategory that the next tag-spinner selection should pick. The selection listener applies
     * it once and then resets it to none, so later category changes made by the user start at
     * none.
     */
    String m_subtagtoSet="";
    /**
     * Localised "none" label passed to ForumUtils.getSubcategoryFromCategory; submitPost drops a
     * selected subtag equal to it.
     */
    String m_noneSubtag="";

    ////////////////////////////////////////////////////////////////////////////////////
    // Boilerplate
    public static ForumCreateTopicFragment newPostInstance( ForumCategory defaultTag, BnetGroupResponse group, boolean userIsAdmin, int category) {
        // The int category is the packed form of the formatting flags; onViewCreated turns it back
        // into an EnumSet with BnetForumPostCategoryEnums.fromInt.
        final Bundle args = new Bundle();
        args.putSerializable("mode", PostMode.New);
        args.putParcelable("default_tag", defaultTag);
        args.putSerializable("group", group);
        args.putBoolean("user_is_admin", userIsAdmin );
        args.putInt("category", category );

        final ForumCreateTopicFragment frag = new ForumCreateTopicFragment();
        frag.setArguments(args);
        return frag;
    }

    /**
     * startWithQuote makes initReply prefill the body with the parent's text wrapped in quote
     * tags, but only when the result fits the length limit.
     */
    public static ForumCreateTopicFragment newReplyInstance(BnetPostResponse parent, boolean startWithQuote) {
        final ForumCreateTopicFragment fragment = new ForumCreateTopicFragment();
        final Bundle args = new Bundle();
        args.putSerializable("mode", PostMode.Reply);
        args.putSerializable("parent", parent);
        args.putBoolean("quoting", startWithQuote);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Edits pass no formatting category, because submitEdit reuses the original post's own
     * category.
     */
    public static ForumCreateTopicFragment newEditInstance( BnetPostResponse post, BnetGroupResponse group, boolean userIsAdmin) {
        final Bundle args = new Bundle();
        args.putSerializable("mode", PostMode.Edit);
        args.putSerializable("post", post);
        args.putSerializable("group", group);
        args.putBoolean("user_is_admin", userIsAdmin );

        final ForumCreateTopicFragment frag = new ForumCreateTopicFragment();
        frag.setArguments(args);
        return frag;
    }

    ////////////////////////////////////////////////////////////////////////////////////
    // Views
    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container) {
        // Binding views are copied into the members the rest of the fragment uses; the format bar
        // and the underline label are looked up by id from the root view.
        final ForumCreateTopicFragmentBinding b = ForumCreateTopicFragmentBinding.inflate(inflater, container, false);

        m_scrollView = b.scrollview;
        // Taps on the empty content area move focus to the end of the body field.
        b.scrollviewContent.setOnClickListener( v -> ForumCreateTopicFragment.this.onScrollClick() );
        m_languageRow = b.FORUMSCreateTopicLanguageRow;
        m_languageButton = b.FORUMSCreateTopicLanguageButton;
        m_subjectEditText = b.titleEdittext;
        m_urlEditText = b.urlEdittext;
        m_tagSpinner = b.tagSpinner;
        m_subtagSpinner = b.subtagSpinner;
        m_tagsEditText = b.tagsEdittext;
        m_extrasLayout = b.extrasLayout;
        m_bodyEditText = b.bodyEdittext;
        m_formatBarLayout = b.getRoot().findViewById(R.id.format_bar_layout);
        m_underlineView = (TextView) b.getRoot().findViewById(R.id.underline_textview);
        m_groupPrivate = b.groupPrivate;

        return b.getRoot();
    }

    @Override
    public void onCreate( Bundle icicle ) {
        super.onCreate( icicle );

        // Required so onCreateOptionsMenu runs and the send item exists for updatePostButtonState.
        setHasOptionsMenu( true );
    }

    ////////////////////////////////////////////////////////////////////////////////////
    // Initialization
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These are read before the init methods run further down, because those methods use the
        // none label, the inflater for poll rows and the length limit.
        m_noneSubtag = getString(R.string.none);
        m_inflater = LayoutInflater.from( getActivity() );
        s_maxPostLength = getResources().getInteger(R.integer.MAX_forum_post_length);

        m_scrollView.setOnClickListener(this);
        m_scrollView.setFillViewport(true);

        m_underlineView.setText(Utilities.fromHtml(String.format("<u>%s</u>", getString( R.string.FORUMS_create_underline ))));

        // The format bar is given the same length limit that the validators enforce.
        FormatBarUtilities.setupFormatBar( view, m_bodyEditText, s_maxPostLength );

        // LOC
        if (null != m_languageButton) {
            // Shows the stored topic locale on the language button; the click handler is attached
            // only when a locale is found.
            ForumLocale forumLocale = ForumLocModel.getTopicForumLocale(getContext());
            if (null != forumLocale) {
                m_languageButton.setText(forumLocale.m_displayName);
                m_languageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTopicLanguageSelection();
                    }
                });
            }
        }

        // Spinners are set up before the init methods so that initNew and initEdit can select
        // entries through m_tagAdapter.
        if ( null != m_tagSpinner ) {
            // Tag spinner
            m_tagSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Rebuilds the subcategory list for the chosen category and selects the
                    // pending m_subtagtoSet. The init methods set that value before they select a
                    // category, so the listener reads it when it runs.
                    m_subtagAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, ForumUtils.getSubcategoryFromCategory(parent.getItemAtPosition(position).toString(), m_noneSubtag));
                    m_subtagSpinner.setAdapter(m_subtagAdapter);
                    m_subtagSpinner.setSelection(m_subtagAdapter.getPosition(m_subtagtoSet));

                    m_subtagtoSet = m_noneSubtag;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }

            });

            m_tagAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, ForumUtils.getAllCategories());
            m_tagSpinner.setAdapter(m_tagAdapter);

            // Initial subcategory list for whatever the tag spinner shows first, before any
            // selection callback arrives.
            m_subtagAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, ForumUtils.getSubcategoryFromCategory( m_tagSpinner.getSelectedItem().toString(), m_noneSubtag));

            m_subtagSpinner.setAdapter(m_subtagAdapter);

        }
        final Bundle args = getArguments();
        if( args != null ) {
            // The mode comes from the factory arguments; without it no init method runs and
            // m_postMode stays null.
            final PostMode postMode = (PostMode)args.getSerializable( "mode" );
            if( postMode != null ) {
                switch( postMode ) {
                case Edit:
                    {
                        final BnetPostResponse post = (BnetPostResponse)args.getSerializable("post");
                        final BnetGroupResponse group = (BnetGroupResponse)args.getSerializable("group");
                        final boolean userIsAdmin = args.getBoolean("user_is_admin");

                        initEdit( post, group, userIsAdmin );
                    }
                    break;
                case New:
                    {
                        final ForumCategory defaultTag = (ForumCategory)args.getParcelable("default_tag");
                        final BnetGroupResponse group = (BnetGroupResponse) args.getSerializable("group");
                        final boolean userIsAdmin = args.getBoolean("user_is_admin");
                        final EnumSet category = BnetForumPostCategoryEnums.fromInt(args.getInt("category"));

                        // The default tag is passed as text, which may read "Category
                        // Subcategory"; initNew splits it at the first space.
                        initNew(defaultTag == null ? "" : defaultTag.toString(), group, userIsAdmin, category, savedInstanceState);
                    }
                    break;
                case Reply:
                    final BnetPostResponse parent = (BnetPostResponse) args.getSerializable("parent");
                    final boolean quoting = args.getBoolean("quoting");

                    initReply( parent, quoting );
                    break;
                }
            }
        }
    }

    private void showTopicLanguageSelection() {
        // The selection dialog reports back through onTopicLanguageSelection below.
        ForumLanguageSelection.showTopicLanguageSelection(getContext(), this);
    }

    @Override
    public void onTopicLanguageSelection() {
        // The callback carries no value, so the freshly saved locale is read back from
        // ForumLocModel.
        ForumLocale forumLocale = ForumLocModel.getTopicForumLocale(getContext());
        if (null != forumLocale) {
            m_languageButton.setText(forumLocale.m_displayName);
        }
    }

    @Override
    protected void registerLoaders(final Context context) {

    }

    private void updateViews(final BnetPostResponse postResponse) {
        // It returns a response, so we'll finish up the activity.
        if ( null != postResponse ) {
            finishActivity( postResponse );
        } else {
            updatePostButtonState();
        }
    }

    private void startPostRequest(final String tag) {
        final Context context = getContext();

        if (context != null) {

            // The strings match the PostMode loader tags. An unknown tag, or a detached fragment
            // with no context, starts nothing.
            switch (tag) {
                case "create_post":
                    startCreatePost(context);
                    break;
                case "reply_post":
                    startReplyPost(context);
                    break;
                case "edit_post":
                    startEditPost(context);
                    break;
            }
        }
    }

    private void startEditPost(Context context) {
        // The edit call takes the original post id separately from m_editRequest, so no request is
        // made without it.
        if (null != m_editPost && null != m_editPost.getPostId()) {
            BnetApp.get( getContext() ).analytics(  ).logEvent( AnalyticsEvent.EditForumPost );
            final StartRxLoader<ForumCreateTopicFragmentModel, BnetPostResponse> loader = (mf, mo) -> RxBnetServiceForum.EditPost(context, m_editRequest, m_editPost.getPostId());
            final ForumCreateTopicFragmentModel model = getModel();
            // model::handleEditPostSuccess receives the result, and the next callback passes
            // dc.editPostResponse on to onForumPostComplete. On error, onForumPostFailed runs
            // after a one-second delay.
            startLoader(loader,
                    null,
                    model::handleEditPostSuccess,
                    (dc) -> onForumPostComplete(dc.editPostResponse),
                    (errorListener) -> new Handler().postDelayed( this::onForumPostFailed, 1000 ),
                    PostMode.Edit.getLoaderTag());
        }
    }

    private void startReplyPost(Context context) {
        if (null != m_replyRequest) {
            BnetApp.get( getContext() ).analytics(  ).logEvent( AnalyticsEvent.CreateForumPost );
            // Uses the same CreatePost call as new topics; the request differs only by the parent
            // post id and the fields set in submitReply.
            final StartRxLoader<ForumCreateTopicFragmentModel, BnetPostResponse> loader = (mf, mo) -> RxBnetServiceForum.CreatePost( context, m_replyRequest );
            final ForumCreateTopicFragmentModel model = getModel();
            startLoader(loader,
                    null,
                    model::handleReplySuccess,
                    (dc) -> onForumPostComplete(dc.replyPostResponse),
                    (errorListener) -> new Handler().postDelayed( this::onForumPostFailed, 1000 ),
                    PostMode.Reply.getLoaderTag() );
        }
    }

    private void startCreatePost(Context context) {
        if (null != m_createRequest) {
            // Category and tag input are logged as the forum category and subcategory analytics
            // parameters.
            final String category = m_createRequest.getTagCategory();
            final String tags = m_createRequest.getTagInput();

            EnumSet m_formatting = m_createRequest.getCategory();
            // Joins the formatting flags into one comma-terminated string; two flags give "A,B,".
            // It stays null when the set is null or empty.
            String formatting = null;
            if( m_formatting != null ){
                Iterator<BnetForumPostCategoryEnums> iter = m_createRequest.getCategory().iterator();
                while (iter.hasNext()){
                    formatting = (formatting == null ? "" : formatting) + iter.next() + ",";
                }
            }

            BnetApp.get( getContext() ).analytics(  ).logEvent( AnalyticsEvent.CreateForumTopic,
                    new Pair<AnalyticsParameter, String>( AnalyticsParameter.ForumCategory, category ),
                    new Pair<AnalyticsParameter, String>( AnalyticsParameter.ForumSubcategory, tags ),
                    new Pair<AnalyticsParameter, String>( AnalyticsParameter.ForumPostType, formatting ));

            final StartRxLoader<ForumCreateTopicFragmentModel, BnetPostResponse> loader = (mf, mo) -> RxBnetServiceForum.CreatePost( context, m_createRequest );
            final ForumCreateTopicFragmentModel model = getModel();
            startLoader(loader,
                    null,
                    model::handleCreateSuccess,
                    (dc) -> onForumPostComplete(dc.createPostResponse),
                    (errorListener) -> new Handler().postDelayed( this::onForumPostFailed, 1000 ),
                    PostMode.New.getLoaderTag() );
        }
    }

    private void onForumPostComplete(BnetPostResponse postResponse) {
        // Each completed post counts toward the review prompt, whether or not a response came
        // back.
        updateViews( postResponse );

        if( getContext() != null ) {
            AppReviewHelper appReviewHelper = BnetApp.get( getContext() ).reviewManager();
            if( appReviewHelper != null ) {
                appReviewHelper.incrementSuccessfulActionCount();
            }
        }
    }

    private void onForumPostFailed() {
        // Re-enables the send item and resets the review prompt's success count.
        updatePostButtonState();
        if( getContext() != null ) {
            AppReviewHelper appReviewHelper = BnetApp.get( getContext() ).reviewManager();
            if( appReviewHelper != null ) {
                appReviewHelper.resetSuccessfulActionCount();
            }
        }
    }


    @Override
    public ForumCreateTopicFragmentModel createModel() {
        return new ForumCreateTopicFragmentModel();
    }

    ////////////////////////////////////////////////////////////////////////////////////
    // OnSaveInstanceState
    @Override
    public void onSaveInstanceState( Bundle outState ) {
        // Saves only the poll answers that have text, so initNew can rebuild the rows after
        // recreation; the key is left out when every row is blank.
        if( m_topicType.contains(BnetForumPostCategoryEnums.Poll) ) {
            // poll answers
            final ArrayList<String> options = new ArrayList<>();
            for( int ii=0, len=m_extrasLayout.getChildCount(); ii<len; ii++ ) {
                final EditText editText = (EditText)m_extrasLayout.getChildAt( ii ).findViewById( R.id.answer_edittext );
                final Editable answer = editText.getText();
                if( answer != null ) {
                    final String answerString = answer.toString();
                    if( !TextUtils.isEmpty(answerString) ) {
                        options.add( answerString );
                    }
                }
            }

            if( options.size() > 0 ) {
                outState.putStringArrayList( "SAVE_POLL_OPTIONS", options );
            }
        }
        super.onSaveInstanceState( outState );
    }

    ///////////////////////////////////////////////////////////////////////////////
    // OnDestroy

    @Override
    public void onDestroyView() {
        // Drops any focus listener on the body field before the view is torn down.
        m_bodyEditText.setOnFocusChangeListener(null);
        super.onDestroyView();
    }

    ////////////////////////////////////////////////////////////////////////////////////
    // Actions

    private boolean showGroupPrivacyCheckbox() {
        // The checkbox needs group details, and it is never shown for clans, even to an admin.
        if( (m_group == null) || (m_group.getDetail() == null) ) {
            return false;
        }

        if( (m_group.getDetail().getGroupType() != null) && (m_group.getDetail().getGroupType() == BnetGroupType.Clan) ) {
            return false;
        }

        // For other groups it shows to admins, or when public topics are not admin-only.
        // Boolean.FALSE.equals treats a null flag like true, which hides the checkbox from
        // non-admins.
        return (m_userIsAdmin || Boolean.FALSE.equals(m_group.getDetail().isPublicTopicAdminOnly()));
    }

    private void initNew( String defaultCategory, BnetGroupResponse m_groupResponse2, boolean m_userIsAdmin2, final EnumSet pTopicType, final Bundle savedInstanceState) {
        m_postMode = PostMode.New;
        m_group = m_groupResponse2;
        m_userIsAdmin = m_userIsAdmin2;
        m_topicType = pTopicType;

        // The title follows the flag precedence TextOnly, then Question, then Poll.
        setActionBarTitle( getString(
                m_topicType.contains(BnetForumPostCategoryEnums.TextOnly) ?
                        R.string.FORUMS_create_type_topic : m_topicType.contains(BnetForumPostCategoryEnums.Question) ?
                        R.string.FORUMS_create_type_question : m_topicType.contains(BnetForumPostCategoryEnums.Poll) ?
                        R.string.FORUMS_create_type_poll : 0 ) );

        // Tags
        if (m_tagAdapter != null) {
            // Example: "Category Subtag" has its space at index 8 and splits into tag "Category"
            // and pending subtag "Subtag". With no space, the pending subtag is reset to none.
            int hasSubtag = defaultCategory.indexOf(" ");
            if( hasSubtag == -1 ) {
                m_subtagtoSet = m_noneSubtag;
                m_tagSpinner.setSelection(m_tagAdapter.getPosition(defaultCategory));
            } else
            {
                m_subtagtoSet = defaultCategory.substring(hasSubtag + 1);
                m_tagSpinner.setSelection(m_tagAdapter.getPosition(defaultCategory.substring(0, hasSubtag)));
            }
        } else {
            // Without a tag spinner, the default category goes into the free-text tags field with
            // a hash.
            m_tagsEditText.setText(ForumUtils.tagWithHash(defaultCategory));
        }

        if( m_topicType.contains(BnetForumPostCategoryEnums.Poll) ) {
            // poll choices
            List<String> focusableArray = null;
            if( savedInstanceState != null && savedInstanceState.containsKey( "SAVE_POLL_OPTIONS" ) ) {
                focusableArray = savedInstanceState.getStringArrayList( "SAVE_POLL_OPTIONS" );
            }

            // A fresh poll starts with two blank answers, the minimum that validatePost requires.
            if( focusableArray == null ) {
                // 2 empty entries for starters
                addPollAnswerRow();
                addPollAnswerRow();
            } else {
                for( String item : focusableArray ) {
                    addPollAnswerRow( item );
                }

                // guarantee at least one blank entry at the end
                for( int ii=0, len=Math.max(2-focusableArray.size(), 1); ii<len; ii++ ) {
                    addPollAnswerRow();
                }
            }
        }
        if( showGroupPrivacyCheckbox() ) {
            m_groupPrivate.setVisibility( View.VISIBLE );
        } else {
            m_groupPrivate.setVisibility( View.GONE );
        }

        // Group posts hide the language row, because submitNew sends the group id instead of a
        // locale.
        int visibility = m_group != null ? View.GONE : View.VISIBLE;
        m_languageRow.setVisibility(visibility);

        m_subjectEditText.requestFocus();
    }

    private void initReply(BnetPostResponse parent, boolean quoting) {
        m_postMode = PostMode.Reply;
        m_parentPost = parent;
        m_topicType = EnumSet.of(BnetForumPostCategoryEnums.TextOnly);
        if( ForumUtils.isTopic( m_parentPost ) ) {
            setActionBarTitle( getActivity().getString( R.string.FORUMS_create_type_comment ) );
        } else {
            setActionBarTitle( getActivity().getString( R.string.FORUMS_create_type_reply ) );
        }

        if( quoting ) {
            // The quote wrapper adds 17 characters: 7 for "[quote]" and 10 for "[/quote]" plus two
            // newlines. A parent body of length L is quoted only when L + 17 is within the limit;
            // otherwise the body starts empty.
            if( (m_parentPost.getBody().length() + 17) <= s_maxPostLength ) {
                m_bodyEditText.setText( "[quote]" + m_parentPost.getBody() + "[/quote]\n\n" );
            }
        }
        // no title editor
        m_languageRow.setVisibility(View.GONE);
        // Replies have no subject, tags or privacy choice, and submitReply reads none of these
        // fields.
        m_subjectEditText.setVisibility(View.GONE);
        m_tagSpinner.setVisibility(View.GONE);
        m_subtagSpinner.setVisibility(View.GONE);
        m_tagsEditText.setVisibility(View.GONE);
        m_groupPrivate.setVisibility(View.GONE);

        m_bodyEditText.requestFocus();
    }

    private void initEdit(BnetPostResponse post, BnetGroupResponse group, boolean userIsAdmin) {
        m_postMode = PostMode.Edit;
        m_group = group;
        m_userIsAdmin = userIsAdmin;
        m_editPost = post;
        m_topicType = EnumSet.of(BnetForumPostCategoryEnums.TextOnly);

        // For a public post with a locale, that locale is saved as the current topic locale, so
        // both the button and a later submitEdit use it.
        if (post.getLocale() != null && group == null) {
            Context context = getContext();
            ForumLocModel.saveTopicLocaleIdentifier(context, post.getLocale());

            if (null != m_languageButton) {
                ForumLocale forumLocale = ForumLocModel.getTopicForumLocale(context);
                if (null != forumLocale) {
                    m_languageButton.setText(forumLocale.m_displayName);
                }
            }
        }

        // As in initNew, the language row shows only for posts without a group.
        int visibility = group != null ? View.GONE : View.VISIBLE;
        m_languageRow.setVisibility(visibility);

        setActionBarTitle( getActivity().getString( R.string.FORUMS_create_type_edit ) );

        // Recruitment posts keep only the subject and body editable; the tag, URL and poll views
        // are hidden.
        if( ForumUtils.isRecruitment( post ) ) {
            // No categories no URL no tag
            m_subjectEditText.setText( post.getSubject() );
            m_tagSpinner.setVisibility(View.GONE);
            m_subtagSpinner.setVisibility(View.GONE);

            m_tagsEditText.setVisibility(View.GONE);
            m_urlEditText.setVisibility(View.GONE);
            m_extrasLayout.setVisibility(View.GONE);
        } else if( ForumUtils.isTopic( post ) ) {
            m_subjectEditText.setText( post.getSubject() );
            m_subtagtoSet = m_noneSubtag;
            // Splits the post's tags back into spinner choices and free text. Example: tags "#A",
            // "#B", "#x", where A is a category and B one of its subcategories, select A and B and
            // leave "#x" for the text field.
            List<String> tags = post.getTags();
            if( tags != null ) {
                // the first tag naming a category selects it, along with a matching subcategory tag if any
                for (String forumTag : post.getTags()) {
                    final String firstTag = ForumUtils.tagWithoutHash(forumTag);
                    if (ForumUtils.getAllCategories().contains(firstTag)) {
                        for (String tag : post.getTags()) {
                            final String SubTag = ForumUtils.tagWithoutHash(tag);

                            if (ForumUtils.getSubcategoryFromCategory(firstTag, m_noneSubtag).contains(SubTag)) {
                                m_subtagtoSet = SubTag;
                                tags.remove(tag);
                                break;
                            }
                        }
                        // The category is selected after m_subtagtoSet is set, so the spinner
                        // listener applies the matching subcategory.
                        m_tagSpinner.setSelection(m_tagAdapter.getPosition(firstTag));
                        tags.remove(forumTag);
                        break;
                    }
                }
            }

            // Whatever tags were not taken by the spinners become the free-text tags.
            final String tagString = ForumUtils.tagListToString(tags, true);
            m_tagsEditText.setText(tagString);
        } else {
            // Any other post is edited as a reply: only the body and URL remain visible.
            m_languageRow.setVisibility(View.GONE);
            m_subjectEditText.setVisibility(View.GONE);
            m_tagSpinner.setVisibility(View.GONE);
            m_subtagSpinner.setVisibility(View.GONE);
            m_tagsEditText.setVisibility(View.GONE);
        }

        // Filled for every kind of post, including recruitment posts where the field is hidden;
        // submitEdit reads it back through getUrl.
        m_urlEditText.setText( post.getUrlLinkOrImage() );

        m_bodyEditText.setText( post.getBody() );

        if( showGroupPrivacyCheckbox() ) {
            m_groupPrivate.setVisibility( View.VISIBLE );
            // A null privacy flag leaves the box unchecked.
            m_groupPrivate.setChecked( Boolean.TRUE.equals( post.isGroupPrivate() ) );
        } else {
            m_groupPrivate.setVisibility( View.GONE );
        }

        m_bodyEditText.requestFocus();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Refreshes the send item from the loader state when the screen stops.
        updatePostButtonState();
    }

    ////////////////////////////////////////////////////////////////////////////////////
    // Validation
    private static boolean validatePost(BnetCreatePostRequest request, List errors, Context context) {
        // Merges errors passed in from submitPost with its own checks and shows them all in one
        // dialog; only an empty list lets the post go out.
        final List<String> errorList = new ArrayList<>();
        if( errors != null ) {
            errorList.addAll( errors );
        }

        // Title must have length
        if( request.getSubject() != null ) {
            if( request.getSubject().length() == 0 ) {
                errorList.add(context.getString(R.string.FORUMS_create_error_no_title));
            }
        }

        // Tags as well
        ForumUtils.validateTags( request.getTagInput(), errorList, context );

        // And the URL
        validateUrl( request.getUrlLinkOrImage(), errorList, context );

        // poll answers
        if( request.getCategory().contains(BnetForumPostCategoryEnums.Poll) ) {
            // Metadata holds the non-empty answers collected in submitNew; fewer than 2 adds an
            // error.
            if( ((List) request.getMetadata()).size() < 2 ) {
                errorList.add(context.getString(R.string.FORUMS_create_error_min_poll_options, 2));
            }
        }

        // Ok the body needs text and to be under the limit.
        if( request.getBody().length() == 0 ) {
            errorList.add(context.getString(R.string.FORUMS_create_error_no_body));
        }
        // The limit is measured in characters of the body string, the same count the quote check
        // uses.
        if( request.getBody().length() > s_maxPostLength ) {
            errorList.add(context.getString(R.string.FORUMS_create_error_body_too_large,
                    request.getBody().length(), s_maxPostLength));
        }

        // If we have any errors then we'll toss up an alert and block the post
        if( errorList.size() != 0 ) {
            Utilities.showFailedValidationDialog(context, R.string.FORUMS_create_error_oops, errorList );
        } else {
            // If we made it here then we're good to post!
            return true;
        }

        return false;
    }

    /**
     * The edit variant skips the title, tag and poll checks and validates only the URL and body.
     */
    private static boolean validatePost(BnetEditPostRequest request, List errors, Context context) {
        final List<String> errorList = new ArrayList<>();
        if( errors != null ) {
            errorList.addAll( errors );
        }

        // validate the URL
        validateUrl( request.getUrlLinkOrImage(), errorList, context );

        // Ok the body needs text and to be under the limit.
        if( request.getBody().length() == 0 ) {
            errorList.add( context.getString(R.string.FORUMS_create_error_no_body));
        }
        if( request.getBody().length() > s_maxPostLength ) {
            errorList.add( context.getString(R.string.FORUMS_create_error_body_too_large,
                    request.getBody().length(), s_maxPostLength));
        }

        // If we have any errors then we'll toss up an alert and block the post
        if( errorList.size() != 0 ) {
            Utilities.showFailedValidationDialog(context, R.string.FORUMS_create_error_oops, errorList);
        } else {
            // If we made it here then we're good to post!
            return true;
        }

        return false;
    }

    private static void validateUrl(String url, List errorList, Context context ) {
        // An empty URL is allowed; anything else must fully match Patterns.WEB_URL. getUrl has
        // already added a scheme when none was typed.
        if( (url.length() > 0) && !Patterns.WEB_URL.matcher( url ).matches() ) {
            errorList.add( context.getString( R.string.FORUMS_create_error_invalid_link) );
        }
    }

    @Override
    public void onCreateOptionsMenu( Menu menu, MenuInflater inflater ) {
        super.onCreateOptionsMenu( menu, inflater );
        inflater.inflate( R.menu.forum_create, menu );

        m_submitItem = menu.findItem( R.id.menu_forum_send_post );
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        switch ( item.getItemId() ) {
        case R.id.menu_forum_send_post:
            final FragmentActivity activity = getActivity();
            // When core settings are not loaded yet, they are requested, and commonConfigUpdated
            // submits once they arrive.
            if( CoreSettings.isReady() ) {
                submitPost( CoreSettings.settings() );
            } else {
                CoreSettings.request( this, activity );
            }
            return true;
        }
        return super.onOptionsItemSelected( item );
    }

    private void submitPost(BnetCoreSettingsConfiguration config) {
        final List<String> errorList = new ArrayList<>();
        // The forum category identifiers from core settings decide which tags count as a category.
        final List<BnetCoreSetting> contentCategories = config.getForumCategories();
        final StringBuilder notCategory = new StringBuilder();
        final List<String> tags = new ArrayList<>();
        String category = null;

        // The spinner tag is used only while the spinner is visible, so replies and recruitment
        // edits add nothing from it.
        if (null != m_tagSpinner.getSelectedItem() && m_tagSpinner.getVisibility() == View.VISIBLE) {
            tags.add(m_tagSpinner.getSelectedItem().toString());
        }
        if (null != m_subtagSpinner.getSelectedItem() && !m_subtagSpinner.getSelectedItem().toString().equals(m_noneSubtag)) {
            tags.add(m_subtagSpinner.getSelectedItem().toString());
        }
        // The free text is split on whitespace; leading whitespace produces an empty first entry,
        // which the loop skips.
        tags.addAll(Arrays.asList(m_tagsEditText.getText().toString().split("\\s+")));
        boolean tooManyCategories = false;

        for (String tag : tags) {
            if (tag.length() == 0) {
                continue;
            }

            BnetCoreSetting matchingCategory = null;
            // Tags are compared without the hash and lower-cased in English, so "#Foo" matches an
            // identifier "foo".
            final String wStripping = ForumUtils.tagWithoutHash(tag).toLowerCase(Locale.ENGLISH);
            // find the forum category whose identifier matches this tag
            for (final BnetCoreSetting contentCategory : contentCategories) {
                if (ForumUtils.tagWithoutHash(contentCategory.getIdentifier()).toLowerCase(Locale.ENGLISH).equals(wStripping)) {
                    matchingCategory = contentCategory;
                    break;
                }
            }

            // The first matching tag becomes the category and any later match flags an error.
            // Example: with A a category, spinner "A", subtag "B" and text "#x" give category A
            // and tag input "B #x ".
            if (null != matchingCategory) {
                if (null == category) {
                    category = matchingCategory.getIdentifier();
                } else {
                    tooManyCategories = true;
                }
            } else {
                notCategory.append(tag).append(" ");
            }
        }
        final String tagInput = notCategory.toString();

        if( tooManyCategories ) {
            errorList.add(getActivity().getString( R.string.FORUMS_create_error_too_many_category_tags) );
        }

        // Reply passes no error list, so a category conflict does not block it.
        switch( m_postMode ) {
        case New:
            submitNew( category, tagInput, errorList );
            break;
        case Reply:
            submitReply();
            break;
        case Edit:
            submitEdit( category, tagInput, errorList );
            break;
        }
    }

    private boolean isGroupPrivate() {
        // Without a group the request always carries true; with a group it follows the checkbox.
        return m_group != null ? m_groupPrivate.isChecked() : true;
    }

    private void submitNew(String category, String tagInput, List errorList) {
        m_createRequest = new BnetCreatePostRequest();
        m_createRequest.setSubject( m_subjectEditText.getText().toString() );
        m_createRequest.setUrlLinkOrImage( getUrl() );
        m_createRequest.setTagInput( tagInput );
        m_createRequest.setTagCategory( category );
        m_createRequest.setBody( m_bodyEditText.getText().toString() );
        m_createRequest.setGroupPrivate( isGroupPrivate() );
        m_createRequest.setCategory( m_topicType );
        // A post goes either to the group or to the chosen topic locale, never both.
        if (m_group != null) {
            m_createRequest.setGroupId(m_group.getDetail().getGroupId());
        } else {
            m_createRequest.setLocale(ForumLocModel.getTopicLocaleIdentifier(getContext()));
        }

        // poll answers
        if( m_topicType.contains(BnetForumPostCategoryEnums.Poll) ) {
            final List<String> options = new ArrayList<>();
            // Blank rows, including the spare trailing one, are skipped.
            for( int ii=0,len=m_extrasLayout.getChildCount(); ii<len; ii++ ) {
                final EditText editText = (EditText)m_extrasLayout.getChildAt( ii ).findViewById( R.id.answer_edittext );
                final String answer = editText.getText().toString();
                if( answer.length() > 0 ) {
                    options.add( answer );
                }
            }
            m_createRequest.setMetadata( options );
        }

        if( validatePost( m_createRequest, errorList, getActivity() ) ) {
            sendPost();
        }
    }

    private void submitReply() {
        m_replyRequest = new BnetCreatePostRequest();
        // Only the parent id, URL, body, privacy and TextOnly flag are set; replies carry no
        // subject or tags.
        m_replyRequest.setParentPostId( m_parentPost.getPostId() );
        m_replyRequest.setUrlLinkOrImage( getUrl() );
        m_replyRequest.setBody( m_bodyEditText.getText().toString() );
        m_replyRequest.setGroupPrivate( isGroupPrivate() );
        m_replyRequest.setCategory( EnumSet.of(BnetForumPostCategoryEnums.TextOnly) );
        if( validatePost( m_replyRequest, null, getActivity() ) ) {
            sendPost();
        }
    }

    private void submitEdit(String category, String tagInput, List errorList) {
        m_editRequest = new BnetEditPostRequest();
        m_editRequest.setBody( m_bodyEditText.getText().toString() );
        m_editRequest.setUrlLinkOrImage( getUrl() );
        m_editRequest.setGroupPostPrivate( isGroupPrivate() );
        // Keeps the original post's formatting category and sends None as the disable bits.
        m_editRequest.setCategory( m_editPost.getCategory() );
        m_editRequest.setSubject( m_subjectEditText.getText().toString() );
        m_editRequest.setTagCategory( category );
        m_editRequest.setDisableBits( EnumSet.of(BnetForumPostCategoryEnums.None));

        // Tag input and locale are sent only when the edited post is a topic.
        if( ForumUtils.isTopic( m_editPost ) ) {
            m_editRequest.setTagInput( tagInput );

            if (m_group == null) {
                m_editRequest.setLocale(ForumLocModel.getTopicLocaleIdentifier(getContext()));
            }
        }

        if( validatePost( m_editRequest, errorList, getActivity() ) ) {
            sendPost();
        }
    }

    private void addPollAnswerRow() {
        // Adds a blank answer row.
        addPollAnswerRow( null );
    }

    private void addPollAnswerRow( String text ) {
        // The hint is numbered one past the current row count, so the third row added reads 3.
        final View newView = m_inflater.inflate(R.layout.forum_create_topic_poll_answer, m_extrasLayout, false);
        final TextInputLayout textInputLayout = (TextInputLayout)newView;
        textInputLayout.setHint( getActivity().getString(R.string.FORUMS_create_poll_answer, m_extrasLayout.getChildCount()+1) );
        final EditText editText = ((TextInputEditText)newView.findViewById(R.id.answer_edittext));
        if( text != null ) {
            editText.setText( text, TextView.BufferType.EDITABLE );
        }
        // The watcher is attached after setText, so restoring saved text does not trigger the
        // add-and-trim logic.
        editText.addTextChangedListener( m_internalPollAnswerTextWatcher );

        m_extrasLayout.addView( newView );
    }

    ////////////////////////////////////////////////////////////////////////////////////
    // Update
    private void updatePostButtonState() {
        // The send item is disabled while any of the three loaders is running.
        final boolean canPost = !isOneShotLoading(PostMode.New.getLoaderTag() ) & !isOneShotLoading(PostMode.Reply.getLoaderTag() ) & !isOneShotLoading(PostMode.Edit.getLoaderTag() );

        if( m_submitItem != null ) {
            m_submitItem.setEnabled( canPost );
        }
    }

    private void sendPost() {
        // The button state is refreshed right after the start, so it reflects the loader just
        // begun.
        startPostRequest(m_postMode.getLoaderTag());
        updatePostButtonState();
    }

    private String getUrl() {
        String url = m_urlEditText.getText().toString();

        if( (url.length() > 0) && !url.startsWith( "http://" ) && !url.startsWith( "https://" ) ) {
            url = "http://" + url;
        }

        return url;
    }
    private void finishActivity( BnetPostResponse postResponse ) {
        final Activity activity = getActivity();
        final Intent resultIntent = new Intent();
        // The created or edited post is returned to the caller under the "post" extra with
        // RESULT_OK.
        resultIntent.putExtra( "post", postResponse );
        activity.setResult( Activity.RESULT_OK, resultIntent );
        activity.finish();
        updatePostButtonState();
    }

    ////////////////////////////////////////////////////////////////////////////////////
    // User interaction
    @Override
    public void onClick( View v ) {
        switch( v.getId() ) {
        // Clicks on the scroll view itself move focus to the body field.
        case R.id.scrollview:
            m_bodyEditText.requestFocus();
            break;
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////
    // Common config listener
    @Override
    public void commonConfigUpdated( BnetCoreSettingsConfiguration config) {
        // Core settings have arrived after a send tap, so the submit that onOptionsItemSelected
        // deferred runs now.
        submitPost(config);
    }

    @Override
    public void commonConfigUpdateFailed() {
        // The activity may be gone by the time the settings request fails, so the toast is shown
        // only when it exists.
        final FragmentActivity activity = getActivity();
        if( activity != null ) {
            Toast.makeText(activity, R.string.FORUMS_create_failed_to_post, Toast.LENGTH_SHORT).show();
        }
    }

    public void onScrollClick() {
        if( m_bodyEditText != null ) {
            m_bodyEditText.requestFocus();
            // Places the cursor after the last character so typing continues at the end.
            m_bodyEditText.setSelection(m_bodyEditText.getText().length());
        }
    }
}
