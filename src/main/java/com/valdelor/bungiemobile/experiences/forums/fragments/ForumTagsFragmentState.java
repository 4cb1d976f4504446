/*
 * Holds the popular forum tags for ForumTagsFragment and fetches them from the forum service. A
 * successful response becomes a list of hashed tag strings, and the attached fragment is told
 * through TagListener; a null list means nothing is loaded. The listener is bound only while
 * attached, so a result arriving while detached is kept but not announced.
 */
package com.valdelor.bungiemobile.experiences.forums.fragments;

import android.app.Activity;
import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.common.app.ForumUtils;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetTagResponse;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestForum;

import java.util.ArrayList;
import java.util.List;

public class ForumTagsFragmentState extends TorrinoFragmentState implements BnetServiceRequestForum.GetPopularTags.Listener {
    public interface TagListener {
        void onGetTagsSuccess();
        void onGetTagsFailure();
    }

    // Member variables
    private static final int NUM_POPULAR_TAGS = 100;

    /**
     * Remembers the pending request so requestPopularTags can refuse to start a second one.
     */
    private int m_getPopularTagsRequestId;
    private List<String> m_popularTags;

    private TagListener m_tagListener;

    // TorrinoFragmentState stuff
    @Override
    protected void onCreateFragmentState() {
    }

    @Override
    protected void onDestroyFragmentState() {
    }

    @Override
    protected void onAttachFragmentState(Activity activity) {
        // Only a main fragment implementing TagListener is notified; any other fragment leaves
        // m_tagListener null.
        if (m_mainFragment != null && m_mainFragment instanceof TagListener) {
            m_tagListener = (TagListener) m_mainFragment;
        }
    }

    @Override
    protected void onDetachFragmentState() {
        m_tagListener = null;
    }

    /**
     * Pending work is cancelled before the list is dropped; afterwards getPopularTags returns null
     * until a new request succeeds.
     */
    public void reset() {
        cancelAllAsyncTasks();
        cancelAllServiceRequests();

        m_popularTags = null;
    }

    public List<String> getPopularTags() {
        return m_popularTags;
    }

    public boolean requestPopularTags(Context c) {
        boolean startedRequest = false;

        // Returns false without doing anything when a request is already active or the context is
        // null.
        if (!isServiceRequestActive(m_getPopularTagsRequestId) && c != null) {
            BnetServiceRequestForum.GetPopularTags sr = new BnetServiceRequestForum.GetPopularTags(String.valueOf(NUM_POPULAR_TAGS), "1969-12-31T16:00:00.0000000-700");

            sr.getPopularTags(this, c);
            m_getPopularTagsRequestId = registerServiceRequest(sr);
            startedRequest = true;
        }

        return startedRequest;
    }

    @Override
    public void onGetPopularTagsSuccess(BnetServiceRequestForum.GetPopularTags bnetServiceRequest, List<BnetTagResponse> response) {
        // A fresh list replaces any earlier one rather than appending to it, and each tag text
        // goes through ForumUtils.tagWithHash.
        m_popularTags = new ArrayList<String>();
        for (BnetTagResponse t : response) {
            m_popularTags.add(ForumUtils.tagWithHash(t.tagText));
        }

        if (m_tagListener != null) {
            m_tagListener.onGetTagsSuccess();
        }
    }

    @Override
    public void onGetPopularTagsFailure(BnetServiceRequestForum.GetPopularTags bnetServiceRequest, ConnectionDataListener.ErrorType errorType,
            BnetPlatformErrorCodes errorCode, String errorMessage) {
        // The list is left untouched, so after a first failure it stays null and the next reload
        // asks again.
        if (m_tagListener != null) {
            m_tagListener.onGetTagsFailure();
        }
    }
}
