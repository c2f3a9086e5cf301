/*
 * Keeps captured messages in one SQLite table and serves the list screens. MainActivity asks
 * getChats for one app's chat summaries, and TextViewActivity asks getMessages for one chat's
 * rows. The two delete methods remove rows by name or by text. Nothing here inserts rows; the
 * tests add them straight through getWritableDatabase.
 */
package com.android.whatsapprevocer;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved messages: one row per message, with the social app it came from, the chat name, the
 * text and the time text. The app only reads and deletes rows. Each call closes the database
 * after it, so helpers that are never closed leak nothing.
 */
public class DBHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "chats.db";
    public static final String TABLE = "messages";
    public static final String COL_SOCIAL = "social";
    public static final String COL_NAME = "name";
    public static final String COL_MESSAGE = "message";
    public static final String COL_TIME = "time";

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id column has no public name constant; the queries use it literally, both to find
        // the newest row and to order results.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COL_SOCIAL + " TEXT, " + COL_NAME + " TEXT, " + COL_MESSAGE + " TEXT, " + COL_TIME + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The chats of one social app, newest first, each with the time and text of its newest row.
     */
    public List<NameModel> getChats(String social) {
        List<NameModel> chats = new ArrayList<>();
        // The inner query picks the largest id per name within this social app, so each chat
        // appears once with its latest row. The outer ORDER BY id DESC then puts the most recently
        // written chat first. Example: rows 1 Team/hi, 2 Ann/hello and 3 Team/bye yield ids 3 and
        // 2, so Team (bye, 10:00) comes before Ann.
        try (SQLiteDatabase db = getReadableDatabase(); Cursor c = db.rawQuery("SELECT " + COL_NAME + ", " + COL_TIME + ", " + COL_MESSAGE
                + " FROM " + TABLE + " WHERE id IN (SELECT MAX(id) FROM " + TABLE + " WHERE " + COL_SOCIAL
                + " = ? GROUP BY " + COL_NAME + ") ORDER BY id DESC", new String[]{social})) {
            while (c.moveToNext()) {
                chats.add(new NameModel(c.getString(0), c.getString(1), c.getString(2)));
            }
        }
        return chats;
    }

    /**
     * The messages of one chat, oldest first.
     */
    public List<ChatModel> getMessages(String name) {
        List<ChatModel> messages = new ArrayList<>();
        // Filters on name alone, across every social app, and sorts by id ascending, which is
        // insertion order.
        try (SQLiteDatabase db = getReadableDatabase(); Cursor c = db.query(TABLE, new String[]{COL_MESSAGE, COL_TIME},
                COL_NAME + " = ?", new String[]{name}, null, null, "id")) {
            while (c.moveToNext()) {
                messages.add(new ChatModel(c.getString(0), c.getString(1)));
            }
        }
        return messages;
    }

    /**
     * Deletes every row of the chat with this name.
     */
    public void deleteItem(String name) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.delete(TABLE, COL_NAME + " = ?", new String[]{name});
        }
    }

    /**
     * Deletes the rows whose text is this message.
     */
    public void deletemItem(String message) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.delete(TABLE, COL_MESSAGE + " = ?", new String[]{message});
        }
    }
}
