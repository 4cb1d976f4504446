/*
 * Shows the forum index for one forum tag and sends the user on to single topics. The tag comes
 * from the launching intent: either the seventh path segment of a VIEW link or the EXTRA_TAG
 * extra. It is passed to the ForumIndexFragment that the base class asks for through
 * createContentFragment. The action bar listener is built before the base setup runs and receives
 * every activity result. The fragment's action bar controller is handed to topic lists as their
 * touch listener.
 */
package com.valdelor.bungiemobile.experiences.forums;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoSocialBarActivity;
import com.valdelor.bungiemobile.experiences.forums.fragments.ForumIndexFragment;
import com.valdelor.bungiemobile.experiences.forums.fragments.ForumTopicActionBarListenerProvider;
import com.valdelor.bungiemobile.experiences.forums.fragments.ForumTopicListActionBarListener;
import com.valdelor.bungiemobile.experiences.forums.fragments.ForumTopicListActionBarListenerImpl;
import com.valdelor.bungiemobile.experiences.forums.fragments.ForumTopicListFragment;
import com.valdelor.bungiemobile.experiences.forums.listeners.ForumTopicClickListener;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.common.app.RootNavigation;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungiemobile.platform.networkconfig.NetworkConfig;
import com.valdelor.bungiemobile.platform.networkconfig.VersionConfig;

import java.util.List;

public class ForumIndexActivity extends TorrinoSocialBarActivity implements ForumTopicClickListener, ForumTopicListFragment.OnTouchListenerProvider, ForumTopicActionBarListenerProvider {
    /**
     * Key read by getTag and written by ForumTopicActivity when it opens this screen or fills its
     * parent intent.
     */
    public static final String EXTRA_TAG = "tag";

    private ForumTopicListActionBarListenerImpl m_actionBarListener;

    @Override
    protected String getDisabledFeature() {
        // Null means forums are available; a missing config is treated the same as enabled.
        String disabledFeature = null;
        VersionConfig versionConfig = NetworkConfig.getCurrentConfig();
        if(versionConfig != null && versionConfig.isForumsDisabled(this)) {
            disabledFeature = "forums";
        }
        return disabledFeature;
    }
    @Override
    protected Fragment createContentFragment(Bundle extras) {
        // The tag may be null (no extras, or a VIEW intent without data) or "" after a link of the
        // wrong length.
        return ForumIndexFragment.newInstance(getTag());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Assigned before super.onCreate so the field is already set if getActionbarListener or
        // onActivityResult is reached during the base setup.
        m_actionBarListener = new ForumTopicListActionBarListenerImpl(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void parseExtras(Bundle extras) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * VIEW intents take the tag from the link path, and all other intents take it from the extras.
     * For example, segments [s0, s1, s2, s3, s4, s5, s6] give "s6".
     */
    private String getTag() {
        String tag = null;

        Intent intent = getIntent();
        if (intent != null) {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                Uri data = intent.getData();
                if (data != null) {
                    List<String> params = data.getPathSegments();
                    // the tag is the seventh path segment
                    if (params.size() == 7) {
                        tag = params.get(6);
                    }
                    else {
                        // A path of any other length yields "" with a toast and finish(), but the
                        // method still returns, so a fragment is still created for the closing
                        // activity.
                        tag = "";
                        Toast.makeText(this, R.string.FORUMS_invalid_topic_index, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            }
            else {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    tag = extras.getString(EXTRA_TAG);
                }
            }
        }
        return tag;
    }

    /**
     * The cast holds only while createContentFragment keeps returning a ForumIndexFragment.
     */
    private ForumIndexFragment getFragment() { return (ForumIndexFragment) getContentFragment(); }

    @Override
    public boolean refreshAvailable() {
        return false;
    }

    @Override
    public boolean requiresAuth() {
        return false;
    }

    @Override
    protected void onNetworkConnected() {
    }

    @Override
    protected void onNetworkDisconnected() {
    }

    @Override
    public void onTopicClick(BnetPostResponse topic) {
        Intent intent = new Intent(this, ForumTopicActivity.class);
        // CLEAR_TOP finishes any activities above an existing ForumTopicActivity in the task
        // instead of stacking another copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(ForumTopicActivity.ARG_TOPIC_ID, topic.postId);

        startActivity(intent);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super is not called, so every result, whatever its request code, is handled by the
        // listener alone.
        m_actionBarListener.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View.OnTouchListener getForumTopicOnTouchListener() {
        // The fragment's controller is shared as the touch handler, so topic lists can only ask
        // for it once the content fragment exists.
        return getFragment().getForumTopicListActionBarController();
    }

    @Override
    public ForumTopicListActionBarListener getActionbarListener() {
        return m_actionBarListener;
    }



    @Override
    protected void addDataToParentIntent(Intent parentIntent) {
        // The parent screen is told to open on the Forums navigation item.
        parentIntent.putExtra(RootNavigation.EXTRA_CONTENT, NavigationItem.Forums);
    }

}
