/*
 * Defines a header row whose one ViewHolder can be filled in three ways: from a news article, from
 * a global alert, or with fixed news text. This item binds an article and loads its image through
 * the ImageRequester it was built with. The alert and news header items share this ViewHolder and
 * defaultLayoutRes. Each populate method sets the icon, title and subtitle, so a recycled holder
 * shows nothing left over from an earlier binding.
 */
package com.valdelor.bungiemobile.experiences.mycompanion.item

import android.view.View
import android.widget.TextView

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.utilities.Utilities
import com.valdelor.bungienet.platform.codegen.contracts.content.BnetNewsArticleRssItem
import com.valdelor.bungienet.platform.codegen.contracts.core.BnetGlobalAlert
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView
import com.valdelor.core.imageloader.ImageRequester
import com.valdelor.core.imageloader.views.LoaderImageView

class MyCompanionHeaderItem(data: BnetNewsArticleRssItem, private val imageRequester: ImageRequester) : AdapterChildItem<BnetNewsArticleRssItem, MyCompanionHeaderItem.ViewHolder>(data) {
    override fun onBindView(viewHolder: ViewHolder) {
        viewHolder.populateArticle(data as BnetNewsArticleRssItem, this.imageRequester)
    }

    override fun getLayoutId(): Int {
        return defaultLayoutRes
    }

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : ItemViewHolder(itemView) {

        /**
         * Each view is looked up by id in itemView through the bindView delegate.
         */
        private val iconImageView: LoaderImageView by bindView(R.id.MY_COMPANION_HEADER_ITEM_image_view)
        private val titleTextView: TextView by bindView(R.id.MY_COMPANION_HEADER_ITEM_title_text_view)
        private val subtitleTextView: TextView by bindView(R.id.MY_COMPANION_HEADER_ITEM_subtitle_text_view)

        fun populateAlert(globalAlert: BnetGlobalAlert) {
            titleTextView.setText(R.string.HELP_message_title)

            val alertHtml = globalAlert.alertHtml
            // A null alertHtml leaves text null, which clears the subtitle instead of keeping an
            // older value; otherwise the converted HTML is flattened to a plain string.
            val text = alertHtml?.let { Utilities.fromHtml(it).toString() }
            subtitleTextView.text = text

            iconImageView.setImageResource(R.drawable.bg_mycompanion_globalalert)
        }

        fun populateAsNews() {
            iconImageView.setImageResource(R.drawable.bg_mycompanion_allnews)
            titleTextView.setText(R.string.MY_COMPANION_HEADER_ITEM_news_title)
            subtitleTextView.setText(R.string.MY_COMPANION_HEADER_ITEM_news_subtitle)
        }

        fun populateArticle(article: BnetNewsArticleRssItem, imageRequester: ImageRequester) {
            val imagePath = article.imagePath
            // The image path is passed on as it is, even when null, so the image view's loader
            // decides what to show for an article with no image.
            iconImageView.loadImage(imageRequester, imagePath)

            titleTextView.text = article.title
            subtitleTextView.text = article.description
        }
    }

    companion object {
        /**
         * Shared with the alert and news header items so that all three render into the same
         * layout.
         */
        val defaultLayoutRes = R.layout.my_companion_header_item
    }
}
