/*
 * Sorts stories with the latest m_creationDate first by swapping the compareTo operands.
 */
package com.valdelor.bungiemobile.misc;

import com.valdelor.bungiemobile.data.datamodel.StoryData;

import java.util.Comparator;

public class TopStoryComparator implements Comparator<StoryData> {

    @Override
    public int compare(StoryData o1, StoryData o2) {
        if (o1 == o2) {
            return 0;
        }

        return o2.m_creationDate.compareTo(o1.m_creationDate);
    }
}
