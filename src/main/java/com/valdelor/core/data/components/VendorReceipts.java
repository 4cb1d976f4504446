/*
 * Holds vendor receipts in the shared response and pushes them to a StoredData observer. The
 * constructor seeds an empty receipts list. setData replaces that list and marks the update time
 * whenever a response carries receipts. updateListeners broadcasts the receipts as LoadSuccess
 * through notifyUpdate, while updateListenersFailure republishes the last known list as Failed.
 * Every broadcast is skipped while m_observable is null.
 */
package com.valdelor.core.data.components;

import com.valdelor.bungienet.platform.DataState;
import com.valdelor.bungienet.platform.StatefulData;
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyVendorReceiptsComponent;
import com.valdelor.bungienet.platform.codegen.contracts.profiles.BnetDestinyVendorReceiptsComponent;
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyProfileResponse;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyComponentType;
import com.valdelor.core.data.DefinitionCaches;
import com.valdelor.core.data.DestinyProfile;
import com.valdelor.core.data.StoredData;

import java.util.ArrayList;
import java.util.List;

public class VendorReceipts extends BaseComponent {
    private transient StoredData m_observable;

    public VendorReceipts(DestinyProfile profile, BnetDestinyProfileResponse data) {
        super(profile, data);
        m_data.setVendorReceipts(new BnetSingleComponentResponseDestinyVendorReceiptsComponent());
        m_data.getVendorReceipts().setData(new BnetDestinyVendorReceiptsComponent());
        m_data.getVendorReceipts().getData().setReceipts(new ArrayList<>());
    }

    @Override
    public BnetDestinyComponentType[] updateComponents() {
        return new BnetDestinyComponentType[]{
                BnetDestinyComponentType.VendorReceipts
        };
    }

    @Override
    public void setData(BnetDestinyProfileResponse data, DefinitionCaches caches) {
        if (data.getVendorReceipts() != null && data.getVendorReceipts().getData() != null) {
            markUpdated();
            // Swaps in the new list instead of merging, so receipts missing from the latest
            // response are gone from m_data.
            m_data.getVendorReceipts().getData().setReceipts(data.getVendorReceipts().getData().getReceipts());
        }
    }

    public void notifyUpdate(BnetDestinyProfileResponse data, DefinitionCaches caches, DataState state) {
        if (m_observable != null) {
            // Reads receipts from the passed response, not from m_data, so the caller must first
            // confirm that getVendorReceipts and its data are non-null, as updateListeners does.
            StatefulData putData = new StatefulData(state, data.getVendorReceipts().getData().getReceipts());
            m_observable.notifyUpdate(putData);
        }
    }

    @Override
    public void updateListenersFailure(DefinitionCaches caches) {
        //broadcast an error if already set up for subscribers
        if (m_observable != null) {
            StatefulData data = m_observable.getData();
            // Reuses the last published payload, so subscribers see Failed together with the
            // previous list, or with null if nothing was ever published.
            StatefulData putData = new StatefulData(DataState.Failed, data != null ? (List) data.data : null);
            m_observable.notifyUpdate(putData);
        }
    }

    @Override
    public void updateListeners(BnetDestinyProfileResponse data, DefinitionCaches caches) {
        if (data.getVendorReceipts() != null && data.getVendorReceipts().getData() != null) {
            notifyUpdate(data, caches, DataState.LoadSuccess);
        }
    }
}
