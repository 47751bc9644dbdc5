// Stand-in for the Unity Ads SDK's show options (see UnityAds.kt); the app sets none.
package com.unity3d.ads

class UnityAdsShowOptions
