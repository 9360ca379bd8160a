/*
 * Links a contact cache kept in native code with the Android system address book. Each cache call
 * (version, list, lookup by number, save) registers a Java callback, passes its id to a native
 * method and returns the native int at once, and the reply arrives later through that callback.
 * initialize registers one long-lived callback that parses apply-sync events and posts them
 * through JMToolkit, and shutdown removes it. The system-contact methods work directly on
 * ContactsContract tables through the given Context's ContentResolver.
 */
package com.jm.toolkit.manager.localcontacts;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.jm.toolkit.JMErrorCode;
import com.jm.toolkit.JMResult;
import com.jm.toolkit.JMToolkit;
import com.jm.toolkit.callbacks.CallbacksManager;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.callbacks.JNICallback;
import com.jm.toolkit.manager.localcontacts.entity.LocalContact;
import com.jm.toolkit.manager.localcontacts.entity.LocalContactList;
import com.jm.toolkit.manager.localcontacts.event.ApplySyncContactsEvent;
import com.jm.toolkit.utils.ResponseUtils;

import java.util.List;

/**
 * 本地通讯录
 */
public class LocalContactsManager {

    private static final String TAG = "LocalContactsManager";

    /**
     * Registers applySyncCallback first so that its id exists before native code is told where to
     * send apply-sync events.
     */
    public void initialize() {
        int callbackId = CallbacksManager.instance().registerCallback(applySyncCallback);
        JNIsetApplySyncListener(callbackId);
    }

    /**
     * Only removes the Java-side registration; no native method is called here.
     */
    public void shutdown() {
        CallbacksManager.instance().unregisterCallback(applySyncCallback);
    }

    /**
     * Built along with the manager, so it already exists when initialize registers it; each event
     * string is parsed as JSON into ApplySyncContactsEvent.
     */
    private JNICallback applySyncCallback = new JNICallback() {
        @Override
        public void onEvent(String result) {
            try {
                ApplySyncContactsEvent event = JSON.parseObject(result, ApplySyncContactsEvent.class);
                JMToolkit.instance().postEvent(event);
            } catch (Exception e) {
                Log.e(TAG, "handle apply sync event failed." + e);
            }
        }
    };

    /**
     * 获取本地缓存的版本号
     */
    public int getLocalVersion(IJMCallback<String, JMErrorCode> callback) {
        // Only onCallback is overridden: its content argument goes to onSuccess unchanged, and
        // this method never calls onError.
        int id = CallbacksManager.instance().setCallback(new JNICallback() {
            @Override
            public void onCallback(String result, String content) {
                if (null != callback) {
                    callback.onSuccess(content);
                }
            }
        });
        // Returns the native int right away; the version itself arrives later through the
        // callback.
        return JNIgetLocalVersion(id);
    }


    /**
     * 获取本地缓存的联系人数据
     */
    public int getLocalContacts(final IJMCallback<List<LocalContact>, JMResult> callback) {
        // The handler is typed on LocalContactList, and the caller receives only its item list;
        // errors pass through as the same JMResult.
        int id = ResponseUtils.addCallbackHandler("getLocalContacts", LocalContactList.class, new IJMCallback<LocalContactList, JMResult>() {
            @Override
            public void onSuccess(LocalContactList localContactList) {
                if (null != callback) {
                    callback.onSuccess(localContactList.getItems());
                }
            }

            @Override
            public void onError(JMResult error) {
                if (null != callback) {
                    callback.onError(error);
                }
            }
        });
        return JNIgetLocalContacts(id);
    }

