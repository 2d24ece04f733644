/*
 * Gson serializer and deserializer for Integer. Writing passes the value straight into a JSON
 * primitive. Reading first checks the element's text, then parses it as an int, and turns a number
 * format failure into Gson's syntax error.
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

/**
 * Reads Integer fields and treats an empty or literal "null" string as 0.
 */
public class IntegerTypeAdapter implements JsonSerializer<Integer>,
        JsonDeserializer<Integer> {
    public JsonElement serialize(Integer src, Type typeOfSrc,
                                 JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }

    public Integer deserialize(JsonElement json, Type typeOfT,
                               JsonDeserializationContext context) {
        try {
            if (json.getAsString().equals("") || json.getAsString().equals("null")) {
                return 0;
            }
        } catch (Exception ignore) {
        }
        try {
            // "12" and 12 both give 12, while "abc" throws NumberFormatException and is rethrown
            // wrapped.
            return json.getAsInt();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }
}
