/*
 * Stores the app's call logs, message logs, contacts, SIP accounts, call recordings and voice
 * transcripts in one SQLite database, and converts rows to and from bean objects. Callers reach a
 * single lazily created helper through getInstance; close drops it, so the next getInstance call
 * builds a fresh one. Most queries and writes are scoped by owner_uid, which is read again from
 * UserPrefs on every call, so rows of different accounts share the same tables. Call and message
 * logs are kept in pairs of tables: a detail table with one row per log_id, and an index table
 * whose composite primary key with ON CONFLICT REPLACE keeps one summary row per number and group,
 * or per contact. The insert methods write the detail row before the index row, and the batch
 * delete methods clear both tables.
 */
package com.bravaren.lingyang.calllog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.bravaren.lingyang.WApplication;
import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.AppUtils;
import com.bravaren.lingyang.common.FileUtils;
import com.bravaren.lingyang.common.UserPrefs;
import com.bravaren.lingyang.http.bean.CallRecordBean;
import com.bravaren.lingyang.http.bean.LContact;
import com.bravaren.lingyang.http.bean.UMsgLog;
import com.bravaren.lingyang.http.bean.Voice2text;
import com.bravaren.lingyang.http.data.contact.CallLog2;
import com.bravaren.lingyang.http.resultbean.NumberListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends SQLiteOpenHelper, so the framework opens the file lazily on the first
 * getReadableDatabase call and runs onCreate, onUpgrade or onDowngrade depending on the version
 * stored in the file compared with DATABASE_VERSION.
 */
public class DBManager extends SQLiteOpenHelper {
    /**
     * The shared helper. The constructor and getInstance set it, and close resets it to null, so
     * the next getInstance call builds a new helper.
     */
    private static DBManager instance;
    /**
     * Overwritten by every getOwnerUid call. No method reads it directly, so it only ever holds
     * the last value fetched from UserPrefs.
     */
    private static String ownerUid;

    /**
     * Detail table: one row per call, keyed by log_id alone. A second insert with an existing
     * log_id fails the primary key, and SQLiteDatabase.insert reports that by returning -1 without
     * storing the row.
     */
    public final static String DB_CALL_LOG_TABLE = "tableCallLogs";// 通话记录明细
    /**
     * Summary table: its key is (owner_uid, log_number, log_group) with ON CONFLICT REPLACE. A
     * later insert for the same number and group therefore replaces the earlier row instead of
     * adding one.
     */
    public final static String DB_INDEX_CALL_LOG_TABLE = "tableIndexCallLogs";// 通话记录索引信息

    /**
     * Message detail table, keyed by log_id. getMsgLogs reads one conversation from it, filtered
     * by contact_id.
     */
    public final static String DB_MSG_LOG_TABLE = "tableMsgLogs";// 消息记录明细
    /**
     * Message summary table, keyed by (owner_uid, contact_id) with REPLACE, so it holds one
     * latest-message row per contact for each owner.
     */
    public final static String DB_INDEX_MSG_LOG_TABLE = "tableIndexMsgLogs";// 消息记录索引信息
    public final static String DB_FIREWALL_LOG_TABLE = "tableFirewallLogs";

    public final static String DB_FIREWALL_MEMBER_TABLE = "tableFirewallMembers";
    public final static String DB_XMPP_CONTACTS_TABLE = "tableXMPPContacts";
    public final static String DB_TABLE_SIP_ACCOUNT = "tableSipAccount";

    public final static String DB_CALL_RECORDS_TABLE = "tableCallRecords";

    public final static String DB_BAIDU_VOICE_LOG_TABLE = "tableBaiduVoiceLogs";

    private String tag = "DBManager";


    /**
     * The schema version stored in the file. A file written with a lower version triggers
     * onUpgrade, a higher one triggers onDowngrade, and a missing one triggers onCreate.
     */
    private final static int DATABASE_VERSION = 7;

    /**
     * Private, so instances are only made through getInstance. Every instance opens the same file
     * name, which means all helpers read and write one database.
     */
    private DBManager(Context context) {
        super(context, "myyunhaoDB", null, DATABASE_VERSION);
        instance = this;
    }

    /**
     * Synchronized so two threads calling this at the same time cannot each build a helper. It
     * passes the application context, so the helper never holds an Activity.
     */
    public static synchronized DBManager getInstance() {
        if (instance == null) {
            instance = new DBManager(WApplication.getInstance().getApplicationContext());
        }
        return instance;
    }

    /**
     * Reads the SIP account from preferences on every call instead of caching it. Each query uses
     * the account that is current at that moment, so after a switch of account the same tables
     * return the new owner's rows. A null or empty value makes the owner filters match nothing
     * useful.
     */
    private String getOwnerUid() {
        ownerUid = UserPrefs.getSipAccount();
        return ownerUid;
    }

