/*
 * Draws one talent grid node and reports taps on it. The constructor builds a square FrameLayout
 * from the node model, holding a ring-style pie chart with the node icon on top, then hooks up a
 * click listener that forwards to the Listener set through setListener. The grid's layout reads
 * getView, getRowIndex and getColumnIndex to place the node. The pie chart draws three layers: a
 * filled inner disc, a full background ring, and a partial ring that starts at 12 o'clock and
 * sweeps clockwise in proportion to the model's progress fraction.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.talents;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyNodeStepDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentNodeDefinition;

/**
 * Represents the view for a particular talent node in the talent grid.
 */
public class TalentViewNode {
    /**
     * The model is handed back to the Listener on click, so it has to be the same model the view
     * was built from.
     */
    private TalentsViewModel.TalentViewNodeModel        m_talentViewNodeModel;
    private BnetDestinyNodeStepDefinition               m_nodeStepDefinition;
    /**
     * This definition supplies the row and column used to place the node.
     */
    private BnetDestinyTalentNodeDefinition             m_talentNodeDefinition;

    private TalentNodeViewView                          m_view;
    /**
     * Clicks are dropped while this is null.
     */
    private Listener                                    m_listener;

    private static class TalentNodePieChart extends View {
        private RectF                   m_outerRect;
        private RectF                   m_innerRect;

        private Path                    m_outerPathBackground;
        private Paint                   m_outerPathBackgroundPaint;
        private Path                    m_outerPathFill;
        private Paint                   m_outerPathFillPaint;
        private Paint                   m_backgroundPaint;

        /**
         * These fields are static, so they hold the colors passed to the most recently constructed
         * chart.
         */
        private static int              m_defaultBackgroundColor = Color.TRANSPARENT;
        private static int              m_defaultOuterFillColor = Color.TRANSPARENT;
        private static int              m_defaultOuterBackgroundColor = Color.TRANSPARENT;
        private static int              m_defaultActivatedColor = Color.TRANSPARENT;

        public TalentNodePieChart(Context context, int backgroundColor, int outerFillColor, int outerBackgroundColor, int activatedColor) {
            super(context);

            m_defaultBackgroundColor = backgroundColor;
            m_defaultOuterFillColor = outerFillColor;
            m_defaultOuterBackgroundColor = outerBackgroundColor;
            m_defaultActivatedColor = activatedColor;

            final Resources resources = context.getResources();
            final float outerPathThickness = resources.getDimension(R.dimen.itemdetail_talents_talentnode_diameter);
            final float innerPathThickness = resources.getDimension(R.dimen.itemdetail_talents_talentnode_innerdiameter);
            // The ring thickness is half the difference of the two diameters. For example, with 48
            // and 40 the inner rect is inset by 4 on every side.
            final float outerPathInset = (outerPathThickness - innerPathThickness) / 2.0f;

            // The rect is anchored at the view origin and sized to the node diameter, which
            // matches the exact size the parent frame measures itself to.
            m_outerRect = new RectF(0, 0, outerPathThickness, outerPathThickness);

            m_innerRect = new RectF();
            m_innerRect.set(m_outerRect);
            m_innerRect.inset(outerPathInset, outerPathInset);

            m_outerPathBackgroundPaint = createDefaultPaint();
            m_outerPathBackground = new Path();
            // The background ring is built once at fraction 1, a full ring, and never changes
            // afterwards.
            updatePath(m_outerPathBackground, 1f);

            m_outerPathFillPaint = createDefaultPaint();
            m_outerPathFillPaint.setColor(m_defaultOuterFillColor);

            m_outerPathFill = new Path();

            m_backgroundPaint = new Paint();
            m_backgroundPaint.setDither(true);
            m_backgroundPaint.setAntiAlias(true);
            // isInEditMode is true only in the layout editor preview; there the paints get the
            // constructor colors and a sample 0.75 fill, because no model is applied.
            if (isInEditMode()) {
                m_backgroundPaint.setColor(m_defaultBackgroundColor);
                m_outerPathBackgroundPaint.setColor(m_defaultOuterBackgroundColor);
                updatePath(m_outerPathFill, 0.75f);
            }
        }

