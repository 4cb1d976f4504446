/*
 * Sends one postmaster pull as soon as the dialog is created and shows a progress layout while it
 * runs. On success it updates the local inventory when an instance id exists and shows a toast. It
 * then reports RESULT_OK with the character to the target fragment and dismisses. On failure,
 * connection failures go to GlobalConnectionManager before the dismiss. The instance is retained,
 * so the request survives configuration changes, and onDestroy unsubscribes.
 */
package com.valdelor.bungiemobile.experiences.gear.itemtransfer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.gear.actions.ItemActionsComponent;
import com.valdelor.bungienet.platform.ConnectionDataListener;
import com.valdelor.bungienet.platform.GlobalConnectionManager;
import com.valdelor.bungienet.platform.codegen.contracts.actions.BnetDestinyPostmasterTransferRequest;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceDestiny2;
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener;
import com.valdelor.core.DestinyCharacterId;
import com.valdelor.core.utilities.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.Subscription;

/**
 * Pulls an item from the character's postmaster while showing a progress bar. The result goes to
 * the target fragment under the target request code, with the character as
 * ItemActionsComponent's INTENT_EXTRA_TARGET, the way ItemTransferDialogFragment reports a
 * transfer.
 */
public class ItemRetrieveDialogFragment extends DialogFragment {

    ProgressBar m_progressBar;

    private Unbinder m_unbinder;
    /**
     * Held so onDestroy can stop the request. Because the instance is retained, onDestroy runs
     * only when the fragment is finally removed, not on a rotation.
     */
    private Subscription m_subscription;

    public static ItemRetrieveDialogFragment newInstance(DestinyCharacterId characterId, String itemInstanceId, Integer stackSize, Long itemHash) {
        Bundle args = new Bundle();
        args.putSerializable("CHARACTER_ID", characterId);
        args.putString("ITEM_INSTANCE_ID", itemInstanceId);
        // A null stack size is sent as 1.
        args.putInt("ITEM_STACK_SIZE", stackSize != null ? stackSize : 1);
        // itemHash is unboxed here, so it must not be null.
        args.putLong("ITEM_HASH", itemHash);

        ItemRetrieveDialogFragment fragment = new ItemRetrieveDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept across configuration changes so the pull is sent once.
        setRetainInstance(true);

        // requireArguments throws unless the fragment was built with arguments, as newInstance
        // builds it.
        final Bundle args = requireArguments();
        final DestinyCharacterId characterId = (DestinyCharacterId) args.getSerializable("CHARACTER_ID");
        final String itemInstanceId = args.getString("ITEM_INSTANCE_ID");
        final long itemHash = args.getLong("ITEM_HASH");
        final BnetDestinyPostmasterTransferRequest request = new BnetDestinyPostmasterTransferRequest(
                itemHash, args.getInt("ITEM_STACK_SIZE"), itemInstanceId, characterId.m_characterId, characterId.m_membershipType);

        // The pull is subscribed in onCreate, not onCreateView. With the retained instance, it
        // starts once per fragment rather than once per view.
        m_subscription = RxBnetServiceDestiny2.PullFromPostmaster(requireContext(), request).subscribe(
                result -> onRetrieved(characterId, itemInstanceId, itemHash),
                this::onFailed);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.item_retrieve_dialog_fragment, container, false);
        m_unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // When a retained dialog's view is destroyed during a configuration change, the dismiss
        // message is cleared so the dialog is not dismissed along with the view.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        if (m_unbinder != null) {
            m_unbinder.unbind();
            m_unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (m_subscription != null) {
            m_subscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void onRetrieved(DestinyCharacterId characterId, String itemInstanceId, long itemHash) {
        final Context context = getContext();
        // A result that arrives after the fragment has lost its context is ignored: no toast, no
        // result and no dismiss.
        if (context == null) {
            return;
        }

        // The local inventory is only updated when an instance id exists; items without one skip
        // that step and still show the toast.
        if (itemInstanceId != null) {
            BnetApp.get(context).destinyDataManager().deadReckonPostmasterRetrieve(itemInstanceId, itemHash, characterId);
        }
        ToastUtils.show(context, R.string.ITEM_OPTIONS_retrieve_success);

        final Fragment targetFragment = getTargetFragment();
        if (targetFragment != null) {
            final Intent result = new Intent();
            result.putExtra(ItemActionsComponent.Companion.getINTENT_EXTRA_TARGET(), characterId);
            targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, result);
        }
        // State loss is allowed because the callback can arrive after the host has saved its
        // state.
        dismissAllowingStateLoss();
    }

    private void onFailed(Throwable throwable) {
        final Context context = getContext();
        // Only a ConnectionFailure, and only while a context exists, is reported; any other error
        // just dismisses the dialog.
        if (throwable instanceof RxConnectionDataListener.ConnectionFailure && context != null) {
            final RxConnectionDataListener.ConnectionFailure failure = (RxConnectionDataListener.ConnectionFailure) throwable;
            GlobalConnectionManager.handleConnectionFailure(ConnectionDataListener.ErrorType.PlatformError, failure.m_errorCode, failure.m_errorMsg, null, null, context, true);
        }
        dismissAllowingStateLoss();
    }
}
