/*
 * Shows a faction reputation as a diamond-shaped badge: a diamond background, a diamond progress
 * bar, the faction icon over it and the level number in the bottom-left corner. populate pushes
 * progression values and the icon URL into the child views. onMeasure sizes the icon to match the
 * progress bar and rebuilds the diamond path, which onDraw paints beneath the children.
 */
package com.valdelor.bungiemobile.experiences.advisors.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.design.R;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valdelor.bungiemobile.experiences.advisors.reputation.view.AdvisorsDiamondProgressBar;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyProgression;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyProgressionUtilities;

public class AdvisorsReputationView extends FrameLayout {

    private Path m_backgroundPath = new Path();
    private Paint m_backgroundPaint = new Paint();
    /**
     * First child added, so it sits beneath the icon and the text.
     */
    private AdvisorsDiamondProgressBar m_progressBar;
    private LoaderImageView m_loaderImageView;
    private TextView m_textView;

    public AdvisorsReputationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Required so that onDraw runs for this ViewGroup and paints the diamond.
        this.setWillNotDraw(false);

        AdvisorsDiamondProgressBar v = new AdvisorsDiamondProgressBar(context, attrs, defStyleAttr);
        this.addView(v);
        m_progressBar = v;

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        LoaderImageView liv = new LoaderImageView(context, attrs, defStyleAttr);
        this.addView(liv, lp);
        m_loaderImageView = liv;

        LayoutParams tvLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvLp.gravity = Gravity.BOTTOM;
        TextView tv = new TextView(context, attrs, defStyleAttr);
        tv.setTextAppearance(context, R.style.TextAppearance_AppCompat_Medium);
        tv.setGravity(Gravity.CENTER);
        this.addView(tv, tvLp);
        m_textView = tv;

        int backgroundColor = context.getResources().getColor(com.valdelor.bungiemobile.R.color.material_grey_800);
        m_backgroundPaint.setColor(backgroundColor);

        if(this.isInEditMode()){
            m_loaderImageView.setBackgroundColor(0x33ff0000);
            m_textView.setText("99");
            m_textView.setBackgroundColor(0x3300ff00);
        }
    }
    public AdvisorsReputationView(Context context) {
        this(context, null, 0);
    }
    public AdvisorsReputationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void populate(
            BnetDestinyProgression progression,
            BnetDestinyVendorDefinition vendorDefinition,
            ImageRequester imageRequester
    ) {
        String iconUrl = null;
        int progressXp = 0;
        int progressMaxXp = 0;
        String levelText = null;

        // With no progression, the bar is set to 0 of 0, the icon URL is null and the level text
        // is null. When a progression is given, vendorDefinition and its summary are dereferenced
        // and must not be null.
        if(progression != null) {
            progressXp = BnetDestinyProgressionUtilities.getProgressToNextLevel(progression);
            progressMaxXp = BnetDestinyProgressionUtilities.getNextLevelAt(progression);

            iconUrl = vendorDefinition.summary.factionIcon;

            if(progression.level != null) {
                levelText = progression.level.toString();
            }
        }

        m_progressBar.setProgress(progressXp, progressMaxXp);
        m_loaderImageView.loadImage(imageRequester, iconUrl);
        m_textView.setText(levelText);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures every child first, so the progress bar's measured size is available
        // below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Figure out what the max size of the loader image view is in order to not clip the children

        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);

        m_progressBar.getPathWidth();
        int liW = m_progressBar.getMeasuredWidth();
        int liH = m_progressBar.getMeasuredHeight();

        int liMeasureSpecW = MeasureSpec.makeMeasureSpec(liW, MeasureSpec.EXACTLY);
        int liMeasureSpecH = MeasureSpec.makeMeasureSpec(liH, MeasureSpec.EXACTLY);

        // The icon is re-measured to exactly the progress bar's size, so it never extends beyond
        // the bar's bounds.
        m_loaderImageView.measure(liMeasureSpecW, liMeasureSpecH);

        // Now build the diamond background path

        int midX = w / 2;
        int midY = h / 2;

        m_backgroundPath.reset();
        m_backgroundPath.moveTo(midX, 0);
        m_backgroundPath.lineTo(w, midY);
        m_backgroundPath.lineTo(midX, h);
        m_backgroundPath.lineTo(0, midY);
        m_backgroundPath.lineTo(midX, 0);
    }

    @Override
    protected void onLayout(boolean changed, int leftIgnore, int topIgnore, int rightIgnore, int bottomIgnore) {
        // super places every child by its gravity; the text view is then moved to the bottom-left
        // corner.
        super.onLayout(changed, leftIgnore, topIgnore, rightIgnore, bottomIgnore);

        int tvW = m_textView.getMeasuredWidth();
        int tvH = m_textView.getMeasuredHeight();

        // Converts to this view's own coordinates. For example, a height of 200 and a text height
        // of 30 place the text from y = 170 to y = 200.
        int bottom = bottomIgnore - topIgnore;

        m_textView.layout(
                0,
                bottom - tvH,
                tvW,
                bottom
        );
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // onDraw runs before the children are dispatched, so the diamond lies underneath all three
        // children.
        canvas.drawPath(m_backgroundPath, m_backgroundPaint);
    }
}
