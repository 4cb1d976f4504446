/*
 * A process-wide holder that builds the older screens' networking, caches, providers, asset
 * manager, image loader, model manager and login session once, then hands them out through static
 * accessors. initialize must run before any accessor, because get() throws while no instance
 * exists. The constructor also registers the asset manager, several providers and the login
 * session on the event bus; only the analytics object is made later, on its first request.
 */
package com.valdelor.bungiemobile.experiences.common.app;

import android.app.Application;
import android.content.Context;

import com.valdelor.bungiemobile.GlobalNetworking;
import com.valdelor.bungiemobile.assetmanager.AssetManager;
import com.valdelor.bungiemobile.data.appcache.AppCache;
import com.valdelor.bungiemobile.data.cache.DestinyCache;
import com.valdelor.bungiemobile.data.datacache.DataCache;
import com.valdelor.bungiemobile.data.providers.advisors.AdvisorsProvider;
import com.valdelor.bungiemobile.data.providers.bungieaccount.TorrinoAccountProvider;
import com.valdelor.bungiemobile.data.providers.character.CharacterProvider;
import com.valdelor.bungiemobile.data.providers.characterinventory.CharacterInventoryProvider;
import com.valdelor.bungiemobile.data.providers.destinyaccount.DestinyAccountProvider;
import com.valdelor.bungiemobile.data.providers.user.UserProvider;
import com.valdelor.bungiemobile.eventbus.BusProvider;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.misc.TorrinoAnalytics;
import com.valdelor.bungiemobile.modelmanager.GlobalModelManager;

import java.io.IOException;

/**
 * The older screens' app-wide objects: their platform client's networking, the data caches, the
 * data providers, the asset databases, the image loader and the model manager, made once per
 * process by initialize and reached through the static accessors. (The current app's
 * com.valdelor.bungiemobile.BnetApp has instance methods of the same names, so the older code
 * imports this class.)
 */
public final class BnetApp {
    /**
     * Set by the constructor itself, not by initialize; get() reads it for every accessor.
     */
    private static BnetApp s_instance;

    private final Application m_application;
    private final GlobalNetworking m_networking;
    private final DataCache m_dataCache;
    private final DestinyCache m_destinyCache;
    private final GlobalModelManager m_modelManager;
    private final ImageRequester m_imageRequester;
    private final AssetManager m_assetManager;
    private final UserProvider m_userProvider;
    private final TorrinoAccountProvider m_torrinoAccountProvider;
    private final DestinyAccountProvider m_destinyAccountProvider;
    private final CharacterProvider m_characterProvider;
    private final CharacterInventoryProvider m_characterInventoryProvider;
    private final AdvisorsProvider m_advisorsProvider;
    private final LoginSession m_loginSession;
    private TorrinoAnalytics m_analytics;

    /**
     * Makes the objects on the first call; later calls do nothing.
     */
    public static synchronized void initialize(Context context) {
        // The new instance stores itself in s_instance, so the result of new is not kept; with the
        // synchronized check, later or concurrent calls leave the first instance in place.
        if (s_instance == null) {
            new BnetApp((Application) context.getApplicationContext());
        }
    }

    private BnetApp(Application application) {
        // Set first: the objects made below reach the others through the static accessors.
        s_instance = this;
        m_application = application;

        // Both get the application before anything below is created.
        Utilities.initialize(application);
        AppCache.initialize(application);

        m_networking = new GlobalNetworking();
        // Networking is reset with the application right after it is made, ahead of the caches and
        // providers.
        m_networking.resetNetworking(application);

        try {
            // The checked IOException is rethrown unchecked with its cause, so a data cache that
            // cannot open makes initialize throw.
            m_dataCache = new DataCache(application);
        } catch (IOException e) {
            throw new IllegalStateException("The data cache could not be opened", e);
        }
        m_destinyCache = new DestinyCache();
        // The model manager is handed this instance directly, before the image loader, asset
        // manager and providers below are created.
        m_modelManager = new GlobalModelManager(this);
        m_imageRequester = new ImageRequester(application);
        m_assetManager = new AssetManager(application);

        m_userProvider = new UserProvider(application);
        m_torrinoAccountProvider = new TorrinoAccountProvider(application);
        m_destinyAccountProvider = new DestinyAccountProvider(application);
        m_characterProvider = new CharacterProvider(application);
        m_characterInventoryProvider = new CharacterInventoryProvider(application);
        m_advisorsProvider = new AdvisorsProvider(application);
        // The login session is the last object made, and its bus registration below is the last
        // step too.
        m_loginSession = new LoginSession(application);

        // Their @Produce and @Subscribe methods answer and follow the app's events.
        BusProvider.get().register(m_assetManager);
        BusProvider.get().register(m_userProvider);
        BusProvider.get().register(m_torrinoAccountProvider);
        BusProvider.get().register(m_destinyAccountProvider);
        BusProvider.get().register(m_characterProvider);
        BusProvider.get().register(m_characterInventoryProvider);
        // After the user provider, which produces the current AuthStateChangedEvent.
        BusProvider.get().register(m_loginSession);
    }

    /**
     * The field is read once into a local so the null check and the return use the same value.
     */
    private static BnetApp get() {
        BnetApp instance = s_instance;
        if (instance == null) {
            throw new IllegalStateException("BnetApp.initialize was not called");
        }
        return instance;
    }

    /**
     * Forwards the callbacks to the application passed to initialize.
     */
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        m_application.registerActivityLifecycleCallbacks(callbacks);
    }

    /**
     * Each accessor goes through get(), so calling one before initialize throws
     * IllegalStateException.
     */
    public static GlobalNetworking networking() { return get().m_networking; }
    public static DataCache dataCache() { return get().m_dataCache; }
    public static DestinyCache destinyCache() { return get().m_destinyCache; }
    public static GlobalModelManager modelManager() { return get().m_modelManager; }
    public static ImageRequester imageRequester() { return get().m_imageRequester; }
    public static AssetManager assetManager() { return get().m_assetManager; }
    public static UserProvider userProvider() { return get().m_userProvider; }
    public static TorrinoAccountProvider torrinoAccountProvider() { return get().m_torrinoAccountProvider; }
    public static DestinyAccountProvider destinyAccountProvider() { return get().m_destinyAccountProvider; }
    public static CharacterProvider characterProvider() { return get().m_characterProvider; }
    public static CharacterInventoryProvider characterInventoryProvider() { return get().m_characterInventoryProvider; }
    public static AdvisorsProvider advisorsProvider() { return get().m_advisorsProvider; }
    public static LoginSession loginSession() { return get().m_loginSession; }

    /**
     * Made on first use: it starts the analytics library and asks for the core settings.
     */
    public static synchronized TorrinoAnalytics analytics() {
        BnetApp app = get();
        if (app.m_analytics == null) {
            app.m_analytics = new TorrinoAnalytics(app.m_application);
        }
        return app.m_analytics;
    }
}
