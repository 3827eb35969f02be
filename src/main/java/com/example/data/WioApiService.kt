/*
 * Declares the JSON shapes of the server's replies and requests and the three calls the app makes.
 * Gson maps fields by name, so these snake_case names must match the server's keys. Every reply is
 * wrapped in WioResponse.
 */
package com.example.data

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

// Every reply of the Puskesmas server: status is "success" when good.
data class WioResponse<T>(val status: String, val data: T?)

data class WioReminder(val id: Int, val pesan: String, val dikirim_oleh_nama: String)

/**
 * Only judul and deskripsi are typed non-null. The other fields may be missing from a reply.
 */
data class WioEducationItem(
    val judul: String,
    val deskripsi: String,
    val tipe: String?,
    val category: String?,
    val url_video: String?,
    val url_gambar: String?,
    val url_berkas: String?,
    val duration_or_read_time: String?
)

/**
 * Gson drops null fields by default, so a null reminder_id is left out of the body.
 */
data class WioReminderReplyRequest(val reminder_id: Int?, val balasan: String)

data class WioRecordRequest(val date: String, val systolic: Int, val diastolic: Int)

data class WioChecklistRequest(val date: String, val checkedTaskIds: List<String>)

/**
 * Each call takes the whole Authorization value, which callers pass as Bearer plus the token. A
 * Response return means error statuses come back as values for the caller to check.
 */
interface WioApiService {
    @GET("reminders")
    suspend fun getReminders(@Header("Authorization") token: String): Response<WioResponse<List<WioReminder>>>

    @POST("reminders/reply")
    suspend fun replyReminder(
        @Header("Authorization") token: String,
        @Body request: WioReminderReplyRequest
    ): Response<WioResponse<Any>>

    @GET("education")
    suspend fun getEducation(@Header("Authorization") token: String): Response<WioResponse<List<WioEducationItem>>>
}
