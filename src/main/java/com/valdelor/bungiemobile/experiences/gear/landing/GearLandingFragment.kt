/*
 * Shows the gear landing screen for one membership: a nameplate for each character on the profile,
 * a list of currencies and a vault button. Two refreshable loaders fetch the profile and its
 * currencies, and each result goes to the onProcess overload that matches its type. The currency
 * path starts a further loader that turns raw item components into display records before filling
 * the currencies view. Pull-to-refresh on the layout drives the refreshable loaders, and the
 * membership must be set through newInstance before they are registered.
 */
package com.valdelor.bungiemobile.experiences.gear.landing

import android.content.Context
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.widget.LinearLayout
import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.RxDefaultAutoFragment
import com.valdelor.app.rx.components.pulltorefresh.addComponentPullToRefresh
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.assetManager
import com.valdelor.bungiemobile.common.views.character.CharacterNameplateView
import com.valdelor.bungiemobile.experiences.gear.GearCategoriesActivity
import com.valdelor.bungiemobile.experiences.gear.landing.view.DestinyCurrenciesView
import com.valdelor.bungiemobile.utilities.bnetdata.profile.DataDestinyCurrency
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemComponent
import com.valdelor.core.DestinyMembershipId
import com.valdelor.core.data.defined.BnetDestinyProfileComponentDefined
import rx.Observable

class GearLandingFragment : RxDefaultAutoFragment(), SwipeRefreshLayout.OnRefreshListener {

    override fun registerLoaders(context: Context) {
        // Both loaders read destinyMembership, so the argument must already be set; the type of
        // each lambda's parameter decides which onProcess overload runs.
        registerStatefulRefreshable(BnetApp.get(context).destinyDataManager().getProfile(destinyMembership, context), { onProcess(it) }, tag = "LoadProfile")
        registerStatefulRefreshable(BnetApp.get(context).destinyDataManager().getProfileCurrencies(destinyMembership, context), { onProcess(it) }, tag = "LoadCurrencies")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addComponentPullToRefresh(R.id.ptr_layout)
    }

    private fun onProcess(profileComponentDefined: List<BnetDestinyItemComponent>?) {
        // The mapping is handed to a further loader tagged DefineCurrencies; items that yield no
        // currency record are dropped by filterNotNull, and a null input passes through as null.
        startLoaderAutoKotlin({
            pModel, pBoolean -> Observable.just(profileComponentDefined).map { input ->
                val worldDatabase = assetManager().worldDatabase()
                input?.map {
                    DataDestinyCurrency.newInstance(it, worldDatabase)
                }?.filterNotNull() } }, {
            pList -> view!!.findViewById<DestinyCurrenciesView>(R.id.GEAR_LANDING_currencies_view).populate(pList, imageRequester()) }, tag = "DefineCurrencies")
    }

    private fun onProcess(bnetDestinyProfileComponent: BnetDestinyProfileComponentDefined?) {
        // Clearing first keeps a refresh from stacking duplicate nameplates; a null profile leaves
        // the container empty.
        view!!.findViewById<LinearLayout>(R.id.GEAR_LANDING_characters_container).removeAllViews()

        val context = context ?: return
        val imageRequester = imageRequester()

        bnetDestinyProfileComponent?.m_characters?.forEach { characterData ->
            val model = CharacterNameplateView.Model(characterData)
            // This local shadows the fragment's view, which is why the container is looked up
            // through the qualified this below.
            val view = CharacterNameplateView(context, null, 0)
            view.populate(model, imageRequester)

            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.bottomMargin = context.resources.getDimensionPixelSize(2131165314)
            this@GearLandingFragment.view!!.findViewById<LinearLayout>(R.id.GEAR_LANDING_characters_container).addView(view, layoutParams)
            // Copying the id out keeps each click handler tied to its own character.
            val characterId = characterData.m_characterId
            view.setOnClickListener {
                GearCategoriesActivity.startMyGear(context, characterId) } }

        // The vault button is wired even when the profile is null, as long as a context exists.
        view!!.findViewById<View>(R.id.GEAR_LANDING_vault_button).setOnClickListener {
            GearCategoriesActivity.startMyGearForVault(context, DestinyMembershipId(destinyMembership)) }
    }

    override fun getLayoutResourceId(): Int = layoutResourceId

    private val layoutResourceId = 2131493152

    /**
     * Read and written through the Argument delegate; newInstance is the only setter in this
     * class.
     */
    private var destinyMembership: DestinyMembershipId by Argument()

    companion object {
        fun newInstance(destinyMembership: DestinyMembershipId) = GearLandingFragment().also {
            it.destinyMembership = destinyMembership } }
}
