/*
 * Supplies ViewModelProvider with a WioViewModel built from the Application and AppRepository
 * given to this factory, and rejects any other requested class with IllegalArgumentException.
 */
package com.example

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.data.AppRepository

// ============================================
// VIEW MODEL FACTORY
// ============================================

class WioViewModelFactory(
    private val application: Application,
    private val repository: AppRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself, which still receives
        // a WioViewModel.
        if (modelClass.isAssignableFrom(WioViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return WioViewModel(application, repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
