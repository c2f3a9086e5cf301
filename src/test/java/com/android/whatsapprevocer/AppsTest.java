/*
 * Covers launcher paths other than the chat and media lists: the apps list and its store links,
 * the About page and how it is left, and the connectivity check in loadintertialads. It also
 * checks the selection and add methods of the two chat adapters. Each test starts a fresh
 * MainActivity through AppTestSupport.
 */
package com.android.whatsapprevocer;

import static com.android.whatsapprevocer.AppTestSupport.layout;
import static com.android.whatsapprevocer.AppTestSupport.nextStarted;
import static com.android.whatsapprevocer.AppTestSupport.start;
import static com.android.whatsapprevocer.AppTestSupport.tap;
import static com.android.whatsapprevocer.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppsTest {
    @Test
    public void tapOnAnAppOpensItsStoreLink() {
        MainActivity activity = start();
        RecyclerView list = tap(activity, R.id.btn_apps);
        String[] links = activity.getResources().getStringArray(R.array.app_links);
        // One row per link; the icons and links arrays are paired by index in MainActivity.
        assertEquals(links.length, list.getAdapter().getItemCount());
        // Clicking position 1 rather than 0 checks that the row uses its own index, since the
        // ACTION_VIEW data must equal links[1].
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(links[1]), view.getData());
    }

    @Test
    public void aboutShowsTheSecondPageUntilBackOrAListButton() {
        MainActivity activity = start();
        activity.findViewById(R.id.btn_about).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SecondFragment);
        assertTrue(activity.findViewById(R.id.container).isShown());

        // Back pops the fragment MainActivity pushed with addToBackStack, leaving the container
        // empty once the looper idles.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.container));

        activity.findViewById(R.id.btn_about).performClick();
        // A list button pressed after About must clear the page too, because showList pops the
        // back stack before setting the adapter.
        tap(activity, R.id.btn_apps);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    @Test
    public void internetConnectionNeedsAConnectedNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Three states are checked: connected Wi-Fi gives true, disconnected gives false, and no
        // active network at all gives false without throwing.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(loadintertialads.hasActiveInternetConnection(context));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(loadintertialads.hasActiveInternetConnection(context));
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(loadintertialads.hasActiveInternetConnection(context));
    }

    @Test
    public void chatAdapterSelectionAndAdd() {
        AppTestSupport.insert("gmail", "Ann", "hello", "09:30");
        MainActivity activity = start();
        RecyclerView list = tap(activity, R.id.btn_gmail);
        SocialAdapter chats = (SocialAdapter) list.getAdapter();
        // Toggling the same position twice unselects it. The sequence 3 on, 1 on, 3 off, 0 on
        // leaves 0 and 1, returned in ascending order even though 1 was selected first. Positions
        // beyond the item count are accepted.
        chats.toggleSelection(3);
        chats.toggleSelection(1);
        chats.toggleSelection(3);
        chats.toggleSelection(0);
        assertEquals(Arrays.asList(0, 1), chats.getSelectedItems());
        assertEquals(2, chats.getSelectedItemCount());
        chats.clearSelections();
        assertEquals(Collections.emptyList(), chats.getSelectedItems());

        // add inserts at the given position, and the count grows from 1 to 2. The shown name drops
        // the part after the dash, so Zed - 1 reads Zed.
        chats.add(0, new NameModel("Zed - 1", "08:00", "first"));
        assertEquals("Zed", text(layout(list), 0, R.id.demoname));
        assertEquals(2, chats.getItemCount());

        // A null listener is enough when only add and binding are exercised.
        msgAdapter messages = new msgAdapter(new ArrayList<>(), activity, list, null);
        list.setAdapter(messages);
        messages.add(0, new ChatModel("hi", "09:00"));
        assertEquals("hi", text(layout(list), 0, R.id.demochat));
    }
}
