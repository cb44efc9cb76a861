package com.welredor.queryengine.queries

import com.welredor.queryengine.Event3
import com.welredor.queryengine.state.AlgebraNode
import com.welredor.queryengine.state.CRDTGroup
import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.NodeKey
import com.welredor.queryengine.state.NodePayload
import kotlin.math.max

object Queries {
  internal class ListMonoid2<A: Any>(
    override val identity: List<A>,
    val maxSize: Number
  ) : Monoid<List<A>> {

    override fun combine(o1: List<A>, o2: List<A>): List<A> {
      // Appends o2 after o1, then keeps the first maxSize items, so o1's items win. For example,
      // maxSize 3 with [a, b] and [c, d] gives [a, b, c].
      return (o1 + o2).take(maxSize.toInt())
    }
  }

  internal class UnitMonoid2(
    override val identity: Unit?
  ) : Monoid<Unit?> {

    override fun combine(o1: Unit?, o2: Unit?) {
      return
    }
  }

  internal class MapMonoid<A:Any> (
    override val identity: TimeWindowMonoidState<A>,
    val valueQuery: Query2<A, *>
  ) : Monoid<TimeWindowMonoidState<A>> {

    /**
     * When combining two maps with different start points, the resulting start point should be
     * the latest of the two.
     */
    override fun combine(o1: TimeWindowMonoidState<A>, o2: TimeWindowMonoidState<A>): TimeWindowMonoidState<A> {
      // determine which start to use
      val startUsed = when {
        // Uses the latest non-null start. If both starts are null, Long.MIN_VALUE keeps every
        // bucket.
        o1.windowStartOrNull != null || o2.windowStartOrNull != null -> when {
          o1.windowStartOrNull == null && o2.windowStartOrNull != null -> {
            o2.windowStartOrNull!!
          }
          o1.windowStartOrNull != null && o2.windowStartOrNull == null -> {
            o1.windowStartOrNull!!
          }
          o1.windowStartOrNull != null && o2.windowStartOrNull != null -> {
            max(o1.windowStartOrNull!!, o2.windowStartOrNull!!)
          }
          else -> { Long.MIN_VALUE }
        }
        else -> { Long.MIN_VALUE }
      }

      // get all keys >= start
      val leftBuckets = o1.bucketsCopy.filterKeys { it >= startUsed }.keys
      // Buckets keyed below the chosen start are dropped from both sides before merging.
      val rightBuckets= o2.bucketsCopy.filterKeys { it >= startUsed }.keys
      // A key present on only one side is combined with the value monoid's identity for the other
      // side.
      val allKeys = leftBuckets.toSet().union(rightBuckets.toSet())

      // combine maps
      val merge = allKeys.map { k ->
        k to valueQuery.monoid.combine(o1.bucketsCopy.get(k) ?: valueQuery.monoid.identity, o2.bucketsCopy.get(k)
          ?:valueQuery.monoid.identity)
      }.filter{
        // remove identities
        it.second != valueQuery.monoid.identity
      }.toMap()
      // Buckets whose merged value equals the identity were filtered out. The start is
      // Long.MIN_VALUE, not null, when neither input had one.
      return TimeWindowMonoidState(startUsed, merge)
    }
  }

  internal class ListFoldQuery2<A, in M : Any, out R : Any>(
    override val monoid: Monoid<List<A>>,
    override val delta: Delta<M?, R>,
    val inner: Query2<A, R>
  ) : Query2<List<A>, R> {
    override fun evaluate(effect: QueryEffect, input: List<A>): ResultValue<R> {
      // Folds with the inner monoid, not this query's own monoid. An empty list evaluates the
      // inner identity.
      val folded = input.fold(inner.monoid.identity) { a: A, next: A ->
        inner.monoid.combine(a, next)
      }
      return inner.evaluate(effect, folded)
    }
  }

  internal class MapValuesFoldQuery<A:Any, in M : Any, out R : Any>(
    override val monoid: Monoid<TimeWindowMonoidState<A>>,
    override val delta: Delta<M, R>,
    val inner: Query2<A, R>
  ) : Query2<TimeWindowMonoidState<A>, R> {
    override fun evaluate(effect: QueryEffect, input: TimeWindowMonoidState<A>): ResultValue<R> {
      // Bucket keys are discarded and values folded in map iteration order. An empty map yields
      // the inner identity.
      val folded = input.bucketsCopy
        .values
        .fold(inner.monoid.identity) { a: A, next: A ->
          inner.monoid.combine(a, next)
        }
      return inner.evaluate(effect, folded)
    }

  }

