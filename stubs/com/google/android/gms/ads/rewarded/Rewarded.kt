// Stand-in for the Google Mobile Ads SDK's rewarded ads (not served here): only the members the app
// calls. Loading succeeds; showing earns the reward, then dismisses; an ad over an hour old fails.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback

class RewardedAd private constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    private val loadedAt = SystemClock.elapsedRealtime()

    fun show(activity: Activity, onUserEarnedReward: () -> Unit) {
        if (SystemClock.elapsedRealtime() - loadedAt > 3_600_000) {
            fullScreenContentCallback?.onAdFailedToShowFullScreenContent(AdError())
            return
        }
        fullScreenContentCallback?.onAdShowedFullScreenContent()
        onUserEarnedReward()
        fullScreenContentCallback?.onAdDismissedFullScreenContent()
    }

    companion object {
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) =
            callback.onAdLoaded(RewardedAd())
    }
}

abstract class RewardedAdLoadCallback {
    open fun onAdLoaded(ad: RewardedAd) {}
}
