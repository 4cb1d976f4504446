/*
 * Holds one Destiny player profile response and fans it out to a fixed list of component objects,
 * each built around the same response object m_data. update requests the given component types
 * through RxBnetServiceDestiny2.GetProfile and handles the result on a worker thread. On success
 * every component first gets the new data, then every component notifies its listeners, then the
 * caller's callback receives this profile; on failure every component reports failure to its
 * listeners. m_inFlightUpdates holds a key for each pending request so an identical request is
 * skipped until the first finishes. Only the response and the membership id are serialized, while
 * the components, the pending keys and the thread pool are transient.
 */
package com.valdelor.core.data;

import android.content.Context;

import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyProfileResponse;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyComponentType;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceDestiny2;
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener;
import com.valdelor.bungienet.platform.rx.RxUtils;
import com.valdelor.core.DestinyMembershipId;
import com.valdelor.core.data.components.BaseComponent;
import com.valdelor.core.data.components.CharacterActivities;
import com.valdelor.core.data.components.CharacterEquipment;
import com.valdelor.core.data.components.CharacterInventories;
import com.valdelor.core.data.components.CharacterKiosks;
import com.valdelor.core.data.components.CharacterLoadouts;
import com.valdelor.core.data.components.CharacterProgressions;
import com.valdelor.core.data.components.CharacterRenderData;
import com.valdelor.core.data.components.Characters;
import com.valdelor.core.data.components.Collections;
import com.valdelor.core.data.components.Craftables;
import com.valdelor.core.data.components.DestinyMetrics;
import com.valdelor.core.data.components.ItemComponents;
import com.valdelor.core.data.components.PresentationNodes;
import com.valdelor.core.data.components.Profile;
import com.valdelor.core.data.components.ProfileCurrencies;
import com.valdelor.core.data.components.ProfileInventory;
import com.valdelor.core.data.components.ProfileKiosks;
import com.valdelor.core.data.components.Records;
import com.valdelor.core.data.components.SocialCommendations;
import com.valdelor.core.data.components.VendorReceipts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

import rx.functions.Action1;

public class DestinyProfile implements Serializable {
    private static final String TAG = DestinyProfile.class.getSimpleName();

    /**
     * Passed by reference to every component at construction and returned by getCachedResponse;
     * nothing here reassigns it.
     */
    private final BnetDestinyProfileResponse m_data = new BnetDestinyProfileResponse();

    private DestinyMembershipId m_destinyMembershipId;

    private final transient List m_components = new ArrayList<>();
    /**
     * Keys of requests sent but not yet answered; both the success path and the failure path
     * remove their key so the same request can be made again.
     */
    private final transient Map m_inFlightUpdates = new ConcurrentHashMap<>();

    /**
     * Every component takes this profile and m_data; each must also be added to m_components in
     * the constructor, or it never receives data or notifications.
     */
    transient final VendorReceipts      m_vendorReceipts        = new VendorReceipts(this, m_data);
    transient final Profile             m_profile               = new Profile(this, m_data);
    public transient final ProfileInventory     m_profileInventories    = new ProfileInventory(this, m_data);
    transient final ProfileCurrencies   m_profileCurrencies     = new ProfileCurrencies(this, m_data);
    transient final ProfileKiosks       m_profileKiosks         = new ProfileKiosks(this, m_data);
    transient final Characters          m_characters            = new Characters(this, m_data);
    public transient final CharacterInventories m_characterInventories = new CharacterInventories(this, m_data);
    transient final CharacterProgressions m_characterProgressions = new CharacterProgressions(this, m_data);
    transient final CharacterRenderData m_characterRenderData   = new CharacterRenderData(this, m_data);
    transient final CharacterActivities m_characterActivities   = new CharacterActivities(this, m_data);
    transient final public CharacterEquipment m_characterEquipment  = new CharacterEquipment(this, m_data);
    transient final CharacterKiosks     m_characterKiosks       = new CharacterKiosks(this, m_data);
    transient final PresentationNodes   m_presentationNodes     = new PresentationNodes(this, m_data);
    transient final Records             m_records               = new Records(this, m_data);
    private transient final ItemComponents m_itemComponents    = new ItemComponents(this, m_data);
    transient final Collections         m_collections           = new Collections(this, m_data);
    transient final DestinyMetrics            m_metrics         = new DestinyMetrics(this, m_data);
    transient final Craftables            m_craftables          = new Craftables(this, m_data);
    transient final SocialCommendations m_socialCommendations   = new SocialCommendations(this, m_data);
    transient final CharacterLoadouts   m_characterLoadouts     = new CharacterLoadouts(this, m_data);

