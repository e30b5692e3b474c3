/*
 * Checks which notification content is chosen, the worker's come-back post on a single channel,
 * and where a word notification leads when tapped, reading posts and channels from the
 * NotificationManager shadow.
 */
package com.lorravia.learngo

import android.app.Notification
import android.app.NotificationManager
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.lorravia.learngo.data.db.models.WordWithInfo
import com.lorravia.learngo.utils.LearnGoNotification
import com.lorravia.learngo.utils.createNotificationContent
import com.lorravia.learngo.utils.sendNotification
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Shadow of the system NotificationManager, recording the channels and notifications posted
     * during the test.
     */
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Test
    fun contentIsComeBackWithoutAWordAndCarriesTheWordOtherwise() {
        // A null word selects ComeBack; a word fills the word and its translation into the
        // notification_2 strings.
        val comeBack = createNotificationContent(app, null)
        assertTrue(comeBack is LearnGoNotification.ComeBack)
        assertEquals(app.getString(R.string.notification_1_description), comeBack.text)

        val word = createNotificationContent(app, WordWithInfo("น้ำ", "water"))
        assertTrue(word is LearnGoNotification.Word)
        assertEquals(app.getString(R.string.notification_2_title, "น้ำ"), word.title)
        assertEquals(app.getString(R.string.notification_2_description, "water"), word.text)
    }

    @Test
    fun workerPostsTheComeBackNotificationOnOneChannel() {
        // Two runs, one channel: single() fails if the second run adds another channel.
        repeat(2) {
            val worker = TestListenableWorkerBuilder.from(app, NotificationWorker::class.java).build()
            // doWork() returns success on each run, with no word to send.
            assertEquals(ListenableWorker.Result.success(), worker.doWork())
        }
        assertEquals(app.getString(R.string.app_name), notifications.notificationChannels.single().name)
        // last() picks the latest post whether or not both runs share one notification id.
        val notification = notifications.allNotifications.last()
        assertEquals(app.getString(R.string.notification_1_title), notification.extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun wordNotificationOpensTheAppAtTheReviewScreenAndCancelsItself() {
        sendNotification(app, WordWithInfo("น้ำ", "water"))
        val notification = notifications.allNotifications.single()
        assertEquals(app.getString(R.string.notification_2_title, "น้ำ"), notification.extras.getString(Notification.EXTRA_TITLE))
        // Infix and binds tighter than !=, so this tests the auto-cancel bit in flags.
        assertTrue(notification.flags and Notification.FLAG_AUTO_CANCEL != 0)

        // savedIntents holds the PendingIntent's intents; the last one targets MainActivity and
        // carries the navigation deep-link ids.
        val intent = shadowOf(notification.contentIntent).savedIntents.last()
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // nav_review is the graph's start destination, so the deep link names the graph alone.
        assertArrayEquals(intArrayOf(R.id.nav_graph), intent.getIntArrayExtra("android-support-nav:controller:deepLinkIds"))
    }
}
