/*
 * Holds one chat message as it moves between the server's JSON, the local message table and the
 * chat screen. Gson fills the fields and maps created_time onto time. contentValues and
 * message(Cursor) convert to and from a database row. The display helpers turn the seconds
 * timestamp, the portrait and the content into values the UI can show. Instances are Serializable
 * so they can travel as an Intent extra, as the push broadcast in MessageViewModel does.
 */
package com.dalvotor.xzhiliaoenterprise.message;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.annotations.SerializedName;
import com.dalvotor.xzhiliaoenterprise.entity.ImageBean;
import com.dalvotor.xzhiliaoenterprise.tools.DateUtils;
import com.dalvotor.xzhiliaoenterprise.tools.ImageLoaderHelper;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Message implements Serializable {

    /**
     * String fields start as empty strings rather than null, so getUid().equals in MessageAdapter
     * and the content.contains checks below still work on a message whose fields were never set.
     */
    private String uid = "";
    /**
     * Timestamp in seconds: formatedDate multiplies it by 1000, and sendMessage fills it from
     * currentTimeMillis() / 1000.
     */
    @SerializedName("created_time")
    private long time;
    private String content = "";
    private String name = "";
    private String portrait = "";
    private String session = "";
    private String receiveUid = "";
    /**
     * Database key read from the id column; contentValues never writes it, so inserts leave the
     * key to the table.
     */
    private int rowId;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Converts seconds to milliseconds before formatting, so a time of 60 becomes 60000 and only
     * month, day, hour and minute are shown.
     */
    public String formatedDate() {
        return DateUtils.format("MM-dd HH:mm", time * 1000);
    }

    public ImageBean getAvatar() {
        return new ImageBean(portrait, ImageLoaderHelper.getAvatarDefaultOptions());
    }

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getReceiveUid() {
        return receiveUid;
    }

    public void setReceiveUid(String receiveUid) {
        this.receiveUid = receiveUid;
    }

    /**
     * Rewrites the content for display, and only the first matching branch runs, in this order. A
     * message holding both a recommend link and a newline therefore keeps its newline. The three
     * recruit listing links all map to the same resume-list scheme link, and the company profile
     * path maps to the profile scheme link.
     */
    public String getCustomSchemeText() {
        String text = "";
        if (content.contains("http://www.recruit-app.example/recruit/job/recommend/all")) {
            text = content.replace("http://www.recruit-app.example/recruit/job/recommend/all", "xzl://resume_list");
        } else if (content.contains("http://www.recruit-app.example/recruit/resumeJob/recommend/all")) {
            text = content.replace("http://www.recruit-app.example/recruit/resumeJob/recommend/all", "xzl://resume_list");
        } else if (content.contains("http://www.recruit-app.example/recruit/job/interview/all")) {
            text = content.replace("http://www.recruit-app.example/recruit/job/interview/all", "xzl://resume_list");
        } else if (content.contains("/recruit/resumeJob/interviewResumeDetail?")) {
            text = content;
            // The pattern is greedy, so it spans from the first quote to the last quote. The path
            // and the quotes are stripped, and the remaining query string follows the browser
            // scheme prefix. Example: a quoted href of the detail path plus ?id=7 leaves id=7, and
            // the browser link ending in ?id=7 then replaces the whole quoted span in text.
            Matcher matcher = Pattern.compile("\".+\"").matcher(content);
            if (matcher.find()) {
                String url = matcher.group(0).replace("/recruit/resumeJob/interviewResumeDetail?", "").replace("\"", "");
                url = "xzl://browser?" + url;
                text = text.replaceAll("\".+\"", url);
            }
        } else if (content.contains("/user/company_profile")) {
            text = content.replace("/user/company_profile", "xzl://profile");
        } else {
            // Plain text has both the escaped two-character backslash-n sequence and real newlines
            // turned into HTML line breaks.
            text = content.replace("\\n", "<br />").replace("\n", "<br />");
        }
        return text;
    }

    /**
     * Column names here must match those read back in message(Cursor); the portrait is stored in
     * the avatar column.
     */
    public ContentValues contentValues() {
        ContentValues values = new ContentValues();
        values.put("session", session);
        values.put("uid", uid);
        values.put("time", time);
        values.put("content", content);
        values.put("name", name);
        values.put("avatar", portrait);
        return values;
    }

    /**
     * Reads the row at the cursor's current position; the caller moves and closes the cursor, as
     * loadMessages does.
     */
    public static Message message(Cursor cursor) {
        Message message = new Message();
        message.setRowId(cursor.getInt(cursor.getColumnIndex("id")));
        message.setSession(cursor.getString(cursor.getColumnIndex("session")));
        message.setUid(cursor.getString(cursor.getColumnIndex("uid")));
        message.setTime(cursor.getLong(cursor.getColumnIndex("time")));
        message.setContent(cursor.getString(cursor.getColumnIndex("content")));
        message.setName(cursor.getString(cursor.getColumnIndex("name")));
        message.setPortrait(cursor.getString(cursor.getColumnIndex("avatar")));
        return message;
    }

}
