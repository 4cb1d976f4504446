/*
 * Shows one community creation post, identified by m_itemId, which newInstance passes under the
 * "ITEM_ID" argument key. The registered "item" loader fetches the post and its parent and stores
 * the response in the model, and updateViews then fills the image, title, author, like count and
 * description. getPost reads the first search result, and each menu action and click checks it, so
 * they do nothing until a post has loaded. Tapping swaps a summary panel for a full info panel,
 * using a circular reveal on Lollipop and later or a fade otherwise. Zooming the image past scale
 * 1, or tapping the photo, slides the summary off-screen; m_zooming and m_chromeVisible track
 * these states.
 */
package com.valdelor.bungiemobile.experiences.creations.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment;
import com.valdelor.bungiemobile.common.dialogs.ignore.IgnoreDialogFragment;
import com.valdelor.bungiemobile.databinding.CreationItemFragmentBinding;
import com.valdelor.bungiemobile.experiences.creations.view.views.GalleryPhotoView;
import com.valdelor.bungiemobile.experiences.destinyannounce.WallpaperService;
import com.valdelor.bungiemobile.misc.MediaUtils;
import com.valdelor.bungienet.platform.TorrinoNetSettings;
import com.valdelor.bungienet.platform.GlobalConnectionManager;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostSearchResponse;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceForum;
import com.valdelor.bungieui.views.textview.TextViewUtilities;
import com.valdelor.core.imageloader.views.ImageViewLoadListener;
import com.valdelor.core.utilities.DateUtilities;
import com.valdelor.core.utilities.OsUtils;

import uk.co.senab.photoview.PhotoViewAttacher;

