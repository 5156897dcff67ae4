/*
 * Runs SyncPhoneUtil against an in-memory contacts provider registered under the contacts
 * authority. The test publishes two versions of a number list in turn through the server's
 * sync_phone_book config. After each one it waits for the stored sync version to catch up, then
 * counts the phone rows left. Contacts stores data inserts, answers name lookups from the name
 * rows and deletes rows by raw contact id.
 */
package com.seltevik.heyzhima.utils;

import static com.seltevik.heyzhima.base.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.seltevik.heyzhima.base.TestSupport;
import com.seltevik.heyzhima.base.TestZlpApplication;
import com.seltevik.heyzhima.utils.sputils.CommonSpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 服务端下发的通讯录版本写入手机通讯录 */
@RunWith(RobolectricTestRunner.class)
public class SyncPhoneUtilTest {

    /** 新一版取代同名联系人已有的号码，不再叠加 */
    @Test
    public void newVersionReplacesNumbers() {
        TestSupport.login(TestSupport.OWNER);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both contacts permissions are granted on the application before any sync, because the
        // sync reads and writes contacts.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        Contacts contacts = Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        // book is the server's live config object, so removing change_title and adding data and
        // version below change what the next check receives.
        JsonObject book = TestZlpApplication.server.state().config().getAsJsonObject("sync_phone_book");
        book.remove("change_title");
        SyncPhoneUtil util = new SyncPhoneUtil();
        // The second number of version 1 reappears in version 2. If numbers were added on top of
        // the old ones, more than two phone rows would remain.
        String[][] versions = {{"0755-86000001", "0755-86000002"}, {"0755-86000002", "0755-86000003"}};
        for (int v = 1; v <= versions.length; v++) {
            JsonArray numbers = new JsonArray();
            for (String number : versions[v - 1]) numbers.add(number);
            // add() under an existing key replaces the previous array, so each pass publishes only
            // its own list.
            book.add("data", numbers);
            book.addProperty("version", v);
            util.checkSyncPhoneVersion(activity);
            final int version = v;
            // The check finishes asynchronously. await polls until the saved version equals this
            // pass's number, so pass 2 cannot start before pass 1 has written its rows.
            await(() -> CommonSpUtil.getSyncPhoneVersion(activity) == version);
        }
        List<String> numbers = new ArrayList<>();
        // Only phone rows are collected; name rows in the same list are skipped by their MIME
        // type.
        for (ContentValues row : contacts.data) {
            if (Phone.CONTENT_ITEM_TYPE.equals(row.getAsString(Data.MIMETYPE))) numbers.add(row.getAsString(Phone.NUMBER));
        }
        assertEquals(Arrays.asList(versions[1]), numbers);
    }

    /** 通讯录：raw_contacts 只给出 id，显示名取自 data 里的姓名行 */
    public static class Contacts extends ContentProvider {
        /**
         * Every data-row insert lands here as a copy, so later changes the caller makes to its
         * ContentValues do not reach the stored row.
         */
        final List<ContentValues> data = new ArrayList<>();
        /**
         * The raw contact id counter is pre-incremented, so the first id handed out is 1.
         */
        private long lastId;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Whatever the projection, the cursor has one _ID column. It holds the raw contact id
            // of each name row whose given name equals args[0]; the selection text is ignored.
            MatrixCursor c = new MatrixCursor(new String[]{Data._ID});
            for (ContentValues row : data) {
                if (StructuredName.CONTENT_ITEM_TYPE.equals(row.getAsString(Data.MIMETYPE)) && args[0].equals(row.getAsString(StructuredName.GIVEN_NAME))) {
                    c.addRow(new Object[]{row.getAsLong(Data.RAW_CONTACT_ID)});
                }
            }
            return c;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // A raw_contacts insert stores nothing and only returns a fresh id on the URI. Data
            // rows then point to it through RAW_CONTACT_ID, which delete() matches.
            if (uri.getPath().startsWith("/raw_contacts")) return ContentUris.withAppendedId(uri, ++lastId);
            data.add(new ContentValues(values));
            return uri;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            int before = data.size();
            // Removes every data row whose RAW_CONTACT_ID equals args[0] as a string, and returns
            // how many were removed.
            data.removeIf(row -> row.getAsString(Data.RAW_CONTACT_ID).equals(args[0]));
            return before - data.size();
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // update changes nothing and reports zero rows, so with this provider numbers can only
            // be replaced by delete and insert.
            return 0;
        }
    }
}
