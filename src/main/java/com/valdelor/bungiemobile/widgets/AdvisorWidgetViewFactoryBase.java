package com.valdelor.bungiemobile.widgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViewsService;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.datacache.DataCacheUtilities;
import com.valdelor.bungiemobile.data.datacache.cacheitems.CacheItem;
import com.valdelor.bungiemobile.data.datacache.cacheitems.ICacheItem;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.platform.ConnectionConfig;
import com.valdelor.bungiemobile.platform.GlobalConnectionManager;
import com.valdelor.bungiemobile.platform.PlatformDataToken;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceDestiny;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyActivityAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorArena;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorSpecialEvent;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyAdvisorData;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyAdvisorDataUtilities;
import com.valdelor.bungiemobile.widgets.advisorcards.config.ConfigData;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads advisor data for one app widget instance and keeps the filtered list that getCount and
 * getItemId read. Subclasses build the row views from m_advisors.
 */
public abstract class AdvisorWidgetViewFactoryBase implements RemoteViewsService.RemoteViewsFactory {

    /**
     * Basically just a stub for how we'll display data in the widget
     */
    public interface AdvisorContainer { }

    public static class ActivityContainer implements AdvisorContainer {

        public final BnetDestinyActivityAdvisorData m_activity;

        public ActivityContainer(BnetDestinyActivityAdvisorData activity) {
            m_activity = activity;
        }
    }

    public static class SpecialEventContainer implements AdvisorContainer {

        public final BnetDestinyAdvisorSpecialEvent m_event;

        public SpecialEventContainer(BnetDestinyAdvisorSpecialEvent event) {
            m_event = event;
        }
    }

    public static class ArenaContainer implements AdvisorContainer {

        public final BnetDestinyAdvisorArena m_arena;

        public ArenaContainer(BnetDestinyAdvisorArena arena) {
            m_arena = arena;
        }

    }

    protected Context m_context;
    protected final List<AdvisorContainer> m_advisors = new ArrayList<>();
    protected int m_appWidgetId;

    protected BnetServiceResultDestinyAdvisorData m_bnetServiceResultDestinyAdvisorData;

    private static final String TAG = AdvisorWidgetViewFactoryBase.class.getSimpleName();

    public AdvisorWidgetViewFactoryBase(Context applicationContext, Intent intent) {
        m_context = applicationContext;
        // If the intent carries no widget id, this is INVALID_APPWIDGET_ID, and that id is then
        // used for the config file and the cache key.
        m_appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
    }

    @Override
    public void onCreate() {
    }

    /**
     * This is where the bulk of our work will get done.  We'll first try to load any cached data for the widget.  If
     * it's valid then we'll just use that.  If it's not then we'll try to connect to the server and drag down new data.
     */
    @Override
    public void onDataSetChanged() {
        // The system lets onDataSetChanged do heavy work synchronously, which the blocking network
        // call below relies on.
        ConfigData configData = ConfigData.readFromFile(m_appWidgetId, m_context);

        // With no configuration or no signed-in user, the list is emptied so the widget falls back
        // to its empty view.
        if( configData == null || !GlobalConnectionManager.isAuthenticated() ) {
            clearData();
            return;
        }

        ICacheItem<BnetServiceResultDestinyAdvisorData> cacheItem = BnetApp.dataCache().getObject(DataCacheUtilities.Keys.getWidgetAdvisorCardsKey(m_appWidgetId));
        // The cache is used without a network call only when the item exists, holds data and has
        // not expired.
        if( (cacheItem != null) && (cacheItem.getObject() != null) && !cacheItem.isExpired() ) {
            // we have a valid cache item; use it
            useCacheItem(cacheItem, configData);
        } else {
            DestinyCharacterId characterId = configData.getCharacterId();
            PlatformDataToken<BnetServiceResultDestinyAdvisorData> platformDataToken = BnetServiceDestiny.GetAdvisorsForCurrentCharacter(characterId.m_membershipType, characterId.m_characterId, false, null, m_context, ConnectionConfig.UNMANAGED);
            BnetServiceResultDestinyAdvisorData bnetServiceResultDestinyAdvisorData = platformDataToken.syncPlatformExecute();

            // If the request fails, expired cached data is still preferred to nothing. If there is
            // no cache either, m_advisors keeps its previous contents.
            if( bnetServiceResultDestinyAdvisorData == null ) {
                // we couldn't retrieve any data; try to use whatever is in the cache
                useCacheItem(cacheItem, configData);
            } else {
                // store any data we retrieved and parse it out
                ICacheItem<BnetServiceResultDestinyAdvisorData> newCacheItem = new CacheItem<>(DataCacheUtilities.Keys.getWidgetAdvisorCardsKey(m_appWidgetId), bnetServiceResultDestinyAdvisorData, DataCacheUtilities.getDefaultLifetimeMedium());
                BnetApp.dataCache().putObject(newCacheItem);
                parseData(bnetServiceResultDestinyAdvisorData, configData);
            }
        }
    }

