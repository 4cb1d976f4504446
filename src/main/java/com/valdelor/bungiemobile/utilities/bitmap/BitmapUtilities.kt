package com.valdelor.bungiemobile.utilities.bitmap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

class BitmapUtilities {
    companion object {
        /**
         * This gets the [BitmapFactory.Options] of the given drawable, avoiding any loading of memory
         * for the bitmap itself, with the sample size taken from the scale parameter.
         *
         */
        fun getOptions(context: Context, resourceId: Int, scale: Int): BitmapFactory.Options {
            return BitmapFactory.Options().apply {
                // With this flag set, the decode only fills in the image bounds and allocates no
                // pixels.
                inJustDecodeBounds = true
                BitmapFactory.decodeResource(context.resources, resourceId, this)
                // A scale of 2 halves the width and height, leaving a quarter of the pixels.
                inSampleSize = scale
                // Clearing the flag lets later decodes with these options return real bitmaps.
                inJustDecodeBounds = false
            }
        }
        /**
         * This loads the given drawable, scaled by the value given.
         *
         */
        @JvmStatic
        fun loadScaledBitmap(context: Context, resourceId: Int, scale: Int): Bitmap {
            val options = getOptions(context, resourceId, scale)

            return BitmapFactory.decodeResource(context.resources, resourceId, options)
        }
    }
}
