/*
 * Sets up the AppLovin SDK with MAX as the mediation provider and starts initialization with an
 * empty completion callback.
 */
package com.tortavia.gameswe.ads.applovin

import android.app.Activity
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.tortavia.gameswe.utils.Helper
import java.util.Arrays

object AdsInitialize {
    const val TAG="test_yes_no"

    fun Init(activity: Activity?){

        // Only the exact value "yes" registers the stored "jsn_device_id" as the single test id.
        if(Helper.getString(activity,"jsn_test_max")=="yes"){
            val deviceId = Helper.getString(activity,"jsn_device_id")
            AppLovinSdk.getInstance( activity ).settings.setTestDeviceAdvertisingIds( Arrays.asList( deviceId ) )
        }
            AppLovinSdk.getInstance(activity).setMediationProvider("max")
            AppLovinSdk.initializeSdk(activity) { configuration: AppLovinSdkConfiguration? ->

            }
    }
}
