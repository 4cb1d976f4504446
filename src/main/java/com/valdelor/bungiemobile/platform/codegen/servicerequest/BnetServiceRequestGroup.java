/*
 * Wraps the group search call as a request object yielding a BnetGroupSearchResponse. The caller
 * builds it with a BnetGroupQuery body and a boxed populatefriends flag, then calls groupSearch,
 * which registers the listener before the inherited start. onStart hands both values, the request
 * and a createConnectionConfig result to BnetServiceGroup.GroupSearch, and the handleLoad
 * overrides pass each result or failure to every listener in m_listeners.
 */
package com.valdelor.bungiemobile.platform.codegen.servicerequest;

import android.content.Context;

import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.PlatformDataToken;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceGroup;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetGroupQuery;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupSearchResponse;
import com.valdelor.bungiemobile.platform.servicerequest.BnetServiceRequest;

public class BnetServiceRequestGroup {

    public static class GroupSearch extends BnetServiceRequest<BnetGroupSearchResponse, GroupSearch.Listener> {
        /**
         * The query object is kept by reference, so changes made to it before onStart runs are
         * seen by the service call; a null flag passes through unchanged.
         */
        public GroupSearch(BnetGroupQuery postBody, Boolean populatefriends) {
            m_postBody = postBody;
            m_populatefriends = populatefriends;
        }

        public void groupSearch(GroupSearch.Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected PlatformDataToken<BnetGroupSearchResponse> onStart(Context context) {
            return BnetServiceGroup.GroupSearch(m_postBody, m_populatefriends, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(BnetGroupSearchResponse data) {
            for (GroupSearch.Listener listener : m_listeners) {
                listener.onGroupSearchSuccess(this, data);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType status, BnetPlatformErrorCodes errorCode, String errorMessageFromServer) {
            for (GroupSearch.Listener listener : m_listeners) {
                // Each listener also receives this request, so it can read m_postBody to tell
                // which search failed.
                listener.onGroupSearchFailure(this, status, errorCode, errorMessageFromServer);
            }
        }

        public interface Listener {
            public abstract void onGroupSearchSuccess(GroupSearch request, BnetGroupSearchResponse result);
            public abstract void onGroupSearchFailure(GroupSearch request, ConnectionDataListener.ErrorType status, BnetPlatformErrorCodes errorCode, String errorMessageFromServer);
        }

        public final BnetGroupQuery m_postBody;
        public final Boolean m_populatefriends;
    }

}
