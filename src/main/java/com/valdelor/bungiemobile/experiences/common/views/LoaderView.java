/*
 * Wraps content in a RelativeLayout that also holds an error label and a loading spinner, both
 * found among its own children by resource id. Callers add the content with setContentView and set
 * the error label's text and color.
 */
package com.valdelor.bungiemobile.experiences.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;

public class LoaderView extends RelativeLayout {
    private View                    m_contentView;

    private ProgressBar             m_loadingSpinner;
    private TextView                m_errorTextView;

    public LoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        findSubviews();
    }

    public LoaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        findSubviews();
    }

    public LoaderView(Context context) {
        super(context);
        findSubviews();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findSubviews();
    }

    /**
     * Runs from every constructor and again from onFinishInflate, because children declared in a
     * layout file are attached only once inflation finishes, so earlier lookups can return null.
     */
    private void findSubviews(){
        m_errorTextView = (TextView)findViewById(R.id.common_loaderview_errorTextView);
        m_loadingSpinner= (ProgressBar)findViewById(R.id.common_loaderview_loadingSpinner);
    }

    /**
     * Each call adds one more child; a content view set earlier stays in the layout.
     */
    public void setContentView(View contentView){
        m_contentView = contentView;
        addView(m_contentView);
    }

    public void setErrorTextColor(int errorTextColor){
        m_errorTextView.setTextColor(errorTextColor);
    }

    public void setErrorMessage(CharSequence errorMessage){
        m_errorTextView.setText(errorMessage);
    }


}
