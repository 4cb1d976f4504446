/*
 * Routes group selections from the browse-groups list to a group detail screen. A click starts
 * GroupActivity for a result, with the group's id as the "groupId" extra, unless a target
 * container id is set; in that case, if a fragment manager is present, a GroupFragment for that
 * group replaces the container's contents. The first group of a received list is shown in the
 * container the same way.
 */
package com.valdelor.bungiemobile.experiences.groups.root;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.valdelor.bungiemobile.experiences.group.GroupActivity;
import com.valdelor.bungiemobile.experiences.group.GroupFragment;
import com.valdelor.bungiemobile.experiences.common.app.RootActionHandler;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;

public class BrowseGroupsActionHandler extends RootActionHandler implements IBrowseGroupsActionHandler {

    /**
     * Request codes passed to startActivityForResult; only VIEW_GROUP_REQUEST is used here, when
     * opening a group.
     */
    static final public int VIEW_GROUP_REQUEST = 1;
    static final public int CREATE_GROUP_REQUEST = 0;
    private FragmentManager m_fragmentManager;
    /**
     * -1 means there is no in-place container, so group clicks open a separate activity instead of
     * swapping a fragment.
     */
    private int m_targetViewId = -1;
    /**
     * Last group shown by onFirstGroupReceived. The comparison is by reference, so the same object
     * delivered again does not replace the fragment, but an equal new object does.
     */
    private BnetGroupResponse m_previousFirstGroup;

    public BrowseGroupsActionHandler(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public void onGroupClick(BnetGroupResponse group) {
        if (m_targetViewId == -1) {
            Intent viewGroupIntent = new Intent(m_activity, GroupActivity.class);
            viewGroupIntent.putExtra("groupId", group.detail.groupId);
            m_activity.startActivityForResult(viewGroupIntent, VIEW_GROUP_REQUEST);
        } else if (m_fragmentManager != null) {
            m_fragmentManager.beginTransaction()
                .replace(m_targetViewId, GroupFragment.newInstance(group.detail.groupId))
                .commit();
        }
    }

    @Override
    public void onFirstGroupReceived(BnetGroupResponse firstGroup) {
        if (m_fragmentManager != null && m_previousFirstGroup != firstGroup) {
            m_previousFirstGroup = firstGroup;
            String groupId = firstGroup.detail.groupId;
            m_fragmentManager.beginTransaction()
                .replace(m_targetViewId, GroupFragment.newInstance(groupId))
                .commit();
        }
    }
}
