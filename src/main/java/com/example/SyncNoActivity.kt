/*
 * Reports an empty sync as success, since nothing needed uploading.
 */
package com.example

fun syncNoActivity(onComplete: ((Boolean, String) -> Unit)?) {
    onComplete?.invoke(true, "Tidak ada data aktifitas mandiri yang perlu disinkronkan.")
}
