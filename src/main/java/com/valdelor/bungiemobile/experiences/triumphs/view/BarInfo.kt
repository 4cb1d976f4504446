/*
 * Holds one marker's track fraction and flags; updateCoordinates must run before draw so the
 * vertical line lands at the computed position.
 */
package com.valdelor.bungiemobile.experiences.triumphs.view

import android.graphics.Canvas
import android.graphics.Paint

import java.io.Serializable

internal class BarInfo(val fraction: Float, val isEarned: Boolean, val isNext: Boolean) : Serializable {

    private var x: Float = 0.0f
    private var top: Float = 0.0f
    private var bottom: Float = 0.0f

    fun updateCoordinates(startX: Int, totalWidth: Int, startY: Int, endY: Int) {
        // Example: startX 10, totalWidth 200 and fraction 0.25 give x 60.
        this.x = startX.plus((totalWidth) * (this.fraction))
        this.top = startY.toFloat()
        this.bottom = endY.toFloat()
    }

    fun draw(canvas: Canvas?, paint: Paint) = canvas?.drawLine(x, top, x, bottom, paint)
}
