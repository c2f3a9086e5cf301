/*
 * Tests the two file lists end to end. write creates real files under external storage, and
 * statuses and savedMedia fill the status and saved folders, then tap the matching button. The
 * asserts read row views, started intents, toasts and media-scanner paths. Both lists carry an ad
 * row at adapter position 2, so four status files give five rows and six saved files give seven.
 * Viewed and shared files are expected as FileProvider content URIs under the external root.
 */
package com.android.whatsapprevocer;

import static com.android.whatsapprevocer.AppTestSupport.NO;
import static com.android.whatsapprevocer.AppTestSupport.YES;
import static com.android.whatsapprevocer.AppTestSupport.answer;
import static com.android.whatsapprevocer.AppTestSupport.layout;
import static com.android.whatsapprevocer.AppTestSupport.nextStarted;
import static com.android.whatsapprevocer.AppTestSupport.row;
import static com.android.whatsapprevocer.AppTestSupport.start;
import static com.android.whatsapprevocer.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    /**
     * The authority and root path the FileProvider is expected to use for external storage;
     * providerUri appends the relative file path.
     */
    private static final String PROVIDER = "content://com.android.whatsapprevocer.provider/external/";

    private static File write(String path, String content) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // Creates the status or saved folder on first write, since Files.write fails without it.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static RecyclerView statuses() throws IOException {
        for (String name : new String[]{"a.jpg", "b.mp4", "c.jpg", "d.mp4"}) {
            write(MainActivity.STATUS_DIR + "/" + name, name);
        }
        return tap(start(), R.id.btn_status);
    }

    private static RecyclerView savedMedia() throws IOException {
        for (String name : new String[]{"a.mp4", "b.mp3", "c.jpg", "d.pdf", "e.txt", "f.jpg"}) {
            write(MainActivity.SAVED_DIR + "/" + name, name);
        }
        return tap(start(), R.id.btn_saved);
    }

    private static int visibility(RecyclerView list, int position, int viewId) {
        return row(list, position, viewId).getVisibility();
    }

    private static void assertAdSlot(RecyclerView list) {
        assertEquals(View.GONE, visibility(list, 2, R.id.cardMain));
        assertEquals(View.VISIBLE, visibility(list, 2, R.id.view));
        View ad = ((FrameLayout) row(list, 2, R.id.framelayout)).getChildAt(0);
        // The ad view inside the slot must be 250 dp tall, converted with the system density; for
        // example, 250 pixels at density 1.0.
        assertEquals((int) (250 * Resources.getSystem().getDisplayMetrics().density), ad.getLayoutParams().height);
    }

    private static Uri providerUri(String path) {
        // Encodes each path segment but keeps the slashes, so the space in Status Saver becomes
        // %20 while the folder separators stay.
        return Uri.parse(PROVIDER + Uri.encode(path, "/"));
    }

    private static void assertViewed(String path, String type) {
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(providerUri(path), view.getData());
        assertEquals(type, view.getType());
    }

    private static void assertShared(String path, String type) {
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        assertEquals(providerUri(path), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void statusesShowVideoBadgeAndAdSlot() throws IOException {
        RecyclerView list = statuses();
        // Four files plus the ad slot at position 2 make five rows, which moves c.jpg to position
        // 3.
        assertEquals(5, list.getAdapter().getItemCount());
        for (int position : new int[]{0, 1, 3, 4}) {
            assertEquals(View.VISIBLE, visibility(list, position, R.id.cardMain));
            assertEquals(View.GONE, visibility(list, position, R.id.view));
            // position % 3 == 0 selects 0 and 3, the jpg rows, whose video badge is invisible;
            // positions 1 and 4 are the mp4 files and show the badge.
            assertEquals(position % 3 == 0 ? View.INVISIBLE : View.VISIBLE, visibility(list, position, R.id.imageView3));
        }
        row(list, 3, R.id.btn_share).performClick();
        // Sharing from position 3 must reach c.jpg, proving that the ad row shifts file indexes by
        // one.
        assertShared(MainActivity.STATUS_DIR + "/c.jpg", "image/jpeg");
        assertAdSlot(list);
    }

    @Test
    public void saveCopiesIntoStatusSaverReplacingAnOlderCopy() throws IOException {
        // An older file of the same name already sits in the saved folder. After Save it holds the
        // status content a.jpg, the toast confirms the save, and the media scanner receives the
        // path.
        File old = write(MainActivity.SAVED_DIR + "/a.jpg", "older copy");
        row(statuses(), 0, R.id.btn_save).performClick();
        assertEquals("a.jpg", new String(Files.readAllBytes(old.toPath()), StandardCharsets.UTF_8));
        assertEquals("Saved to gallery", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(old.getAbsolutePath()));
    }

    @Test
    public void shareStatusStartsChooserWithProviderUri() throws IOException {
        row(statuses(), 1, R.id.btn_share).performClick();
        assertShared(MainActivity.STATUS_DIR + "/b.mp4", "video/mp4");
    }

    @Test
    public void tapOnStatusOpensIt() throws IOException {
        row(statuses(), 0, R.id.imageView2).performClick();
        assertViewed(MainActivity.STATUS_DIR + "/a.jpg", "image/jpeg");
    }

    @Test
    public void savedMediaShowTheOverlayOfTheirType() throws IOException {
        RecyclerView list = savedMedia();
        assertEquals(7, list.getAdapter().getItemCount());
        // Expected overlay per position, with 0 meaning none: a.mp4, then b.mp3, then the ad slot
        // at 2. c.jpg has no overlay, d.pdf and e.txt have their own, and f.jpg has none.
        int[] overlays = {R.id.imageView31, R.id.iim1, 0, 0, R.id.iim2, R.id.iim3, 0};
        for (int position : new int[]{0, 1, 3, 4, 5, 6}) {
            for (int overlay : new int[]{R.id.imageView31, R.id.iim1, R.id.iim2, R.id.iim3}) {
                assertEquals("row " + position, overlay == overlays[position] ? View.VISIBLE : View.INVISIBLE,
                        visibility(list, position, overlay));
            }
        }
        assertAdSlot(list);
    }

    @Test
    public void tapOnMediaOpensAViewerOrSaysNoneFound() throws IOException {
        RecyclerView list = savedMedia();
        row(list, 4, R.id.imagem).performClick();
        // The pdf opens with the MIME type taken from its extension.
        assertViewed(MainActivity.SAVED_DIR + "/d.pdf", "application/pdf");

        // checkActivities makes unresolvable intents fail, so the video tap finds no viewer and
        // the adapter shows its toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        row(list, 0, R.id.imagem).performClick();
        assertEquals("No Application Found!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareMediaStartsChooserWithProviderUri() throws IOException {
        row(savedMedia(), 1, R.id.sharem).performClick();
        assertShared(MainActivity.SAVED_DIR + "/b.mp3", "audio/mpeg");
    }

    @Test
    public void longPressDeletesTheFileOnlyOnYes() throws IOException {
        RecyclerView list = savedMedia();
        File file = new File(Environment.getExternalStorageDirectory(), MainActivity.SAVED_DIR + "/a.mp4");
        // NO keeps a.mp4 on disk and all seven rows in the list.
        row(list, 0, R.id.imagem).performLongClick();
        answer(NO);
        assertTrue(file.exists());
        assertEquals(7, list.getAdapter().getItemCount());

        row(list, 0, R.id.imagem).performLongClick();
        answer(YES);
        assertFalse(file.exists());
        // After YES, b.mp3 moves to position 0 and shows the audio overlay, so rows rebind by
        // their new position.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, visibility(layout(list), 0, R.id.iim1));

        File third = new File(Environment.getExternalStorageDirectory(), MainActivity.SAVED_DIR + "/d.pdf");
        // Position 3 now holds d.pdf, because the ad slot stays at 2; deleting it moves e.txt to
        // position 3 with its own overlay.
        row(list, 3, R.id.imagem).performLongClick();
        answer(YES);
        assertFalse(third.exists());
        assertEquals(View.VISIBLE, visibility(layout(list), 3, R.id.iim3));
    }
}
