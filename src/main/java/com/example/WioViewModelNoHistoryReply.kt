/*
 * Reports success with a fixed message when there is nothing to sync.
 */
package com.example

fun WioViewModel.noHistoryReply(onComplete: ((Boolean, String) -> Unit)?) {
    onComplete?.invoke(true, "Tidak ada data riwayat catatan bunda yang perlu disinkronkan.")
}
