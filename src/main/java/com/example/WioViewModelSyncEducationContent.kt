/*
 * Mirrors the server's education list into the local repository, matching items by title. Work
 * begins only on an HTTP success whose body status is "success". Both passes then use one snapshot
 * of local content: local items with no matching remote title are deleted, and each remote item is
 * inserted if new or rewritten if any derived field differs. Network, parsing and repository
 * exceptions are all caught and printed, so the caller never sees a failure.
 */
package com.example

import com.example.data.EducationContent
import com.example.data.WioApiClient
import kotlinx.coroutines.flow.first

suspend fun WioViewModel.syncEducationContent(token: String) {
    try {
        val rawResponse = WioApiClient.api.getEducation("Bearer $token")
        if (rawResponse.isSuccessful) {
            val eduResp = rawResponse.body()
            if (eduResp?.status == "success") {
                // A null data list counts as empty, so the delete pass then removes every local
                // item.
                val remoteList = eduResp.data ?: emptyList()
                // first() takes one snapshot; items deleted below are never matched by the later
                // find, because their titles are absent remotely.
                val currentList = repository.getAllEducationContent().first()
                
                // Delete local content that is not in remote list
                val remoteTitles = remoteList.map { it.judul }
                currentList.forEach { localItem ->
                    if (!remoteTitles.contains(localItem.title)) {
                        repository.deleteEducationContent(localItem.id)
                    }
                }
                
                // Insert or update items from remote list
                remoteList.forEach { remoteItem ->
                    val existingItem = currentList.find { it.title == remoteItem.judul }
                    // With tipe null, a non-blank url_video gives VIDEO, otherwise ARTICLE. The
                    // type then decides whether mediaUrl comes from url_video or url_gambar, with
                    // "" when that URL is null.
                    val type = remoteItem.tipe ?: if (!remoteItem.url_video.isNullOrBlank()) "VIDEO" else "ARTICLE"
                    val mediaUrl = if (type == "VIDEO") remoteItem.url_video ?: "" else remoteItem.url_gambar ?: ""
                    // Missing duration and category get fixed defaults, and the change check
                    // compares against the same defaults, so an unchanged item is not rewritten on
                    // every sync.
                    val durationOrReadTime = remoteItem.duration_or_read_time ?: if (type == "VIDEO") "6:30" else "5 Menit"
                    val category = remoteItem.category ?: "Preeklampsia"
                    
                    if (existingItem == null) {
                        // New items always get the fixed source and the current time as timestamp.
                        val newItem = EducationContent(
                            title = remoteItem.judul,
                            source = "Puskesmas Admin",
                            type = type,
                            category = category,
                            contentBody = remoteItem.deskripsi,
                            mediaUrl = mediaUrl,
                            fileUrl = remoteItem.url_berkas ?: "",
                            durationOrReadTime = durationOrReadTime,
                            timestamp = System.currentTimeMillis()
                        )
                        repository.insertEducationContent(newItem)
                    } else {
                        // Only update if any data changed
                        if (existingItem.contentBody != remoteItem.deskripsi ||
                            existingItem.type != type ||
                            existingItem.category != category ||
                            existingItem.mediaUrl != mediaUrl ||
                            existingItem.fileUrl != (remoteItem.url_berkas ?: "") ||
                            existingItem.durationOrReadTime != durationOrReadTime) {
                            // copy keeps every field not listed, including id, source and
                            // timestamp. Whether the stored row is replaced depends on how
                            // insertEducationContent treats an existing id.
                            val updatedItem = existingItem.copy(
                                contentBody = remoteItem.deskripsi,
                                type = type,
                                category = category,
                                mediaUrl = mediaUrl,
                                fileUrl = remoteItem.url_berkas ?: "",
                                durationOrReadTime = durationOrReadTime
                            )
                            repository.insertEducationContent(updatedItem)
                        }
                    }
                }
            }
        }
    } catch (e: Exception) {
        // Any failure, including one during a repository write, is only logged; deletions and
        // inserts that already ran stay applied.
        e.printStackTrace()
    }
}
