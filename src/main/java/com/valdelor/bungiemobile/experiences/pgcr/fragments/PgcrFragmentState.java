/*
 * Loads a post-game carnage report for one activity instance and turns it into PgcrProcessedData
 * for the fragment that owns this state. requestPostGameCarnageReport starts the service call, and
 * its success callback hands the raw report to ProcessPgcrDataTask. The task's result is stored in
 * m_processedPgcrData before the attached Listener is told. The listener is bound in
 * onAttachFragmentState and cleared in onDetachFragmentState, so a result that arrives while
 * detached is kept but not announced, and the caller must then read getPgcrProcessedData itself.
 */
package com.valdelor.bungiemobile.experiences.pgcr.fragments;

import android.app.Activity;
import android.content.Context;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.pgcr.model.PgcrProcessedData;
import com.valdelor.bungiemobile.misc.TorrinoAsyncTask;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyPostGameCarnageReportData;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyPostGameCarnageReportData;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestDestiny;
import com.f2prateek.dart.InjectExtra;
import com.f2prateek.dart.Optional;

/**
 * This fragment is responsible for loading the data for a PGCR
 */
public class PgcrFragmentState extends TorrinoFragmentState implements BnetServiceRequestDestiny.GetPostGameCarnageReport.Listener {

    public interface Listener {
        void onGetPostGameCarnageReportSuccess();
        void onGetPostGameCarnageReportFailure();
    }

    // Member data
    @InjectExtra("ARG_ACTIVITY_INSTANCE_ID") String              m_activityInstanceId;
    /**
     * Stays null when the extra is omitted, and is passed unchanged to PgcrProcessedData.
     */
    @Optional @InjectExtra("ARG_DESTINY_CHARACTER_ID") DestinyCharacterId         m_destinyCharacterId;

    /**
     * Ids returned by the base class registration calls; they are used to test whether the request
     * is still active and to cancel a running processing task.
     */
    private int                     m_pgcrRequestId;
    private int                     m_processPgcrTaskId;

    private Listener                m_listener;
    private PgcrProcessedData       m_processedPgcrData;

    public PgcrProcessedData getPgcrProcessedData() {
        // Null until the first processing task finishes, then overwritten by each later one.
        return m_processedPgcrData;
    }

    public boolean requestPostGameCarnageReport(final Context context) {
        boolean requested = false;

        // Returns false and does nothing while an earlier request is still active or when context
        // is null, so repeated calls cannot stack duplicate requests.
        if (!this.isServiceRequestActive(m_pgcrRequestId) && null != context) {
            final BnetServiceRequestDestiny.GetPostGameCarnageReport request = new BnetServiceRequestDestiny.GetPostGameCarnageReport("" + m_activityInstanceId, String.valueOf(false));
            request.getPostGameCarnageReport(this, context);
            m_pgcrRequestId = this.registerServiceRequest(request);
            requested = true;
        }

        return requested;
    }

    public PgcrFragmentState() {
        super();

    }

    @Override
    protected void onCreateFragmentState() {

    }

    @Override
    protected void onDestroyFragmentState() {

    }

    @Override
    protected void onAttachFragmentState(Activity activity) {
        if (this.m_mainFragment instanceof Listener) {
            m_listener = (Listener) this.m_mainFragment;
        }
    }

    @Override
    protected void onDetachFragmentState() {
        m_listener = null;
    }

    @Override
    public void onGetPostGameCarnageReportSuccess(BnetServiceRequestDestiny.GetPostGameCarnageReport request, BnetServiceResultDestinyPostGameCarnageReportData bnetServiceResultDestinyPostGameCarnageReportData) {
        // Cancels any processing task still running from an earlier response, so that only the
        // newest response is being processed.
        this.cancelAsyncTask(m_processPgcrTaskId);
        final ProcessPgcrDataTask processDataTask = new ProcessPgcrDataTask();
        processDataTask.execute(bnetServiceResultDestinyPostGameCarnageReportData.data);
        m_processPgcrTaskId = this.registerAsyncTask(processDataTask, true);
    }

    @Override
    public void onGetPostGameCarnageReportFailure(BnetServiceRequestDestiny.GetPostGameCarnageReport request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
        // Only the fact of failure is forwarded; the error type, code and message are dropped
        // here.
        if (m_listener != null) {
            m_listener.onGetPostGameCarnageReportFailure();
        }
    }

    private class ProcessPgcrDataTask extends TorrinoAsyncTask<BnetDestinyPostGameCarnageReportData, Void, PgcrProcessedData> {

        @Override
        protected PgcrProcessedData doInBackground(BnetDestinyPostGameCarnageReportData... pgcr) {
            // Only the first report passed to execute is used, and the heavy work,
            // PgcrProcessedData.run(), is done here rather than in the callback.
            BnetDestinyPostGameCarnageReportData pgcrData = pgcr[0];
            PgcrProcessedData processedPgcrData = new PgcrProcessedData(pgcrData, m_destinyCharacterId);
            processedPgcrData.run();
            return processedPgcrData;
        }

        @Override
        protected void onPostExecuteTask(PgcrProcessedData processedPgcrData) {
            // The result is stored before notifying, so the listener can call getPgcrProcessedData
            // from inside its success callback.
            m_processedPgcrData = processedPgcrData;
            if (m_listener != null) {
                m_listener.onGetPostGameCarnageReportSuccess();
            }
        }
    }
}
