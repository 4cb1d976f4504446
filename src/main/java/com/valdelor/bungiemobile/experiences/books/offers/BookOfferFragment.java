package com.valdelor.bungiemobile.experiences.books.offers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.books.offers.loaders.RecordBookOfferLoader;
import com.valdelor.bungiemobile.experiences.books.offers.model.BookOfferModel;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.records.BnetDestinyRecordBook;
import com.valdelor.bungiemobile.utilities.DateUtilities;
import com.f2prateek.dart.InjectExtra;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Displays a redemption code for an offer that is received for a record book.
 */
public class BookOfferFragment extends ComponentFragment<BookOfferModel> {

    private static final String TAG = BookOfferFragment.class.getSimpleName();
    private static final int LOADER_INDEX_BOOK_STATUS = 0;
    private static final String ARG_MEMBERSHIP_TYPE = "MEMBERSHIP_TYPE";
    private static final String ARG_RECORD_BOOK = "RECORD_BOOK";

    /**
     * The currently selected Destiny membership type.
     */
    @InjectExtra(ARG_MEMBERSHIP_TYPE)
    BnetTorrinoMembershipType m_membershipType;
    /**
     * The record book whose offer is shown.
     */
    @InjectExtra(ARG_RECORD_BOOK)
    BnetDestinyRecordBook m_recordBook;

    @BindView(R.id.book_offer_container_view)
    ScrollView m_containerView;
    @BindView(R.id.book_activation_offer_image)
    LoaderImageView m_offerImageView;
    @BindView(R.id.book_activation_offer_type)
    TextView m_offerTypeTextView;
    @BindView(R.id.book_activation_offer_title)
    TextView m_offerNameTextView;
    @BindView(R.id.book_activation_offer_description)
    TextView m_offerDescriptionTextView;
    @BindView(R.id.book_activation_offer_help)
    TextView m_warningLabel;
    @BindView(R.id.book_activation_step_one_label)
    TextView m_stepOneLabel;
    @BindView(R.id.book_activation_step_two_label)
    TextView m_stepTwoLabel;
    @BindView(R.id.book_activation_step_three_label)
    TextView m_stepThreeLabel;
    @BindView(R.id.book_activation_step_four_label)
    TextView m_stepFourLabel;
    @BindView(R.id.book_activation_step_five_label)
    TextView m_stepFiveLabel;
    @BindView(R.id.book_activation_code_label)
    TextView m_redeemCodeLabel;
    @BindView(R.id.book_activation_offer_expiration)
    TextView m_expirationMessageLabel;
    @BindView(R.id.book_activation_action_button)
    Button m_actionButton;
    @BindView(R.id.book_activation_code_instructions_container)
    View m_preCopyViews;
    @BindView(R.id.book_activation_code_received_container)
    View m_postCopyViews;
    /**
     * Set on the first button press, so that the next press opens the store instead of copying the
     * code.
     */
    private boolean m_copied;

