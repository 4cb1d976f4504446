/*
 * Lists a clan's optional chat channels for admins in two sections: the existing conversations,
 * then empty slots for new ones, seven items in all. The loader tagged "group_chats" copies the
 * conversations into the model, and updateChats then rebuilds both sections. Tapping any item
 * opens ClanAdminChatEditFragment with that conversation, or null for an empty slot, and with this
 * fragment as its target. When the dialog is dismissed, onClanChatEdited calls onRefresh.
 */
package com.valdelor.bungiemobile.experiences.clan.admin.pages;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.ClanAdminChatFragmentBinding;
import com.valdelor.bungiemobile.experiences.clan.ClanBaseFragment;
import com.valdelor.bungiemobile.experiences.clan.admin.listitems.ClanConversationListItem;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupOptionalConversation;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceGroupv2;
import com.valdelor.bungieui.layouts.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem;

import java.util.List;

public class ClanAdminChatFragment
    extends ClanBaseFragment<ClanAdminChatFragmentModel>
    implements ClanAdminChatEditRequest.Listener {

    public static ClanAdminChatFragment newInstance(String clanId) {
        final Bundle args = new Bundle();
        args.putString("CLAN_ID", clanId);

        final ClanAdminChatFragment fragment = new ClanAdminChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    RecyclerView m_roomsList;

    private HeterogeneousAdapter m_adapter;
    private int m_chatSection;
    private int m_remainingSection;

    @Override
    protected void registerLoaders(Context context) {
        super.registerLoaders(context);
        // The list is copied into the model first, and updateChats is passed as the callback that
        // draws it from the model.
        this.register(
            (loaderModel, forceRefresh) -> RxBnetServiceGroupv2.GetGroupOptionalConversations(context, m_clanId),
            null, (List conversations) -> this.getModel().updateGroupOptionalConversations(conversations), this::updateChats, "group_chats");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.m_adapter = new HeterogeneousAdapter(this.getContext());
        final Context context = this.getContext();
        // Without a context no sections are added and both indices keep their default of 0.
        if (context != null) {
            this.m_chatSection = this.m_adapter.addSection(new DefaultSectionHeaderItem(context, R.string.CLAN_OptionalChannels));
            this.m_remainingSection = this.m_adapter.addSection(new DefaultSectionHeaderItem(context, R.string.CLAN_CreateChannel));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        this.m_roomsList.setAdapter(this.m_adapter);
        return view;
    }

    @Override
    public ClanAdminChatFragmentModel createModel() {
        return new ClanAdminChatFragmentModel();
    }

    @Override
    public View getViewFromBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        final ClanAdminChatFragmentBinding binding = ClanAdminChatFragmentBinding.inflate(layoutInflater, viewGroup, false);
        this.m_roomsList = binding.CLANADMINCHATRoomsList;
        return binding.getRoot();
    }

    /**
     * Left empty: this page draws only from the chat list, through updateChats.
     */
    @Override
    public void updateGroup(ClanAdminChatFragmentModel model) {

    }

    private void updateChats(ClanAdminChatFragmentModel model) {
        // Both sections are cleared before being refilled, so repeated loads do not pile up
        // duplicate items.
        m_adapter.clearChildren(m_chatSection);
        m_adapter.clearChildren(m_remainingSection);
        // Seven slots in total; each unused slot is shown as an empty item for creating a channel
        int remainingRooms = 7 - model.m_chats.size();

        // One listener serves every item; the clicked item's conversation arrives as the
        // callback's argument.
        final ChatListener onClickListener = new ChatListener();
        for (final BnetGroupOptionalConversation conversation : (List<BnetGroupOptionalConversation>) model.m_chats) {
            final AdapterChildItem item = new ClanConversationListItem(conversation);
            item.setOnClickListener(onClickListener);

            this.m_adapter.addChild(this.m_chatSection, item);
        }

        // With 3 chats this adds 4 empty items; with more than 7 chats remainingRooms is negative
        // and no empty items are added.
        for (int i = 0; i < remainingRooms; ++i) {
            // A null conversation makes the edit dialog open in create mode.
            final AdapterChildItem item = new ClanConversationListItem(null);
            item.setOnClickListener(onClickListener);

            this.m_adapter.addChild(this.m_remainingSection, item);
        }
    }

    @Override
    public void onClanChatEdited(String conversationId, String groupId) {
        this.onRefresh();
    }

    private class ChatListener implements AdapterChildItem.OnClickListener<BnetGroupOptionalConversation>
    {
        @Override
        public void onListViewItemClick(BnetGroupOptionalConversation item, View view) {
            // Clicks are ignored until the fragment reports it is ready.
            if (ClanAdminChatFragment.this.isReady()) {
                final ClanAdminChatEditFragment dialog = ClanAdminChatEditFragment.newInstance(item, ClanAdminChatFragment.this.m_clanId);
                // Setting the target lets the dialog's onDismiss call back onClanChatEdited on
                // this fragment.
                dialog.setTargetFragment(ClanAdminChatFragment.this, 53);
                dialog.show(ClanAdminChatFragment.this.getParentFragmentManager(), "CHAT_EDIT");
            }
        }
    }
}
