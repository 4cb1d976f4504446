package com.valdelor.bungiemobile.experiences.itemdetail.talents;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentGridDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentNodeDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays nodes out on a grid of m_nodeSpacing-sized cells, shifted so the smallest row and column
 * sit at the top-left.
 */
public class TalentsView extends ViewGroup {

    public interface Listener {
        void handleTalentViewNodeSelected(@Nullable BnetDestinyTalentGridDefinition gridDefinition, TalentsViewModel.TalentViewNodeModel talentViewNodeModel);
    }

    private ArrayList<TalentViewNode>   m_talentViewNodes;
    private BnetDestinyTalentGridDefinition m_talentGridDefinition;
    @Nullable private Listener m_listener;

    /**
     * To handle the arrangement of the views in the TalentsView, we need to know the minimum
     * and maximum row/column indexes as reported by the nodes.
     *
     * Think of these values as literally the top, bottom, left, and right bounds for the nodes.
     */
    private int                         m_maxColumnIndex = Integer.MIN_VALUE;
    /**
     * Sentinels, so that the first node added sets both the min and the max bounds.
     */
    private int                         m_maxRowIndex = Integer.MIN_VALUE;
    private int                         m_minColumnIndex = Integer.MAX_VALUE;
    private int                         m_minRowIndex = Integer.MAX_VALUE;

    private int                         m_nodeSpacing;

    /**
     * Passes along the grid definition stored by the last successful populate.
     */
    private class TalentViewNodeListener implements TalentViewNode.Listener {

        @Override
        public void handleTalentViewNodeClick(final TalentViewNode talentViewNode) {
            // Forward the selected talent node to the item view that utilizes the TalentsView
            if (m_listener != null) {
                final TalentsViewModel.TalentViewNodeModel talentViewNodeModel = talentViewNode.getTalentViewNodeModel();
                m_listener.handleTalentViewNodeSelected(m_talentGridDefinition, talentViewNodeModel);
            }
        }
    }

    private TalentViewNodeListener      m_talentNodeViewListener;

    public TalentsView(Context context) {
        this(context, null);
    }

    public TalentsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TalentsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // spacing between talent nodes
        m_nodeSpacing = Math.round(context.getResources().getDimension(R.dimen.itemdetail_talents_talentnode_spacing));