    /**
     * Use the cached data if we can.
     * @param cache The data cache item
     * @param configData The widget configuration
     */
    private void useCacheItem(ICacheItem<BnetServiceResultDestinyAdvisorData> cache, ConfigData configData) {
        // When there is no usable cache, nothing is cleared, so the list from the last successful
        // parse stays on screen.
        if( cache != null ) {
            BnetServiceResultDestinyAdvisorData bnetServiceResultDestinyAdvisorData = cache.getObject();
            if( bnetServiceResultDestinyAdvisorData != null ) {
                parseData(bnetServiceResultDestinyAdvisorData, configData);
            }
        }
    }

    /**
     * The heavy lifting to parse the gigantic chunk of data we get down.  The advisors object will be populated based
     * on what the widget has been configured to show us.
     * @param bnetServiceResultDestinyAdvisorData The data to parse through
     * @param configData The widget configuration
     */
    private void parseData(BnetServiceResultDestinyAdvisorData bnetServiceResultDestinyAdvisorData, ConfigData configData) {
        m_bnetServiceResultDestinyAdvisorData = bnetServiceResultDestinyAdvisorData;

        // The list is rebuilt from scratch on every parse. Rows are added as events first, then
        // activities, then arenas.
        m_advisors.clear();

        // A null m_showCompleted counts as false, so completed items are hidden by default.
        boolean showCompleted = Boolean.TRUE.equals(configData.m_showCompleted);
        if ( m_bnetServiceResultDestinyAdvisorData.data != null ) {
            if( m_bnetServiceResultDestinyAdvisorData.data.events != null ) {
                for (BnetDestinyAdvisorSpecialEvent event : m_bnetServiceResultDestinyAdvisorData.data.events) {
                    if (configData.m_showEvents && BnetDestinyAdvisorDataUtilities.shouldShowEvent(event)) {
                        m_advisors.add(new SpecialEventContainer(event));
                    }
                }
            }

            if( m_bnetServiceResultDestinyAdvisorData.data.activityAdvisors != null ) {
                // activityAdvisors is a map, so the order of these rows follows the map's
                // iteration order.
                for (BnetDestinyActivityAdvisorData activity : m_bnetServiceResultDestinyAdvisorData.data.activityAdvisors.values()) {
                    // Some advisors we don't even care about displaying because they have no activity to advise on... skip them
                    if (activity.activityBundleHash != null && (activity.dailyCrucible != null || activity.raidActivities != null || activity.heroicStrike != null || activity.nightfall != null || activity.dailyChapterActivities != null)) {
                        // Locked activities are never shown, whatever the showCompleted setting
                        // is.
                        boolean isLocked = isLocked(activity);
                        if( !isLocked ) {
                            boolean complete = BnetDestinyAdvisorDataUtilities.isComplete(activity);
                            if( !complete || showCompleted ) {
                                m_advisors.add(new ActivityContainer(activity));
                            }
                        }
                    }
                }
            }

            if( m_bnetServiceResultDestinyAdvisorData.data.arena != null ) {
                for(BnetDestinyAdvisorArena arena : m_bnetServiceResultDestinyAdvisorData.data.arena) {
                    boolean complete = BnetDestinyAdvisorDataUtilities.isComplete(arena);
                    // Arenas need m_showArena, and a completed arena is shown only when
                    // showCompleted is set.
                    if (configData.m_showArena && (!complete || showCompleted)) {
                        m_advisors.add(new ArenaContainer(arena));
                    }
                }
            }
        }
    }

    /**
     * Bit of logic to determine if an activity is locked (trimmed down from viewholder logic)
     * @param advisor The advisor data to check
     * @return Whether it's locked
     */
    private boolean isLocked(BnetDestinyActivityAdvisorData advisor) {
        // an advisor with nothing meaningful in it counts as locked
        if( advisor.dailyChapterActivities != null ) {
            // Chapter activities are checked first, so they decide the lock state even if other
            // activity types are present. A null isLocked counts as locked.
            return ( advisor.dailyChapterActivities.isLocked == null ) ? true : advisor.dailyChapterActivities.isLocked;
        } else if( advisor.dailyCrucible != null ) {
            return false;
        } else if( advisor.heroicStrike != null ) {
            return false;
        } else if( advisor.nightfall != null ) {
            return false;
        } else if( advisor.raidActivities != null ) {
            return false;
        }
        return true;
    }

    /**
     * Trash all the potential data in this class
     */
    private void clearData() {
        m_bnetServiceResultDestinyAdvisorData = null;
        m_advisors.clear();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public int getCount() {
        return m_advisors.size();
    }

    @Override
    public long getItemId(int pos) {
        long id = 0;
        // Positions outside the list get id 0.
        if( (pos >= 0) && (pos < m_advisors.size()) ) {
            AdvisorContainer container = m_advisors.get(pos);
            if (container instanceof ActivityContainer) {
                // Row ids come from content hashes rather than positions, so a row keeps its id
                // across refreshes while the same item is present.
                id = (long) ((ActivityContainer) container).m_activity.activityBundleHash;
            } else if (container instanceof SpecialEventContainer) {
                id = (long) ((SpecialEventContainer) container).m_event.eventHash;
            } else if (container instanceof ArenaContainer) {
                id = (long) ((ArenaContainer) container).m_arena.activityHash;
            }
        }

        return id;
    }

    @Override
    public boolean hasStableIds() {
        // This is true because getItemId derives ids from hashes, not list positions.
        return true;
    }
}
