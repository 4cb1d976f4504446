/*
 * Delivers Intents within the process to LocalBroadcastReceivers that registered IntentFilters,
 * queuing each send and dispatching it later on the main thread. registerReceiver records each
 * filter under its receiver and files a ReceiverRecord under every action the filter names.
 * sendBroadcast looks up the Intent's action, matches each record's filter, queues a
 * BroadcastRecord and posts a handler message. The handler drains the queue, calling matched
 * receivers highest priority first for ordered sends and stopping at the first receiver that marks
 * the broadcast consumed. The receiver map, the action map and the pending queue are all guarded
 * by locking mReceivers.
 */
package com.valdelor.core.broadcastmanager;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.valdelor.bungiemobile.base.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Set;

public class OrderEnabledLocalBroadcastManager {
    /**
     * Application context, passed to every onReceive call and used to resolve the Intent's MIME
     * type.
     */
    private final Context mAppContext;
    /**
     * Maps each registered receiver to the list of IntentFilters it registered with; only
     * unregisterReceiver reads it back, to find which action lists to clean.
     */
    private final HashMap mReceivers    = new HashMap();
    /**
     * Maps an action string to the ReceiverRecords whose filters name it, in registration order,
     * so sendBroadcast only has to match the records filed under the Intent's action.
     */
    private final HashMap mActions      = new HashMap();
    /**
     * Bound to the main looper, so every onReceive call runs on the main thread whichever thread
     * sent the broadcast.
     */
    private final Handler mHandler;

    private static final Object mLock   = new Object();
    private static OrderEnabledLocalBroadcastManager mInstance;

