/*
 * Reports a sync exception as failure, adding its localized message to the text.
 */
package com.example

fun syncFailure(onComplete: ((Boolean, String) -> Unit)?, e: Exception) {
    onComplete?.invoke(false, "Terjadi kesalahan saat sinkronisasi: ${e.localizedMessage}")
}
