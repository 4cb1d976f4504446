package com.valdelor.app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.valdelor.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The list layout of the current app's ListFragment, inflated through its binding class in an
 * AppCompat activity: the layout, its ids and its custom views come through the resource build.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonListFragmentBindingTest {

    @Test
    public void inflatesTheListLayoutWithItsViews() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        AppCompatActivity activity = controller.get();
        activity.setTheme(R.style.AppTheme);
        controller.setup();

        CommonListFragmentBinding binding = CommonListFragmentBinding.inflate(activity.getLayoutInflater());
        activity.setContentView(binding.getRoot());

        assertSame(binding.COMMONLISTFRAGMENTListView, activity.findViewById(R.id.COMMON_LIST_FRAGMENT_list_view));
        assertSame(binding.ptrLayout, binding.COMMONLISTFRAGMENTListView.getParent());
        // The loading view fills itself from its own layout and hides when loading ends.
        assertEquals(1, binding.COMMONLISTFRAGMENTLoadingView.getChildCount());
        binding.COMMONLISTFRAGMENTLoadingView.onLoadingViewLoadingUpdate(false);
        assertEquals(View.GONE, binding.COMMONLISTFRAGMENTLoadingView.getVisibility());
    }
}
