/*
 * Immutable row value that DBHelper.getMessages fills from the message and time columns, one per
 * saved row, for msgAdapter to show.
 */
package com.android.whatsapprevocer;

/**
 * One saved message of a chat: its text and its time text.
 */
public class ChatModel {
    private final String message;
    private final String mtime;

    public ChatModel(String message, String mtime) {
        this.message = message;
        this.mtime = mtime;
    }

    public String getMessage() {
        return message;
    }

    public String getMtime() {
        return mtime;
    }
}