        m_talentViewNodes = new ArrayList<>();
        m_talentNodeViewListener = new TalentViewNodeListener();
    }

    public void setListener(@Nullable Listener listener) {
        m_listener = listener;
    }

    /**
     * Only nodes with a non-null, non-negative row and column get a view and count towards the
     * bounds.
     */
    private void addTalentNodeViewModel(final Context context, final ImageRequester imageRequester, final TalentsViewModel.TalentViewNodeModel talentViewNodeModel) {

        final BnetDestinyTalentNodeDefinition talentNodeDefinition = talentViewNodeModel.getTalentNodeDefinition();

        // Need to ensure that if a talent node definition is missing key information
        // (like missing row or column info for positioning) that it won't be
        // displayed, otherwise it will be thrown in at the top-left and
        // that's never a good look.
        boolean shouldShowNode = true;
        // The null checks must stay ahead of the >= 0 checks. && short-circuits, so a null row or
        // column is never unboxed.
        shouldShowNode = shouldShowNode && talentNodeDefinition.column != null;
        shouldShowNode = shouldShowNode && talentNodeDefinition.row != null;

        // We don't allow negative column/row definitions, so if the indexes are negative,
        // they should be omitted.
        shouldShowNode = shouldShowNode && talentNodeDefinition.column >= 0;
        shouldShowNode = shouldShowNode && talentNodeDefinition.row >= 0;

        if (shouldShowNode) {
            final TalentViewNode talentViewNode = new TalentViewNode(context, talentViewNodeModel, imageRequester);
            talentViewNode.setListener(m_talentNodeViewListener);

            final View nodeView = talentViewNode.getView();
            // The view is added to this group and also tracked in m_talentViewNodes, so clear()
            // can remove exactly these views later.
            addView(nodeView);

            m_talentViewNodes.add(talentViewNode);

            final int columnIndex = talentNodeDefinition.column;
            final int rowIndex = talentNodeDefinition.row;

            m_maxColumnIndex = Math.max(m_maxColumnIndex, columnIndex);
            m_maxRowIndex = Math.max(m_maxRowIndex, rowIndex);
            m_minColumnIndex = Math.min(m_minColumnIndex, columnIndex);
            m_minRowIndex = Math.min(m_minRowIndex, rowIndex);
        }
    }

    /**
     * Replaces every node. If there is no grid or no context, the view is hidden with its nodes
     * already cleared.
     */
    public void populate(final TalentsViewModel talentsViewModel, final ImageRequester imageRequester) {
        clear();

        final BnetDestinyTalentGridDefinition grid = talentsViewModel.getGridDefinition();

        final Context context = getContext();

        // Do we have a grid def and a non-null context
        if (context != null && grid != null) {
            final List<TalentsViewModel.TalentViewNodeModel> talentViewNodeModels = talentsViewModel.getNodeModels();

            // Then, add talent node view models
            for (TalentsViewModel.TalentViewNodeModel talentViewNodeModel : talentViewNodeModels) {
                addTalentNodeViewModel(context, imageRequester, talentViewNodeModel);
            }

            // Adding and removing views will cause a new layout
            setVisibility(View.VISIBLE);

            // Stored after the nodes are built, so clicks forward this grid.
            m_talentGridDefinition = grid;
        }
        else {
            // No grid, not much to show.
            setVisibility(View.GONE);
        }
    }

    /**
     * Removes only the views this class added, then resets the bounds and the node list.
     */
    private void clear() {
        for (TalentViewNode talentViewNode : m_talentViewNodes) {
            final View nodeView = talentViewNode.getView();
            if (nodeView != null) {
                removeView(nodeView);
            }
        }

        m_talentViewNodes.clear();

        // Bounds are recomputed from the nodes added next
        m_maxColumnIndex = Integer.MIN_VALUE;
        m_maxRowIndex = Integer.MIN_VALUE;
        m_minColumnIndex = Integer.MAX_VALUE;
        m_minRowIndex = Integer.MAX_VALUE;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        for (TalentViewNode talentViewNode : m_talentViewNodes) {
            /**
             * First position the views using the m_minColumnIndex and m_minRowIndex
             * so the node grid starts at the "top left".
             */

            final int viewColumnIndex = talentViewNode.getColumnIndex() - m_minColumnIndex;
            final int viewRowIndex = talentViewNode.getRowIndex() - m_minRowIndex;

            // The centre sits in the middle of its cell. For example, spacing 50 and a shifted
            // column 2 give a centre x of 125.
            final int viewCenterX = (m_nodeSpacing * viewColumnIndex) + (m_nodeSpacing / 2);
            final int viewCenterY = (m_nodeSpacing * viewRowIndex) + (m_nodeSpacing / 2);

            final View nodeView = talentViewNode.getView();

            final int nodeViewWidth = nodeView.getMeasuredWidth();
            final int nodeViewHeight = nodeView.getMeasuredHeight();
            // Half sizes are rounded. For example, width 41 gives 20.5, which rounds to 21, so
            // left is centre minus 21.
            final int nodeViewLeft = viewCenterX - Math.round((float) nodeViewWidth / 2f);
            final int nodeViewTop = viewCenterY - Math.round((float) nodeViewHeight / 2f);

            // layout. note: nodeViewLeft, nodeViewTop are relative to this view's origin
            nodeView.layout(getPaddingLeft() + nodeViewLeft, getPaddingTop() + nodeViewTop, getPaddingLeft() + nodeViewLeft + nodeViewWidth, getPaddingTop() + nodeViewTop + nodeViewHeight);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with this view's specs, but each node forces its own fixed
        // diameter.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child != null) {
                child.measure(widthMeasureSpec, heightMeasureSpec);
            }
        }

        // The span is inclusive. For example, columns 1 to 4 give 4 columns, so the width is 4 ×
        // spacing plus the horizontal padding.
        final int numberOfColumns = m_maxColumnIndex - m_minColumnIndex + 1;
        final int numberOfRows = m_maxRowIndex - m_minRowIndex + 1;

        final int width = (m_nodeSpacing * numberOfColumns) + getPaddingLeft() + getPaddingRight();
        final int height = (m_nodeSpacing * numberOfRows) + getPaddingTop() + getPaddingBottom();

        final int measuredWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        final int measuredHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
