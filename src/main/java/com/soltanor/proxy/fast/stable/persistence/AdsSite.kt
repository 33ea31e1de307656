/*
 * Groups thirteen optional AdsContent slots, each named after one placement, into one mutable data
 * holder.
 */
package com.soltanor.proxy.fast.stable.persistence

/**
 * Every slot defaults to null, so a no-argument instance is valid and a slot must be null-checked
 * before use; as a data class it compares by value and supports copy().
 */
data class AdsSite(
    var lite_loading_ads: AdsContent?=null,
    var lite_connect_ads: AdsContent?=null,
    var lite_disconnect_ads: AdsContent?=null,
    var lite_server_banner_ads: AdsContent?=null,
    var lite_connect_result_ads: AdsContent?=null,
    var lite_disconnect_result_ads: AdsContent?=null,
    var lite_home_ads: AdsContent?=null,
    var lite_clean_home_ads: AdsContent?=null,
    var lite_clean_result_ads: AdsContent?=null,
    var lite_scan_ads: AdsContent?=null,
    var lite_clean_ads: AdsContent?=null,
    var lite_page_in_ads: AdsContent?=null,
    var lite_page_out_ads: AdsContent?=null,
)
