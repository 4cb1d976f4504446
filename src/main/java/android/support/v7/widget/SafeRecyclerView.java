/*
 * Overrides RecyclerView's consumePendingUpdateOperations so that an IndexOutOfBoundsException
 * raised while queued adapter updates are applied does not propagate. Instead it is logged and
 * reported, and the adapter is told that its whole data set changed.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungienet.platform.TorrinoLog;

/**
 * Class to catch an IndexOutOfBoundsException thrown while consuming pending update operations.
 */

public class SafeRecyclerView extends RecyclerView {
    private static final String TAG = SafeRecyclerView.class.getSimpleName();
    public SafeRecyclerView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public SafeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * The method has no access modifier, so it is package-private and can only be overridden from
     * inside the android.support.v7.widget package.
     */
    @Override
    void consumePendingUpdateOperations() {
        try {
            super.consumePendingUpdateOperations();
        } catch (IndexOutOfBoundsException e) {
            Logger.d(TAG, "We've hit a failure, this shouldn't happen :( It's due to the transactions.");
            TorrinoLog.exception(e);

            // Just notify the dataset changed
            Adapter adapter = this.getAdapter();
            // If no adapter is attached, nothing is refreshed and the exception is only logged and
            // reported.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
