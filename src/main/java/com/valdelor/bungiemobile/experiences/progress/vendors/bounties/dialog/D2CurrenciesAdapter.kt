/*
 * Feeds a RecyclerView one row per currency, inflating d2_currency_info_item and filling the row's
 * icon, name and description from the currency definition's display properties. setCurrencies
 * replaces the list and triggers a full rebind. getItemCount and onBindViewHolder then read that
 * same list by position.
 */
package com.valdelor.bungiemobile.experiences.progress.vendors.bounties.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.utilities.bnetdata.profile.DataDestinyCurrency
import com.valdelor.core.imageloader.views.LoaderImageView

import java.text.NumberFormat
import java.util.Locale

class D2CurrenciesAdapter : RecyclerView.Adapter<D2CurrenciesAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The view lookups are nullable, so a row layout without one of these ids simply skips
         * that field through the safe calls below.
         */
        private var m_iconImageView: LoaderImageView? = itemView.findViewById(R.id.D2_CURRENCY_INFO_icon_image_view)
        private var m_currencyName: TextView? = itemView.findViewById(R.id.D2_CURRENCY_INFO_currency_name)
        private var m_currencyDescription: TextView? = itemView.findViewById(R.id.D2_CURRENCY_INFO_description_text_view)

        fun setCurrency(currency: DataDestinyCurrency) {
            val formatter = NumberFormat.getInstance(Locale.getDefault())
            formatter.setGroupingUsed(true)
            val displayProperties = currency.currencyDefinition.displayProperties
            // When displayProperties is null, the icon, name and description all receive null.
            m_iconImageView?.loadImage(displayProperties?.icon)
            m_currencyName?.text = displayProperties?.name
            m_currencyDescription?.text = displayProperties?.description
        }
    }

    /**
     * Starts empty, so getItemCount reports 0 until setCurrencies is called.
     */
    private var currencies: List<DataDestinyCurrency> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        val view = inflater.inflate(R.layout.d2_currency_info_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.setCurrency(currencies[position])
    }

    fun setCurrencies(currencies: List<DataDestinyCurrency>) {
        // Keeps the caller's list reference. Later changes to that list appear only after another
        // notify call.
        this.currencies = currencies
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return currencies.size
    }
}
