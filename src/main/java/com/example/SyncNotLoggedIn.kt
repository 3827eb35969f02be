/*
 * Reports a missing login session to the callback as a failed sync.
 */
package com.example

fun syncNotLoggedIn(onComplete: ((Boolean, String) -> Unit)?) {
    onComplete?.invoke(false, "Sesi login belum aktif. Silakan login kembali.")
}
