/*
 * Defines string constants used as keys for stored values, where each value is spelled exactly
 * like its own name. ShowDialog reads jsn_waiting through Helper.getString, which stores through
 * SPSavingData, so these keys name entries in that one preferences file. Keys fall into general
 * flags, ad placement identifiers, page text and page images. Renaming a value changes which
 * stored entry is read, so any data saved under the old spelling would no longer be found.
 */
package com.tortavia.gameswe.utils

object GetJson {

    /**
     * This key alone uses the json_ prefix rather than jsn_, and callers must use this exact
     * spelling to reach the same entry.
     */
    const val json_bannerAd                             = "json_bannerAd"
    const val jsn_device_id                             = "jsn_device_id"
    const val jsn_status                                = "jsn_status"
    const val jsn_interstitial                          = "jsn_interstitial"
    const val jsn_test_max                              = "jsn_test_max"
    const val jsn_test_unity                            = "jsn_test_unity"
    /**
     * This is stored as a string, but ShowDialog.loadingWaiting parses it with toLong, so it must
     * hold only an integer.
     */
    const val jsn_waiting                               = "jsn_waiting"

    //#ADVERTISE_ID//////////////////////////////////////////////////////////////////////////////////////////////////////
    const val jsn_PlacementInterstitial                 = "jsn_PlacementInterstitial"
    /**
     * Placement and game identifiers are kept as plain keys here, and reading them works like
     * every other key, through the same preferences store.
     */
    const val jsn_PlacementBanner                       = "jsn_PlacementBanner"
    const val jsn_GameId                                = "jsn_GameId"


    //#PAGE_DESCRIPTION//////////////////////////////////////////////////////////////////////////////////////////////////
    const val jsn_description_mypage_1                  = "jsn_description_mypage_1"
    /**
     * The mypage keys run from 1 to 4 while the affterRcy_page keys run from 1 to 3, so there is
     * no fourth affterRcy_page description, title or paragraph key.
     */
    const val jsn_description_mypage_2                  = "jsn_description_mypage_2"
    const val jsn_description_mypage_3                  = "jsn_description_mypage_3"
    const val jsn_description_mypage_4                  = "jsn_description_mypage_4"
    const val jsn_tv_affterRcy_page_1                   = "jsn_tv_affterRcy_page_1"
    const val jsn_tv_affterRcy_page_2                   = "jsn_tv_affterRcy_page_2"
    const val jsn_tv_affterRcy_page_3                   = "jsn_tv_affterRcy_page_3"
    const val jsn_tv_mypage_1                           = "jsn_tv_mypage_1"
    const val jsn_tv_mypage_2                           = "jsn_tv_mypage_2"
    const val jsn_tv_mypage_3                           = "jsn_tv_mypage_3"
    const val jsn_tv_mypage_4                           = "jsn_tv_mypage_4"
    const val jsn_paragraph_affterRcy_page_1            = "jsn_paragraph_affterRcy_page_1"
    const val jsn_paragraph_affterRcy_page_2            = "jsn_paragraph_affterRcy_page_2"
    const val jsn_paragraph_affterRcy_page_3            = "jsn_paragraph_affterRcy_page_3"

    //#PAGE_IMAGE////////////////////////////////////////////////////////////////////////////////////////////////////////
    const val jsn_image_mypage_1                        = "jsn_image_mypage_1"
    /**
     * Image keys follow the same numbering as the text keys, mypage 1 to 4 and affterRcy_page 1 to
     * 3, so each text page has a matching image key.
     */
    const val jsn_image_mypage_2                        = "jsn_image_mypage_2"
    const val jsn_image_mypage_3                        = "jsn_image_mypage_3"
    const val jsn_image_mypage_4                        = "jsn_image_mypage_4"
    const val jsn_image_affterRcy_page_1                = "jsn_image_affterRcy_page_1"
    const val jsn_image_affterRcy_page_2                = "jsn_image_affterRcy_page_2"
    const val jsn_image_affterRcy_page_3                = "jsn_image_affterRcy_page_3"
}
