/*
 * Routes content resolver calls in Robolectric tests to one in-memory SQLite database, choosing
 * the table from the URI's last path segment. The provider stands in for the device's call log and
 * contacts providers. install must run before call or contact, because it recreates both tables
 * empty and registers this provider under the call log and contacts authorities. The two static
 * helpers insert through the application's content resolver, so their rows reach the app the same
 * way the app's own queries read them.
 */
package com.bravaren.lingyang.calllog;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The device's call log and contacts providers for tests: one SQLite table per path's last segment. */
public class DeviceTables extends ContentProvider {
    /**
     * Static, so every provider instance the two registrations create shares the same rows, which
     * last until install drops the tables; create(null) gives a memory-only database.
     */
    private static final SQLiteDatabase db = SQLiteDatabase.create(null);

    /** Registers the call log ("calls") and the contacts' phone rows ("phones") with empty tables. */
    public static void install() {
        // Dropping first lets each test call install and start from empty tables, even after
        // earlier tests filled them.
        db.execSQL("DROP TABLE IF EXISTS calls");
        db.execSQL("DROP TABLE IF EXISTS phones");
        // The column names match those the app reads: number, date, duration and type from
        // CallLog.Calls, and data1 as the phone number with display_name from the contacts' phone
        // rows.
        db.execSQL("CREATE TABLE calls(_id INTEGER PRIMARY KEY, number TEXT, name TEXT, date INTEGER, duration INTEGER, type INTEGER)");
        db.execSQL("CREATE TABLE phones(_id INTEGER PRIMARY KEY, data1 TEXT, display_name TEXT, raw_contact_id INTEGER)");
        Robolectric.setupContentProvider(DeviceTables.class, "call_log");
        Robolectric.setupContentProvider(DeviceTables.class, "com.android.contacts");
    }

    /** One row of the device's call log (CallLog.Calls type: 1 in, 2 out, 3 missed), made now. */
    public static void call(String number, int type) {
        ContentValues v = new ContentValues();
        v.put("number", number);
        // Epoch milliseconds at insert time, so the row counts as a call made today.
        v.put("date", System.currentTimeMillis());
        v.put("duration", 30);
        v.put("type", type);
        // CallLog.Calls.CONTENT_URI ends in "calls", so table() sends the row to the calls table.
        RuntimeEnvironment.getApplication().getContentResolver().insert(CallLog.Calls.CONTENT_URI, v);
    }

    /** One phone row of the device's contacts. */
    public static void contact(String name, String number) {
        ContentValues v = new ContentValues();
        v.put("display_name", name);
        v.put("data1", number);
        // Derived from the number's hash, so rows with the same number share a raw contact id.
        v.put("raw_contact_id", number.hashCode());
        // The phone rows' content URI ends in "phones", which selects the phones table.
        RuntimeEnvironment.getApplication().getContentResolver().insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, v);
    }

    /**
     * Only collection URIs name a table here; a URI with a row id appended, such as the ones
     * insert returns, yields the id instead.
     */
    private static String table(Uri uri) {
        return uri.getLastPathSegment();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // groupBy and having stay null because the provider API has no place for them.
        return db.query(table(uri), projection, selection, args, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLite's new row id, or -1 when the insert is rejected, is appended to the URI the
        // caller gave.
        return Uri.withAppendedPath(uri, String.valueOf(db.insert(table(uri), null, values)));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete(table(uri), selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update(table(uri), values, selection, args);
    }
}
