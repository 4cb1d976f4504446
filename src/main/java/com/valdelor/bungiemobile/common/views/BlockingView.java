/*
 * A FrameLayout that, by default, consumes every touch reaching its own onTouchEvent, so those
 * touches do not fall through to views beneath it. setBlockTouch(false) restores normal
 * FrameLayout handling.
 */
package com.valdelor.bungiemobile.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class BlockingView extends FrameLayout {
   private boolean m_blockTouch = true;

   public BlockingView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public BlockingView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   public void setBlockTouch(boolean blockTouch) {
      this.m_blockTouch = blockTouch;
   }

   public boolean onTouchEvent(MotionEvent ev) {
      if (this.m_blockTouch) {
         // Returning true claims the event, so the rest of the gesture is delivered to this view.
         return true;
      } else {
         return super.onTouchEvent(ev);
      }
   }
}
