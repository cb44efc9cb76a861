package com.welredor.queryengine.queries

/** !f(a) */
@Suppress("FunctionName")
internal fun <A> Not(f: (A) -> Boolean): (A) -> Boolean = { !f(it) }
