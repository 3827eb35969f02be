/*
 * Turns a checklist sync outcome into one call of the optional callback, with a success flag and a
 * user-facing message; a null callback means nothing happens.
 */
package com.example

import com.example.data.WioChecklistRequest

fun syncAllChecklistsResult(syncSuccess: Boolean, onComplete: ((Boolean, String) -> Unit)?, checklistRequests: List<WioChecklistRequest>, errorDetail: String) {
    if (syncSuccess) {
        onComplete?.invoke(true, "${checklistRequests.size} Hari Aktifitas Mandiri berhasil disinkronkan ke server!")
    } else {
        onComplete?.invoke(
            false,
            if (errorDetail.isNotBlank()) "Gagal sinkron aktifitas: $errorDetail"
            else "Gagal menyinkronkan data aktifitas mandiri ke server."
        )
    }
}
