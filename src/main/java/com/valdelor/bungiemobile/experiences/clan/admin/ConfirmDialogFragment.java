/*
 * Shows a confirmation dialog titled and labelled from resource ids, optionally with a user card,
 * and reports the outcome to a target fragment. newInstance packs the ids, the card, and
 * serializable loader factories and success evaluators into the arguments. onCreate unpacks the
 * factories, while the injector class reads the ids and card under the same keys. A button with no
 * factory just dismisses; one with a factory starts a tagged loader whose data or error is
 * recorded in the model, and when that loader finishes the dialog closes and onDismiss sends
 * RESULT_OK or RESULT_CANCELED to the target.
 */
package com.valdelor.bungiemobile.experiences.clan.admin;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valdelor.app.rx.IRxLoader;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.RxDialogDBFragment;
import com.valdelor.bungiemobile.databinding.ClansConfirmDialogFragmentBinding;
import com.valdelor.bungiemobile.experiences.clan.view.UserInfoCardViewHolder;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard;

import java.io.Serializable;

import rx.Observable;

public class ConfirmDialogFragment<D> extends RxDialogDBFragment<ConfirmDialogFragmentModel> {
    /**
     * Both interfaces extend Serializable so that putSerializable can store their instances in the
     * arguments Bundle.
     */
    public interface LoaderFactory extends Serializable {
        Observable createLoader(Context context);
    }

    public interface SuccessEvaluator extends Serializable {
        boolean evaluateSuccess(Object data);
    }

    BnetUserInfoCard m_userInfoCard;
    int m_titleResId;
    int m_descriptionResId;
    int m_positiveButtonResId;
    int m_negativeButtonResId;

    TextView m_descriptionView;
    Button m_positiveButton;
    Button m_negativeButton;

    /**
     * These are filled from the arguments in onCreate; the negative pair stays null when
     * newInstance received null for it.
     */
    LoaderFactory m_loaderFactoryPositive;
    SuccessEvaluator m_loaderPositiveSuccessEvaluator;
    LoaderFactory m_loaderFactoryNegative;
    SuccessEvaluator m_loaderNegativeSuccessEvaluator;

    private UserInfoCardViewHolder m_userInfoCardViewHolder;

    /**
     * Short form with no negative action, so the negative button only dismisses and the target
     * gets RESULT_CANCELED.
     */
    public static ConfirmDialogFragment newInstance(Fragment targetFragment, int requestCode, int title, int description, int positiveButton, int negativeButton, BnetUserInfoCard representation, LoaderFactory loaderFactoryPositive, SuccessEvaluator successEvaluatorPositive) {
        return newInstance(targetFragment, requestCode, title, description, positiveButton, negativeButton, representation, loaderFactoryPositive, successEvaluatorPositive, null, null);
    }

    public static ConfirmDialogFragment newInstance(Fragment targetFragment, int requestCode, int title, int description, int positiveButton, int negativeButton, BnetUserInfoCard representation, LoaderFactory loaderFactoryPositive, SuccessEvaluator successEvaluatorPositive, LoaderFactory loaderFactoryNegative, SuccessEvaluator successEvaluatorNegative) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        // The target fragment and request code set here are where onDismiss later delivers the
        // result.
        fragment.setTargetFragment(targetFragment, requestCode);

        Bundle args = new Bundle();
        args.putSerializable("USER_INFO_CARD", representation);
        args.putInt("TITLE_ID", title);
        args.putInt("DESCRIPTION_ID", description);
        args.putInt("POSITIVE_BUTTON_ID", positiveButton);
        args.putInt("NEGATIVE_BUTTON_ID", negativeButton);
        args.putSerializable("LOADER_FACTORY_POSITIVE", loaderFactoryPositive);
        args.putSerializable("LOADER_SUCCESS_EVALUATOR_POSITIVE", successEvaluatorPositive);
        // Negative entries are added only when non-null, which matches the containsKey checks in
        // onCreate.
        if (loaderFactoryNegative != null) {
            args.putSerializable("LOADER_FACTORY_NEGATIVE", loaderFactoryNegative);
        }
        if (successEvaluatorNegative != null) {
            args.putSerializable("LOADER_SUCCESS_EVALUATOR_NEGATIVE", successEvaluatorNegative);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Positive entries are always put, possibly as null, so these reads can yield null;
        // onPositiveButton treats a null factory as a plain dismissal.
        m_loaderFactoryPositive = (LoaderFactory) args.getSerializable("LOADER_FACTORY_POSITIVE");
        m_loaderPositiveSuccessEvaluator = (SuccessEvaluator) args.getSerializable("LOADER_SUCCESS_EVALUATOR_POSITIVE");

        if (args.containsKey("LOADER_FACTORY_NEGATIVE")) {
            m_loaderFactoryNegative = (LoaderFactory) args.getSerializable("LOADER_FACTORY_NEGATIVE");
        }
        if (args.containsKey("LOADER_SUCCESS_EVALUATOR_NEGATIVE")) {
            m_loaderNegativeSuccessEvaluator = (SuccessEvaluator) args.getSerializable("LOADER_SUCCESS_EVALUATOR_NEGATIVE");
        }
    }

