/*
 * Builds an education content item stamped with the current epoch milliseconds and inserts it
 * through the repository inside the view model's scope, so this returns before the insert
 * finishes.
 */
package com.example

import androidx.lifecycle.viewModelScope
import com.example.data.EducationContent
import kotlinx.coroutines.launch

fun WioViewModel.insertEducationContent(
    title: String,
    category: String,
    type: String,
    contentBody: String,
    mediaUrl: String,
    durationOrReadTime: String
) {
    viewModelScope.launch {
        val item = EducationContent(
            title = title,
            type = type,
            category = category,
            contentBody = contentBody,
            mediaUrl = mediaUrl,
            durationOrReadTime = durationOrReadTime,
            timestamp = System.currentTimeMillis()
        )
        repository.insertEducationContent(item)
    }
}
