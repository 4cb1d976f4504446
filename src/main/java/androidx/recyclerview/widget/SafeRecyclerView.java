/*
 * A recycler view that keeps running when applying queued adapter updates throws. It sits in the
 * widget package so it can override the package-private pending-update step, and it delegates to
 * the parent. Two exception types are caught and both are logged and reported. An index error also
 * triggers a full data-set refresh when an adapter is attached.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungienet.platform.TorrinoLog;

public class SafeRecyclerView
extends RecyclerView {
    private static final String TAG = "SafeRecyclerView";

    public SafeRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SafeRecyclerView(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
    }

    // Swallows inconsistency crashes from pending adapter updates; on index errors the adapter is fully refreshed.
    @Override
    void consumePendingUpdateOperations() {
        try {
            super.consumePendingUpdateOperations();
            return;
        }
        catch (IllegalStateException illegalStateException) {
            Logger.d(TAG, "We've hit a failure, this shouldn't happen :( It's due to the transactions.");
            TorrinoLog.exception(illegalStateException);
            return;
        }
        catch (IndexOutOfBoundsException indexOutOfBoundsException) {
            Logger.d(TAG, "We've hit a failure, this shouldn't happen :( It's due to the transactions.");
            TorrinoLog.exception(indexOutOfBoundsException);
            RecyclerView.Adapter adapter = this.getAdapter();
            if (adapter == null) return;
            // Forces every item to rebind, in place of the incremental updates that threw.
            adapter.notifyDataSetChanged();
            return;
        }
    }
}
