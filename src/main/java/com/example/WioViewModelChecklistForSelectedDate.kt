package com.example

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

// Switches to the checklist of the most recently selected date
@OptIn(ExperimentalCoroutinesApi::class)
fun WioViewModel.checklistForSelectedDate(selectedDate: Flow<String>) =
    selectedDate.flatMapLatest { date ->
        repository.getChecklistForDate(date)
    }
