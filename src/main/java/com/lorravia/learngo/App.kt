/*
 * Sets up the ads service, then builds a request to run NotificationWorker once a day and passes
 * it, paired with false, to RecurringWorkCollector; AppTest expects this to leave the work
 * enqueued.
 */
package com.lorravia.learngo

import android.app.Application
import androidx.work.Configuration
import androidx.work.PeriodicWorkRequestBuilder
import com.lorravia.learngo.data.services.AdsService
import com.lorravia.learngo.data.services.AdsServiceImpl
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import java.util.concurrent.TimeUnit

class App : Application(), Configuration.Provider {

    lateinit var adsService: AdsService

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        adsService = AdsServiceImpl(this)
        val request = PeriodicWorkRequestBuilder<NotificationWorker>(1, TimeUnit.DAYS).build()
        // runBlocking holds onCreate until the one-item flow has been collected.
        runBlocking {
            flowOf(request to false).collect(RecurringWorkCollector(this@App))
        }
    }
}
