/*
 * Shows a report dialog for a user profile, forum post, private message, fireteam or group. Each
 * factory builds a BnetIgnoreItemRequest and stores it in the argument bundle with a ReportType
 * and two string resources. onCreate builds the reason and punishment adapters, and onCreateView
 * attaches them and shows the moderator-only controls. The confirm button opens a yes/no alert.
 * Yes completes the request from the spinners, sends it through the ignore or flag loader chosen
 * by ReportType, logs an analytics event and notifies the listener. When the loader finishes, the
 * model's success flag picks a toast, and the dialog then dismisses itself.
 */
package com.valdelor.bungiemobile.common.dialogs.ignore;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.valdelor.app.rx.IRxLoader;
import com.valdelor.app.rx.StartRxLoader;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.SpinnerTextAdapter;
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment;
import com.valdelor.bungiemobile.databinding.IgnoreDialogFragmentBinding;
import com.valdelor.bungiemobile.experiences.forums.ForumUtils;
import com.valdelor.bungiemobile.experiences.forums.recruitment.create.data.CoreItem;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetModeratorRequestedPunishmentUtilities;
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent;
import com.valdelor.bungienet.platform.analytics.AnalyticsParameter;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungienet.platform.codegen.contracts.contracts.BnetIgnoreDetailResponse;
import com.valdelor.bungienet.platform.codegen.contracts.contracts.BnetIgnoreItemRequest;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2;
import com.valdelor.bungienet.platform.codegen.contracts.ignores.BnetIgnoredItemType;
import com.valdelor.bungienet.platform.codegen.contracts.ignores.BnetModeratorRequestedPunishment;
import com.valdelor.bungienet.platform.codegen.contracts.messages.BnetMessage;
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSetting;
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSettingsConfiguration;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceIgnore;
import com.valdelor.bungienet.platform.coresettings.CoreSettings;
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener;
import com.valdelor.core.DestinyMembershipId;
import com.valdelor.core.utilities.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class IgnoreDialogFragment extends TorrinoMobileFragment<IgnoreDialogFragmentModel> {

    /**
     * onReportSubmitted fires as soon as Yes is pressed, before the server answers.
     * onReportCancelled fires from the No button and from the alert's dismiss listener. That
     * listener also runs after a button closes the alert, so a host can get onReportCancelled
     * after onReportSubmitted, and twice after No.
     */
    public interface OnReportSubmissionListener {
        void                        onReportCancelled(BnetIgnoredItemType ignoredType);
        void                        onReportSubmitted(BnetIgnoredItemType ignoredType);
    }
    /**
     * Optional and set by the host; while it is null the callbacks are skipped.
     */
    public OnReportSubmissionListener m_reportSubmissionListener;

    /**
     * The loader tag decides which service call startLoader(String) makes. The two string
     * resources are the toasts that loaderComplete shows on success or failure.
     */
    enum ReportType {
        Ignore("ignore", R.string.FORUMS_toast_report_success, R.string.FORUMS_toast_report_failure),
        Flag("flag", R.string.MESSAGES_toast_report_success, R.string.MESSAGES_toast_report_failure);

        public final String m_loaderTag;
        public final int m_successStringRes;
        public final int m_failureStringRes;

        ReportType(String tag, int successStringRes, int failureStringRes) {
            m_loaderTag = tag;
            m_successStringRes = successStringRes;
            m_failureStringRes = failureStringRes;
        }
    }

    /**
     * Filled from the "IGNORE_REQUEST" argument. ReportSubmitter changes its reason, punishment
     * and blast flag just before the request is sent.
     */
    BnetIgnoreItemRequest       m_ignoreRequest;
    ReportType                  m_reportType;
    /**
     * String resource ids. Every factory passes the same resource for both the title and the
     * confirm button.
     */
    int                         m_dialogTitleRes;
    int                         m_dialogConfirmRes;

    Spinner                     m_reasonsSpinner;
    Spinner                     m_punishmentSpinner;
    CheckBox                    m_blastView;
    Button                      m_confirmView;

    /**
     * This raw-typed adapter holds CoreItem wrappers, and ReportSubmitter casts the selected item
     * back to CoreItem.
     */
    private ArrayAdapter                m_reasonAdapter;
    private SpinnerTextAdapter m_punishmentAdapter;

    /**
     * Created in onCreate, so it posts to the thread that ran onCreate. loaderComplete uses it to
     * run the toast and dismiss there.
     */
    private Handler             m_uiHandler;
    //-----------------------------------------------------

    public static IgnoreDialogFragment newInstanceUserReport(DestinyMembershipId destinyMembershipId) {
        // Reports a user profile by membership id, with UserProfile as both the item and the
        // context type. Starts with an empty comment, no blast ban and SevenDayBan as the default
        // punishment. Sent as a Flag.
        BnetIgnoreItemRequest ignoreItemRequest = new BnetIgnoreItemRequest();
        ignoreItemRequest.setIgnoredItemId(destinyMembershipId.m_membershipId);
        ignoreItemRequest.setIgnoredItemType(BnetIgnoredItemType.UserProfile);
        ignoreItemRequest.setItemContextType(BnetIgnoredItemType.UserProfile);
        ignoreItemRequest.setComment("");
        ignoreItemRequest.setRequestedBlastBan(false);
        ignoreItemRequest.setRequestedPunishment(BnetModeratorRequestedPunishment.SevenDayBan);

        return newInstance(ignoreItemRequest, ReportType.Flag, R.string.FORUMS_report_dialog_title, R.string.FORUMS_report_dialog_title);
    }

    /**
     * Forum posts are the only factory using ReportType.Ignore, so they go through
     * RxBnetServiceIgnore.IgnoreItem; no context id or type is set.
     */
    public static IgnoreDialogFragment newInstanceForumPost(BnetPostResponse post) {
        BnetIgnoreItemRequest ignoreItemRequest = new BnetIgnoreItemRequest();
        ignoreItemRequest.setIgnoredItemId(post.getPostId());
        ignoreItemRequest.setIgnoredItemType(BnetIgnoredItemType.Post);
        ignoreItemRequest.setComment("");
        ignoreItemRequest.setRequestedBlastBan(false);
        ignoreItemRequest.setRequestedPunishment(BnetModeratorRequestedPunishment.SevenDayBan);

        return newInstance(ignoreItemRequest, ReportType.Ignore, R.string.FORUMS_report_dialog_title, R.string.FORUMS_report_dialog_title);
    }

    public static IgnoreDialogFragment newInstanceMessage(BnetMessage message) {
        // The reported item is the sender's id, the context is the message id, and the message
        // body travels as the comment.
        BnetIgnoreItemRequest ignoreItemRequest = new BnetIgnoreItemRequest();
        ignoreItemRequest.setIgnoredItemId(message.getMemberFromId());
        ignoreItemRequest.setIgnoredItemType(BnetIgnoredItemType.UserPrivateMessage);
        ignoreItemRequest.setItemContextId(message.getMessageId());
        ignoreItemRequest.setItemContextType(BnetIgnoredItemType.UserPrivateMessage);
        ignoreItemRequest.setRequestedBlastBan(false);
        ignoreItemRequest.setRequestedPunishment(BnetModeratorRequestedPunishment.SevenDayBan);
        ignoreItemRequest.setComment(message.getBody());

        return newInstance(ignoreItemRequest, ReportType.Flag, R.string.FORUMS_report_dialog_title, R.string.FORUMS_report_dialog_title);
    }

    public static IgnoreDialogFragment newInstanceFireteam(String fireteamId) {
        // The fireteam and group factories set only the id and type. Comment, blast ban and
        // punishment stay unset unless a moderator submits values.
        BnetIgnoreItemRequest ignoreItemRequest = new BnetIgnoreItemRequest();
        ignoreItemRequest.setIgnoredItemId(fireteamId);
        ignoreItemRequest.setIgnoredItemType(BnetIgnoredItemType.Fireteam);

        return newInstance(ignoreItemRequest, ReportType.Flag, R.string.FORUMS_report_dialog_title, R.string.FORUMS_report_dialog_title);
    }

    public static IgnoreDialogFragment newInstanceGroup(BnetGroupV2 group) {
        BnetIgnoreItemRequest ignoreItemRequest = new BnetIgnoreItemRequest();
        ignoreItemRequest.setIgnoredItemId(group.getGroupId());
        ignoreItemRequest.setIgnoredItemType(BnetIgnoredItemType.GroupProfile);

        return newInstance(ignoreItemRequest, ReportType.Flag, R.string.FORUMS_report_dialog_title, R.string.FORUMS_report_dialog_title);
    }

    private static IgnoreDialogFragment newInstance(BnetIgnoreItemRequest ignoreItemRequest, ReportType reportType, int dialogTitleRes, int dialogActionRes) {
        // Bundle keys must match those read by IgnoreDialogFragment$$ExtraInjector.
        // dialogActionRes is stored under "DIALOG_CONFIRM" and later becomes the confirm button
        // text.
        Bundle args = new Bundle();
        args.putSerializable("IGNORE_REQUEST", ignoreItemRequest);
        args.putSerializable("REPORT_TYPE", reportType);
        args.putInt("DIALOG_TITLE", dialogTitleRes);
        args.putInt("DIALOG_CONFIRM", dialogActionRes);

        IgnoreDialogFragment fragment = new IgnoreDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public int getDialogTitle() {
        return m_dialogTitleRes;
    }
    public int getDialogAction() {
        return m_dialogConfirmRes;
    }

    ////////////////////////////////////////////////////
    // Lifecycle

    @Override
    protected void registerLoaders(@NonNull Context context) {
    }

    //--------------------------------------------------------------------------------------------

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The adapters are built here, before any view exists, so onCreateView can attach them. An
        // empty reason list gives an empty spinner, and then ReportSubmitter leaves the reason
        // unset.
        super.onCreate(savedInstanceState);

        m_uiHandler = new Handler();

        Context context = getContext();
        List<BnetCoreSetting> reasons = getIgnoreReasons();

        List<CoreItem> items = new ArrayList<>();
        for (BnetCoreSetting reason : reasons) {
            items.add(new CoreItem(reason));
        }

        m_reasonAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, items);

        // Maps each punishment value to its localized label through
        // BnetModeratorRequestedPunishmentUtilities.stringRes; the adapter is then filled with
        // validValues.
        m_punishmentAdapter = new SpinnerTextAdapter(context, punishment ->
                context.getString(BnetModeratorRequestedPunishmentUtilities.stringRes((BnetModeratorRequestedPunishment) punishment)));
        m_punishmentAdapter.addAll(BnetModeratorRequestedPunishmentUtilities.validValues());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle inSavedInstanceState) {
        // The title resource is applied to the dialog that the base class creates.
        Dialog dialog = super.onCreateDialog(inSavedInstanceState);

        dialog.setTitle(getDialogTitle());

        return dialog;
    }

    private List<BnetCoreSetting> getIgnoreReasons() {
        // Always returns a new list, so missing core settings or a null reason list give an empty
        // list rather than null.
        List<BnetCoreSetting> reasons = new ArrayList<>();

        BnetCoreSettingsConfiguration results = CoreSettings.settings();
        if (results != null) {
            if (results.getIgnoreReasons() != null) {
                reasons.addAll(results.getIgnoreReasons());
            }
        }

        return reasons;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The spinner, checkbox and button fields must already be assigned by getViewFromBinding
        // when these lines run.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        m_reasonsSpinner.setAdapter(m_reasonAdapter);
        m_punishmentSpinner.setAdapter(m_punishmentAdapter);

        // Punishment and blast-ban controls are shown only to moderators. ReportSubmitter repeats
        // the same check, so values in the hidden controls are never applied.
        if (ForumUtils.userIsModerator(BnetApp.get(getContext()).loginSession().getUserComponent().getUserDetail())) {
            m_punishmentSpinner.setVisibility(View.VISIBLE);
            m_blastView.setVisibility(View.VISIBLE);
        }
        else {
            m_punishmentSpinner.setVisibility(View.GONE);
            m_blastView.setVisibility(View.GONE);
        }

        // setText receives a resource id, so the text is resolved from resources.
        m_confirmView.setText(getDialogAction());

        return view;
    }

    //--------------------------------------------------------------------------------------------
    // Loader starters

    private void startLoader(String loader) {
        // Dispatches on m_reportType's tag; a tag matching neither type starts nothing.
        if (ReportType.Ignore.m_loaderTag.equals(loader)) {
            startIgnoreLoader();
        }
        else if (ReportType.Flag.m_loaderTag.equals(loader)) {
            startFlagLoader();
        }
    }

    private void startIgnoreLoader() {
        // Without a context no request is made. Success and failure update the model,
        // loaderComplete updates the view, and the "ignore" tag names this loader.
        Context context = getContext();
        if (context != null) {
            StartRxLoader startIgnoreLoader = (model, forceReload) -> RxBnetServiceIgnore.IgnoreItem(context, m_ignoreRequest);

            IgnoreDialogFragmentModel dialogModel = getModel();
            IRxLoader.ModelUpdate<BnetIgnoreDetailResponse> modelUpdate = dialogModel::handleIgnoreItemSuccess;
            IRxLoader.ViewsUpdate<IgnoreDialogFragmentModel> viewUpdate = this::loaderComplete;

            startLoader(startIgnoreLoader, null, modelUpdate, viewUpdate,
                    failure -> dialogModel.handleIgnoreItemFailure(failure),
                    ReportType.Ignore.m_loaderTag);
        }
    }

    private void startFlagLoader() {
        Context context = getContext();
        if (context != null) {
            // The local name says ignore, but this lambda calls FlagItem; the model's flag
            // handlers and the "flag" tag complete it.
            StartRxLoader startIgnoreLoader = (model, forceReload) -> RxBnetServiceIgnore.FlagItem(context, m_ignoreRequest);

            IgnoreDialogFragmentModel dialogModel = getModel();
            IRxLoader.ModelUpdate<BnetIgnoreDetailResponse> modelUpdate = dialogModel::handleFlagItemSuccess;
            IRxLoader.ViewsUpdate<IgnoreDialogFragmentModel> viewUpdate = this::loaderComplete;

            startLoader(startIgnoreLoader, null, modelUpdate, viewUpdate,
                    failure -> dialogModel.handleFlagItemFailure(failure),
                    ReportType.Flag.m_loaderTag);
        }
    }

    private void loaderComplete(IgnoreDialogFragmentModel ignoreModel) {
        // With a context, posts the result handling to m_uiHandler. A true success flag selects
        // m_successStringRes; false or null selects m_failureStringRes. For example, a successful
        // Flag shows MESSAGES_toast_report_success for Toast.LENGTH_LONG. A resource id of 0 skips
        // the toast, and the dialog is dismissed in every case.
        Context context = getContext();
        if (context != null) {
            m_uiHandler.post(() -> {
                int messageId;

                if (Boolean.TRUE.equals(ignoreModel.getSuccess())) {
                    messageId = m_reportType.m_successStringRes;
                }
                else {
                    messageId = m_reportType.m_failureStringRes;
                }

                if (messageId != 0) {
                    ToastUtils.show(context, messageId, Toast.LENGTH_LONG);
                }

                dismiss();
            });
        }
    }
    //--------------------------------------------------------------------------------------------

    @Override
    public IgnoreDialogFragmentModel createModel() {
        return new IgnoreDialogFragmentModel();
    }

    //--------------------------------------------------------------------------------------------

    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container)
    {
        // Inflates without attaching to the container and assigns the view fields that
        // onCreateView and ReportSubmitter use.
        IgnoreDialogFragmentBinding binding = IgnoreDialogFragmentBinding.inflate(inflater, container, false);
        m_reasonsSpinner = binding.IGNOREReasonsList;
        m_punishmentSpinner = binding.IGNOREPunishment;
        m_blastView = binding.IGNOREBlast;
        m_confirmView = binding.IGNOREConfirm;
        m_confirmView.setOnClickListener(view -> onConfirmClick());

        return binding.getRoot();
    }

    public void onConfirmClick() {
        // Does nothing when detached from an activity. Otherwise it asks for a second confirmation
        // before anything is sent.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.FORUMS_report_confirm_dialog_title)
                    .setMessage(R.string.FORUMS_report_confirm_dialog_message)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(android.R.string.yes, new ReportSubmitter())
                    .setOnDismissListener(new ReportDismisser())
                    .setNegativeButton(android.R.string.no, new ReportCanceller())
                    .show();
        }
    }

    /**
     * Runs only while the reasons spinner exists. It copies the selected reason identifier into
     * the request. For moderators it also overrides the punishment and blast flag; for everyone
     * else the factory defaults stay. It then starts the loader, which finishes asynchronously
     * through loaderComplete, logs analytics and notifies the listener within the same click.
     */
    private class ReportSubmitter implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (m_reasonsSpinner != null) {
                CoreItem reason = (CoreItem) m_reasonsSpinner.getSelectedItem();
                if (reason != null) {
                    m_ignoreRequest.setReason(reason.m_setting.getIdentifier());
                }

                if (ForumUtils.userIsModerator(BnetApp.get(getContext()).loginSession().getUserComponent().getUserDetail())) {
                    BnetModeratorRequestedPunishment punishment = (BnetModeratorRequestedPunishment) m_punishmentAdapter.getSelectedItem(m_punishmentSpinner);

                    m_ignoreRequest.setRequestedPunishment(punishment);
                    m_ignoreRequest.setRequestedBlastBan(m_blastView.isChecked());
                }

                startLoader(m_reportType.m_loaderTag);

                // The reason in the pair is null when the spinner had no selection.
                Pair reasonPair = new Pair<>(AnalyticsParameter.ReportReason, m_ignoreRequest.getReason());
                // Every factory sets an item type. Types without a case of their own, and any
                // later additions, are logged as ReportUnknown.
                switch (m_ignoreRequest.getIgnoredItemType()) {
                    case All:
                        BnetApp.get(getContext()).analytics().logEvent(AnalyticsEvent.ReportAll, reasonPair);
                        break;
                    case Post:
                        BnetApp.get(getContext()).analytics().logEvent(AnalyticsEvent.ReportForumPost, reasonPair);
                        break;
                    case Group:
                        BnetApp.get(getContext()).analytics().logEvent(AnalyticsEvent.ReportGroup, reasonPair);
                        break;
                    case User:
                        BnetApp.get(getContext()).analytics().logEvent(AnalyticsEvent.ReportUser, reasonPair);
                        break;
                    case Tag:
                        BnetApp.get(getContext()).analytics().logEvent(AnalyticsEvent.ReportTag, reasonPair);
                        break;
                    case GroupProfile:
                        BnetApp.get(getContext()).analytics().logEvent(AnalyticsEvent.ReportGroupProfile, reasonPair);
                        break;
                    case UserProfile:
                        BnetApp.get(getContext()).analytics().logEvent(AnalyticsEvent.ReportUserProfile, reasonPair);
                        break;
                    case UserPrivateMessage:
                        BnetApp.get(getContext()).analytics().logEvent(AnalyticsEvent.ReportUserPrivateMessage, reasonPair);
                        break;
                    case GroupWallPost:
                        BnetApp.get(getContext()).analytics().logEvent(AnalyticsEvent.ReportGroupWallPost, reasonPair);
                        break;
                    case PrivateMessage:
                        BnetApp.get(getContext()).analytics().logEvent(AnalyticsEvent.ReportMessage, reasonPair);
                        break;
                    case Fireteam:
                        BnetApp.get(getContext()).analytics().logEvent(AnalyticsEvent.ReportFireteam, reasonPair);
                        break;
                    default: // unknown
                        BnetApp.get(getContext()).analytics().logEvent(AnalyticsEvent.ReportUnknown, reasonPair);
                        break;
                }

                if (m_reportSubmissionListener != null) {
                    m_reportSubmissionListener.onReportSubmitted(m_ignoreRequest.getIgnoredItemType());
                }
            }
        }
    }

    /**
     * Attached as the alert's dismiss listener, so it runs whenever the alert closes, whether
     * through Yes, No or another dismissal.
     */
    private class ReportDismisser implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialog) {
            if (m_reportSubmissionListener != null) {
                m_reportSubmissionListener.onReportCancelled(m_ignoreRequest.getIgnoredItemType());
            }
        }
    }

    private class ReportCanceller implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (m_reportSubmissionListener != null) {
                m_reportSubmissionListener.onReportCancelled(m_ignoreRequest.getIgnoredItemType());
            }
        }
    }
}
