package com.valdelor.bungiemobile.common.characterselect

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.valdelor.app.fragments.Argument
import com.valdelor.app.fragments.NullableArgument
import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment
import com.valdelor.bungiemobile.common.characterselect.viewholder.CharacterSelectNoCharacterViewHolder
import com.valdelor.bungiemobile.common.fragments.DestinyNoCharactersFragment
import com.valdelor.bungiemobile.databinding.CharacterSelectFragmentBinding
import com.valdelor.bungiemobile.loginSession
import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.DataState
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyLinkedProfilesResponse
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceDestiny2
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.DestinyMembershipId
import com.valdelor.core.data.defined.BnetDestinyProfileComponentDefined
import rx.Observable

/**
 * A class providing basic Character Select functionality.
 *
 * onProcess(CharacterSelectData?, DestinyCharacterId?) serves as a form of callback from this fragment to its subclasses.
 */
open class CharacterSelectBaseFragment: TorrinoMobileFragment<CharacterSelectBaseFragment.Model>() {
    private lateinit var binding : CharacterSelectFragmentBinding

    /**
     * Holds the data necessary for populating the character select fragment.
     */
    class CharacterSelectData(val destinyMembershipId: DestinyMembershipId,
                              val destinyProfile: BnetDestinyProfileComponentDefined?,
                              val linkedProfiles: BnetDestinyLinkedProfilesResponse?)

    class Model() : RxFragmentAutoModel() {
        internal var destinyMembershipId: DestinyMembershipId? = null
        internal var destinyCharacterId: DestinyCharacterId? = null
        internal var characterSelectData: CharacterSelectData? = null
        var initialized: Boolean = false

        /**
         * Also true whenever no membership id is stored yet, even if both arguments are null, so
         * the first update always builds a child fragment.
         */
        internal fun isDifferent(destinyMembershipId: DestinyMembershipId?, destinyCharacterId: DestinyCharacterId?): Boolean
            = this.destinyMembershipId == null || this.destinyMembershipId != destinyMembershipId || this.destinyCharacterId != destinyCharacterId
    }

    private lateinit var noCharacterViewHolder: CharacterSelectNoCharacterViewHolder

    /**
     * Override to add the data binds and functionality required by each fragment that extends
     * CharacterSelectBaseFragment.
     */
    open protected fun onProcess(characterSelectData: CharacterSelectData?, destinyCharacterId: DestinyCharacterId?) { }

    /**
     * When null, the signed-in user's preferred account is loaded instead.
     */
    protected var destinyMembershipId by NullableArgument<DestinyMembershipId>()
    /** If true, shows the no character view instead of falling back to a character fragment */
    protected var showBlockingError by Argument<Boolean>()
    /** If set, the vault may be selected instead of a character */
    protected var showVault by Argument<Boolean>()
    /** If set, the previously selected character is not loaded */
    protected var startOnVault by Argument<Boolean>()
    /** Creates the fragment for the selected character id */
    protected var onCharacterSelected by NullableArgument<((DestinyCharacterId, Boolean) -> Fragment?)>()
    /**
     * Builds the fragment shown when no character is chosen. It receives the membership id,
     * anyDestinyCharacterId and the first-fragment flag.
     */
    protected var onNoCharacterSelected by NullableArgument<((DestinyMembershipId?, DestinyCharacterId?, Boolean) -> Fragment?)>()
    /** The character id to start with when first created */
    protected var preferredDestinyCharacterId by NullableArgument<DestinyCharacterId>()
    /** Passed to onNoCharacterSelected when no character is selected */
    protected var anyDestinyCharacterId by NullableArgument<DestinyCharacterId>()
    protected var titleText by NullableArgument<String>()
    /** Whether the initial character fragment has been created */
    private var initialFragmentCreated by state(false)
    /**
     * Ignored while detached, because the session and preference store need a context.
     */
    protected fun onCharacterUpdate(destinyMembershipId: DestinyMembershipId?, destinyCharacterId: DestinyCharacterId?) {
        val context = context
        if (context == null)
            return

        // Skips rebuilding the child fragment when neither the membership nor the character
        // changed.
        if (model.isDifferent(destinyMembershipId, destinyCharacterId)) {
            model.destinyMembershipId = destinyMembershipId
            model.destinyCharacterId = destinyCharacterId

            // if it's one of ours, remember the preferred character id
            val isCurrentUser = BnetApp.get(context).loginSession.isCurrentUser(destinyMembershipId)

            // Only the signed-in user's own characters update the stored preference, so viewing
            // another player leaves it alone.
            if (destinyCharacterId != null && isCurrentUser) {
                loginSession.destiny2Component.setPreferredCharacterId(destinyCharacterId, context)
            }

            createCharacterFragment()
        }
    }

