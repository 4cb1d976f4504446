package com.valdelor.bungienet.platform.coresettings;

import android.content.Context;

import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungienet.platform.TorrinoLog;
import com.valdelor.bungienet.platform.ConnectionConfig;
import com.valdelor.bungienet.platform.ConnectionDataListener;
import com.valdelor.bungienet.platform.ConnectionDataToken;
import com.valdelor.bungienet.platform.PlatformDataToken;
import com.valdelor.bungienet.platform.codegen.BnetServiceCore;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoCredentialType;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungienet.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSetting;
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSettingsConfiguration;
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSystem;
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetDestiny2CoreSettings;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.joda.time.DateTime;

/**
 * A singleton that contains all available common config information
 */
public abstract class CoreSettings {

    // -------------------------------------------------------------------------
    // Static Members
    // -------------------------------------------------------------------------

    private static final String         TAG = CoreSettings.class.getSimpleName();
    /**
     * The callback mechanism to notify objects who want the CoreSettings.
     */
    public interface CoreSettingsListener {
        /**
         * Successfully updated CoreSettings from Torrino.net.  Callers can now call
         * CoreSettings.settings() to get the CoreSettings reference if they want it.
         */
        void commonConfigUpdated(BnetCoreSettingsConfiguration settings);
        /**
         * The attempt to updated CoreSettings from Torrino.net failed.
         */
        void commonConfigUpdateFailed();
    }

    // -------------------------------------------------------------------------
    // Memebers
    // -------------------------------------------------------------------------

    /**
     * Time of the last successful response; an update is due once it is more than a minute old
     */
    private static DateTime m_lastUpdate;

    /**
     * This holds the last configuration loaded from the cache file or the network. It is null
     * until one succeeds, and every getter then falls back to null or its default.
     */
    private static BnetCoreSettingsConfiguration        s_coreSettings;
    /**
     * A non-null value means a request is in flight. request() will not start another until the
     * response or failure clears it.
     */
    private static PlatformDataToken s_token;
    /**
     * Listeners wait only for the next response. The list is cleared after each notification, so
     * each registration gets at most one callback.
     */
    private static Vector<CoreSettingsListener> s_listeners = new Vector<>();

    private static boolean s_debugOverride = false;

    //a map of the credential types and their accompanying membership types
    public static final Map<BnetTorrinoCredentialType, BnetTorrinoMembershipType> credentialTypeToMembershipType = new HashMap<>();

    //a list of new content version locales which we can offer in settings
    public static final List<DataUserContentLocale> userContentLocales = new ArrayList<>();

    //a list of system content locales
    public static final List<DataSystemContentLocale> systemContentLocales = new ArrayList<>();

    // -------------------------------------------------------------------------
    // Static Methods
    // -------------------------------------------------------------------------

