/*
 * Draws a horizontal progress bar for trials wins: one bar segment per possible win, painted as
 * completed up to the win count, with diamond markers after segments whose win carries a reward.
 * populate stores the trials data and onMeasure derives the diamond sizes from the width; both
 * then call rebuildPaths, which turns the data into cached paths, and onDraw only paints those
 * paths. Lines are drawn through a clip that removes a slightly larger diamond around each marker,
 * leaving a gap, and the markers are painted afterwards outside that clip.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.views;

import com.valdelor.bungiemobile.R;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.View;

import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsTrials;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsTrialsWinDetail;
import com.valdelor.bungiemobile.utilities.OsUtils;

import java.util.List;

@SuppressWarnings("deprecation")
public class AdvisorsTrialsRewardProgressView extends View {
    /**
     * Diamonds at the larger clipping size; the lines are drawn with this region cut out so each
     * marker sits in a gap.
     */
    private Path m_diamondClipPath = new Path();
    private Path m_completedLinePath = new Path();
    private Path m_incompleteLinePath = new Path();
    private Path m_completeDiamondPath = new Path();
    private Path m_incompleteDiamondPath = new Path();

    private Paint m_completedPaint = new Paint();
    private Paint m_incompletePaint = new Paint();
    private Paint m_diamondIncompletePaint = new Paint();

    /**
     * Both are set in onMeasure from the width and stay 0 until the first measure; the rebuild at
     * the end of onMeasure replaces any paths built before then.
     */
    private int m_diamondSize;
    private int m_diamondClippingSize;

    private final int m_margin;
    private final int m_lineHeight;
    private final int m_linePadding;
    private final int m_diamondClipPadding;

    private DataAdvisorsTrials m_trials;

    /**
     * Reset on every path rebuild; each secret reward found overwrites the previous one, so with
     * several secret rewards only the last one's icon is drawn.
     */
    private Drawable m_secretRewardDrable;
    private Bitmap m_secretRewardBitmap;
    private RectF m_secretRewardRect = new RectF();

    public AdvisorsTrialsRewardProgressView(Context context) {
        this(context, null, 0);
    }

    public AdvisorsTrialsRewardProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvisorsTrialsRewardProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // We will do all of our drawing in onDraw
        this.setWillNotDraw(false);

        // Even-odd filling lets the inner diamond cut a hole into outlined diamonds
        this.m_completeDiamondPath.setFillType(Path.FillType.EVEN_ODD);
        this.m_incompleteDiamondPath.setFillType(Path.FillType.EVEN_ODD);

        // Load resources
        final Resources resources = this.getResources();
        // Completed markers reuse the completed line paint, while incomplete markers get their own
        // paint rather than the translucent line paint.
        initializePaintWithColorResId(this.m_completedPaint,             resources, R.color.progress_bar_fill_blue);
        initializePaintWithColorResId(this.m_incompletePaint,            resources, R.color.white_translucent);
        initializePaintWithColorResId(this.m_diamondIncompletePaint,    resources, R.color.white);

        this.m_margin = resources.getDimensionPixelSize(R.dimen.default_margin);
        this.m_diamondClipPadding = resources.getDimensionPixelSize(R.dimen.ADVISORS_TRIALS_diamond_clip_padding);
        this.m_lineHeight = resources.getDimensionPixelSize(R.dimen.ADVISORS_TRIALS_line_height);
        this.m_linePadding = resources.getDimensionPixelSize(R.dimen.ADVISORS_TRIALS_line_padding);
    }

    private static void initializePaintWithColorResId(Paint paint, Resources resources, int colorResId) {
        final int color = resources.getColor(colorResId);
        paint.setColor(color);
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Safe to call before measurement in the sense that the sizes are still 0 then, and
     * onMeasure's own rebuild later redraws with real sizes.
     */
    public void populate(DataAdvisorsTrials trials) {
        this.m_trials = trials;
        this.rebuildPaths();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);

        // Oddly we want the size of our diamond to be [actual height-m_diamondClipPadding] to make the perceived
        // diamond clip the specified height.
        this.m_diamondClippingSize = Math.round(width/20f);
        this.m_diamondSize = this.m_diamondClippingSize - this.m_diamondClipPadding;
        final int paddingTop = this.getPaddingTop();
        final int paddingBottom = this.getPaddingBottom();
        // Height is forced to exactly the drawn diamond plus vertical padding, whatever the parent
        // offered; the larger clipping diamond overhangs the drawn one by half the clip padding on
        // each side.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(paddingTop + paddingBottom + m_diamondSize, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Runs after super.onMeasure because rebuildPaths reads the measured width and height just
        // recorded.
        this.rebuildPaths();
    }

    /**
     * Adds a diamond centered on (x, y) whose width and height equal size. An unfilled diamond
     * also gets an inner diamond inset by size/8 from each tip and wound the opposite way, so with
     * even-odd fill only a ring remains: a 40px diamond keeps the band between half-widths 20 and
     * 15.
     */
    private void addDiamondToPath(Path path, float x, float y, int size, boolean filled) {
        final float halfSize = size/2f;
        final float left = x - halfSize;
        final float top = y - halfSize;
        final float bottom = y + halfSize;
        final float right = x + halfSize;
        path.moveTo(left, y);
        path.lineTo(x, top);
        path.lineTo(right, y);
        path.lineTo(x, bottom);
        path.close();

        if (!filled) {
            final float differenceFromCenter = size/8f;
            final float differenceLeft = left + differenceFromCenter;
            final float differenceTop = top + differenceFromCenter;
            final float differenceBottom = bottom - differenceFromCenter;
            final float differenceRight = right - differenceFromCenter;
            path.moveTo(differenceLeft, y);
            path.lineTo(x, differenceBottom);
            path.lineTo(differenceRight, y);
            path.lineTo(x, differenceTop);
            path.close();
        }
    }

    /**
     * Clears every cached path and the secret reward, then lays out maxWins segments across the
     * width left after reserving half a diamond at each end and a line padding on each side, with
     * one line padding between segments. A marker follows segment i only when win detail i exists
     * and has a reward; it is drawn solid when redeemed and as a ring otherwise.
     */
    private void rebuildPaths() {
        this.m_diamondClipPath.reset();
        this.m_completedLinePath.reset();
        this.m_incompleteLinePath.reset();
        this.m_completeDiamondPath.reset();
        this.m_incompleteDiamondPath.reset();

        this.m_secretRewardDrable = null;
        this.m_secretRewardBitmap = null;

        // In the layout editor a sample bar is built; since this comes before the null check, in
        // that mode it also appears alongside any real data.
        if (this.isInEditMode()) {
            DEBUG_drawProgressBar(9, 4);
        }

        if (this.m_trials == null) {
            return;
        }

        final List<DataAdvisorsTrialsWinDetail> winDetails = this.m_trials.getWinDetails();
        final int numWins = this.m_trials.getWins();
        final int maxWins = this.m_trials.getMaxWins();

        final float centerHeight = (float)this.getMeasuredHeight()/2f;
        final float startX = this.getPaddingLeft();

        // We're going to put a diamond at the beginning and end of our measured width. Keep that in mind as we build our squares.
        final int availableWidth = (this.getMeasuredWidth() - this.getPaddingLeft() - this.getPaddingRight()) - this.m_diamondSize - this.m_linePadding*2;

        // Example: a measured width of 1000 with no padding, a 40px diamond and 10px line padding
        // leaves 1000 - 40 - 20 = 940px; seven max wins remove six gaps, 940 - 60 = 880, so each
        // segment is about 125.7px. With zero max wins the loop below adds nothing.
        final float widthWithoutLinePadding = availableWidth - (maxWins-1)*this.m_linePadding;
        final float eachSegmentWidth = widthWithoutLinePadding / maxWins;

        // It would be nice if Android implemented offsets in paths... But this is more efficient in our case.
        final float topY = (this.m_diamondSize-this.m_lineHeight)/2f + this.getPaddingTop();

        for (int i = 0; i < maxWins; i++) {
            // Segment i starts half a diamond in, then i segment-plus-gap steps further: in the
            // example, segment 0 starts at 20 and segment 1 at 155.7.
            final float left = startX + (i * (eachSegmentWidth + this.m_linePadding)) + this.m_diamondSize/2f;

            final boolean isCompleted = (i < numWins);
            final Path orientedLinePath = (isCompleted ? this.m_completedLinePath : this.m_incompleteLinePath);

            orientedLinePath.addRect(left, topY, left + eachSegmentWidth, topY + m_lineHeight, Path.Direction.CW);

            // Win details may be shorter than maxWins; segments past the end of the list get no
            // marker.
            if (i < winDetails.size()) {
                final DataAdvisorsTrialsWinDetail winDetail = winDetails.get(i);

                if (winDetail.hasReward()) {
                    final boolean isRedeemed = winDetail.isRedeemed();
                    // Centered in the gap after the segment: 20 + 125.7 + 5 = 150.7 for segment 0
                    // in the example.
                    final float diamondCenterX = left + eachSegmentWidth + this.m_linePadding/2f;

                    this.addDiamondToPath(this.m_diamondClipPath, diamondCenterX, centerHeight, this.m_diamondClippingSize, true);
                    final Path useDiamondPath = (isCompleted ? this.m_completeDiamondPath : this.m_incompleteDiamondPath);

                    this.addDiamondToPath(useDiamondPath, diamondCenterX, centerHeight, this.m_diamondSize, isRedeemed);

                    // The icon rect matches the drawn diamond's square bounds, and the redeemed
                    // state picks which drawable is loaded.
                    if (winDetail.hasSecretReward()) {
                        final int drawableResId = (isRedeemed ? R.drawable.advisors_trials_secret_reward_redeemed : R.drawable.advisors_trials_secret_reward);
                        final Context context = this.getContext();
                        final Resources resources = context.getResources();
                        final Resources.Theme theme = context.getTheme();
                        this.m_secretRewardDrable = ResourcesCompat.getDrawable(resources, drawableResId, theme);
                        this.m_secretRewardBitmap = BitmapFactory.decodeResource(resources, drawableResId);
                        this.m_secretRewardRect.set(diamondCenterX-this.m_diamondSize/2f, centerHeight-this.m_diamondSize/2f, diamondCenterX+this.m_diamondSize/2f, centerHeight+this.m_diamondSize/2f);
                    }
                }
            }
        }

        this.invalidate();
    }

    /**
     * Builds sample paths from fixed counts with the same geometry as rebuildPaths, except that
     * every segment gets a ring marker and completion uses <=, so with 4 wins segments 0 to 4 are
     * marked complete.
     */
    private void DEBUG_drawProgressBar(int numSegmentsInput, int numWinsInput) {
        final int numSegments = numSegmentsInput;
        final int numWins = numWinsInput;

        final float centerHeight = (float)this.getMeasuredHeight()/2f;
        final float startX = this.getPaddingLeft();

        // We're going to put a diamond at the beginning and end of our measured width. Keep that in mind as we build our squares.
        final int availableWidth = (this.getMeasuredWidth() - this.getPaddingLeft() - this.getPaddingRight()) - this.m_diamondSize - this.m_linePadding*2;

        final float widthWithoutLinePadding = availableWidth - (numSegments-1)*this.m_linePadding;
        final float eachSegmentWidth = widthWithoutLinePadding / numSegments;

        // It would be nice if Android implemented offsets in paths... But this is more efficient in our case.
        final float topY = (this.m_diamondSize-this.m_lineHeight)/2f + this.getPaddingTop();

        for (int i = 0; i < numSegments; i++) {
            final float left = startX + (i * (eachSegmentWidth + this.m_linePadding)) + this.m_diamondSize/2f;

            final boolean isCompleted = (i <= numWins);
            final Path orientedLinePath = (isCompleted ? this.m_completedLinePath : this.m_incompleteLinePath);

            orientedLinePath.addRect(left, topY, left + eachSegmentWidth, topY + m_lineHeight, Path.Direction.CW);

            final float diamondCenterX = left + eachSegmentWidth + this.m_linePadding/2f;

            this.addDiamondToPath(this.m_diamondClipPath, diamondCenterX, centerHeight, this.m_diamondClippingSize, true);
            final Path useDiamondPath = (isCompleted ? this.m_completeDiamondPath : this.m_incompleteDiamondPath);

            this.addDiamondToPath(useDiamondPath, diamondCenterX, centerHeight, this.m_diamondSize, /*filled*/false);
        }
    }

    /**
     * Offscreen bitmap and its canvas for the older-device path, reused across frames while the
     * canvas size stays the same.
     */
    private Bitmap m_bitmapHack;
    private Canvas m_canvasHack;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Jelly Bean and later draw the clipped paths directly; older devices draw them through an offscreen bitmap.
        if (OsUtils.hasJellyBean()) {
            this.drawToCanvas(canvas);
        } else {
            // Create our bitmap/canvas if necessary
            if (m_bitmapHack == null || m_canvasHack == null ||
                    (m_bitmapHack != null && m_bitmapHack.getWidth() != canvas.getWidth()) ||
                    (m_bitmapHack != null && m_bitmapHack.getHeight() != canvas.getHeight())) {
                // Reallocated when missing or when the canvas width or height has changed; either
                // way the bitmap is cleared to transparent before each draw so earlier frames do
                // not remain.
                m_bitmapHack = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
                m_canvasHack = new Canvas(m_bitmapHack);
            }

            // Draw the clipped diamonds to the bitmap/canvas then put it back into our original canvas.
            m_bitmapHack.eraseColor(Color.TRANSPARENT);
            this.drawToCanvas(m_canvasHack);
            canvas.drawBitmap(m_bitmapHack, 0, 0, /*paint*/null);
        }

        // Secret reward icons are drawn last, on the original canvas, so they sit above the
        // markers and outside the line clip.
        if (m_secretRewardDrable != null) {
            m_secretRewardDrable.draw(canvas);
        }

        if (m_secretRewardBitmap != null) {
            canvas.drawBitmap(m_secretRewardBitmap, /*src*/null, m_secretRewardRect, /*paint*/null);
        }

    }

    /**
     * The save/restore pair limits the DIFFERENCE clip to the lines, so the markers drawn
     * afterwards are not cut by their own clipping diamonds. Incomplete shapes go first and
     * completed ones after, so the completed paint is on top wherever they overlap.
     */
    private void drawToCanvas(Canvas canvas) {
        canvas.save();
        canvas.clipPath(this.m_diamondClipPath, Region.Op.DIFFERENCE);
        canvas.drawPath(this.m_incompleteLinePath, this.m_incompletePaint);
        canvas.drawPath(this.m_completedLinePath, this.m_completedPaint);
        canvas.restore();

        canvas.drawPath(this.m_incompleteDiamondPath, this.m_diamondIncompletePaint);
        canvas.drawPath(this.m_completeDiamondPath, this.m_completedPaint);
    }
}
