package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.JsonClass

/**
 * Base of the parameters an interactive ad gives to a detector or an action; the "id" beside it
 * picks the subclass.
 */
@JsonClass(generateAdapter = true)
open class Params
