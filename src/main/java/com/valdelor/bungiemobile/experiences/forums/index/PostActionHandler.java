/*
 * Turns forum post actions from PostClickListener into Android intents, started from the activity
 * given at construction. Reply and quote open the topic editor with request code 1 when the user
 * is signed in, and show a login dialog otherwise. Edit opens the same editor with code 2. Share,
 * open-in-browser and media thumbnails hand URLs to other apps, while profile and messaging open
 * in-app screens.
 */
package com.valdelor.bungiemobile.experiences.forums.index;

import android.content.Intent;
import android.net.Uri;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.common.base.misc.LoginDialogHandler;
import com.valdelor.bungiemobile.experiences.forums.ForumCreateTopicActivity;
import com.valdelor.bungiemobile.experiences.forums.ForumUtils;
import com.valdelor.bungiemobile.experiences.forums.listeners.PostClickListener;
import com.valdelor.bungiemobile.experiences.messages.MessagesActivity;
import com.valdelor.bungiemobile.experiences.profile.ProfileActivity;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupResponse;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.core.DestinyMembershipId;
import com.valdelor.core.utilities.OsUtils;

public class PostActionHandler implements PostClickListener
{
    private final TorrinoActivity m_activity;

    public PostActionHandler(final TorrinoActivity activity)
    {
        m_activity = activity;
    }

    @Override
    public void onReply(final BnetPostResponse post)
    {
        // A signed-out user gets the default login prompt instead of the editor.
        if (BnetApp.get(m_activity).loginSession().isSignedIn()) {
            Intent i = new Intent(m_activity, ForumCreateTopicActivity.class);
            i.putExtra("parentPost", post);
            // Request code 1 is shared with onQuote; onEdit uses 2, so edit results can be told
            // apart.
            m_activity.startActivityForResult(i, 1);
        }
        else {
            LoginDialogHandler.showLoginDialog(R.string.LOGIN_message_default, m_activity, m_activity.getSupportFragmentManager());
        }
    }

    @Override
    public void onQuote(final BnetPostResponse post)
    {
        if (BnetApp.get(m_activity).loginSession().isSignedIn()) {
            Intent i = new Intent(m_activity, ForumCreateTopicActivity.class);
            i.putExtra("parentPost", post);
            // Same extras as a reply, plus 'quoting' set to true.
            i.putExtra("quoting", true);
            m_activity.startActivityForResult(i, 1);
        } else {
            LoginDialogHandler.showLoginDialog(R.string.LOGIN_message_default, m_activity, m_activity.getSupportFragmentManager());
        }

    }

    @Override
    public void onViewAuthorsProfile(final BnetPostResponse post)
    {
        // Authors are looked up as TorrinoNext memberships. A null intent means no profile can be
        // opened, and nothing happens.
        final Intent profileIntent = ProfileActivity.getIntent(new DestinyMembershipId(BnetTorrinoMembershipType.TorrinoNext, post.getAuthorMembershipId()), m_activity);

        if (profileIntent != null) {
            // CLEAR_TOP clears the activities above an existing profile activity in the task
            // instead of stacking a new one on top.
            profileIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            m_activity.startActivity(profileIntent);
        }
    }

    @Override
    public void onShare(final BnetPostResponse post)
    {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        // NEW_DOCUMENT exists from API 21; older releases get CLEAR_WHEN_TASK_RESET, the flag it
        // superseded.
        if (OsUtils.has21Lollipop()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        }

        final String forumPostUrl = ForumUtils.getForumPostUrl(post, m_activity);

        // The subject is a fixed title and the body is only the post URL. createChooser shows the
        // app picker every time.
        intent.putExtra(Intent.EXTRA_SUBJECT, m_activity.getString(R.string.FORUMS_share_title));
        intent.putExtra(Intent.EXTRA_TEXT, forumPostUrl);
        m_activity.startActivity(Intent.createChooser(intent, m_activity.getString(R.string.FORUMS_share_choose_method)));

    }

    @Override
    public void onEdit(final BnetPostResponse post, final BnetGroupResponse group)
    {
        // Editing has no sign-in check here; the post goes as 'editPost' together with its group.
        Intent i = new Intent(m_activity, ForumCreateTopicActivity.class);
        i.putExtra("editPost", post);
        i.putExtra("group", group);
        m_activity.startActivityForResult(i, 2);
    }

    @Override
    public void onOpenInBrowser(final BnetPostResponse post)
    {
        // The same URL that onShare builds, opened by whichever app handles ACTION_VIEW for it.
        final Uri postUri = Uri.parse(ForumUtils.getForumPostUrl(post, m_activity));
        final Intent intent = new Intent(Intent.ACTION_VIEW, postUri);
        m_activity.startActivity(intent);
    }

    @Override
    public void onMessageAuthor(final BnetGeneralUser user)
    {
        MessagesActivity.startMessageToUser(m_activity, user);
    }

    @Override
    public void onGroup(final BnetGroupResponse group)
    {
        if (group.getDetail() != null) {
            group.getDetail().getGroupId();
        }
    }

    @Override
    public void onClickMediaThumbnail(String mediaUrl)
    {
        // The media URL is parsed as given and passed to a viewer app.
        final Uri mediaUri = Uri.parse(mediaUrl);
        final Intent intent = new Intent(Intent.ACTION_VIEW, mediaUri);
        m_activity.startActivity(intent);
    }
}