public class CreationItemFragment extends TorrinoMobileFragment<CreationItemModel>
        implements View.OnClickListener, ImageViewLoadListener, PhotoViewAttacher.OnMatrixChangedListener, PhotoViewAttacher.OnPhotoTapListener {

    // output:
    GalleryPhotoView m_imageView;
    ImageView m_brokenImageView;
    TextView m_timeSinceView;
    TextView m_authorView;
    ImageButton m_likeButton;
    TextView m_likeCountView;
    /**
     * Visible only for YouTube posts, where the image shows the thumbnail; onClick is attached to
     * it in that case and opens the post's link.
     */
    ImageView m_videoIconView;

    TextView m_descriptionSummaryView;
    /**
     * Summary panel that is tapped to open the info panel; it is also the view that dismissChrome
     * and revealChrome slide.
     */
    View m_infoSummaryContainer;
    TextView m_titleSummaryView;

    TextView m_titleView;
    TextView m_descriptionView;
    /**
     * Full info panel showing the same subject and body as the summary views; it is revealed over
     * the summary and hidden again when tapped.
     */
    View m_infoContainer;

    // params:
    String m_itemId;
    /**
     * Starts true and tracks whether the summary panel is at its resting translation; both chrome
     * methods check it, so a repeated call does not restart an animation.
     */
    private boolean m_chromeVisible = true;

    public CreationItemFragment() {
    }

    /**
     * The id is stored under "ITEM_ID", the same key the extra injector requires; if the key is
     * missing, that injection throws.
     */
    public static CreationItemFragment newInstance(String creationId) {
        final Bundle args = new Bundle();
        args.putString("ITEM_ID", creationId);

        final CreationItemFragment frag = new CreationItemFragment();
        frag.setArguments(args);

        return frag;
    }

    @Override
    protected void registerLoaders(final Context context) {
        // Registers the "item" loader: it requests the post and its parent for m_itemId, the
        // success handler stores the response on the model where getPost reads it, and updateViews
        // renders the loaded model.
        register(
                (model, forceRefresh) -> RxBnetServiceForum.GetPostAndParent(
                        context,
                        m_itemId,
                        String.valueOf(false)
                ),
                null,
                (BnetPostSearchResponse response) -> getModel().handleGetPostAndParentSuccess(response),
                loadedModel -> updateViews(loadedModel),
                "item");
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the fragment's menu callbacks are not called, and the share,
        // wallpaper, open and report items would not appear.
        this.setHasOptionsMenu(true);
    }

    @Override
    public CreationItemModel createModel() { return new CreationItemModel(); }

    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container) {
        // The binding is inflated without attaching it to the container, and its child views are
        // cached in fields; the summary, info and like click listeners are wired here.
        CreationItemFragmentBinding binding = CreationItemFragmentBinding.inflate(inflater, container, false);

        m_imageView = binding.CREATIONITEMImage;
        m_infoSummaryContainer = binding.CREATIONITEMTimeInfoSummaryContainer;
        m_infoContainer = binding.CREATIONITEMInfoContainer;
        m_titleSummaryView = binding.CREATIONITEMTitleSummary;
        m_descriptionSummaryView = binding.CREATIONITEMDescriptionSummary;
        m_titleView = binding.CREATIONITEMTitle;
        m_descriptionView = binding.CREATIONITEMDescription;
        m_timeSinceView = binding.CREATIONITEMTimeSince;
        m_authorView = binding.CREATIONITEMAuthor;
        m_likeButton = binding.CREATIONITEMLike;
        m_likeCountView = binding.CREATIONITEMLikeCount;
        m_videoIconView = binding.CREATIONITEMVideoIcon;
        m_brokenImageView = binding.CREATIONITEMBrokenImage;

        m_infoSummaryContainer.setOnClickListener(view -> onInfoSummaryClick());
        binding.CREATIONITEMInfoContainer.setOnClickListener(view -> onInfoClick());
        binding.CREATIONITEMLike.setOnClickListener(view -> onLikeClick());

        return binding.getRoot();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View parentView = super.onCreateView(inflater, container, savedInstanceState);

        // Image load events and photo taps are routed to this fragment; onPhotoTap toggles the
        // summary panel.
        m_imageView.setImageLoadListener(this);
        m_imageView.setOnPhotoTapListener(this);

        return parentView;
    }

    /**
     * Returns the first result, or null when the model has no response or the result list is null
     * or empty; for example, results [a, b] give a. Every caller null-checks the result.
     */
    private BnetPostResponse getPost() {
        final CreationItemModel model = getModel();
        if (model.m_item != null) {
            if (model.m_item.getResults() != null && model.m_item.getResults().size() > 0) {
                return model.m_item.getResults().get(0);
            }
        }
        return null;
    }

    /**
     * Does nothing until both a post and a context exist; the model argument is used only for the
     * author lookup.
     */
    private void updateViews(final CreationItemModel model) {
        final Context context = getContext();
        final BnetPostResponse post = getPost();
        if (post != null && context != null) {
            // This informs the system it needs to recreate the menu, which makes the menu item
            // displays or undisplays.
            final Activity activity = getActivity();
            if (activity != null) {
                //this show/hides the "Set as wallpaper" menu item
                activity.invalidateOptionsMenu();
            }

            String imageUrl;

            // If this is a YouTube link, then display the thumbnail and show the video icon.
            // otherwise, use the media as is.
            if (MediaUtils.isYouTube(post.getUrlLinkOrImage())) {
                imageUrl = MediaUtils.getYouTubeThumbnail(post.getUrlLinkOrImage());
                m_videoIconView.setVisibility(View.VISIBLE);
                m_imageView.setZoomable(false);
                // The thumbnail is not zoomable, and only in this branch does the icon get a click
                // listener, which opens the original link.
                m_videoIconView.setOnClickListener(this);
            } else {
                imageUrl = post.getUrlLinkOrImage();
                m_videoIconView.setVisibility(View.GONE);
                m_imageView.setZoomable(true);
            }

            // The same 2048 by 2048 size is requested for YouTube thumbnails and for direct media.
            Size sz = new Size(2048, 2048);
            m_imageView.loadImage(imageUrl, sz);
            // Matrix changes drive onMatrixChanged, which hides or restores the summary panel as
            // the zoom crosses scale 1.
            m_imageView.setOnMatrixChangeListener(this);

            setActionBarTitle(post.getSubject());

            m_timeSinceView.setText(getString(
                    R.string.CREATIONS_ITEM_time_since,
                    DateUtilities.getTimeSinceDate(post.getCreationDate(), context)));

            m_likeCountView.setText(String.valueOf(post.getRatingCount()));
            // Boolean.TRUE.equals treats a null rating flag as not voted; once the user has voted,
            // the button is disabled and shows the liked icon.
            final boolean userHasVoted = Boolean.TRUE.equals(post.getUserHasRated());
            m_likeButton.setEnabled(!userHasVoted);
            m_likeButton.setImageResource((userHasVoted) ? R.drawable.community_likes_liked : R.drawable.community_likes);

            m_titleSummaryView.setText(post.getSubject());
            m_titleView.setText(post.getSubject());

            // The author is looked up by membership id among the response's authors, not from the
            // post itself.
            final BnetGeneralUser author = getAuthor(post.getAuthorMembershipId(), model.m_item);
            if (author != null) {
                m_authorView.setText(getString(R.string.CREATIONS_ITEM_submitted, author.getDisplayName()));
            } else {
                // When no author matches, the sentence uses the deleted-profile name, and that
                // substring is colored orange.
                final String space = getString(R.string.PROFILE_DELETED_name);
                m_authorView.setText(getString(R.string.CREATIONS_ITEM_submitted, space));
                TextViewUtilities.setSubstringColor(m_authorView, space, getResources().getColor(R.color.destinyOrange));
            }

            m_descriptionSummaryView.setText(post.getBody());
            m_descriptionView.setText(post.getBody());
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.community_creation_item, menu);
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Hide the set as wallpaper option if this isn't an image
        final MenuItem item = menu.findItem(R.id.set_as_wallpaper_menu_item);
        if (item != null) {
            final BnetPostResponse post = getPost();
            // The item is shown only when a post has loaded and its link is not YouTube; before
            // loading it stays hidden, and invalidateOptionsMenu in updateViews re-runs this
            // check.
            if (post != null && !MediaUtils.isYouTube(post.getUrlLinkOrImage())) {
                item.setVisible(true);
            } else {
                item.setVisible(false);
            }
        }
    }

    private void shareItem() {
        final FragmentActivity activity = getActivity();
        final BnetPostResponse post = getPost();
        if (post != null && activity != null) {
            // The link uses the post's actual parent id rather than m_itemId; for locale "en" and
            // parent id "123", the path is "/en/Community/Detail?itemId=123" before getFinalUrl
            // completes it.
            final String url = TorrinoNetSettings.getFinalUrl(String.format("/%1$s/Community/Detail?itemId=%2$s", TorrinoNetSettings.getLocaleString(), post.getActualParentPostId()), activity);
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, url);
            // Plain text is sent through a chooser titled with the share string, so the user picks
            // the target app.
            startActivity(Intent.createChooser(sendIntent, getString(R.string.CREATIONS_share_title)));
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {Intent intent;
        switch (item.getItemId()) {
            case R.id.share_menu_item:
                shareItem();
                return true;
            case R.id.set_as_wallpaper_menu_item: {
                final FragmentActivity activity = getActivity();
                final BnetPostResponse post = getPost();
                if (post != null && activity != null) {
                    confirmWallpaper(post, activity);
                }
                return true;
            }
            case R.id.open_menu_item: {
                final BnetPostResponse post = getPost();
                if (post != null) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(post.getUrlLinkOrImage()));
                    startActivity(intent);
                }
                return true;
            }
            case R.id.report_menu_item: {
                // Reporting also requires isReady before the ignore dialog is shown with the
                // parent fragment manager.
                if (getPost() != null && isReady()) {
                    IgnoreDialogFragment.newInstanceForumPost(getPost()).show(getParentFragmentManager(), "IGNORE_DIALOG");
                }
                return true;
            }

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The wallpaper service starts only on the positive button; its intent carries the
     * set-wallpaper action, the media URL as data and the explicit WallpaperService class. The
     * negative button has no listener and just closes the dialog.
     */
    private void confirmWallpaper(final BnetPostResponse item, Activity act) {
        new AlertDialog.Builder(act)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.CREATIONS_set_wallpaper_dialog_title)
                .setMessage(R.string.CREATIONS_set_wallpaper_dialog_message)
                .setPositiveButton(R.string.CREATIONS_set_wallpaper_dialog_positive, (dialog, which) -> {
                    act.startService(
                            new Intent(
                                    WallpaperService.ACTION_SET_WALLPAPER,
                                    Uri.parse(item.getUrlLinkOrImage()),
                                    act,
                                    WallpaperService.class));
                    })
                .setNegativeButton(R.string.CREATIONS_set_wallpaper_dialog_negative, null)
                .show();
    }

    /**
     * In this code it is attached only to the video icon; it opens the post's URL with ACTION_VIEW
     * in whatever app handles it.
     */
    @Override
    public void onClick(final View view) {

        final Intent intent;
        final Activity activity = getActivity();
        final BnetPostResponse post = getPost();

        if (post != null && activity != null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(post.getUrlLinkOrImage()));
            activity.startActivity(intent);
        }
    }

    @Nullable
    private BnetGeneralUser getAuthor(final String authorId, final BnetPostSearchResponse response) {
        if (response.getAuthors() != null) {
            for (final BnetGeneralUser user : response.getAuthors()) {
                if (user.getMembershipId() != null && user.getMembershipId().equals(authorId)) {
                    return user;
                }
            }
        }

        return null;
    }

    void revealInfo() {
        Animation animation;
        Animation animation1;
        Animator circularReveal;
        // However, if we're running on Lollipop and up then
        // we're going to use a circular reveal animation.
        if (OsUtils.has21Lollipop()) {
            // The reveal centers on the summary panel's middle in parent coordinates; for example,
            // width 400 at x 0 gives cx 200, using integer halving of the measured size.
            int cx = (int) ((m_infoSummaryContainer.getMeasuredWidth() / 2) + m_infoSummaryContainer.getX());
            int cy = (int) ((m_infoSummaryContainer.getMeasuredHeight() / 2) + m_infoSummaryContainer.getY());
            int startRadius = 0;
            // The radius is the info panel's larger side; for example, 600 by 300 gives 600.
            int endRadius = Math.max(m_infoContainer.getWidth(), m_infoContainer.getHeight());

            circularReveal = ViewAnimationUtils.createCircularReveal(m_infoContainer, cx, cy, startRadius, endRadius);
            // The panel is made visible after the animator is created and before it starts, so the
            // circle grows over a panel that can be seen.
            m_infoContainer.setVisibility(View.VISIBLE);

            circularReveal.start();
        } else {
            // We're on a version of Android before lollipop.  While material design animations suck on
            // older versions of Android, we still want to make an attempt at keeping the animations
            // the same across OS levels.  On older versions of Android, we use a less costly (performance
            // and logic) animation and just fade the view in.  This is self-contained which means we
            // can keep the code separate and compartmentalized.
            animation = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);
            animation.setDuration(250);
            m_infoContainer.setAnimation(animation);
            m_infoContainer.setVisibility(View.VISIBLE);
        }

        // In both branches the summary fades out to INVISIBLE, so it keeps its layout space while
        // the info panel shows.
        animation1 = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out);
        animation1.setDuration(250);
        m_infoSummaryContainer.setAnimation(animation1);
        m_infoSummaryContainer.setVisibility(View.INVISIBLE);
    }

    void revealSummary() {
        Animation animation;
        Animation animation1;
        Animator circularReveal;
        // Same concept as reveal Info, except we're revealing the summary. Same logic for handling
        // circular reveal vs a simple fade animation.
        if (OsUtils.has21Lollipop()) {
            int cx = (int) ((m_infoSummaryContainer.getMeasuredWidth() / 2) + m_infoSummaryContainer.getX());
            int cy = (int) ((m_infoSummaryContainer.getMeasuredHeight() / 2) + m_infoSummaryContainer.getY());
            // The collapse starts at 1.2 times the larger side, so 600 by 300 gives 720, and it
            // shrinks to 0 at the summary's center.
            int endRadius = (int) (Math.max(m_infoContainer.getWidth(), m_infoContainer.getHeight()) * 1.2f);
            int startRadius = endRadius;

            circularReveal = ViewAnimationUtils.createCircularReveal(m_infoContainer, cx, cy, startRadius, 0);

            circularReveal.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The panel is hidden only after the circle closes, and only when the fragment
                    // is ready and the view is still bound, since the animation can end later.
                    if (isReady() && m_infoContainer != null) {
                        m_infoContainer.setVisibility(View.INVISIBLE);
                    }
                }
            });

            circularReveal.start();
        } else {
            animation = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out);
            animation.setDuration(250);
            m_infoContainer.setAnimation(animation);
            // Fallback path: the info panel fades out over 250 ms and becomes INVISIBLE at once.
            m_infoContainer.setVisibility(View.INVISIBLE);
        }

        animation1 = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);
        animation1.setDuration(250);
        m_infoSummaryContainer.setAnimation(animation1);
        // The summary fades back in on both paths, mirroring revealInfo.
        m_infoSummaryContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Bound to the summary panel's click in getViewFromBinding.
     */
    public void onInfoSummaryClick() {
        revealInfo();
    }

    /**
     * Bound to the info panel's click in getViewFromBinding.
     */
    public void onInfoClick() {
        revealSummary();
    }

    public void onLikeClick() {
        // The button is marked liked and disabled before the request is sent. Signed-out users are
        // sent to login only when the host is a TorrinoActivity.
        if (GlobalConnectionManager.isAuthenticated()) {
            m_likeButton.setEnabled(false);
            m_likeButton.setImageResource(R.drawable.community_likes_liked);

            startRateLoader();
        } else {
            // not logged in - show login
            final FragmentActivity act = getActivity();
            if (act instanceof TorrinoActivity)
                ((TorrinoActivity) act).displayLogin(R.string.CREATIONS_login_message);
        }
    }

    private void startRateLoader() {
        final Context context = getContext();
        if (context != null) {
            // Starts a one-off "rate" loader for m_itemId with rating 100; its success and loaded
            // callbacks do nothing, so the view keeps the liked state set in onLikeClick. Nothing
            // is sent when there is no context.
            startLoader(
                    (model, forceRefresh) -> RxBnetServiceForum.RatePost(context, m_itemId, 100),
                    null,
                    response -> { },
                    loadedModel -> { },
                    "rate");
        }
    }

    @Override
    public void onMatrixChanged(RectF rect) {
        float current = m_imageView.getScale();
        // Scale above 1 means zoomed in, and m_zooming fires each hook once per crossing; for
        // example, 1.0 to 1.5 hides the chrome, 1.5 to 2.0 does nothing, and back to 1.0 restores
        // it.
        if (!m_zooming && current > 1.f) {
            // started zooming
            m_zooming = true;
            beganZoomingImage();
        } else if (m_zooming && current <= 1.f) {
            // stopped zooming
            m_zooming = false;
            endedZoomingImage();
        }
    }

    /**
     * Starts false; it is set only by onMatrixChanged.
     */
    private boolean m_zooming;

    private void beganZoomingImage() {
        dismissChrome();
    }

    private void endedZoomingImage() {
        revealChrome();
    }

    private void dismissChrome() {
        if (m_chromeVisible) {
            // Slides the summary panel down by its own height, for example 120 px, over 400 ms;
            // the info panel is not moved.
            final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
                    m_infoSummaryContainer, "translationY", m_infoSummaryContainer.getHeight());
            objectAnimator.setInterpolator(new FastOutLinearInInterpolator());
            objectAnimator.setDuration(400);
            objectAnimator.start();
            m_chromeVisible = false;
        }
    }

    private void revealChrome() {
        if (! m_chromeVisible) {
            // Returns the panel to translation 0 with the animator's default duration.
            final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
                    m_infoSummaryContainer, "translationY", 0);
            objectAnimator.setInterpolator(new LinearOutSlowInInterpolator());
            objectAnimator.start();
            m_chromeVisible = true;
        }
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        // Tapping while zoomed can restore the chrome while m_zooming stays true; zooming back to
        // 1 then calls revealChrome, which the visibility guard turns into a no-op.
        if (m_chromeVisible) {
            dismissChrome();
        } else {
            revealChrome();
        }
    }
}
