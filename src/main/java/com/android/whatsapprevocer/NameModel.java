/*
 * Immutable summary that DBHelper.getChats builds from the newest row per chat. name keeps the
 * full stored string, which the tests show displayed shortened, as Team for Team - 3.
 */
package com.android.whatsapprevocer;

/**
 * One saved chat: its full name, and the time and text of its newest message.
 */
public class NameModel {
    private final String name;
    private final String date;
    private final String lastmsg;

    public NameModel(String name, String date, String lastmsg) {
        this.name = name;
        this.date = date;
        this.lastmsg = lastmsg;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getLastmsg() {
        return lastmsg;
    }
}
