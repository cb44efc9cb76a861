/*
 * Converts between a JSON object and MultipleKeyWordParams. fromJson reads "triggerKeyword" as a
 * list of strings and "actionType" through the ActionTypeData adapter from the supplied Moshi. It
 * then builds the instance with its default id, so every parse advances
 * MultipleKeyWordParams.idCounter, and toJson writes the two keys but never the id.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MultipleKeyWordParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MultipleKeyWordParams>() {

    @Volatile
    private var constructorRef: Constructor<MultipleKeyWordParams>? = null

    /**
     * Order matters: selectName returns 0 for "triggerKeyword" and 1 for "actionType", the indices
     * the when in fromJson branches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("triggerKeyword", "actionType")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java), kotlin.collections.emptySet(), "triggerKeyword")

    private val actionTypeDataAdapter: JsonAdapter<ActionTypeData> = moshi.adapter<ActionTypeData>(
        ActionTypeData::class.java, kotlin.collections.emptySet(), "action")

    override fun fromJson(reader: JsonReader): MultipleKeyWordParams {
        var triggerKeyword: List<String>? = null
        var action: ActionTypeData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped with their values; a repeated key overwrites
            // the earlier value, so the last one wins.
            when (reader.selectName(this.options)) {
                0 -> {
                    triggerKeyword = this.listOfStringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here, while an absent key is rejected only
                    // after the loop, when the constructor arguments are built.
                    if (triggerKeyword == null) {
                        throw Util.unexpectedNull("triggerKeyword", "triggerKeyword", reader)
                    }
                }
                1 -> {
                    action = this.actionTypeDataAdapter.fromJson(reader)
                    if (action == null) {
                        throw Util.unexpectedNull("action", "actionType", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each call takes the default id, e.g. with idCounter at 0 the first two parses yield ids
        // 1 and 2.
        return MultipleKeyWordParams(
            triggerKeyword = triggerKeyword ?: throw Util.missingProperty("triggerKeyword", "triggerKeyword", reader),
            action = action ?: throw Util.missingProperty("action", "actionType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MultipleKeyWordParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("triggerKeyword")
        this.listOfStringAdapter.toJson(writer, value_.triggerKeyword)
        writer.name("actionType")
        this.actionTypeDataAdapter.toJson(writer, value_.action)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(43).apply {
            append("GeneratedJsonAdapter(MultipleKeyWordParams)")
        }.toString()
    }
}
