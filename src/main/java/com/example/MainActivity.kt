/*
 * On creation, gets the shared WioViewModel, built by WioViewModelFactory over the WioApplication
 * and its repository.
 */
package com.example

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class MainActivity : ComponentActivity() {
    lateinit var viewModel: WioViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = application as WioApplication
        // The cast needs the app to run as WioApplication; the provider hands back the same view
        // model across recreation.
        viewModel = ViewModelProvider(this, WioViewModelFactory(app, app.repository))[WioViewModel::class.java]
    }
}
