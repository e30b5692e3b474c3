/*
 * Launches MainActivity through Robolectric, clicks the latest AlertDialog's buttons with the main
 * looper idled after, and checks the rate-us flag across launches, the store and redeem intents,
 * the promo-code cap and the rewarded-ad toasts.
 */
package com.lorravia.learngo

import android.app.AlertDialog
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_NEUTRAL
import android.content.DialogInterface.BUTTON_POSITIVE
import android.os.Looper
import android.os.SystemClock
import android.widget.EditText
import android.widget.LinearLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun open() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun dialog(): AlertDialog? = ShadowAlertDialog.getLatestAlertDialog()

    /**
     * Idling runs what the click posted, such as the dialog's dismissal, before the caller
     * asserts.
     */
    private fun click(button: Int) {
        dialog()!!.getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Gives the promo-code field when the dialog's view is a LinearLayout led by an EditText;
     * otherwise, as for the rewarded ad, the as? casts give null.
     */
    private fun MainActivity.select(itemId: Int): EditText? {
        val menu = RoboMenu(this)
        onCreateOptionsMenu(menu)
        onOptionsItemSelected(menu.findItem(itemId))
        return (shadowOf(dialog()).view as? LinearLayout)?.getChildAt(0) as? EditText
    }

    @Test
    fun rateUsDialogShowsUntilNeverIsChosenAndLaterStoresNothing() {
        val activity = open()
        val first = dialog()
        assertEquals(activity.getString(R.string.dialog_rate_us_title), shadowOf(first).title)
        // Negative leaves the flag unset, so the second launch shows a new dialog; positive stores
        // it, and with reset() clearing the latest dialog, the third launch shows none.
        click(BUTTON_NEGATIVE)
        open()
        assertNotSame(first, dialog())
        click(BUTTON_POSITIVE)
        ShadowAlertDialog.reset()
        open()
        assertNull(dialog())
    }

    @Test
    fun rateNowStoresTheFlagAndOpensTheStorePage() {
        val activity = open()
        click(BUTTON_NEUTRAL)
        assertEquals("market://details?id=com.lorravia.learngothai", shadowOf(activity).nextStartedActivity.dataString)
        ShadowAlertDialog.reset()
        open()
        assertNull(dialog())
    }

    @Test
    fun promoCodeIsCutTo25CharactersAndRedeemed() {
        val activity = open()
        val code = activity.select(R.id.action_promo_code)!!
        // 27 characters typed, 25 kept: the field caps its length.
        code.setText("A".repeat(27))
        assertEquals("A".repeat(25), code.text.toString())
        click(BUTTON_POSITIVE)
        assertEquals("https://play.google.com/redeem?code=" + "A".repeat(25), shadowOf(activity).nextStartedActivity.dataString)

        // From here, starting an intent that no activity resolves throws; under this, submitting
        // the fresh, empty field is expected to leave the description text in it.
        shadowOf(activity.application).checkActivities(true)
        val unredeemed = activity.select(R.id.action_promo_code)!!
        click(BUTTON_POSITIVE)
        assertEquals(activity.getString(R.string.dialog_promo_code_description), unredeemed.text.toString())
    }

    @Test
    fun rewardedAdShowsTheRewardEachTime() {
        val activity = open()
        repeat(2) { activity.select(R.id.action_rewarded_ad) }
        assertEquals(2, shadowOf(activity.application).shownToasts.size)
        assertEquals(activity.getString(R.string.reward_earned), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anExpiredAdIsReplacedOnTheNextTap() {
        // Robolectric's paused clock moves 3,600,001 ms, one past an hour, so the two taps yield
        // one toast: per the test name, the aged ad fails and its replacement rewards.
        SystemClock.sleep(3_600_001)
        val activity = open()
        repeat(2) { activity.select(R.id.action_rewarded_ad) }
        assertEquals(1, shadowOf(activity.application).shownToasts.size)
    }
}
