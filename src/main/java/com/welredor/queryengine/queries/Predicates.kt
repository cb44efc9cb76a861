/*
 * Builds reusable closures that test or aggregate property values of type P: comparisons with
 * query literals, string and hashed-string tests, array searches and folds, time bounds, and
 * Aho-Corasick substring search. Each public builder takes its literals and paths once and returns
 * a lambda to run on each input. Methods without a trailing underscore take a raw P? and reach
 * nested values through resolvePath. Underscore variants take a PropertyObject and read through
 * valueAt or resolve. All conversions and array walks go through the injected accessor via the
 * private toX helpers and the size/elementAt loops, and hashed comparisons go through hashKey.
 * Besides the constructor arguments and timePath the class holds no state, so a returned closure
 * can be called any number of times.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.Event3
import com.welredor.queryengine.PropertyAccessor
import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.interpreter.QJson
import kotlin.math.max
import kotlin.math.min

/**
 * accessor does every type conversion, path lookup and array walk. bytesTransform and keyTransform
 * are used only inside hashKey, which every binaryString* predicate and hashSetContains depend on.
 */
class Predicates<P>(
  private val accessor: PropertyAccessor<P>,
  private val bytesTransform: (ByteArray) -> ByteArray,
  private val keyTransform: (ByteArray) -> String,
) {
  /**
   * Fixed path read by the time predicates that take no path argument, such as timeEqual, timeLess
   * and timeBetween.
   */
  private val timePath = listOf("time")

  val notBooleanId: (Boolean) -> Boolean = { !it }

  /**
   * The property is converted to the literal's kind before comparing. A QLong is widened to
   * double, so a literal 3 matches a property that reads as 3.0. A null or unconvertible property
   * converts to null, so only the QNull branch can match it.
   */
  fun isEqual(n: QJson.QValue): (P?) -> Boolean = { o: P? ->
    when (n) {
      is QJson.QValue.QString -> toStringValue(o) == n.value
      is QJson.QValue.QDouble -> toDouble(o) == n.value
      is QJson.QValue.QLong -> toDouble(o) == n.value.toDouble()
      is QJson.QValue.QBoolean -> toBoolean(o) == n.value
      is QJson.QValue.QNull -> o == null
    }
  }

  /**
   * s is a non-null String, so the null branch always yields false and only a string form equal to
   * s passes.
   */
  fun isEqualLitRef(s: String): (P?) -> Boolean = { o: P? ->
    if (o != null) {
      s == toStringValue(o)
    } else {
      s == o
    }
  }

  /**
   * Mirrors isEqual with !=. A missing or unconvertible property therefore counts as not equal to
   * any non-null literal, while isGreater and its siblings return false for it.
   */
  fun isNotEqual(n: QJson.QValue): (P?) -> Boolean = { o: P? ->
    when (n) {
      is QJson.QValue.QString -> toStringValue(o) != n.value
      is QJson.QValue.QDouble -> toDouble(o) != n.value
      is QJson.QValue.QLong -> toDouble(o) != n.value.toDouble()
      is QJson.QValue.QBoolean -> toBoolean(o) != n.value
      is QJson.QValue.QNull -> o != null
    }
  }

  /**
   * For a null o this returns true, because non-null s differs from null.
   */
  fun isNotEqualLitRef(s: String): (P?) -> Boolean = { o: P? ->
    if (o != null) {
      s != toStringValue(o)
    } else {
      s != o
    }
  }

  /**
   * With an empty list the loop never returns early and gives !init, so anyOf of nothing is false
   * and allOf of nothing is true. Example for allOf [a, b]: if a gives true it differs from init
   * false, so the loop goes on; if b gives false, that false is returned.
   */
  private fun <T> boolLoop(op: List<(T) -> Boolean>, init: Boolean): (T) -> Boolean {
    // stops at the first predicate whose result equals init: one true is enough for anyOf(...),
    // one false is enough for allOf(...)
    fun loop(prop: T): Boolean {
      op.forEach { predicate ->
        if (predicate(prop) == init) {
          return init
        }
      }
      return !init
    }

    // The local function captures op and init once, and the lambda only forwards each input to it.
    return { prop -> loop(prop) }
  }

  fun <T> anyOf(op: List<(T) -> Boolean>): (T) -> Boolean = boolLoop(op, true)

  fun <T> allOf(op: List<(T) -> Boolean>): (T) -> Boolean = boolLoop(op, false)

  fun <T> not(op: (T) -> Boolean): (T) -> Boolean = { prop -> op(prop).not() }

  /**
   * A value that does not convert to a double yields false here and in isGreaterEqual, isLess and
   * isLessEqual, so such a value fails every one of these bounds.
   */
  fun isGreater(d: Double): (P?) -> Boolean = { o: P? ->
    val i: Double? = toDouble(o)
    i?.let { it > d } ?: false
  }

  fun isGreaterEqual(d: Double): (P?) -> Boolean = { o: P? ->
    val i: Double? = toDouble(o)
    i?.let { it >= d } ?: false
  }

  fun isLess(d: Double): (P?) -> Boolean = { o: P? ->
    val i: Double? = toDouble(o)
    i?.let { it < d } ?: false
  }

  fun isLessEqual(d: Double): (P?) -> Boolean = { o: P? ->
    val i: Double? = toDouble(o)
    i?.let { it <= d } ?: false
  }

  /**
   * A null string form gives false. An empty s matches every non-null string, because
   * String.contains("") is true.
   */
  fun isSubstring(s: String): (P?) -> Boolean = { o: P? ->
    val str: String? = toStringValue(o)
    str?.contains(s) ?: false
  }

  /**
   * The type of t is inspected once, when the closure is built, and any other type throws then
   * rather than per call. Numbers are compared as doubles, so Int 2 matches an element reading as
   * 2.0.
   */
  fun <T> arrayContains(t: T): (P?) -> Boolean {
    val compare: (P?) -> Boolean = when (t) {
      is String -> { p -> toStringValue(p) == t }
      is Number -> { p -> toDouble(p) == t.toDouble() }
      is Boolean -> { p -> toBoolean(p) == t }
      else -> {
        throw IllegalArgumentException(
          "invalid property type $t",
        )
      }
    }
    // A null input gives false, and anyMatch gives false for a non-array. For an empty array
    // anyMatch calls compare(null), and for a String, Number or Boolean t that comparison is
    // false.
    return { a: P? ->
      a?.let { anyMatch(it, compare) } ?: false
    }
  }

  /**
   * True when any element's string form equals s. An empty array is tested as one null element,
   * and null never equals s.
   */
  fun arrayContainsLitRef(s: String): (P?) -> Boolean = { a: P? ->
    a?.let {
      anyMatch(it) { op ->
        s == toStringValue(op)
      }
    } ?: false
  }

  /**
   * The path is resolved from o first, so the array may sit anywhere below the input.
   */
  fun arrayContainsLitRef_(propertyPath: List<String>, literal: String): (P?) -> Boolean = { o: P? ->
    resolvePath(o, propertyPath)?.let {
      anyMatch(it) { op ->
        literal == toStringValue(op)
      }
    } ?: false
  }

  /**
   * QNull is rejected when the closure is built, whereas propertyContains_ accepts it and matches
   * null elements.
   */
  fun arrayContains_(propertyPath: List<String>, n: QJson.QValue): (P?) -> Boolean {
    val compare: (P?) -> Boolean = when (n) {
      is QJson.QValue.QString -> { p -> toStringValue(p) == n.value }
      is QJson.QValue.QDouble -> { p -> toDouble(p) == n.value }
      is QJson.QValue.QLong -> { p -> toDouble(p) == n.value.toDouble() }
      is QJson.QValue.QBoolean -> { p -> toBoolean(p) == n.value }
      is QJson.QValue.QNull -> throw IllegalArgumentException(
        "invalid property type when comparing properties [$n]",
      )
    }
    return { o: P? ->
      resolvePath(o, propertyPath)?.let { anyMatch(it, compare) } ?: false
    }
  }

  /**
   * a is the array's path on the event, b is the path to a number inside each element, f filters
   * elements, and op maps the final double. With no array, no passing element or no numeric b this
   * yields NEGATIVE_INFINITY.
   */
  fun <V> arrayMax(
    a: List<String>,
    b: List<String>,
    op: (Double) -> V,
    f: (PropertyObject<P>) -> Boolean = always(),
  ): (PropertyObject<P>) -> V = arrayFunction(a, b, op, f, { x, y -> max(x, y) }, Double.NEGATIVE_INFINITY)

  /**
   * The mean needs a count, so it does its own loop instead of using arrayFunction. Elements whose
   * b value does not convert are left out of both sum and count. Example: b values 2, missing, 4
   * give sum 6 and count 2, so the mean is 3.0.
   */
  fun <V> arrayMean(
    a: List<String>,
    b: List<String>,
    op: (Double) -> V,
    f: (PropertyObject<P>) -> Boolean = always(),
  ): (PropertyObject<P>) -> V = { event: PropertyObject<P> ->
    op(
      filterObjects(event.resolve(a)) { filterPredicate -> f(filterPredicate) }
        ?.map { o -> toDouble(o.resolve(b)) }
        ?.run {
          // count is a Double so that sum / count is floating division.
          var sum = 0.0
          var count = 0.0
          this.forEach {
            if (it != null) {
              sum += it
              count++
            }
          }

          when {
            // Returning 0.0 here avoids 0.0 / 0.0, which is NaN, when every element was filtered
            // out or had no numeric b.
            count == 0.0 -> 0.0
            else -> sum / count
          }
        }
        ?: 0.0,
    )
  }

  /**
   * Shared fold behind arrayMax, arrayMin, arrayProduct and arraySum. init is the result both when
   * the path is not an array (filterObjects returns null) and when no element adds a value.
   * Example for arraySum with b values 1, missing, 2: 0.0 + 1 = 1.0, the missing value is skipped,
   * then 1.0 + 2 = 3.0.
   */
  private fun <V> arrayFunction(
    a: List<String>,
    b: List<String>,
    op: (Double) -> V,
    f: (PropertyObject<P>) -> Boolean,
    calcOp: (Double, Double) -> Double,
    init: Double,
  ): (PropertyObject<P>) -> V = { event: PropertyObject<P> ->
    op(
      filterObjects(event.resolve(a)) { filterPredicate -> f(filterPredicate) }?.fold(init) {
        value,
        next,
        ->
        val y = toDouble(next.resolve(b))
        when {
          // An element without a numeric b leaves the running value unchanged instead of ending
          // the fold.
          y == null -> value
          else -> calcOp(value, y)
        }
      }
        ?: init,
    )
  }

  /**
   * An empty or unmatched array yields POSITIVE_INFINITY.
   */
  fun <V> arrayMin(
    a: List<String>,
    b: List<String>,
    op: (Double) -> V,
    f: (PropertyObject<P>) -> Boolean = always(),
  ): (PropertyObject<P>) -> V = arrayFunction(a, b, op, f, { x, y -> min(x, y) }, Double.POSITIVE_INFINITY)

  /**
   * An empty or unmatched array yields 1.0, the identity for multiplication.
   */
  fun <V> arrayProduct(
    a: List<String>,
    b: List<String>,
    op: (Double) -> V,
    f: (PropertyObject<P>) -> Boolean = always(),
  ): (PropertyObject<P>) -> V = arrayFunction(a, b, op, f, Double::times, 1.0)

  /**
   * An empty or unmatched array yields 0.0.
   */
  fun <V> arraySum(
    a: List<String>,
    b: List<String>,
    op: (Double) -> V,
    f: (PropertyObject<P>) -> Boolean = always(),
  ): (PropertyObject<P>) -> V = arrayFunction(a, b, op, f, Double::plus, 0.0)

  /**
   * Counts array elements that are non-null and pass f, because filterList drops null elements. A
   * path that is not an array counts as 0.
   */
  fun <U> arrayLength(a: List<String>, op: (Int) -> U, f: (P?) -> Boolean = always()): (PropertyObject<P>) -> U =
    { event: PropertyObject<P> ->
      op(filterList(event.resolve(a), f)?.size ?: 0)
    }

  // parses the array into a set once then returns the predicate which will just do a set lookup to test
  fun binaryStringArrayContains(keyList: List<String>, array: List<String>): (P?) -> Boolean {
    // Membership is tested with hashKey(value), so entries of array match only if they are already
    // in hashKey's form.
    val set = array.toSet()

    // False when the event is null, the path does not resolve, or the value has no string form.
    // Otherwise the value is hashed on every call and looked up in the set.
    return { event: P? ->
      val property = event?.let { resolvePath(it, keyList) }
      // property may be null here, and toStringValue turns null into null, which the final check
      // rejects.
      val value = property.let(::toStringValue)

      event != null && property != null && value != null && containsHashed(value, set)
    }
  }

  // parses the array into a set once then returns the predicate which will just do a set lookup to test
  fun binaryStringArrayContains_(keyList: List<String>, array: List<String>): (PropertyObject<P>) -> Boolean {
    // Same set lookup as binaryStringArrayContains, but the value is read through valueAt on the
    // PropertyObject.
    val set = array.toSet()

    return { event: PropertyObject<P>? ->
      event?.valueAt(keyList)?.let(::toStringValue)?.let { containsHashed(it, set) } ?: false
    }
  }

  // parses the array into a set once then returns the predicate which will just do a set lookup to test
  fun binaryStringArrayNotContains(keyList: List<String>, array: List<String>): (P?) -> Boolean {
    val set = array.toSet()

    // A missing value gives false here as well, so an event without the path fails both the
    // Contains and the NotContains predicate.
    return { event: P? ->
      val property = event?.let { resolvePath(it, keyList) }
      val value = property.let(::toStringValue)

      event != null && property != null && value != null && !containsHashed(value, set)
    }
  }

  // parses the array into a set once then returns the predicate which will just do a set lookup to test
  fun binaryStringArrayNotContains_(keyList: List<String>, array: List<String>): (PropertyObject<P>) -> Boolean {
    // Same as binaryStringArrayNotContains with valueAt; a missing value also gives false here.
    val set = array.toSet()

    return { event: PropertyObject<P>? ->
      event?.valueAt(keyList)?.let(::toStringValue)?.let { containsHashed(it, set).not() } ?: false
    }
  }

  /**
   * Only the property value is hashed; str is compared as given, so it must already be a hashKey
   * result.
   */
  fun binaryStringEquals(keyList: List<String>, str: String): (P?) -> Boolean {
    return { event: P? ->
      val property = event?.let { resolvePath(it, keyList) }
      val value = property.let { p -> toStringValue(p) }

      event != null && property != null && value != null && hashKey(value) == str
    }
  }

  // conversion from property string to hash must be done on each call
  fun binaryStringNotEquals(keyList: List<String>, str: String): (P?) -> Boolean {
    // As with binaryStringEquals, a missing path or null event yields false, not true.
    return { event: P? ->
      val property = event?.let { resolvePath(it, keyList) }
      val value = property.let { p -> toStringValue(p) }

      event != null && property != null && value != null && hashKey(value) != str
    }
  }

  /**
   * n is checked inside the closure, so a null n throws only when the predicate runs. resolvePath
   * on a null event gives null, so a QNull literal matches both a null event and a missing path.
   */
  fun propertyEqual(path: List<String>, n: QJson.QValue?): (P?) -> Boolean {
    return { event ->
      val e: P? = resolvePath(event, path)
      when (n) {
        is QJson.QValue.QString -> toStringValue(e) == n.value
        is QJson.QValue.QDouble -> toDouble(e) == n.value
        is QJson.QValue.QLong -> toDouble(e) == n.value.toDouble()
        is QJson.QValue.QBoolean -> toBoolean(e) == n.value
        is QJson.QValue.QNull -> e == null
        else -> throw IllegalArgumentException(
          "invalid property type when comparing properties [$n]",
        )
      }
    }
  }

  /**
   * Plain negation of propertyEqual, so a missing path compared with a string literal gives true
   * here.
   */
  fun propertyNotEqual(path: List<String>, n: QJson.QValue?): (P?) -> Boolean = not(propertyEqual(path, n))

  /**
   * Same branches as propertyEqual, but the value is read with valueAt from the PropertyObject,
   * and a null event reads as null.
   */
  fun propertyEqual_(path: List<String>, n: QJson.QValue?): (PropertyObject<P>) -> Boolean =
    { event: PropertyObject<P>? ->
      val e: P? = event?.valueAt(path)
      when (n) {
        is QJson.QValue.QString -> toStringValue(e) == n.value
        is QJson.QValue.QDouble -> toDouble(e) == n.value
        is QJson.QValue.QLong -> toDouble(e) == n.value.toDouble()
        is QJson.QValue.QBoolean -> toBoolean(e) == n.value
        is QJson.QValue.QNull -> e == null
        else -> throw IllegalArgumentException(
          "invalid property type when comparing properties [$n]",
        )
      }
    }

  fun propertyNotEqual_(path: List<String>, n: QJson.QValue?): (PropertyObject<P>) -> Boolean =
    not(propertyEqual_(path, n))

  /**
   * Delegates to evaluatePropertyNumberPredicate: a missing or non-numeric value is false.
   * Example: a value of 7 (a Number) converts directly to 7.0, and 7.0 > 5.0 is true.
   */
  fun propertyGreater(path: List<String>, n: Number): (P?) -> Boolean = evaluatePropertyNumberPredicate(
    path,
    n,
  ) { a: Double, b: Double -> a > b }

  fun propertyGreater_(path: List<String>, n: Number): (PropertyObject<P>) -> Boolean =
    evaluatePropertyNumberPredicate_(path, n) { a: Double, b: Double -> a > b }

  fun propertyGreaterEqual(path: List<String>, n: Number): (P?) -> Boolean = evaluatePropertyNumberPredicate(
    path,
    n,
  ) { a: Double, b: Double -> a >= b }

  fun propertyGreaterEqual_(path: List<String>, n: Number): (PropertyObject<P>) -> Boolean =
    evaluatePropertyNumberPredicate_(path, n) { a: Double, b: Double -> a >= b }

  fun propertyLess(path: List<String>, n: Number): (P?) -> Boolean = evaluatePropertyNumberPredicate(
    path,
    n,
  ) { a: Double, b: Double -> a < b }

  fun propertyLess_(path: List<String>, n: Number): (PropertyObject<P>) -> Boolean =
    evaluatePropertyNumberPredicate_(path, n) { a: Double, b: Double -> a < b }

  fun propertyLessEqual(path: List<String>, n: Number): (P?) -> Boolean = evaluatePropertyNumberPredicate(
    path,
    n,
  ) { a: Double, b: Double -> a <= b }

  fun propertyLessEqual_(path: List<String>, n: Number): (PropertyObject<P>) -> Boolean =
    evaluatePropertyNumberPredicate_(path, n) { a: Double, b: Double -> a <= b }

  /**
   * predicate only ever sees a non-null resolved value; a null event or missing path yields false
   * before predicate runs.
   */
  private fun evaluatePropertyPredicate(
    path: List<String>,
    predicate: (P?) -> Boolean,
  ): (P?) -> Boolean = { event: P? ->
    when (val e = event?.let { resolvePath(it, path) }) {
      null -> false
      else -> predicate(e)
    }
  }

  private fun evaluatePropertyNumberPredicate(
    path: List<String>,
    n: Number,
    predicate: (Double, Double) -> Boolean,
  ): (P?) -> Boolean = { event: P? ->
    when (val e: Number? = event?.let { resolvePath(it, path) }?.let(::toDouble)) {
      null -> false
      else -> predicate(e.toDouble(), n.toDouble())
    }
  }

  /**
   * Same as evaluatePropertyNumberPredicate, but the value is read through valueAt.
   */
  private fun evaluatePropertyNumberPredicate_(
    path: List<String>,
    n: Number,
    predicate: (Double, Double) -> Boolean,
  ): (PropertyObject<P>) -> Boolean = { event: PropertyObject<P>? ->
    when (val e: Number? = event?.valueAt(path)?.let(::toDouble)) {
      null -> false
      else -> predicate(e.toDouble(), n.toDouble())
    }
  }

  /**
   * The comparison is chosen once at build time. A QNull literal matches a null element and also
   * an empty array, since anyMatch tests an empty array as one null element.
   */
  fun propertyContains_(path: List<String>, n: QJson.QValue): (PropertyObject<P>) -> Boolean {
    val op: (P?) -> Boolean = when (n) {
      is QJson.QValue.QString -> { p -> n.value == p.let(::toStringValue) }
      is QJson.QValue.QDouble -> { p -> n.value == p.let(::toDouble) }
      is QJson.QValue.QLong -> { p -> n.value.toDouble() == p.let(::toDouble) }
      is QJson.QValue.QBoolean -> { p -> n.value == p.let(::toBoolean) }
      is QJson.QValue.QNull -> { p -> p == null }
    }
    // A null event or a value missing at path gives false before anyMatch runs.
    return { event: PropertyObject<P>? ->
      event?.valueAt(path)?.let { anyMatch(it, op) } ?: false
    }
  }

  /**
   * Unlike isSubstring, the value is first resolved from the event at path.
   */
  fun propertySubString(path: List<String>, s: String): (P?) -> Boolean =
    evaluatePropertyPredicate(path) { property: P? -> toStringValue(property)?.contains(s) ?: false }

  /**
   * Does not use evaluatePropertyPredicate, but a missing value still gives a null string form and
   * so false.
   */
  fun propertySubString_(path: List<String>, s: String): (PropertyObject<P>) -> Boolean =
    { event: PropertyObject<P>? ->
      toStringValue(event?.valueAt(path))?.contains(s) ?: false
    }

  /**
   * A property with no string form gives false here and in endsWith.
   */
  fun startsWith(s: String): (P?) -> Boolean = { o: P? -> toStringValue(o)?.startsWith(s) ?: false }

  fun endsWith(s: String): (P?) -> Boolean = { o: P? -> toStringValue(o)?.endsWith(s) ?: false }

  fun propertyStartsWith(path: List<String>, s: String): (P?) -> Boolean =
    evaluatePropertyPredicate(path) { property: P? -> toStringValue(property)?.startsWith(s) ?: false }

  fun propertyStartsWith_(path: List<String>, s: String): (PropertyObject<P>) -> Boolean =
    { event: PropertyObject<P>? ->
      toStringValue(event?.valueAt(path))?.startsWith(s) ?: false
    }

  fun propertyEndsWith(path: List<String>, s: String): (P?) -> Boolean =
    evaluatePropertyPredicate(path) { property: P? -> toStringValue(property)?.endsWith(s) ?: false }

  fun propertyEndsWith_(path: List<String>, s: String): (PropertyObject<P>) -> Boolean =
    { event: PropertyObject<P>? ->
      toStringValue(event?.valueAt(path))?.endsWith(s) ?: false
    }

  /**
   * A missing path gives false here, because evaluatePropertyPredicate stops before the
   * comparison.
   */
  fun propertyNotEqualLitRef(path: List<String>, r: String): (P?) -> Boolean =
    evaluatePropertyPredicate(path) { property: P? -> toStringValue(property) != r }

  /**
   * Unlike propertyNotEqualLitRef, a missing path gives true here, since a null string form
   * differs from r.
   */
  fun propertyNotEqualLitRef_(path: List<String>, r: String): (PropertyObject<P>) -> Boolean =
    { event: PropertyObject<P>? ->
      toStringValue(event?.valueAt(path)) != r
    }

  /**
   * A missing path gives false, as it also does in the underscore variant.
   */
  fun propertyEqualLitRef(path: List<String>, r: String): (P?) -> Boolean =
    evaluatePropertyPredicate(path) { property: P? -> toStringValue(property) == r }

  fun propertyEqualLitRef_(path: List<String>, r: String): (PropertyObject<P>) -> Boolean =
    { event: PropertyObject<P>? ->
      toStringValue(event?.valueAt(path)) == r
    }

  /**
   * True when any element's string form equals r. An empty array tests null against r and so gives
   * false.
   */
  fun propertyContainsLitRef_(path: List<String>, r: String): (PropertyObject<P>) -> Boolean =
    { event: PropertyObject<P>? ->
      event?.valueAt(path)?.let {
        anyMatch(it) { op -> r == toStringValue(op) }
      } ?: false
    }

  /**
   * True as soon as some element passes ops2 and ops1; otherwise false. A path that does not
   * resolve to an array gives false.
   */
  fun arrayUnion(a: List<String>, ops1: (P?) -> Boolean, ops2: (P?) -> Boolean = always()): (P?) -> Boolean =
    { property: P? ->
      resolvePath(property, a)?.let {
        matchesAnyWithBool(it, ops1, ops2, true)
      }
        ?: false
    }

  /**
   * False as soon as some element passes ops2 but fails ops1. Otherwise true, which includes an
   * empty array and an array where no element passes ops2. A non-array gives false.
   */
  fun arrayIntersection(a: List<String>, ops1: (P?) -> Boolean, ops2: (P?) -> Boolean = always()): (P?) -> Boolean =
    { property: P? ->
      resolvePath(property, a)?.let {
        matchesAnyWithBool(it, ops1, ops2, false)
      }
        ?: false
    }

  /**
   * Each op receives the value resolved at a, not its elements. A null event or unresolved value
   * gives false, and an empty ops list gives false.
   */
  fun anyPredicate(a: List<String>, ops: List<(P?) -> Boolean>): (PropertyObject<P>) -> Boolean =
    { event: PropertyObject<P>? ->
      event?.resolve(a)?.let { value: P? ->
        ops.any { op -> op(value) }
      }
        ?: false
    }

  /**
   * Same as anyPredicate but every op must pass, so an empty ops list gives true whenever the
   * value resolves.
   */
  fun allPredicates(a: List<String>, ops: List<(P?) -> Boolean>): (PropertyObject<P>) -> Boolean =
    { event: PropertyObject<P>? ->
      event?.resolve(a)?.let { value: P? ->
        ops.all { op -> op(value) }
      }
        ?: false
    }

  /**
   * Default filter for the array aggregates: it lets every element through.
   */
  fun <T> always(): (T) -> Boolean = { true }

  fun <T> id(): (T) -> T = { it }

  /**
   * Both ends are inclusive, and if a is greater than b nothing passes.
   */
  private fun <A : Comparable<A>> isBetween(a: A, b: A): (A) -> Boolean = { it >= a && it <= b }

  /**
   * The type arguments are erased, so this cast does not check what the function accepts or
   * returns; a mismatch shows only when the predicate is called.
   */
  @Suppress("UNCHECKED_CAST")
  fun resolvePredicate(holder: SubexpressionRef): (P?) -> Boolean = holder.value as (P?) -> Boolean

  /**
   * Reads the value at timePath. a is truncated by toLong, so 5.9 compares as 5, and a missing
   * time gives false.
   */
  fun timeNotEqual(a: Number): (P?) -> Boolean = { event: P? ->
    longProperty(event)?.let { time -> time != a.toLong() } ?: false
  }

  /**
   * Same as timeNotEqual, but the time is read at ps instead of timePath.
   */
  fun timeNotEqual_(ps: List<String>, a: Number): (P?) -> Boolean = { event: P? ->
    longProperty(ps, event)?.let { time -> time != a.toLong() } ?: false
  }

  /**
   * A missing time gives null, which never equals a Long, so the result is false.
   */
  fun timeEqual(a: Number): (P?) -> Boolean = { event: P? -> longProperty(event)?.toLong() == a.toLong() }

  fun timeEqual_(ps: List<String>, a: Number): (P?) -> Boolean = { event: P? ->
    longProperty(ps, event)?.toLong() == a.toLong()
  }

  /**
   * Inclusive on both ends. Example: time 10 with bounds 10 and 20 passes.
   */
  fun timeBetween(a: Number, b: Number): (P?) -> Boolean = { event: P? ->
    longProperty(event)?.let { time -> isBetween(a.toLong(), b.toLong())(time) } ?: false
  }

  /**
   * A missing or unconvertible time gives false here and in timeLessEqual, timeGreater and
   * timeGreaterEqual.
   */
  fun timeLess(a: Number): (P?) -> Boolean = { event: P? -> longProperty(event)?.toLong()?.let { time -> time < a.toLong() } ?: false }

  /**
   * Unlike timeLess, a missing time is treated as 0: the fallback a > 0 is exactly 0 < a. Example:
   * with a = 5 an event without ps passes.
   */
  fun timeLess_(ps: List<String>, a: Number): (P?) -> Boolean = { event: P? ->
    longProperty(
      ps,
      event,
    )?.toLong()?.let { time -> time < a.toLong() }
      ?: (a.toLong() > 0L)
  }

  fun timeLessEqual(a: Number): (P?) -> Boolean = { event: P? -> longProperty(event)?.toLong()?.let { time -> time <= a.toLong() } ?: false }

  /**
   * A missing time counts as 0, so the fallback is 0 <= a.
   */
  fun timeLessEqual_(ps: List<String>, a: Number): (P?) -> Boolean = { event: P? ->
    longProperty(
      ps,
      event,
    )?.toLong()?.let { time -> time <= a.toLong() }
      ?: (a.toLong() >= 0L)
  }

  fun timeGreater(a: Number): (P?) -> Boolean = { event: P? -> longProperty(event)?.toLong()?.let { time -> time > a.toLong() } ?: false }

  /**
   * A missing time counts as 0, so the fallback 0 > a passes only for a negative a.
   */
  fun timeGreater_(ps: List<String>, a: Number): (P?) -> Boolean = { event: P? ->
    longProperty(
      ps,
      event,
    )?.toLong()?.let { time -> time > a.toLong() }
      ?: (a.toLong() < 0L)
  }

  fun timeGreaterEqual(a: Number): (P?) -> Boolean = { event: P? -> longProperty(event)?.toLong()?.let { time -> time >= a.toLong() } ?: false }

  /**
   * A missing time counts as 0, so the fallback 0 >= a passes for a zero or negative a.
   */
  fun timeGreaterEqual_(ps: List<String>, a: Number): (P?) -> Boolean = { event: P? ->
    longProperty(
      ps,
      event,
    )?.toLong()?.let { time -> time >= a.toLong() }
      ?: (a.toLong() <= 0L)
  }

  /**
   * Both overloads read through resolvePath and then accessor.asLong; a null event gives null.
   */
  private fun longProperty(a: List<String>, event: P?): Long? = toLong(event?.let { resolvePath(it, a) })

  private fun longProperty(event: P?): Long? = toLong(event?.let { resolvePath(it, timePath) })

  /**
   * Applies the Aho-Corasick algorithm
   */
  fun propertyAhoCorasickSearch(path: List<String>, ahoCorasickTrieLookups: TrieLookups): (P?) -> Boolean =
    { property: P? ->
      val prop = resolvePath(property, path)
      val value = prop.let(::toStringValue)

      prop != null && value != null &&
        matchesAho(ahoCorasickTrieLookups, value)
    }

  /**
   * Applies the Aho-Corasick algorithm
   */
  fun propertyAhoCorasickSearch_(
    path: List<String>,
    ahoCorasickTrieLookups: TrieLookups,
  ): (PropertyObject<P>) -> Boolean = { property: PropertyObject<P>? ->
    run {
      // The value at path is read from the PropertyObject; it may be null when the path is
      // missing.
      val prop = property?.resolve(path)
      // A null prop converts to null, and the check below then gives false.
      val value = prop.let(::toStringValue)

      property != null && prop != null && value != null &&
        matchesAho(ahoCorasickTrieLookups, value)
    }
  }

  /**
   * Each state's row in lookUpTable holds its outgoing characters, searched with indexOf.
   * output[state][index] is the state that transition leads to, fail[state] is where to go when no
   * transition fits, and outputFunction[state] marks states that end a pattern. The input is
   * lowercased, so patterns match only if the tables hold lowercase characters.
   */
  fun matchesAho(ahoCorasickTrieLookups: TrieLookups, strFromJson: String): Boolean {
    val lookUpTable = ahoCorasickTrieLookups.lookUpTable
    val output = ahoCorasickTrieLookups.output
    val fail = ahoCorasickTrieLookups.fail
    val outputFunction = ahoCorasickTrieLookups.outputFunction
    // An empty table makes this true, so the search predicates accept any value that has a string
    // form.
    if (lookUpTable.isEmpty()) {
      return true // no strings to search for
    }

    // State 0 is the root, and the failure loop below never goes past it.
    var currentState = 0

    for (c in strFromJson.lowercase()) {
      // follow failure links until a transition for c exists or the root is reached
      while (currentState > 0 && lookUpTable[currentState].indexOf(c) == -1) {
        currentState = fail[currentState]
      }

      // At the root a character with no transition is simply skipped. Example: if the tables hold
      // only "ab", then on "xab" the x leaves the state at 0, a moves to the "a" state, and b
      // reaches a marked state, so the result is true.
      val index = lookUpTable[currentState].indexOf(c)

      if (index != -1) {
        currentState = output[currentState][index]
        // The search returns at the first marked state, so later characters are never read.
        if (outputFunction[currentState]) {
          return true
        }
      }
    }

    return false
  }

  /**
   * A null property converts to null, and so does every toX helper below.
   */
  private fun toBoolean(property: P?) = property?.let { accessor.asBoolean(it) }

  /**
   * A value that is already a Number skips the accessor and converts directly.
   */
  private fun toDouble(property: P?) = when (property) {
    is Number -> property.toDouble()
    else -> property?.let { accessor.asDouble(it) }
  }

  private fun toLong(property: P?) = property?.let { accessor.asLong(it) }

  private fun toStringValue(property: P?) = property?.let { accessor.asString(it) }

  /**
   * A value already a PropertyObject is used as it is; otherwise the accessor may return null, and
   * filterObjects then drops that element.
   */
  private fun toPropertyObject(property: P): PropertyObject<P>? = when (property) {
    is PropertyObject<*> -> @Suppress("UNCHECKED_CAST") (property as PropertyObject<P>)
    else -> accessor.asPropertyObject(property)
  }

  /**
   * PropertyObject roots resolve their own paths, and all other non-null roots go through the
   * accessor.
   */
  private fun resolvePath(root: P?, path: List<String>): P? = when (root) {
    is PropertyObject<*> -> @Suppress("UNCHECKED_CAST")
    (root as PropertyObject<P>).resolve(path)
    null -> null
    else -> accessor.resolve(root, path)
  }

  /**
   * Returns null when the accessor reports no size, meaning the value is not an array. Null
   * elements, elements that are not objects and elements failing predicate are dropped.
   */
  private fun filterObjects(
    property: P?,
    predicate: (PropertyObject<P>) -> Boolean,
  ): List<PropertyObject<P>>? {
    val size = accessor.size(property) ?: return null
    val result = ArrayList<PropertyObject<P>>(size)
    var index = 0
    while (index < size) {
      val element = accessor.elementAt(property, index)
      if (element != null) {
        val obj = toPropertyObject(element)
        if (obj != null && predicate(obj)) {
          result.add(obj)
        }
      }
      index++
    }
    return result
  }

  /**
   * Like filterObjects but keeps the raw elements; null elements never reach predicate.
   */
  private fun filterList(
    property: P?,
    predicate: (P?) -> Boolean,
  ): List<P>? {
    val size = accessor.size(property) ?: return null
    val result = ArrayList<P>(size)
    var index = 0
    while (index < size) {
      val element = accessor.elementAt(property, index)
      if (element != null && predicate(element)) {
        result.add(element)
      }
      index++
    }
    return result
  }

  // returns `expected` as soon as an element passing `exists` has a `match` result equal to it
  private fun matchesAnyWithBool(
    property: P?,
    match: (P?) -> Boolean,
    exists: (P?) -> Boolean,
    expected: Boolean,
  ): Boolean {
    // A non-array gives false whichever value expected has.
    val size = accessor.size(property) ?: return false
    var index = 0
    while (index < size) {
      val element = accessor.elementAt(property, index)
      if (element != null) {
        if (exists(element) && match(element) == expected) {
          return expected
        }
      }
      index++
    }
    return !expected
  }

  // an empty array is tested as a single null element
  private fun anyMatch(property: P?, predicate: (P?) -> Boolean): Boolean {
    // A non-array gives false; an empty array calls predicate(null) once.
    val size = accessor.size(property) ?: return false
    if (size == 0) {
      return predicate(null)
    }

    var index = 0
    while (index < size) {
      // elementAt may return null, and it is passed to predicate as it is.
      if (predicate(accessor.elementAt(property, index))) {
        return true
      }
      index++
    }
    return false
  }

  /**
   * The UTF-8 bytes go through bytesTransform, then keyTransform, and the first 8 characters are
   * kept. substring throws if keyTransform returns fewer than 8 characters.
   */
  fun hashKey(value: String): String = keyTransform(bytesTransform(value.toByteArray(Charsets.UTF_8))).substring(0, 8)

  /**
   * Every caller that tests a string against a hash set goes through here, so both sides use the
   * same 8-character key.
   */
  private fun containsHashed(value: String, hashes: Set<String>): Boolean = hashKey(value) in hashes

  // Readers for the function classes, which hold a Predicates<*> and pass values of any type.
  @Suppress("UNCHECKED_CAST")
  fun stringValueOf(property: Any?): String? = toStringValue(property as P?)

  /**
   * As in stringValueOf, P is erased, so the cast does not check the value, which goes straight to
   * the accessor.
   */
  @Suppress("UNCHECKED_CAST")
  fun numberValueOf(property: Any?): Double? = toDouble(property as P?)

  @Suppress("UNCHECKED_CAST")
  fun booleanValueOf(property: Any?): Boolean? = toBoolean(property as P?)

  /**
   * Public, typed access to the private converters, with the same null handling.
   */
  fun asString(property: P?): String? = toStringValue(property)

  fun asNumber(property: P?): Double? = toDouble(property)

  fun asBoolean(property: P?): Boolean? = toBoolean(property)

  /**
   * The object elements of an array property for which f gives true, each readable by path.
   */
  @Suppress("UNCHECKED_CAST")
  fun listElementsOf(property: Any?, f: (Any?) -> Any?): List<Event3>? =
    filterObjects(property as P?) { f(it) == true }?.map { element ->
      object : Event3 {
        // Paths are resolved relative to the array element, not the enclosing event.
        override fun get(path: List<String>): Any? = element.resolve(path)
      }
    }

  /** The non-null elements of an array property for which f gives true. */
  @Suppress("UNCHECKED_CAST")
  fun listValueOf(property: Any?, f: (Any?) -> Any?): List<Any?>? = filterList(property as P?) { f(it) == true }

  /**
   * Same lookup as containsHashed, so entries of hashes must be hashKey results.
   */
  fun hashSetContains(value: String, hashes: Set<String>): Boolean = containsHashed(value, hashes)

  /**
   * Member extension: it can only be called where a Predicates instance is in scope. An empty
   * array is tested as one null element.
   */
  fun P.containsMatch(compare: (P?) -> Boolean): Boolean = anyMatch(this, compare)

  /**
   * Forwards to matchesAho, so an empty table gives true here too.
   */
  fun matchesFsm(fsm: TrieLookups, value: String): Boolean = matchesAho(fsm, value)

  companion object {
    /**
     * boolLoop over untyped predicates: gives shortCircuit at the first predicate that returns it,
     * otherwise its negation.
     */
    @Suppress("UNCHECKED_CAST")
    fun boolLoopRun(fs: List<*>, shortCircuit: Boolean, prop: Any?): Boolean {
      // Each element is cast only when reached, so elements after a short circuit are never cast.
      // An empty list gives !shortCircuit.
      for (f in fs) {
        if ((f as (Any?) -> Boolean)(prop) == shortCircuit) return shortCircuit
      }
      return !shortCircuit
    }
  }
}
