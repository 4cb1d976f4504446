/*
 * Keeps fireteam state for a signed-in session: a cache of fireteam requests keyed by clan and
 * fireteam id, the chosen platform and content-locale filters, and live update streams. Real-time
 * events of two types are mapped into update lists and shared; the init block listens to member
 * updates and invalidates any cached fireteam they name, while callers filter the same shared
 * streams per fireteam or per finder lobby. Filter changes go through updatePlatform, which stores
 * the choice and then pushes it to two subjects. Character lists come from the current user's
 * memberships and their Destiny profiles, and sign-out empties the cache.
 */
package com.valdelor.bungiemobile.data.login.components

import android.content.Context
import androidx.preference.PreferenceManager
import com.valdelor.app.rx.RefreshableData
import com.valdelor.app.rx.flatMapData
import com.valdelor.app.rx.flatMapDataVerbose
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.data.login.data.DataFireteamFinderUpdate
import com.valdelor.bungiemobile.data.login.data.DataFireteamMemberUpdate
import com.valdelor.bungiemobile.data.login.data.DestinyMemberCharacters
import com.valdelor.bungiemobile.utilities.CrossSaveUtilities
import com.valdelor.bungiemobile.utilities.bnetdata.extensions.user.destinyMembershipId
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamPlatform
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamResponse
import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetRealTimeEventType
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceFireteam
import com.valdelor.bungienet.platform.coresettings.CoreSettings
import com.valdelor.bungienet.platform.coresettings.DataUserContentLocale
import com.valdelor.bungienet.platform.rx.unwrapStatefulData
import com.valdelor.bungienet.platform.rx.mapStatefulData
import com.valdelor.core.DestinyMembershipId
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined
import com.valdelor.core.data.defined.BnetDestinyProfileComponentDefined
import java.util.ArrayList
import java.util.HashMap
import java.util.WeakHashMap
import rx.Observable
import rx.Subscription
import rx.subjects.PublishSubject

