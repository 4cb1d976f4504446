/*
 * Holds the data behind a profile activity screen for one membership id. It issues the
 * like-and-share and forum activity requests and stores each response as a list sorted newest
 * first. It then reports the outcome through Listener. The membership id must be injected before
 * either request method runs, because both read it. The listener is set on attach only if the main
 * fragment implements it, and it is cleared on detach. Responses that arrive while no listener is
 * attached still update the lists.
 */
package com.valdelor.bungiemobile.experiences.profile.activity;

import android.app.Activity;
import android.content.Context;

import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetActivityMessage;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetActivityMessageSearchResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestActivity;
import com.f2prateek.dart.InjectExtra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProfileActivityFragmentState extends TorrinoFragmentState
        implements BnetServiceRequestActivity.GetForumActivityForUserV2.Listener,
        BnetServiceRequestActivity.GetLikeAndShareActivityForUserV2.Listener {
	
    /**
     * Each success method is called after the matching list has been stored, so the implementer
     * can read it through the getter.
     */
    public interface Listener {
        void onGetLikeAndShareActivitySuccess();
        void onGetLikeAndShareActivityFailure();
        void onGetForumActivitySuccess();
        void onGetForumActivityFailure();
    }

    @InjectExtra("ARG_MEMBERSHIP_ID")
    DestinyMembershipId m_destinyMembershipId;

		
	/**
	 * Passed as the last argument of both activity requests.
	 */
	private static final String PLAIN_TEXT_FORMAT = "1";

	/*
	 *  The like and share activity request.
	 */
	private int m_likeAndShareActivityRequestId;
	
	/*
	 * The like and share activity messages.
	 */
	private List<BnetActivityMessage> m_likeAndShareActivityMessages;
	
	/*
	 *  The forum activity request.
	 */
	private int m_forumActivityRequestId;
	
	/*
	 * The forum activity messages.
	 */
	private List<BnetActivityMessage> m_forumActivityMessages;
	
	/*
	 * The Listener.
	 */
	private Listener m_listener;
	
	@Override
	protected void onCreateFragmentState() {
	}
	
	@Override
	protected void onDestroyFragmentState() {
	}

	@Override
	protected void onAttachFragmentState(final Activity activity) {
		if (m_mainFragment instanceof Listener) {
	        m_listener = (Listener) m_mainFragment;
	    }
	}

	@Override
	protected void onDetachFragmentState() {
		m_listener = null;
	}
	
	public List<BnetActivityMessage> getLikeAndShareActivityMessages() {
		return m_likeAndShareActivityMessages;
	}

	public List<BnetActivityMessage> getForumActivityMessages() {
		return m_forumActivityMessages;
	}
	
	public void reset() {
		// Requests are cancelled before the lists are cleared. After reset, a list becomes
		// non-null again only through a success callback.
		cancelAllServiceRequests();
		
		m_likeAndShareActivityMessages = null;
		m_forumActivityMessages = null;
	}
	
	/**
	 * Returns false when a like-and-share request is still active or context is null. Returns true
	 * when a new request was started and registered. adapterId and adapterSection are only
	 * forwarded to registerServiceRequest.
	 */
	public boolean requestLikeAndShareActivity(final Context context, final int adapterId, final int adapterSection) {

		boolean requested = false;
		
		if (!isServiceRequestActive(m_likeAndShareActivityRequestId) && context != null) {
			
			BnetServiceRequestActivity.GetLikeAndShareActivityForUserV2 request = new BnetServiceRequestActivity.GetLikeAndShareActivityForUserV2(
					m_destinyMembershipId.m_membershipId,
					String.valueOf(1),
					PLAIN_TEXT_FORMAT);

			request.getLikeAndShareActivityForUserV2(this, context);
			// Storing the returned id is what lets the active check above block duplicate
			// requests.
			m_likeAndShareActivityRequestId = registerServiceRequest(request, adapterId, adapterSection);
			
			requested = true;
		}
		return requested;
	}
	
	public boolean requestForumActivity(final Context context, final int adapterId, final int adapterSection) {

		boolean requested = false;
		
		if (!isServiceRequestActive(m_forumActivityRequestId) && context != null) {
			
			BnetServiceRequestActivity.GetForumActivityForUserV2 request  = new BnetServiceRequestActivity.GetForumActivityForUserV2(
					m_destinyMembershipId.m_membershipId,
					String.valueOf(1),
					PLAIN_TEXT_FORMAT);

			request.getForumActivityForUserV2(this, context);
			m_forumActivityRequestId = registerServiceRequest(request, adapterId, adapterSection);
			
			requested = true;
		}
		return requested;
	}

	@Override
	public void onGetLikeAndShareActivityForUserV2Success(final BnetServiceRequestActivity.GetLikeAndShareActivityForUserV2 request,
			final BnetActivityMessageSearchResponse bnetActivityMessageSearchResponse) {

		if (bnetActivityMessageSearchResponse != null && bnetActivityMessageSearchResponse.results != null) {
			// The results are copied into a new list so sorting does not reorder the response's
			// own list. Messages created at t1 < t2 < t3 that arrive as t1, t3, t2 are stored as
			// t3, t2, t1.
			m_likeAndShareActivityMessages = new ArrayList<BnetActivityMessage>(bnetActivityMessageSearchResponse.results);
        	Collections.sort(m_likeAndShareActivityMessages, new ActivityComparator(false));
		} else {
			// Initialize to empty list.
			m_likeAndShareActivityMessages = new ArrayList<BnetActivityMessage>();
		}
		
        if (m_listener != null) {
            m_listener.onGetLikeAndShareActivitySuccess();
        }
	}

	/**
	 * The list keeps its previous value. The error type, code and message are not passed on; the
	 * listener only learns that the request failed.
	 */
	@Override
	public void onGetLikeAndShareActivityForUserV2Failure(final BnetServiceRequestActivity.GetLikeAndShareActivityForUserV2 request,
			final ConnectionDataListener.ErrorType errorType, final BnetPlatformErrorCodes errorCode, final String errorMsg) {
		
        if (m_listener != null) {
            m_listener.onGetLikeAndShareActivityFailure();
        }
		
	}

	@Override
	public void onGetForumActivityForUserV2Success(final BnetServiceRequestActivity.GetForumActivityForUserV2 request,
			final BnetActivityMessageSearchResponse bnetActivityMessageSearchResponse) {
		
		if (bnetActivityMessageSearchResponse != null && bnetActivityMessageSearchResponse.results != null) {
			// Forum results get the same copy and newest-first sort as the like-and-share results.
			m_forumActivityMessages = new ArrayList<BnetActivityMessage>(bnetActivityMessageSearchResponse.results);
        	Collections.sort(m_forumActivityMessages, new ActivityComparator(false));
		} else {
			// Initialize to empty list.
			m_forumActivityMessages = new ArrayList<BnetActivityMessage>();
		}
		
        if (m_listener != null) {
            m_listener.onGetForumActivitySuccess();
        }
	}

	/**
	 * As with like-and-share failures, the forum list is left as it was and no error details reach
	 * the listener.
	 */
	@Override
	public void onGetForumActivityForUserV2Failure(final BnetServiceRequestActivity.GetForumActivityForUserV2 request,
			final ConnectionDataListener.ErrorType errorType, final BnetPlatformErrorCodes errorCode, final String errorMsg) {
		
		if (m_listener != null) {
            m_listener.onGetForumActivityFailure();
        }
	}	
}
