/*
 * Shows a compact coin that renders only the currency models of a
 * DetailObjectivesCurrenciesCoin.Data, using the small currency layout. It ignores the failure
 * reasons and objectives in that data. ViewHolder binds its single container at construction, so
 * findViews has nothing to do. Currency views are reused when the child count equals the model
 * count; otherwise they are cleared and inflated again.
 */
package com.valdelor.bungiemobile.experiences.gear.currency

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.databinding.DetailCurrenciesCoinSmallBinding
import com.valdelor.bungieui.listitems.base.slots.CoinViewHolder
import com.valdelor.bungieui.listitems.base.slots.ICoinViewHolder
import com.valdelor.bungieui.listitems.slots.detail.DetailCoin

class SmallCurrenciesCoin(private val m_data: DetailObjectivesCurrenciesCoin.Data) : DetailCoin<DetailObjectivesCurrenciesCoin.Data>() {

    class ViewHolder(itemView: View) : CoinViewHolder<DetailObjectivesCurrenciesCoin.Data>(itemView) {
        private val m_inflater: LayoutInflater = LayoutInflater.from(itemView.context)

        private var m_currencyContainerLayout: LinearLayout? = null

        init {
            // The container comes from itemView here, so it is set before any bind.
            m_currencyContainerLayout = DetailCurrenciesCoinSmallBinding.bind(itemView).DETAILCurrenciesContainer
        }
        override fun findViews(view: View) {
            //no views
        }
        override fun bindViews(data: DetailObjectivesCurrenciesCoin.Data) {
            addCurrencyViews(data)
        }

        private fun addCurrencyViews(data: DetailObjectivesCurrenciesCoin.Data) {
            val currencyViewModels = data.m_currencyViewModels
            val size = currencyViewModels.size
            // Reuse needs a matching, non-zero child count. For example, 2 models and 2 children
            // reuse the views, while 2 models and 0 children rebuild them.
            val reuseViews = size == (m_currencyContainerLayout?.childCount
                    ?: -1) && size != 0
            if (!reuseViews) {
                m_currencyContainerLayout?.removeAllViews()
            }

            currencyViewModels.forEachIndexed { index, o ->
                val currencyViewModel = o as D2CurrencyViewModel
                val currentView = if (reuseViews) m_currencyContainerLayout?.getChildAt(index) else null
                val view = currentView
                        ?: m_inflater.inflate(R.layout.d2_currency_view_small, m_currencyContainerLayout, false).also {
                            m_currencyContainerLayout?.addView(it)
                        }
                D2CurrencyViewHolder(view).populate(currencyViewModel)
            }
        }
    }

    override fun getData(): DetailObjectivesCurrenciesCoin.Data {
        return m_data
    }

    override fun createSlotViewHolder(view: View): ICoinViewHolder<DetailObjectivesCurrenciesCoin.Data> {
        return ViewHolder(view)
    }

    override fun getLayout(): Int {
        return R.layout.detail_currencies_coin_small
    }
}
