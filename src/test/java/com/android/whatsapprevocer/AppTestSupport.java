package com.android.whatsapprevocer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the tests do as a user would: start the app, tap, lay out a list, answer a dialog. */
final class AppTestSupport {
    private AppTestSupport() {
    }

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a button and returns the laid-out list. */
    static RecyclerView tap(Activity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        return layout(activity.findViewById(R.id.recyclerView));
    }

    static RecyclerView layout(RecyclerView list) {
        list.setItemAnimator(null);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    static View row(RecyclerView list, int position, int viewId) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    /** Answers the dialog on screen with BUTTON_POSITIVE or BUTTON_NEGATIVE. */
    static void answer(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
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