    private OrderEnabledLocalBroadcastManager(final Context context) {
        mAppContext = context;
        mHandler    = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(final Message msg) {
                // Code 1 is the only message this class posts, and it means the pending queue
                // needs draining.
                switch (msg.what) {
                case 1:
                    executePendingBroadcasts();
                    break;
                default:
                    super.handleMessage(msg);
                }
            }
        };
    }

    /**
     * Lazily creates the one shared instance under a static lock and keeps the application context
     * rather than the caller's context; later calls ignore their context argument.
     */
    public static OrderEnabledLocalBroadcastManager getInstance(final Context context) {
        synchronized (mLock) {
            if (mInstance == null)
                mInstance = new OrderEnabledLocalBroadcastManager(context.getApplicationContext());
            return mInstance;
        }
    }

    /**
     * Broadcasts accepted by sendBroadcast but not yet delivered; filled and drained only while
     * holding the mReceivers lock.
     */
    private final ArrayList mPendingBroadcasts = new ArrayList();

    /**
     * Pairs one registered filter with its receiver; the same record object is filed under every
     * action of that filter.
     */
    private static class ReceiverRecord {
        final IntentFilter          filter;
        final LocalBroadcastReceiver receiver;
        /**
         * Set only during one sendBroadcast pass, so a record listed twice under one action (a
         * filter naming that action twice) is queued once; it is reset before the pass ends.
         */
        boolean                     broadcasting;

        ReceiverRecord(final IntentFilter _filter, final LocalBroadcastReceiver _receiver) {
            filter   = _filter;
            receiver = _receiver;
        }

        @Override
        public String toString() {
            return "Receiver{" + receiver + " filter=" + filter + "}";
        }
    }

    /**
     * One queued send: the Intent, the records that matched it at send time, and whether delivery
     * is ordered. Because the list is captured here, a receiver unregistered after the send but
     * before dispatch still receives it.
     */
    private static class BroadcastRecord {
        final Intent        intent;
        final ArrayList     receivers;
        final boolean isOrdered;

        BroadcastRecord(final Intent _intent, final ArrayList _receivers, final boolean isOrdered) {
            intent    = _intent;
            receivers = _receivers;
            this.isOrdered = isOrdered;
        }
    }

    /**
     * Registering the same receiver again adds another filter and new records, so if two of its
     * filters match an Intent it is queued once per matching record. A filter with no actions is
     * kept in mReceivers but is never matched.
     */
    public void registerReceiver(final LocalBroadcastReceiver receiver, final IntentFilter filter) {
        synchronized (this.mReceivers) {
            final ReceiverRecord entry = new ReceiverRecord(filter, receiver);
            ArrayList filters = (ArrayList) mReceivers.get(receiver);

            if (filters == null) {
                filters = new ArrayList(1);
                mReceivers.put(receiver, filters);
            }
            filters.add(filter);

            for (int i = 0; i < filter.countActions(); i++) {
                final String action    = filter.getAction(i);
                ArrayList focusedList = (ArrayList) mActions.get(action);

                if (focusedList == null) {
                    focusedList = new ArrayList(1);
                    this.mActions.put(action, focusedList);
                }

                focusedList.add(entry);
            }
        }
    }

    public void unregisterReceiver(final LocalBroadcastReceiver receiver) {
        synchronized (this.mReceivers) {
            final ArrayList filters = (ArrayList) mReceivers.remove(receiver);

            // A receiver that was never registered, or was already removed, returns here with
            // nothing changed.
            if (filters == null)
                return;

            for (int i = 0; i < filters.size(); i++) {
                final IntentFilter filter = (IntentFilter) filters.get(i);

                for (int j = 0; j < filter.countActions(); j++) {
                    final String action = filter.getAction(j);
                    final ArrayList receivers = (ArrayList) mActions.get(action);

                    if (receivers != null) {
                        for (int k = 0; k < receivers.size(); k++) {
                            final ReceiverRecord rec = (ReceiverRecord) receivers.get(k);

                            // Records are compared by identity; k is stepped back after a removal
                            // because the next record shifts into slot k.
                            if (rec.receiver == receiver) {
                                receivers.remove(k);
                                k--;
                            }
                        }

                        // Empty action lists are dropped so sendBroadcast returns false early for
                        // actions nobody listens to.
                        if (receivers.size() <= 0)
                            mActions.remove(action);
                    }
                }
            }
        }
    }

    /**
     * Returns true when at least one filter matched and the send was queued; delivery happens
     * later on the main thread, so true does not mean any receiver has run yet. Returns false when
     * no record is filed under the Intent's action or none matches.
     */
    private boolean sendBroadcast(final Intent intent, final boolean ordered) {
        synchronized (this.mReceivers) {
            final String action = intent.getAction();
            final String type   = intent.resolveTypeIfNeeded(this.mAppContext.getContentResolver());
            final Uri data      = intent.getData();
            final String scheme = intent.getScheme();
            final Set<String> categories = intent.getCategories();
            // FLAG_DEBUG_LOG_RESOLUTION on the Intent turns on the verbose matching trace logged
            // below.
            final boolean debug = ((intent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0);

            if (debug)
                Logger.v("OrderEnabledLocalBroadcastManager", "Resolving type " + type + " scheme " + scheme + " of intent "
                        + intent);

            final ArrayList entries = (ArrayList) mActions.get(intent.getAction());

            if (entries == null)
                return false;

            if (debug)
                Logger.v("OrderEnabledLocalBroadcastManager", "Action list: " + entries);

            ArrayList receivers = null;
            for (int i = 0; i < entries.size(); i++) {
                final ReceiverRecord receiver = (ReceiverRecord) entries.get(i);

                if (debug)
                    Logger.v("OrderEnabledLocalBroadcastManager", "Matching against filter " + receiver.filter);

                if (receiver.broadcasting) {
                    if (debug)
                        Logger.v("OrderEnabledLocalBroadcastManager", "  Filter's target already added");
                } else {
                    // IntentFilter.match checks action, categories, data and resolved type; a
                    // negative result is one of the NO_MATCH codes and a non-negative one is a
                    // match quality.
                    final int match = receiver.filter.match(action, type, scheme, data, categories, "LocalBroadcastManager");
                    if (match >= 0) {
                        if (debug)
                            Logger.v("OrderEnabledLocalBroadcastManager", "  Filter matched!  match=0x" + Integer.toHexString(match));

                        if (receivers == null)
                            receivers = new ArrayList();

                        receivers.add(receiver);
                        receiver.broadcasting = true;
                    } else if (debug) {
                        String reason = "unknown reason";
                        switch (match) {
                        case IntentFilter.NO_MATCH_ACTION:
                            reason = "action";
                            break;
                        case IntentFilter.NO_MATCH_CATEGORY:
                            reason = "category";
                            break;
                        case IntentFilter.NO_MATCH_DATA:
                            reason = "data";
                            break;
                        case IntentFilter.NO_MATCH_TYPE:
                            reason = "type";
                            break;
                        }
                        Logger.v("OrderEnabledLocalBroadcastManager", "  Filter did not match: " + reason);
                    }
                }
            }

            // Clearing the flags before queueing leaves every record ready for the next send.
            if (receivers != null) {
                for (int i = 0; i < receivers.size(); i++)
                    ((ReceiverRecord) receivers.get(i)).broadcasting = false;

                mPendingBroadcasts.add(new BroadcastRecord(intent, receivers, ordered));
                // One posted message drains the whole queue, so a second message is posted only if
                // none is already waiting.
                if (!mHandler.hasMessages(1))
                    mHandler.sendEmptyMessage(1);

                return true;
            }
        }

        return false;
    }

    /**
     * The only public way to send, so broadcasts from outside this class are always delivered in
     * priority order and can be consumed.
     */
    public boolean sendOrderedBroadcast(final Intent intent) {
        return sendBroadcast(intent, true);
    }

    /**
     * Each pass copies and clears the queue under the lock, then calls receivers outside it, so
     * other threads can keep sending during dispatch. The loop repeats until the queue is empty,
     * which also delivers broadcasts that a receiver sends while being called.
     */
    private void executePendingBroadcasts() {
        while (true) {
            final BroadcastRecord[] brs;
            synchronized (mReceivers) {
                final int N = mPendingBroadcasts.size();
                if (N <= 0)
                    return;
                brs = new BroadcastRecord[N];
                mPendingBroadcasts.toArray(brs);
                mPendingBroadcasts.clear();
            }

            for (int i = 0; i < brs.length; i++) {
                final BroadcastRecord br = brs[i];

                if (br.isOrdered) {
                    // sort all the receivers by priority then broadcast the message to them one at a time, most
                    // important first
                    final ReceiverRecord[] asArray = new ReceiverRecord[br.receivers.size()];
                    br.receivers.toArray(asArray);

                    // The sort is ascending and the loop walks from the end: filters with
                    // priorities 0, 10 and 5 sort to 0, 5, 10 and are called as 10, 5, 0.
                    Arrays.sort(asArray, new ReceiverRecordComparator());

                    for (int idx = asArray.length; idx > 0; idx--) {
                        // The consumed flag is read from the receiver object and is not cleared
                        // here, so a receiver that stays marked also stops later ordered
                        // broadcasts at itself until clearConsumeBroadcast is called.
                        final LocalBroadcastReceiver receiver = asArray[idx - 1].receiver;
                        receiver.onReceive(mAppContext, br.intent);

                        // if the broadcast was consumed don't call any other, lower priority receivers
                        if (receiver.isBroadcastConsumed())
                            break;
                    }
                } else {
                    // Unordered delivery calls every matched receiver in registration order and
                    // never checks the consumed flag.
                    for (int j = 0; j < br.receivers.size(); j++) {
                        final ReceiverRecord rec = (ReceiverRecord) br.receivers.get(j);
                        rec.receiver.onReceive(mAppContext, br.intent);
                    }
                }
            }
        }
    }

    private static class ReceiverRecordComparator implements Comparator<ReceiverRecord> {
        @Override
        public int compare(final ReceiverRecord rec0, final ReceiverRecord rec1) {
            // Subtracting the second priority from the first sorts lower priorities first.
            return rec0.filter.getPriority() - rec1.filter.getPriority();
        }
    }
}
