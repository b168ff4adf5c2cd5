/*
 * Holds one conversation summary for the session list: the partner's uid, name and portrait, the
 * unread count, and the latest message content and time in seconds. Gson maps created_time onto
 * time. contentValues and session(Cursor) convert to and from the local session table, whose
 * unread, content and time columns MessageViewModel updates by uid.
 */
package com.dalvotor.xzhiliaoenterprise.message;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.annotations.SerializedName;
import com.dalvotor.xzhiliaoenterprise.entity.ImageBean;
import com.dalvotor.xzhiliaoenterprise.tools.DateUtils;
import com.dalvotor.xzhiliaoenterprise.tools.ImageLoaderHelper;

import java.io.Serializable;

public class Session implements Serializable {

    /**
     * Fields default to null, unlike in Message, so getFormatedContent expects content to have
     * been set.
     */
    private String uid;
    private int unRead;
    @SerializedName("created_time")
    private long time;
    private String content;
    private String name;
    private String portrait;
    private int rowId;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    /**
     * Flattens content to a single line for the list preview: both the escaped backslash-n
     * sequence and real newlines become spaces. Example: "hi", a newline and "there" become "hi
     * there".
     */
    public String getFormatedContent() {
        return content.replace("\\n", " ").replace("\n", " ");
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    /**
     * Shows only the date; seconds are converted to milliseconds first, so 86400 becomes 86400000.
     */
    public String formatedDate() {
        return DateUtils.format("yyyy-MM-dd", time * 1000);
    }

    public ImageBean getAvatar() {
        return new ImageBean(portrait, ImageLoaderHelper.getAvatarDefaultOptions());
    }

    public ContentValues contentValues() {
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("unread", unRead);
        values.put("time", time);
        values.put("content", content);
        values.put("name", name);
        values.put("avatar", portrait);
        return values;
    }

    /**
     * Reads the row at the cursor's current position; the id column becomes rowId, which
     * contentValues never writes back.
     */
    public static Session session(Cursor cursor) {
        Session session = new Session();
        session.setRowId(cursor.getInt(cursor.getColumnIndex("id")));
        session.setUid(cursor.getString(cursor.getColumnIndex("uid")));
        session.setUnRead(cursor.getInt(cursor.getColumnIndex("unread")));
        session.setTime(cursor.getLong(cursor.getColumnIndex("time")));
        session.setContent(cursor.getString(cursor.getColumnIndex("content")));
        session.setName(cursor.getString(cursor.getColumnIndex("name")));
        session.setPortrait(cursor.getString(cursor.getColumnIndex("avatar")));
        return session;
    }

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }
}
