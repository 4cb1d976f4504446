/*
 * Builds one cell of a sectioned adapter that shows a progression rank from a RankViewModel. The
 * cell's width is kept between the quarter-column and half-column phone dimensions. Binding fills
 * in the title and name, shows an icon from a remote path or a local resource, tints the icon
 * background, shows a reset count only when it is positive, and sets the progress bar's fill
 * colour and its value out of max.
 */
package com.valdelor.bungiemobile.experiences.profile

import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.valdelor.bungiemobile.R
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView
import com.valdelor.bungieui.views.progress.ProgressBarLayout
import com.valdelor.core.imageloader.views.LoaderImageView

class ProgressionRankItem(data: ProgressionRankItem.RankViewModel) : AdapterChildItem<ProgressionRankItem.RankViewModel, ItemViewHolder>(data) {

    override fun minWidth(res: Resources): Int {
        return res.getDimensionPixelSize(R.dimen.suggested_width_phone_quarter_column)
    }

    override fun maxWidth(res: Resources): Int {
        return res.getDimensionPixelSize(R.dimen.suggested_width_phone_half_column)
    }

    override fun createViewHolder(view: View): RankViewHolder {
        return RankViewHolder(view)
    }

    override fun onBindView(holder: ItemViewHolder) {
        // The adapter hands back the holder made by createViewHolder, so this cast succeeds. Any
        // other holder type would throw ClassCastException.
        onBindView(holder as RankViewHolder)
    }

    fun onBindView(viewHolder: RankViewHolder) {
        viewHolder.titleTextView.text = data.title
        viewHolder.nameTextView.text = data.name
        // A remote path is preferred over a resource. When both are null, the image view is left
        // as it was.
        if (data.imagePath != null) {
            viewHolder.imageView.loadImage(data.imagePath)
        } else if (data.imageResource != null) {
            viewHolder.imageView.setImageResource(data.imageResource ?: 0)
        }
        viewHolder.backgroundView.setBackgroundColor(data.imageBackgroundColor)

        // For example, a count of 3 shows the text "3". A count of 0 or less sets GONE, so the
        // badge also gives up its layout space.
        if (data.resetRankCount > 0) {
            viewHolder.resetRankTextView.visibility = View.VISIBLE
            viewHolder.resetRankTextView.text = data.resetRankCount.toString()
        } else {
            viewHolder.resetRankTextView.visibility = View.GONE
        }

        viewHolder.progressItem.setFillColor(data.barColor)
        viewHolder.progressItem.setProgress(data.value, data.max)
    }

    override fun getLayoutId(): Int = R.layout.profile_progression_ranks_item

    /**
     * value and max feed the progress bar, barColor tints its fill, and imageBackgroundColor is
     * painted behind the icon.
     */
    class RankViewModel(val title: String, val name: String, val description: String, val resetRankCount: Int, val value: Int,
                        val max: Int, val barColor: Int, val imageBackgroundColor: Int, val imagePath: String?, val imageResource: Int?)

    /**
     * Views are looked up lazily from the profile_progression_ranks_item layout through bindView
     * delegates.
     */
    class RankViewHolder(view: View) : ItemViewHolder(view) {
        val nameTextView: TextView by bindView(R.id.RANK_name_text_view)
        val titleTextView: TextView by bindView(R.id.RANK_title_text_view)
        val resetRankTextView: TextView by bindView(R.id.RANK_item_detail_text)
        val imageView: LoaderImageView by bindView(R.id.RANK_icon_image_view)
        val backgroundView: ImageView by bindView(R.id.RANK_icon_image_background)
        val progressItem: ProgressBarLayout by bindView(R.id.RANK_progress_bar_view)
    }
}
