/*
 * Binds one entry of the permission list. It shows a title text and an optional icon, and the
 * icon's visibility depends on whether a drawable id is given.
 */
package com.valdelor.bungiemobile.experiences.advancedwriteactions.viewholder

import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.valdelor.bungiemobile.databinding.AwaAuthPermissionEntryViewBinding

class AwaAuthPermissionEntryViewHolder(binding: AwaAuthPermissionEntryViewBinding) : RecyclerView.ViewHolder(binding.root) {
    private val m_imageView = binding.AWAAUTHPERMISSIONENTRYImageView
    private val m_titleView = binding.AWAAUTHPERMISSIONENTRYTitleTextView

    /**
     * A null imgRes hides the image view. A non-null imgRes is shown in it.
     */
    fun populate(string: String?, @DrawableRes imgRes: Int?) {
        val visibility = if (imgRes == null) View.GONE else View.VISIBLE
        m_imageView.visibility = visibility
        // The image resource is set only when present. With null, the view is hidden but keeps
        // whatever drawable it had before.
        imgRes?.let { m_imageView.setImageResource(it) }
        m_titleView.text = string
    }

    companion object {
        fun newInstance(layoutInflater: LayoutInflater): AwaAuthPermissionEntryViewHolder {
            // The binding's single-argument inflate attaches no parent, so the row does not take
            // layout params from the list at this point.
            val binding = AwaAuthPermissionEntryViewBinding.inflate(layoutInflater)
            return AwaAuthPermissionEntryViewHolder(binding)
        }
    }
}
