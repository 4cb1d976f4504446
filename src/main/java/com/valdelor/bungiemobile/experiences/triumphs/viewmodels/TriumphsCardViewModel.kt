/*
 * Builds a two-line list card that sums up a player's triumph score from a
 * BnetDestinyTriumphsResponse. Fixed string resources give the title, subtitle and footer label,
 * while the response supplies the background image and the header icon. The footer shows points
 * earned against the maximum, both as text and as a fraction.
 */
package com.valdelor.bungiemobile.experiences.triumphs.viewmodels

import android.content.Context

import com.valdelor.bungiemobile.R
import com.valdelor.bungienet.platform.codegen.contracts.triumphs.BnetDestinyTriumphsResponse
import com.valdelor.bungieui.listitems.items.ItemSize
import com.valdelor.bungieui.listitems.items.twolinecarditem.UiTwoLineCardItem
import com.valdelor.bungieui.listitems.slots.cardfooter.CardFooterCoin
import com.valdelor.bungieui.listitems.slots.cardfooter.CardFooterProgressCoin
import com.valdelor.bungieui.listitems.slots.cardheader.CardHeaderCoin
import com.valdelor.bungieui.listitems.slots.cardheader.CardHeaderImageCoin
import com.valdelor.core.imageloader.ImageRequester

class TriumphsCardViewModel(
    inData: BnetDestinyTriumphsResponse,
    private val imageRequester: ImageRequester,
    private val context: Context
) : UiTwoLineCardItem.ViewModel<BnetDestinyTriumphsResponse, CardHeaderImageCoin.Data, CardFooterProgressCoin.Data>(
    inData,
    CardHeaderImageCoin::class.java,
    CardFooterProgressCoin::class.java,
    ItemSize.Medium,
    0f
) {

    override val title: String?
        get() = context.getString(R.string.triumphs_card_title)

    override val subtitle: String?
        get() = context.getString(R.string.triumphs_card_subtitle)

    override val imageUrl: String?
        get() = data.backgroundImage

    override fun createHeaderSlot(): CardHeaderCoin<CardHeaderImageCoin.Data> {
        // A missing icon path is passed to the image header as an empty string instead of null.
        return CardHeaderImageCoin(data.displayProperties?.icon ?: "", imageRequester)
    }

    override fun createFooterSlot(): CardFooterCoin<CardFooterProgressCoin.Data> {

        // Progress counts unclaimed points as well as current ones, and each missing count is
        // treated as zero. For example, current 40, unclaimed 10 and maximum 100 give the text "50
        // / 100".
        val progress = (data.currentPoints ?: 0) + (data.unclaimedPoints ?: 0)
        val max = data.maximumPoints ?: 0
        val progressString = "$progress / $max"

        // The fraction divides by maximumPoints itself and falls back to 1 when it is null. With
        // the numbers above it is 50 / 100 = 0.5, but a null maximum makes the fraction equal the
        // raw total 50 while the text reads "50 / 0".
        return CardFooterProgressCoin(
            progress.toFloat() / (data.maximumPoints?.toFloat() ?: 1f),
            context.getString(R.string.triumphs_card_footer_title),
            progressString
        )
    }
}
