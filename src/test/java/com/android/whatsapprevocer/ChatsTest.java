/*
 * Exercises the chat screens against a seeded database. setUp inserts three gmail rows for two
 * chats, with Team - 3 written both before and after Ann, plus one row for each other app. The
 * tests check grouping and newest-first order, per-app icons, and opening a chat by tap. They also
 * check deleting a chat or a message behind a yes or no dialog, and the oldest-first message list
 * in TextViewActivity.
 */
package com.android.whatsapprevocer;

import static com.android.whatsapprevocer.AppTestSupport.NO;
import static com.android.whatsapprevocer.AppTestSupport.YES;
import static com.android.whatsapprevocer.AppTestSupport.answer;
import static com.android.whatsapprevocer.AppTestSupport.insert;
import static com.android.whatsapprevocer.AppTestSupport.layout;
import static com.android.whatsapprevocer.AppTestSupport.nextStarted;
import static com.android.whatsapprevocer.AppTestSupport.row;
import static com.android.whatsapprevocer.AppTestSupport.start;
import static com.android.whatsapprevocer.AppTestSupport.tap;
import static com.android.whatsapprevocer.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatsTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        insert("gmail", "Team - 3", "hi", "09:00");
        insert("gmail", "Ann", "hello", "09:30");
        // This third row gives Team the largest id, so Team lists before Ann, with bye at 10:00 as
        // its newest message.
        insert("gmail", "Team - 3", "bye", "10:00");
        insert("facebook", "Bob", "yo", "11:00");
        insert("instagram", "Cat", "meow", "12:00");
        insert("message", "Dan", "sms", "13:00");
        activity = start();
    }

    @Test
    public void eachSocialButtonListsItsOwnChatsNewestFirst() {
        RecyclerView list = tap(activity, R.id.btn_gmail);
        // Three gmail rows collapse to two chats, and the stored name Team - 3 is shown as Team.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Team", text(list, 0, R.id.demoname));
        assertEquals("10:00", text(list, 0, R.id.time));
        assertEquals("bye", text(list, 0, R.id.last));
        assertEquals("Ann", text(list, 1, R.id.demoname));

        // Each pair is a button and the drawable that its first row's picture must be created
        // from.
        int[][] buttons = {{R.id.btn_gmail, R.drawable.gmail}, {R.id.btn_facebook, R.drawable.fb},
                {R.id.btn_instagram, R.drawable.instagram}, {R.id.btn_messages, R.drawable.messge}};
        String[] names = {"Team", "Bob", "Cat", "Dan"};
        for (int i = 0; i < buttons.length; i++) {
            list = tap(activity, buttons[i][0]);
            assertEquals(names[i], text(list, 0, R.id.demoname));
            ImageView pic = (ImageView) row(list, 0, R.id.pic);
            assertEquals(buttons[i][1], shadowOf(pic.getDrawable()).getCreatedFromResId());
        }
        // After the loop the list shows the message chats, whose single row is Dan.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void tapsOpenTheChatDirectlyThenThroughTheInterstitial() {
        RecyclerView list = tap(activity, R.id.btn_gmail);
        // Taps on the row container and on the name view both open the chat, and the extra carries
        // the full stored name, not the shortened one shown.
        row(list, 0, R.id.linearLayout).performClick();
        Intent first = nextStarted();
        assertEquals(TextViewActivity.class.getName(), first.getComponent().getClassName());
        assertEquals("Team - 3", first.getStringExtra("chatname"));

        // Position 1 is Ann, which checks that each row passes its own name.
        row(list, 1, R.id.demoname).performClick();
        assertEquals("Ann", nextStarted().getStringExtra("chatname"));
        row(list, 0, R.id.demoname).performClick();
        assertEquals("Team - 3", nextStarted().getStringExtra("chatname"));
    }

    @Test
    public void longPressDeletesTheChatOnlyOnYes() {
        RecyclerView list = tap(activity, R.id.btn_gmail);
        row(list, 0, R.id.linearLayout).performLongClick();
        // NO leaves the list and both Team - 3 rows in the database untouched.
        answer(NO);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, new DBHelper(activity).getMessages("Team - 3").size());

        row(list, 0, R.id.demoname).performLongClick();
        // YES removes the chat from the adapter and every Team - 3 row from the database, and
        // after layout Ann moves up to position 0.
        answer(YES);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(0, new DBHelper(activity).getMessages("Team - 3").size());
        assertEquals("Ann", text(layout(list), 0, R.id.demoname));
    }

    /**
     * Opens a gmail chat by tap and builds TextViewActivity from the intent that tap started, so
     * the activity receives the real chatname extra.
     */
    private TextViewActivity openChat(int position) {
        RecyclerView list = tap(activity, R.id.btn_gmail);
        row(list, position, R.id.linearLayout).performClick();
        return Robolectric.buildActivity(TextViewActivity.class, nextStarted()).setup().get();
    }

    @Test
    public void chatShowsItsOwnMessagesOldestFirst() {
        RecyclerView messages = layout(openChat(0).findViewById(R.id.recyclerView));
        assertEquals(2, messages.getAdapter().getItemCount());
        // Rows come in id order, so hi at 09:00 comes before bye.
        assertEquals("hi", text(messages, 0, R.id.demochat));
        assertEquals("09:00", text(messages, 0, R.id.mtime));
        assertEquals("bye", text(messages, 1, R.id.demochat));
    }

    @Test
    public void longPressDeletesTheMessageOnYes() {
        TextViewActivity chat = openChat(0);
        RecyclerView messages = layout(chat.findViewById(R.id.recyclerView));
        // Deleting hi leaves bye as the only row, both on screen and in the database.
        row(messages, 0, R.id.chat_row).performLongClick();
        answer(YES);
        assertEquals(1, messages.getAdapter().getItemCount());
        assertEquals("bye", text(layout(messages), 0, R.id.demochat));
        assertEquals(1, new DBHelper(RuntimeEnvironment.getApplication()).getMessages("Team - 3").size());
    }
}