    public static BnetDestiny2CoreSettings getDestinyCoreSettings() {
        BnetDestiny2CoreSettings destiny2CoreSettings = null;
        final BnetCoreSettingsConfiguration settings = s_coreSettings;
        if (settings != null) {
            destiny2CoreSettings = settings.getDestiny2CoreSettings();
        }

        return destiny2CoreSettings;
    }
    /**
     * @return true if we have data for the common site config
     */
    public static boolean isReady() {
        return s_coreSettings != null;
    }
    /**
     * @return the common site configuration
     */
    public static BnetCoreSettingsConfiguration settings() {
        return s_coreSettings;
    }
    /**
     * Is PlayStation auth enabled?
     */
    public static boolean isPlayStationAuthEnabled() {
      return isServiceEnabled("PSNAuth");
    }
    /**
     * Is Xbox auth enabled?
     */
    public static boolean isXuidAuthEnabled() {
        return isServiceEnabled("XuidAuth");
    }
    /**
     * Is Blizzard auth enabled?
     */
    public static boolean isBlizzardAuthEnabled() {
        return isServiceEnabled("Blizzard");
    }
    /**
     * True if we should launch the legacy auth instead of the new one. Defaults to false.
     */
    public static boolean isMobileLegacyAuthEnabled() {
        // Unlike the other service checks, this one defaults to false when the system or its flag
        // is missing.
        return isServiceEnabled("MobileShowLegacyAuth", false);
    }
    /**
     * The analytics sample rate in percent: the MobileAnalyticsSampleRate system's androidRate
     * parameter, clamped to 0..100. A disabled system, a missing or unparseable rate gives 100.
     */
    public static double getAnalyticsSampleRate() {
        double sampleRate = 100;
        final String sampleRateText = getParam("MobileAnalyticsSampleRate", "androidRate");
        if (isServiceEnabled("MobileAnalyticsSampleRate") && sampleRateText != null) {
            try {
                sampleRate = Double.parseDouble(sampleRateText);
            } catch (NumberFormatException e) {
                sampleRate = 100;
            }
        }
        return Math.max(0, Math.min(sampleRate, 100));
    }
    /**
     * Is the static host enabled?
     */
    public static boolean isStaticHostEnabled() {
        return isServiceEnabled("StaticHostEnabled");
    }
    /**
     * The static host that we should use instead of the default host
     */
    public static String getStaticHost() {
        // The host is read only from the StaticHostEnabled system's parameters. It is null when
        // that system or parameter is missing.
        return getParam("StaticHostEnabled", "StaticHost");
    }
    /**
     * Use this method with care.  All supported sites generally exist as System objects, so
     * it's better to query for what you need by name.
     * @param      systemName The name of the core-system you want to get.
     * @return     A CoreSystem reference for the system indicated.
     */
    public static BnetCoreSystem getCoreSystem(String systemName) {
        final BnetCoreSettingsConfiguration settings = s_coreSettings;
        if (settings != null && settings.getSystems() != null) {
            return settings.getSystems().get(systemName);
        }

        return null;
    }
    /**
     * Is the service for this system enabeld?
     * @param    systemName The name of the core-system you want to ask about.
     * @return   True if the system (identified by systemName) is enabled.  Returns
     *           false if it is not.
     */
    public static boolean isServiceEnabled(String systemName) {
        // This defaults to true, so an unknown system, or no config at all, counts as enabled.
        return isServiceEnabled(systemName, true);
    }
    /**
     *
     * @param systemName The name of the core-system you want to ask about.
     * @param defaultVal Default value to use in case enabled is not set
     * @return True if the system (identified by systemName) is enabled.  Returns
     * false if it is not.
     */
    public static boolean isServiceEnabled(String systemName, boolean defaultVal) {
        // A null or empty name returns defaultVal without any lookup.
        if (systemName != null && systemName.length() > 0) {
            final BnetCoreSettingsConfiguration settings = s_coreSettings;
            if (settings != null && settings.getSystems() != null) {
                final BnetCoreSystem system = settings.getSystems().get(systemName);
                // A system that exists but has no enabled flag also falls back to defaultVal.
                if (system != null && system.getEnabled() != null) {
                    return system.getEnabled();
                }
            }
        }

        return defaultVal;
    }
    /**
     * Get the parameter for the specified system
     * @param    systemName The name of the core-system you want to ask about.
     * @param    paramName The name of the parameter you want to get.
     * @return   The string value for the parameter passed in.  Null if the
     *           parameter is not on this system.
     */
    public static String getParam(String systemName, String paramName) {
        final BnetCoreSettingsConfiguration settings = s_coreSettings;
        if (settings != null && settings.getSystems() != null) {
            final BnetCoreSystem system = settings.getSystems().get(systemName);
            return getParam(system, paramName);
        }

        return null;
    }
    /**
     * Gets the root triumphs node hash for the app.
     * New triumphs are returned if it exists, otherwise falls back to legacy ones.
     */
    public static Long getTriumphsRootNode()
    {
        if (s_coreSettings != null && s_coreSettings.getDestiny2CoreSettings() != null) {
            Long activeHash = s_coreSettings.getDestiny2CoreSettings().getActiveTriumphsRootNodeHash();
            // When there is no active triumphs hash, this falls back to the records root node,
            // which may itself be null.
            if (activeHash == null) {
                return s_coreSettings.getDestiny2CoreSettings().getRecordsRootNode();
            }
            return activeHash;
        } else {
            return null;
        }
    }
    /**
     * Always gets the legacy triumphs root node, intended for use in reconciling
     * data between classes that may each exclusively reference legacy triumphs,
     * exclusively reference new triumphs, or reference both.
     */
    public static Long getLegacyTriumphsRootNode()
    {
        if (s_coreSettings != null && s_coreSettings.getDestiny2CoreSettings() != null) {
            return s_coreSettings.getDestiny2CoreSettings().getLegacyTriumphsRootNodeHash();
        } else {
            return null;
        }
    }
    /**
     * Gets the root seal node hash for the app.
     * New seals are returned if they exist, otherwise falls back to medals.
     */
    public static Long getSealsRootNode()
    {
        if (s_coreSettings != null && s_coreSettings.getDestiny2CoreSettings() != null) {
            Long activeHash = s_coreSettings.getDestiny2CoreSettings().getActiveSealsRootNodeHash();
            // When there is no active seals hash, this falls back to the medals root node.
            if (activeHash == null) {
                return s_coreSettings.getDestiny2CoreSettings().getMedalsRootNode();
            }
            return activeHash;
        } else {
            return null;
        }
    }
    /**
     * Always gets the legacy seals root node, intended for use in reconciling
     * data between classes that may exclusively reference legacy seals, exclusively
     * reference new seals, or reference both.
     */
     public static Long getLegacySealsRootNode()
     {
        if (s_coreSettings != null && s_coreSettings.getDestiny2CoreSettings() != null) {
            return s_coreSettings.getDestiny2CoreSettings().getLegacySealsRootNodeHash();
        } else {
            return null;
        }
    }
    /**
     * Gets the root medal node hash for the app.
     */
    public static Long getMedalsRootNode()
    {
        if (s_coreSettings != null && s_coreSettings.getDestiny2CoreSettings() != null) {
            return s_coreSettings.getDestiny2CoreSettings().getMedalsRootNodeHash();
        } else {
            return null;
        }
    }
    /**
     * Gets the root lore node for the app.
     */
    public static Long getLoreRootNode()
    {
        if (s_coreSettings != null && s_coreSettings.getDestiny2CoreSettings() != null) {
            return s_coreSettings.getDestiny2CoreSettings().getLoreRootNodeHash();
        } else {
            return null;
        }
    }
    /**
     * Gets the root catalysts node for the app.
     */
    public static Long getCatalystsRootNode()
    {
        if (s_coreSettings != null && s_coreSettings.getDestiny2CoreSettings() != null) {
            return s_coreSettings.getDestiny2CoreSettings().getExoticCatalystsRootNodeHash();
        } else {
            return null;
        }
    }
    /**
     * Gets the root collection node for the app.
     */
    public static Long getCollectionsRootNode()
    {
        if (s_coreSettings != null && s_coreSettings.getDestiny2CoreSettings() != null) {
            return s_coreSettings.getDestiny2CoreSettings().getCollectionRootNode();
        } else {
            return null;
        }
    }
    /**
     * Gets the root collection badges node for the app.
     */
    public static Long getCollectionBadgesRootNode() {
        if (s_coreSettings != null && s_coreSettings.getDestiny2CoreSettings() != null) {
            return s_coreSettings.getDestiny2CoreSettings().getBadgesRootNode();
        } else {
            return null;
        }
    }
    /**
     * Gets the root crafting node for the app.
     */
    public static Long getCraftingRootNode()
    {
        if (s_coreSettings != null && s_coreSettings.getDestiny2CoreSettings() != null) {
            return s_coreSettings.getDestiny2CoreSettings().getCraftingRootNodeHash();
        } else {
            return null;
        }
    }
    /**
     * Gets the icon path used for undiscovered collectibles.
     */
    public static String getObscuredIconPath()
    {
        if (s_coreSettings != null && s_coreSettings.getDestiny2CoreSettings() != null) {
            return s_coreSettings.getDestiny2CoreSettings().getUndiscoveredCollectibleImage();
        } else {
            return null;
        }
    }
    /**
     * Get the parameter in the passed-in system
     * @param    system The system to query for the parameter.
     * @param    paramName The name of the parameter you want to get.
     * @return   The string value for the parameter passed in.  Null if the
     * parameter is not on this system.
     */
    private static String getParam(BnetCoreSystem system, String paramName) {
        // A missing key and a key mapped to null both give null.
        if (system != null && system.getParameters() != null && system.getParameters().containsKey(paramName)) {
            return system.getParameters().get(paramName);
        }

        return null;
    }
    /**
     * @return Whether or not we should request an update
     */
    public static boolean shouldUpdate() {
        // This uses a fixed one-minute window. For example, after a success at time t it returns
        // false until t plus 60 seconds. A null timestamp, as before the first load or after a
        // failure, is always due.
        return m_lastUpdate == null || m_lastUpdate.plusMinutes(1).isBeforeNow();
    }
    /**
     * Request CoreSettings from Torrino.net. If they are already available locally
     * from a previous request then we read that.
     * @param     listener The CoreSettingsListener that will be called with the results
     *            of the GetCommonConfig request.
     * @param     application The android Application... we'll use this to get our
     *            file saving location
     */
    public static synchronized void request(CoreSettingsListener listener, Context application) {
        // The file cache is read only when nothing is in memory yet. Settings loaded from the file
        // are not passed through parseConfig, so the credential map and locale lists stay empty
        // until a network response arrives.
        if (s_coreSettings == null) {
            s_coreSettings = get(application);
        }
        // A listener is added even when settings are already in memory. It is only called when a
        // network response arrives, never immediately.
        if (listener != null) {
            s_listeners.add(listener);
        }
        // While a request is pending, new listeners join it rather than starting another. With the
        // debug override set, only the file cache is ever used.
        if (s_token == null && !s_debugOverride) {
            Logger.i(TAG, "Requesting Common Config");
            s_token = BnetServiceCore.GetCommonSettings(new CommonSettingsHandler(application), application, ConnectionConfig.MANAGED);
        }
    }