    /**
     * 添加或追加系统联系人
     */
    public void addOrAppendSysContact(Context ctx, String userName, String phoneNumber) {
        // Looks up phone rows whose display name equals userName. If one already holds
        // phoneNumber, nothing is written. If the name exists with other numbers, phoneNumber is
        // added as a mobile row on the raw contact of the last row read. Otherwise a new contact
        // with a given name and mobile number is created. For example, if Ann holds 111 and 222,
        // adding 222 returns at once, while adding 333 appends it to Ann.
        Log.d(TAG, "addOrAppendSysContact-->" + userName + "--contactPhoneNum-->" + phoneNumber);
        // 准备操作数据库
        ContentValues values = new ContentValues();
        try {
            // 1.按名称查询已有联系人的号码
            String selection = "display_name = ?";
            String[] selectionArgs = {userName};
            Cursor query = ctx.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null, selection, selectionArgs, null);
            if (query != null) {
                String raw_contactId = "";
                // 2.从上一个表中查询存在的联系人所有的号码 并跟我输入的号码做比对
                int index_number = query.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                int index_raw_contactId = query.getColumnIndex(ContactsContract.Data.RAW_CONTACT_ID);

                while (query.moveToNext()) {
                    String number = query.getString(index_number);
                    // The comparison is exact string equality, so "138 0000" and "1380000" count
                    // as different numbers.
                    if (!TextUtils.isEmpty(number) && number.equals(phoneNumber)) {
                        // 4.存在则直接跳过  因为只添加一个联系人  当前联系人  结束方法
                        Log.d(TAG, "name & phone number exists, return directly");
                        query.close();
                        return;
                    }
                    // Overwritten on every row, so when the name spans several raw contacts the
                    // new number goes to the one read last.
                    raw_contactId = query.getString(index_raw_contactId);
                }
                query.close();
                // 5.不存在则追加号码  使用刚刚查询存在的存在的联系人id
                if (!TextUtils.isEmpty(raw_contactId)) {
                    values.clear();
                    // 联系人Id
                    values.put(ContactsContract.Data.RAW_CONTACT_ID, raw_contactId);
                    // 设置号码
                    values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                    values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phoneNumber);
                    // 设置号码类型
                    values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
                    // Inserted as a Data row keyed by the raw contact id, so the number joins the
                    // existing contact instead of creating a second one.
                    ctx.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
                    Log.d(TAG, "append phone number to existing Contact，"
                            + "contactId: " + raw_contactId + ", name: "
                            + userName + ", phone: " + phoneNumber);
                    query.close();
                    return;
                }
                query.close();
            }

