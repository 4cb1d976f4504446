/*
 * A frame layout that shows a spinner of page titles from a FragmentPagerAdapter and puts only the
 * selected page into its container. setAdapter reloads the titles and selects a start index. The
 * spinner's selection callback then runs populateFragmentIndex, which destroys the page last shown
 * and creates the chosen one between startUpdate and finishUpdate calls. Pages change only when
 * the readiness reporter is set and reports ready; otherwise a selection leaves the current page
 * in place. Titles that are null are not added to the spinner.
 */
package com.valdelor.bungiemobile.experiences.common.views.spinnerfragment;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.FragmentReadinessReporter;

public class AdapterSpinnerFragmentPicker extends FrameLayout implements AdapterView.OnItemSelectedListener {

    @BindView(R.id.asfp_spinner)
    /*package*/ Spinner m_spinner;

    @BindView(R.id.asfp_container)
    /*package*/ ViewGroup m_container;

    private FragmentPagerAdapter m_pagerAdapter;
    private FragmentReadinessReporter m_fragmentReadinessReporter;
    private AdapterFragmentPickerSpinnerAdapter m_spinnerAdapter;
    private Object m_currentPage;
    private int m_currentIndex;

    public AdapterSpinnerFragmentPicker(Context context) {
        this(context, null);
    }

    public AdapterSpinnerFragmentPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdapterSpinnerFragmentPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_fragment_picker, this);
        ButterKnife.bind(this);

        // The spinner adapter is made here but is given to the spinner only in onFinishInflate.
        m_spinnerAdapter = new AdapterFragmentPickerSpinnerAdapter(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        m_spinner.setAdapter(m_spinnerAdapter);
        m_spinner.setOnItemSelectedListener(this);
    }

    public void setAdapter(FragmentPagerAdapter pagerAdapter, int selectedIndex, FragmentReadinessReporter fragmentReadinessReporter) {
        m_pagerAdapter = pagerAdapter;
        m_fragmentReadinessReporter = fragmentReadinessReporter;
        // Clearing first means a second call replaces the earlier titles instead of adding to
        // them.
        m_spinnerAdapter.clear();

        int numTitles = pagerAdapter.getCount();
        for (int pageIndex = 0; pageIndex < numTitles; pageIndex++) {
            CharSequence charTitle = pagerAdapter.getPageTitle(pageIndex);
            if(charTitle != null) {
                String title = charTitle.toString();
                m_spinnerAdapter.add(title);
            }
        }

        m_spinnerAdapter.notifyDataSetChanged();

        // Changing the selection makes the spinner call onItemSelected, which is what puts the
        // chosen page into the container.
        m_spinner.setSelection(selectedIndex, true);
    }

    private void populateFragmentIndex(int fragmentIndex) {
        // Until a pager adapter and a ready reporter are present, selections do nothing and no
        // page is built.
        if (m_pagerAdapter != null && m_fragmentReadinessReporter != null && m_fragmentReadinessReporter.isReady()) {
            if (m_currentPage != null) {
                // The previous page is destroyed before its index and reference are replaced, so
                // only one page is held at a time.
                m_pagerAdapter.destroyItem(this, m_currentIndex, m_currentPage);
            }
            // startUpdate and finishUpdate bracket the change as the pager adapter contract
            // requires; for a FragmentPagerAdapter, finishUpdate commits the pending fragment
            // transaction.
            m_pagerAdapter.startUpdate(m_container);
            m_currentPage = m_pagerAdapter.instantiateItem(m_container, fragmentIndex);
            m_currentIndex = fragmentIndex;
            m_pagerAdapter.finishUpdate(m_container);
        }
    }

    /**
     * @return The index of the page currently shown
     */
    public int getCurrentItem() {
        // This is the index last passed to populateFragmentIndex, and it stays 0 until a page has
        // been shown.
        return m_currentIndex;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        populateFragmentIndex(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing
    }
}
