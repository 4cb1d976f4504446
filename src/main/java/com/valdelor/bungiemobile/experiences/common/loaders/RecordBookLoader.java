/*
 * Fetches a record book's completion status for a membership type and record book hash. After a
 * successful background load, it stores the returned status in a public field for callers. The
 * class is abstract, so a subclass fixes the model type M, and the constant false flag is passed
 * to the parent unchanged.
 */
package com.valdelor.bungiemobile.experiences.common.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyRecordBookStatus;
import com.valdelor.bungiemobile.platform.codegen.contracts.records.BnetDestinyRecordBookStatus;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;

public abstract class RecordBookLoader<M extends TorrinoLoaderModel> extends BnetServiceLoaderDestiny.GetRecordBookCompletionStatus<M> {
    /**
     * Null until a successful load, and null again after any successful load that delivered no
     * result object.
     */
    public BnetDestinyRecordBookStatus m_recordBookStatus;

    public RecordBookLoader(Context context, BnetTorrinoMembershipType membershipType, Long recordBookHash) {
        super(context, membershipType, recordBookHash, false);
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetServiceResultDestinyRecordBookStatus data) {
        // Parent handling runs first, then the field is reset, so a status from an earlier load
        // never survives a later load whose data is null.
        super.onLoadInBackgroundWithDataSuccess(context, data);

        m_recordBookStatus = null;
        if (data != null) {
            // data.data is stored as it is, so the field can still be null when the result object
            // has no payload.
            m_recordBookStatus = data.data;
        }
    }
}
