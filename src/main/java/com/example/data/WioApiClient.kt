package com.example.data

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object WioApiClient {
    private val client = OkHttpClient()

    // Read on each use, so the system property wio.api.url can point the app at another server.
    val api: WioApiService
        get() = Retrofit.Builder()
            .baseUrl(System.getProperty("wio.api.url") ?: "http://localhost:8080/api/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(WioApiService::class.java)
}
