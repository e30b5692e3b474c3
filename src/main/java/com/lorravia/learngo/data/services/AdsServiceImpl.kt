/*
 * Holds at most one loaded rewarded ad and shows it when asked. Building the singleton starts
 * Mobile Ads and then preloads an ad. The shared full-screen callback clears the held ad once it
 * is dismissed or fails to show, so the next request loads a fresh one. When no ad is held,
 * showRewardedAd loads one and calls itself again from the load callback.
 */
package com.lorravia.learngo.data.services

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AdsServiceImpl @Inject constructor(
    @ApplicationContext val context: Context
) : AdsService {

    private var rewardedAd: RewardedAd? = null

    /**
     * Clearing rewardedAd here is what forces a new load on the next request, since a shown ad is
     * not reused.
     */
    val fullScreenContentCallback = object : FullScreenContentCallback() {
        override fun onAdShowedFullScreenContent() {}
        override fun onAdDismissedFullScreenContent() {
            rewardedAd = null
        }
        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            rewardedAd = null
        }
    }

    init {
        MobileAds.initialize(context) {
            loadARewardedAd()
        }
    }

    /**
     * showAd is run only after a successful load, which lets showRewardedAd retry itself once an
     * ad is ready.
     */
    private fun loadARewardedAd(showAd: (() -> Unit)? = null) {
        RewardedAd.load(
            context,
            AD_UNIT_ID,
            AdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    rewardedAd = ad
                    // The callback is attached on every load because each load yields a new
                    // RewardedAd object.
                    rewardedAd?.fullScreenContentCallback = fullScreenContentCallback
                    if (showAd != null) {
                        showAd()
                    }
                }
            })

    }

    override fun showRewardedAd(activity: Activity, rewardEarned: (Boolean) -> Unit) {
        if (rewardedAd == null) {
            loadARewardedAd {
                showRewardedAd(activity, rewardEarned)
            }
        } else {
            // The listener fires only when the user earns the reward, so rewardEarned is called
            // with true and never with false here.
            rewardedAd?.show(activity) {
                rewardEarned(true)
            }
        }
    }
}

private const val AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"
