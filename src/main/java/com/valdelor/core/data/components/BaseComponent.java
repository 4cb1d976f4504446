/*
 * Base for one section of a shared profile response object. Each subclass names the component
 * types it needs fetched, merges fresh results into m_data and can broadcast them. Both refresh
 * overloads hand the callback, context, caches and a component list to the profile's update.
 * setData, updateListeners and updateListenersFailure are the hooks each subclass fills in.
 * markUpdated stamps the time that isStale compares against.
 */
package com.valdelor.core.data.components;

import android.content.Context;

import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyProfileResponse;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyComponentType;
import com.valdelor.core.data.DefinitionCaches;
import com.valdelor.core.data.DestinyProfile;

import org.joda.time.DateTime;

import rx.functions.Action1;

public abstract class BaseComponent {
    protected final transient DestinyProfile m_profile;
    protected final transient BnetDestinyProfileResponse m_data;
    /**
     * Null until markUpdated first runs, and isStale treats that as stale.
     */
    private DateTime m_lastUpdated;

    public BaseComponent(final DestinyProfile profile, final BnetDestinyProfileResponse data) {
        m_profile = profile;
        m_data = data;
    }

    protected void markUpdated() {
        m_lastUpdated = DateTime.now();
    }

    // Stale when never updated or last updated more than two minutes ago
    protected boolean isStale() {
        return m_lastUpdated == null || m_lastUpdated.plus(120000L).isBeforeNow();
    }
    public void refresh(final Action1 callbackOnComplete, final Context context, final DefinitionCaches caches) {
        m_profile.update(callbackOnComplete, context, caches, updateComponents());
    }

    /**
     * A null components array falls back to the subclass's updateComponents list, so the call then
     * behaves like the three-argument overload.
     */
    public void refresh(final Action1 callbackOnComplete, final Context context, final DefinitionCaches caches, final BnetDestinyComponentType[] components) {
        if (components != null) {
            m_profile.update(callbackOnComplete, context, caches, components);
        } else {
            m_profile.update(callbackOnComplete, context, caches, updateComponents());
        }
    }

    public abstract void setData(BnetDestinyProfileResponse data, DefinitionCaches caches);
    public abstract void updateListeners(BnetDestinyProfileResponse data, DefinitionCaches caches);
    public abstract void updateListenersFailure(DefinitionCaches caches);

    /**
     * The list that each refresh requests unless the caller passes its own array.
     */
    public abstract BnetDestinyComponentType[] updateComponents();
}
