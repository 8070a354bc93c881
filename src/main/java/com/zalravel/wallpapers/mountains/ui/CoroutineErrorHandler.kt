/*
 * Supplies a coroutine exception handler that only prints the stack trace of an uncaught failure.
 */
package com.zalravel.wallpapers.mountains.ui

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * AssetsActivity passes CoroutineExceptionHandler.Key, the key that coroutines look up to report
 * uncaught exceptions.
 */
class CoroutineErrorHandler(
    key: CoroutineContext.Key<*>
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * The failure is printed and not rethrown.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}
