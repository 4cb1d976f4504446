package com.valdelor.bungiemobile.experiences.vendors.eververse.item.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.layouts.RatioFrameLayout;
import com.valdelor.bungiemobile.experiences.common.views.progress.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.platform.TorrinoLog;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;

import java.io.IOException;

/**
 * A {@link View} that plays an eververse item video, tap to play or pause.
 */
public class VendorsEververseVideoView extends RatioFrameLayout implements MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, TextureView.SurfaceTextureListener, View.OnClickListener {
    /**
     * Width over height, about 1.78. For example, 1920 by 1080.
     */
    private static final float WIDTH_HEIGHT_RATIO = 16f / 9;

    /**
     * Made when the view comes into the window, and released when it leaves it.
     */
    private MediaPlayer                             m_mediaPlayer;
    private final ImageView                         m_playImageView;
    private final ImageView                         m_interimImageView;
    private final AutoHideProgressBarLoadingView    m_loadingView;
    /**
     * Set only by onPrepared and cleared when a new path is loaded or the player is released.
     * While false, a tap starts preparation instead of playback.
     */
    private boolean                                 m_isPrepared;
    private String                                  m_videoPath;

    public VendorsEververseVideoView(Context context) {
        this(context, null, 0);
    }

    public VendorsEververseVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VendorsEververseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setWidthHeightRatio(WIDTH_HEIGHT_RATIO);
        setBackgroundResource(R.color.common_dark_background);

        setOnClickListener(this);

        // create TextureView
        final TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        // Child order sets the stacking. The video is at the bottom, then the splash image, then
        // the play icon, with the loading view on top.
        addView(textureView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // create interim image shown while the video is loading
        final ImageView interimImageView = new ImageView(context);
        interimImageView.setImageResource(R.drawable.beta_max_splash);
        addView(interimImageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        m_interimImageView = interimImageView;

        // create play ImageView. Is above TextureView and centered in this view
        final LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;

        final ImageView playImageView = new ImageView(context);
        playImageView.setImageResource(R.drawable.eververse_video_play);
        addView(playImageView, layoutParams);
        m_playImageView = playImageView;

        // Create loading view
        final AutoHideProgressBarLoadingView loadingView = new AutoHideProgressBarLoadingView(context);
        addView(loadingView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        m_loadingView = loadingView;

        m_isPrepared = false;

        if (isInEditMode()) {
            setBackgroundColor(Color.BLUE);
        }
    }

    public void loadVideo(String videoPath) {
        // A repeat of the current path returns here, so playback is not reset. A null path always
        // passes through.
        if (videoPath != null && m_videoPath != null && m_videoPath.equalsIgnoreCase(videoPath)) {
            return;
        }

        m_videoPath = videoPath;

        final Context context = getContext();
        // A null path or a missing context gives no URL. The player is then left untouched. While
        // the view is out of the window there is no player; onAttachedToWindow loads the path.
        final String videoUrl = videoPath != null && context != null ? TorrinoNetSettings.getFinalUrl(videoPath, true, context) : null;

        if (videoUrl != null && m_mediaPlayer != null) {
            try {
                m_loadingView.onLoadingViewLoadingUpdate(false);
                // reset() returns the player to idle. setDataSource is only valid from that state,
                // so this must come first.
                m_mediaPlayer.reset();
                m_mediaPlayer.setDataSource(videoUrl);
                // Preparation waits for the first tap, so the video is not fetched until the user
                // asks for it.
                m_isPrepared = false;
            }
            catch (IOException | IllegalStateException e) {
                // On failure the error is only logged, and m_isPrepared keeps its earlier value.
                TorrinoLog.exception(e);
            }
        }
    }

    private void start() {
        m_mediaPlayer.start();
        // Hides both overlays so the video frames are visible.
        m_playImageView.setVisibility(GONE);
        m_interimImageView.setVisibility(GONE);
    }

    private void pause() {
        m_mediaPlayer.pause();
        // Only the play icon comes back, over the paused frame. The splash stays hidden.
        m_playImageView.setVisibility(VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // create media player, on each attach since detach releases it, and load the video given
        // before for the next tap.
        if (m_mediaPlayer == null) {
            final MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnInfoListener(this);
            m_mediaPlayer = mediaPlayer;

            final String videoPath = m_videoPath;
            m_videoPath = null;
            loadVideo(videoPath);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees the player's decoder and stream when the view leaves the window, as when the
        // screen closes or the row scrolls away.
        m_mediaPlayer.release();
        m_mediaPlayer = null;
        m_isPrepared = false;
    }

    // TextureView.SurfaceTextureListener
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // A new surface shows the splash until the first frame renders again.
        m_interimImageView.setVisibility(VISIBLE);

        final Surface rawSurface = new Surface(surface);
        m_mediaPlayer.setSurface(rawSurface);
    }

    // TextureView.SurfaceTextureListener
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    // TextureView.SurfaceTextureListener
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // pause and seekTo are only valid on a prepared player. Rewinding here means the next play
        // starts from the beginning.
        if (m_isPrepared) {
            pause();
            m_mediaPlayer.seekTo(0);
        }
        return false;
    }

    // TextureView.SurfaceTextureListener
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onClick(View v) {
        // The first tap prepares asynchronously and shows the loading view. onPrepared then starts
        // playback.
        if (!m_isPrepared) {
            m_loadingView.onLoadingViewLoadingUpdate(true);
            m_mediaPlayer.prepareAsync();
        }
        else if (m_mediaPlayer.isPlaying()) {
            pause();
        }
        else {
            start();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        m_isPrepared = true;
        // Starting here lets the tap that began preparation also begin playback.
        start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // After completion a tap calls start(), which plays again from the beginning.
        m_playImageView.setVisibility(VISIBLE);
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // The splash and spinner stay up until the first frame is actually drawn, not merely until
        // prepare finishes.
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            m_interimImageView.setVisibility(GONE);
            m_loadingView.onLoadingViewLoadingUpdate(false);
        }

        // Returning false marks the info as not handled.
        return false;
    }
}
