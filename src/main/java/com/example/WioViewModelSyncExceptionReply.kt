/*
 * Reports failure with the exception's localized message appended to a fixed prefix.
 */
package com.example

fun WioViewModel.syncExceptionReply(onComplete: ((Boolean, String) -> Unit)?, e: Exception) {
    onComplete?.invoke(false, "Terjadi kesalahan saat sinkronisasi: ${e.localizedMessage}")
}
