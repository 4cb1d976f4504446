/*
 * Opens the clan member options dialog for a host RxLoaderFragment and refreshes the host when the
 * dialog reports success. The public showDialog works out the user's own member type as the
 * highest rank in their clan response. It then shows the dialog targeted back at the host with
 * request code 123, but only while the host is ready.
 */
package com.valdelor.bungiemobile.experiences.clan;

import android.app.Activity;
import android.content.Intent;

import com.valdelor.app.rx.RxLoaderFragment;
import com.valdelor.app.rx.components.base.RxBaseFragmentComponent;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetGroupResponseUtilities;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMember;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupResponse;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetRuntimeGroupMemberType;

public class ClanMembersOptionFragmentComponent extends RxBaseFragmentComponent {
    /**
     * Fragment manager tag, made unique by prefixing the class name.
     */
    private static final String TAG_OPTIONS_DIALOG = ClanMembersOptionFragmentComponent.class.getName() + ".OPTIONS_DIALOG";
    private final RxLoaderFragment m_fragment;

    public ClanMembersOptionFragmentComponent(RxLoaderFragment fragment) {
        super();
        this.m_fragment = fragment;
    }

    public void showDialog(BnetGroupMember member, BnetGroupResponse myClan) {
        BnetRuntimeGroupMemberType myMemberType = BnetGroupResponseUtilities.highestGroupMemberType(myClan);
        showDialog(member, myMemberType);
    }

    private void showDialog(BnetGroupMember member, BnetRuntimeGroupMemberType memberType) {
        if (this.m_fragment.isReady()) {
            ClanMembersOptionFragment frag = ClanMembersOptionFragment.newInstance(member, memberType);
            frag.setTargetFragment(m_fragment, 123);
            frag.show(m_fragment.getParentFragmentManager(), TAG_OPTIONS_DIALOG);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is checked, not request code 123, so any RESULT_OK that reaches
        // here triggers a host refresh.
        if (resultCode == Activity.RESULT_OK) {
            m_fragment.onRefresh();
        }
    }
}
