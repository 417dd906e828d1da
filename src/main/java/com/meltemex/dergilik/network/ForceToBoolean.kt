/*
 * Qualifier that routes a Boolean through ForceToBooleanJsonAdapter instead of Moshi's default
 * Boolean handling.
 */
package com.meltemex.dergilik.network

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class ForceToBoolean