    // -------------------------------------------------------------------------
    // Private Methods
    // -------------------------------------------------------------------------

    private static synchronized BnetCoreSettingsConfiguration get(Context application) {
        BnetCoreSettingsConfiguration bnetCoreConfig = null;

        Logger.i(TAG, "Retrieving Common Config");
        try
        {
            // On first run there is no cache file; the exception is logged and null is returned.
            bnetCoreConfig = readCoreSettings(application.openFileInput("core_settings"));
        }
        catch (FileNotFoundException e) {
            TorrinoLog.exception(e);
        }

        return bnetCoreConfig;
    }
    /**
     * Read the core settings object off of the file input of choice
     * @param fileInput - A file input stream that we'll read from
     * @return A BnetCoreSettingsConfiguration, or null if the read fails
     */
    private static BnetCoreSettingsConfiguration readCoreSettings(InputStream fileInput)
    {
        BnetCoreSettingsConfiguration bnetCoreConfig = null;
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(fileInput));
            String line = reader.readLine();
            while (line != null) {
                // Line breaks are dropped while joining the lines.
                sb.append(line);
                line = reader.readLine();
            }
            bnetCoreConfig = BnetCoreSettingsConfiguration.parseFromJson(sb.toString());
        } catch (IOException e) {
            TorrinoLog.exception(e);
        }
        return bnetCoreConfig;
    }
    private static void cacheToFile(Context application, String commonConfigText) {

        if (application != null) {
            try {
                // MODE_PRIVATE replaces any previous cache file rather than appending to it.
                BufferedOutputStream bos = new BufferedOutputStream(application.openFileOutput("core_settings", Context.MODE_PRIVATE), 1024);
                BufferedWriter writer = new BufferedWriter(new PrintWriter(bos), 1024);
                writer.write(commonConfigText + "\n");
                // Closing flushes both buffers through to the file; without it the text may never
                // be written.
                writer.close();
                Logger.i(TAG, "NetConfig saved to file");
            } catch (IOException e) {
                TorrinoLog.exception(e);
            }
        }
    }
    private static void parseConfig(BnetCoreSettingsConfiguration settings) {
        // The map is rebuilt from scratch on every response. Entries with a missing or unparseable
        // summary or identifier are skipped, and a repeated credential type keeps the later entry.
        credentialTypeToMembershipType.clear();
        if(settings.getDestinyMembershipTypes() != null) {
            for(BnetCoreSetting item : settings.getDestinyMembershipTypes()) {
                final String credentialString = item.getSummary();
                final String membershipTypeString = item.getIdentifier();

                if(credentialString != null && membershipTypeString != null) {
                    final BnetTorrinoCredentialType   cred = BnetTorrinoCredentialType.fromString(credentialString);
                    final BnetTorrinoMembershipType  membershipType = BnetTorrinoMembershipType.fromString(membershipTypeString);
                    if(cred != null && membershipType != null) {
                        credentialTypeToMembershipType.put(cred, membershipType);
                    }
                }
            }
        }

        //update the user-facing actual content version locales
        userContentLocales.clear();
        if(settings.getUserContentLocales() != null)
        {
            for (BnetCoreSetting item : settings.getUserContentLocales())
            {
                // Entries without an identifier or display name come back null and are left out.
                final DataUserContentLocale userContentLocale = DataUserContentLocale.newInstance(item);
                if (userContentLocale != null)
                {
                    userContentLocales.add(userContentLocale);
                }
            }
        }

        //update the backend-facing actual system content version locales
        systemContentLocales.clear();
        final List<BnetCoreSetting> settingsSystemLocales = settings.getSystemContentLocales();
        if (settingsSystemLocales != null)
        {
            for (final BnetCoreSetting setting : settingsSystemLocales)
            {
                final DataSystemContentLocale systemContentLocale = DataSystemContentLocale.newInstance(setting);
                if (systemContentLocale != null)
                {
                    systemContentLocales.add(systemContentLocale);
                }
            }
            //if we have any locales here, sort them so that English is always first.
            Collections.sort(systemContentLocales, (a, b) -> {
            // Any "en" locale sorts before the others, and all other pairs compare equal.
            // Collections.sort is stable, so the remaining locales keep their server order.
            if (a.getLocale().equalsIgnoreCase("en"))
            {
                return -1;
            }
            else if (b.getLocale().equalsIgnoreCase("en"))
            {
                return 1;
            }
            else return 0;
            }
        );
        }

    }
    /**
     * This shares the class lock with request(), so no listener can be added between the loop and
     * the clear.
     */
    private static synchronized void notifyListenersOfSuccess(BnetCoreSettingsConfiguration commonConfig) {
        Logger.i(TAG, "Received common config.");

        for (CoreSettingsListener l : s_listeners) {
            l.commonConfigUpdated(commonConfig);
        }

        s_listeners.clear();
    }
    private static synchronized void notifyListenersOfFailure() {
        Logger.i(TAG, "Common config retrieval failed.");

        for (CoreSettingsListener l : s_listeners) {
            l.commonConfigUpdateFailed();
        }

        s_listeners.clear();
    }

    // -------------------------------------------------------------------------
    // Private Classes
    // -------------------------------------------------------------------------

    private static class CommonSettingsHandler implements ConnectionDataListener {
        private final Context m_context;

        public CommonSettingsHandler(Context application) {
            this.m_context = application;
        }

        @Override
        public void onLoadComplete(ConnectionDataToken token, Object data) {
            // Only the response to the current request is handled. A response carrying any other
            // token is ignored, and so are its listeners' callbacks.
            if (token.equals(s_token)) {

                // The timestamp is set even when the data is null, so an empty response still
                // holds off the next update for a minute.
                m_lastUpdate = DateTime.now();

                BnetCoreSettingsConfiguration settings = (BnetCoreSettingsConfiguration) data;
                if (settings != null) {
                    //parse the new settings
                    parseConfig(settings);
                    //store, cache and notify listeners
                    s_coreSettings = settings;
                    // The settings are parsed and stored before listeners are notified, so a
                    // listener that calls settings() sees the new value.
                    cacheToFile(m_context, settings.toString());
                    notifyListenersOfSuccess(settings);
                } else {
                    notifyListenersOfFailure();
                }

                // The token is cleared last, on both the null and non-null paths, so the next
                // request() can start a new load.
                s_token = null;
            }
        }

        @Override public void onLoadFail(ConnectionDataToken token, ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorText, Exception exception) {
            if (token.equals(s_token)) {
                // Clearing the timestamp makes shouldUpdate() return true at once, so a failed
                // load can be retried without waiting.
                m_lastUpdate = null;
                notifyListenersOfFailure();
                s_token = null;
            }
        }
    }
}
