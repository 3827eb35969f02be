/*
 * Declares the Room database over the education and daily checklist tables, reached through
 * WioDao.
 */
package com.example.data

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [EducationContent::class, DailyChecklist::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun wioDao(): WioDao
}
