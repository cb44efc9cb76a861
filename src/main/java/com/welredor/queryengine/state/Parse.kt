/*
 * Parses a JSON encoding of CRDT state into CRDTState trees. Every string or element entry point
 * reaches parseElement, which flattens nested arrays into a list of leaves and picks a shape from
 * the list's size and from whether its leading strings read as operator codes or as a group
 * command. Group shapes go through fromCutoff and mkGroup, where the JSON kind of the cutoff
 * chooses string or number keys. Object values are parsed again by parseElement, so state nests to
 * any depth. parseSafely and parseBytes report SerializationException as a failed Result, while
 * parseStateString and parseJsonState throw it; parseGroups decodes through CRDTStateSerializer
 * instead.
 */
package com.welredor.queryengine.state

import com.welredor.queryengine.state.ExtendedAlgebra.EmptyAlgebra
import com.welredor.queryengine.state.ExtendedAlgebra.ErrorAlgebra
import com.welredor.queryengine.state.ExtendedAlgebra.ValueAlgebra
import com.welredor.queryengine.state.NodeKey.DoubleKey
import com.welredor.queryengine.state.NodeKey.LongKey
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import kotlin.math.pow

object Parse {
  /**
   * Decodes the bytes as UTF-8, then behaves exactly like parseSafely.
   */
  fun parseBytes(bytes: ByteArray): Result<CRDTState> {
    return parseSafely(bytes.decodeToString())
  }

  @JvmStatic
  fun parseStateString(state: String): CRDTState {
    // Unlike parseSafely, malformed JSON or a boolean where a number is expected throws straight
    // to the caller.
    val parsed = Json.parseToJsonElement(state)

    return parseElement(parsed)
  }

  @JvmStatic
  fun parseJsonState(state: JsonElement): CRDTState {
    return parseElement(state)
  }

  @JvmStatic
  fun parseGroups(str: String): Map<String, Map<String, CRDTState>> {
    // Expects a JSON object whose values are objects; each inner value is decoded by
    // CRDTStateSerializer, not by parseElement.
    return Json.decodeFromString(
      MapSerializer(String.serializer(), MapSerializer(String.serializer(), CRDTStateSerializer)),
      str,
    )
  }

  /**
   * Only SerializationException becomes a failure, a boolean where a number stands included;
   * exceptions thrown while building groups propagate to the caller.
   */
  fun parseSafely(state: String): Result<CRDTState> = try {
    val parsed = Json.parseToJsonElement(state)
    val crdt = parseElement(parsed)

    Result.success(crdt)
  } catch (e: SerializationException) {
    Result.failure(e)
  }

  /**
   * A top-level null, or a null value inside any group map, yields EMPTY without flattening.
   */
  private fun parseElement(element: JsonElement): CRDTState = when (element) {
    is JsonNull -> CRDTState(EmptyAlgebra.EMPTY)

    else -> {
      // For example [["p",[1,2]]] flattens depth-first to ["p",1,2], so array nesting is lost;
      // objects stay whole as single leaves.
      val hierarchicalList = flattenToList(element)

      parseElements(hierarchicalList)
    }
  }

  private fun flattenToList(element: JsonElement): List<JsonElement> {
    // Pre-sizing from countLeaves walks the tree twice but lets the list fill without growing.
    val result = ArrayList<JsonElement>(countLeaves(element))
    flattenInto(result, element)
    return result
  }

  private fun countLeaves(element: JsonElement): Int = when (element) {
    is JsonArray -> element.sumOf { countLeaves(it) }
    else -> 1
  }

  private fun flattenInto(result: ArrayList<JsonElement>, element: JsonElement) {
    when (element) {
      is JsonArray -> element.forEach { flattenInto(result, it) }
      else -> result.add(element)
    }
  }

