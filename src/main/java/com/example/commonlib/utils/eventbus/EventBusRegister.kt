/*
 * Marker annotation for classes, kept at runtime so reflection can detect it.
 */
package com.example.commonlib.utils.eventbus

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class EventBusRegister
