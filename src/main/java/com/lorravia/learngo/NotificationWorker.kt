package com.lorravia.learngo

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.lorravia.learngo.utils.sendNotification

/** Runs the periodic notification work. The app holds no store of words, so it posts the come-back form. */
class NotificationWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        sendNotification(applicationContext, null)
        return Result.success()
    }
}
