/*
 * Robolectric tests of App's startup: the flavor is THAI, the notification work is enqueued under
 * BuildConfig.WORK_NAME, and emitting the same request with true cancels it.
 */
package com.lorravia.learngo

import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = RuntimeEnvironment.getApplication() as App

    /**
     * get() blocks on the future, and single() throws unless exactly one WorkInfo carries that
     * unique name.
     */
    private fun work() = WorkManager.getInstance(app).getWorkInfosForUniqueWork(BuildConfig.WORK_NAME).get().single()

    @Test
    fun thisBuildIsTheThaiFlavor() {
        assertEquals(Flavor.THAI, flavor)
    }

    @Test
    fun startEnqueuesTheNotificationWorkAndTrueCancelsIt() {
        val scheduled = work()
        assertEquals(WorkInfo.State.ENQUEUED, scheduled.state)
        assertTrue(NotificationWorker::class.java.name in scheduled.tags)

        val request = PeriodicWorkRequestBuilder<NotificationWorker>(1, TimeUnit.DAYS).build()
        // emit is called straight on the collector, with no flow around it.
        runBlocking { RecurringWorkCollector(app).emit(request to true) }
        assertEquals(WorkInfo.State.CANCELLED, work().state)
    }
}
