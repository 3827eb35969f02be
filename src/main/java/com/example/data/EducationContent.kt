/*
 * A row of the education_content table. An id of 0 lets Room assign a new key on insert, and
 * timestamp orders listings newest first.
 */
package com.example.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "education_content")
data class EducationContent(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val title: String,
    val source: String = "",
    val type: String,
    val category: String,
    val contentBody: String,
    val mediaUrl: String,
    val fileUrl: String = "",
    val durationOrReadTime: String,
    val timestamp: Long
)