  internal class CountLimitDeltaQuery<in A, B: Any>(
    private val applyQuery: Query2<A, B?>,
    private val queries: Queries,
    private val multiplier: Number,
    private val maxEntries: Number,
    private val elementQuery: Query2<List<Event3>, *>
  ) : Delta<A, Any?> {
    override fun evaluate(state: CRDTState?, effect: QueryEffect?): Any? {
      // A null state or one without a count-limit group evaluates to an empty list.
      val groupMap = (state?.countLimit())?.groupMap
      val result = groupMap?.keys?.toList()?.map {
        val groupStore = groupMap.get(it)
        // Each group is evaluated with the parent node's keys attached.
        elementQuery.delta.evaluate(groupStore?.withKeys(state?.node()?.value?.keys), effect)
      } ?: emptyList<Any?>()
      return result
    }

    override fun apply(event: Event3, effect: QueryEffect): CRDTState? {
      val newConfig = applyQuery.delta.apply(event, effect)
      // For example, bucket 5 with multiplier 60 gives group key 300.
      val timeWindow = queries.timeBucket(event.valueAt(queries.timeKeyPath)).toLong() * multiplier.toInt()

      // No state is produced when the inner query yields none for this event.
      return newConfig?.let {
        CRDTState(
          AlgebraNode(
            keys = newConfig.node().value?.keys,
            payload = NodePayload.GroupPayload(
              type = CRDTGroup.CountLimit(
                maxItems = maxEntries.toInt(),
                null,
                groupMap = mapOf(NodeKey.NumberKey(timeWindow) to newConfig.payload())
              )
            ),
            null
          )
        )
      }
    }
  }

  internal class GroupDeltaQuery<T: Any>(
    private val applyQuery: Query2<Event3, T?>,
    private val queries: Queries,
    private val windowSize: Number,
    private val bucketFraction: Double,
    internal val origin: Number,
    internal val decay: Double,
    private val elementQuery: Query2<List<Event3>, *>
  ) : Delta<Event3, Any?> {
    override fun evaluate(state: CRDTState?, effect: QueryEffect?): Any {
      val algNode = state?.windowed()
      val groupMap = algNode?.groupMap?: emptyMap()

      // Without an effect, time 0 is used.
      val timestamp = effect?.timestamp?: 0L
      val lower = lowerBound(decay = decay, time = timestamp - origin.toLong())
      val start = algNode?.windowKey?.number

      // Buckets keyed below the lower bound are left out. The start is null when the state has no
      // windowed node.
      return TimeWindowMonoidState(
        windowStart = start,
        buckets = groupMap.filter { it.key.number >= lower  }.map { (key, value) ->
          mapOf(key.number to elementQuery.delta.evaluate(value, effect))
        }.fold(mutableMapOf<Long, Any?>()) { a, b -> a.putAll(b); a }
      )
    }

    /**
     * Wraps the event's state in a time-windowed group node.
     */
    override fun apply(event: Event3, effect: QueryEffect): CRDTState? {
      val eventState = applyQuery.delta.apply(event, effect)
      return eventState?.let {
        val eventWindow = queries.timeBucket(event.valueAt(queries.timeKeyPath)).toLong()
        val timeWindow = eventState.let {
          toTimeWindow(windowSize, bucketFraction, effect.timestamp, eventWindow, it)
        }

        val timeNode = AlgebraNode(
          keys = eventState.node().value?.keys,
          payload = NodePayload.GroupPayload(
            type = CRDTGroup.Windowed(
              windowKey = timeWindow.windowStartOrNull?.let{ NodeKey.NumberKey(it) },
              groupMap = timeWindow.bucketsCopy.map { NodeKey.NumberKey(it.key) to it.value.payload() }.toMap()
            )
          ),
          null
        )
        CRDTState(timeNode)
      }
    }
  }

  internal fun lowerBound(decay: Double, time: Long): Long {
    // Negative results clamp to 0. For example, decay 2.0 and time 900 give 1800.
    return max(decay.toLong() * time.toLong() , 0)
  }
}
