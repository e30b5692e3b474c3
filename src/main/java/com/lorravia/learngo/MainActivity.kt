/*
 * Shows the rate-us dialog at each launch until its callback stores a flag in private preferences,
 * and serves two menu actions: the promo-code dialog and a rewarded ad that toasts on reward.
 */
package com.lorravia.learngo

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import com.lorravia.learngo.utils.showPromoCodeDialog
import com.lorravia.learngo.utils.showRateUsDialog

class MainActivity : Activity() {

    /**
     * A getter, so each read fetches the preferences again; the flag lives under "learn_go" with
     * the key "app_rated".
     */
    private val preferences get() = getSharedPreferences(PREFERENCES_NAME, MODE_PRIVATE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!preferences.getBoolean(KEY_APP_RATED, false)) {
            showRateUsDialog(this) {
                preferences.edit().putBoolean(KEY_APP_RATED, true).apply()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_promo_code -> showPromoCodeDialog(this)
            // The callback's Boolean is ignored: any call toasts, whatever its value.
            R.id.action_rewarded_ad -> (application as App).adsService.showRewardedAd(this) {
                Toast.makeText(this, R.string.reward_earned, Toast.LENGTH_SHORT).show()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }
}

private const val PREFERENCES_NAME = "learn_go"
private const val KEY_APP_RATED = "app_rated"
