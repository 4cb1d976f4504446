package com.valdelor.bungiemobile.common.views.spinnerfragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.fragment.app.FragmentPagerAdapter;

import com.valdelor.app.fragments.FragmentReadinessReporter;
import com.valdelor.bungiemobile.databinding.AdapterSpinnerFragmentPickerBinding;

/**
 * A spinner that lets you pick between pages of a {@link FragmentPagerAdapter}
 */
public class AdapterSpinnerFragmentPicker extends FrameLayout implements AdapterView.OnItemSelectedListener {

    /**
     * Constructor for inflating from xml
     *
     * @param context The context of this view
     * @param attrs   The attribute set that will indicate how to arrange this view
     */
    public AdapterSpinnerFragmentPicker(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructor for inflating from xml with a default style
     *
     * @param context  The context of this view
     * @param attrs    The attribute set that will indicate how to arrange this view
     * @param defStyle The default style to apply to this view. If 0, no style
     *                 will be applied (beyond what is included in the theme). This may
     *                 either be an attribute resource, whose value will be retrieved
     *                 from the current theme, or an explicit style resource.
     */
    public AdapterSpinnerFragmentPicker(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        AdapterSpinnerFragmentPickerBinding binding = AdapterSpinnerFragmentPickerBinding.inflate(LayoutInflater.from(context), this, true);
        m_spinner = binding.ADAPTERSPINNERFRAGMENTPICKERSpinner;
        m_container = binding.ADAPTERSPINNERFRAGMENTPICKERContainer;

        m_spinnerAdapter = new AdapterFragmentPickerSpinnerAdapter(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // onFinishInflate runs only when this view is inflated from XML, so a picker built in code
        // gets no spinner adapter or selection listener.
        m_spinner.setAdapter(m_spinnerAdapter);

        m_spinner.setOnItemSelectedListener(this);
    }

    /**
     * Set the adapter that will be used to populate pages
     *
     * @param pagerAdapter              The adapter
     * @param currentItem               The item that should be shown initially
     * @param fragmentReadinessReporter The object that will tell you when the pageAdapter is ready to support data manipulations
     */
    public void setAdapter(final FragmentPagerAdapter pagerAdapter, final int currentItem, final FragmentReadinessReporter fragmentReadinessReporter) {
        m_pagerAdapter = pagerAdapter;
        m_fragmentReadinessReporter = fragmentReadinessReporter;

        // Populate the spinner with page names
        m_spinnerAdapter.clear();
        final int adapterCount = m_pagerAdapter.getCount();
        for (int i = 0; i < adapterCount; ++i) {
            final CharSequence pageTitle = m_pagerAdapter.getPageTitle(i);
            // Pages with a null title are left out, so spinner positions match pager indices only
            // while every title is non-null.
            if (null != pageTitle) {
                final String pageTitleString = pageTitle.toString();
                m_spinnerAdapter.add(pageTitleString);
            }
        }
        m_spinnerAdapter.notifyDataSetChanged();

        // The page is not built here: the selection reaches onItemSelected, which builds it
        // through populateFragmentIndex.
        m_spinner.setSelection(currentItem, true);
    }

    /**
     * Helper method to populate the fragment
     *
     * @param position the position in the list of fragments we expect this fragment to reside at
     */
    private void populateFragmentIndex(final int position) {
        // Pages are swapped only after an adapter and reporter are set and the reporter reports
        // ready. A selection made before that is dropped, and this class never retries it.
        if (null != m_pagerAdapter && null != m_fragmentReadinessReporter && m_fragmentReadinessReporter.isReady()) {
            if (null != m_currentPage) {
                // Only one page is kept at a time, so the previous page is destroyed at its
                // recorded index before the new one is created.
                m_pagerAdapter.destroyItem(this, m_currentIndex, m_currentPage);
            }
            // startUpdate and finishUpdate wrap the instantiate and setPrimaryItem calls;
            // FragmentPagerAdapter commits its pending fragment transaction in finishUpdate.
            m_pagerAdapter.startUpdate(m_container);

            m_currentPage = m_pagerAdapter.instantiateItem(m_container, position);
            m_currentIndex = position;
            m_pagerAdapter.setPrimaryItem(m_container, position, m_currentPage);

            m_pagerAdapter.finishUpdate(m_container);
        }
    }

    /**
     * Get the index of the page that is currently being shown
     *
     * @return the index of the adapter, as well as the position of the tab associated with that name
     */
    public int getCurrentItem() {
        // This is 0 until a page has been built, and it keeps the last built index when a
        // selection is dropped.
        return m_currentIndex;
    }

    /** The spinner that lets you pick between pages */
    @SuppressWarnings("WeakerAccess")
    Spinner m_spinner;

    /** The container of the current page that we instantiated from the adapter */
    @SuppressWarnings("WeakerAccess")
    ViewGroup m_container;

    /** The fragment adapter, keeps track of the number of the pages, and which ones exist */
    private FragmentPagerAdapter m_pagerAdapter;

    /** The page object currently instantiated from the adapter */
    private Object m_currentPage;

    /** The index of the page currently instantiated from the adapter */
    private int m_currentIndex;

    /** The reporter who knows if we're alive or not */
    private FragmentReadinessReporter m_fragmentReadinessReporter;

    /** The adapter to keep track of what paging names are available */
    private AdapterFragmentPickerSpinnerAdapter m_spinnerAdapter;

    @Override
    public void onItemSelected(final AdapterView parent, final View view, final int position, final long id) {
        // The spinner position is used directly as the pager index.
        populateFragmentIndex(position);
    }

    @Override
    public void onNothingSelected(final AdapterView parent) {
    }
}
