/*
 * Compiles the named command trees of a QueryDefinitions into compiled queries by walking each
 * QJson tree. parse builds one Lookups from the definition's tables. evaluate then turns literals
 * into Kotlin values and sends each FunctionCall or FunctionRef through invokeCommand to a builder
 * in commandToFunction. Each builder checks its argument count, resolves index references into the
 * lookup tables with the resolve helpers, evaluates nested arguments recursively, and returns an
 * object from Predicates or Queries. The only state shared across queries in one parse call is the
 * subexpression cache in Lookups, and an IllegalArgumentException anywhere in a tree drops just
 * that query from the result.
 */
package com.welredor.queryengine.interpreter

import com.welredor.queryengine.PropertyAccessor
import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.queries.CompiledQuery
import com.welredor.queryengine.queries.EventIdentifier
import com.welredor.queryengine.queries.LiteralIdentifier
import com.welredor.queryengine.queries.PropertyIdentifier
import com.welredor.queryengine.queries.Predicates
import com.welredor.queryengine.queries.Queries
import com.welredor.queryengine.queries.Query
import com.welredor.queryengine.queries.SubexpressionRef
import com.welredor.queryengine.queries.TrieLookups

/**
 * Turns the QJson command trees of a QueryDefinitions into compiled queries. P is the property type
 * read through propertyAccessor.
 */
