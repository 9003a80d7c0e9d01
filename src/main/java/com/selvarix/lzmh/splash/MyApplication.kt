package com.selvarix.lzmh.splash

import android.app.Application
import android.content.Context

class MyApplication : Application() {

    companion object {
        /**
         * The application context, for code that has no context of its own (BookshelfManager,
         * HistoryManager).
         */
        lateinit var mContext: Context
    }

    override fun onCreate() {
        super.onCreate()
        // Set before any activity is created; reading mContext earlier throws
        // UninitializedPropertyAccessException.
        mContext = this
    }
}
