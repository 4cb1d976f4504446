/*
 * Draws a character's gear rarity as a grid of colored squares around a centered silhouette image.
 * The constructors add the silhouette as the only child and turn on drawing. populate stores a
 * GearRarity and asks for a redraw. onDraw lays out up to five rows of squares, with four in the
 * left column and five in the right, and colors each through getRarityColor, which maps column and
 * row to a gear slot via getTeirType. onLayout gives the child a frame shrunk on every side, which
 * leaves the edges free for the squares.
 */
package com.valdelor.bungiemobile.experiences.legend.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.legend.summary.viewholders.GearRarity;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetTierType;
import com.valdelor.bungiemobile.experiences.common.app.BnetDestinyInventoryItemUtilities;

public class CharacterEquipmentRarityView extends FrameLayout {

    private final Rect  m_rect = new Rect();
    private final Paint m_paint = new Paint();
    private GearRarity  m_gearRarity;
    private final Resources m_resources = getResources();
    /**
     * Gap in pixels between square rows.
     */
    private final int   m_spacing = getContext().getResources().getDimensionPixelSize(R.dimen.default_padding);

    private void init() {
        // FrameLayout skips onDraw by default; without this the squares would never be painted.
        setWillNotDraw(false);

        final ImageView rarityLayout = new ImageView(getContext());

        // Layout Params
        //-------------------------------------------------------------
        final LinearLayout.LayoutParams countLayoutParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        );
        countLayoutParams.gravity = Gravity.CENTER;
        rarityLayout.setLayoutParams(countLayoutParams);

        rarityLayout.setImageResource(R.drawable.equipment_rarity_silhouette);
        addView(rarityLayout);
    }

    // Constructors
    //-------------------------------------------------------------
    public CharacterEquipmentRarityView(Context context) {
        this(context, null);
    }

    public CharacterEquipmentRarityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CharacterEquipmentRarityView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    // Populate
    //-------------------------------------------------------------

    public void populate(GearRarity gearRarity) {
        // A null rarity makes every square draw in the Unknown tier color; postInvalidate can be
        // called off the UI thread.
        m_gearRarity = gearRarity;

        postInvalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Each side is pulled in by a quarter of the measured size, so super lays out children
        // within half the width and height. Example: 200 by 400 px gives insets of 50 and 100.
        final int paddingX = (int) ((float) getMeasuredWidth() * 0.25f);
        final int paddingY = (int) ((float) getMeasuredHeight() * 0.25f);
        super.onLayout(changed, left + paddingX, top + paddingY, right - paddingX, bottom - paddingY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int pT = getPaddingTop();
        final int pB = getPaddingBottom();
        final int pL = getPaddingLeft();
        final int pR = getPaddingRight();

        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();

        final int totalSpacing = 5*(m_spacing - 1);
        // The five rows split the height left after spacing and vertical padding. Example: height
        // 500, spacing 10, no padding gives totalSpacing 45 and squareHeight 91, so row tops fall
        // at 0, 101, 202, 303 and 404.
        final int squareHeight = (height - totalSpacing - pT - pB) / 5;

        // vertical
        for (int y=0; y<5; y +=1) {
            m_rect.top = y*squareHeight + m_spacing*y + pT;
            m_rect.bottom = y*squareHeight + m_spacing*y + squareHeight + pT;

            // left
            if (y < 4) {
                m_rect.left = pL;
                m_rect.right = pL + squareHeight;

                m_paint.setColor(getRarityColor(0, y));
                canvas.drawRect(m_rect, m_paint);
            }

            // right
            m_rect.left = width - squareHeight - pR;
            m_rect.right = width - pR;

            m_paint.setColor(getRarityColor(1, y));
            canvas.drawRect(m_rect, m_paint);
        }
    }

    /**
     * Column 0, rows 0 to 3, holds build, primary, special and heavy weapon. Column 1, rows 0 to
     * 4, holds head, arms, chest, legs and class item. Cells without a slot, and a null rarity,
     * yield Unknown.
     */
    private BnetTierType getTeirType(int x, int y) {
        BnetTierType tier = BnetTierType.Unknown;
        if (m_gearRarity != null) {
            if (y == 0) {
                if (x == 0) {
                    tier = m_gearRarity.m_build;
                } else if (x == 1) {
                    tier = m_gearRarity.m_head;
                }
            } else if (y == 1) {
                if (x == 0) {
                    tier = m_gearRarity.m_primaryWeapon;
                } else if (x == 1) {
                    tier = m_gearRarity.m_arms;
                }
            } else if (y == 2) {
                if (x == 0) {
                    tier = m_gearRarity.m_specialWeapon;
                } else if (x == 1) {
                    tier = m_gearRarity.m_chest;
                }
            } else if (y == 3) {
                if (x == 0) {
                    tier = m_gearRarity.m_heavyWeapon;
                } else if (x == 1) {
                    tier = m_gearRarity.m_legs;
                }
            } else if (y == 4) {
                if (x == 1) {
                    tier = m_gearRarity.m_classItem;
                }
            }
        }
        return tier;
    }

    private int getRarityColor(int x, int y) {
        BnetTierType tier = getTeirType(x, y);

        final int color;
        // A null tier field in GearRarity falls back to the Unknown color.
        if (tier != null) {
            color = BnetDestinyInventoryItemUtilities.getTierColorRes(tier);
        } else {
            color = BnetDestinyInventoryItemUtilities.getTierColorRes(BnetTierType.Unknown);
        }

        // Turns the color resource id into the ARGB value the Paint needs.
        return m_resources.getColor(color);
    }
}
