/*
 * Dialog for creating or editing one optional clan chat, where a null conversation means create
 * and any other value means edit. The arguments fill m_conversation and m_groupId.
 * getViewFromBinding binds the views, onCreateView fills them in, and startSaveLoader reads them
 * to build an add or edit request. The loader tagged "save" stores the returned id in the model
 * and, when it succeeds, the dialog dismisses itself. onDismiss then reports the conversation id
 * and the group id to any target fragment that implements the listener.
 */
package com.valdelor.bungiemobile.experiences.clan.admin.pages;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valdelor.app.rx.IRxLoader;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment;
import com.valdelor.bungiemobile.databinding.ClanAdminChatEditFragmentBinding;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetChatSecuritySetting;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupOptionalConversation;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupOptionalConversationAddRequest;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupOptionalConversationEditRequest;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceGroupv2;

import java.util.Objects;

import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ClanAdminChatEditFragment extends TorrinoMobileFragment<ClanAdminChatEditFragmentModel> {

    /**
     * Null in create mode; every later step uses it to choose between the add and edit paths.
     */
    BnetGroupOptionalConversation m_conversation;
    String m_groupId;

    EditText m_titleView;
    Spinner m_spinner;
    CheckBox m_checkBox;
    private ArrayAdapter m_adapter;

    /**
     * The conversation is stored only when it is non-null, so a missing CONVERSATION key marks
     * create mode; GROUP_ID is put in every case.
     */
    public static ClanAdminChatEditFragment newInstance(BnetGroupOptionalConversation conversation, String groupId) {
        Bundle bundle = new Bundle();
        if (conversation != null) {
            bundle.putSerializable("CONVERSATION", conversation);
        }
        bundle.putString("GROUP_ID", groupId);
        final ClanAdminChatEditFragment fragment = new ClanAdminChatEditFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public ClanAdminChatEditFragmentModel createModel() {
        return new ClanAdminChatEditFragmentModel();
    }

    @Override
    public View getViewFromBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        ClanAdminChatEditFragmentBinding binding = ClanAdminChatEditFragmentBinding.inflate(layoutInflater, viewGroup, false);
        this.m_titleView = binding.CLANADMINCHATEDITTitle;
        this.m_spinner = binding.CLANADMINCHATEDITPermission;
        this.m_checkBox = binding.CLANADMINCHATEDITEnabled;
        // Tapping save only starts the loader; the dialog stays open until onLoaderFinished sees a
        // successful save.
        binding.CLANADMINCHATEDITSaveButton.setOnClickListener(v -> onSave());
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final FragmentActivity activity = this.getActivity();

        // Built in onCreate so the adapter is ready when onCreateView attaches it; the order of
        // adds fixes the positions, Group at 0 and Admins at 1.
        this.m_adapter = new ArrayAdapter(this.getActivity(), android.R.layout.simple_spinner_dropdown_item);
        this.m_adapter.add(new ChatSecurityItem(BnetChatSecuritySetting.Group, activity));
        this.m_adapter.add(new ChatSecurityItem(BnetChatSecuritySetting.Admins, activity));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        this.m_spinner.setAdapter(this.m_adapter);

        // The enabled box is hidden in create mode because only the edit request carries an
        // enabled flag.
        if (m_conversation == null) {
            this.m_checkBox.setVisibility(View.GONE);
        }

        // Filled in only on first creation, so a recreated dialog does not overwrite what the user
        // has already changed.
        if (savedInstanceState == null && m_conversation != null) {
            this.m_titleView.setText(m_conversation.getChatName());
            // Boolean.TRUE.equals treats a null flag as unchecked and avoids unboxing a null.
            this.m_checkBox.setChecked(Boolean.TRUE.equals(m_conversation.getChatEnabled()));
            // The position is found with a new item, which works because ChatSecurityItem.equals
            // compares only the setting.
            this.m_spinner.setSelection(this.m_adapter.getPosition(new ChatSecurityItem(m_conversation.getChatSecurity(), this.getContext())));
        }

        return view;
    }

    /**
     * Both branches use the tag "save" and the same success handler, so onLoaderFinished and
     * onDismiss treat add and edit alike.
     */
    private void startSaveLoader() {
        final ClanAdminChatEditFragmentModel model = this.getModel();

        if (m_conversation != null) {
            final BnetGroupOptionalConversationEditRequest request = new BnetGroupOptionalConversationEditRequest();
            request.setChatName(this.m_titleView.getText().toString());
            request.setChatEnabled(this.m_checkBox.isChecked());
            // The selected item is always a ChatSecurityItem because the adapter holds nothing
            // else.
            request.setChatSecurity(((ChatSecurityItem)m_spinner.getSelectedItem()).m_securitySetting);
            startLoader((loaderModel, forceRefresh) -> RxBnetServiceGroupv2.EditOptionalConversation(getContext(), request, m_groupId, this.m_conversation.getConversationId()),
                null, (String id) -> model.handleAddOptionalConversationSuccess(id), null, "save");
        } else {
            final BnetGroupOptionalConversationAddRequest request = new BnetGroupOptionalConversationAddRequest();
            request.setChatName(this.m_titleView.getText().toString());
            request.setChatSecurity(((ChatSecurityItem)m_spinner.getSelectedItem()).m_securitySetting);
            startLoader((loaderModel, forceRefresh) -> RxBnetServiceGroupv2.AddOptionalConversation(getContext(), request, m_groupId),
                null, (String id) -> model.handleAddOptionalConversationSuccess(id), null, "save");
        }
    }

    @Override
    protected void registerLoaders(Context context) {

    }

    /**
     * The dialog is dismissed only when the "save" loader finished and the model's success flag is
     * set, so a failed save leaves it open for another try; allowing state loss lets the dismissal
     * go ahead even if the result arrives after the host's state was saved.
     */
    @Override
    protected void onLoaderFinished(IRxLoader IRxLoader, ClanAdminChatEditFragmentModel model) {
        super.onLoaderFinished(IRxLoader, model);

        if (Objects.equals(IRxLoader.getTag(), "save") && model.isSuccess()) {
            this.dismissAllowingStateLoss();
        }
    }

    public void onSave() {
        this.startSaveLoader();
    }

    /**
     * Runs on every dismissal, including closing without saving. In create mode the id comes from
     * the model and is null unless a save succeeded.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        final Fragment targetFragment = this.getTargetFragment();
        if (targetFragment instanceof ClanAdminChatEditRequest.Listener) {
            final String conversationId =
                m_conversation != null
                    ? m_conversation.getConversationId()
                    : this.getModel().getNewConversationId();
            ((ClanAdminChatEditRequest.Listener)targetFragment).onClanChatEdited(conversationId, m_groupId);
        }
    }

    /**
     * One spinner entry: ArrayAdapter shows toString, which is the localized title, while the
     * setting is what goes into the request.
     */
    private static class ChatSecurityItem {
        final BnetChatSecuritySetting m_securitySetting;
        final String m_title;

        private ChatSecurityItem(BnetChatSecuritySetting settingValue, Context context) {
            this.m_securitySetting = settingValue;
            this.m_title = getTitle(settingValue, context);
        }

        private static String getTitle(BnetChatSecuritySetting settingValue, Context context) {
            switch (settingValue) {
                case Group:
                    return context.getString(R.string.CLAN_chat_security_group);
                case Admins:
                    return context.getString(R.string.CLAN_chat_security_admin);
            }
            // Settings other than Group and Admins get an empty title.
            return "";
        }

        @Override
        public String toString() {
            return this.m_title;
        }

        @Override
        public int hashCode() {
            return new HashCodeBuilder(63, 5)
                .append(this.m_securitySetting)
                .append(this.m_title)
                .toHashCode();
        }

        /**
         * Equality uses only the setting, so an item built from a conversation matches the adapter
         * entry whatever its title.
         */
        @Override
        public boolean equals(Object other) {
            if (other instanceof ChatSecurityItem) {
                return this.m_securitySetting == ((ChatSecurityItem)other).m_securitySetting;
            } else {
                return false;
            }
        }
    }
}
