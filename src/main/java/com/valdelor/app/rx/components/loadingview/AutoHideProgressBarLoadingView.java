/*
 * A FrameLayout loading indicator that inflates its progress-bar layout into itself. It is shown
 * while loading and set to GONE otherwise.
 */
package com.valdelor.app.rx.components.loadingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.valdelor.app.R;

public class AutoHideProgressBarLoadingView extends FrameLayout implements ILoadingView {
    public AutoHideProgressBarLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoHideProgressBarLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The window background colour is applied only when the XML attributes or style gave no
        // background.
        if(getBackground() == null) {
            setBackgroundResource(R.color.window_background);
        }

        LayoutInflater.from(context).inflate(R.layout.auto_hide_progress_bar_loading_view, this, true);
    }

    @Override
    public void onLoadingViewLoadingUpdate(boolean isLoading){
        // Uses GONE rather than INVISIBLE, so the view releases its layout space when loading
        // ends.
        setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }
}
