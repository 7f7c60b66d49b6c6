/*
 * Carries a non-2xx HTTP status, with the shortened response body as its message.
 */
package com.elvoria.gate.watch

internal class HttpStatusException(val status: Int, message: String) : Exception(message)
