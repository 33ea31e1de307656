/*
 * Mutable record of allShow and allClick counts, defaulting to 80 and 35, with an AdsSite built by
 * default.
 */
package com.soltanor.proxy.fast.stable.persistence

data class AdsInfo(
    var allShow: Int? = 80,
    var allClick: Int? = 35,
    var site: AdsSite? = AdsSite()
)
