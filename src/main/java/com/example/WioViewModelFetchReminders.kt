/*
 * Fetches reminders with a bearer token in the view model's scope. On a success reply it replaces
 * the held reminder list and raises a heads-up notification for each reminder whose id was not in
 * the previous list. Network and notification errors are printed and swallowed, so a failed fetch
 * leaves the list unchanged.
 */
package com.example

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.example.data.WioApiClient
import kotlinx.coroutines.launch

fun WioViewModel.fetchReminders(token: String) {
    viewModelScope.launch {
        try {
            val response = WioApiClient.api.getReminders("Bearer $token")
            if (response.isSuccessful && response.body()?.status == "success") {
                val newRemindersList = response.body()?.data ?: emptyList()
                // The old ids must be captured before the overwrite below, or every reminder would
                // count as already seen.
                val currentIds = _reminders.value.map { it.id }.toSet()
                _reminders.value = newRemindersList

                // Cari pesan dan balasan yang belum pernah ada sebelumnya
                newRemindersList.forEach { newReminder ->
                    if (newReminder.id !in currentIds) {
                        try {
                            WioNotificationHelper.showHeadsUpNotification(
                                getApplication<Application>(),
                                "Pesan & Pengingat Puskesmas 🔔",
                                "${newReminder.dikirim_oleh_nama}: ${newReminder.pesan}",
                                newReminder.id,
                                newReminder.pesan
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
