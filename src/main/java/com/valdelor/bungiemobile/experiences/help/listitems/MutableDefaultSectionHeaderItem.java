/*
 * A section header whose title can be changed after it is built. It copies the base header's data
 * pair once at construction, then serves and replaces that copy.
 */
package com.valdelor.bungiemobile.experiences.help.listitems;

import android.content.Context;
import android.util.Pair;

import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem;

public class MutableDefaultSectionHeaderItem extends DefaultSectionHeaderItem {

    private Pair<String, String> m_mutableData;

    public MutableDefaultSectionHeaderItem(Context context, int dataId) {
        super(context, dataId);
        init();
    }

    private void init() {
        m_mutableData = super.getData();
    }

    @Override
    public Pair<String, String> getData() {
        return m_mutableData;
    }

    public void setTitle(String title) {
        // Replaces only the first element of the pair and keeps the second, since a Pair cannot be
        // edited in place.
        m_mutableData = new Pair<>(title, m_mutableData.second);
    }
}
