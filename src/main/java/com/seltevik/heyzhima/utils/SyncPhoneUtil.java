/*
 * Writes a contact sent by the server, a name plus a list of phone numbers, into the device phone
 * book, tracked by a version number kept in CommonSpUtil. checkSyncPhoneVersion sends the stored
 * version to the server. When data comes back, it asks for contacts permission. If permission is
 * granted, syncPhoneBook finds an existing raw contact by name and rewrites it, or creates one, on
 * a background thread, and then saves the new version. A denied permission leaves the version
 * unchanged, so the next check asks again. mIsRequesting stops the same instance from sending
 * overlapping requests.
 */
package com.seltevik.heyzhima.utils;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.elladex.baseframe.utils.PermissionUtils;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.NoPrograssObserver;
import com.seltevik.heyzhima.data.beans.SyncMobileData;
import com.seltevik.heyzhima.utils.sputils.CommonSpUtil;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class SyncPhoneUtil {

    private static final String TAG = "SyncPhoneUtil";

    /**
     * True from sending the request until onNext or onError runs; both of them clear it.
     */
    private boolean mIsRequesting = false;


    /**
     * Does nothing when logged out or while a request is pending. The context is cast to Activity
     * for the permission check, so it must be an Activity.
     */
    public void checkSyncPhoneVersion(final Context context) {
        if (!ZlpApplication.getInstance().isLogin()) {
            return;
        }
        if (mIsRequesting) {
            return;
        }

        int version = CommonSpUtil.getSyncPhoneVersion(context);

        mIsRequesting = true;
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getAppApi().syncPhoneBook(version), new NoPrograssObserver<SyncMobileData>() {
            @Override
            public void onNext(final SyncMobileData data) {
                mIsRequesting = false;
                // A null body means there is nothing to sync. The flag is already cleared, so
                // later checks can still run.
                if (data == null) {
                    return;
                }
                new PermissionUtils().checkContacts((Activity) context, new PermissionUtils.PermissionListener() {
                    @Override
                    public void onPermissionResult(boolean isGranted) {
                        if (isGranted) {
                            syncPhoneBook(context, data);
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                mIsRequesting = false;
                super.onError(e);
            }
        });
    }


    /**
     * getMobileId queries the contacts provider on the calling thread; only the writes and the
     * version save run on the new thread.
     */
    private void syncPhoneBook(final Context context, final SyncMobileData data) {
        final String title = data.getTitle();
        final String changeTitle = data.getChangeTitle();

        final int mobileId = getMobileId(context, title);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With changeTitle set, the contact found by title gets changeTitle and the numbers
                // in place of its own, or a new contact named changeTitle is made if none is found.
                // Without changeTitle, the contact matched by title gets the numbers in place of its
                // own, or a new one is made when mobileId is 0.
                if (!TextUtils.isEmpty(changeTitle)) {
                    if (mobileId > 0) {
                        update(mobileId, changeTitle);
                        addContact(context, mobileId, changeTitle, data.getData());
                    } else {
                        addContact(context, 0, changeTitle, data.getData());
                    }
                } else {
                    addContact(context, mobileId, title, data.getData());
                }
                // Saved once the branch above returns, whatever happened inside, because
                // addContact catches its own exceptions. An empty phone list also counts as
                // synced.
                CommonSpUtil.saveSyncPhoneVersion(context, data.getVersion());
            }
        }).start();
    }


    /**
     * Queries raw_contacts for rows whose display name equals name and returns the _ID of the
     * first row. It returns 0 when there is no match or the query throws, and addContact treats 0
     * as "create new". With several matches, only the first row returned is used.
     */
    private static int getMobileId(Context context, String name) {
        int mobileId = 0;
        Cursor c = null;
        try {
            Uri uri = Uri.parse("content://com.android.contacts/raw_contacts");
            c = context.getContentResolver().query(uri, new String[]{ContactsContract.Data._ID},
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + "=?", new String[]{name}, null);
            if (c != null) {
                if (c.getCount() >= 1 &&
                        c.moveToFirst()) {
                    mobileId = c.getInt(0);
                }
            }
            ZlpLog.d(TAG, "contact id : " + mobileId);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return mobileId;
    }


    /**
     * 保存至手机通讯录：已有的联系人以这一版的资料取代原有的，否则新建
     * name		姓名
     * phones	号码
     *
     */
    private void addContact(Context context, int id, String name, List<String> phones) {
        // A null or empty phones list returns before any insert, so no blank contact is created.
        // id > 0 reuses that raw contact, whose data rows are deleted first so that this version's
        // rows replace them. Otherwise an empty raw contact is inserted to obtain a new id.
        try {
            if (phones == null || phones.isEmpty()) {
                return;
            }
            ContentValues values = new ContentValues();
            //首先向RawContacts.CONTENT_URI执行一个空值插入，目的是获取系统返回的rawContactId
            Uri rawContactUri;
            Uri uri = Uri.parse("content://com.android.contacts/raw_contacts");
            long rawContactId;
            if (id > 0) {
                rawContactId = id;
                // Deleting every data row of this raw contact (name, phones, photo and any other
                // kind) before reinserting is what makes this version replace the old one rather
                // than add to it.
                context.getContentResolver().delete(ContactsContract.Data.CONTENT_URI,
                        ContactsContract.Data.RAW_CONTACT_ID + "=?", new String[]{String.valueOf(id)});
            } else {
                rawContactUri = context.getContentResolver().insert(uri, values);
                // parseId reads the trailing id segment of the returned URI, e.g.
                // .../raw_contacts/42 gives 42.
                rawContactId = ContentUris.parseId(rawContactUri);
            }
            if (phones.size() >= 0) {

                //往data表入姓名数据
                if (!TextUtils.isEmpty(name)) {
                    values.clear();
                    // Only GIVEN_NAME is written for the name row, and it goes through the
                    // application's ContentResolver, while the other rows use the context's
                    // resolver.
                    values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                    values.put(ContactsContract.CommonDataKinds.StructuredName.MIMETYPE,
                            "vnd.android.cursor.item/name");
                    values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, name);
                    ZlpApplication.getInstance().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
                    ZlpLog.d(TAG, "insert phone name : " + name);
                }

                //往data表入手机号码数据
                for (String phone : phones) {
                    ZlpLog.d(TAG, "other phones : " + phone);
                    values.clear();
                    values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                    values.put(ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                    values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone);
                    values.put(ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_OTHER);
                    context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
                }

            }
            //往data表加入头像数据
            Bitmap bt = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
            // The app logo is encoded as PNG and stored as the contact photo. This happens for
            // both new and reused contacts, since the old photo row was deleted above.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bt.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] img = baos.toByteArray();
            values.clear();
            values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
            values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
            values.put(ContactsContract.CommonDataKinds.Photo.PHOTO, img);//拿到字节流然后放到准备好的data里
            context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
        } catch (Exception e) {
            // Any provider or permission failure stops the remaining inserts and is only logged,
            // so a contact can be left with a name but no numbers or photo.
            e.printStackTrace();
            ZlpLog.e(TAG, "insert phone fail : " + e.toString());
        }
    }

    private void update(long id, String name) {
        // 更新名字（只构建操作，未提交）
        ContentProviderOperation.newUpdate(
                ContactsContract.Data.CONTENT_URI)
                .withSelection(ContactsContract.Data.RAW_CONTACT_ID + "=?",
                        new String[]{String.valueOf(id)})
                .withValue(ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name)
                .build();
    }
}
