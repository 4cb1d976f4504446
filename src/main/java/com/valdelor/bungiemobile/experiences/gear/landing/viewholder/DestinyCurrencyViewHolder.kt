/*
 * Binds one currency entry into a small view: an icon and a quantity formatted for the device
 * locale. The view references are found once, through the generated binding in init. After that,
 * populate can be called again to refresh them. The companion gives the layout that callers must
 * inflate before they build the holder.
 */
package com.valdelor.bungiemobile.experiences.gear.landing.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.databinding.DestinyCurrencyViewBinding
import com.valdelor.bungiemobile.utilities.bnetdata.profile.DataDestinyCurrency
import com.valdelor.core.imageloader.views.LoaderImageView

import java.text.NumberFormat
import java.util.Locale

class DestinyCurrencyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val iconView: LoaderImageView
    private val textView: TextView

    init {
        DestinyCurrencyViewBinding.bind(itemView).let {
            iconView = it.DESTINYCURRENCYIcon
            textView = it.DESTINYCURRENCYText
        }
    }

    fun populate(currency: DataDestinyCurrency?) {

        // The icon is shown only when hasIcon is true. A null currency, or any null link in the
        // chain, hides it with GONE, so it takes no space.
        if (currency?.currencyDefinition?.displayProperties?.hasIcon == true) {
            iconView.loadImage(currency.currencyDefinition?.displayProperties?.icon)
            iconView.visibility = View.VISIBLE
        } else {
            iconView.visibility = View.GONE
        }
        // A null currency or quantity prints 0. Grouping follows the default locale, so 12500
        // becomes "12,500" under Locale.US.
        textView.text = NumberFormat.getIntegerInstance(Locale.getDefault()).format(currency?.quantity ?: 0)
    }


    companion object {
        val defaultLayoutRes: Int
            get() = R.layout.destiny_currency_view

    }

}
