/*
 * Drives the overview section: the activity image, two team banners with names and scores, and a
 * victory, defeat or tie badge for the team flagged hasFocusedPlayer. The constructor binds the
 * views, switches both banners to matrix drawing and sends their taps through one
 * BannerTapListener to the Listener. populate fills the views and, from each banner drawable's
 * intrinsic width, builds a full-size and a shrunk matrix per side, which selectBanner later swaps
 * between. Those matrices are written only by populate, so selectBanner does nothing until
 * populate has run with at least two teams.
 */
package com.valdelor.bungiemobile.experiences.pgcr.viewholders;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.pgcr.model.PgcrProcessedData;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

import java.util.List;

public class PgcrOverviewViewHolder {
    public interface Listener {
        public void handlePgcrOverviewViewHolderTeamSelect(int teamIndex);
    }

    /**
     * Half of the width lost to the 0.9 shrink, which is 0.05. Shifting a shrunk banner by this
     * fraction of its width centres it within its original width.
     */
    private static final float HALF_REMAINING_SCALE = (1.0f - 0.9f) / 2.0f;
    private static final float DESELECTED_BANNER_SCALE = 0.9f;

    @InjectView(R.id.PGCR_fragment_overview_image_view)                       LoaderImageView m_activityImageView;
    @InjectView(R.id.PGCR_fragment_overview_standing_text_view)               TextView    m_standingTextView;
    @InjectView(R.id.PGCR_fragment_overview_standing_cricle)                  ImageView   m_standingCricle;
    @InjectView(R.id.PGCR_fragment_overview_banner_left)                      ImageView   m_leftBannerImageView;
    @InjectView(R.id.PGCR_fragment_overview_banner_left_team_text_view)       TextView    m_leftTeamNameTextView;
    @InjectView(R.id.PGCR_fragment_overview_banner_left_team_score_text_view) TextView    m_leftTeamScoreTextView;
    @InjectView(R.id.PGCR_fragment_overview_banner_right)                     ImageView   m_rightBannerImageView;
    @InjectView(R.id.PGCR_fragment_overview_banner_right_team_text_view)      TextView    m_rightTeamNameTextView;
    @InjectView(R.id.PGCR_fragment_overview_banner_right_team_score_text_view)TextView    m_rightTeamScoreTextView;

    private ImageRequester m_imageRequester;
    private Listener m_listener;
    private Matrix m_leftMatrixSelected;
    private Matrix m_leftMatrixDeselected;
    private Matrix m_rightMatrixSelected;
    private Matrix m_rightMatrixDeselected;

