/*
 * Posts a notification that opens the review screen of the navigation graph. sendNotification
 * makes sure the channel exists on Android O and later. It then asks createNotificationContent for
 * the title and text, and posts with an id from getUniqueId. A null word gives a come-back
 * message; otherwise the word and its translation fill the formatted strings.
 */
package com.lorravia.learngo.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.navigation.NavDeepLinkBuilder
import com.lorravia.learngo.R
import com.lorravia.learngo.data.db.models.WordWithInfo

fun sendNotification(context: Context, word: WordWithInfo?) {
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // The channel is created only when missing, so later calls reuse it. Channels do not exist
        // before O.
        if (notificationManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID) == null) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
    }

    // The tap target is built as a deep link into nav_graph that lands on nav_review.
    val pendingIntent = NavDeepLinkBuilder(context)
        .setGraph(R.navigation.nav_graph)
        .setDestination(R.id.nav_review)
        .createPendingIntent()

    val notification = createNotificationContent(context, word)

    // Auto-cancel removes the notification when tapped. The channel id is required on O and later
    // and has no effect on older releases.
    val notificationBuilder = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
        .setSmallIcon(R.drawable.ic_notification)
        .setContentTitle(notification.title)
        .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
        .setContentText(notification.text)
        .setContentIntent(pendingIntent)
        .setAutoCancel(true)
        .setOngoing(false)
        .build()

    notificationManager.notify(getUniqueId(), notificationBuilder)
}

fun createNotificationContent(context: Context, word: WordWithInfo?): LearnGoNotification {
    return if (word == null) {
        val title = context.getString(R.string.notification_1_title)
        val description = context.getString(R.string.notification_1_description)
        LearnGoNotification.ComeBack(title, description)
    } else {
        val thaiWord = word.word
        val translation = word.translation
        val title = context.getString(R.string.notification_2_title, thaiWord)
        val text = context.getString(R.string.notification_2_description, translation)
        LearnGoNotification.Word(title, text)
    }
}

/**
 * The id is the current millisecond time modulo 10000. For example, 1700000012345 gives 2345, so
 * ids repeat every 10 seconds. A later notification that gets the same id replaces the earlier
 * one.
 */
fun getUniqueId(): Int = (System.currentTimeMillis() % 10000).toInt()

private const val NOTIFICATION_CHANNEL_ID = "com.lorravia.learngothai.channel"