class Interpreter<P : Any>(
    propertyAccessor: PropertyAccessor<P>,
    utf8Encoder: (ByteArray) -> ByteArray,
    utf8Decoder: (ByteArray) -> String
) {
    /**
     * Declared before queries because property initializers run in declaration order and Queries
     * receives this instance; both share the one propertyAccessor, while the encoder and decoder
     * reach only Predicates.
     */
    val predicates = Predicates(propertyAccessor, utf8Encoder, utf8Decoder)
    val queries = Queries(propertyAccessor, predicates)

    /**
     * Maps each command name to a builder that receives the shared Lookups, the command name and
     * the command's raw, unevaluated arguments; no builder here reads the name. Each builder
     * chooses per argument whether to evaluate it recursively, resolve it as an index into a
     * lookup table, or pass the raw QValue through, so the same QJson node can mean different
     * things in different slots. A failed require or resolve throws IllegalArgumentException,
     * which parse turns into a dropped query; a failed checked cast throws ClassCastException,
     * which parse does not catch.
     */
    val commandToFunction = mapOf<String, (Lookups, String, List<QJson>) -> Any>(
        "af_i" to command { lookups, _, args ->
            val paddedArgList = padArgumentList(args, 3, Markers.textMarker)
            // A missing last argument was padded with the "t" marker, which evaluates to
            // predicates.always(). Every af_ command uses the same default.
            require(paddedArgList.size == 3)
            // The property path may be an index into propertiesLookup or an inline array of
            // strings; see resolveStringList.
            val str0 = resolveStringList(lookups, paddedArgList[0]).value
            // Casts to function types are checked only as Function1 because of erasure, so a
            // predicate with the wrong parameter type is only caught when it is later called.
            val arg1 = evaluate(lookups, paddedArgList[1]) as (P?) -> Boolean
            val arg2 = evaluate(lookups, paddedArgList[2]) as (P?) -> Boolean
            predicates.arrayIntersection(
                str0,
                arg1,
                arg2
            )
        },
        "af_l" to command { lookups, _, args ->
            val paddedArgList = padArgumentList(args, 3, Markers.textMarker)
            // Only the last argument may be omitted, since padArgumentList adds at most one copy
            // of its single placeholder; with two arguments, arg2 becomes the always-true
            // predicate.
            require(paddedArgList.size == 3)
            val str0 = resolveStringList(lookups, paddedArgList[0]).value
            val arg1 = evaluate(lookups, paddedArgList[1]) as (Int) -> Any
            val arg2 = evaluate(lookups, paddedArgList[2]) as (P?) -> Boolean
            predicates.arrayLength(
                str0,
                arg1,
                arg2
            )
        },
        "af_m" to command { lookups, _, args ->
            val paddedArgList = padArgumentList(args, 4, Markers.textMarker)
            require(paddedArgList.size == 4)
            // The first argument is read before the second and both are passed on in that order,
            // despite the names str1 and str0.
            val str1 = resolveStringList(lookups, paddedArgList[0]).value
            val str0 = resolveStringList(lookups, paddedArgList[1]).value
            // A plain number here would evaluate to a Double, not a function, and fail the cast
            // with ClassCastException; this slot needs a FunctionCall or FunctionRef.
            val arg2 = evaluate(lookups, paddedArgList[2]) as (Double) -> Any
            val arg3 = evaluate(lookups, paddedArgList[3]) as (Any?) -> Boolean
            predicates.arrayMean(
                str1,
                str0,
                arg2,
                arg3
            )
        },
        "af_n" to command { lookups, _, args ->
            val paddedArgList = padArgumentList(args, 4, Markers.textMarker)
            // The 'af_n', 'af_p', 'af_s' and 'af_x' builders repeat the 'af_m' layout and casts;
            // only the Predicates method they call differs.
            require(paddedArgList.size == 4)
            val str1 = resolveStringList(lookups, paddedArgList[0]).value
            val str0 = resolveStringList(lookups, paddedArgList[1]).value
            val arg2 = evaluate(lookups, paddedArgList[2]) as (Double) -> Any
            val arg3 = evaluate(lookups, paddedArgList[3]) as (Any?) -> Boolean
            predicates.arrayMin(
                str1,
                str0,
                arg2,
                arg3
            )
        },
        "af_p" to command { lookups, _, args ->
            val paddedArgList = padArgumentList(args, 4, Markers.textMarker)
            require(paddedArgList.size == 4)
            val str1 = resolveStringList(lookups, paddedArgList[0]).value
            val str0 = resolveStringList(lookups, paddedArgList[1]).value
            val arg2 = evaluate(lookups, paddedArgList[2]) as (Double) -> Any
            val arg3 = evaluate(lookups, paddedArgList[3]) as (Any?) -> Boolean
            predicates.arrayProduct(
                str1,
                str0,
                arg2,
                arg3
            )
        },
        "af_s" to command { lookups, _, args ->
            val paddedArgList = padArgumentList(args, 4, Markers.textMarker)
            require(paddedArgList.size == 4)
            val str1 = resolveStringList(lookups, paddedArgList[0]).value
            val str0 = resolveStringList(lookups, paddedArgList[1]).value
            val arg2 = evaluate(lookups, paddedArgList[2]) as (Double) -> Any
            val arg3 = evaluate(lookups, paddedArgList[3]) as (Any?) -> Boolean
            predicates.arraySum(
                str1,
                str0,
                arg2,
                arg3
            )
        },
        "af_u" to command { lookups, _, args ->
            val paddedArgList = padArgumentList(args, 3, Markers.textMarker)
            // Follows the 'af_i' layout exactly.
            require(paddedArgList.size == 3)
            val str0 = resolveStringList(lookups, paddedArgList[0]).value
            val arg1 = evaluate(lookups, paddedArgList[1]) as (P?) -> Boolean
            val arg2 = evaluate(lookups, paddedArgList[2]) as (P?) -> Boolean
            predicates.arrayUnion(
                str0,
                arg1,
                arg2
            )
        },
        "af_x" to command { lookups, _, args ->
            val paddedArgList = padArgumentList(args, 4, Markers.textMarker)
            require(paddedArgList.size == 4)
            val str1 = resolveStringList(lookups, paddedArgList[0]).value
            val str0 = resolveStringList(lookups, paddedArgList[1]).value
            val arg2 = evaluate(lookups, paddedArgList[2]) as (Double) -> Any
            val arg3 = evaluate(lookups, paddedArgList[3]) as (Any?) -> Boolean
            predicates.arrayMax(
                str1,
                str0,
                arg2,
                arg3
            )
        },
        "as" to command { lookups, _, args ->
            buildFunctionPredicate(lookups, args, predicates::allPredicates)
        },
        "os" to command { lookups, _, args ->
            buildFunctionPredicate(lookups, args, predicates::anyPredicate)
        },
        "acs_" to command { lookups, _, args ->
            require(args.size == 2)
            // The second argument must be a numeric index; an inline trie is rejected. The tables
            // are rebuilt by toLookupTables on every call, so two commands naming the same index
            // get separate TrieLookups objects.
            predicates.propertyAhoCorasickSearch(
                resolveStringList(lookups, args[0]).value,
                resolveLookups(lookups, args[1])
            )
        },
        "pacs" to command { lookups, _, args ->
            require(args.size == 2)
            // Same argument shape as 'acs_', calling the underscore variant of the search.
            predicates.propertyAhoCorasickSearch_(
                resolveStringList(lookups, args[0]).value,
                resolveLookups(lookups, args[1])
            )
        },
        "cw" to command { lookups, _, args ->
            val paddedArgs = padArgumentList(args, 3, Markers.indexMarker)
            // A missing window argument was padded with the "i_" marker, which evaluates to
            // predicates.id().
            require(paddedArgs.size == 3)
            // The event name may be an index into eventsLookup or an inline string.
            val name = resolveString(lookups, paddedArgs[0]).value
            val predicate = evaluate(lookups, paddedArgs[1]) as (PropertyObject<P>?) -> Boolean
            // Becomes the identity function when the third argument is left out.
            val windowExpr = evaluate(lookups, paddedArgs[2]) as (Long) -> Any
            queries.countQuery(
                name,
                predicate,
                windowExpr
            )
        },
        "cb" to command { lookups, _, args ->
            require(args.size == 4)
            val eventName = resolveString(lookups, args[0]).value
            val predicate = evaluate(lookups, args[1]) as (PropertyObject<P>?) -> Boolean
            val initFn = evaluate(lookups, args[2]) as (Long) -> Any
            // resolveLong reads the raw QLong, so the limit keeps its integer value; a QDouble
            // such as 5.0 is rejected with IllegalArgumentException, unlike slots read through
            // evaluate, where 5 becomes 5.0.
            val limit = resolveLong(args[3])
            queries.cappedCountQuery(
                eventName,
                predicate,
                initFn,
                limit
            )
        },
        "ftn" to command { lookups, _, args ->
            require(args.size == 3)
            val query = evaluate(lookups, args[0]) as Query<Any, P>
            val str = resolveString(lookups, args[1]).value
            // Goes through evaluate, so an integer argument arrives as a Double and passes the
            // Number cast, while a string here fails with ClassCastException.
            val optional = evaluate(lookups, args[2]) as Number
            queries.listQuery(
                query,
                str,
                optional
            )
        },
        "ltn" to command { lookups, _, args ->
            val paddedArgs = padArgumentList(args, 4, QJson.QValue.QLong(1))
            // A missing upper bound is padded with QLong(1), which evaluates to 1.0. Example: [q,
            // "e", 0] becomes [q, "e", 0, 1], so lower is 0.0 and upper is 1.0.
            require(paddedArgs.size == 4)
            val query = evaluate(lookups, paddedArgs[0]) as Query<Any, P>
            val eventName = resolveString(lookups, paddedArgs[1]).value
            // An explicit lower or upper bound may be any numeric JSON value, since both pass
            // through evaluate.
            val lower = evaluate(lookups, paddedArgs[2]) as Number
            val upper = evaluate(lookups, paddedArgs[3]) as Number
            queries.boundedListQuery(
                query,
                eventName,
                lower,
                upper
            )
        },
        "sq" to command { lookups, _, args ->
            require(args.size == 1)
            // The single argument must evaluate to an already built query, usually through a
            // nested FunctionCall.
            queries.sessionQuery(evaluate(lookups, args[0]) as Query<Any, P>)
        },
        "vq" to command { lookups, _, args ->
            require(args.size == 1)
            queries.viewQuery(evaluate(lookups, args[0]) as Query<Any, P>)
        },
        "mxw" to command { lookups, _, args ->
            val paddedArgs = padArgumentList(args, 4, Markers.indexMarker)
            // A missing fourth argument was padded with the "i_" marker, so it evaluates to
            // predicates.id().
            require(paddedArgs.size == 4)
            // The third slot is a property path read through resolveStringList, not a function,
            // despite its name; the fourth defaults to identity.
            val str1 = resolveString(lookups, paddedArgs[0]).value
            val predicate = evaluate(lookups, paddedArgs[1]) as (PropertyObject<P>?) -> Boolean
            val initFn = resolveStringList(lookups, paddedArgs[2]).value
            val numToAny = evaluate(lookups, paddedArgs[3]) as (Any?) -> Boolean
            queries.maxQuery(
                str1,
                predicate,
                initFn,
                numToAny
            )
        },
        "ifp" to command { lookups, _, args ->
            require(args.size == 1)
            // Unlike resolveString, evaluate does not look up indexes: an integer argument becomes
            // a Double and fails the String cast with ClassCastException, so these ids must be
            // inline strings.
            queries.distinctKeyQuery(evaluate(lookups, args[0]) as String)
        },
        "itp" to command { lookups, _, args ->
            require(args.size == 4)
            val providerId = evaluate(lookups, args[0]) as String
            val segmentId = evaluate(lookups, args[1]) as String
            // The flag must be a JSON boolean; evaluate returns QBoolean values as Boolean.
            val flag = evaluate(lookups, args[2]) as Boolean
            val queryId = evaluate(lookups, args[3]) as String
            queries.distinctQuery(
                providerId,
                segmentId,
                flag,
                queryId
            )
        },
        "isp" to command { lookups, _, args ->
            require(args.size == 4)
            // Same four-argument layout and casts as 'itp'.
            val providerId = evaluate(lookups, args[0]) as String
            val segmentId = evaluate(lookups, args[1]) as String
            val flag = evaluate(lookups, args[2]) as Boolean
            val queryId = evaluate(lookups, args[3]) as String
            queries.distinctByKeyQuery(
                providerId,
                segmentId,
                flag,
                queryId
            )
        },
        "lm" to command { lookups, _, args ->
            require(args.size == 2)
            // The first argument must be an inline string for the same reason as in 'ifp'.
            val str = evaluate(lookups, args[0]) as String
            queries.thresholdQuery(
                str,
                evaluate(lookups, args[1]) as (Double?) -> Boolean
            )
        },
        "tw" to command { lookups, _, args ->
            val paddedArgs = padArgumentList(args, 3, QJson.QValue.QLong(100))
            // A missing third argument is padded with QLong(100), so eventTime evaluates to 100.0.
            // Example: [q, 60] becomes [q, 60, 100], giving windowSize 60.0.
            require(paddedArgs.size == 3)
            val query = evaluate(lookups, paddedArgs[0]) as Query<Any, P>
            val windowSize = evaluate(lookups, paddedArgs[1]) as Number
            val eventTime = evaluate(lookups, paddedArgs[2]) as Number
            queries.chunkedQuery(
                query,
                windowSize,
                eventTime
            )
        },
        "acq" to command { lookups, _, args ->
            require(args.size == 2)
            // Takes exactly two queries; 'acqs' below accepts two or more and builds the list the
            // same way.
            queries.andQueries(listOf(
                evaluate(lookups, args[0]) as Query<Any, P>,
                evaluate(lookups, args[1]) as Query<Any, P>
            ))
        },
        "ocq" to command { lookups, _, args ->
            require(args.size == 2)
            queries.orQueries(listOf(
                evaluate(lookups, args[0]) as Query<Any, P>,
                evaluate(lookups, args[1]) as Query<Any, P>
            ))
        },
        "acqs" to command { lookups, _, args ->
            require(args.size >= 2)
            // Queries are evaluated left to right, so subexpressions referenced by earlier queries
            // are cached first and reused by later ones.
            val restQueries =
                args.map { evaluate(lookups, it) as Query<Any, P> }
            queries.andQueries(restQueries)
        },
        "ocqs" to command { lookups, _, args ->
            require(args.size >= 2)
            val restQueries =
                args.map { evaluate(lookups, it) as Query<Any, P> }
            queries.orQueries(restQueries)
        },
        "scq" to command { lookups, _, args ->
            require(args.size == 3)
            // The first two arguments must each evaluate to a Query and the third to a function
            // taking a Number.
            val numeratorQuery = evaluate(lookups, args[0]) as Query<Any, P>
            val denominatorQuery = evaluate(lookups, args[1]) as Query<Any, P>
            val init = evaluate(lookups, args[2]) as (Number) -> Any
            queries.pairWithScore(
                numeratorQuery,
                denominatorQuery,
                init
            )
        },
        "sw" to command { lookups, _, args ->
            val paddedArgs = padArgumentList(args, 4, Markers.indexMarker)
            // A missing fourth argument was padded with the "i_" marker, so it evaluates to
            // predicates.id().
            require(paddedArgs.size == 4)
            // Same layout as 'mxw' except that the last slot is cast to a function of Number; a
            // missing fourth argument becomes identity.
            val str = resolveString(lookups, paddedArgs[0]).value
            val predicate = evaluate(lookups, paddedArgs[1]) as (PropertyObject<P>?) -> Boolean
            val initFn = resolveStringList(lookups, paddedArgs[2]).value
            val numToAny = evaluate(lookups, paddedArgs[3]) as (Number) -> Any
            queries.sumQuery(
                str,
                predicate,
                initFn,
                numToAny
            )
        },
        "e_" to command { lookups, _, args ->
            require(args.size == 2)
            // The compared value is passed as the raw QValue, not evaluated, so an integer stays a
            // QLong instead of becoming a Double; an array or function argument fails the cast
            // with ClassCastException.
            predicates.propertyEqual(
                resolveStringList(lookups, args[0]).value,
                args[1] as QJson.QValue
            )
        },
        "fm" to command { lookups, _, args ->
            require(args.size == 2)
            // The callback comes first and the wrapped query second.
            queries.withCallback(
                evaluate(lookups, args[0]) as (Boolean) -> Any,
                evaluate(lookups, args[1]) as Query<Any, P>
            )
        },
        "n_" to command { lookups, _, args ->
            require(args.size == 2)
            predicates.propertyNotEqual(
                resolveStringList(lookups, args[0]).value,
                args[1] as QJson.QValue
            )
        },
        "g_" to command { lookups, _, args ->
            require(args.size == 2)
            // Comparison bounds go through evaluate, so 3 arrives as 3.0; the underscore variants
            // below read their arguments the same way.
            val s0 = resolveStringList(lookups, args[0]).value
            val num = evaluate(lookups, args[1]) as Number
            predicates.propertyGreater(s0, num)
        },
        "ge_" to command { lookups, _, args ->
            require(args.size == 2)
            val s0 = resolveStringList(lookups, args[0]).value
            val num = evaluate(lookups, args[1]) as Number
            predicates.propertyGreaterEqual(s0, num)
        },
        "bse" to command { lookups, _, args ->
            require(args.size == 2)
            // The second argument must evaluate to a String, so it cannot be a literalsLookup
            // index; an integer there would become a Double and fail the cast.
            predicates.binaryStringEquals(
                resolveStringList(lookups, args[0]).value,
                evaluate(lookups, args[1]) as String
            )
        },
        "bsne" to command { lookups, _, args ->
            require(args.size == 2)
            predicates.binaryStringNotEquals(
                resolveStringList(lookups, args[0]).value,
                evaluate(lookups, args[1]) as String
            )
        },
        "bsc" to command { lookups, _, args ->
            require(args.size == 2)
            // The second argument must be a JSON array; evaluate turns it into a List, and the
            // cast does not check the element type.
            predicates.binaryStringArrayContains(
                resolveStringList(lookups, args[0]).value,
                evaluate(lookups, args[1]) as List<String>
            )
        },
        "bsnc" to command { lookups, _, args ->
            require(args.size == 2)
            predicates.binaryStringArrayNotContains(
                resolveStringList(lookups, args[0]).value,
                evaluate(lookups, args[1]) as List<String>
            )
        },
        "bsc_" to command { lookups, _, args ->
            require(args.size == 2)
            predicates.binaryStringArrayContains_(
                resolveStringList(lookups, args[0]).value,
                evaluate(lookups, args[1]) as List<String>
            )
        },
        "bsnc_" to command { lookups, _, args ->
            require(args.size == 2)
            predicates.binaryStringArrayNotContains_(
                resolveStringList(lookups, args[0]).value,
                evaluate(lookups, args[1]) as List<String>
            )
        },
        "l_" to command { lookups, _, args ->
            require(args.size == 2)
            val s0 = resolveStringList(lookups, args[0]).value
            val num = evaluate(lookups, args[1]) as Number
            predicates.propertyLess(s0, num)
        },
        "le_" to command { lookups, _, args ->
            require(args.size == 2)
            val s0 = resolveStringList(lookups, args[0]).value
            val num = evaluate(lookups, args[1]) as Number
            predicates.propertyLessEqual(s0, num)
        },
        "s" to command { lookups, _, args ->
            predicates.isSubstring(resolveTextValue(lookups, args[0]).text())
        },
        "s_" to command { lookups, _, args ->
            require(args.size == 2)
            // The substring goes through resolveTextValue, so it may be an index into
            // literalsLookup or an inline string; a null literal is rejected by text() with
            // IllegalArgumentException.
            val s0 = resolveStringList(lookups, args[0]).value
            val propName = resolveTextValue(lookups, args[1]).text()
            predicates.propertySubString(s0, propName)
        },
        "pe" to command { lookups, _, args ->
            require(args.size == 2)
            // As in 'e_', the value is passed raw rather than evaluated.
            val s0 = resolveStringList(lookups, args[0]).value
            val qValue = args[1] as QJson.QValue
            predicates.propertyEqual_(s0, qValue)
        },
        "pn" to command { lookups, _, args ->
            require(args.size == 2)
            val s0 = resolveStringList(lookups, args[0]).value
            val value = args[1] as QJson.QValue
            predicates.propertyNotEqual_(s0, value)
        },
        "pg" to command { lookups, _, args ->
            require(args.size == 2)
            predicates.propertyGreater_(
                resolveStringList(lookups, args[0]).value,
                evaluate(lookups, args[1]) as Number
            )
        },
        "pge" to command { lookups, _, args ->
            require(args.size == 2)
            val s0 = resolveStringList(lookups, args[0]).value
            val num = evaluate(lookups, args[1]) as Number
            predicates.propertyGreaterEqual_(s0, num)
        },
        "pl" to command { lookups, _, args ->
            require(args.size == 2)
            val s0 = resolveStringList(lookups, args[0]).value
            val tail = evaluate(lookups, args[1]) as Number
            predicates.propertyLess_(s0, tail)
        },
        "ple" to command { lookups, _, args ->
            require(args.size == 2)
            val s0 = resolveStringList(lookups, args[0]).value
            val tail = evaluate(lookups, args[1]) as Number
            predicates.propertyLessEqual_(s0, tail)
        },
        "ps" to command { lookups, _, args ->
            require(args.size == 2)
            val s0 = resolveStringList(lookups, args[0]).value
            val str = resolveTextValue(lookups, args[1]).text()
            predicates.propertySubString_(s0, str)
        },
        "pc" to command { lookups, _, args ->
            require(args.size == 2)
            // 'pc' takes the raw value, while 'pc_' resolves its second argument as a text literal
            // that may be an index.
            val s0 = resolveStringList(lookups, args[0]).value
            val value = args[1] as QJson.QValue
            predicates.propertyContains_(s0, value)
        },
        "pc_" to command { lookups, _, args ->
            require(args.size == 2)
            val s0 = resolveStringList(lookups, args[0]).value
            val str = resolveTextValue(lookups, args[1]).text()
            predicates.propertyContainsLitRef_(s0, str)
        },
        "t" to command { _, _, args ->
            require(args.isEmpty())
            // Any argument makes require fail; this builder is reached through Markers.textMarker
            // when padding.
            predicates.always<Any?>()
        },
        "i_" to command { _, _, args ->
            require(args.isEmpty())
            predicates.id<Any?>()
        },
        "g" to command { lookups, _, args ->
            require(args.size == 1)
            // An integer bound evaluates to a Double and passes this cast; a string bound throws
            // ClassCastException.
            predicates.isGreater(evaluate(lookups, args[0]) as Double)
        },
        "ge" to command { lookups, _, args ->
            require(args.size == 1)
            predicates.isGreaterEqual(evaluate(lookups, args[0]) as Double)
        },
        "l" to command { lookups, _, args ->
            require(args.size == 1)
            predicates.isLess(evaluate(lookups, args[0]) as Double)
        },
        "le" to command { lookups, _, args ->
            require(args.size == 1)
            predicates.isLessEqual(evaluate(lookups, args[0]) as Double)
        },
        "nt" to command { lookups, _, args ->
            require(args.size == 1)
            // The argument must evaluate to a predicate, such as a nested FunctionCall or
            // FunctionRef.
            predicates.not(evaluate(lookups, args[0]) as (Any?) -> Boolean)
        },
        "e" to command { _, _, args ->
            predicates.isEqual(args[0] as QJson.QValue)
        },
        "n0" to command { _, _, args ->
            require(args.isEmpty())
            // Reads a member of Predicates instead of calling a builder; takes no arguments.
            predicates.notBooleanId
        },
        "n" to command { _, _, args ->
            require(args.size == 1)
            // Like 'e', the value stays the raw QValue; 'e' itself skips the size check and reads
            // only its first argument.
            predicates.isNotEqual(args[0] as QJson.QValue)
        },
        "o" to command { lookups, _, args ->
            require(args.size == 1)
            // The argument must be a JSON array of predicate expressions; evaluate maps each
            // element, so [f, g] becomes a List of two functions.
            predicates.anyOf(evaluate(lookups, args[0]) as List<(Any?) -> Boolean>)
        },
        "a" to command { lookups, _, args ->
            require(args.size == 1)
            predicates.allOf(evaluate(lookups, args[0]) as List<(Any?) -> Boolean>)
        },
        "c" to command { lookups, _, args ->
            require(args.size == 1)
            // The searched-for value goes through evaluate, so an integer arrives as a Double,
            // unlike 'c_', which keeps the raw QValue.
            predicates.arrayContains(evaluate(lookups, args[0]) as Any)
        },
        "c_" to command { lookups, _, args ->
            require(args.size == 2)
            predicates.arrayContains_(
                resolveStringList(lookups, args[0]).value,
                args[1] as QJson.QValue
            )
        },
        "cx" to command { lookups, _, args ->
            predicates.arrayContainsLitRef(resolveTextValue(lookups, args[0]).text())
        },
        "cl_" to command { lookups, _, args ->
            require(args.size == 2)
            // The path and the literal may each be an index into its own table.
            predicates.arrayContainsLitRef_(
                resolveStringList(lookups, args[0]).value,
                resolveTextValue(lookups, args[1]).text()
            )
        },
        "w" to command { lookups, _, args ->
            predicates.startsWith(resolveTextValue(lookups, args[0]).text())
        },
        "x" to command { lookups, _, args ->
            predicates.endsWith(resolveTextValue(lookups, args[0]).text())
        },
        "y" to command { lookups, _, args ->
            require(args.size == 2)
            // 'y' calls the underscore method and 'y_' the plain one; the same swap holds for 'z'
            // and 'z_'.
            val string1 = resolveStringList(lookups, args[0]).value
            val string2 = resolveTextValue(lookups, args[1]).text()
            predicates.propertyStartsWith_(string1, string2)
        },
        "y_" to command { lookups, _, args ->
            require(args.size == 2)
            val s0 = resolveStringList(lookups, args[0]).value
            val string = resolveTextValue(lookups, args[1]).text()
            predicates.propertyStartsWith(s0, string)
        },
        "z" to command { lookups, _, args ->
            require(args.size == 2)
            val s0 = resolveStringList(lookups, args[0]).value
            val string = resolveTextValue(lookups, args[1]).text()
            predicates.propertyEndsWith_(s0, string)
        },
        "z_" to command { lookups, _, args ->
            require(args.size == 2)
            val s0 = resolveStringList(lookups, args[0]).value
            val string = resolveTextValue(lookups, args[1]).text()
            predicates.propertyEndsWith(s0, string)
        },
        "tb" to command { lookups, _, args ->
            require(args.size == 2)
            // Both bounds pass through evaluate and must come out as numbers.
            val num0 = evaluate(lookups, args[0]) as Number
            val num1 = evaluate(lookups, args[1]) as Number
            predicates.timeBetween(num0, num1)
        },
        "te" to command { lookups, _, args ->
            require(args.size == 1)
            predicates.timeEqual(evaluate(lookups, args[0]) as Number)
        },
        "te_" to command { lookups, _, args ->
            require(args.size == 2)
            // Each timeX_ command takes a property path first and a number second; the plain timeX
            // commands take only the number.
            val s0 = resolveStringList(lookups, args[0]).value
            val size = evaluate(lookups, args[1]) as Number
            predicates.timeEqual_(s0, size)
        },
        "tg" to command { lookups, _, args ->
            require(args.size == 1)
            predicates.timeGreater(evaluate(lookups, args[0]) as Number)
        },
        "tg_" to command { lookups, _, args ->
            require(args.size == 2)
            val s0 = resolveStringList(lookups, args[0]).value
            val tail = evaluate(lookups, args[1]) as Number
            predicates.timeGreater_(s0, tail)
        },
        "tge" to command { lookups, _, args ->
            require(args.size == 1)
            predicates.timeGreaterEqual(evaluate(lookups, args[0]) as Number)
        },
        "tge_" to command { lookups, _, args ->
            require(args.size == 2)
            val s0 = resolveStringList(lookups, args[0]).value
            val tail = evaluate(lookups, args[1]) as Number
            predicates.timeGreaterEqual_(s0, tail)
        },
        "tl" to command { lookups, _, args ->
            require(args.size == 1)
            predicates.timeLess(evaluate(lookups, args[0]) as Number)
        },
        "tl_" to command { lookups, _, args ->
            require(args.size == 2)
            val s0 = resolveStringList(lookups, args[0]).value
            val tail = evaluate(lookups, args[1]) as Number
            predicates.timeLess_(s0, tail)
        },
        "tle" to command { lookups, _, args ->
            require(args.size == 1)
            predicates.timeLessEqual(evaluate(lookups, args[0]) as Number)
        },
        "tle_" to command { lookups, _, args ->
            require(args.size == 2)
            val s0 = resolveStringList(lookups, args[0]).value
            val tail = evaluate(lookups, args[1]) as Number
            predicates.timeLessEqual_(s0, tail)
        },
        "tn" to command { lookups, _, args ->
            require(args.size == 1)
            predicates.timeNotEqual(evaluate(lookups, args[0]) as Number)
        },
        "tn_" to command { lookups, _, args ->
            require(args.size == 2)
            val s0 = resolveStringList(lookups, args[0]).value
            val digits = evaluate(lookups, args[1]) as Number
            predicates.timeNotEqual_(s0, digits)
        },
        "ref" to command { lookups, _, args ->
            require(args.size == 1)
            // The argument is an index into subexpressionsLookup; the resolved value is cached, so
            // every 'ref' to the same index within one parse call shares one evaluated object.
            predicates.resolvePredicate(resolveSubexpression(lookups, args[0]))
        },
        "dscq" to command { lookups, _, args ->
            require(args.size == 4)
            // Takes exactly four arguments with no padding.
            val eventName = resolveString(lookups, args[0]).value
            val predicate = evaluate(lookups, args[1]) as (PropertyObject<P>?) -> Boolean
            val init = evaluate(lookups, args[2]) as (Number) -> Any
            val windowDuration = evaluate(lookups, args[3]) as Number
            queries.countLimitQuery(eventName, predicate, init, windowDuration)
        }
    )

    // Fills missing trailing arguments with the given defaults until the list reaches the expected size.
    fun padArgumentList(argumentList: List<QJson>, size: Int, vararg placeholder: QJson): List<QJson> {
        // Works on a copy, so the caller's list is never changed.
        return argumentList.toMutableList().apply {
            // take adds at most placeholder.size items, so with the single placeholder used here
            // only one missing argument is filled: for size 3, two args become three, but one arg
            // becomes two and the caller's require fails. Nothing missing adds nothing, and a list
            // longer than size makes take throw IllegalArgumentException on the negative count.
            addAll(placeholder.take(size - count()))
        }.toList()
    }

    // Each map is one trie node: the "su" entry is its suffix link, a "te" entry marks it terminal,
    // and every other entry is a single-character transition.
    fun toLookupTables(list: List<Map<String, Int>>): TrieLookups {
        // Each node becomes a list of key/value pairs in the map's iteration order, which fixes
        // the order of that node's transitions.
        val map = list.map { it.toList() }
        // Transition keys must be one character: single() throws IllegalArgumentException for
        // longer keys and NoSuchElementException for an empty key.
        val map2 = map.map { x -> x.filter { it.first != "su" && it.first != "te" }.map { it.first.single() to it.second } }
        // Unzips per node, then across nodes, giving parallel lists in which transitionChars[i][k]
        // leads to transitionTargets[i][k]. Example: node {a=1, b=2, su=0} yields chars [a, b] and
        // targets [1, 2].
        val (transitionChars, transitionTargets) = map2.map { it.unzip() }.unzip()
        val patterns = transitionChars.map { it.toCharArray() }.toTypedArray()
        val payloads = transitionTargets.map { it.toIntArray() }.toTypedArray()
        // A node without an "su" entry gets suffix link 0.
        val suffixLinks = map.map { x -> x.firstOrNull { it.first == "su" }?.second ?: 0 }.toIntArray()
        // Only the presence of a "te" key counts; its value is ignored.
        val isTerminal = map.map { x -> x.any { it.first == "te" } }.toBooleanArray()
        return TrieLookups(patterns, payloads, suffixLinks, isTerminal)
    }

    /**
     * Tables that commands index into with a QLong; parse builds a fresh instance on each call.
     */
    data class Lookups(
        val literalsLookup: List<String>,
        val eventsLookup: List<String>,
        val propertiesLookup: List<List<String>>,
        val ahoCorasickLookup: List<List<Map<String, Int>>>,
        val subexpressionsLookup: SubexpressionsLookup
    )

    /**
     * unparsed holds the raw trees by index; parsed is the memo that resolveSubexpression fills
     * while parsing.
     */
    data class SubexpressionsLookup(
        val unparsed: List<QJson>,
        val parsed: MutableMap<Int, Any>
    )

    /**
     * An unknown name throws IllegalArgumentException, which parse catches to drop the query.
     * Every builder returns a non-null Any, so a null result can only mean a missing command.
     */
    fun invokeCommand(lookups: Lookups, command: String, args: List<QJson>): Any {
        val result = commandToFunction[command]?.invoke(lookups, command, args)
        if (result != null) return result
        throw IllegalArgumentException("Not implemented command \"$command\"")
    }

    /**
     * Shared by 'as' and 'os'. args[0] is a FunctionRef naming a one-argument command, args[1] a
     * property path and args[2] an array whose elements are fed to that command one at a time.
     * Example: a ref to 'g' with array [1, 5] builds isGreater(1.0) and isGreater(5.0), and p
     * combines them for the given path.
     */
    fun buildFunctionPredicate(
        lookups: Lookups,
        args: List<QJson>,
        p: (List<String>, List<(P?) -> Boolean>) -> (PropertyObject<P>) -> Boolean
    ): (PropertyObject<P>) -> Boolean {
        require(args.size == 3)
        // A node other than a FunctionRef here throws ClassCastException, which parse does not
        // catch.
        val command = (args[0] as QJson.FunctionRef).command
        // A bare value instead of an array also fails this cast.
        val predicates = (args[2] as QJson.QArray).value

        // Each element is passed unevaluated, so the named command decides how to read it.
        val elements = predicates.map { invokeCommand(lookups, command, listOf(it)) }

        return p(
            resolveStringList(lookups, args[1]).value,
            elements as List<(P?) -> Boolean>
        )
    }

    /**
     * An index picks from eventsLookup; toInt() truncates the Long, and an index out of range
     * throws IndexOutOfBoundsException rather than IllegalArgumentException.
     */
    fun resolveString(lookups: Lookups, qJson: QJson): EventIdentifier = when (qJson) {
        is QJson.QValue.QLong -> EventIdentifier(lookups.eventsLookup[qJson.value.toInt()])
        is QJson.QValue.QString -> EventIdentifier(qJson.value)
        else -> throw IllegalArgumentException("Not a string or int: $qJson")
    }

    /**
     * Only an index is accepted; the trie tables are rebuilt from the node maps on each call.
     */
    fun resolveLookups(lookups: Lookups, qJson: QJson): TrieLookups = when (qJson) {
        is QJson.QValue.QLong -> toLookupTables(lookups.ahoCorasickLookup[qJson.value.toInt()])
        else -> throw IllegalArgumentException("Must be a reference (index), was: $qJson")
    }

    /**
     * QNull yields a LiteralIdentifier with no value, which text() later rejects.
     */
    fun resolveTextValue(lookups: Lookups, qJson: QJson): LiteralIdentifier = when (qJson) {
        is QJson.QValue.QLong -> LiteralIdentifier(lookups.literalsLookup[qJson.value.toInt()])
        is QJson.QValue.QString -> LiteralIdentifier(qJson.value)
        is QJson.QValue.QNull -> LiteralIdentifier(null)
        else -> throw IllegalArgumentException("Not a string or int: $qJson")
    }

    /**
     * No conversion from QDouble or strings is attempted.
     */
    fun resolveLong(qJson: QJson): Long = when (qJson) {
        is QJson.QValue.QLong -> qJson.value
        else -> throw IllegalArgumentException("Must be a Long, was: $qJson")
    }

    /**
     * An array must contain only QString entries; an empty array passes all() and yields an empty
     * path. A bare QString is rejected.
     */
    fun resolveStringList(lookups: Lookups, qJson: QJson): PropertyIdentifier = when (qJson) {
        is QJson.QValue.QLong -> PropertyIdentifier(lookups.propertiesLookup[qJson.value.toInt()])
        is QJson.QArray -> when {
            qJson.value.all { it is QJson.QValue.QString } -> PropertyIdentifier(qJson.value.map { (it as QJson.QValue.QString).value })
            else -> throw IllegalArgumentException("Not a string or list of strings: $qJson")
        }
        else -> throw IllegalArgumentException("Not a string or list of strings: $qJson")
    }

    /**
     * Integers are widened to Double here, which is why numeric slots cast to Double or Number and
     * why integer-only readers use resolveLong. Arrays are evaluated element by element into a
     * List. A FunctionRef runs its command with no arguments, so a ref to a command that neither
     * takes zero arguments nor pads its list fails that command's require.
     */
    fun evaluate(lookups: Lookups, qJson: QJson): Any? = when (qJson) {
        is QJson.QValue.QNull -> null
        is QJson.QValue.QLong -> qJson.value.toDouble()
        is QJson.QValue.QDouble -> qJson.value
        is QJson.QValue.QBoolean -> qJson.value
        is QJson.QValue.QString -> qJson.value
        is QJson.QArray -> qJson.value.map { evaluate(lookups, it) }
        is QJson.FunctionCall -> invokeCommand(lookups, qJson.command, qJson.params)
        is QJson.FunctionRef -> invokeCommand(lookups, qJson.command, listOf())
    }

    // Subexpressions are evaluated once and cached by index.
    fun resolveSubexpression(lookups: Lookups, qJson: QJson): SubexpressionRef {
        // The index must be a raw QLong; any other node fails this cast with ClassCastException.
        val index = (qJson as QJson.QValue.QLong).value.toInt()

        // A cached entry is reused without evaluating again. Otherwise the stored tree must be a
        // function call or ref, and its result is cached before it is returned; if evaluation
        // throws, nothing is cached and the next reference tries again.
        val evaluated =
            lookups.subexpressionsLookup.parsed[index] ?:
            when (val unparsed = lookups.subexpressionsLookup.unparsed[index]) {
                is QJson.FunctionRef, is QJson.FunctionCall -> evaluate(lookups, unparsed)?.also { lookups.subexpressionsLookup.parsed[index] = it } ?: throw IllegalArgumentException("Unexpected null when parsing subexpression")
                else -> throw IllegalArgumentException("Unexpected type in subexpression, got $unparsed")
            }

        return SubexpressionRef(evaluated, index)
    }

    /**
     * All named queries share one Lookups, so a subexpression that evaluated successfully is
     * reused by every later query in the same call.
     */
    fun parse(query: QueryDefinitions): Map<String, CompiledQuery<P>> {
        // Missing trie and subexpression tables default to empty lists, so any reference into them
        // throws IndexOutOfBoundsException.
        val lookups = Lookups(
            query.literalsLookup,
            query.eventsLookup,
            query.propertiesLookup,
            query.ahoCorasickLookup ?: listOf(),
            SubexpressionsLookup(query.subexpressionsLookup ?: listOf(), mutableMapOf())
        )

        val result = query.queries.mapNotNull {
            // Only IllegalArgumentException is caught: a failed require, a bad reference form or
            // an unknown command drops just this query, while other exceptions such as
            // ClassCastException or IndexOutOfBoundsException escape parse.
            val parsedQuery = try {
                evaluate(lookups, it.value) as Query<Any, P>
            } catch (e: IllegalArgumentException) {
                null
            }
            // Surviving entries keep their definition key, and queries.makeQuery turns each parsed
            // tree into the CompiledQuery.
            parsedQuery?.let { parsed -> it.key to queries.makeQuery(parsed) }
        }.toMap()

        return result
    }

    // Defaults used by padArgumentList.
    object Markers {
        /**
         * Evaluating this ref runs "i_" with no arguments, giving predicates.id().
         */
        val indexMarker = QJson.FunctionRef("i_")
        /**
         * Evaluating this ref runs "t" with no arguments, giving predicates.always().
         */
        val textMarker = QJson.FunctionRef("t")
    }
}

/**
 * Returns fn unchanged; it only fixes the lambda's parameter types at each map entry.
 */
private inline fun command(noinline fn: (Interpreter.Lookups, String, List<QJson>) -> Any): (Interpreter.Lookups, String, List<QJson>) -> Any = fn

/**
 * Turns a null literal into IllegalArgumentException, so parse drops the query instead of passing
 * null onward.
 */
private fun LiteralIdentifier.text(): String = value ?: throw IllegalArgumentException("A null literal is not a text value")