    @Override
    protected void registerLoaders(Context context) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Setup the user bar
        m_userInfoCardViewHolder = new UserInfoCardViewHolder(view.findViewById(R.id.USER_INFO_container));
        // A null card hides the whole user bar instead of binding empty data.
        if(m_userInfoCard != null) {
            m_userInfoCardViewHolder.bind(m_userInfoCard, imageRequester());
        } else {
            m_userInfoCardViewHolder.m_container.setVisibility(View.GONE);
        }

        // set up the text
        m_descriptionView.setText(m_descriptionResId);
        // These views are assigned only in getViewFromBinding, so they must already be set by the
        // base onCreateView call above.
        m_positiveButton.setText(m_positiveButtonResId);
        m_negativeButton.setText(m_negativeButtonResId);

        return view;
    }

    @Override
    public int getTitle() {
        return m_titleResId;
    }

    @Override
    protected void onLoaderFinished(IRxLoader loader, ConfirmDialogFragmentModel applicationData) {
        super.onLoaderFinished(loader, applicationData);
        // Either action tag closes the dialog once its loader finishes; loaders with any other tag
        // leave it open.
        if("positive_action".equals(loader.getTag())) {
            dismissAllowingStateLoss();
        } else if("negative_action".equals(loader.getTag())) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public ConfirmDialogFragmentModel createModel() {
        return new ConfirmDialogFragmentModel();
    }

    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container) {
        ClansConfirmDialogFragmentBinding binding = ClansConfirmDialogFragmentBinding.inflate(inflater, container, false);
        m_descriptionView = binding.CLANCONFIRMDescription;
        m_positiveButton = binding.CLANCONFIRMPositive;
        m_negativeButton = binding.CLANCONFIRMNegative;
        binding.CLANCONFIRMPositive.setOnClickListener((v) -> onPositiveButton());
        binding.CLANCONFIRMNegative.setOnClickListener((v) -> onNegativeButton());
        return binding.getRoot();
    }

    public void onPositiveButton() {
        if(m_loaderFactoryPositive == null) {
            dismissAllowingStateLoss();
        } else {
            // doOnNext records the evaluator's verdict for each emitted item, so the last one
            // wins, and an error records false. For example, data judged successful gives
            // setSuccess(true); then positive_action finishes, the dialog dismisses, and onDismiss
            // sends RESULT_OK.
            startLoader((c, d) -> m_loaderFactoryPositive.createLoader(getContext())
                    .doOnNext((data) -> getModel().setSuccess(m_loaderPositiveSuccessEvaluator.evaluateSuccess(data)))
                    .doOnError((error) -> getModel().setSuccess(false)),
                null, "positive_action");
        }
    }

    public void onNegativeButton() {
        if(m_loaderFactoryNegative == null) {
            dismissAllowingStateLoss();
        } else {
            startLoader((c, d) -> m_loaderFactoryNegative.createLoader(getContext())
                    .doOnNext((data) -> {
                        // The negative evaluator is optional; without it, any data counts as
                        // failure.
                        boolean wasSuccess = m_loaderNegativeSuccessEvaluator != null ? m_loaderNegativeSuccessEvaluator.evaluateSuccess(data) : false;
                        getModel().setSuccess(wasSuccess);
                    })
                    .doOnError((error) -> getModel().setSuccess(false)),
                null, "negative_action");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Fragment fragment = getTargetFragment();
        if (fragment != null) {
            // OK only when an action loader ran and reported success
            int resultCode = getModel().actionPerformed() && getModel().wasSuccess() ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
            // No Intent is sent, and RESULT_OK does not tell the target which button's action
            // succeeded; a dismissal with no loader leaves success null and yields
            // RESULT_CANCELED.
            fragment.onActivityResult(getTargetRequestCode(), resultCode, null);
        }
    }
}