  private fun parseElements(elements: List<JsonElement>): CRDTState {
    return when {
      // Reached by "[]" or "[[]]", since an array with no leaves flattens to nothing.
      elements.isEmpty() -> CRDTState(EmptyAlgebra.EMPTY)

      // Must be tested before hasOperatorsWithTuple, which also matches this shape and would turn
      // the trailing object into ErrorAlgebra("{object}").
      elements.hasValidLongOpsGroup() -> {
        val primitiveOps = elements[0].asStringOpt { it.parsePrimitiveOps() }
        val groupType = elements[1].jsonPrimitive.content

        CRDTState(fromCutoff(primitiveOps, groupType, elements[2], elements[3] as JsonObject))
      }
      elements.hasGroupAndJsonObject() -> {
        val groupType = elements[0].jsonPrimitive.content

        CRDTState(fromCutoff(null, groupType, elements[1], elements[2] as JsonObject))
      }

      // For example [{"a":1}] gives an unbounded string group with no operators, each value parsed
      // recursively.
      elements.isSingleJsonObject() -> {
        val rootGroup = parseUnboundedStringGroup((elements[0] as JsonObject))
        val node = AlgebraNode(null, rootGroup)

        CRDTState(ValueAlgebra(node))
      }
      elements.hasOperatorsAndJsonObject() -> {
        val alg = elements[0].asStringOpt { it.parsePrimitiveOps() }
        val algPayload = parseUnboundedStringGroup(elements[1] as JsonObject)
        val alg2 = AlgebraNode(alg, algPayload)

        CRDTState(ValueAlgebra(alg2))
      }
      // For example ["p3",1,"x"] gives the operators plus the tuple [ValueAlgebra(LongKey(1)),
      // ErrorAlgebra("x")].
      elements.hasOperatorsWithTuple() -> {
        val alg = elements[0].asStringOpt { it.parsePrimitiveOps() }
        val algPayload = parseTuple(elements.drop(1))
        val alg2 = AlgebraNode(alg, algPayload)

        CRDTState(ValueAlgebra(alg2))
      }

      else -> {
        val algPayload = parseTuple(elements)
        val alg = AlgebraNode(null, algPayload)

        CRDTState(ValueAlgebra(alg))
      }
    }
  }

  private fun List<JsonElement>.isSingleJsonObject(): Boolean {
    if (this.size != 1) return false

    val el = first()
    return el is JsonObject
  }

  private fun List<JsonElement>.hasOperatorsWithTuple(): Boolean {
    return this.size > 1 &&
      this[0].isPrimitiveOps()
  }

  private fun List<JsonElement>.hasOperatorsAndJsonObject(): Boolean {
    return this.size == 2 &&
      this[0].isPrimitiveOps() &&
      this[1] is JsonObject
  }

  private fun List<JsonElement>.hasValidLongOpsGroup(): Boolean {
    return size == 4 &&
      this[0].isPrimitiveOps() &&
      this[1].isGroupCommand() &&
      this[3] is JsonObject
  }

  private fun List<JsonElement>.hasGroupAndJsonObject(): Boolean {
    return size == 3 && this[0].isGroupCommand() && this[2] is JsonObject
  }

  /**
   * Yields null for numbers, null and objects, and also whenever f itself returns null.
   */
  inline fun <T> JsonElement.asStringOpt(f: (String) -> T): T? {
    val primitive = this as? JsonPrimitive
    return if (primitive != null && primitive.isString) {
      f(primitive.content)
    } else {
      null
    }
  }

  // Calls the callback matching the kind of the element; numbers are parsed into a NodeKey
  private fun <T> JsonElement.foldJson(
    onNull: () -> T,
    onString: (String) -> T,
    onNumber: (NodeKey) -> T,
    onArray: (JsonArray) -> T,
    onObject: (JsonObject) -> T,
  ): T = when (this) {
    is JsonNull -> onNull()
    is JsonObject -> onObject(this)
    is JsonArray -> onArray(this)
    is JsonPrimitive -> if (isString) onString(content) else onNumber(content.parseNumber())
  }

  /**
   * An element counts as operators only when it is a JSON string that parsePrimitiveOps accepts in
   * full.
   */
  private fun JsonElement.isPrimitiveOps(): Boolean = asStringOpt { it.parsePrimitiveOps() } != null

  /**
   * "7" gives LongKey(7); "7.5" or a Long out of range gives DoubleKey; other text, such as a JSON
   * boolean, throws SerializationException.
   */
  private fun String.parseNumber(): NodeKey = this.toLongOrNull()?.let { LongKey(it) }
    ?: DoubleKey(this.toDoubleOrNull() ?: throw SerializationException("Not a number: $this"))

  private fun Char.toPrimitiveOp(): PrimitiveOperation.Op? = when (this) {
    'p' -> PrimitiveOperation.Op.ADD
    'm' -> PrimitiveOperation.Op.MUL
    'n' -> PrimitiveOperation.Op.MIN
    'v' -> PrimitiveOperation.Op.MAX
    else -> null
  }

