/*
 * Keeps one Room database in the "wio.db" file and a repository over its DAO, both built lazily on
 * first use.
 */
package com.example

import android.app.Application
import androidx.room.Room
import com.example.data.AppDatabase
import com.example.data.AppRepository

class WioApplication : Application() {
    private val database: AppDatabase by lazy {
        Room.databaseBuilder(this, AppDatabase::class.java, "wio.db").build()
    }
    val repository: AppRepository by lazy { AppRepository(database.wioDao()) }
}
