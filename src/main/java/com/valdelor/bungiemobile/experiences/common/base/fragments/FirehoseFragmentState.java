package com.valdelor.bungiemobile.experiences.common.base.fragments;

import android.app.Activity;
import android.content.Context;

import com.valdelor.bungiemobile.data.appcache.AppCache;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetContentItemPublicContract;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestContent;

import org.json.JSONException;

/**
 * Custom fragment state that loads firehose tags.
 */
public class FirehoseFragmentState extends TorrinoFragmentState implements BnetServiceRequestContent.GetContentByTagAndType.Listener {

    /**
     * Listener to be notified when content load completes
     */
    public interface GetContentListener {
        /**
         * Called after the content was successfully fetched from service
         */
        void onGetContentSuccess();
        /**
         * Called when we fail to get the content from service
         */
        void onGetContentFailure();
    }

    /**
     * Holds the tag of the last started request. The success handler uses it to choose the cache
     * key.
     */
    private String m_contentTag;
    private int m_getContentRequestId;
    private GetContentListener m_getContentListener;

    //
    // TorrinoFragmentState implementation
    //

    @Override
    protected void onCreateFragmentState() {}
    @Override
    protected void onDestroyFragmentState() {}

    @Override
    protected void onAttachFragmentState(Activity activity) {
        // The listener is set only if the main fragment implements GetContentListener. Otherwise
        // results are cached but no one is notified.
        if (m_mainFragment instanceof GetContentListener) {
            m_getContentListener = (GetContentListener)m_mainFragment;
        }
    }

    @Override
    protected void onDetachFragmentState() {
        // After detach, a late result is still cached, but no callback fires.
        m_getContentListener = null;
    }

    /**
     * Load the specified content.
     *
     * @param context
     *      Current context the app is in.
     * @param contentTag
     *      The tag used to identify the content to be loaded
     * @param contentType
     *      The type of the content to be loaded.
     * @return
     *      true if the content load was successfully started, false otherwise
     */
    public boolean loadContent(Context context, String contentTag, String contentType) {
        boolean toRet = false;

        // At most one content request is in flight at a time. A null context also refuses the
        // load.
        if (isServiceRequestActive(m_getContentRequestId) || context == null) {
            return toRet;
        }

        m_contentTag = contentTag;

        // The locale comes from settings, matching the locale-specific cache key used on success.
        final BnetServiceRequestContent.GetContentByTagAndType request = new BnetServiceRequestContent.GetContentByTagAndType(contentTag, contentType, TorrinoNetSettings.getLocaleString(), "false");
        request.getContentByTagAndType(this, context);
        // The id is kept so the active-request check above can see this request.
        m_getContentRequestId = registerServiceRequest(request);

        return true;
    }

    //
    // BnetServiceRequestContent.GetContentByTagAndType.Listener implementation
    //

    @Override
    public void onGetContentByTagAndTypeSuccess(BnetServiceRequestContent.GetContentByTagAndType request,
            BnetContentItemPublicContract updatedContentItem) {
        // Success -- put the HTML content into the app cache as a string
        if (updatedContentItem.cType.equalsIgnoreCase("InformationBlock")) {
            try {
                // The HTML is read from the "CustomHTML" property. Items whose cType is not
                // "InformationBlock" are reported as failures instead.
                final String contents = updatedContentItem.properties.getString("CustomHTML");
                final String tag = AppCache.getLocaleSpecificKey(m_contentTag);
                // The cache is written before notifying the listener, because the fragment's
                // success handler reloads from the cache.
                AppCache.add(tag, contents, getActivity());
                if (m_getContentListener != null) {
                    m_getContentListener.onGetContentSuccess();
                }
            } catch (JSONException e) {
                // On a JSONException nothing is cached and neither callback fires.
                e.printStackTrace();
            }

        } else if (m_getContentListener != null) {
            // failure
            m_getContentListener.onGetContentFailure();
        }
    }
    @Override
    public void onGetContentByTagAndTypeFailure(BnetServiceRequestContent.GetContentByTagAndType request,
            ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorStatus) {
        // failure
        if (m_getContentListener != null) {
            m_getContentListener.onGetContentFailure();
        }
    }
}
