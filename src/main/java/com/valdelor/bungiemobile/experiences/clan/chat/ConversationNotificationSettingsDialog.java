/*
 * Shows a single checkbox for one conversation's notification preference. On load it fetches the
 * conversation thread, stores the result in the model and checks the box from the thread's user
 * notification preference; a click sends the box's new state to the server and then calls
 * onRefresh. The conversation id travels as the CONVERSATION_ID argument set by newInstance and is
 * written into m_conversationId by the extra injector.
 */
package com.valdelor.bungiemobile.experiences.clan.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.valdelor.app.rx.StartRxLoader;
import com.valdelor.bungiemobile.common.RxDialogDBFragment;
import com.valdelor.bungiemobile.databinding.ConversationNotificationSettignsDialogBinding;
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetTemplateFormat;
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetMessageSearchResult;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceMessage;
import com.valdelor.core.data.Chainer;

public class ConversationNotificationSettingsDialog extends RxDialogDBFragment<ConversationNotificationSettingsDialogModel> {
    // Injected from the "CONVERSATION_ID" argument
    String m_conversationId;
    /**
     * Assigned in getViewFromBinding, which has to run before onViewCreated attaches the click
     * listener.
     */
    CheckBox m_notificationsCheckbox;

    public static ConversationNotificationSettingsDialog newInstance(String conversationId) {
        Bundle args = new Bundle();
        // This key must match the one the extra injector requires, or injection throws.
        args.putString("CONVERSATION_ID", conversationId);

        ConversationNotificationSettingsDialog fragment = new ConversationNotificationSettingsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void registerLoaders(Context context) {
        // Requests page 1 of the thread in plain template format; updateView uses only the
        // notification preference from the result.
        StartRxLoader startLoader = (loaderModel, refreshing) ->
                RxBnetServiceMessage.GetConversationThreadV3(context, m_conversationId, 1, BnetTemplateFormat.Plain, null, null);
        ConversationNotificationSettingsDialogModel model = getModel();
        register(startLoader,
                null,
                (BnetMessageSearchResult data) -> model.updateModel(data),
                this::updateView,
                "GetThread");
    }

    @Override
    public boolean showWindowTitle() {
        return false;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        m_notificationsCheckbox.setOnClickListener(v -> updateUserNotificationSettings());
    }

    private void updateView(ConversationNotificationSettingsDialogModel model) {
        BnetMessageSearchResult result = model.m_messageSearchResult;
        if(result!= null){
            // Boolean.TRUE.equals treats a null preference as off, so the box ends up unchecked
            // instead of failing on unboxing.
            boolean enabledNotifications = Boolean.TRUE.equals(result.getUserNotificationPreference());
            m_notificationsCheckbox.setChecked(enabledNotifications);
        }
    }

    @Override
    public ConversationNotificationSettingsDialogModel createModel() {
        return new ConversationNotificationSettingsDialogModel();
    }

    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container) {
        ConversationNotificationSettignsDialogBinding binding = ConversationNotificationSettignsDialogBinding.inflate(inflater, container, false);
        m_notificationsCheckbox = binding.CONVERSATIONNOTIFICATIONSETTINGSNotificationsCheckbox;
        return binding.getRoot();
    }

    private void updateUserNotificationSettings() {
        Context context = getContext();
        // The checked state is read here, at click time, and captured by the request lambda.
        boolean enabledNotifications = m_notificationsCheckbox.isChecked();
        // The Chainer passes the observable through unchanged; the Integer result goes to the
        // model, and then onRefresh runs.
        startLoader((loaderModel, refreshing) ->
                        RxBnetServiceMessage.SetUserNotifyPreferenceForConversation(context,
                                m_conversationId,
                                enabledNotifications),
                (Chainer) observable -> observable,
                result -> getModel().onUpdateUserNotificationSettings((Integer) result),
                result -> onRefresh(),
                "updateUserNotificationSettings");
    }
}