    /**
     * 获取主页通话记录
     */
    public ArrayList<CallLog2> getIndexCallLogs() {
        // getReadableDatabase normally returns the same writable database that getWritableDatabase
        // does. This class relies on that throughout, including in its write methods.
        SQLiteDatabase database = getReadableDatabase();
        String selectString = "owner_uid=?";
        String[] selectArgs = {getOwnerUid()};
        String sortOrder = "log_time DESC";
        // Reads the summary table, which has at most one row per number and group, newest first.
        // This gives the list of latest calls rather than every individual call.
        Cursor cursor = database.query(DB_INDEX_CALL_LOG_TABLE, null, selectString, selectArgs, null, null, sortOrder);

        ArrayList<CallLog2> logs = new ArrayList<CallLog2>(cursor.getCount());
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        CallLog2 log = new CallLog2();
                        log.setID(cursor.getString(cursor.getColumnIndex("log_id")));
                        log.setNumber(cursor.getString(cursor.getColumnIndex("log_number")));
                        log.setTime(cursor.getLong(cursor.getColumnIndex("log_time")));
                        log.setDuration(cursor.getInt(cursor.getColumnIndex("log_duration")));
                        log.setType(cursor.getInt(cursor.getColumnIndex("log_type")));
                        log.setGroup(cursor.getInt(cursor.getColumnIndex("log_group")));
                        // log_count is whatever count the caller stored when it last inserted this
                        // number's index row; it is not counted here from the detail table.
                        log.setNumberLogCount(cursor.getInt(cursor.getColumnIndex("log_count")));
                        log.setNetType(cursor.getInt(cursor.getColumnIndex("log_net_type")));
                        // The same stored count is also used as the contact count, so both fields
                        // always hold equal values for rows read here.
                        log.setContactLogCount(log.getNumberLogCount());
                        String area = cursor.getString(cursor.getColumnIndex("log_area"));
                        // Writes the number and its stored area to the warning log for every row
                        // read.
                        AppLog.warn(tag,log.getNumber()+" "+area);
                        log.setNumberArea(area);

                        // One contact lookup per row, by the raw stored number. The contact may be
                        // null, and it is set as returned.
                        LContact lContact = ContactManager.getInstance().findByNumber(cursor.getString(cursor.getColumnIndex("log_number")));
                        log.setlContact(lContact);
                        logs.add(log);
                    }
                }
            } catch (Exception e) {
                // Any failure while reading, such as a column missing from an older table, ends
                // the loop. The rows built so far are still returned, and the cursor is closed in
                // finally.
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return logs;
    }

    /**
     * 获取消息列表
     */
    public ArrayList<UMsgLog> getIndexMsgLogs() {
        SQLiteDatabase database = getReadableDatabase();
        String selectString = "owner_uid=?";
        String[] selectArgs = {getOwnerUid()};
        String sortOrder = "log_time DESC";
        // Summary table, at most one row per contact for this owner, newest first. This is the
        // conversation list.
        Cursor cursor = database.query(DB_INDEX_MSG_LOG_TABLE, null, selectString, selectArgs, null, null, sortOrder);
        ArrayList<UMsgLog> logs = new ArrayList<>(cursor.getCount());
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        UMsgLog log = new UMsgLog();
                        log.setId(cursor.getString(cursor.getColumnIndex("log_id")));
                        log.setNumber(cursor.getString(cursor.getColumnIndex("log_number")));
                        log.setContent(cursor.getString(cursor.getColumnIndex("log_content")));
                        log.setTime(cursor.getLong(cursor.getColumnIndex("log_time")));
                        log.setType(cursor.getInt(cursor.getColumnIndex("log_type")));
                        log.setMsgtype(cursor.getInt(cursor.getColumnIndex("log_msg_type")));
                        log.setStatus(cursor.getInt(cursor.getColumnIndex("log_status")));
                        log.setFilepath(cursor.getString(cursor.getColumnIndex("log_info")));
                        log.setNumberLogCount(cursor.getInt(cursor.getColumnIndex("log_count")));
                        log.setNewCount(cursor.getInt(cursor.getColumnIndex("log_new_count")));
                        // contact_id is read back from the row. getMsgLogs is later called with
                        // this value to open the conversation.
                        log.setContactId(cursor.getString(cursor.getColumnIndex("contact_id")));
                        log.setDuration(cursor.getInt(cursor.getColumnIndex("log_duration")));
                        log.setResId(cursor.getString(cursor.getColumnIndex("log_res_id")));
                        log.setSender(cursor.getString(cursor.getColumnIndex("log_sender")));
                        log.setRecipient(cursor.getString(cursor.getColumnIndex("log_recipiente")));
                        // The lookup uses the row's number, and unlike getIndexCallLogs the
                        // contact is only assigned when one was found, so a missing contact leaves
                        // the log's existing value unchanged.
                        LContact lContact = ContactManager.getInstance().findByNumber(cursor.getString(cursor.getColumnIndex("log_number")));
                        if (lContact != null)
                            log.setlContact(lContact);
                        logs.add(log);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return logs;
    }


    @Override
    public void close() {
        // Guarded so a second close does nothing. Clearing instance makes the next getInstance
        // call build and open a new helper.
        if (instance != null) {
            super.close();
            instance = null;
        }
    }

    /**
     * 获取二级通话记录列表，全部获取
     *
     * @param number
     */
    public ArrayList<CallLog2> getCallLogs(String number) {
        // The number is normalised before the query, so only detail rows whose stored log_number
        // equals the stripped form will match. Input that strips to empty returns an empty list
        // without touching the database.
        String stripCountryCode = AppUtils.stripCountryCode(number);
        if (TextUtils.isEmpty(stripCountryCode))
            return new ArrayList<>();

        SQLiteDatabase database = getReadableDatabase();
        String selectString = "owner_uid=? AND log_number=?";
        String[] selectArgs = {getOwnerUid(), stripCountryCode};
        String sortOrder = "log_time DESC"; // 时间逆序
        // Reads every call with this number from the detail table, newest first, with no limit.
        Cursor cursor = database.query(DB_CALL_LOG_TABLE, null, selectString, selectArgs, null, null, sortOrder);
        ArrayList<CallLog2> logs = new ArrayList<>(cursor.getCount());
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        CallLog2 log = new CallLog2();
                        log.setID(cursor.getString(cursor.getColumnIndex("log_id")));
                        log.setTime(cursor.getLong(cursor.getColumnIndex("log_time")));
                        log.setDuration(cursor.getInt(cursor.getColumnIndex("log_duration")));
                        log.setType(cursor.getInt(cursor.getColumnIndex("log_type")));
                        log.setNetType(cursor.getInt(cursor.getColumnIndex("log_net_type")));
                        // Each log carries the stripped number that was queried, rather than a
                        // value read from the row; because the query matched on equality, the two
                        // are the same.
                        log.setNumber(stripCountryCode);
                        logs.add(log);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return logs;
    }

    /**
     * 获取用户信息
     *
     * @param uId
     */
    public LContact getContactById(String uId) {
        // Returns null both for an empty id and when no account is signed in, so a null result
        // does not always mean the contact is missing.
        if (TextUtils.isEmpty(uId))
            return null;
        String ownerUid = getOwnerUid();
        if (TextUtils.isEmpty(ownerUid))
            return null;
        SQLiteDatabase database = getReadableDatabase();
        String selectString = "owner_uid=? AND contact_id =? ";
        String[] selectArgs = {ownerUid, uId};
        // owner_uid and contact_id form the table's primary key, so this query returns at most one
        // row.
        Cursor cursor = database.query(DB_XMPP_CONTACTS_TABLE, null, selectString, selectArgs, null, null, null);
        LContact lContact = null;
        if (cursor != null) {
            try {
                // Only the first row is read, and it becomes the result. When no row matches,
                // lContact stays null.
                if (cursor.moveToNext()) {
                    int contactType = cursor.getInt(cursor.getColumnIndex("contact_type"));
                    // The stored contact_type is passed to the constructor, so the type returned
                    // matches the type the contact was saved with.
                    lContact = new LContact(contactType);
                    lContact.setUNumber(cursor.getString(cursor.getColumnIndex("contact_number")));
                    lContact.setPhone(cursor.getString(cursor.getColumnIndex("contact_phone_number")));
                    lContact.setNickName(cursor.getString(cursor.getColumnIndex("contact_nickname")));
                    lContact.setHeadPortrait(cursor.getString(cursor.getColumnIndex("contact_portrait_uri")));
                    lContact.setUserOid(cursor.getString(cursor.getColumnIndex("contact_id")));
                    lContact.setOid(cursor.getString(cursor.getColumnIndex("contact_oid")));
                    lContact.setMsgTopTime(cursor.getLong(cursor.getColumnIndex("contact_msg_top_time")));
                    // The flag is stored as an integer: 1 reads as true, and any other value,
                    // including the column default 0, reads as false.
                    lContact.setNoDisturbing(cursor.getInt(cursor.getColumnIndex("contact_no_disturbing")) == 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return lContact;
    }

    /**
     * 获取二级消息列表
     *
     * @param contactId
     */
    public ArrayList<UMsgLog> getMsgLogs(String contactId) {
        // An empty contact id returns an empty list without any query.
        if (TextUtils.isEmpty(contactId))
            return new ArrayList<>();
        SQLiteDatabase database = getReadableDatabase();
        String selectString = "owner_uid=? AND contact_id=?  ";
        String[] selectArgs = {getOwnerUid(), contactId};
        String orderBy = "log_time DESC";
        // Reads every detail message of one conversation for the current owner, newest first.
        Cursor cursor = database.query(DB_MSG_LOG_TABLE, null, selectString, selectArgs,
                null, null, orderBy);

        ArrayList<UMsgLog> logs = new ArrayList<>(cursor.getCount());
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        UMsgLog log = new UMsgLog();
                        log.setNumber(cursor.getString(cursor.getColumnIndex("log_number")));
                        log.setId(cursor.getString(cursor.getColumnIndex("log_id")));
                        log.setContent(cursor.getString(cursor.getColumnIndex("log_content")));
                        log.setTime(cursor.getLong(cursor.getColumnIndex("log_time")));
                        log.setType(cursor.getInt(cursor.getColumnIndex("log_type")));
                        log.setMsgtype(cursor.getInt(cursor.getColumnIndex("log_msg_type")));
                        log.setStatus(cursor.getInt(cursor.getColumnIndex("log_status")));
                        log.setFilepath(cursor.getString(cursor.getColumnIndex("log_info")));
                        // The contact id comes from the argument rather than the row. The query
                        // filters on that exact value, so the two are equal.
                        log.setContactId(contactId);
                        log.setDuration(cursor.getInt(cursor.getColumnIndex("log_duration")));
                        log.setResId(cursor.getString(cursor.getColumnIndex("log_res_id")));
                        log.setSender(cursor.getString(cursor.getColumnIndex("log_sender")));
                        log.setRecipient(cursor.getString(cursor.getColumnIndex("log_recipiente")));
                        logs.add(log);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return logs;
    }

    /**
     * Returns only contacts stored with contact_type 2, which is also the column's default, so
     * rows saved without a type are included.
     */
    public ArrayList<LContact> getXmppContacts() {
        ArrayList<LContact> contacts = new ArrayList<>();
        SQLiteDatabase database = getReadableDatabase();
        String selection = "owner_uid=? AND contact_type =?";
        String[] selectionArgs = {getOwnerUid(), String.valueOf(2)};
        Cursor cursor = database.query(DB_XMPP_CONTACTS_TABLE, null, selection, selectionArgs, null, null, null);


        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        // Every object is built with type 2 to match the filter above, rather than
                        // with a type read from the row.
                        LContact lContact = new LContact(2);
                        String number = cursor.getString(cursor.getColumnIndex("contact_number"));
                        lContact.setUserOid(cursor.getString(cursor.getColumnIndex("contact_id")));
                        lContact.setUNumber(number);
                        lContact.setPhone(cursor.getString(cursor.getColumnIndex("contact_phone_number")));
                        lContact.setOid(cursor.getString(cursor.getColumnIndex("contact_oid")));
                        lContact.setNickName(cursor.getString(cursor.getColumnIndex("contact_nickname")));
                        lContact.setHeadPortrait(cursor.getString(cursor.getColumnIndex("contact_portrait_uri")));
                        lContact.setMsgTopTime(cursor.getLong(cursor.getColumnIndex("contact_msg_top_time")));
                        lContact.setNoDisturbing(cursor.getInt(cursor.getColumnIndex("contact_no_disturbing")) == 1);
                        contacts.add(lContact);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return contacts;
    }


    @Override
    public void onCreate(SQLiteDatabase database) {
        // Runs only on a fresh file. It builds every table at version 7 at once, while onUpgrade
        // adds only the contact, SIP, recording and voice tables. IF NOT EXISTS makes each
        // statement a no-op when its table is already present.
        AppLog.warn(tag, "database oncreate");
        // 通话记录明细
        database.execSQL("CREATE TABLE IF NOT EXISTS " + DB_CALL_LOG_TABLE + " (log_id TEXT PRIMARY KEY, "
                + "owner_uid TEXT,log_type INTEGER,log_group INTEGER,log_number TEXT,log_time INTEGER,log_net_type INTEGER,log_duration INTEGER)");

        // 通话记录索引
        database.execSQL("CREATE TABLE IF NOT EXISTS "
                + DB_INDEX_CALL_LOG_TABLE
                + " (log_id TEXT, "
                + "owner_uid TEXT,log_type INTEGER,log_group INTEGER,log_number TEXT,log_time INTEGER,log_net_type INTEGER,log_duration INTEGER,log_count INTEGER,log_area TEXT,"
                + "log_cache_uid TEXT,log_cache_name TEXT,log_cache_photo_url TEXT,"
                + "CONSTRAINT INDEX_KEY PRIMARY KEY (owner_uid,log_number,log_group) ON CONFLICT REPLACE)");

        // 消息记录明细
        database.execSQL("CREATE TABLE IF NOT EXISTS " + DB_MSG_LOG_TABLE
                + " (log_id TEXT PRIMARY KEY, "
                + "owner_uid TEXT,log_type INTEGER,log_msg_type INTEGER,log_group INTEGER,log_number TEXT,log_time INTEGER,log_content TEXT,log_status INTEGER,log_info TEXT,"
                + "log_real_leave_phone TEXT,log_sender TEXT,log_recipiente TEXT,contact_id TEXT,log_duration INTEGER,"
                + "log_res_id TEXT" + ")");
        // 消息记录索引
        database.execSQL("CREATE TABLE IF NOT EXISTS "
                + DB_INDEX_MSG_LOG_TABLE
                + " (log_id TEXT, "
                + "owner_uid TEXT,log_type INTEGER,log_msg_type INTEGER,log_group INTEGER,log_number TEXT,"
                + "log_time INTEGER,log_content TEXT,log_status INTEGER,log_info TEXT,log_real_leave_phone TEXT,"
                + "log_sender TEXT,log_recipiente TEXT,log_count INTEGER,log_new_count INTEGER,contact_id TEXT,log_duration INTEGER, "
                + "log_res_id TEXT,log_is_have_draft INTEGER,CONSTRAINT INDEX_KEY PRIMARY KEY (owner_uid,contact_id) ON CONFLICT REPLACE)");

        // 防火墙消息日志
        database.execSQL("CREATE TABLE IF NOT EXISTS " + DB_FIREWALL_LOG_TABLE
                + " (log_id TEXT PRIMARY KEY, "
                + "owner_uid TEXT,log_name TEXT,log_number TEXT,log_time INTEGER)");
        // 防火墙uid列表
        database.execSQL("CREATE TABLE IF NOT EXISTS " + DB_FIREWALL_MEMBER_TABLE
                + " (owner_uid TEXT,u_number TEXT,u_name TEXT,"
                + "CONSTRAINT INDEX_KEY PRIMARY KEY (owner_uid,u_number) ON CONFLICT REPLACE)");

        // Contacts: one row per (owner_uid, contact_id). Saving a contact with an existing pair
        // replaces the whole row, which resets any column not supplied to its default or null.
        database.execSQL("CREATE TABLE IF NOT EXISTS "
                + DB_XMPP_CONTACTS_TABLE + " ("
                + "owner_uid TEXT,"
                + "contact_type INTEGER DEFAULT 2,"
                + "contact_number TEXT,"
                + "contact_phone_number TEXT,"
                + "contact_nickname TEXT,"
                + "contact_remark TEXT,"
                + "contact_portrait_uri TEXT,"
                + "contact_id TEXT,"
                + "contact_oid TEXT,"
                + "contact_update_time INTEGER DEFAULT 0,"
                + "contact_no_disturbing INTEGER DEFAULT 0,"
                + "contact_msg_top_time INTEGER DEFAULT 0,"
                + "CONSTRAINT INDEX_KEY PRIMARY KEY (owner_uid,contact_id) ON CONFLICT REPLACE)");


        // SIP accounts are not scoped by owner. The key (sip_account, sip_type) with REPLACE keeps
        // one row per account and type.
        database.execSQL(" CREATE TABLE IF NOT EXISTS " +
                DB_TABLE_SIP_ACCOUNT + " "
                + "(sip_account TEXT ,"
                + "sip_pwd TEXT ,"
                + "sip_innerNumberId TEXT,"
                + " sip_outerNumberId TEXT, "
                + "sip_innerNumber TEXT,"
                + " sip_outerNumber TEXT, "
                + "sip_server TEXT, "
                + "sip_port TEXT, "
                + "sip_customId TEXT, "
                + "sip_userName TEXT, "
                + "sip_mobile TEXT, "
                + "sip_type INTEGER, "
                + "sip_stop INTEGER, "
                + "sip_rootpath2 TEXT, "
                + "sip_rootpath TEXT, "
                + "sip_customName TEXT, "
                + "CONSTRAINT INDEX_KEY PRIMARY KEY (sip_account,sip_type) ON CONFLICT REPLACE)");

        // 电话录音
        database.execSQL("CREATE TABLE IF NOT EXISTS " +
                DB_CALL_RECORDS_TABLE + " " +
                "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "owner_uid TEXT," +
                "config_record_type INTEGER," +
                "config_record_duration INTEGER," +
                "config_record_number TEXT," +
                "config_record_start_time INTEGER," +
                "config_record_end_time INTEGER," +
                "config_record_path TEXT" +
                ")"
        );

        // 同步百度语音录音记录表
        database.execSQL("CREATE TABLE IF NOT EXISTS " +
                DB_BAIDU_VOICE_LOG_TABLE + " " +
                "(id TEXT PRIMARY KEY ," +
                "owner_uid TEXT," +
                "config_baidu_type INTEGER," +
                "config_baidu_calltype INTEGER," +
                "config_baidu_duration INTEGER," +
                "log_id INTEGER," +
                "config_baidu_number TEXT," +
                "config_baidu_txt TEXT," +
                "config_baidu_start_time INTEGER," +
                "config_baidu_end_time INTEGER," +
                "config_baidu_path TEXT" +
                ")"
        );

    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // oldVersion is the version stored in the file, and newVersion is DATABASE_VERSION.
        AppLog.warn(tag, "oldVersion:" + oldVersion + "database onUpgrade" + newVersion);

        // The framework only calls this when oldVersion is below 7, so every upgrade reaches this
        // branch and the statements must be safe to repeat. Each CREATE uses IF NOT EXISTS for
        // that reason.
        if (oldVersion <= 7) {
            database.execSQL("CREATE TABLE IF NOT EXISTS "
                    + DB_XMPP_CONTACTS_TABLE + " ("
                    + "owner_uid TEXT,"
                    + "contact_type INTEGER DEFAULT 2,"
                    + "contact_number TEXT,"
                    + "contact_phone_number TEXT,"
                    + "contact_nickname TEXT,"
                    + "contact_remark TEXT,"
                    + "contact_portrait_uri TEXT,"
                    + "contact_id TEXT,"
                    + "contact_oid TEXT,"
                    + "contact_update_time INTEGER DEFAULT 0,"
                    + "contact_no_disturbing INTEGER DEFAULT 0,"
                    + "contact_msg_top_time INTEGER DEFAULT 0,"
                    + "CONSTRAINT INDEX_KEY PRIMARY KEY (owner_uid,contact_id) ON CONFLICT REPLACE)");

            // Existing SIP rows are deleted but the table is kept. They are expected to be written
            // again later by saveSipAccounts.
            if (tableExists(DB_TABLE_SIP_ACCOUNT, database))
                database.delete(DB_TABLE_SIP_ACCOUNT, null, null);

            // This only creates the table when it was absent. An existing table keeps its old
            // column set, which is why the sip_stop check follows.
            database.execSQL(" CREATE TABLE IF NOT EXISTS " +
                    DB_TABLE_SIP_ACCOUNT + " "
                    + "(sip_account TEXT ,"
                    + "sip_pwd TEXT ,"
                    + "sip_innerNumberId TEXT,"
                    + " sip_outerNumberId TEXT, "
                    + "sip_innerNumber TEXT,"
                    + " sip_outerNumber TEXT, "
                    + "sip_server TEXT, "
                    + "sip_port TEXT, "
                    + "sip_customId TEXT, "
                    + "sip_userName TEXT, "
                    + "sip_mobile TEXT, "
                    + "sip_type INTEGER, "
                    + "sip_stop INTEGER, "
                    + "sip_rootpath2 TEXT, "
                    + "sip_rootpath TEXT, "
                    + "sip_customName TEXT, "
                    + "CONSTRAINT INDEX_KEY PRIMARY KEY (sip_account,sip_type) ON CONFLICT REPLACE)");

            // Adds sip_stop to SIP tables created by a schema that lacked it, so that
            // getSipAccounts and saveSipAccounts can read and write that column.
            if (!checkColumnExists(database, DB_TABLE_SIP_ACCOUNT, "sip_stop"))
                database.execSQL("alter table " + DB_TABLE_SIP_ACCOUNT + " add column sip_stop integer");

            // 电话录音
            database.execSQL("CREATE TABLE IF NOT EXISTS " +
                    DB_CALL_RECORDS_TABLE + " " +
                    "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "owner_uid TEXT," +
                    "config_record_type INTEGER," +
                    "config_record_duration INTEGER," +
                    "config_record_number TEXT," +
                    "config_record_start_time INTEGER," +
                    "config_record_end_time INTEGER," +
                    "config_record_path TEXT" +
                    ")"
            );
            // 同步百度语音录音记录表
            database.execSQL("CREATE TABLE IF NOT EXISTS " +
                    DB_BAIDU_VOICE_LOG_TABLE + " " +
                    "(id TEXT PRIMARY KEY ," +
                    "owner_uid TEXT," +
                    "config_baidu_type INTEGER," +
                    "config_baidu_calltype INTEGER," +
                    "config_baidu_duration INTEGER," +
                    "log_id INTEGER," +
                    "config_baidu_number TEXT," +
                    "config_baidu_txt TEXT," +
                    "config_baidu_start_time INTEGER," +
                    "config_baidu_end_time INTEGER," +
                    "config_baidu_path TEXT" +
                    ")"
            );
        }
    }

    /**
     * 更新短信状态
     *
     * @param log
     */
    public void updateMsgLogStatus(UMsgLog log) {
        // The log id is the only key used. The rows are also restricted to the current owner
        // through the same selection that the update reuses.
        String logid = log.getId();
        SQLiteDatabase db = getReadableDatabase();
        String selectString = "owner_uid=? AND log_id=?";
        String[] selectArgs = {getOwnerUid(), logid};
        // The query exists only to learn whether a matching detail row is there; none of its
        // columns are read.
        Cursor c = db.query(DB_MSG_LOG_TABLE, null, selectString, selectArgs, null, null, null);

        ContentValues values = new ContentValues();

        if (c != null) {
            try {
                if (c.getCount() > 0) {
                    if (c.moveToNext()) {
                        // Only log_status changes. The update reuses the query's selection and
                        // arguments, so it touches the same rows the query found. The summary
                        // table is not updated here.
                        values.put("log_status", log.getStatus());
                        db.update(DB_MSG_LOG_TABLE, values, selectString, selectArgs);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                c.close();
            }
        }
    }

    /**
     * 清空指定的表
     *
     * @param table
     */
    public void clearTable(String table) {
        // Does nothing when no helper instance is held or the table name is empty. Otherwise it
        // deletes every row of the named table for all owners.
        if (instance == null || TextUtils.isEmpty(table))
            return;
        SQLiteDatabase db = getReadableDatabase();
        try {
            db.delete(table, null, null);
        } catch (Exception e) {
            // A failure, for example an unknown table name, is logged and not thrown to the
            // caller.
            AppLog.logException(e);
        }
    }

    /**
     * Used during onUpgrade on the database handed in by the framework. It counts sqlite_master
     * entries of type table with the trimmed name.
     */
    private boolean tableExists(String tableName, SQLiteDatabase db) {
        if (tableName == null)
            return false;
        Cursor cursor = null;
        boolean result = false;
        try {
            String sql = "select count(*) as c from sqlite_master where type ='table' and name =? ";
            cursor = db.rawQuery(sql, new String[]{tableName.trim()});
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return result;
    }

    /**
     * 获取通话记录明细
     *
     * @param type
     */
    public ArrayList<CallLog2> getCallLogsByType(int type) {
        // type is compared as a string argument, for example 3 binds as "3". SQLite compares that
        // against the integer column after type affinity, so rows stored with the integer 3 match.
        SQLiteDatabase db = getReadableDatabase();
        String selection = "owner_uid=? AND log_type=?";
        String[] selectionArgs = {getOwnerUid(), type + ""};
        String orderBy = "log_time DESC";
        // Reads detail rows of one call type for the current owner, newest first, across all
        // numbers.
        Cursor cursor = db.query(DB_CALL_LOG_TABLE, null, selection, selectionArgs, null, null, orderBy);
        ArrayList<CallLog2> logs = new ArrayList<CallLog2>(cursor.getCount());
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        CallLog2 log = new CallLog2();
                        log.setID(cursor.getString(cursor.getColumnIndex("log_id")));
                        log.setTime(cursor.getLong(cursor.getColumnIndex("log_time")));
                        log.setDuration(cursor.getInt(cursor.getColumnIndex("log_duration")));
                        log.setNetType(cursor.getInt(cursor.getColumnIndex("log_net_type")));
                        log.setNumber(cursor.getString(cursor.getColumnIndex("log_number")));
                        // The type is set from the argument; the filter makes it equal to the
                        // stored value.
                        log.setType(type);
                        logs.add(log);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return logs;
    }

    /**
     * 删除通讯录
     *
     * @param contactId
     */
    public void deleteXmppContact(String contactId) {
        // An empty argument returns before any query.
        if (TextUtils.isEmpty(contactId))
            return;
        SQLiteDatabase database = getReadableDatabase();
        // The argument is matched against contact_number, not contact_id, so a caller must pass
        // the contact's number.
        String whereClause = "owner_uid=? AND contact_number=?";
        String[] whereArgs = {getOwnerUid(), contactId};

        database.delete(DB_XMPP_CONTACTS_TABLE, whereClause, whereArgs);

    }

    /**
     * Reads the current owner's voice transcript rows in the table's natural order, with no
     * sorting.
     */
    public ArrayList<Voice2text> getVoiceLogs() {
        ArrayList<Voice2text> voiceLogs = new ArrayList<>();
        SQLiteDatabase database = getReadableDatabase();
        String selection = "owner_uid=?";
        String[] selectionArgs = {getOwnerUid()};
        Cursor c = database.query(DB_BAIDU_VOICE_LOG_TABLE, null, selection, selectionArgs, null, null, null);
        if (c != null) {
            try {
                if (c.getCount() > 0) {
                    while (c.moveToNext()) {
                        Voice2text voice2text = new Voice2text();
                        voice2text.setId(c.getString(c.getColumnIndex("id")));
                        voice2text.setCallid(c.getString(c.getColumnIndex("log_id")));
                        voice2text.setCallType(c.getInt(c.getColumnIndex("config_baidu_calltype")));
                        voice2text.setType(c.getInt(c.getColumnIndex("config_baidu_type")));
                        voice2text.setDuration(c.getInt(c.getColumnIndex("config_baidu_duration")));
                        voice2text.setText(c.getString(c.getColumnIndex("config_baidu_txt")));
                        voice2text.setNumber(c.getString(c.getColumnIndex("config_baidu_number")));
                        voice2text.setStartTime(c.getLong(c.getColumnIndex("config_baidu_start_time")));
                        voice2text.setEndTime(c.getLong(c.getColumnIndex("config_baidu_end_time")));
                        voice2text.setFilePath(c.getString(c.getColumnIndex("config_baidu_path")));
                        // Only entries whose recording file still exists on disk are returned.
                        // Rows with missing files are skipped but stay in the table.
                        if (FileUtils.fileExists(voice2text.getFilePath())) {
                            voiceLogs.add(voice2text);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                c.close();
            }
        }

        return voiceLogs;
    }

    /**
     * 删除未接通话记录
     *
     * @param numbers
     */
    public void deleteCallLogsByNumbersType3(ArrayList<String> numbers) {
        // A null or empty list returns without touching the database.
        if (numbers == null || numbers.size() == 0)
            return;
        SQLiteDatabase db = getReadableDatabase();

        // owner_uid is the first bound argument. The numbers follow in the order they were
        // appended to the IN list.
        StringBuilder sb = new StringBuilder("owner_uid=? AND log_number IN (?");
        List<String> selection = new ArrayList<>();
        selection.add(0, getOwnerUid());

        for (int i = 0; i < numbers.size(); i++) {
            // Each number is stripped the same way getCallLogs strips its argument, so the delete
            // matches the form that getCallLogs queries. Numbers that strip to empty are left out.
            String log_number = AppUtils.stripCountryCode(numbers.get(i));
            if (TextUtils.isEmpty(log_number))
                continue;
            sb.append(",?");
            selection.add(log_number);
        }

        sb.append(") AND log_type = 3");
        // A size of 1 means only the owner uid was added, because every number stripped to empty.
        // In that case nothing is deleted.
        if (selection.size() == 1)
            return;

        String[] selectionArgs = selection.toArray(new String[selection.size()]);
        // The same clause, which includes log_type = 3, is applied to both tables. Only rows of
        // that type are removed from the summary and the detail, and other call types for these
        // numbers remain.
        db.delete(DB_INDEX_CALL_LOG_TABLE, sb.toString(), selectionArgs);
        db.delete(DB_CALL_LOG_TABLE, sb.toString(), selectionArgs);

    }

    /**
     * Deletes recording rows by their integer ids. The recording files themselves are not touched
     * here.
     */
    public void deleteCallRecords(ArrayList<Integer> ids) {
        if (ids == null || ids.size() <= 0)
            return;
        SQLiteDatabase db = getReadableDatabase();

        String sb = "owner_uid=? AND id in (";
        StringBuilder builder = new StringBuilder(sb);
        int selectionCount = ids.size();
        // The ids are written into the SQL text, separated by commas, and only the owner uid is
        // bound. For example, ids [4, 9] give "owner_uid=? AND id in (4,9)".
        for (int i = 0; i < selectionCount; i++) {
            String logId = "" + ids.get(i);
            if (TextUtils.isEmpty(logId))
                continue;
            if (i == selectionCount - 1) {
                builder.append(logId);
            } else {
                builder.append(logId + ",");
            }
        }
        builder.append(")");
        // Restricted to the current owner, so ids that belong to another account are not removed.
        db.delete(DB_CALL_RECORDS_TABLE, builder.toString(), new String[]{getOwnerUid()});
    }

    /**
     * 插入消息明细和索引
     *
     * @param log
     */
    public void insertMsgLog(UMsgLog log) {
        // Writes one message into both the detail table and the summary table, using the same
        // ContentValues for each.
        String log_number = log.getNumber();
        SQLiteDatabase db = getReadableDatabase();
        // 明细
        String table = DB_MSG_LOG_TABLE;
        ContentValues values = new ContentValues();
        values.put("owner_uid", getOwnerUid());
        values.put("log_id", log.getId());
        values.put("log_number", log_number);
        values.put("log_content", log.getContent());
        values.put("log_time", log.getTime());
        values.put("log_type", log.getType());
        values.put("log_msg_type", log.getMsgtype());
        values.put("log_status", log.getStatus());
        values.put("contact_id", log.getContactId());
        values.put("log_duration", log.getDuration());
        values.put("log_res_id", log.getResId());
        values.put("log_info", log.getFilepath());//文件路径
        values.put("log_sender", log.getSender());
        values.put("log_recipiente", log.getRecipient());
        // The detail insert must come first. log_count and log_new_count exist only in the index
        // table, so it would reject a ContentValues that contains them. Sender and recipient are
        // stored in both rows.
        db.insert(table, null, values);

        // 索引
        table = DB_INDEX_MSG_LOG_TABLE;
        // The count fields are added only after the detail insert. The summary insert then
        // replaces this owner's existing row for the same contact_id, because of the table's
        // REPLACE key.
        values.put("log_count", log.getNumberLogCount());
        values.put("log_new_count", log.getNewCount());
        db.insert(table, null, values);
    }

    /**
     * Reads the current owner's recordings in the table's natural order.
     */
    public ArrayList<CallRecordBean> getCallRecords() {
        ArrayList<CallRecordBean> list = new ArrayList<>();
        SQLiteDatabase database = getReadableDatabase();
        Cursor c = database.query(DB_CALL_RECORDS_TABLE, null, "owner_uid=?", new String[]{getOwnerUid()}, null, null, null);
        if (c != null) {
            try {
                if (c.getCount() > 0) {
                    while (c.moveToNext()) {
                        CallRecordBean bean = new CallRecordBean();
                        bean.setId(c.getInt(c.getColumnIndex("id")));
                        bean.setCallType(c.getInt(c.getColumnIndex("config_record_type")));
                        bean.setDuration(c.getInt(c.getColumnIndex("config_record_duration")));
                        bean.setNumber(c.getString(c.getColumnIndex("config_record_number")));
                        bean.setStartTime(c.getLong(c.getColumnIndex("config_record_start_time")));
                        bean.setEndTime(c.getLong(c.getColumnIndex("config_record_end_time")));
                        bean.setFilePath(c.getString(c.getColumnIndex("config_record_path")));
                        // A recording is kept in the list only when its file still exists. The row
                        // itself remains in the table either way.
                        if (FileUtils.fileExists(bean.getFilePath()))
                            list.add(bean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                c.close();
            }
        }
        return list;
    }

    /***
     * 删除消息
     *
     * @param msgLogId
     */
    public void deleteMsgLog(String msgLogId) {
        // Deletes only the detail row with this id. The conversation's summary row is left as it
        // is, so a caller that needs a new summary must update it separately, for example with
        // updateIndexMsgLog.
        SQLiteDatabase database = getReadableDatabase();
        String whereClause = "owner_uid=? AND log_id=?";
        String[] whereArgs = {getOwnerUid(), msgLogId};
        database.delete(DB_MSG_LOG_TABLE, whereClause, whereArgs);
    }


    /**
     * 更新索引消息
     *
     * @param log
     */
    public void updateIndexMsgLog(UMsgLog log) {
        // Overwrites the summary row of one conversation in place. owner_uid is not among the
        // values, so it keeps its stored value.
        String log_number = log.getNumber();
        String contactId = log.getContactId();
        SQLiteDatabase db = getReadableDatabase();
        String table = DB_INDEX_MSG_LOG_TABLE;
        ContentValues values = new ContentValues();
        values.put("log_id", log.getId());
        values.put("log_number", log_number);
        values.put("log_content", log.getContent());
        values.put("log_time", log.getTime());
        values.put("log_type", log.getType());
        values.put("log_msg_type", log.getMsgtype());
        values.put("log_status", log.getStatus());
        values.put("log_info", log.getFilepath());
        values.put("log_count", log.getNumberLogCount());
        values.put("log_new_count", log.getNewCount());
        values.put("contact_id", contactId);
        values.put("log_duration", log.getDuration());
        values.put("log_res_id", log.getResId());
        values.put("log_sender", log.getSender());
        values.put("log_recipiente", log.getRecipient());

        String selection = "owner_uid=? AND contact_id=?";
        String[] selectionArgs = {getOwnerUid(), contactId};

        // This is an update, not an insert. When the contact has no summary row yet, nothing is
        // written, and insertIndexMsgLog or insertMsgLog is needed to create the row.
        db.update(table, values, selection, selectionArgs);

    }

    /**
     * 插入一条呼叫记录
     *
     * @param log
     */
    public void insertCallLog(CallLog2 log) {
        // Writes one call into the detail table and then into the summary table. The same
        // ContentValues is extended between the two inserts.
        String log_number = log.getNumber();
        SQLiteDatabase db = getReadableDatabase();
        // 明细
        String table = DB_CALL_LOG_TABLE;
        ContentValues values = new ContentValues();
        values.put("log_id", log.getID());
        values.put("owner_uid", getOwnerUid());
        values.put("log_number", log_number);
        values.put("log_type", log.getType());
        values.put("log_time", log.getTime());
        values.put("log_duration", log.getDuration());
        values.put("log_net_type", log.getNetType());
        // Only detail columns are present at this point, so log_group is left null in the detail
        // row. A repeated log_id makes this insert fail and return -1, but the summary insert
        // below still runs.
        db.insert(table, null, values);
        // 索引
        table = DB_INDEX_CALL_LOG_TABLE;
        // Count, group and area belong to the summary table only, so they are added after the
        // detail insert. The summary insert replaces any existing row with the same owner, number
        // and group.
        values.put("log_count", log.getNumberLogCount());
        values.put("log_group", log.getGroup());
        values.put("log_area", log.getNumberArea());
        db.insert(table, null, values);
    }

    /**
     * Ensures the table exists, then returns every SIP account row. There is no owner filter, so
     * accounts from all logins are included.
     */
    public List<NumberListBean> getSipAccounts() {
        SQLiteDatabase database = getReadableDatabase();
        if (!tableExists(database, DB_TABLE_SIP_ACCOUNT))
            database.execSQL(" CREATE TABLE IF NOT EXISTS " +
                    DB_TABLE_SIP_ACCOUNT + " "
                    + "(sip_account TEXT ,"
                    + "sip_pwd TEXT ,"
                    + "sip_innerNumberId TEXT,"
                    + " sip_outerNumberId TEXT, "
                    + "sip_innerNumber TEXT,"
                    + " sip_outerNumber TEXT, "
                    + "sip_server TEXT, "
                    + "sip_port TEXT, "
                    + "sip_customId TEXT, "
                    + "sip_userName TEXT, "
                    + "sip_mobile TEXT, "
                    + "sip_type INTEGER, "
                    + "sip_stop INTEGER, "
                    + "sip_rootpath2 TEXT, "
                    + "sip_rootpath TEXT, "
                    + "sip_customName TEXT, "
                    + "CONSTRAINT INDEX_KEY PRIMARY KEY (sip_account,sip_type) ON CONFLICT REPLACE)");

        // Reads all rows in the table's natural order. The list is sized to the cursor count.
        Cursor c = database.query(DB_TABLE_SIP_ACCOUNT, null, null, null, null, null, null);
        ArrayList<NumberListBean> beans = new ArrayList<>(c.getCount());
        if (c != null) {
            try {
                if (c.getCount() > 0) {
                    while (c.moveToNext()) {
                        NumberListBean bean = new NumberListBean();
                        bean.setSipId(c.getString(c.getColumnIndex("sip_account")));
                        bean.setSipPwd(c.getString(c.getColumnIndex("sip_pwd")));
                        bean.setInnerNumberId(c.getString(c.getColumnIndex("sip_innerNumberId")));
                        bean.setOuterNumberId(c.getString(c.getColumnIndex("sip_outerNumberId")));
                        bean.setInnerNumber(c.getString(c.getColumnIndex("sip_innerNumber")));
                        bean.setOuterNumber(c.getString(c.getColumnIndex("sip_outerNumber")));
                        bean.setUserName(c.getString(c.getColumnIndex("sip_userName")));
                        bean.setMobile(c.getString(c.getColumnIndex("sip_mobile")));
                        bean.setCustomName(c.getString(c.getColumnIndex("sip_customName")));
                        bean.setCustomId(c.getString(c.getColumnIndex("sip_customId")));
                        bean.setType(c.getInt(c.getColumnIndex("sip_type")));
                        bean.setStop(c.getInt(c.getColumnIndex("sip_stop")));
                        bean.setRootPath(c.getString(c.getColumnIndex("sip_rootpath")));
                        bean.setRootPath2(c.getString(c.getColumnIndex("sip_rootpath2")));
                        bean.setServerIp(c.getString(c.getColumnIndex("sip_server")));
                        bean.setServerPort(c.getString(c.getColumnIndex("sip_port")));
                        beans.add(bean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                c.close();
            }
        }

        return beans;
    }

    /***
     * 删除会话
     */
    public void deleteIndexMsgLogsByContactIds(ArrayList<String> contactIds) {
        // Deletes whole conversations: the summary row and every detail message, for each contact
        // id given.
        if (contactIds == null || contactIds.size() == 0)
            return;
        SQLiteDatabase db = getReadableDatabase();

        StringBuilder sb = new StringBuilder("owner_uid=? AND contact_id IN (?");
        // The array holds the owner uid followed by the contact ids in list order. Unlike the
        // call-log deletes, no entries are filtered or stripped.
        String[] selectionArgs = new String[contactIds.size() + 1];
        selectionArgs[0] = getOwnerUid();
        for (int i = 0; i < contactIds.size(); i++) {
            sb.append(",?");
            selectionArgs[i + 1] = contactIds.get(i);
        }
        sb.append(")");

        // Both tables are cleared with the same selection, so the conversation list and the
        // message history for these contacts are removed together.
        db.delete(DB_INDEX_MSG_LOG_TABLE, sb.toString(), selectionArgs);
        db.delete(DB_MSG_LOG_TABLE, sb.toString(), selectionArgs);

    }

    /**
     * 删除通话记录
     *
     * @param numbers
     */
    public void deleteCallLogsByNumbers(ArrayList<String> numbers) {
        // Same steps as deleteCallLogsByNumbersType3, but without the log_type condition, so every
        // call type for these numbers is deleted.
        if (numbers == null || numbers.size() == 0)
            return;
        SQLiteDatabase db = getReadableDatabase();
        StringBuilder sb = new StringBuilder("owner_uid=? AND log_number IN (?");
        ArrayList<String> selection = new ArrayList<>();

        selection.add(0, getOwnerUid());
        for (int i = 0; i < numbers.size(); i++) {
            String log_number = AppUtils.stripCountryCode(numbers.get(i));
            if (TextUtils.isEmpty(log_number))
                continue;
            sb.append(",?");
            selection.add(log_number);
        }
        sb.append(")");
        // Every number stripped to empty, leaving only the owner uid, so the method stops without
        // deleting anything.
        if (selection.size() == 1)
            return;
        String[] selectionArgs = selection.toArray(new String[selection.size()]);
        // Clears the summary rows and then all detail rows for these numbers under the current
        // owner.
        db.delete(DB_INDEX_CALL_LOG_TABLE, sb.toString(), selectionArgs);
        db.delete(DB_CALL_LOG_TABLE, sb.toString(), selectionArgs);

    }

    /**
     * Deletes transcript rows by their text ids, with every id bound as an argument rather than
     * written into the SQL.
     */
    public void deleteVoiceLogs(ArrayList<String> ids) {
        if (ids == null || ids.size() <= 0)
            return;
        SQLiteDatabase db = getReadableDatabase();

        String sb = "owner_uid=? AND id in (";
        StringBuilder builder = new StringBuilder(sb);
        List<String> selectionArgs = new ArrayList<>();
        selectionArgs.add(getOwnerUid());
        int selectionCount = ids.size();
        // For ids ["a", "b"] the loop produces "id in (?,?)" with the arguments [owner, "a", "b"].
        // The last id gets a "?" with no trailing comma.
        for (int i = 0; i < selectionCount; i++) {
            String logId = "" + ids.get(i);
            if (TextUtils.isEmpty(logId))
                continue;
            if (i == selectionCount - 1) {
                builder.append("?");
            } else {
                builder.append("?,");
            }
            selectionArgs.add(logId);
        }
        builder.append(")");
        db.delete(DB_BAIDU_VOICE_LOG_TABLE, builder.toString(),
                selectionArgs.toArray(new String[selectionArgs.size()]));
    }

    /**
     * 按消息类型获取消息记录
     *
     * @param type
     */
    public ArrayList<UMsgLog> getMsgLogsByType(int type) {
        String temp = "" + type;
        if (TextUtils.isEmpty(temp))
            return new ArrayList<>();
        SQLiteDatabase database = getReadableDatabase();
        // This filters on log_msg_type, the message kind, and not on log_type.
        String selectString = "owner_uid=? AND log_msg_type=? ";
        String[] selectArgs = {getOwnerUid(), String.valueOf(type)};
        String orderBy = "log_time DESC";
        // Reads detail messages of one kind across all of the owner's conversations, newest first.
        Cursor c = database.query(DB_MSG_LOG_TABLE, null, selectString, selectArgs, null,
                null, orderBy);

        ArrayList<UMsgLog> logs = new ArrayList<>(c.getCount());
        if (c != null) {
            try {
                if (c.getCount() > 0) {
                    while (c.moveToNext()) {
                        UMsgLog log = new UMsgLog();
                        log.setNumber(c.getString(c.getColumnIndex("log_number")));
                        log.setId(c.getString(c.getColumnIndex("log_id")));
                        log.setContent(c.getString(c.getColumnIndex("log_content")));
                        log.setTime(c.getLong(c.getColumnIndex("log_time")));
                        log.setType(c.getInt(c.getColumnIndex("log_type")));
                        log.setMsgtype(c.getInt(c.getColumnIndex("log_msg_type")));
                        log.setStatus(c.getInt(c.getColumnIndex("log_status")));
                        log.setFilepath(c.getString(c.getColumnIndex("log_info")));
                        log.setDuration(c.getInt(c.getColumnIndex("log_duration")));
                        log.setResId(c.getString(c.getColumnIndex("log_res_id")));
                        log.setSender(c.getString(c.getColumnIndex("log_sender")));
                        log.setRecipient(c.getString(c.getColumnIndex("log_recipiente")));
                        logs.add(log);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                c.close();
            }
        }
        return logs;
    }

    /**
     * 保存sip账号
     *
     * @param accounts
     */
    public void saveSipAccounts(List<NumberListBean> accounts) {
        // Replaces the whole SIP account table with the list given. The table is created when
        // missing, and otherwise all of its rows are deleted first.
        SQLiteDatabase database = getReadableDatabase();
        if (!tableExists(database, DB_TABLE_SIP_ACCOUNT))
            database.execSQL(" CREATE TABLE IF NOT EXISTS " +
                    DB_TABLE_SIP_ACCOUNT + " "
                    + "(sip_account TEXT ,"
                    + "sip_pwd TEXT ,"
                    + "sip_innerNumberId TEXT,"
                    + " sip_outerNumberId TEXT, "
                    + "sip_innerNumber TEXT,"
                    + " sip_outerNumber TEXT, "
                    + "sip_server TEXT, "
                    + "sip_port TEXT, "
                    + "sip_customId TEXT, "
                    + "sip_userName TEXT, "
                    + "sip_mobile TEXT, "
                    + "sip_type INTEGER, "
                    + "sip_stop INTEGER, "
                    + "sip_rootpath2 TEXT, "
                    + "sip_rootpath TEXT, "
                    + "sip_customName TEXT, "
                    + "CONSTRAINT INDEX_KEY PRIMARY KEY (sip_account,sip_type) ON CONFLICT REPLACE)");
        else
            clearSipAccounts();

        // Each account is inserted with CONFLICT_REPLACE. Two entries in the list with the same
        // account and type leave only the later one. An empty list leaves the table empty.
        for (NumberListBean numberListBean : accounts) {
            ContentValues values = new ContentValues();
            values.put("sip_account", numberListBean.getSipId());
            values.put("sip_pwd", numberListBean.getSipPwd());
            values.put("sip_innerNumberId", numberListBean.getInnerNumberId());
            values.put("sip_outerNumberId", numberListBean.getOuterNumberId());
            values.put("sip_innerNumber", numberListBean.getInnerNumber());
            values.put("sip_outerNumber", numberListBean.getOuterNumber());
            values.put("sip_userName", numberListBean.getUserName());
            values.put("sip_server", numberListBean.getServerIp());
            values.put("sip_port", numberListBean.getServerPort());
            values.put("sip_mobile", numberListBean.getMobile());
            values.put("sip_customName", numberListBean.getCustomName());
            values.put("sip_customId", numberListBean.getCustomId());
            values.put("sip_type", numberListBean.getType());
            values.put("sip_rootpath", numberListBean.getRootPath());
            values.put("sip_rootpath2", numberListBean.getRootPath2());
            values.put("sip_stop", numberListBean.getStop());
            database.insertWithOnConflict(DB_TABLE_SIP_ACCOUNT, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /**
     * 删除会话
     *
     * @param contactId
     */
    public void deleteIndexMsgLogs(String contactId) {
        // Removes only the conversation's summary row, while its detail messages stay.
        // deleteIndexMsgLogsByContactIds removes both.
        if (TextUtils.isEmpty(contactId))
            return;
        SQLiteDatabase db = getReadableDatabase();
        String selectString = "owner_uid=? AND contact_id=?";
        String[] selectArgs = {getOwnerUid(), contactId};
        //索引
        db.delete(DB_INDEX_MSG_LOG_TABLE, selectString, selectArgs);
    }

    /**
     * Public twin of the private tableExists, with the arguments in reverse order. It runs the
     * same count over sqlite_master; the table name there is matched without regard to case.
     */
    public boolean tableExists(SQLiteDatabase db, String tableName) {
        if (tableName == null)
            return false;
        Cursor cursor = null;
        boolean result = false;
        try {
            String sql = "select count(*) as c from Sqlite_master  where type ='table' and name =? ";
            cursor = db.rawQuery(sql, new String[]{tableName.trim()});
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }

        } catch (Exception e) {
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * 保存通讯录
     *
     * @param contacts
     */
    public void saveXmppContacts(List<LContact> contacts) {
        // Writes all contacts in one transaction. A null or empty list returns at once.
        if (contacts == null || contacts.size() <= 0)
            return;
        // The owner uid is fetched once and used for every row in the batch.
        String ownerUid = getOwnerUid();
        SQLiteDatabase db = getReadableDatabase();

        try {
            db.beginTransaction();
            ContentValues values;
            for (LContact contact : contacts) {
                String contactNumber = contact.getUNumber();
                // Contacts without a number are skipped and not saved.
                if (TextUtils.isEmpty(contactNumber))
                    continue;
                values = new ContentValues();
                values.put("owner_uid", ownerUid);
                values.put("contact_number", contactNumber);
                values.put("contact_nickname", contact.getNickName());
                values.put("contact_phone_number", contact.getPhone());
                values.put("contact_portrait_uri", contact.getHeadPortrait());
                values.put("contact_id", contact.getUserOid());
                values.put("contact_oid", contact.getOid());
                values.put("contact_msg_top_time", contact.getMsgTopTime());
                values.put("contact_no_disturbing", contact.isNoDisturbing() ? 1 : 0);
                values.put("contact_type", contact.getContactType());
                // Each insert replaces any existing row with the same owner and contact_id. That
                // row's contact_remark and contact_update_time are then reset, because they are
                // not supplied here.
                db.insert(DB_XMPP_CONTACTS_TABLE, null, values);
            }
            // Reached only when every insert ran without throwing. An exception skips it, so
            // endTransaction rolls back the whole batch and the error is only logged.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            AppLog.logException(e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 清除sip账号
     */
    public void clearSipAccounts() {
        // Deletes every SIP account row for all owners. saveSipAccounts calls this before it
        // re-inserts the list.
        SQLiteDatabase db = getReadableDatabase();
        db.delete(DB_TABLE_SIP_ACCOUNT, null, null);
    }

    /**
     * 插入一条消息记录
     *
     * @param log
     */
    public void insertIndexMsgLog(UMsgLog log) {
        // Writes only the summary row for a message. It replaces the contact's existing summary
        // row, so columns not set here, such as log_msg_type, log_sender and log_recipiente,
        // become null in that row.
        SQLiteDatabase db = getReadableDatabase();
        // 索引
        ContentValues values = new ContentValues();
        values.put("owner_uid", getOwnerUid());
        values.put("log_id", log.getId());
        values.put("log_number", log.getNumber());
        values.put("log_content", log.getContent());
        values.put("log_time", log.getTime());
        values.put("log_type", log.getType());
        values.put("log_status", log.getStatus());
        values.put("log_info", log.getFilepath());//文件路径
        values.put("log_count", log.getNumberLogCount());
        values.put("log_new_count", log.getNewCount());
        values.put("contact_id", log.getContactId());
        values.put("log_duration", log.getDuration());
        values.put("log_res_id", log.getResId());
        db.insert(DB_INDEX_MSG_LOG_TABLE, null, values);
    }

    /**
     * Starts a new thread that is given this manager and the contact, and returns at once without
     * waiting for it.
     */
    public void saveContactAsync(LContact lContact) {
        new ContactLoadThread(this, lContact).start();
    }

    /**
     * 保存xmpp联系人
     *
     * @param lContact
     */
    public void saveXmppContact(LContact lContact) {
        // Only contacts for which isXMPP() returns true and that have a number are saved. Anything
        // else returns without writing.
        if (lContact == null || !lContact.isXMPP())
            return;
        String contactNumber = lContact.getUNumber();
        if (TextUtils.isEmpty(contactNumber))
            return;
        String ownerUid = getOwnerUid();
        SQLiteDatabase db = getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("owner_uid", ownerUid);
        values.put("contact_number", contactNumber);
        values.put("contact_nickname", lContact.getNickName());
        values.put("contact_phone_number", lContact.getPhone());
        values.put("contact_portrait_uri", lContact.getHeadPortrait());
        values.put("contact_id", lContact.getUserOid());
        values.put("contact_oid", lContact.getOid());
        values.put("contact_msg_top_time", lContact.getMsgTopTime());
        values.put("contact_no_disturbing", lContact.isNoDisturbing() ? 1 : 0);
        values.put("contact_type", lContact.getContactType());
        // A single insert with no transaction. It replaces any row with the same owner and
        // contact_id.
        db.insert(DB_XMPP_CONTACTS_TABLE, null, values);
    }

    /**
     * A recording is saved only when it has both a number and a file path. A null record or a
     * missing field returns without writing.
     */
    public void insertCallRecord(CallRecordBean record) {
        if (record == null)
            return;
        String number = record.getNumber();
        if (TextUtils.isEmpty(number))
            return;
        if (TextUtils.isEmpty(record.getFilePath()))
            return;
        String uid = getOwnerUid();

        SQLiteDatabase db = getReadableDatabase();
        // 明细
        String table = DB_CALL_RECORDS_TABLE;
        ContentValues values = new ContentValues();
        values.put("owner_uid", uid);
        values.put("config_record_number", number);
        values.put("config_record_type", record.getCallType());
        values.put("config_record_duration", record.getDuration());
        values.put("config_record_start_time", record.getStartTime());
        values.put("config_record_end_time", record.getEndTime());
        values.put("config_record_path", record.getFilePath());
        values.put("config_record_type", record.getCallType());
        // id is left out, so SQLite assigns the next AUTOINCREMENT value. The bean passed in is
        // not updated with that id.
        db.insert(table, null, values);
    }

    /***
     * 插入百度语音同步数据
     * @param voice2text
     */
    public void insertVoiceLog(Voice2text voice2text) {
        // A transcript is stored only when it has both a number and a file path.
        if (voice2text == null)
            return;
        String number = voice2text.getNumber();
        if (TextUtils.isEmpty(number))
            return;
        if (TextUtils.isEmpty(voice2text.getFilePath()))
            return;
        String uid = getOwnerUid();
        SQLiteDatabase db = getReadableDatabase();
        // 明细
        String table = DB_BAIDU_VOICE_LOG_TABLE;
        ContentValues values = new ContentValues();
        values.put("owner_uid", uid);
        values.put("config_baidu_number", number);
        // The bean's id becomes the text primary key. When the id is already present, the insert
        // fails and returns -1 rather than replacing the row.
        values.put("id", voice2text.getId());
        values.put("log_id", voice2text.getCallid());
        values.put("config_baidu_calltype", voice2text.getCallType());
        values.put("config_baidu_type", voice2text.getType());
        values.put("config_baidu_duration", voice2text.getDuration());
        values.put("config_baidu_start_time", voice2text.getStartTime());
        values.put("config_baidu_end_time", voice2text.getEndTime());
        values.put("config_baidu_path", voice2text.getFilePath());
        values.put("config_baidu_txt", voice2text.getText());
        db.insert(table, null, values);
    }

    /**
     * Looks up the sqlite_master row named tableName and checks whether its stored CREATE
     * statement contains columnName anywhere as text. This is a substring match, not an exact
     * column lookup.
     */
    private boolean checkColumnExists(SQLiteDatabase db, String tableName,
                                      String columnName) {
        boolean result = false;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(
                    "select * from sqlite_master where name = ? and sql like ?",
                    new String[]{tableName, "%" + columnName + "%"});
            // true when at least one matching row exists. A query error is logged and leaves the
            // result false.
            result = null != cursor && cursor.moveToFirst();
        } catch (Exception e) {
            Log.e("DBManager", "checkColumnExists2..." + e.getMessage());
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return result;
    }


    /**
     * SQLiteOpenHelper's default onDowngrade throws. This empty override instead lets a newer file
     * open under this version with its schema unchanged.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
