/*
 * Shows a short text beside a damage-type image in a flair slot, using the flair_slot_craftables
 * layout. The coin keeps both strings in a Data snapshot. Its ViewHolder binds the layout through
 * view binding in findViews, then sets the text and loads the image in bindViews.
 */
package com.valdelor.bungiemobile.experiences.records.coins

import android.view.View
import android.widget.TextView

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.databinding.FlairSlotCraftablesBinding
import com.valdelor.bungieui.listitems.base.slots.CoinViewHolder
import com.valdelor.bungieui.listitems.base.slots.ICoinViewHolder
import com.valdelor.bungieui.listitems.slots.flair.FlairCoin
import com.valdelor.core.imageloader.views.LoaderImageView

class CraftableInfoFlairCoin(text: String, damageTypeIcon: String) : FlairCoin<Any>() {
  data class Data(val text: String, val damageTypeIcon: String)

  private val m_data = Data(text, damageTypeIcon)

  override fun getData(): Data {
    return m_data
  }

  class ViewHolder(itemView: View) : CoinViewHolder<Any>(itemView) {
    /**
     * Both views are lateinit, so calling bindViews before findViews throws
     * UninitializedPropertyAccessException.
     */
    lateinit var m_textView: TextView
    lateinit var m_imageView: LoaderImageView

    override fun findViews(view: View) {
      FlairSlotCraftablesBinding.bind(view)
        .run {
          m_textView = FLAIRText
          m_imageView = FLAIRImage
        }
    }

    /**
     * The cast throws ClassCastException for anything other than this coin's Data.
     */
    override fun bindViews(o: Any) {
      bindViews(o as CraftableInfoFlairCoin.Data)
    }

    fun bindViews(data: Data) {
      m_textView.text = data.text
      m_imageView.loadImage(data.damageTypeIcon)
    }

  }

  override fun createSlotViewHolder(view: View): ICoinViewHolder<Any> {
    return ViewHolder(view)
  }

  override fun getLayout(): Int {
    return R.layout.flair_slot_craftables
  }
}
