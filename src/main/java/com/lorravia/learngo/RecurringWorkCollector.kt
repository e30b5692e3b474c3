/*
 * Applies each emitted pair to WorkManager under a single unique work name: a true flag cancels
 * that work, and a false flag enqueues the request in its place.
 */
package com.lorravia.learngo

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import kotlinx.coroutines.flow.FlowCollector

class RecurringWorkCollector(private val app: App) : FlowCollector<Pair<PeriodicWorkRequest, Boolean>> {
    override suspend fun emit(value: Pair<PeriodicWorkRequest, Boolean>) {
        val (request, cancel) = value
        if (cancel) {
            WorkManager.getInstance(app).cancelUniqueWork(BuildConfig.WORK_NAME)
        } else {
            // REPLACE makes a new request supersede any periodic work already queued under the
            // same name, rather than keeping the old schedule.
            WorkManager.getInstance(app).enqueueUniquePeriodicWork(
                BuildConfig.WORK_NAME,
                ExistingPeriodicWorkPolicy.REPLACE,
                request
            )
        }
    }
}
