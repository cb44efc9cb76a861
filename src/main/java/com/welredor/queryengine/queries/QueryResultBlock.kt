/*
 * Lets a query serve as a function: runs it and wraps its asBoolean() value in a QueryResult.
 */
package com.welredor.queryengine.queries

internal class QueryResultBlock<A>(
  private val query: Query2<A, *>,
) : (QueryEffect, A) -> QueryResult {
  override fun invoke(effect: QueryEffect, state: A): QueryResult {
    return QueryResult(query.run(effect, state).asBoolean())
  }
}
