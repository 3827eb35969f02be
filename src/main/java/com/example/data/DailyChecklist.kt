package com.example.data

import androidx.room.Entity
import androidx.room.PrimaryKey

// One day's checklist: the ids of the tasks checked that day, joined by commas.
@Entity(tableName = "daily_checklist")
data class DailyChecklist(
    @PrimaryKey val date: String,
    val checkedTaskIds: String
)
