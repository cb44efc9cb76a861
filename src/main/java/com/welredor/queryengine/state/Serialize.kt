/*
 * Turns a CRDTState into a compact JSON tree, a JSON string or UTF-8 bytes. stateToJson walks the
 * state's algebra: an error becomes a string, empty becomes null, and a value becomes an array
 * holding an optional encoded primitive-operation string followed by the translated payload. Group
 * payloads call stateToJson again for each member state, so nested states are encoded the same
 * way. toJson then passes the whole tree once through simplifyJson, and toJsonString and toBytes
 * build on toJson, so all three public outputs are simplified.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

@Suppress("TooManyFunctions")
object Serialize {

    @JvmStatic
    fun toBytes(state: CRDTState): ByteArray {
        return toJsonString(state).encodeToByteArray()
    }

    @JvmStatic
    fun toJson(state: CRDTState): JsonElement {
        return simplifyJson(stateToJson(state))
    }

    @JvmStatic
    fun toJsonString(state: CRDTState): String {
        return Json.encodeToString(toJson(state))
    }

    /**
     * Turns a JSON tree into a potentially smaller tree
     */
    fun simplifyJson(json: JsonElement): JsonElement {
        // Rules apply in order, and nested arrays are handled recursively: [[7]] collapses to 7,
        // and [] becomes null. In objects, null fields are dropped before their values are
        // simplified, so {"a": null, "b": [3]} becomes {"b": 3}, but {"c": []} becomes {"c": null}
        // and keeps the field.
        if (json is JsonArray && json.isEmpty())
            return JsonNull
        else if (json is JsonArray && json.size == 1)
            return simplifyJson(json.first())
        else if (json is JsonArray)
            return json.map { simplifyJson(it) }.let { JsonArray(it) }
        else if (json is JsonObject)
            return json.filterValues { it !is JsonNull }
                .mapValues { simplifyJson(it.value) }
                .let { JsonObject(it) }
        return json
    }

    /**
     * Returns the unsimplified tree; only toJson applies simplifyJson, and it does so once at the
     * top level.
     */
    fun stateToJson(state: CRDTState): JsonElement {
        with(state.algebra) {
            return when (this) {
                is ExtendedAlgebra.ErrorAlgebra -> JsonPrimitive(peekError())
                is ExtendedAlgebra.EmptyAlgebra -> JsonNull
                is ExtendedAlgebra.ValueAlgebra -> {
                    with(peekValue()) {
                        return listToJson(this)
                    }
                }
            }
        }
    }

    /**
     * The primitive string, when present, always comes first. For example, an Add with n = 1 and
     * no bound plus a Max with n = 3 give ["pv3", ...payload].
     */
    private fun listToJson(node: AlgebraNode): JsonElement {
        val opsAndPayload = translateValues(node.payload)
        val all =
            if (node.primitives != null)
                listOf(JsonPrimitive(printPrimitiveCommands(node.primitives))) + opsAndPayload
            else opsAndPayload

        return JsonArray(all)
    }

    private fun translateValues(key: NodePayload): List<JsonElement> {
        return when (key) {
            is NodePayload.ListPayload -> {
                val list = mutableListOf<JsonElement>()
                // Each algebra adds exactly one element, so the output keeps the list's order and
                // length. A value contributes its NodeKey number.
                for (algebra in key.algebras) {
                    list.add(
                        when (algebra) {
                            is ExtendedAlgebra.EmptyAlgebra -> JsonNull
                            is ExtendedAlgebra.ErrorAlgebra -> JsonPrimitive(algebra.peekError())
                            is ExtendedAlgebra.ValueAlgebra -> {
                                numberToJson(algebra.peekValue())
                            }
                        }
                    )
                }
                list
            }

            is NodePayload.GroupPayload
            -> translateNumberGroup(key.value)

            is NodePayload.StringPayload
            -> translateStringGroup(key.value)
        }
    }

    private fun translateNumberGroup(group: CRDTGroup<NodeKey>): List<JsonElement> {
        with(group) {
            // The output order is command token, then limit, then the object of members. An
            // Unbounded group has neither of the first two, so it yields [obj].
            val cmd = groupCommand(group)
            val limit = when (group) {
                is CRDTGroup.Unbounded -> null
                is CRDTGroup.Windowed -> JsonPrimitive(group.windowKey?.number)
                is CRDTGroup.UniqueLimit -> JsonPrimitive(group.limit?.number)
                is CRDTGroup.CountLimit -> JsonPrimitive(group.limit?.number)
            }
            val objs = when (group) {
                is CRDTGroup.Unbounded -> JsonObject(
                    group.valueMap.map {
                        // JSON object keys must be strings, so numeric keys are converted with
                        // toString. If two keys print the same, toMap keeps the later entry.
                        numberToString(it.key) to stateToJson(it.value)
                    }.toMap()
                )

                is CRDTGroup.Windowed -> JsonObject(
                    group.groupMap.map {
                        numberToString(it.key) to stateToJson(it.value)
                    }.toMap()
                )

                is CRDTGroup.UniqueLimit -> JsonObject(
                    group.groupMap.map {
                        numberToString(it.key) to stateToJson(it.value)
                    }.toMap()
                )

                is CRDTGroup.CountLimit -> JsonObject(
                    group.groupMap.map {
                        numberToString(it.key) to stateToJson(it.value)
                    }.toMap()
                )
            }

            return buildList {
                cmd?.let { add(it) }
                limit?.let { add(it) }
                add(objs)
            }
        }
    }

    private fun translateStringGroup(group: CRDTGroup<String>): List<JsonElement> {
        with(group) {
            val cmd = groupCommand(group)
            // A missing limit or window key becomes an empty JSON string here, unlike the numeric
            // version, which yields null.
            val limit = when (group) {
                is CRDTGroup.Unbounded -> null
                is CRDTGroup.Windowed -> JsonPrimitive(group.windowKey ?: "")
                is CRDTGroup.UniqueLimit -> JsonPrimitive(group.limit ?: "")
                is CRDTGroup.CountLimit -> JsonPrimitive(group.limit ?: "")
            }
            val objs = when (group) {
                is CRDTGroup.Unbounded -> JsonObject(
                    group.valueMap.map {
                        it.key to stateToJson(it.value)
                    }.toMap()
                )

                is CRDTGroup.Windowed -> JsonObject(
                    group.groupMap.map {
                        it.key to stateToJson(it.value)
                    }.toMap()
                )

                is CRDTGroup.UniqueLimit -> JsonObject(
                    group.groupMap.map {
                        it.key to stateToJson(it.value)
                    }.toMap()
                )

                is CRDTGroup.CountLimit -> JsonObject(
                    group.groupMap.map {
                        it.key to stateToJson(it.value)
                    }.toMap()
                )
            }

            return buildList {
                cmd?.let { add(it) }
                limit?.let { add(it) }
                add(objs)
            }
        }
    }

    /**
     * Windowed gives "w". UniqueLimit gives "u" when entryLimit is 1 and otherwise "u" followed by
     * the limit, such as "u3". CountLimit gives "x" or, for example, "x3". Unbounded gives null,
     * so nothing is added for it.
     */
    private fun <K : Comparable<K>> groupCommand(group: CRDTGroup<K>): JsonElement? =
        group.foldGroup(
            ifUnbounded = { null },
            ifWindowed = { JsonPrimitive("w") },
            ifUniqueLimit = { JsonPrimitive(if (it.entryLimit == 1) "u" else "u${it.entryLimit}") },
            ifCountLimit = { JsonPrimitive(if (it.entryLimit == 1) "x" else "x${it.entryLimit}") }
        )

    /**
     * Exhaustive dispatch over the four group variants, with each branch receiving the value
     * already narrowed to its own type.
     */
    fun <T, K : Comparable<K>> CRDTGroup<K>.foldGroup(
        ifUnbounded: (CRDTGroup.Unbounded<K>) -> T,
        ifWindowed: (CRDTGroup.Windowed<K>) -> T,
        ifUniqueLimit: (CRDTGroup.UniqueLimit<K>) -> T,
        ifCountLimit: (CRDTGroup.CountLimit<K>) -> T
    ): T =
        when (this) {
            is CRDTGroup.Unbounded -> ifUnbounded(this)
            is CRDTGroup.Windowed -> ifWindowed(this)
            is CRDTGroup.UniqueLimit -> ifUniqueLimit(this)
            is CRDTGroup.CountLimit -> ifCountLimit(this)
        }

    private fun numberToJson(key: NodeKey): JsonElement = JsonPrimitive(key.number)

    private fun numberToString(key: NodeKey): String = key.number.toString()

    /**
     * The operations are concatenated with no separator, so the kind letters and "b" prefixes are
     * the only boundaries between them.
     */
    private fun printPrimitiveCommands(list: List<PrimitiveOperation>): String =
        list.joinToString("", transform = ::printOne)

    /**
     * An optional bound prefix, then the kind letter, then the count only when n is not 1. Add
     * with bound 10 and n = 2 gives "b10p2"; Min with n = 1 gives "n".
     */
    private fun printOne(operation: PrimitiveOperation): String {
        val prefix = when (operation) {
            is PrimitiveOperation.AddOperation -> operation.bound?.let { "b" + numberToString(it) }.orEmpty()
            is PrimitiveOperation.MulOperation -> operation.bound?.let { "b" + numberToString(it) }.orEmpty()
            else -> ""
        }
        val kind = operationKind(operation)
        return if (operation.n == 1)
            prefix + kind
        else
            prefix + kind + operation.n
    }

    /**
     * Add maps to 'p', Mul to 'm', Max to 'v' and Min to 'n'. printOne places this letter after
     * any bound prefix.
     */
    private fun operationKind(operation: PrimitiveOperation): Char {
        return when (operation) {
            is PrimitiveOperation.AddOperation -> 'p'
            is PrimitiveOperation.MulOperation -> 'm'
            is PrimitiveOperation.MaxOperation -> 'v'
            is PrimitiveOperation.MinOperation -> 'n'
        }
    }
}
