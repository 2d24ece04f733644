/*
 * Gson serializer and deserializer for Long values. Writes a Long as a JSON number. Reads a value
 * as a long, turning an empty string or the text null into 0.
 */
package com.bravaren.lingyang.common.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class LongTypeAdapter implements JsonSerializer<Long>,
        JsonDeserializer<Long> {
    public JsonElement serialize(Long src, Type typeOfSrc,
                                 JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }

    public Long deserialize(JsonElement json, Type typeOfT,
                            JsonDeserializationContext context) {
        // getAsString throws on an object or array. That exception is swallowed so the value falls
        // through to getAsLong.
        try {
            if (json.getAsString().equals("") || json.getAsString().equals("null")){//定义为long类型,如果后台返回""或者null,则返回0
                return 0L;
            }
        } catch (Exception ignore) {
        }
        try {
            // A numeric string such as "12" also parses. Text such as "abc" makes getAsLong throw
            // NumberFormatException, rethrown as JsonSyntaxException.
            return json.getAsLong();
        }catch (NumberFormatException e){
            throw new JsonSyntaxException(e);
        }
    }
}
