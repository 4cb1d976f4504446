/*
 * Builds a vertical list of skull rows, one AdvisorsActivitySkullView per skull, and rebuilds all
 * children on each populate call. The attributes and style given to this list are kept and passed
 * to every row it creates.
 */
package com.valdelor.bungiemobile.experiences.advisors.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySkullDefinition;

import java.util.ArrayList;
import java.util.List;

public class AdvisorsActivitySkullDetailsList extends LinearLayout {
    /**
     * Kept so each row is created with the same XML attributes and default style as the list.
     */
    private final int m_defStyleAttr;
    private final AttributeSet m_attrs;


    public AdvisorsActivitySkullDetailsList(Context context) {
        this(context, null);
    }

    public AdvisorsActivitySkullDetailsList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvisorsActivitySkullDetailsList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        m_attrs = attrs;
        m_defStyleAttr = defStyleAttr;

        int defaultMargin = context.getResources().getDimensionPixelSize(R.dimen.default_margin);
        setPadding(0, defaultMargin, 0, defaultMargin);
    }

    /**
     * @param allSkulls The list of all skulls to potentially show
     * @param selectedSkulls The list of indices that correspond to selected skulls from the entire list
     * @param imageRequester The image requester that will manage all image downloads relevant to skull views
     */
    public void populate(List<BnetDestinySkullDefinition> allSkulls, @Nullable List<Integer> selectedSkulls, ImageRequester imageRequester) {
        // Old rows are cleared first, so a null allSkulls or a null context leaves the list empty.
        removeAllViews();
        Context context = getContext();
        if (allSkulls == null || context == null) {
            return;
        }

        List<BnetDestinySkullDefinition> skullList = allSkulls;
        // A null selection shows every skull. Otherwise the indices pick skulls in the given
        // order, out-of-range indices are dropped and repeated indices appear twice; with three
        // skulls, [2, 5, 0] shows skulls 2 and 0.
        if (selectedSkulls != null) {
            skullList = new ArrayList<>();
            int max = allSkulls.size();
            for (Integer index : selectedSkulls) {
                if (index >= 0 && index < max) {
                    skullList.add(allSkulls.get(index));
                }
            }
        }

        for (BnetDestinySkullDefinition skullDef : skullList) {
            AdvisorsActivitySkullView skullView = new AdvisorsActivitySkullView(context, m_attrs, m_defStyleAttr);
            // The row is attached to this list before populate fills its icon and text.
            addView(skullView);
            skullView.populate(skullDef, imageRequester);
        }
    }
}
