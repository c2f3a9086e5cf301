/*
 * Smoke test of a fresh launcher. It checks that all eight buttons and the list are shown, and
 * that the status and saved buttons give empty lists while their folders do not exist. It also
 * checks that the banner slot holds a view whose text is Ad in the test environment.
 */
package com.android.whatsapprevocer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsWithButtonsListAndBanner() {
        // try-with-resources closes the controller and tears the activity down after the checks;
        // unlike AppTestSupport.start, this test does not consume the permission intent.
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            for (int id : new int[]{R.id.btn_gmail, R.id.btn_facebook, R.id.btn_instagram, R.id.btn_messages,
                    R.id.btn_status, R.id.btn_saved, R.id.btn_apps, R.id.btn_about}) {
                assertTrue(activity.findViewById(id).isShown());
            }
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            assertTrue(list.isShown());
            // No status or saved folder yet: empty lists, no crash.
            for (int id : new int[]{R.id.btn_status, R.id.btn_saved}) {
                activity.findViewById(id).performClick();
                assertEquals(0, list.getAdapter().getItemCount());
            }
            FrameLayout banner = activity.findViewById(R.id.banner);
            assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());
        }
    }
}
