/*
 * Shows a paged list of the user's fireteams in one clan. onCreate wires pull-to-refresh, a paging
 * loader and a fireteam filter, and subscribes to platform changes so that a new non-null
 * membership type triggers onRefresh. Each loaded page calls GetMyClanFireteams with the clan id
 * and the current preferred platform, and addPage appends its summaries as clickable rows in the
 * one section that initializeAdapter creates. The platform subscription is kept in a field and
 * released in onDestroy.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.landing.page.myfireteams

import android.content.Context
import android.os.Bundle
import android.view.View
import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.paging.PagingLoaderModel
import com.valdelor.app.rx.components.paging.RxPagingLoaderComponent
import com.valdelor.app.rx.components.paging.addComponentPagingLoader
import com.valdelor.app.rx.components.pulltorefresh.addComponentPullToRefresh
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.experiences.clans.fireteam.ClanFireteamActivity
import com.valdelor.bungiemobile.experiences.clans.fireteam.landing.page.fireteams.listitem.FireteamIdentityListItem
import com.valdelor.bungiemobile.experiences.clans.fireteam.landing.page.publicfireteams.filterdialog.addComponentFireteamFilter
import com.valdelor.bungiemobile.misc.tutorial.TorrinoTutorial
import com.valdelor.bungiemobile.misc.tutorial.showTutorial
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamResponse
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamSummary
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultFireteamResponse
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceFireteam
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import rx.Subscription

class MyFireteamsFragment : ListDBFragment<MyFireteamsFragment.Model>() {

    /**
     * Kept so that onDestroy can unsubscribe; otherwise platform changes would keep calling
     * onRefresh after the fragment is destroyed.
     */
    private var platformChangeSubscription: Subscription? = null
    /**
     * Index of the only section; the paging loader and addPage both use it, so rows and the empty
     * text share one section.
     */
    private var sectionIndex: Int = 0

    protected override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        // add the section index for if we need to populate later.
        sectionIndex = adapter.addSection(EmptySectionHeaderItem())
        // This text is shown while the section has no rows, for example when every page came back
        // empty.
        adapter.setSectionEmptyText(sectionIndex, R.string.FIRETEAM_LIST_no_fireteams)
    }

    /**
     * Written by newInstance on the new fragment and read once in onCreate.
     */
    private var clanId: String by Argument()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Null emissions are ignored, so only a real membership type causes a reload.
        platformChangeSubscription = BnetApp.get(null).loginSession.fireteamsComponent.platformUpdateObservable
                .subscribe { torrinoMembershipType ->
                    if (torrinoMembershipType != null) {
                        onRefresh()
                    }
                }

        // Copied into a local so that the loader lambda captures this value instead of reading the
        // property on each page load.
        val clanId = this.clanId
        addComponentPullToRefresh()
        // Paging starts at zero, and the loader's page value is passed as `load`. The preferred
        // platform is read again on every load, so a refresh after a platform change queries the
        // new platform. A null response becomes an empty list, which adds no rows. Auto-load is
        // turned on only if the component is returned non-null.
        addComponentPagingLoader(
                m_adapter,
                sectionIndex,
                RxPagingLoaderComponent.StartIndex.Zero,
                { context: Context, _: Model, load: Int ->
                    RxBnetServiceFireteam.GetMyClanFireteams(context,
                                                             clanId,
                                                             BnetApp.get(context).loginSession.fireteamsComponent.preferredPlatform,
                                                             true,
                                                             load,
                                                             false,
                                                             null)
                },
                { response: BnetSearchResultFireteamResponse? -> response?.results ?: ArrayList() },
                ::addPage,
                null,
                "LOAD",
                1)?.apply { shouldAutoLoad = true }

        addComponentFireteamFilter(false)
    }

    fun addPage(items: List<BnetFireteamResponse>) {
        // Requested on every page that arrives, including empty pages.
        showTutorial(TorrinoTutorial.FireteamFilter(), this)

        for (item in items) {
            // Responses without a summary are skipped and get no row.
            item.summary?.let {
                FireteamIdentityListItem(it, false).apply {
                    m_adapter.addChild(sectionIndex, this)
                    setOnClickListener { data: BnetFireteamSummary, _: View ->
                        val fireteamId = data.fireteamId
                        // A row with no fireteam id does nothing when clicked. A missing groupId
                        // is sent as "0".
                        if (fireteamId != null) {
                            // If the fragment is detached, context is null and the click is
                            // dropped.
                            this@MyFireteamsFragment.context?.apply {
                                ClanFireteamActivity.start(this,
                                                           fireteamId,
                                                           data.groupId ?: "0")
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        platformChangeSubscription?.unsubscribe()
        super.onDestroy()
    }

    /**
     * Left empty because all data comes through the paging component.
     */
    override fun registerLoaders(context: Context) {

    }

    override fun createModel(): Model {
        return Model()
    }

    class Model : PagingLoaderModel() {
        /**
         * Nothing is reset before a refresh.
         */
        override fun prepareForRefresh() {
        }
    }

    companion object {

        @Suppress("unused")
        fun newInstance(clanId: String): MyFireteamsFragment {
            return MyFireteamsFragment().apply {
                this.clanId = clanId
            }
        }
    }
}
