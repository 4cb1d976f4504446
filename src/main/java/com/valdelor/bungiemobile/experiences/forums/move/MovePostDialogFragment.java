/*
 * Shows a dialog that moves a forum post to another category and subcategory. The post arrives as
 * the "POST" argument, and onCreate fills the category list from CoreSettings. Picking a category
 * rebuilds the subcategory list. The "post" loader fetches the post's thread, and updateViews
 * enables the confirm button once that result is in the model. onConfirm builds an edit request
 * from the first result and the chosen categories, the "move_post" loader sends it, and the dialog
 * closes when the model records success.
 */
package com.valdelor.bungiemobile.experiences.forums.move;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.valdelor.app.rx.StartRxLoader;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment;
import com.valdelor.bungiemobile.databinding.MovePostDialogFragmentBinding;
import com.valdelor.bungiemobile.experiences.forums.ForumCategory;
import com.valdelor.bungiemobile.experiences.forums.recruitment.create.data.CoreItem;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetEditPostRequest;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostSearchResponse;
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumPostSortEnum;
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSetting;
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSettingsConfiguration;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceForum;
import com.valdelor.bungienet.platform.coresettings.CoreSettings;

import java.util.List;

public class MovePostDialogFragment extends TorrinoMobileFragment<MovePostDialogFragmentModel> {
    Spinner m_categorySpinner;
    Spinner m_subCategorySpinner;
    Button m_confirmButton;

    private ArrayAdapter m_categoryAdapter;
    private ArrayAdapter m_subCategoryAdapter;
    /**
     * The extra injector sets this from the "POST" argument. Both loaders read its post id, so it
     * must be set before registerLoaders or onConfirm runs.
     */
    BnetPostResponse m_postResponse;
    /**
     * onConfirm builds this and the move loader's lambda reads it when the loader starts, so it
     * must be assigned before startMovePostLoader is called.
     */
    private BnetEditPostRequest m_editRequest;

