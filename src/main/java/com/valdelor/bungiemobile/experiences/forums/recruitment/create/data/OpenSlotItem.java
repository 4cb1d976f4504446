/*
 * Represents one open-slot count for a picker, or a title row built from a string resource with
 * slot 0; toString shows the title when it is set and otherwise the number, so slot 4 displays as
 * "4".
 */
package com.valdelor.bungiemobile.experiences.forums.recruitment.create.data;

import android.content.Context;

import com.valdelor.bungiemobile.R;

public class OpenSlotItem {
    final public int    m_slot;
    final public String m_name;

    public OpenSlotItem(Integer slot) {
        m_slot = slot;
        m_name = null;
    }

    public OpenSlotItem(Context context) {
        m_slot = 0;
        m_name = context.getString(R.string.FORUMS_recruitment_open_slots_title);
    }

    @Override
    public String toString() {
        if (m_name != null) {
            return m_name;
        }
        return m_slot + "";
    }
}
