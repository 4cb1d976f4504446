/*
 * Wraps each recruitment tone label except Unknown together with its localized text from
 * RecruitmentUtil. getItems returns them all as an array, and toString gives the text, so each
 * item renders as its label.
 */
package com.valdelor.bungiemobile.experiences.forums.recruitment.create.data;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.forums.recruitment.RecruitmentUtil;
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumRecruitmentToneLabel;

import java.util.ArrayList;
import java.util.List;

public class ToneItem {
    public final BnetForumRecruitmentToneLabel m_tone;
    public final String                        m_label;

    /**
     * Only getItems calls this, and the text is looked up once per item.
     */
    private ToneItem(BnetForumRecruitmentToneLabel tone, Context context) {
        m_tone = tone;
        m_label = RecruitmentUtil.getToneString(tone, context);
    }

    @Override
    public String toString() {
        return m_label;
    }

    public static ToneItem[] getItems(Context context) {
        List<BnetForumRecruitmentToneLabel> tones = new ArrayList<>();
        // Keeps the enum declaration order and drops Unknown, so an enum of five constants yields
        // four items.
        for (BnetForumRecruitmentToneLabel tone : BnetForumRecruitmentToneLabel.values()) {
            if (tone != BnetForumRecruitmentToneLabel.Unknown) {
                tones.add(tone);
            }
        }

        // The array is sized after filtering, so every slot is filled.
        ToneItem[] toneItems = new ToneItem[tones.size()];
        for (int i = 0; i < tones.size(); ++i) {
            toneItems[i] = new ToneItem(tones.get(i), context);
        }

        return toneItems;
    }
}