    /**
     * Stored and returned for other code; nothing here submits work to it.
     */
    private transient ExecutorService m_threadPool;

    public BnetDestinyProfileResponse getCachedResponse() {
        return m_data;
    }

    void setThreadPool(ExecutorService threadPool) {
        m_threadPool = threadPool;
    }

    public ExecutorService getThreadPool() {
        return m_threadPool;
    }

    /**
     * The list order is the order in which components receive data and notify listeners. This
     * constructor leaves the membership id null, and update reads it, so only profiles from the
     * two-argument constructor can fetch.
     */
    public DestinyProfile() {
        m_components.add(m_vendorReceipts);
        m_components.add(m_profile);
        m_components.add(m_profileInventories);
        m_components.add(m_profileCurrencies);
        m_components.add(m_profileKiosks);
        m_components.add(m_characters);
        m_components.add(m_characterInventories);
        m_components.add(m_characterProgressions);
        m_components.add(m_characterRenderData);
        m_components.add(m_characterActivities);
        m_components.add(m_characterEquipment);
        m_components.add(m_characterKiosks);
        m_components.add(m_presentationNodes);
        m_components.add(m_records);
        m_components.add(m_itemComponents);
        m_components.add(m_collections);
        m_components.add(m_metrics);
        m_components.add(m_craftables);
        m_components.add(m_socialCommendations);
        m_components.add(m_characterLoadouts);
    }

    public DestinyProfile(DestinyMembershipId id, ExecutorService executorService) {
        this();

        m_threadPool = executorService;
        // Copies the type and id into a new DestinyMembershipId instead of keeping the caller's
        // object.
        m_destinyMembershipId = new DestinyMembershipId(id.m_membershipType, id.m_membershipId);
    }

    public DestinyMembershipId getMembershipId() {
        return m_destinyMembershipId;
    }

    private void onUpdateFailure(Throwable throwable, DefinitionCaches definitionCaches, DestinyProfileUpdateKey updateKey) {
        synchronized (m_inFlightUpdates) {
            // Removing the key first lets the same set of components be requested again once the
            // failure has been reported.
            m_inFlightUpdates.remove(updateKey);
        }

        Logger.d(TAG, "onUpdateFailure: ");
        if (throwable instanceof RxConnectionDataListener.ConnectionFailure) {
            RxConnectionDataListener.ConnectionFailure f = (RxConnectionDataListener.ConnectionFailure) throwable;

            Logger.d(TAG, "Error Type: " + f.m_errorType);
            Logger.d(TAG, "Error Code: " + f.m_errorCode);
            // A null message is logged as an empty string.
            Logger.d(TAG, "Error Mess: " + (f.m_errorMsg == null ? "" : f.m_errorMsg));
        } else {
            Logger.d(TAG, "" + throwable.toString());
            Logger.d(TAG, "" + throwable.getMessage());
        }

        Object oComp;
        // Failure is reported to every component, not only to those whose types were requested.
        for (Iterator<BaseComponent> it = m_components.iterator(); it.hasNext(); ) {
            oComp = it.next();
            BaseComponent comp = (BaseComponent) oComp;
            comp.updateListenersFailure(definitionCaches);
        }
    }