class LoginSessionComponentFireteams(
    context: Context,
    rteComponent: LoginSessionComponentRealTimeEvents,
    private val destiny2Component: LoginSessionComponentDestiny2):
    LoginSessionComponent() {

    /**
     * Holds the application context, never an activity's, and is replaced on sign-in and sign-out;
     * preferences, the app object and service calls all go through it.
     */
    private var m_context: Context = context.applicationContext

    /**
     * At most one subscription is held here: assigning a new value, or null as sign-out does,
     * unsubscribes the previous one first.
     */
    private var preferredFireteamSub: Subscription? = null
        set(value) {
            field?.unsubscribe()
            field = value
        }

    /**
     * Fires whenever we receive a real time update
     */
    private val m_fireteamMemberUpdateObservable: Observable<List<DataFireteamMemberUpdate>> = rteComponent
        .getObservableOfType(BnetRealTimeEventType.ClanFireteamUpdate)
        .map(FireteamMemberUpdateMapper)
        .share()

    /**
     * Fires whenever we receive a real time update
     */
    private val m_fireteamFinderUpdateObservable: Observable<List<DataFireteamFinderUpdate>> = rteComponent
        .getObservableOfType(BnetRealTimeEventType.FireteamFinderUpdate)
        .map(FireteamFinderUpdateMapper)
        .share()

    /**
     * A PublishSubject replays nothing, so a subscriber hears only changes made after it
     * subscribes and should read preferredPlatform or preferredLocale for the current value.
     */
    private val platformUpdateSubject: PublishSubject<BnetFireteamPlatform> = PublishSubject.create()
    /**
     * Emits platform and locale together so a subscriber gets both filters in one item.
     */
    private val filtersSubject: PublishSubject<Pair<BnetFireteamPlatform, DataUserContentLocale?>> = PublishSubject.create()

    val platformUpdateObservable: Observable<BnetFireteamPlatform>
        get() = platformUpdateSubject

    val filtersObservable: Observable<Pair<BnetFireteamPlatform, DataUserContentLocale?>>
        get() = filtersSubject

    /**
     * Held only in memory, so it is Any again whenever the component is created; only the locale
     * is persisted.
     */
    var preferredPlatform: BnetFireteamPlatform = BnetFireteamPlatform.Any
        private set

    var preferredLocale: DataUserContentLocale?
        get() {
            // Read from default shared preferences on every access; null when nothing is stored or
            // when the stored string matches no entry in CoreSettings.userContentLocales.
            val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(m_context)
            val localeString = sharedPrefs.getString(PREF_KEY_FIRETEAM_LOCALE, null)
            return CoreSettings.userContentLocales.firstOrNull { it.locale == localeString }
        }
        private set(locale) {
            val localeString = locale?.locale
            val editor = PreferenceManager.getDefaultSharedPreferences(m_context).edit()
            // A null locale, or one with a null locale string, removes the key instead of storing
            // a value; apply updates the in-memory preferences at once, so the getter sees the
            // change straight away.
            if (localeString != null) {
                editor.putString(PREF_KEY_FIRETEAM_LOCALE, localeString).apply()
            } else {
                editor.remove(PREF_KEY_FIRETEAM_LOCALE).apply()
            }
        }

    init {
        // The empty error handler swallows errors; each update invalidates the cached fireteam
        // with the same ids, and teams never fetched through getFireteam are skipped because
        // tryGetFireteam returns null.
        m_fireteamMemberUpdateObservable.subscribe(
            { list ->
                list?.forEach { update ->
                    // get the fireteam and invalidate the team
                    this.tryGetFireteam(update.clanId, update.fireteamId)?.invalidate()
                }
            }, { }
        )

        m_fireteamFinderUpdateObservable.subscribe(
            { list ->
                list?.forEach { _ ->
                }
            }, { }
        )
    }

    /**
     * Keeps the stored locale. The platform is assigned before emitting so subscribers reading
     * preferredPlatform see the new value, and the filters item pairs it with the locale read back
     * from preferences.
     */
    fun updatePlatform(platform: BnetFireteamPlatform) {
        preferredPlatform = platform
        platformUpdateSubject.onNext(preferredPlatform)
        filtersSubject.onNext(Pair(preferredPlatform, preferredLocale))
    }

    fun updatePlatform(platform: BnetFireteamPlatform, locale: DataUserContentLocale?) {
        preferredPlatform = platform
        // The locale is stored before either emission so subscribers reading preferredLocale
        // during onNext already see the new value.
        preferredLocale = locale
        platformUpdateSubject.onNext(preferredPlatform)
        filtersSubject.onNext(Pair(preferredPlatform, locale))
    }

    /**
     * Each shared batch is split into single updates and only those matching both ids pass.
     */
    fun getFireteamMemberUpdateObservable(clanId: String, fireteamId: String): Observable<DataFireteamMemberUpdate> {
        return m_fireteamMemberUpdateObservable
            .flatMap(FireteamMemberUpdateFlattener)
            .filter { it.fireteamId == fireteamId && it.clanId == clanId }
    }

    /**
     * Same splitting as the member stream, keeping only updates whose fireteamFinderLobbyId equals
     * lobbyId.
     */
    fun getFireteamFinderUpdateObservable(lobbyId: String): Observable<DataFireteamFinderUpdate> {
        return m_fireteamFinderUpdateObservable
            .flatMap(FireteamFinderUpdateFlattener)
            .filter { it.fireteamFinderLobbyId == lobbyId }
    }

    /**
     * Entries stay until sign-out clears the cache, so tryGetFireteam returns a team that was
     * fetched before.
     */
    private val m_fireteamRefreshableCache = HashMap<String, RefreshableData<BnetFireteamResponse>>()
    private val m_fireteamKeyBuilder: (String, String) -> String = FireteamKeyBuilder

    /**
     * Looked up on every access through the current context, so it follows the context swapped in
     * on sign-in.
     */
    private val me
        get() = BnetApp.get(m_context).loginSession().userComponent.membershipDataSubject

    fun membershipTypeCharacters(membershipType: BnetTorrinoMembershipType): Observable<StatefulData<Map<String, BnetDestinyCharacterComponentDefined>>> {
        return me.flatMapDataVerbose { data, dataState ->
            val membership = CrossSaveUtilities.usableMembershipForType(data.destinyMemberships, membershipType)
            val destinyMembershipId: DestinyMembershipId? = membership?.destinyMembershipId
            // No usable membership for the type yields one item with the membership data's state
            // and a null map rather than an error.
            if (destinyMembershipId == null) {
                Observable.just(StatefulData<Map<String, BnetDestinyCharacterComponentDefined>>(dataState, null))
            } else {
                BnetApp.get(m_context)
                    .destinyDataManager()
                    .getProfile(destinyMembershipId, m_context)
                    .observable
                    .mapStatefulData { profile ->
                        val characters = HashMap<String, BnetDestinyCharacterComponentDefined>()
                        // A null profile or one without characters leaves the map empty; keys are
                        // character id strings. The attached state is the membership data's, not
                        // the profile's.
                        profile?.m_characters?.forEach { character ->
                            characters[character.m_characterId.m_characterId] = character
                        }
                        StatefulData<Map<String, BnetDestinyCharacterComponentDefined>>(dataState, characters)
                    }
            }
        }
    }

    /**
     * Each call builds a new refreshable through createCharactersRefreshable with the component's
     * application context.
     */
    fun clanCharacters(clanId: String): RefreshableData<DestinyMemberCharacters> {
        return createCharactersRefreshable(m_context)
    }

    fun createCharactersRefreshable(context: Context): RefreshableData<DestinyMemberCharacters> {
        // The Boolean passed to the factory is ignored; every refresh reruns the chain from the
        // current membership data.
        return RefreshableData { _: Boolean ->
            BnetApp.get(context).loginSession.userComponent.membershipDataSubject.flatMapData { user ->
                val destinyMemberships = user.destinyMemberships
                if (destinyMemberships != null && destinyMemberships.isNotEmpty()) {
                    // Memberships without a destinyMembershipId are skipped here, while the full
                    // membership list still goes into DestinyMemberCharacters.
                    val destinyMembershipIds = destinyMemberships.mapNotNull { membership ->
                        membership.destinyMembershipId
                    }
                    // A failed profile load becomes a null item through ProfileErrorFallback, so
                    // one failing membership does not fail the whole zip.
                    val allObservables = destinyMembershipIds.map { destinyMembershipId ->
                        BnetApp.get(context)
                            .destinyDataManager()
                            .getProfile(destinyMembershipId, context)
                            .observable
                            .unwrapStatefulData()
                            .onErrorReturn(ProfileErrorFallback)
                    }

                    // zip emits once every profile stream has produced an item, and nulls are
                    // dropped by the safe cast. E.g. two memberships, one profile with three
                    // characters and one failing, give a list of three characters.
                    Observable.zip(allObservables) { profiles ->
                        val allCharacters = profiles
                            ?.mapNotNull { it as? BnetDestinyProfileComponentDefined }
                            ?.flatMap { profile ->
                                profile.m_characters
                            }
                            ?.toList()
                            .orEmpty()
                        DestinyMemberCharacters(destinyMemberships, allCharacters)
                    }
                } else {
                    // A null or empty membership list gives an empty membership list and null
                    // characters.
                    Observable.just(DestinyMemberCharacters(ArrayList(), null))
                }
            }
        }
    }

    /**
     * Returns the cached instance when one exists, so every caller shares it and an invalidate
     * from live updates reaches them all; otherwise wraps the GetClanFireteam single and stores
     * it, e.g. clan "12" and fireteam "34" under "12_34".
     */
    fun getFireteam(clanId: String, fireteamId: String) :RefreshableData<BnetFireteamResponse> {
        val existinList = tryGetFireteam(clanId, fireteamId)
        if (existinList != null) {
            return existinList
        } else {
            val created = RefreshableData.fromSingleFactory {
                RxBnetServiceFireteam
                    .GetClanFireteam(m_context, clanId, fireteamId)
                    .toSingle()
            }
            m_fireteamRefreshableCache[m_fireteamKeyBuilder(clanId, fireteamId)] = created
            return created
        }
    }

    /**
     * Lookup only, never fetches; null until getFireteam has run for the pair, and again after
     * sign-out clears the cache.
     */
    fun tryGetFireteam(clanId: String, fireteamId: String): RefreshableData<BnetFireteamResponse>? {
        return m_fireteamRefreshableCache[m_fireteamKeyBuilder(clanId, fireteamId)]
    }

    override fun onSignIn(context: Context) {
        m_context = context.applicationContext
    }

    override fun onSignOut(context: Context) {
        m_context = context.applicationContext

        // After clearing, the next getFireteam builds a new request, and live updates no longer
        // reach teams from the old session.
        m_fireteamRefreshableCache.clear()
        // Setting null runs the setter, which unsubscribes the current subscription.
        preferredFireteamSub = null
    }

    /**
     * Nothing is released here; the fireteam cache stays.
     */
    override fun onLowMemory() {}

    companion object {
        /**
         * Preferences key under which preferredLocale stores the locale string.
         */
        private const val PREF_KEY_FIRETEAM_LOCALE = "clan_fireteams_local"
    }
}
