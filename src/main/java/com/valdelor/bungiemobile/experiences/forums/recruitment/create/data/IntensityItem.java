/*
 * Pairs each recruitment intensity label except Unknown with its localized text, resolved through
 * RecruitmentUtil. getItems builds the whole set at once, and toString returns that text, so code
 * that renders items by toString shows the localized label.
 */
package com.valdelor.bungiemobile.experiences.forums.recruitment.create.data;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.forums.recruitment.RecruitmentUtil;
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumRecruitmentIntensityLabel;

import java.util.ArrayList;
import java.util.List;

public class IntensityItem {
    public final BnetForumRecruitmentIntensityLabel m_intensity;
    public final String                             m_label;

    /**
     * Private, so getItems is the only way to create items. The label is resolved once here and
     * never changes afterwards.
     */
    private IntensityItem(BnetForumRecruitmentIntensityLabel intensity, Context context) {
        m_intensity = intensity;
        m_label = RecruitmentUtil.getIntensityString(intensity, context);
    }

    @Override
    public String toString() {
        return m_label;
    }

    public static IntensityItem[] getItems(Context context) {
        List<BnetForumRecruitmentIntensityLabel> intensityLabels = new ArrayList<>();
        // values() returns the constants in declaration order, so the array keeps that order
        // without Unknown. For example, four constants with Unknown among them yield three items.
        for (BnetForumRecruitmentIntensityLabel intensityLabel : BnetForumRecruitmentIntensityLabel.values()) {
            if (intensityLabel != BnetForumRecruitmentIntensityLabel.Unknown) {
                intensityLabels.add(intensityLabel);
            }
        }

        // The array is sized from the filtered list, so it holds no null slots.
        IntensityItem[] intensityItems = new IntensityItem[intensityLabels.size()];
        for (int i = 0; i < intensityLabels.size(); ++i) {
            intensityItems[i] = new IntensityItem(intensityLabels.get(i), context);
        }

        return intensityItems;
    }
}