        /**
         * The path is reset first, so repeated populate calls replace the shape instead of adding
         * to it.
         */
        private void updatePath(Path pathToUpdate, float fraction) {
            pathToUpdate.reset();

            // Nothing to fill, leave the path empty
            if (fraction == 0f) return;

            // This branch also takes negative fractions, and abs makes -0.25 sweep the same as
            // 0.25. For 0.25 the sweep is 90 degrees: the outer arc runs from -90 to 0, and the
            // inner arc runs back from 0 to -90, which closes into a quarter-ring wedge.
            if (fraction < 1) {
                /**
                 * The general idea:
                 * We're drawing the outer path from the "top", or the 12 o'clock position. We use percentage-complete
                 * to determine how many degrees we need to sweep.
                 *
                 * The top is -90 degrees, so we can get our starting point like this.
                 * We add the sweep angle (in degrees) to determine where to stop drawing.
                 */

                final float radianSweep = 360f * Math.abs(fraction);
                // -90 degrees is the 12 o'clock position in Android's arc angles, where 0 is 3
                // o'clock.
                final float startAngle = -90f;

                // draw the outer arc
                pathToUpdate.arcTo(m_outerRect, startAngle, radianSweep);

                // draw the inner arc
                pathToUpdate.arcTo(m_innerRect, startAngle + radianSweep, -radianSweep);
            }
            else {
                // draw the full circle
                pathToUpdate.setFillType(Path.FillType.EVEN_ODD);
                // Fractions of 1 or more draw the whole ring. The outer circle and the reversed
                // inner circle under EVEN_ODD leave the inner disc area unpainted.
                pathToUpdate.addArc(m_outerRect, 0, 360);
                pathToUpdate.addArc(m_innerRect, 360, -360);
            }

            // Closing joins the end of the inner arc back to the start of the outer arc, sealing
            // the wedge.
            pathToUpdate.close();
        }

        private Paint createDefaultPaint() {
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            return paint;
        }

        /**
         * Applies the model's colors, rebuilds the fill path from its progress fraction, and
         * invalidates so onDraw runs again. A fraction of 0 leaves the fill empty and shows only
         * the background ring.
         */
        public void populate(final TalentsViewModel.TalentViewNodeModel model) {
            m_backgroundPaint.setColor(model.getBackgroundColor());
            m_outerPathFillPaint.setColor(model.getOuterFillColor());
            m_outerPathBackgroundPaint.setColor(model.getOuterBackgroundColor());
            updatePath(m_outerPathFill, model.getProgressFraction());

            invalidate();
        }

        /**
         * The drawing order matters: the fill is drawn last so it covers its share of the
         * background ring.
         */
        @Override
        protected void onDraw(final Canvas canvas) {
            super.onDraw(canvas);

            // draw the inner circle
            canvas.drawOval(m_innerRect, m_backgroundPaint);
            // draw the background outer except for the part we fill in
            canvas.drawPath(m_outerPathBackground, m_outerPathBackgroundPaint);
            // draw the fillable part of the outer circle strip up to the progress-reported point
            canvas.drawPath(m_outerPathFill, m_outerPathFillPaint);
        }
    }

    /**
     * Stacks the pie chart under the icon and always measures to the node diameter, whatever size
     * the parent offers.
     */
    private static class TalentNodeViewView extends FrameLayout {
        private ImageRequester                      m_imageRequester;
        private TalentsViewModel.TalentViewNodeModel m_talentViewNodeModel;

        private TalentNodePieChart                  m_pieChart;
        private LoaderImageView                     m_loaderImageView;
        private int                                 m_defaultSize;

