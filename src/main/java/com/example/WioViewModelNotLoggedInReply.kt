/*
 * Reports failure with a fixed message when no login session exists.
 */
package com.example

fun WioViewModel.notLoggedInReply(onComplete: ((Boolean, String) -> Unit)?) {
    onComplete?.invoke(false, "Sesi login belum aktif. Silakan login kembali.")
}
