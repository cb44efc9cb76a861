/*
 * Maps between a JSON array of single-entry objects and a map from key to a list of values:
 * reading [{"a":"x"},{"a":"y"}] gives {a=[x, y]}, keeping array order per key. Writing flattens
 * the map back into one object per value, and writes JSON null for a null map.
 */
package com.obleno.interactiveadinternal.internal.model.helper

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class TrackingEventsAdapter {

    @FromJson
    fun fromJson(jsonReader: JsonReader): Map<String, List<String>> {
        val result = hashMapOf<String,MutableList<String>>()
        jsonReader.beginArray()
        while(jsonReader.hasNext()){
            jsonReader.beginObject()
            // Only one name is read per object and its value is cast to String, so each element
            // must hold exactly one string entry.
            val key = jsonReader.nextName()
            val value = jsonReader.readJsonValue() as String
            val list = result[key] ?: mutableListOf()
            list.add(value)
            result[key]=list
            jsonReader.endObject()
        }
        jsonReader.endArray()
        return result
    }

    @ToJson
    fun toJson(writer: JsonWriter, data: Map<String, List<String>>?) {
        if(data == null) {
            writer.nullValue()
            return
        }
        writer.beginArray()
        for ((key, values) in data) {
            for(value in values) {
                writer.beginObject()
                writer.name(key)
                writer.value(value)
                writer.endObject()
            }
        }

        writer.endArray()
    }
}
