/*
 * Shows a read-only list describing one group. newInstance stores the group and the membership
 * flag as arguments, and onCreate reads m_group, so those extras must already be injected by then.
 * onCreate builds the adapter once: a section with no title holding the member count and
 * history/followers rows, a mission statement section, and a tags section only when the group has
 * tags. onViewCreated attaches that adapter and its click listener to the injected ListView.
 * onSaveInstanceState writes the adapter's state into the bundle that a later onCreate hands back
 * to the adapter.
 */
package com.valdelor.bungiemobile.experiences.group.about;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoInjectedFragment;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.HeterogeneousListViewAdapter;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.experiences.group.about.listitems.GroupAboutHistoryFollowersListItem;
import com.valdelor.bungiemobile.experiences.group.about.listitems.GroupAboutListItem;
import com.valdelor.bungiemobile.experiences.group.about.listitems.GroupAboutMemberCountListItem;
import com.valdelor.bungiemobile.experiences.group.about.listitems.GroupAboutTagListItem;
import com.valdelor.bungiemobile.experiences.group.about.listitems.GroupSectionHeaderListItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;
import com.f2prateek.dart.InjectExtra;

import java.util.List;

/**
 * Fragment used to display metadata about a group (member count, history and followers,
 * mission statement, as well as tags associated to the group)
 */
public class GroupAboutFragment extends TorrinoInjectedFragment {
    public static final String ARG_GROUP = "GROUP";
    public static final String ARG_USER_IS_MEMBER = "USER_IS_MEMBER";
    public static final String ARG_IS_NEW = "IS_NEW";
    private static final String TAG = GroupAboutFragment.class.getSimpleName();
    @InjectView(R.id.about_listview)
    ListView m_aboutListView;
    @InjectExtra(ARG_GROUP)
    BnetGroupResponse m_group;
    @InjectExtra(ARG_USER_IS_MEMBER)
    boolean m_currentUserIsMember;

    private HeterogeneousListViewAdapter m_adapter;

    public static final String RESULT_GROUP_ID = "groupId";
    public static final String RESULT_GROUP_DELETED = "groupDeleted";

    /**
     * @param group The group to show the details for
     * @return An instance of GroupAboutFragment
     */
    public static GroupAboutFragment newInstance(BnetGroupResponse group, boolean currentUserIsMember) {
        GroupAboutFragment fragment = new GroupAboutFragment();
        Bundle args = new Bundle();
        // putSerializable requires BnetGroupResponse to be Serializable; the extra injector casts
        // the value back under the same key.
        args.putSerializable(ARG_GROUP, group);
        args.putBoolean(ARG_USER_IS_MEMBER, currentUserIsMember);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The saved bundle goes to the adapter so it can restore what saveState wrote. Every
        // section and child class used below is registered before any item is added.
        m_adapter = new HeterogeneousListViewAdapter(getActivity(), savedInstanceState);
        m_adapter.registerSectionType(EmptySectionHeaderItem.class);
        m_adapter.registerSectionType(GroupSectionHeaderListItem.class);
        m_adapter.registerChildType(GroupAboutListItem.class);
        m_adapter.registerChildType(GroupAboutMemberCountListItem.class);
        m_adapter.registerChildType(GroupAboutHistoryFollowersListItem.class);
        m_adapter.registerChildType(GroupAboutTagListItem.class);

        m_adapter.clear();
        int sectionId;

        // addSection returns the id that addChild uses to attach rows to that section.
        sectionId = m_adapter.addSection(new EmptySectionHeaderItem());
        m_adapter.addChild(sectionId, new GroupAboutMemberCountListItem(m_group));
        m_adapter.addChild(sectionId, new GroupAboutHistoryFollowersListItem(m_group));

        final Context context = getActivity();
        String aboutSectionTitle = context.getString(R.string.GROUP_ABOUT_mission_statement_section_title);
        GroupSectionHeaderListItem aboutAdapterItem = new GroupSectionHeaderListItem(aboutSectionTitle);
        sectionId = m_adapter.addSection(aboutAdapterItem);
        // m_group.detail must not be null here; the about text is passed on as it is.
        m_adapter.addChild(sectionId, new GroupAboutListItem(m_group.detail.about));

        final List<String> tags = m_group.detail.tags;
        // A null or empty tag list gives no tags section at all, header included. Example: tags
        // "pvp" and "raid" give one header and two tag rows.
        if (tags != null && tags.size() > 0) {
            String tagsSectionTitle = context.getString(R.string.GROUP_ABOUT_tags_section_title);
            GroupSectionHeaderListItem tagAdapterItem = new GroupSectionHeaderListItem(tagsSectionTitle);
            sectionId = m_adapter.addSection(tagAdapterItem);
            for (String tag : tags) {
                m_adapter.addChild(sectionId, new GroupAboutTagListItem(tag));
            }
        }

        // The adapter is notified once, after every section and row has been added.
        m_adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter built in onCreate is reused, so a recreated view shows the same rows without
        // rebuilding them.
        m_aboutListView.setAdapter(m_adapter);
        m_aboutListView.setOnItemClickListener(m_adapter.getItemClickListener());
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Writes the adapter's state into the bundle that onCreate passes back to the adapter's
        // constructor.
        m_adapter.saveState(savedInstanceState);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.group_about_fragment;
    }

    @Override
    public void onResume() {
        // Adds nothing beyond the base class's resume.
        super.onResume();
    }

    @Override
    protected void onReload() {
        // We don't reload anything here
    }

    @Override
    public void onRefresh() {
        // Do nothing here for the AboutFragment.
    }

}