    /**
     * Use this factory method to create a new instance of this fragment.
     *
     * @param membershipType The destiny membership type chosen by the user.
     * @param recordBook     The record book the user selected to redeem.
     * @return A new instance of BookOfferFragment.
     */
    static public BookOfferFragment newInstance(BnetTorrinoMembershipType membershipType,
                                                BnetDestinyRecordBook recordBook) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_MEMBERSHIP_TYPE, membershipType);
        bundle.putSerializable(ARG_RECORD_BOOK, recordBook);

        BookOfferFragment fragment = new BookOfferFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Must follow super.onCreateView, whose view holds the step labels rewritten here.
        indentStepStrings();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restarts the status load on every resume, so returning from the store or the help
        // screens reloads the offer.
        startLoader(LOADER_INDEX_BOOK_STATUS, false);
    }

    @Override
    protected TorrinoLoader<BookOfferModel> getLocalLoader(Context context, int loaderIndex, boolean isManualRefresh) {
        switch (loaderIndex) {
            case LOADER_INDEX_BOOK_STATUS: {
                // This is the only loader index, which matches getNumAutomaticLoaders returning 1.
                return new RecordBookOfferLoader(context, m_membershipType, m_recordBook.bookHash);
            }
            default:
                // Any other index is a programming error.
                throw new IllegalArgumentException("Unhandled loader index: " + loaderIndex);
        }
    }

    @Override
    protected void updateViews(Context context, BookOfferModel model, int loaderIndex) {
        super.updateViews(context, model, loaderIndex);

        if (ackLoader(LOADER_INDEX_BOOK_STATUS, loaderIndex)) {
            updateUI(model, loaderIndex);
        }
    }

    @Override
    protected int getNumAutomaticLoaders() {
        return 1;
    }

    @Override
    public BookOfferModel createModel() {
        BookOfferModel model = new BookOfferModel();
        model.setDefaults(getActivity());
        return model;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.book_offer_fragment;
    }

    /**
     * The action button was clicked. Perform action based on current button status.
     */
    @OnClick(R.id.book_activation_action_button)
    void onActionButtonClicked() {
        BookOfferModel model = getModel();
        if (model == null) {
            return;
        }

        // The button's three states are checked in order: a used code opens help, a copied code
        // opens the store, and otherwise the code is copied.
        if (model.getIsUsed()) {
            // The code has already been used. View help articles.
            viewHelpArticles();
        } else if (m_copied) {
            // The code has been copied to the clipboard. Go to store.
            goToStore();
        } else {
            // Copy the code to the clipboard.
            m_copied = true;
            // m_copied is set before copying, so the next press goes to the store even when no
            // clipboard was available.
            copyCodeAndRefresh();
        }
    }

    /**
     * Goes to the store to redeem the offer code.
     */
    private void goToStore() {
        BookOfferModel model = getModel();
        if (model == null) {
            return;
        }

        // Nothing happens when the model has no store URL.
        if (model.getStoreUrl() != null) {
            BookOfferActivity.goToStoreUrl(getActivity(), model.getStoreUrl());
        }
    }

    /**
     * Copy the redemption code to the clipboard. Show 'Post-copy' views.
     */
    private void copyRedeemCode() {
        BookOfferModel model = getModel();
        if (model == null) {
            return;
        }

        // The clipboard is touched only when a code exists.
        if (model.getRedemptionCode() != null) {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                String label = getString(R.string.activate_book_copied_label);
                ClipData clip = ClipData.newPlainText(label, model.getRedemptionCode());
                if (clip != null) {
                    clipboard.setPrimaryClip(clip);
                    m_postCopyViews.setVisibility(View.VISIBLE);
                    m_actionButton.setText(getString(R.string.activate_book_continue));
                }
            }
        }
    }

    /**
     * Calls {@link #copyRedeemCode()}
     * Refresh the currently displayed view. In this case, show the 'Post-copy' views, change button text to 'Continue'
     * and scroll to the bottom.
     */
    private void copyCodeAndRefresh() {
        copyRedeemCode();
        // The post-copy views, placeholder text and button label are applied here whether or not
        // copyRedeemCode wrote to the clipboard. The visible code is replaced by the placeholder.
        m_postCopyViews.setVisibility(View.VISIBLE);
        m_redeemCodeLabel.setText(getString(R.string.activate_pouch_code_placeholder));
        m_actionButton.setText(getString(R.string.activate_book_continue));

        // Posted so that the scroll runs after the newly visible views are laid out. Scrolling at
        // once could stop short of them.
        m_containerView.post(new Runnable() {
            @Override
            public void run() {
                m_containerView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    private void viewHelpArticles() {
        BookOfferActivity.viewHelpArticles(getContext());
    }

    /**
     * If loadIndex is the book status loader, display the offer. If not, hide the container view.
     *
     * @param model     The data to update the UI with.
     * @param loadIndex The index of this loader.
     */
    private void updateUI(BookOfferModel model, int loadIndex) {
        switch (loadIndex) {
            case LOADER_INDEX_BOOK_STATUS: {
                m_containerView.setVisibility(View.VISIBLE);

                m_offerTypeTextView.setText(model.getOfferType());
                m_offerNameTextView.setText(model.getOfferName());
                m_offerDescriptionTextView.setText(model.getOfferDescription());

                // Every status load resets the screen to the pre-copy layout, hiding the post-copy
                // views again.
                m_postCopyViews.setVisibility(View.GONE);
                m_redeemCodeLabel.setText(model.getRedemptionCode());
                // getExpirationMessage dereferences the date, so the status must carry a discount
                // expiration date.
                m_expirationMessageLabel.setText(getExpirationMessage(model.getRecordBookStatus().discountExpirationDate));
                m_offerImageView.loadImage(m_imageRequester, model.getRecordBookDefinition().rewardImage);

                // A used code hides the copy instructions and the expiration, shows the warning,
                // and turns the button into a help link.
                if (model.getIsUsed()) {
                    m_preCopyViews.setVisibility(View.GONE);
                    m_warningLabel.setVisibility(View.VISIBLE);
                    m_expirationMessageLabel.setVisibility(View.GONE);
                    m_actionButton.setText(getString(R.string.activate_book_view_help));
                } else {
                    m_preCopyViews.setVisibility(View.VISIBLE);
                }
                break;
            }
            default: {
                m_containerView.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * Indents subsequent lines of steps that take up more than one line of text.
     */
    private void indentStepStrings() {
        for (TextView stepLabel : getStepViews()) {
            indentTextViewText(stepLabel);
        }
    }

    private void indentTextViewText(TextView textView) {
        CharSequence origText = textView.getText();
        String labelString = origText.toString();
        // getDimension returns pixels as a float, and the cast truncates; for example, 8.75
        // becomes 8.
        int indentPoints = (int) getResources().getDimension(R.dimen.torrino_padding_half);
        // The first line gets no indent. Wrapped lines are inset by half the standard padding.
        SpannableString encodedString = indentedString(labelString, 0, indentPoints);
        textView.setText(encodedString);
    }

    private List<TextView> getStepViews() {
        // Steps one to five, built with an anonymous ArrayList subclass.
        return new ArrayList<TextView>() {{
            add(m_stepOneLabel);
            add(m_stepTwoLabel);
            add(m_stepThreeLabel);
            add(m_stepFourLabel);
            add(m_stepFiveLabel);
        }};
    }

    /**
     * Creates a SpannableString with indentation for 1st and subsequent lines according to desired parameter.
     * The SpannableString can then be set as a TextView to provide indentation after line wraparound.
     */
    private static SpannableString indentedString(String source, int firstLineIndent, int subsequentLineIndent) {
        SpannableString result = new SpannableString(source);
        LeadingMarginSpan.Standard margin = new LeadingMarginSpan.Standard(firstLineIndent, subsequentLineIndent);
        // The span covers the whole string, so every wrapped line inside it gets the margin.
        result.setSpan(margin, 0, source.length(), 0 /* flags */);
        return result;
    }

    private String getExpirationMessage(DateTime date) {
        Date expirationDate = date.toDate();
        String dateString = DateUtilities.getShortDate(expirationDate, getContext());
        return String.format(getString(R.string.activate_book_expires), dateString);
    }

}
