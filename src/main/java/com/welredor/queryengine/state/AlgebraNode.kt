/*
 * Describes one node of a query's state tree. A node pairs an optional list of primitive
 * operations with a NodePayload. The payload is a list of numbers, or a group of nested CRDTStates
 * keyed by NodeKey or by String. clean() walks down into the groups and leaves list payloads
 * unchanged. OperationLists wraps an operation list so that it compares equal to any plain list
 * with the same elements.
 */
package com.welredor.queryengine.state

/**
 * One node of the CRDT tree: the primitive operations that combine its list entries (null when
 * it has none of its own) and its payload.
 */
data class AlgebraNode(
    val operations: List<PrimitiveOperation>?,
    val payload: NodePayload,
) {
    /**
     * Set once from operations when the node is built, so a copy() with new operations gets a
     * matching value.
     */
    val primitives: List<PrimitiveOperation>? = operations

    /**
     * Keeps the operations and replaces only the payload with its cleaned form.
     */
    fun clean(): AlgebraNode = copy(payload = payload.clean())
}

/**
 * What a node holds: a list of numbers, or a group of nested states keyed by number or string.
 */
sealed interface NodePayload {
    fun isEmpty(): Boolean

    /**
     * The default, which ListPayload uses, returns the payload unchanged. Only the group payloads
     * rebuild themselves.
     */
    fun clean(): NodePayload = this

    data class ListPayload(val values: List<ExtendedAlgebra<NodeKey>>) : NodePayload {
        val algebras: List<ExtendedAlgebra<NodeKey>>
            get() = values

        /**
         * A list with no entries also counts as empty, because all() is true on an empty list.
         */
        override fun isEmpty(): Boolean = values.all { it is ExtendedAlgebra.EmptyAlgebra }
    }

    data class GroupPayload(val value: CRDTGroup<NodeKey>) : NodePayload {
        override fun isEmpty(): Boolean = value.isEmpty

        /**
         * Wraps the cleaned group in a new payload of the same kind, so the keys stay numeric.
         */
        override fun clean(): NodePayload = GroupPayload(value.clean())
    }

    data class StringPayload(val value: CRDTGroup<String>) : NodePayload {
        override fun isEmpty(): Boolean = value.isEmpty

        override fun clean(): NodePayload = StringPayload(value.clean())
    }
}

typealias AlgebraPayload = NodePayload

/**
 * The list of primitive operations of a node. Compares equal to any list with the same operations.
 */
class OperationLists(private val operations: List<PrimitiveOperation>) : List<PrimitiveOperation> by operations {
    /**
     * Equal to any List with the same elements in the same order. hashCode below uses the list
     * hash, so the equals and hashCode contract holds.
     */
    override fun equals(other: Any?): Boolean = other is List<*> && operations == other

    override fun hashCode(): Int = operations.hashCode()

    override fun toString(): String = operations.toString()

    companion object {
        // Wraps the given list without copying it, so later changes to a mutable list show
        // through.
        fun of(operations: List<PrimitiveOperation>): OperationLists = OperationLists(operations)
    }
}