        public TalentNodeViewView(Context context, final TalentsViewModel.TalentViewNodeModel model, ImageRequester imageRequester) {
            super(context);

            m_talentViewNodeModel = model;
            m_imageRequester = imageRequester;
            m_defaultSize = Math.round(context.getResources().getDimension(R.dimen.itemdetail_talents_talentnode_diameter));

            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            setLayoutParams(layoutParams);

            final int backgroundColor = model.getBackgroundColor();
            final int outerFillColor = model.getOuterFillColor();
            final int outerBackgroundColor = model.getOuterBackgroundColor();

            final FrameLayout.LayoutParams pieChartLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // The activated color is passed as 0.
            final TalentNodePieChart pieChart = new TalentNodePieChart(context, backgroundColor, outerFillColor, outerBackgroundColor, 0);
            pieChart.setLayoutParams(pieChartLayoutParams);
            // The chart is populated right away, because outside edit mode its background paint
            // has no model color until populate runs.
            pieChart.populate(model);
            addView(pieChart);

            m_pieChart = pieChart;

            final LoaderImageView imageView = new LoaderImageView(context);
            // The dimension is rounded to whole pixels and applied equally on all four sides of
            // the icon.
            final int imageViewPadding = Math.round(context.getResources().getDimension(R.dimen.itemdetail_talents_talentnode_imageview_padding));
            imageView.setPadding(imageViewPadding, imageViewPadding, imageViewPadding, imageViewPadding);
            addView(imageView);
            imageView.setAlpha(model.getIconAlpha());

            m_loaderImageView = imageView;

            BnetDestinyNodeStepDefinition nodeStepDefinition = model.getTalentNodeStepDefinition();

            // The icon is requested only when there is an image requester and a non-empty icon
            // path; otherwise the image view stays blank.
            if (m_imageRequester != null) {
                if (nodeStepDefinition != null && !TextUtils.isEmpty(nodeStepDefinition.icon)) {
                    m_loaderImageView.loadImage(m_imageRequester, nodeStepDefinition.icon);
                }
            }
        }

        @Override
        protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
            // Both specs are EXACTLY the rounded diameter, and they are handed to FrameLayout so
            // the MATCH_PARENT chart gets the same square size.
            int measureSpecW = MeasureSpec.makeMeasureSpec(m_defaultSize, MeasureSpec.EXACTLY);
            int measureSpecH = MeasureSpec.makeMeasureSpec(m_defaultSize, MeasureSpec.EXACTLY);

            super.onMeasure(measureSpecW, measureSpecH);
        }
    }

    public interface Listener {
        void handleTalentViewNodeClick(TalentViewNode talentViewNode);
    }

    /**
     * m_listener is read at click time, so a listener set after construction still receives
     * clicks.
     */
    private class TalentNodeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (m_listener != null) {
                m_listener.handleTalentViewNodeClick(TalentViewNode.this);
            }
        }
    }

    /**
     * The view is built from the model before the click listener is attached to it.
     */
    public TalentViewNode(final Context context, final TalentsViewModel.TalentViewNodeModel talentViewNodeModel, final ImageRequester imageRequester) {
        m_view = new TalentNodeViewView(context, talentViewNodeModel, imageRequester);
        m_talentViewNodeModel = talentViewNodeModel;
        m_talentNodeDefinition = talentViewNodeModel.getTalentNodeDefinition();
        m_view.setOnClickListener(new TalentNodeClickListener());
    }

    public void setListener(final Listener listener) {
        m_listener = listener;
    }

    public TalentsViewModel.TalentViewNodeModel getTalentViewNodeModel() {
        return m_talentViewNodeModel;
    }

    public View getView() {
        return m_view;
    }

    public int getRowIndex() {
        // Returns 0 when there is no node definition. row is unboxed here, so a null row would
        // throw; TalentsView creates nodes only for definitions with non-null, non-negative row
        // and column.
        return (m_talentNodeDefinition == null ? 0 : m_talentNodeDefinition.row);
    }

    public int getColumnIndex() {
        return (m_talentNodeDefinition == null ? 0 : m_talentNodeDefinition.column);
    }
}
