/*
 * Fragment model that tracks one request through three boolean flags and three strings, each
 * exposed by a plain getter and setter pair. Nothing here ties the flags together or enforces an
 * order between them, so whoever drives the request must set them in a consistent sequence.
 */
package com.valdelor.bungiemobile.experiences.advancedwriteactions.performaction;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;

public class AwaFragmentModel extends RxFragmentAutoModel {
    /**
     * The three flags start false and the three strings start null until a setter runs.
     */
    private boolean m_requestSent;

    private boolean m_requestFailed;

    private boolean m_actionComplete;

    private String m_correlationId;

    private String m_actionToken;

    private String m_responseMessage;

    /**
     * Accessor names keep the m_ prefix, so callers use getM_ and setM_ forms rather than
     * getRequestSent.
     */
    public final boolean getM_requestSent() {
        return m_requestSent;
    }

    public final void setM_requestSent(boolean m_requestSent) {
        this.m_requestSent = m_requestSent;
    }

    public final boolean getM_requestFailed() {
        return m_requestFailed;
    }

    public final void setM_requestFailed(boolean m_requestFailed) {
        this.m_requestFailed = m_requestFailed;
    }

    public final boolean getM_actionComplete() {
        return m_actionComplete;
    }

    public final void setM_actionComplete(boolean m_actionComplete) {
        this.m_actionComplete = m_actionComplete;
    }

    public final String getM_correlationId() {
        return m_correlationId;
    }

    public final void setM_correlationId(String m_correlationId) {
        this.m_correlationId = m_correlationId;
    }

    public final String getM_actionToken() {
        return m_actionToken;
    }

    public final void setM_actionToken(String m_actionToken) {
        this.m_actionToken = m_actionToken;
    }

    public final String getM_responseMessage() {
        return m_responseMessage;
    }

    public final void setM_responseMessage(String m_responseMessage) {
        this.m_responseMessage = m_responseMessage;
    }
}
