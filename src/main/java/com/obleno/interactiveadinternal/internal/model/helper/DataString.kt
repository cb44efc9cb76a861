package com.obleno.interactiveadinternal.internal.model.helper

import com.squareup.moshi.JsonQualifier

/**
 * Marks a String that holds raw JSON: [DataToStringAdapter] reads any JSON value into it and writes it back unquoted.
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class DataString
