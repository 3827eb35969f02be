/*
 * Room access for both tables. Reads return Flows that emit again whenever their table changes.
 * Writes are blocking and replace any row with the same primary key.
 */
package com.example.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface WioDao {
    @Query("SELECT * FROM education_content ORDER BY timestamp DESC")
    fun getAllEducationContent(): Flow<List<EducationContent>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertEducationContent(item: EducationContent)

    @Query("DELETE FROM education_content WHERE id = :id")
    fun deleteEducationContent(id: Int)

    @Query("SELECT * FROM daily_checklist WHERE date = :date")
    fun getChecklistForDate(date: String): Flow<DailyChecklist?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDailyChecklist(checklist: DailyChecklist)
}
