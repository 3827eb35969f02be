/*
 * Posts a reply to a reminder in the view model's scope, sending nothing when the token is null or
 * blank and printing any error.
 */
package com.example

import androidx.lifecycle.viewModelScope
import com.example.data.WioApiClient
import com.example.data.WioReminderReplyRequest
import kotlinx.coroutines.launch

fun WioViewModel.sendAdminReply(token: String?, reminderId: Int?, text: String) {
    viewModelScope.launch {
        try {
            if (!token.isNullOrBlank()) {
                WioApiClient.api.replyReminder("Bearer $token", WioReminderReplyRequest(reminderId, text))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
