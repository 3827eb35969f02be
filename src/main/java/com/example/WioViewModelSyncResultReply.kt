/*
 * Reports the sync outcome: success counts the submitted record requests in its message, while
 * failure shows errorDetail when it is not blank and otherwise a fixed connection hint.
 */
package com.example

import com.example.data.WioRecordRequest

fun WioViewModel.syncResultReply(
    syncSuccess: Boolean,
    recordRequests: List<WioRecordRequest>,
    onComplete: ((Boolean, String) -> Unit)?,
    errorDetail: String,
) {
    if (syncSuccess) {
        onComplete?.invoke(true, "${recordRequests.size} Catatan Bunda berhasil disinkronkan ke server!")
    } else {
        onComplete?.invoke(
            false,
            if (errorDetail.isNotBlank()) "Gagal sinkron: $errorDetail" else "Gagal menyinkronkan data ke server. Periksa koneksi internet."
        )
    }
}
