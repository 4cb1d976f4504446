/*
 * Loads and holds the vault model for VaultFragment. onCreateFragmentState creates and resumes an
 * account event handler for the character. Each successful account event becomes a background task
 * that builds an inventory model limited to Item buckets; the finished model replaces m_model and
 * the listener is told. Loading and failure events go straight to the listener. The listener is
 * set on attach only if the main fragment implements VaultListener and is cleared on detach, so
 * callbacks arriving while no fragment is attached are dropped.
 */
package com.valdelor.bungiemobile.experiences.equipment.fragments;

import android.app.Activity;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.eventbus.commoneventhandlers.BusEventHandler;
import com.valdelor.bungiemobile.eventbus.commoneventhandlers.account.DestinyAccountEventHandler;
import com.valdelor.bungiemobile.eventbus.commonevents.account.DestinyAccountChangedEvent;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.equipment.model.BaseInventoryFragmentModel;
import com.valdelor.bungiemobile.misc.TorrinoAsyncTask;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetBucketCategory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyAccount;
import com.f2prateek.dart.InjectExtra;

import java.util.ArrayList;
import java.util.List;

/**
 * Retains the model data for {@link com.valdelor.bungiemobile.experiences.equipment.fragments.VaultFragment}
 */
public class VaultFragmentState extends TorrinoFragmentState {
    public interface VaultListener {
        void onVaultStartLoading();
        void onVaultLoadSuccess();
        void onVaultLoadFailure();
    }

    private BaseInventoryFragmentModel m_model;
    private VaultListener m_listener;
    private BusEventHandler m_eventHandler;
    /**
     * Id returned by registerAsyncTask for the latest updater, kept so that updater can be
     * cancelled when a newer account arrives.
     */
    private int m_inventoryUpdaterTaskId;

    @InjectExtra("CHARACTER_ID")
    DestinyCharacterId m_characterId;

    public BaseInventoryFragmentModel getModel() {
        return m_model;
    }

    @Override
    protected void onCreateFragmentState() {
        m_eventHandler = new AccountEventHandler(m_characterId);
        registerEventHandler(m_eventHandler);
        m_eventHandler.resume();
    }

    @Override
    protected void onDestroyFragmentState() {
        m_eventHandler.pause();
        m_eventHandler = null;
    }

    @Override
    protected void onAttachFragmentState(Activity activity) {
        if (m_mainFragment instanceof VaultFragmentState.VaultListener) {
            m_listener = (VaultFragmentState.VaultListener) m_mainFragment;
        }
    }

    @Override
    protected void onDetachFragmentState() {
        m_listener = null;
    }

    private class AccountEventHandler extends DestinyAccountEventHandler {
        public AccountEventHandler(DestinyMembershipId membershipId) {
            super(membershipId);
        }

        @Override
        protected void handleStateSuccess(DestinyDataState state, DestinyAccountChangedEvent event) {
            BnetDestinyAccount account = event.getData();

            // Null account data is ignored. Otherwise the previous updater is cancelled by its
            // stored id before the new one is registered and its id stored.
            if (account != null) {
                InventoryUpdater task = new InventoryUpdater();

                cancelAsyncTask(m_inventoryUpdaterTaskId);
                m_inventoryUpdaterTaskId = registerAsyncTask(task, true);

                task.execute(account);
            }
        }

        @Override
        protected void handleStateLoading(DestinyDataState state, DestinyAccountChangedEvent event) {
            if (m_listener != null) {
                m_listener.onVaultStartLoading();
            }
        }

        @Override
        protected void handleStateFailed(DestinyDataState state, DestinyAccountChangedEvent event) {
            if (m_listener != null) {
                m_listener.onVaultLoadFailure();
            }
        }

    }

    // Request the destiny account for our character
    public void requestAccount() {
        // The request goes to the app-wide account provider directly rather than through
        // m_eventHandler.
        BnetApp.torrinoAccountProvider().requestAccount(m_characterId);
    }

    // Refresh the destiny account through the event handler
    public boolean refresh() {
        // Returns whatever the handler's refresh reports. It may only be called between
        // onCreateFragmentState and onDestroyFragmentState, because m_eventHandler is null outside
        // that span.
        return m_eventHandler.refresh();
    }

    /**
     * Builds the model in doInBackground from the first account argument, keeping only the Item
     * category; with no argument the result is null.
     */
    private class InventoryUpdater extends TorrinoAsyncTask<BnetDestinyAccount, Void, BaseInventoryFragmentModel> {

        @Override
        protected BaseInventoryFragmentModel doInBackground(BnetDestinyAccount... params) {
            BaseInventoryFragmentModel model = null;
            if (params != null && params.length != 0) {
                BnetDestinyAccount destinyAccount = params[0];
                List<BnetBucketCategory> filterCategories = new ArrayList<>();
                filterCategories.add(BnetBucketCategory.Item);
                model = new BaseInventoryFragmentModel(m_characterId, destinyAccount.inventory, filterCategories);
            }
            return model;
        }

        @Override
        protected void onPostExecuteTask(BaseInventoryFragmentModel result) {
            super.onPostExecuteTask(result);

            // m_model is replaced even by a null result before the listener is told.
            m_model = result;

            if (m_listener != null) {
                m_listener.onVaultLoadSuccess();
            }
        }

    }

}