    override fun onResume() {
        super.onResume()
        val preferredCharacterId = loginSession.destiny2Component.preferredCharacterId
        val isCurrentUser = loginSession.isCurrentUser(model.destinyCharacterId)

        // If the preferred character changed while paused, this switches to it and reloads the
        // profiles.
        if ((model.destinyCharacterId != null)
                && (model.destinyCharacterId != preferredCharacterId)
                && isCurrentUser) {
            onCharacterUpdate(destinyMembershipId, preferredCharacterId)
            onRefresh()
        }
    }

    private fun createCharacterFragment() {
        // tells the callbacks whether this is the first fragment being created
        val first = !initialFragmentCreated
        val characterId = model.destinyCharacterId

        // The character callback is tried first. If there is no character or it returns null,
        // onNoCharacterSelected is used, and if that also yields null, DestinyNoCharactersFragment
        // is shown.
        val fragment = (characterId?.let { onCharacterSelected?.invoke(it, first) }
            ?: onNoCharacterSelected?.invoke(model.destinyMembershipId, anyDestinyCharacterId, first))

        // Only process a replace call when the fragment is in the 'ready' state.
        initialFragmentCreated = true
        val currentFragment = fragment ?: DestinyNoCharactersFragment()

        if (isReady) {
            childFragmentManager.beginTransaction().replace(R.id.CHARACTER_SELECT_FRAGMENT_container, currentFragment, "CHARACTER_FRAGMENT").commit()
        }
}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start, so a restored instance keeps its selection instead of reverting
        // to the argument.
        if (savedInstanceState == null) {
            // init this with our preferred one if we should
            model.destinyCharacterId = preferredDestinyCharacterId
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    internal fun onProcess(characterSelectDataStateful: StatefulData<CharacterSelectData>?) {

        val characterSelectData: CharacterSelectData? = characterSelectDataStateful?.data
        model.characterSelectData = characterSelectData
        val profile = characterSelectData?.destinyProfile
        val data = characterSelectDataStateful?.state
         // A null state means nothing has arrived yet, and it is treated like loading.
         if (data == null) {
            // nothing loaded yet
            binding.CHARACTERSELECTFRAGMENTLoadingView.visibility = View.VISIBLE
            return
        } else if (data == DataState.Loading) {
            // still loading, keep showing the loader
            binding.CHARACTERSELECTFRAGMENTLoadingView.visibility = View.VISIBLE
            return
        } else if (profile == null) {
            // done loading but no profile was loaded
            binding.CHARACTERSELECTFRAGMENTLoadingView.visibility = View.GONE
            populateNullState(characterSelectData)
            return
        }

        binding.CHARACTERSELECTFRAGMENTLoadingView.visibility = View.GONE
        noCharacterViewHolder.itemView.visibility = View.GONE

        var destinyCharacterId = model.destinyCharacterId
        // The stored preference is read only on the first successful load for this model. Later
        // loads keep whatever the user picked since.
        if (!model.initialized) {
            model.initialized = true

            // load the previous character (vault or character)
            val hasDetails = loginSession.isCurrentUser(destinyMembershipId) || (destinyMembershipId == null)

            if (!startOnVault) { // no need to load up the previous one if you want vault
                val maybeDestinyCharacterId: DestinyCharacterId? = destinyCharacterId
                if ((maybeDestinyCharacterId == null) && hasDetails) {
                    destinyCharacterId = loginSession.destiny2Component.preferredCharacterId
                    destinyCharacterId?.let {
                        // A stored character missing from this profile is dropped, and the choice
                        // falls through to the vault or first-character rules below.
                        if (!profile.m_charactersById.containsKey(it.m_characterId)) {
                            // this is no longer a valid profile option
                            destinyCharacterId = null
                        }
                    }
                }
            }
        }

        // if we're not already set on the vault, or if we didn't save where we were, get the character
        if ((destinyCharacterId == null) && (model.destinyCharacterId == null) && showVault) {
            // vault
        } else {
            // Without a vault choice, this falls back to the profile's first character. With no
            // characters it stays null, and the no-character callback is used.
            if (destinyCharacterId == null) {
                val defined = profile.m_characters.firstOrNull()
                destinyCharacterId = if (defined != null) DestinyCharacterId.newInstance(defined.m_data) else destinyCharacterId
            }
        }

        // Model and child fragment are updated before subclasses see the chosen id in onProcess.
        onCharacterUpdate(characterSelectData?.destinyMembershipId, destinyCharacterId)
        onProcess(characterSelectData, destinyCharacterId)
    }

    protected open fun populateNullState(characterSelectData: CharacterSelectData?) {

        // The no-character view with a sign-out action replaces the child fragment, and no update
        // is made.
        if (showBlockingError) {
            noCharacterViewHolder.itemView.visibility = View.VISIBLE

            val fragment = this

            noCharacterViewHolder.populate(characterSelectData, imageRequester()) {
                // signs the user out
                BnetApp.get(fragment.context).analytics().logEvent(AnalyticsEvent.SignOut)
                BnetApp.get(fragment.context).loginSession().signOut()
            }

            // nothing else needs to happen in this situation
            // its not a weird loading state (we've finished loading)

        } else {
            noCharacterViewHolder.itemView.visibility = View.GONE
            // A null character id makes createCharacterFragment use onNoCharacterSelected or
            // DestinyNoCharactersFragment.
            onCharacterUpdate(characterSelectData?.destinyMembershipId, null)
            // this falls back to onNoCharacterSelected or DestinyNoCharactersFragment
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        // The tag must match the one used in registerLoaders and onDestroy.
        startLoaderByTag("LoadProfilesAndCharacters")
    }

    override fun registerLoaders(context: Context) {
        registerAutoKotlin(
            { _: Model, _: Boolean -> createObservable() },
            this::onProcess,
            {
                // On a load error the loader is hidden and the no-character view shows the error
                // with a retry that reloads.
                binding.CHARACTERSELECTFRAGMENTLoadingView.visibility = View.GONE
                noCharacterViewHolder.populateError(it.m_errorType, context) {
                    onRefresh()
                }
                noCharacterViewHolder.itemView.visibility = View.VISIBLE
                Toast.makeText(context, R.string.TOAST_loader_fragment_failure, Toast.LENGTH_SHORT).show()
            },
            "LoadProfilesAndCharacters")
    }

    override fun onDestroy() {
        // Unregistered before super so no result is delivered while the fragment is torn down.
        unregister("LoadProfilesAndCharacters")
        super.onDestroy()
    }


    private fun createObservable(): Observable<StatefulData<CharacterSelectData>> {
        // Without a context no request can be made, so a failed state is emitted instead.
        val context = context ?: return Observable.just(StatefulData(DataState.Failed, null))

        val destinyMembershipId = this.destinyMembershipId
        if (destinyMembershipId != null) {
            val membershipId = destinyMembershipId.m_membershipId
            val membershipType = destinyMembershipId.m_membershipType

            val single = RxBnetServiceDestiny2.GetLinkedProfiles(context, membershipType, membershipId, false).toSingle()

            return createCharacterProfileSingle(single, context, destinyMembershipId)
        }

        val accountId = loginSession.destiny2Component.preferredAccountId
        val membershipId = accountId?.m_membershipId
        val membershipType = accountId?.m_membershipType

        if (membershipId != null && membershipType != null) {
            // The preferred-account request uses ConnectionConfig.MANAGED_SILENT. The
            // explicit-membership request above uses the default.
            val single = RxBnetServiceDestiny2.GetLinkedProfiles(context, membershipType, membershipId, false, ConnectionConfig.MANAGED_SILENT).toSingle()

            return createCharacterProfileSingle(single, context, accountId)
        }

        // if we have no membership id, but we know who we are, then try to load some details
        val data = BnetApp.get(context).loginSession.torrinoDestinyMembershipId
        // Reported as a success with no profile, so onProcess goes to populateNullState. If nobody
        // is signed in, the data is null too.
        val characterSelectData = if (data != null) CharacterSelectData(data, null, null) else null
        return Observable.just(StatefulData(DataState.LoadSuccess, characterSelectData))
    }

    override fun createModel() = Model()

    override fun getViewFromBinding(inflater: LayoutInflater,
                                    container: ViewGroup?): View? {
        val binding = CharacterSelectFragmentBinding.inflate(inflater, container, false).let {
            this.binding = it
            this.noCharacterViewHolder = CharacterSelectNoCharacterViewHolder(it.CHARACTERSELECTFRAGMENTNoCharacterView)
            // Kept hidden unless blocking errors are enabled. Later loads toggle it as needed.
            if (!showBlockingError) {
                noCharacterViewHolder.itemView.visibility = View.GONE
            }
            noCharacterViewHolder.onRequestRefresh = { onRefresh() }

            it.root
        }

        return binding
    }

    companion object {

        /**
         * The membership id is left null so the signed-in user's preferred account is loaded.
         * startOnVault is false, so the stored character preference is used.
         */
        fun DoNotCallFromJavaMyPreferred_LambdaSerializationWillFail(titleText: String?,
                        showVaultAndBlockingError: Boolean,
                        onCharacterSelected: ((DestinyCharacterId, Boolean) -> Fragment?)? = null,
                        onNoCharacterSelected: ((DestinyMembershipId?, DestinyCharacterId?, Boolean) -> Fragment?)? = null,
                        preferredCharacterId: DestinyCharacterId? = null,
                        showBlockingError: Boolean = true): CharacterSelectBaseFragment = CharacterSelectBaseFragment().apply {
            this.titleText = titleText
            this.destinyMembershipId = null
            this.onCharacterSelected = onCharacterSelected
            this.onNoCharacterSelected = onNoCharacterSelected
            this.preferredDestinyCharacterId = preferredCharacterId
            this.showVault = showVaultAndBlockingError
            this.showBlockingError = showBlockingError
            this.startOnVault = false
        }
    }
}
