/*
 * Holds one process-wide mutable flag, doWork, which starts as true.
 */
package com.eltenex.bookplate.app.base

object AppUtils {
    var doWork = true
}
