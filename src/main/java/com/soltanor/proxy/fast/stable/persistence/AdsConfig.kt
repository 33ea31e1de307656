/*
 * Mutable, all-nullable holder that pairs an ad id and AdLocation with a loaded ad object of any
 * type, its AdLoader and a cache time that defaults to zero.
 */
package com.soltanor.proxy.fast.stable.persistence

import com.google.android.gms.ads.AdLoader
import com.soltanor.proxy.fast.stable.tools.AdLocation

data class AdsConfig(
    var id: String? = "",
    var adLocation: AdLocation? = null,
    var adInfo: Any? = null,
    var adLoader: AdLoader? = null,
    var cacheTime: Long? = 0
)
