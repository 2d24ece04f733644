/*
 * Reads and writes single values in one private SharedPreferences file. The typed getter or setter
 * is chosen from the runtime type of the object passed in.
 */
package com.bravaren.lingyang.callstate.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SpHelper {
    /**
     * The default's type picks the getter; for example, get(ctx, k, 0) reads an int. A stored
     * value of another type makes the platform getter throw ClassCastException.
     */
    public static Object get(Context context, String key, Object object){
        SharedPreferences sharedPreferences = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        if(object instanceof String){
            return sharedPreferences.getString(key,(String)object);
        }else if(object instanceof Integer){
            return sharedPreferences.getInt(key,(Integer)object);
        }else if(object instanceof Boolean){
            return sharedPreferences.getBoolean(key,(Boolean)object);
        }else if(object instanceof Float){
            return sharedPreferences.getFloat(key,(Float)object);
        }else if(object instanceof Long){
            return sharedPreferences.getLong(key,(Long)object);
        }
        // A null default, or one of another type such as Double, returns null without reading
        // anything.
        return null;
    }

    public static void put(Context context, String key, Object object){
        SharedPreferences sharedPreferences = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if(object instanceof  String){
            editor.putString(key,(String)object);
        }else if(object instanceof Integer){
            editor.putInt(key,(Integer)object);
        }else if(object instanceof Boolean){
            editor.putBoolean(key,(Boolean)object);
        }else if(object instanceof Float){
            editor.putFloat(key,(Float)object);
        }else if(object instanceof Long){
            editor.putLong(key,(Long)object);
        }else {
            // Any other type is stored as its toString text, so get must then use a String
            // default. A null object throws NullPointerException here.
            editor.putString(key,object.toString());
        }
        // apply writes in the background and returns at once, and a later get in the same process
        // already sees the new value.
        editor.apply();
    }

    /**
     * Every key of both methods lives in this one file.
     */
    private static String getPrefsName() {
        return "fojing_sp";
    }

}
