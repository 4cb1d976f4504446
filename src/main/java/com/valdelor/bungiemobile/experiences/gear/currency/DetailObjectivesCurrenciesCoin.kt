/*
 * Renders a detail coin with three parts in order: an optional failure-reason text, a row of
 * currency views and a list of objective progress rows. Data adds objective pairs and an optional
 * row layout to the currency model it extends. ViewHolder finds its containers in findViews, then
 * bindViews fills each part. For each container it reuses the existing children when their count
 * equals the item count; otherwise it clears the container and inflates fresh views.
 */
package com.valdelor.bungiemobile.experiences.gear.currency

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.databinding.DetailCurrenciesCoinBinding
import com.valdelor.bungiemobile.experiences.progress.items.ObjectiveProgressItem
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition
import com.valdelor.bungienet.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyObjectiveUiStyle
import com.valdelor.bungieui.listitems.base.slots.CoinViewHolder
import com.valdelor.bungieui.listitems.base.slots.ICoinViewHolder
import com.valdelor.bungieui.listitems.slots.detail.DetailCoin

/**
 * getData returns this same instance on every call.
 */
class DetailObjectivesCurrenciesCoin(private val m_data: Data) : DetailCoin<DetailObjectivesCurrenciesCoin.Data>() {

    class Data : D2CurrenciesViewModel {
        /**
         * When null, objective rows use ObjectiveProgressItem.ViewHolder.getLayoutId().
         */
        val overrideObjectivesLayoutId: Int?
        constructor(currencyViewModels: List<*>?, objectives: List<*>?, failureReasons: String?, overrideObjectivesLayoutId: Int?) : super(currencyViewModels, failureReasons) {
            m_objectives = objectives
            this.overrideObjectivesLayoutId = overrideObjectivesLayoutId
        }

        constructor(currencyViewModels: List<*>?, objectives: List<*>?, failureReasons: String?) : this(currencyViewModels, objectives, failureReasons, null)

        /**
         * Each element must be a Pair of BnetDestinyObjectiveProgress and
         * BnetDestinyObjectiveDefinition, or the casts in addObjectivesViews throw
         * ClassCastException.
         */
        val m_objectives: List<*>?
    }

    class ViewHolder(itemView: View) : CoinViewHolder<Data>(itemView) {
        private val m_inflater: LayoutInflater = LayoutInflater.from(itemView.context)

        /**
         * These stay null until findViews runs. Every use goes through ?., so a bind before that
         * changes nothing on them.
         */
        private var m_failureReasonsTextView: TextView? = null
        private var m_objectiveContainerLayout: LinearLayout? = null
        private var m_currencyContainerLayout: LinearLayout? = null

        override fun findViews(view: View) {
            val binding = DetailCurrenciesCoinBinding.bind(view)
            m_failureReasonsTextView = binding.DETAILFailureReasonsTextView
            m_currencyContainerLayout = binding.DETAILCurrenciesContainer
            m_objectiveContainerLayout = binding.DETAILObjectivesContainer
        }

        override fun bindViews(data: Data) {
            addFailureReasons(data)
            addCurrencyViews(data)
            addObjectivesViews(data)
        }

        private fun addFailureReasons(data: Data) {
            val failureReasons: String? = data.m_failureReasons
            // Blank covers null, empty and whitespace-only text. The text is cleared so a reason
            // from an earlier bind does not remain.
            if (failureReasons.isNullOrBlank()) {
                m_failureReasonsTextView?.text = null
                m_failureReasonsTextView?.visibility = View.GONE
            } else {
                m_failureReasonsTextView?.text = failureReasons
                m_failureReasonsTextView?.visibility = View.VISIBLE
            }
        }

        private fun addCurrencyViews(data: Data) {
            val currencyViewModels = data.m_currencyViewModels
            val size = currencyViewModels.size
            // Example: 3 models and 3 children means the views are reused, while 3 models and 2
            // children means the container is cleared and rebuilt. A null container yields -1,
            // which never matches, and zero items always clear.
            val reuseViews = size == (m_currencyContainerLayout?.childCount ?: -1) && size != 0
            if (!reuseViews) {
                m_currencyContainerLayout?.removeAllViews()
            }

            // Any element that is not a D2CurrencyViewModel throws on this cast.
            currencyViewModels.forEachIndexed { index, o ->
                val currencyViewModel = o as D2CurrencyViewModel
                val currentView = if (reuseViews) m_currencyContainerLayout?.getChildAt(index) else null
                // New views are appended in index order, so child i lines up with model i on the
                // next reuse.
                val view = currentView ?: m_inflater.inflate(R.layout.d2_currency_view, m_currencyContainerLayout, false).also {
                    m_currencyContainerLayout?.addView(it)
                }
                D2CurrencyViewHolder(view).populate(currencyViewModel)
            }
        }

        private fun addObjectivesViews(data: Data) {
            val size = data.m_objectives?.size
            // Null objectives clear the container and add nothing.
            val reuseViews = size != null && size == (m_objectiveContainerLayout?.childCount ?: -1) && size != 0
            if (!reuseViews) {
                m_objectiveContainerLayout?.removeAllViews()
            }

            data.m_objectives?.forEachIndexed { index, it ->
                it as Pair<*, *>
                val objectiveProgress = it.first as BnetDestinyObjectiveProgress
                val objectiveDefinition = it.second as BnetDestinyObjectiveDefinition

                //Filter out hidden objectives, except crafting memento titles.
                if (objectiveProgress.visible != true && objectiveDefinition.uiStyle != BnetDestinyObjectiveUiStyle.CraftingMementoTitle) {
                    // Outside reuse mode a hidden objective inflates no view, so the container
                    // ends up with fewer children than entries. Example: 4 objectives with 1
                    // hidden give 3 children, and the next bind with 4 rebuilds because 3 ≠ 4.
                    if (reuseViews) m_objectiveContainerLayout?.getChildAt(index)?.visibility = View.GONE
                    return@forEachIndexed
                }

                //Reuse the view if it exists.
                val currentView = if (reuseViews) m_objectiveContainerLayout?.getChildAt(index) else null

                //Otherwise inflate a new view and add it to the container.
                val view = currentView
                        ?: m_inflater.inflate(data.overrideObjectivesLayoutId
                                ?: ObjectiveProgressItem.ViewHolder.getLayoutId(), m_currencyContainerLayout, false).also { m_objectiveContainerLayout?.addView(it) }
                // A reused view may have been hidden by an earlier bind, so it is made visible
                // again.
                view.visibility = View.VISIBLE
                ObjectiveProgressItem.ViewHolder(view).bind(ObjectiveProgressItem.ObjectiveProgressViewModel(objectiveProgress, objectiveDefinition, false))
            }
        }
    }

    override fun getData(): Data {
        return m_data
    }

    override fun createSlotViewHolder(view: View): ICoinViewHolder<Data> {
        return ViewHolder(view)
    }

    override fun getLayout(): Int {
        return R.layout.detail_currencies_coin
    }
}
