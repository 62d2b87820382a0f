package com.velvenor.gxjobslearningsystem.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Gson adapter (for @JsonAdapter) that writes a Date as "yyyy-MM-dd HH:mm:ss" and reads it with
 * MyDateUtil.parseDateTime, which also takes the shorter forms. Gson handles nulls itself.
 */
public class FullDateSeriallizer implements JsonSerializer<Date>, JsonDeserializer<Date> {

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(MyDateUtil.formatDateTime(src));
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return MyDateUtil.parseDateTime(json.getAsString());
    }
}
