/*
 * Gives the Robolectric tests user-level steps. start launches MainActivity and consumes the
 * permission intent it fires, and tap clicks a button and forces layout so rows exist. row and
 * text read views of bound rows, answer clicks a dialog button and drains the main looper, and
 * insert writes database rows before a screen reads them.
 */
package com.android.whatsapprevocer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

/** What the tests do as a user would: start the app, tap, lay out a list, answer a dialog. */
final class AppTestSupport {
    private AppTestSupport() {
    }

    /**
     * Starts the launcher and takes the storage permission request it starts. FileProvider keeps
     * its roots in a static cache across tests, and each test has another external storage.
     */
    static MainActivity start() {
        try {
            // Reflection on the private sCache field. Clearing it makes FileProvider rebuild its
            // roots from the current test's external storage, so provider URIs match the files
            // written in that test.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Popping the permission request intent here means later nextStarted calls see only
        // intents caused by taps.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());
        return activity;
    }

    /** Taps a button and returns the laid-out list. */
    static RecyclerView tap(Activity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        return layout(activity.findViewById(R.id.recyclerView));
    }

    static RecyclerView layout(RecyclerView list) {
        // Without the animator, removals and inserts take effect at the next layout rather than
        // after an animation, so rows read right afterwards are final.
        list.setItemAnimator(null);
        // A fixed 480 by 4000 pixel viewport is tall enough to bind every row the tests create, so
        // findViewHolderForAdapterPosition finds a holder for each of them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    static View row(RecyclerView list, int position, int viewId) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    static String text(RecyclerView list, int position, int viewId) {
        return ((TextView) row(list, position, viewId)).getText().toString();
    }

    /** Answers the dialog on screen with BUTTON_POSITIVE or BUTTON_NEGATIVE. */
    static void answer(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Idling runs the work the click posted, such as adapter updates, before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static final int YES = DialogInterface.BUTTON_POSITIVE;
    static final int NO = DialogInterface.BUTTON_NEGATIVE;

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void insert(String social, String name, String message, String time) {
        ContentValues values = new ContentValues();
        values.put(DBHelper.COL_SOCIAL, social);
        values.put(DBHelper.COL_NAME, name);
        values.put(DBHelper.COL_MESSAGE, message);
        values.put(DBHelper.COL_TIME, time);
        try (DBHelper helper = new DBHelper(RuntimeEnvironment.getApplication())) {
            helper.getWritableDatabase().insert(DBHelper.TABLE, null, values);
        }
    }
}