  /**
   * Reads operator letters p, m, n and v, each optionally followed by one count digit, with "b"
   * plus digits setting a bound for the next operator. For example "b12p3n": 'b' starts the bound,
   * '1' and '2' build LongKey(12), 'p' adds an AddOperation bounded by 12, '3' sets its count, and
   * 'n' adds a MinOperation. The result holds those two operations.
   */
  private fun String.parsePrimitiveOps(): OperationLists? {
    val resultBuilder = ArrayList<PrimitiveOperation>(length)

    // set right after an operator, so that a following digit becomes its count
    var pendingOp = false

    // set after 'b', while the digits of the bound are read
    var isLhs = false

    var rhs: NodeKey? = null
    var dotCount = 0

    // Any character that no branch handles reaches the else branch and makes the whole string
    // invalid.
    for (c in this) {
      when {
        // The count is a single digit; in "p34" the '4' falls through to else and the string is
        // rejected.
        c.isDigit() && pendingOp -> {
          resultBuilder.add(resultBuilder.removeLast().withN(c.digitToInt()))
          pendingOp = false
        }
        // A dot is taken only after at least one bound digit; "b.5" or a second dot reaches else
        // and returns null.
        c == '.' && rhs is LongKey -> {
          rhs = rhs.toDoubleKey()
          dotCount = 0
        }
        // For "b2.5", '2' gives LongKey(2), the dot switches to a DoubleKey and resets dotCount,
        // then '5' adds 5 / 10^1 to give 2.5.
        c.isDigit() && isLhs -> {
          rhs = when (rhs) {
            is LongKey -> LongKey(rhs.number * 10 + c.digitToInt())
            is DoubleKey -> DoubleKey(rhs.number + c.digitToInt() / 10.0.pow(dotCount + 1))
            null -> LongKey(c.digitToInt().toLong())
          }
          dotCount += 1
        }
        // Clears a pending count, so in "pb3" the 3 becomes a bound rather than the count of p.
        c == 'b' -> {
          isLhs = true
          pendingOp = false
          rhs = null
          dotCount = 0
        }
        else -> {
          pendingOp = true

          when (c.toPrimitiveOp()) {
            // The bound read after 'b' goes only to ADD or MUL; MIN and MAX drop it.
            PrimitiveOperation.Op.ADD -> resultBuilder.add(PrimitiveOperation.AddOperation(bound = rhs))
            PrimitiveOperation.Op.MUL -> resultBuilder.add(PrimitiveOperation.MulOperation(bound = rhs))
            PrimitiveOperation.Op.MIN -> resultBuilder.add(PrimitiveOperation.MinOperation())
            PrimitiveOperation.Op.MAX -> resultBuilder.add(PrimitiveOperation.MaxOperation())
            null -> return null
          }

          isLhs = false
          rhs = null
        }
      }
    }

    // An empty string gives null, and a trailing bound with no operator after it is discarded.
    return if (resultBuilder.isNotEmpty()) OperationLists(resultBuilder) else null
  }

  /**
   * Strings inside a tuple become ErrorAlgebra carrying their text; arrays cannot arrive here
   * after flattening, but objects can.
   */
  private fun parseTupleElement(e: JsonElement): ExtendedAlgebra<NodeKey> = e.foldJson(
    { EmptyAlgebra.EMPTY },
    { ErrorAlgebra(it) },
    { ValueAlgebra(it) },
    { ErrorAlgebra("{Array}") },
    { ErrorAlgebra("{object}") },
  )

  /**
   * The command has already passed isGroupCommand, so it is non-empty. "u3" gives n = 3, while a
   * bare "u" or "x" gives n = 1. A count beyond Int range makes toInt throw NumberFormatException.
   */
  private fun <K> mkGroup(k: K?, cs: OperationLists?, str: String, map: JsonObject, mk: MkGroup<K>): AlgebraNode {
    val sub = str.toList()
    val c = sub.first()
    val n = if (sub.size > 1) sub.drop(1).joinToString("").toInt() else 1

    return when {
      c == 'w' && sub.size == 1 -> AlgebraNode(cs, mk.makeUnboundedGroup(k, map))
      c == 'u' -> AlgebraNode(cs, mk.makeCountedGroup(n, k, map))
      c == 'x' -> AlgebraNode(cs, mk.makeCountLimitGroup(n, k, map))
      else -> throw IllegalArgumentException("invalid group command")
    }
  }

  /**
   * The cutoff's kind chooses the builder. A null gives a number group with no key, a string gives
   * a string group keyed by that text, and a number gives a number group keyed by its NodeKey. An
   * object gives ErrorAlgebra, and a boolean throws SerializationException.
   */
  private fun fromCutoff(
    primitiveCommands: OperationLists?,
    groupCmdString: String,
    cutoff: JsonElement,
    obj: JsonObject,
  ): ExtendedAlgebra<AlgebraNode> = cutoff.foldJson(
    { ValueAlgebra(mkGroup(null, primitiveCommands, groupCmdString, obj, MkGroup.MkNumberGroup)) },
    { ValueAlgebra(mkGroup(it, primitiveCommands, groupCmdString, obj, MkGroup.MkStringGroup)) },
    { ValueAlgebra(mkGroup(it, primitiveCommands, groupCmdString, obj, MkGroup.MkNumberGroup)) },
    { ErrorAlgebra("{bad cutoff}") },
    { ErrorAlgebra("{bad cutoff}") },
  )

