/*
 * Shows skull icons in a wrapping flow layout, each icon a square LoaderImageView of
 * list_item_icon_size. populate takes regular skull definitions and reads their icon field, while
 * populateScriptedSkulls takes scripted skulls and reads iconPath. Both methods clear the existing
 * children, then hand each path to addSkull, which creates the view and requests its image.
 */
package com.valdelor.bungiemobile.experiences.advisors.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyScriptedSkullDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySkullDefinition;
import com.wefika.flowlayout.FlowLayout;

import java.util.List;

public class AdvisorsActivitySkullsList extends FlowLayout {
    /**
     * Resource sizes are read once at construction and reused for every icon.
     */
    private final int m_iconDimension;
    private final int m_defaultMargin;
    private final int m_defaultDivider;
    /**
     * The attributes and style are passed on to each icon view.
     */
    private final int m_defStyleAttr;
    private final AttributeSet m_attrs;


    public AdvisorsActivitySkullsList(Context context) {
        this(context, null);
    }

    public AdvisorsActivitySkullsList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvisorsActivitySkullsList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        m_attrs = attrs;
        m_defStyleAttr = defStyleAttr;

        Resources res = context.getResources();
        m_iconDimension = res.getDimensionPixelSize(R.dimen.list_item_icon_size);
        m_defaultMargin = res.getDimensionPixelSize(R.dimen.default_margin);
        m_defaultDivider = res.getDimensionPixelSize(R.dimen.default_divider);
    }

    public void populate(List<BnetDestinySkullDefinition> skulls, ImageRequester imageRequester) {
        // Clearing first means a null list or a null context leaves no icons.
        removeAllViews();
        Context context = getContext();
        if (skulls == null || context == null) {
            return;
        }

        // One LayoutParams instance is shared by every icon added in this call, with a
        // divider-sized margin on all four sides.
        FlowLayout.LayoutParams imageLayoutParams = new LayoutParams(m_iconDimension, m_iconDimension);
        imageLayoutParams.setMargins(m_defaultDivider, m_defaultDivider, m_defaultDivider, m_defaultDivider);

        for (BnetDestinySkullDefinition skullDef : skulls) {
            addSkull(skullDef.icon, context, imageRequester, imageLayoutParams);
        }
    }

    public void populateScriptedSkulls(List<BnetDestinyScriptedSkullDefinition> skulls, ImageRequester imageRequester) {
        removeAllViews();
        Context context = getContext();
        if (skulls == null || context == null) {
            return;
        }

        FlowLayout.LayoutParams imageLayoutParams = new LayoutParams(m_iconDimension, m_iconDimension);
        imageLayoutParams.setMargins(m_defaultDivider, m_defaultDivider, m_defaultDivider, m_defaultDivider);

        for (BnetDestinyScriptedSkullDefinition skullDef : skulls) {
            addSkull(skullDef.iconPath, context, imageRequester, imageLayoutParams);
        }
    }

    /**
     * The view is added to the layout first, then its image is requested through imageRequester.
     */
    private void addSkull(String path, Context context, ImageRequester imageRequester, LayoutParams layoutParams) {
        LoaderImageView loaderImageView = new LoaderImageView(context, m_attrs, m_defStyleAttr);
        addView(loaderImageView, layoutParams);
        loaderImageView.loadImage(imageRequester, path);
    }
}
