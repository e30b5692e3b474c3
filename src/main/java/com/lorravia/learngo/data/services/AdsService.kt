/*
 * Shows a rewarded ad over an activity and reports through a Boolean callback.
 */
package com.lorravia.learngo.data.services

import android.app.Activity

interface AdsService {
    fun showRewardedAd(activity: Activity, rewardEarned: (Boolean) -> Unit)
}
