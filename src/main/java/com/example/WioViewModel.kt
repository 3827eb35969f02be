/*
 * Holds the repository and the reminder list, which starts empty and is exposed read-only as a
 * StateFlow.
 */
package com.example

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.example.data.AppRepository
import com.example.data.WioReminder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

// Its operations are the extension functions in the files beside it.
class WioViewModel(application: Application, val repository: AppRepository) : AndroidViewModel(application) {
    /**
     * Internal so that same-module extension functions can write it, while other readers go
     * through reminders.
     */
    internal val _reminders = MutableStateFlow<List<WioReminder>>(emptyList())
    val reminders: StateFlow<List<WioReminder>> = _reminders.asStateFlow()
}