    /**
     * One instance serves both banners and tells them apart by reference: left sends 0 and right
     * sends 1. Taps with no listener set are dropped, and the banner images change only when
     * selectBanner is called.
     */
    private class BannerTapListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (m_listener != null) {
                if (v == m_leftBannerImageView) {
                    m_listener.handlePgcrOverviewViewHolderTeamSelect(0);
                } else if (v == m_rightBannerImageView) {
                    m_listener.handlePgcrOverviewViewHolderTeamSelect(1);
                }
            }
        }
    }

    public PgcrOverviewViewHolder(View view, ImageRequester imageRequester) {
        ButterKnife.inject(this, view);

        // MATRIX scale type makes each view draw with the matrix given to setImageMatrix, which is
        // how the banners are shrunk and mirrored.
        m_leftBannerImageView.setScaleType(ImageView.ScaleType.MATRIX);
        m_rightBannerImageView.setScaleType(ImageView.ScaleType.MATRIX);

        android.view.View.OnClickListener onClickListener = new BannerTapListener();
        m_leftBannerImageView.setOnClickListener(onClickListener);
        m_rightBannerImageView.setOnClickListener(onClickListener);

        m_imageRequester = imageRequester;
    }

    public void setListener(Listener listener) {
        m_listener = listener;
    }

    /**
     * Passing true shows the left banner full size and the right one shrunk, and false does the
     * reverse. A side's matrices stay null until populate finds its drawable, and a null matrix is
     * skipped, so that side keeps its current look.
     */
    public void selectBanner(boolean isLeft) {
        Matrix matrixLeft = isLeft ? m_leftMatrixSelected : m_leftMatrixDeselected;
        if (matrixLeft != null) {
            m_leftBannerImageView.setImageMatrix(matrixLeft);
        }
        Matrix matrixRight = isLeft ? m_rightMatrixDeselected : m_rightMatrixSelected;
        if (matrixRight != null) {
            m_rightBannerImageView.setImageMatrix(matrixRight);
        }
    }

    public void populate(PgcrProcessedData data) {
        m_activityImageView.loadImage(m_imageRequester, data.activityDefinition.pgcrImage);

        List<PgcrProcessedData.Team> teams = data.m_teams;
        // With fewer than two teams the banners, names and scores are left as they were, and no
        // matrices are built.
        if (teams.size() >= 2) {
            PgcrProcessedData.Team leftTeam = teams.get(0);
            PgcrProcessedData.Team rightTeam = teams.get(1);
            m_leftBannerImageView.setImageResource(leftTeam.bannerImageResId);
            m_rightBannerImageView.setImageResource(rightTeam.bannerImageResId);
            m_leftTeamNameTextView.setText(leftTeam.nameRestId);
            m_rightTeamNameTextView.setText(rightTeam.nameRestId);
            // Concatenating with an empty string turns the score into text, so setText does not
            // treat the int as a string resource id.
            m_leftTeamScoreTextView.setText("" + leftTeam.score);
            m_rightTeamScoreTextView.setText("" + rightTeam.score);

            Drawable leftDrawable = m_leftBannerImageView.getDrawable();
            int leftBannerOffsetX = 0;
            if (leftDrawable != null) {
                // With a 200 px drawable the offset is round(0.05 * 200) = 10, so the deselected
                // left banner spans 10 to 190 after its 0.9 scale. The selected matrix stays
                // identity and draws the image unscaled.
                leftBannerOffsetX = Math.round(HALF_REMAINING_SCALE * leftDrawable.getIntrinsicWidth());

                m_leftMatrixSelected = new Matrix();
                m_leftMatrixDeselected = new Matrix();
                m_leftMatrixDeselected.setScale(DESELECTED_BANNER_SCALE, DESELECTED_BANNER_SCALE);
                m_leftMatrixDeselected.postTranslate(leftBannerOffsetX, 0);
            }
            Drawable rightDrawable = m_rightBannerImageView.getDrawable();
            int rightBannerOffsetX = 0;
            if (rightDrawable != null) {
                m_rightMatrixSelected = new Matrix();
                // The selected right banner is mirrored: scaling x by -1 maps 0..200 onto -200..0,
                // and translating by the width moves it back to 0..200.
                m_rightMatrixSelected.setScale(-1f, 1f);
                m_rightMatrixSelected.postTranslate(rightDrawable.getIntrinsicWidth(), 0);

                // Mirrored and shrunk, 0..200 maps to -180..0. Translating by round(0.95 * 200) =
                // 190 puts it at 10..190, centred like the left one.
                rightBannerOffsetX = Math.round((1f - HALF_REMAINING_SCALE) * rightDrawable.getIntrinsicWidth());
                m_rightMatrixDeselected = new Matrix();
                m_rightMatrixDeselected.setScale(-DESELECTED_BANNER_SCALE, DESELECTED_BANNER_SCALE);
                m_rightMatrixDeselected.postTranslate(rightBannerOffsetX, 0);

                // Only the right banner gets a matrix here. After populate the right starts
                // shrunk, while the left keeps the view's current matrix, which is full size the
                // first time.
                m_rightBannerImageView.setImageMatrix(m_rightMatrixDeselected);
            }
        }

        PgcrProcessedData.Standing ourStanding = PgcrProcessedData.Standing.None;
        // The first team flagged hasFocusedPlayer supplies the standing. If no team is flagged, it
        // stays None.
        for (PgcrProcessedData.Team team : teams) {
            if (team.hasFocusedPlayer) {
                ourStanding = team.standing;
                break;
            }
        }
        // The circle becomes INVISIBLE rather than GONE, so it keeps its layout space while
        // hidden; the text is removed from the layout.
        if (ourStanding == PgcrProcessedData.Standing.None || teams.size() < 2) {
            m_standingTextView.setVisibility(View.GONE);
            m_standingCricle.setVisibility(View.INVISIBLE);
        } else {
            switch(ourStanding) {
            case Victory:
                m_standingTextView.setText(R.string.PGCR_standing_victory);
                break;
            case Defeat:
                m_standingTextView.setText(R.string.PGCR_standing_defeat);
                break;
            case Tie:
                m_standingTextView.setText(R.string.PGCR_standing_tie);
                break;
            // Any other standing leaves the current text in place, but the text still becomes
            // visible.
            default:
                break;
            }
            m_standingTextView.setVisibility(View.VISIBLE);
            m_standingCricle.setVisibility(View.VISIBLE);
        }
    }
}