            // 4.执行添加联系人操作
            Uri rawContactUri = ctx.getContentResolver()
                    .insert(ContactsContract.RawContacts.CONTENT_URI, values);
            // values holds nothing on every path that reaches here, so the raw contact is inserted
            // from empty values; a null Uri stops before any name or phone row is written.
            if (rawContactUri == null) {
                Log.d(TAG, "rawContactUri is null");
            } else {
                // parseId takes the new row's id from the returned Uri; the name and phone rows
                // below both attach to this id.
                long rawContactId = ContentUris.parseId(rawContactUri);

                // 给联系人添加姓名
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
                values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, userName);
                ctx.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);

                // 给联系人添加手机号
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phoneNumber);
                values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
                ctx.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
                Log.d(TAG, "add an new Contact，"
                        + "rawContactId: " + rawContactId + ", name: "
                        + userName + ", phone: " + phoneNumber);
            }
        } catch (SecurityException se) {
            // Failures such as a missing contacts permission are printed and swallowed, so the
            // caller sees no error.
            se.printStackTrace();
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        } catch (IllegalArgumentException iae) {
            iae.printStackTrace();
        }
    }

    /**
     * Returns false without writing anything for a null or empty phone. Otherwise it returns true
     * after addOrAppendSysContact runs, because that method catches its own exceptions and does
     * not report whether a row was written.
     */
    public boolean insertPresetNumberToLocalContact(Context ctx, String username, String phone) {
        boolean ret = false;
        if (!TextUtils.isEmpty(phone)) {
            try {
                addOrAppendSysContact(ctx, username, phone);
                ret = true;
            } catch (SecurityException se) {
                se.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Finds phone rows matching either the number or the display name and acts only on the first
     * one returned. If that row's number equals phoneNumber, the contact's structured-name rows
     * get userName as the given name; otherwise all phone rows of that contact get phoneNumber.
     * With no match, a new contact is created. Example: for Bob with 111, the call ("Bob", "222")
     * matches by name and his number becomes 222, while ("Robert", "111") matches by number and
     * renames him.
     */
    public void addOrUpdateSysContact(Context ctx, String userName, String phoneNumber) {
        ContentValues values = new ContentValues();
        try {
            String selection = ContactsContract.CommonDataKinds.Phone.NUMBER + "=? or "
                    + ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + "=?";
            String[] selectionArgs = {phoneNumber, userName};
            Cursor query = ctx.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null, selection, selectionArgs, null);

            if (query != null && query.moveToNext()) {
                // This is the aggregate CONTACT_ID, so the updates below reach matching rows in
                // every raw contact joined into that contact.
                String contactId = query.getString(query.getColumnIndex(ContactsContract.Data.CONTACT_ID));
                String oldPhonelNumber = query.getString(query.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                query.close();
                if (oldPhonelNumber.equals(phoneNumber)) {
                    // 更新联系人姓名
                    selection = ContactsContract.Data.CONTACT_ID + " =?"
                            + " and " + ContactsContract.Data.MIMETYPE + " =?";
                    selectionArgs = new String[]{contactId,
                            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE};

                    values.clear();
                    values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, userName);
                    ctx.getContentResolver().update(ContactsContract.Data.CONTENT_URI, values,
                            selection, selectionArgs);
                } else {
                    // 更新联系人号码
                    selection = ContactsContract.Data.CONTACT_ID + " =?"
                            + " and " + ContactsContract.Data.MIMETYPE + " =?";
                    // The selection matches every phone row of the contact, so a contact with
                    // several numbers ends up with each one set to phoneNumber.
                    selectionArgs = new String[]{contactId,
                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE};

                    values.clear();
                    values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phoneNumber);
                    ctx.getContentResolver().update(ContactsContract.Data.CONTENT_URI, values,
                            selection, selectionArgs);
                }
                query.close();
            } else {
                if (query != null) {
                    query.close();
                }

                // 执行添加联系人操作
                Uri rawContactUri = ctx.getContentResolver()
                        .insert(ContactsContract.RawContacts.CONTENT_URI, values);
                // As in addOrAppendSysContact, the raw contact is inserted from empty values, and
                // a null Uri stops before the name and phone rows are written.
                if (rawContactUri == null) {
                    Log.d(TAG, "rawContactUri is null");
                } else {
                    long rawContactId = ContentUris.parseId(rawContactUri);

                    // 给联系人添加姓名
                    values.clear();
                    values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                    values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
                    values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, userName);
                    ctx.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);

                    // 给联系人添加手机号
                    values.clear();
                    values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                    values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                    values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phoneNumber);
                    values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
                    ctx.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
                }
            }
        } catch (SecurityException se) {
            se.printStackTrace();
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        } catch (IllegalArgumentException iae) {
            iae.printStackTrace();
        }
    }

    /**
     * 根据号码获取本地缓存的联系人数据
     */
    public int getLocalContactByNumber(String number, IJMCallback<LocalContact, JMResult> callback) {
        // Registered with an empty name and LocalContact.class, so the callback receives a single
        // LocalContact.
        int id = ResponseUtils.addCallbackHandler("", LocalContact.class, callback);
        return JNIgetLocalContactByNumber(number, id);
    }


    /**
     * 保存新的本地联系人
     * version : 联系人的版本
     * localContacts: 本地手机联系人
     */
    public int setLocalContacts(String version, List<LocalContact> localContacts, IJMCallback<Void, JMResult> callback) {
        // The version and the contacts are wrapped in one LocalContactList and sent to native code
        // as a single fastjson string.
        LocalContactList localContactList = new LocalContactList();
        localContactList.setItems(localContacts);
        localContactList.setVersion(version);
        int id = ResponseUtils.addCallbackHandler("", callback);
        return JNIsetLocalContacts(JSON.toJSONString(localContactList), id);
    }

    /**
     * Passes no callback id; the int returned by native code is the only result.
     */
    public int agreeSyncContacts() {
        return JNIagreeSyncContacts();
    }

    /**
     * Each native method takes the callback id from the matching Java method above and returns an
     * int straight back to that caller.
     */
    native int JNIsetApplySyncListener(int callbackId);

    native int JNIgetLocalVersion(int callbackId);

    native int JNIgetLocalContacts(int callbackId);

    native int JNIgetLocalContactByNumber(String number, int callbackId);

    native int JNIsetLocalContacts(String jsonString, int callbackId);

    native int JNIagreeSyncContacts();

}
