/*
 * Looks up the home location of a phone number in a prebuilt SQLite database copied from a raw
 * resource, plus a country-code table read from string arrays. getInstance builds one instance
 * lazily. The constructor copies the database file first, loads the country map, then opens the
 * database through RegionDbHelper. getLocation is the entry point: it strips a country code, picks
 * a mobile, landline or international lookup, formats the result and caches it per number. Mobile
 * numbers go through findCityIndex and queryCityValues, landlines through extractAreaPrefix and
 * queryAreaByCitycode, and numbers starting with 00 through findCountryName.
 */
package com.bravaren.lingyang.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.bravaren.business.R;
import com.bravaren.lingyang.WApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PhoneLocationDb {
    private SQLiteDatabase database;
    private Context context = null;
    private RegionDbHelper helper;
    private static PhoneLocationDb instance = null;
    /**
     * Maps each stripped number to its formatted result, including 未知 for failures, so a number is
     * looked up in the database at most once per instance.
     */
    private ConcurrentHashMap<String, String> locationCache;

    /**
     * Filled together with countryNames from resources; index i of the codes pairs with index i of
     * the names.
     */
    private static String[] countryCodes;

    private static String[] countryNames;

    /**
     * Columns read from cities for a mobile match; cursorToValues keys its result by these names,
     * so getLocation can read "province" and "district".
     */
    private static String[] cityColumns = {
            "_id",
            "province",
            "district",
            "citycode",
    };

    // 国际区号 -> 国家/地区名
    private static HashMap<String, String> countryMap = new LinkedHashMap<String, String>(12);

    private PhoneLocationDb() {
        context = WApplication.getInstance().getApplicationContext();
        // Must run before the helper opens the database: if regins.db were missing,
        // SQLiteOpenHelper would create a new file holding only the empty tables from onCreate.
        copyDatabaseFromRaw();

        loadCountryTable();
        helper = new RegionDbHelper(context);
        database = helper.getReadableDatabase();
        locationCache = new ConcurrentHashMap<String, String>();
    }

    /**
     * Synchronized so that concurrent first calls construct only one instance.
     */
    public static synchronized PhoneLocationDb getInstance() {
        if (instance == null) {
            instance = new PhoneLocationDb();
        }
        return instance;
    }

    private void loadCountryTable() {
        // countryMap is static and initialized at its declaration, so clearing it drops entries
        // from an earlier load before the refill.
        if (countryMap != null) {
            countryMap.clear();
        }
        countryCodes = context.getResources().getStringArray(R.array.countrycode);
        countryNames = context.getResources().getStringArray(R.array.countryname);

        // If either array is missing or their lengths differ, the map stays empty and
        // findCountryName returns null for every number.
        if (countryCodes == null || countryNames == null
                || countryCodes.length != countryNames.length) {
            return;
        }

        // 写入hashmap
        for (int i = 0; i < countryCodes.length; i++) {
            countryMap.put(countryCodes[i], countryNames[i]);
        }
    }

    //通过手机号码查对应的城市
    private ContentValues queryCityValues(String phoneNumber) {

        int cityIndex = findCityIndex(phoneNumber);

        //根据城市索引查询城市名称
        ContentValues values = new ContentValues();
        // An index of 0 means no section table or row matched; then no query runs and the returned
        // values are empty.
        if (cityIndex != 0) {
            // cityIndex is an int, so only digits are concatenated into the selection.
            Cursor cursor = database.query("cities", cityColumns, "_id=" + cityIndex, null, null, null, null);
            if (cursor != null && cursor.getCount() != 0) {
                values = cursorToValues(cursor);
            }

            if (cursor != null) {
                cursor.close();
            }

        }
        return values;

    }

    public void copyDatabaseFromRaw() {
        // The databases directory sits next to files under the app's data directory, which is
        // where SQLiteOpenHelper looks for the name regins.db.
        File dir = new File(context.getFilesDir().getParentFile() + "/databases");
        if (!dir.exists()) {
            dir.mkdir();
        }
        String filePath = context.getFilesDir().getParentFile() + "/databases/" + "regins.db";
        File file = new File(filePath);
        // An existing file is never overwritten, so a changed raw resource only reaches devices
        // that have no copy yet.
        if (file.exists()) {
            return;
        }
        try {
            FileOutputStream output = new FileOutputStream(filePath);
            InputStream input = context.getResources().openRawResource(R.raw.regins);
            byte[] data = new byte[8192];
            int count;
            // Copies in chunks of up to 8192 bytes until read returns -1 at end of stream.
            while ((count = input.read(data)) > 0) {
                output.write(data, 0, count);
                output.flush();
            }
            input.close();
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed copy deletes the partial file, so a later call to this method copies again
            // from the start.
            file.delete();
        }
    }

    @Override
    public void finalize() {
        if (database != null) {
            database.close();
        }
    }


    /**
     * 匹配国家
     */
    public String findCountryName(String phoneStr) {
        Iterator<Map.Entry<String, String>> iter = countryMap.entrySet().iterator();
        // Leading zeros are stripped from both the number and each key before the prefix match;
        // for example "0044123" becomes "44123", which matches a key written as "0044" or as "44".
        String digits = phoneStr.replaceFirst("^0+", "");
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            // This is a prefix match on the digits after the leading zeros. The earliest entry in
            // map order wins.
            if (digits.startsWith(entry.getKey().replaceFirst("^0+", ""))) {
                return entry.getValue();
            }
        }

        return null;
    }

    /**
     * Opens regins.db at version 6. The CREATE TABLE IF NOT EXISTS statements leave tables already
     * present in the copied file untouched, and onUpgrade does nothing, so a version change keeps
     * the shipped data as it is.
     */
    private static class RegionDbHelper extends SQLiteOpenHelper {

        /**
         * 数据库版本号
         */
        private static final int DATABASE_VERSION = 6;
        /**
         * 数据库名
         */
        private static String DB_NAME = "regins.db";

        public RegionDbHelper(Context context) {
            super(context, DB_NAME, null, DATABASE_VERSION);
        }

        public static String SQL_CREATE_CITIES =
                "CREATE TABLE IF NOT EXISTS cities(_id INTEGER PRIMARY KEY,province TEXT,district TEXT,alpha TEXT,citycode INTEGER NOT NULL DEFAULT 0);";

        //固定电话的归属地
        public static String SQL_CREATE_TELEPHONE_AREA =
                "CREATE TABLE IF NOT EXISTS telephoneArea(_id INTEGER PRIMARY KEY,province TEXT,district TEXT,alpha TEXT,citycode INTEGER NOT NULL DEFAULT 0);";

        /**
         * Each sections table maps the first _id of a 5-digit number block to a row _id in cities,
         * as findCityIndex reads it.
         */
        private String SQL_CREATE_SECTIONS13 =
                "CREATE TABLE IF NOT EXISTS sections13(_id INTEGER PRIMARY KEY,cityindex INTEGER NOT NULL DEFAULT 0);";

        private String SQL_CREATE_SECTIONS14 =
                "CREATE TABLE IF NOT EXISTS sections14(_id INTEGER PRIMARY KEY,cityindex INTEGER NOT NULL DEFAULT 0);";

        private String SQL_CREATE_SECTIONS15 =
                "CREATE TABLE IF NOT EXISTS sections15(_id INTEGER PRIMARY KEY,cityindex INTEGER NOT NULL DEFAULT 0);";

        private String SQL_CREATE_SECTIONS18 =
                "CREATE TABLE IF NOT EXISTS sections18(_id INTEGER PRIMARY KEY,cityindex INTEGER NOT NULL DEFAULT 0);";


        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(SQL_CREATE_CITIES);
            db.execSQL(SQL_CREATE_TELEPHONE_AREA);

            db.execSQL(SQL_CREATE_SECTIONS13);
            db.execSQL(SQL_CREATE_SECTIONS14);
            db.execSQL(SQL_CREATE_SECTIONS15);
            db.execSQL(SQL_CREATE_SECTIONS18);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }


    }

    /**
     * 匹配城市或者固定电话的前缀
     */
    private String extractAreaPrefix(String phoneNumber) {
        // The digit at index 1 picks the prefix length; for example "01012345678" gives digit 1
        // and prefix "010", while "07551234567" gives digit 7 and prefix "0755". A non-digit there
        // throws NumberFormatException.
        int startIndex = 1;
        int endIndex = 4;
        int num = Integer.parseInt(phoneNumber.substring(startIndex, startIndex + 1));

        // 01、02开头的取前3位,其他取前4位
        if (num == 1 || num == 2) {
            endIndex = 3;
        } else {
            // getLocation only calls this for numbers of at least 10 characters, so this null
            // return is reached only by other callers.
            if (phoneNumber.length() < 4) {
                return null;
            }
            endIndex = 4;
        }
        return phoneNumber.substring(0, endIndex);
    }

    /**
     * 根据电话号码查找城市索引
     */
    private int findCityIndex(String phoneNumber) {
        // Example: "13812345678" selects sections13 and sectionNumber "81234" (characters 2 to 6).
        // The first query finds the largest _id no greater than 81234, which is the start of the
        // block holding the number; the second reads that row's cityindex. Numbers shorter than 7
        // characters throw from substring.
        int cityIndex = 0;
        // 手机号码的表名为 sections1X，X为号码的第二位,取第3到第7位共5位
        String sectionNumber = phoneNumber.substring(2, 7);
        String tableName = null;
        if (phoneNumber.startsWith("13")) {
            tableName = "sections13";
        } else if (phoneNumber.startsWith("14")) {
            tableName = "sections14";
        } else if (phoneNumber.startsWith("15")) {
            tableName = "sections15";
        } else if (phoneNumber.startsWith("17")) {
            tableName = "sections17";
        } else if (phoneNumber.startsWith("18")) {
            tableName = "sections18";
        }

        if (tableName == null) {
            return cityIndex;
        }

        // 查询城市索引
        int index = 0; //maxId小于number的
        String[] columns = {"max(_id)"};
        Cursor cursor = database.query(tableName, columns, "_id<=?", new String[]{sectionNumber}, null, null, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                index = cursor.getInt(0);
            }
            cursor.close();
        }

        columns = new String[]{"cityindex"};
        cursor = database.query(tableName, columns, "_id=?", new String[]{index + ""}, null, null, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                cityIndex = cursor.getInt(0);
            }
            cursor.close();
        }

        return cityIndex;
    }

    /**
     * 通过城市抽象编码查归属地
     */
    private ContentValues queryAreaByCitycode(String citycode) {
        // Rows are ordered by _id and only the first one is used; columns are read by position,
        // with 1 as province and 2 as district. With no match both values are stored as null.
        String province = null;
        String district = null;
        String[] columns = {"_id",
                "province",
                "district",};

        Cursor cursor = database.query("telephoneArea",
                columns, "citycode=?", new String[]{citycode}, null, null, "_id");

        int count = cursor.getCount();

        if (count != 0) {
            cursor.moveToFirst();
            int i = 1;
            province = cursor.getString(i++);
            district = cursor.getString(i++);
        }

        cursor.close();

        ContentValues values = new ContentValues();
        values.put("province", province);
        values.put("district", district);
        return values;
    }

    /**
     * 查询号码归属地，查询结果按号码缓存
     */

    public synchronized String getLocation(String phoneNumber) {
        // The cache is keyed by the stripped form of the number.
        phoneNumber = AppUtils.stripCountryCode(phoneNumber);
        String result = "未知";
        if (TextUtils.isEmpty(phoneNumber)) {
            return "";
        }

        // A cached 未知 is returned as well, without querying again.
        if (locationCache.containsKey(phoneNumber)) {
            return locationCache.get(phoneNumber);
        }

        try {
            if (AppUtils.isValidPhoneNumber(phoneNumber)) {
                ContentValues values = queryCityValues(phoneNumber);
                // Equal province and district are shown once, so "X"/"X" gives "X", while "X"/"Y"
                // gives "X · Y".
                if (values.getAsString("province").equals(values.getAsString("district"))) {
                    result = values.getAsString("province");
                } else {
                    result = values.getAsString("province") + " · " + values.getAsString("district");
                }

            } else if (phoneNumber.length() >= 10 && phoneNumber.startsWith("0")) {
                // A leading "00" is treated as an international prefix; findCountryName returns
                // null when no key matches, and the check below turns that into 未知.
                if (phoneNumber.startsWith("00")) {
                    // 港澳台和国外
                    result = findCountryName(phoneNumber);
                } else {
                    String prefixNumber = extractAreaPrefix(phoneNumber);
                    ContentValues values = queryAreaByCitycode(prefixNumber);
                    if (values.getAsString("province").equals(values.getAsString("district"))) {
                        result = values.getAsString("province");
                    } else {
                        result = values.getAsString("province") + " · " + values.getAsString("district");
                    }
                }
            }

            if (TextUtils.isEmpty(result) || TextUtils.equals(result, "null · null")) {
                result = "未知";
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception or Error from the lookups ends as 未知, including a null province
            // reaching equals, a null prefix passed as a query argument, or a substring on a short
            // number; that result is cached like any other.
            result = "未知";
        } catch (Error e) {
            e.printStackTrace();
            result = "未知";
        }

        locationCache.put(phoneNumber, result);

        return result;
    }

    /**
     * Reads only the first row and stores every non-null column under its column name as a string;
     * null columns are left out, so getAsString returns null for them.
     */
    private ContentValues cursorToValues(Cursor cursor) {
        ContentValues getValues = new ContentValues();
        if (cursor != null) {
            cursor.moveToFirst();
            SQLiteCursor sqlCursor = (SQLiteCursor) cursor;
            int count = sqlCursor.getColumnCount();
            for (int i = 0; i < count; i++) {
                String columnName = sqlCursor.getColumnName(i);
                if (!sqlCursor.isNull(i)) {
                    if (sqlCursor.isLong(i)) {
                        getValues.put(columnName, sqlCursor.getString(i));
                    } else {
                        getValues.put(columnName, sqlCursor.getString(i));
                    }

                }
            }
        }
        return getValues;
    }

}
