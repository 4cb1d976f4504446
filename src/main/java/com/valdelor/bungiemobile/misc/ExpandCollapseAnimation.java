package com.valdelor.bungiemobile.misc;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ListView;

import com.valdelor.bungiemobile.R;

/**
 * Animates a view's layout height between zero and its measured height to expand or collapse it.
 * The view carries the is_animating tag until the last frame. While expanding, it can scroll an
 * enclosing ListView so the growing view stays visible.
 */
public class ExpandCollapseAnimation extends Animation
{
	public enum Type
	{
		Expand,
		Collapse
	}

	private View	    m_animatedView;
	private int	        m_endHeight;
	private Type        m_type;

	/**
	 * Height at the previous expand frame, starting at 0, so the list scrolls only by each frame's
	 * growth.
	 */
	private int         m_lastHeight;

	private ListView    m_listView;
	private int[]       m_listViewScreenCoords      = new int[2];
	private int[]       m_animatedViewScreenCoords  = new int[2];

	public ExpandCollapseAnimation(View view, int durationMillis, Type type, ListView listView) {
		setDuration(durationMillis);
		m_animatedView = view;
		m_animatedView.setTag(R.id.is_animating, true);
		// Read before any height change, so the view must already be measured at its full size. An
		// unmeasured view gives 0, and nothing visible animates.
		m_endHeight = m_animatedView.getMeasuredHeight();
		m_type = type;
		m_listView = listView;

		if (type == Type.Expand) {
			ViewGroup.LayoutParams layoutParams = m_animatedView.getLayoutParams();
			// Expand starts at zero height and visible, so the first frame grows from nothing.
			layoutParams.height = 0;
			m_animatedView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation transformation) {
		super.applyTransformation(interpolatedTime, transformation);
		if (interpolatedTime < 1f) {
			if (m_type == Type.Expand) {
				// Example: with an end height of 200 at time 0.25, expanding gives 50, and
				// collapsing gives 200 - 50 = 150.
				m_animatedView.getLayoutParams().height = (int) (m_endHeight * interpolatedTime);
				ensureOnScreen();
			} else {
				m_animatedView.getLayoutParams().height = m_endHeight - (int) (m_endHeight * interpolatedTime);
			}
			m_animatedView.requestLayout();
		} else {
			if (m_type == Type.Expand) {
				m_animatedView.getLayoutParams().height = m_endHeight;
				ensureOnScreen();
				m_animatedView.requestLayout();


			} else {
				m_animatedView.getLayoutParams().height = 0;
				m_animatedView.setVisibility(View.GONE);
				m_animatedView.requestLayout();
				// Set back to the full height after the GONE layout request, so a later expand or
				// show measures the view at its normal size.
				m_animatedView.getLayoutParams().height = m_endHeight;
			}

			// Cleared only on the final frame, in both directions.
			m_animatedView.setTag(R.id.is_animating, null);
		}
	}

	private void ensureOnScreen() {
		if (null != m_listView) {
			final int currentHeight = m_animatedView.getLayoutParams().height;
			final int heightDiff = currentHeight - m_lastHeight;
			m_lastHeight = currentHeight;

			// Example: view top at 900, list top at 100, list height 900, current height 150. The
			// view's bottom at 1050 passes the list's bottom at 1000, so the list scrolls by this
			// frame's growth.
			if (heightDiff > 0) {
				m_animatedView.getLocationOnScreen(m_animatedViewScreenCoords);
				m_listView.getLocationOnScreen(m_listViewScreenCoords);

				if ((m_animatedViewScreenCoords[1] + currentHeight) > (m_listViewScreenCoords[1] + m_listView.getHeight())) {
					m_listView.smoothScrollBy(heightDiff, 0);
				}
			}
		}
	}
}