    private void onUpdate(BnetDestinyProfileResponse profile, Action1 callback, DefinitionCaches definitionCaches, DestinyProfileUpdateKey updateKey) {
        synchronized (m_inFlightUpdates) {
            // The key is removed before components are updated, so a listener or the callback may
            // start an identical update right away.
            m_inFlightUpdates.remove(updateKey);
        }

        updateData(profile, definitionCaches);
        // Runs on the worker thread chosen by observeOn, after every listener has been notified.
        callback.call(DestinyProfile.this);
    }

    /**
     * Synchronized on this so two responses arriving together cannot interleave their data and
     * listener passes.
     */
    private synchronized void updateData(BnetDestinyProfileResponse profile, DefinitionCaches definitionCaches) {
        Object oComp;
        // Every component receives the whole response, whichever component types were requested.
        for (Iterator<BaseComponent> it = m_components.iterator(); it.hasNext(); ) {
            oComp = it.next();
            BaseComponent comp = (BaseComponent) oComp;
            comp.setData(profile, definitionCaches);
        }

        // Update the listeners in a separate loop, after every component has its data
        for (Iterator<BaseComponent> it = m_components.iterator(); it.hasNext(); ) {
            oComp = it.next();
            BaseComponent comp = (BaseComponent) oComp;
            comp.updateListeners(profile, definitionCaches);
        }
    }

    /**
     * Requests a fixed set of seventeen component types through update, so it shares update's
     * in-flight skipping.
     */
    public void refresh(Action1<DestinyProfile> callback, Context context, DefinitionCaches definitionCaches) {
        update(callback, context, definitionCaches
                , BnetDestinyComponentType.Profiles
                , BnetDestinyComponentType.Characters
                , BnetDestinyComponentType.StringVariables
                , BnetDestinyComponentType.CharacterEquipment
                , BnetDestinyComponentType.CharacterLoadouts
                , BnetDestinyComponentType.ItemCommonData
                , BnetDestinyComponentType.ItemInstances
                , BnetDestinyComponentType.ItemObjectives
                , BnetDestinyComponentType.ItemPerks
                , BnetDestinyComponentType.ItemSockets
                , BnetDestinyComponentType.ItemStats
                , BnetDestinyComponentType.ItemPlugStates
                , BnetDestinyComponentType.ItemPlugObjectives
                , BnetDestinyComponentType.ItemReusablePlugs
                , BnetDestinyComponentType.ItemTalentGrids
                , BnetDestinyComponentType.Craftables
                , BnetDestinyComponentType.SocialCommendations
        );
    }

    public void update(Action1<DestinyProfile> callback, final Context context, final DefinitionCaches definitionCaches, BnetDestinyComponentType... components) {
        synchronized (m_inFlightUpdates) {
            final DestinyProfileUpdateKey updateKey = new DestinyProfileUpdateKey(Arrays.asList(components));
            // The check and the insert run under one lock, so two threads asking for the same
            // components at once send a single request. A skipped call never invokes its callback,
            // and an empty component list still sends a request.
            if (!m_inFlightUpdates.containsKey(updateKey)) {
                m_inFlightUpdates.put(updateKey, true);

                // The success and error handlers run on the thread given by
                // RxUtils.workerThread(), and each receives the key built above.
                RxBnetServiceDestiny2.GetProfile(context, m_destinyMembershipId.m_membershipType, m_destinyMembershipId.m_membershipId, Arrays.asList(components))
                        .observeOn(RxUtils.workerThread())
                        .subscribe(profile -> {
                            onUpdate(profile, callback, definitionCaches, updateKey);
                        }, throwable -> {
                            onUpdateFailure(throwable, definitionCaches, updateKey);
                        });
            } else {
                Logger.i(TAG, "DestinyProfile update already in-flight, skipping update");
            }
        }
    }
}
