/*
 * Holds the fetched theme list and runs the request that loads it. requestThemes starts a
 * GetAvailableThemes request. Its success callback stores the list, and both callbacks notify the
 * main fragment through LoadListener. The listener is bound on attach and cleared on detach, so a
 * result arriving while detached is stored but not reported.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import android.app.Activity;
import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.config.BnetUserTheme;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestUser;

import java.util.List;

public class ThemePickerFragmentState extends TorrinoFragmentState implements BnetServiceRequestUser.GetAvailableThemes.Listener {

    public interface LoadListener {
        void onGetAvailableThemesSuccess();
        void onGetAvailableThemesFailure();
    }
    
    /**
     * Null until the first successful fetch and never cleared here, so once set, requestThemes
     * sends no further request.
     */
    private List<BnetUserTheme> m_themes;
    private LoadListener m_loadListener;

    private int m_themesRequestId;

    @Override
    protected void onCreateFragmentState() {
    }

    @Override
    protected void onDestroyFragmentState() {
    }

    @Override
    protected void onAttachFragmentState(Activity activity) {
        if (m_mainFragment instanceof LoadListener) {
            m_loadListener = (LoadListener) m_mainFragment;
        }
    }

    @Override
    protected void onDetachFragmentState() {
        m_loadListener = null;
    }

    public List<BnetUserTheme> getThemes() { return m_themes; }

    public boolean requestThemes(Context context) {
        boolean bReturn = false;
        // Sends a request only when nothing is cached, no earlier request is still active and a
        // context exists; returns true only when one was sent.
        if ((m_themes == null) && !isServiceRequestActive(m_themesRequestId) && (context != null)) {
            BnetServiceRequestUser.GetAvailableThemes getThemesRequest = new BnetServiceRequestUser.GetAvailableThemes();
            getThemesRequest.getAvailableThemes(this, context);
            // The id lets the next call check whether this request is still running.
            m_themesRequestId = registerServiceRequest(getThemesRequest);
            bReturn = true;
        }
        return bReturn;
    }

    @Override
    public void onGetAvailableThemesSuccess(BnetServiceRequestUser.GetAvailableThemes request, List<BnetUserTheme> parameter) {
        m_themes = parameter;
        if (m_loadListener != null) m_loadListener.onGetAvailableThemesSuccess();
    }

    @Override
    public void onGetAvailableThemesFailure(BnetServiceRequestUser.GetAvailableThemes request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
        // m_themes stays null, so a later requestThemes can try again.
        if (m_loadListener != null) m_loadListener.onGetAvailableThemesFailure();
    }

}
