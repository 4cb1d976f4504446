/*
 * Fetches the media content set from the service and turns it into a cached MediaItem for
 * DestinyMediaFragment. requestMedia starts a GetContentByTagAndType request unless one is still
 * active. On success, MediaParserTask parses the response in the background and stores the result
 * under "DestinyMedia" in AppCache; success or failure is then reported to the MediaLoadListener.
 * That listener is the main fragment, set when the state attaches and cleared when it detaches, so
 * outcomes arriving while detached are not reported.
 */
package com.valdelor.bungiemobile.experiences.destinyannounce.fragments;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.valdelor.bungiemobile.data.appcache.AppCache;
import com.valdelor.bungiemobile.data.datamodel.MediaItem;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.misc.TorrinoAsyncTask;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetContentItemPublicContract;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestContent;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;

import org.json.JSONException;

public class DestinyMediaFragmentState extends TorrinoFragmentState implements BnetServiceRequestContent.GetContentByTagAndType.Listener {
    private static final String TAG = DestinyMediaFragmentState.class.getSimpleName();

    /**
     * Content tag sent with every media request.
     */
    private static final String MEDIA_CONTENT_TAG = "destiny-media-buckets-web";

    /**
     * Ids from registerAsyncTask and registerServiceRequest, kept so a later requestMedia can
     * check the active request and cancel the last parser task.
     */
    private int m_mediaParserTaskId;
    private int m_getMediaRequestId;

    private MediaLoadListener m_mediaLoadListener;

    /**
     * Success means the item is now in AppCache under "DestinyMedia"; no data is passed through
     * the callback.
     */
    interface MediaLoadListener {
        void onMediaItemLoadSuccess();
        void onMediaItemLoadFailure();
    }

    @Override
    protected void onCreateFragmentState() {
        // nothing
    }

    @Override
    protected void onDestroyFragmentState() {
        // nothing
    }

    @Override
    protected void onAttachFragmentState(final Activity activity) {
        // Only a fragment implementing the interface is used; otherwise the listener stays null
        // and outcomes go unreported.
        if (m_mainFragment instanceof MediaLoadListener) {
            m_mediaLoadListener = (MediaLoadListener) m_mainFragment;
        }
    }

    @Override
    protected void onDetachFragmentState() {
        m_mediaLoadListener = null;
    }

    public boolean requestMedia(Context context, int adapterId, int adapterSection) {
        boolean result = false;

        // While the last registered request is active, the call returns false and sends nothing; a
        // null context also returns false.
        if (!this.isServiceRequestActive(m_getMediaRequestId)) {
            if (context != null) {
                // The previous parser task is cancelled before a new request starts.
                this.cancelAsyncTask(m_mediaParserTaskId);

                BnetServiceRequestContent.GetContentByTagAndType requestService = new BnetServiceRequestContent.GetContentByTagAndType(
                        MEDIA_CONTENT_TAG, "ContentSet", TorrinoNetSettings.getLocaleString(), "false"
                );

                requestService.getContentByTagAndType(this, context);
                // registerServiceRequest also receives the fragment's adapter id and section along
                // with the request.
                m_getMediaRequestId = this.registerServiceRequest(requestService, adapterId, adapterSection);
                result = true;
            }
        }
        return result;
    }

    @Override
    public void onGetContentByTagAndTypeSuccess(BnetServiceRequestContent.GetContentByTagAndType requestBody, BnetContentItemPublicContract response) {
        MediaParserTask task = new MediaParserTask();
        task.execute(response);
        // The task id is kept so the next requestMedia can cancel this task.
        m_mediaParserTaskId = this.registerAsyncTask(task, true);
    }

    @Override
    public void onGetContentByTagAndTypeFailure(BnetServiceRequestContent.GetContentByTagAndType requestBody, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes platformErrorCode, String errorString) {
        // A service failure is reported directly to the listener; no parsing happens.
        if (m_mediaLoadListener != null) {
            m_mediaLoadListener.onMediaItemLoadFailure();
        }
    }

    private class MediaParserTask extends TorrinoAsyncTask<BnetContentItemPublicContract, Integer, Boolean> {
        @Override
        protected Boolean doInBackground(BnetContentItemPublicContract... params) {
            boolean result = false;

            Context context = DestinyMediaFragmentState.this.getActivity();
            // Without an attached activity nothing is parsed or cached, and the result stays
            // false, which leads to the failure callback.
            if (context != null) {
                try {
                    // The device type is passed to the MediaItem constructor along with the
                    // response.
                    MediaItem mediaItem = new MediaItem(params[0], Utilities.getDeviceType());

                    Log.d(TAG, "mediaItem.children.size() = " + mediaItem.m_children.size());
                    // Stored for the fragment's loadFromCache, which reads this same key after the
                    // success callback.
                    AppCache.add("DestinyMedia", mediaItem, DestinyMediaFragmentState.this.getActivity());

                    result = true;

                } catch (JSONException e) {
                    Log.d(TAG, "JSON exception parsing media items");
                } catch (IllegalStateException e) {
                    Log.d(TAG, "StaticAsset not allowed at this level");
                }
            }

            return result;
        }

        @Override
        protected void onPostExecuteTask(Boolean result) {
            // The listener is read when the task completes, so a fragment that detached during
            // parsing gets no callback even if the item was already cached.
            if (m_mediaLoadListener != null) {
                if (result) {
                    m_mediaLoadListener.onMediaItemLoadSuccess();
                } else {
                    m_mediaLoadListener.onMediaItemLoadFailure();
                }
            }
        }
    }
}
