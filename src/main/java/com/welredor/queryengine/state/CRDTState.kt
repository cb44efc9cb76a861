/*
 * Wraps the state of one query, an ExtendedAlgebra of AlgebraNode that is either empty or holds a
 * single node. The secondary constructors and the factories in the companion build the common
 * shapes: an empty state, a string-keyed map of nested states, or a list of numbers under one
 * operation. The as… and count… accessors read a payload back as a given group or list shape and
 * return null when the shape differs. Serialization goes through CRDTStateSerializer, which works
 * only with the kotlinx JSON format and hands the conversion to Serialize and Parse. toString uses
 * the same JSON form.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The state a query keeps: a tree of nodes that merges as a CRDT (see [StateMerger]).
 */
@Serializable(with = CRDTStateSerializer::class)
data class CRDTState(val algebra: ExtendedAlgebra<AlgebraNode>) {

    /** A state made of string-keyed nested states. */
    constructor(valueMap: Map<String, CRDTState>) :
        this(ExtendedAlgebra.ValueAlgebra(AlgebraNode(null, NodePayload.StringPayload(CRDTGroup.Unbounded(valueMap)))))

    /**
     * Wraps a single node as a value state.
     */
    constructor(node: AlgebraNode) : this(ExtendedAlgebra.ValueAlgebra(node))

    /**
     * The empty state, the same as createEmpty() and defaultState().
     */
    constructor() : this(ExtendedAlgebra.EmptyAlgebra)

    /** Empty states, and nodes whose payload holds nothing, can be dropped from a group. */
    fun isRemovable(): Boolean = algebra is ExtendedAlgebra.EmptyAlgebra || algebra.value()?.payload?.isEmpty() == true

    /**
     * Cleans the node's payload and leaves its operations unchanged.
     */
    fun cleaned(): CRDTState = CRDTState(algebra.map { it.clean() })

    fun node(): ExtendedAlgebra<AlgebraNode> = algebra

    /** This state with the given operations on its node. */
    fun withKeys(operations: List<PrimitiveOperation>?): CRDTState = CRDTState(algebra.map { it.copy(operations = operations) })

    /**
     * Null when the algebra holds no node.
     */
    fun payload(): NodePayload? = algebra.value()?.payload

    /**
     * Matches both string-keyed and number-keyed payloads. List payloads and the other group kinds
     * (Windowed, CountLimit and so on) give null.
     */
    fun asUnbounded(): CRDTGroup.Unbounded<*>? =
        when (val payload = payload()) {
            is NodePayload.StringPayload -> payload.value as? CRDTGroup.Unbounded<*>
            is NodePayload.GroupPayload -> payload.value as? CRDTGroup.Unbounded<*>
            else -> null
        }

    /** The nested states of a string-keyed unbounded group. */
    fun asMap(): Map<String, CRDTState>? =
        ((payload() as? NodePayload.StringPayload)?.value as? CRDTGroup.Unbounded<String>)?.value

    /** The list entries of this node. */
    fun asList(): List<ExtendedAlgebra<NodeKey>>? = (payload() as? NodePayload.ListPayload)?.values

    /** The first list entry, when it holds a value. */
    fun asPrimitive(): NodeKey? = asList()?.firstOrNull()?.value()

    /**
     * Only a number-keyed group qualifies. The cast to NodeKey keys is unchecked, and
     * GroupPayload's type already fixes that key type.
     */
    fun windowed(): CRDTGroup.Windowed<NodeKey>? =
        (payload() as? NodePayload.GroupPayload)?.value as? CRDTGroup.Windowed<NodeKey>

    fun countLimit(): CRDTGroup.CountLimit<NodeKey>? =
        (payload() as? NodePayload.GroupPayload)?.value as? CRDTGroup.CountLimit<NodeKey>

    /**
     * The string-keyed form of countLimit(); a number-keyed CountLimit gives null here.
     */
    fun countLimitByString(): CRDTGroup.CountLimit<String>? =
        (payload() as? NodePayload.StringPayload)?.value as? CRDTGroup.CountLimit<String>

    /** The first two list entries, an entry without a value reading as 0. */
    fun asPair(): Pair<NodeKey, NodeKey>? = asList()?.let { list ->
        (list.getOrNull(0)?.value() ?: NodeKey.LongKey(0)) to (list.getOrNull(1)?.value() ?: NodeKey.LongKey(0))
    }

    /**
     * Builds the full JSON form on every call, so printing or logging a large state costs a
     * complete serialization.
     */
    override fun toString(): String = Serialize.toJsonString(this)

    companion object {
        @JvmStatic
        fun createEmpty(): CRDTState = CRDTState(ExtendedAlgebra.EmptyAlgebra)

        @JvmStatic
        fun defaultState(): CRDTState = createEmpty()

        // Each value becomes one ValueAlgebra entry under a single operation. For example, of(op,
        // LongKey(1), LongKey(2)) gives a node with operations [op] and a two-entry list payload.
        @JvmStatic
        fun of(operation: PrimitiveOperation, vararg values: NodeKey): CRDTState =
            CRDTState(AlgebraNode(listOf(operation), NodePayload.ListPayload(values.map { ExtendedAlgebra.ValueAlgebra(it) })))

        @JvmStatic
        fun ofLong(operation: PrimitiveOperation, value: Long): CRDTState = of(operation, NodeKey.LongKey(value))

        @JvmStatic
        fun ofDouble(operation: PrimitiveOperation, value: Double): CRDTState = of(operation, NodeKey.DoubleKey(value))
    }
}

/**
 * Reads and writes a state as its compact JSON form (see [Serialize] and [Parse]).
 */
object CRDTStateSerializer : KSerializer<CRDTState> {
    /**
     * Takes the descriptor from JsonElement because every state is written as one JSON tree.
     */
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    /**
     * The cast throws ClassCastException with any encoder that is not JSON.
     */
    override fun serialize(encoder: Encoder, value: CRDTState) {
        (encoder as JsonEncoder).encodeJsonElement(Serialize.toJson(value))
    }

    /**
     * Decodes the whole JSON tree first and then gives it to Parse. A non-JSON decoder fails on
     * the cast.
     */
    override fun deserialize(decoder: Decoder): CRDTState =
        Parse.parseJsonState((decoder as JsonDecoder).decodeJsonElement())
}
