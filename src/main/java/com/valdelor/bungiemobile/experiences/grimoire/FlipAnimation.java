package com.valdelor.bungiemobile.experiences.grimoire;

import android.annotation.TargetApi;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * This class manages the Theme/Page/Card flipping and zooming animations 
 * 
 *  Sets up the transformation matrix for raising the card's depth
 *  Animates the card's flipping from one view to the other; reverse() swaps the views and the direction
 *  
 *  Forwards its animation events to an optional listener.
 */
public class FlipAnimation extends Animation implements Animation.AnimationListener {
  @SuppressWarnings("unused")
  private static final String TAG = FlipAnimation.class.getSimpleName();
  /**
   * Checked per instance before any layer call, because setLayerType and buildLayer need API 11.
   */
  final boolean IS_API_11_OR_LATER = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB);

  private static final long DEFAULT_DURATION = 700;

  private Camera camera;
  private float centerX;
  private float centerY;

  // State variables
  private boolean forward = true;

  // The views we're switching
  private View fromView;
  private View toView;

  private AnimationListener m_listener;

  public FlipAnimation(View fromView, View toView) {
    this(fromView, toView, DEFAULT_DURATION);
  }

  public FlipAnimation(View fromView, View toView, long duration) {

    this.fromView = fromView;
    this.toView = toView;

    setFillAfter(false);
    setDuration(duration);

    // The animation registers itself as its own listener, so it can turn off the hardware layers
    // before passing each event on. Callers' listeners are held separately by the override of
    // setAnimationListener below.
    super.setAnimationListener(this);

    // If we are on API levels 11+ then enable hardware caching of the views' data for a speedup
    if(IS_API_11_OR_LATER) {
      enableHardwareCache(fromView);
      enableHardwareCache(toView);
    }
  }

  /**
   * View: 3.0 API. Enable hardware rendering for the view to speed up the animation
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  private void enableHardwareCache(View view) {
    view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    view.setDrawingCacheEnabled(true);
    view.buildLayer();
  }

  /**
   * View: 3.0 API. Turn the hardware rendering for the view off again
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  private void disableHardwareCache(View view) {
    view.setDrawingCacheEnabled(false);
    view.setLayerType(View.LAYER_TYPE_NONE, null);
  }

  @Override
  public void setDuration(long durationMillis) {
    super.setDuration(durationMillis);
    // Every duration change also resets the interpolator to accelerate-decelerate. An interpolator
    // set before setDuration is therefore replaced.
    setInterpolator(new AccelerateDecelerateInterpolator());
  }


  /**
   * Call this before the animation starts, because applyTransformation reads the views and
   * direction on every frame. A second call swaps the views back but leaves the direction
   * backward.
   */
  public void reverse() {
    forward = false;
    View temp = toView;
    toView = fromView;
    fromView = temp;
  }

  @Override
  public void initialize(int width, int height, int parentWidth, int parentHeight) {
    super.initialize(width, height, parentWidth, parentHeight);
    // Integer division: a width of 301 gives a centerX of 150.
    centerX = width / 2;
    centerY = height / 2;
    camera = new Camera();
  }

  @Override
  protected void applyTransformation(float interpolatedTime, Transformation t) {

    double radians = interpolatedTime * Math.PI; // [0 - PI]
    float degrees = (float) (180.0 * radians / Math.PI); // [0 - 180]

    // At the halfway point the card is edge-on, so the views can be swapped without the change
    // being seen. Subtracting 180 makes the second half run toward 0: a time of 0.75 gives 135 -
    // 180 = -45.
    if (interpolatedTime >= 0.5f) {
      degrees -= 180.f;
      fromView.setVisibility(View.GONE);
      toView.setVisibility(View.VISIBLE);
    }

    // Forward flips rotate the opposite way to reversed ones.
    if (forward)
      degrees = -degrees; // determines direction of rotation when flipping begins

    final Matrix matrix = t.getMatrix();
    camera.save();
    // We do both a translation, and a zoom effect here to increase the perspective effect when the card flips
    // Translation z translates the card back into the screen plane
    camera.translate(0.0f, .0f, Math.abs(degrees) * 2);
    camera.getMatrix(matrix);
    // Then we rotate the card around the Y axis
    camera.rotateY(degrees);
    camera.getMatrix(matrix);
    camera.restore();
    // Moving to the view's centre and back makes the rotation turn about the centre rather than
    // the top-left corner.
    matrix.preTranslate(-centerX, -centerY);
    matrix.postTranslate(centerX, centerY);
  }

  @Override
  public void setAnimationListener(AnimationListener listener) {
    m_listener = listener;
  }

  @Override
  public void onAnimationStart(Animation animation) {
    if(m_listener != null) {
      m_listener.onAnimationStart(animation);
    }
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // If we are on 3.0 API levels we need to turn off the hardware rendering enhancements
    if(IS_API_11_OR_LATER) {
      // Both views get their layers cleared before the outside listener hears of the end.
      disableHardwareCache(toView);
      disableHardwareCache(fromView);
    }
    if(m_listener != null) {
      m_listener.onAnimationEnd(animation);
    }
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
    if(m_listener != null) {
      m_listener.onAnimationRepeat(animation);
    }
  }
}