    public static MovePostDialogFragment newInstance(BnetPostResponse post) {
        final MovePostDialogFragment fragment = new MovePostDialogFragment();
        final Bundle args = new Bundle();
        // This key must match the key the extra injector reads, or injection throws.
        args.putSerializable("POST", post);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapters are made here, before the view exists, so onCreateView can attach them. The
        // category list stays empty when CoreSettings is not ready or has no forum categories.
        m_categoryAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item);
        m_subCategoryAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item);

        if (CoreSettings.isReady()) {
            final BnetCoreSettingsConfiguration settings = CoreSettings.settings();
            if (settings != null && settings.getForumCategories() != null) {
                for (BnetCoreSetting item : settings.getForumCategories()) {
                    m_categoryAdapter.add(new CoreItem(item));
                }
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setTitle(R.string.FORUMS_move_dialog_title);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        // getViewFromBinding assigns these spinner fields, and they must be set by the time
        // super.onCreateView returns. Otherwise these calls throw NullPointerException.
        m_categorySpinner.setAdapter(m_categoryAdapter);
        m_subCategorySpinner.setAdapter(m_subCategoryAdapter);

        m_categorySpinner.setOnItemSelectedListener(new CategoryListener());
        m_subCategorySpinner.setOnItemSelectedListener(new SubCategoryListener());

        return view;
    }

    /**
     * The confirm button is enabled only after the thread search result is stored. onConfirm reads
     * m_post without a null check.
     */
    private void updateViews(MovePostDialogFragmentModel m) {
        if (m.m_post != null) {
            m_confirmButton.setEnabled(true);
        } else {
            m_confirmButton.setEnabled(false);
        }
    }

    /**
     * The dialog closes only when handleEditPostSuccess has set m_success; otherwise it stays
     * open. dismissAllowingStateLoss also works after the fragment's state was saved.
     */
    private void moveComplete(MovePostDialogFragmentModel m) {
        if (m.m_success) {
            dismissAllowingStateLoss();
        }
    }

    private void startMovePostLoader() {
        final Context context = getContext();
        // With no context, no request is sent. The lambda reads m_editRequest and the post id when
        // the loader runs, not when it is created.
        if (context != null) {
            final StartRxLoader startRxLoader = (rxModel, refresh) -> RxBnetServiceForum.EditPost(context, m_editRequest, m_postResponse.getPostId());
            final MovePostDialogFragmentModel model = getModel();
            startLoader(startRxLoader,
                    null,
                    response -> model.handleEditPostSuccess((BnetPostResponse) response),
                    m -> moveComplete(m),
                    "move_post");
        }
    }

    @Override
    public MovePostDialogFragmentModel createModel() {
        return new MovePostDialogFragmentModel();
    }

    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container) {
        MovePostDialogFragmentBinding binding = MovePostDialogFragmentBinding.inflate(inflater, container, false);

        m_categorySpinner = binding.MOVEPOSTCategory;
        m_subCategorySpinner = binding.MOVEPOSTSubCategory;
        m_confirmButton = binding.MOVEPOSTConfirm;
        m_confirmButton.setOnClickListener(v -> onConfirm());

        return binding.getRoot();
    }

    @Override
    protected void registerLoaders(Context context) {
        // Fetches the thread of the injected post. On success the response is stored in the model,
        // and updateViews is the registered model callback that toggles the confirm button.
        final StartRxLoader startRxLoaderPost = (rxModel, refresh) -> RxBnetServiceForum.GetPostsThreadedPaged(context,
                m_postResponse.getPostId(),
                0,
                10,
                10,
                true,
                true,
                BnetForumPostSortEnum.Default,
                null);

        final MovePostDialogFragmentModel model = getModel();
        register(startRxLoaderPost, null, response -> model.handleGetPostsThreadedPagedSuccess((BnetPostSearchResponse) response), m -> updateViews(m), "post");
    }

    public void onConfirm() {
        // Nothing happens unless both spinners have a selection, so an empty or hidden subcategory
        // list blocks the move.
        if (m_categorySpinner.getSelectedItem() == null || m_subCategorySpinner.getSelectedItem() == null) {
            return;
        }
        m_editRequest = new BnetEditPostRequest();

        // The first search result is taken as the post being moved, and the fixed move text from
        // resources is appended to its body.
        final BnetPostResponse existingPost = getModel().m_post.getResults().get(0);
        m_editRequest.setBody(existingPost.getBody() + getString(R.string.FORUMS_move_dialog_edit_body));

        final CoreItem category = (CoreItem) m_categorySpinner.getSelectedItem();
        final CoreItem subCategory = (CoreItem) m_subCategorySpinner.getSelectedItem();
        // The ForumCategory starts from the post's current tags. Its category and subcategory are
        // then replaced by the spinner selections before the tag input is read.
        final ForumCategory forumCategory = new ForumCategory(existingPost.getTags(), CoreSettings.settings());
        forumCategory.m_category = category.m_setting;
        forumCategory.m_subCategory = subCategory.m_setting;

        // Set our new category
        m_editRequest.setTagCategory(forumCategory.m_category.getIdentifier());
        m_editRequest.setTagInput(forumCategory.getTagInput());

        startMovePostLoader();
    }

    private class CategoryListener implements Spinner.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Rebuilds the subcategory list on every category pick: a "--" entry first, then the
            // child settings of the forum category whose identifier matches the selection. For
            // example, a category with three children yields four entries.
            final CoreItem selectedCategory = (CoreItem) m_categorySpinner.getSelectedItem();

            m_subCategoryAdapter.clear();
            if (CoreSettings.isReady()) {
                final BnetCoreSettingsConfiguration settings = CoreSettings.settings();
                if (settings != null && settings.getForumCategories() != null) {

                    m_subCategoryAdapter.add(new CoreItem("--"));
                    for (BnetCoreSetting item : settings.getForumCategories()) {
                        if (selectedCategory.m_setting.getIdentifier().equals(item.getIdentifier()) && item.getChildSettings() != null) {
                            for (BnetCoreSetting setting : item.getChildSettings()) {
                                m_subCategoryAdapter.add(new CoreItem(setting));
                            }
                        }
                    }
                }
            }
            m_subCategoryAdapter.notifyDataSetChanged();

            // Whenever settings and categories exist, the "--" entry makes the count at least one.
            // The spinner is therefore hidden only when CoreSettings offers nothing.
            if (m_subCategoryAdapter.getCount() > 0) {
                m_subCategorySpinner.setVisibility(View.VISIBLE);
            } else {
                m_subCategorySpinner.setVisibility(View.GONE);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    private class SubCategoryListener implements Spinner.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }
}