  private fun parseUnboundedStringGroup(map: JsonObject): AlgebraPayload {
    // Capacity map.size with load factor 1 lets every entry fit without rehashing.
    val output = HashMap<String, CRDTState>(map.size, 1f)
    map.forEach { k, v ->
      output[k] = parseElement(v)
    }

    return NodePayload.StringPayload(
      CRDTGroup.Unbounded(output),
    )
  }

  private fun parseTuple(ps: List<JsonElement>): AlgebraPayload = NodePayload.ListPayload(ps.map(::parseTupleElement))

  /**
   * One builder per key kind: 'u' builds UniqueLimit, 'x' builds CountLimit and 'w' builds
   * Windowed.
   */
  private interface MkGroup<K> {
    fun makeCountedGroup(n: Int, k: K?, map: JsonObject): AlgebraPayload

    fun makeCountLimitGroup(n: Int, k: K?, map: JsonObject): AlgebraPayload

    fun makeUnboundedGroup(k: K?, map: JsonObject): AlgebraPayload

    // Keeps every key as its text and wraps the result in StringPayload.
    object MkStringGroup : MkGroup<String> {
      override fun makeCountedGroup(n: Int, k: String?, map: JsonObject): AlgebraPayload {
        val m = map.mapValues { (_, e) -> parseElement(e) }

        return NodePayload.StringPayload(
          CRDTGroup.UniqueLimit(n, k, m),
        )
      }

      override fun makeCountLimitGroup(n: Int, k: String?, map: JsonObject): AlgebraPayload {
        val m = map.mapValues { (_, e) -> parseElement(e) }

        return NodePayload.StringPayload(
          CRDTGroup.CountLimit(n, k, m),
        )
      }

      override fun makeUnboundedGroup(k: String?, map: JsonObject): AlgebraPayload {
        val m = map.mapValues { (_, e) -> parseElement(e) }

        return NodePayload.StringPayload(
          CRDTGroup.Windowed(k, m),
        )
      }
    }

    // Keys become NodeKeys and the result is wrapped in GroupPayload.
    object MkNumberGroup : MkGroup<NodeKey> {
      // Keeps only the entries whose keys are numbers, keyed by the parsed number
      private fun <A> Map<String, A>.filterMapKeys(): Map<NodeKey, A> {
        val hm = HashMap<NodeKey, A>(size, 1f)
        for ((k, v) in this) {
          // Keys such as "-1" or "1e5" are dropped. "1.2.3" passes the check but makes parseNumber
          // throw, and "1" and "01" both map to LongKey(1), with the later entry winning.
          if (k.all { it == '.' || it.isDigit() }) {
            hm[k.parseNumber()] = v
          }
        }
        return hm
      }

      override fun makeCountedGroup(n: Int, k: NodeKey?, map: JsonObject): AlgebraPayload {
        // Values are parsed before filtering, so an entry whose key is dropped is still parsed and
        // can still throw.
        val m = map.mapValues { (_, e) -> parseElement(e) }.filterMapKeys()

        return NodePayload.GroupPayload(
          CRDTGroup.UniqueLimit(n, k, m),
        )
      }

      override fun makeCountLimitGroup(n: Int, k: NodeKey?, map: JsonObject): AlgebraPayload {
        val m = map.mapValues { (_, e) -> parseElement(e) }.filterMapKeys()

        return NodePayload.GroupPayload(
          CRDTGroup.CountLimit(n, k, m),
        )
      }

      override fun makeUnboundedGroup(k: NodeKey?, map: JsonObject): AlgebraPayload {
        val m = map.mapValues { (_, e) -> parseElement(e) }.filterMapKeys()

        return NodePayload.GroupPayload(
          CRDTGroup.Windowed(k, m),
        )
      }
    }
  }

  /**
   * Accepts "w", a bare "u" or "x", and "u" or "x" followed only by digits; "w3" and "u-1" are
   * rejected.
   */
  private fun JsonElement.isGroupCommand(): Boolean = asStringOpt { str ->
    str.isNotEmpty() &&
      (str == "w" || (str[0] == 'u' || str[0] == 'x') && str.drop(1).all { it.isDigit() })
  } ?: false
}
