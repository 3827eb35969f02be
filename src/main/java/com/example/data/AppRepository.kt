package com.example.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The DAO's writes are blocking (Room 2.6.1's processor cannot read suspend functions of this
// Kotlin version), so they run here on the IO dispatcher.
class AppRepository(private val dao: WioDao) {
    fun getAllEducationContent() = dao.getAllEducationContent()

    suspend fun insertEducationContent(item: EducationContent) =
        withContext(Dispatchers.IO) { dao.insertEducationContent(item) }

    suspend fun deleteEducationContent(id: Int) = withContext(Dispatchers.IO) { dao.deleteEducationContent(id) }

    fun getChecklistForDate(date: String) = dao.getChecklistForDate(date)

    suspend fun insertDailyChecklist(checklist: DailyChecklist) =
        withContext(Dispatchers.IO) { dao.insertDailyChecklist(checklist) }
}
