/*
 * Mutable record of show and click counts, defaulting to 10 and 5, plus an initially empty AdsId
 * list.
 */
package com.soltanor.proxy.fast.stable.persistence

data class AdsContent(
    var show: Int? = 10,
    var click: Int? = 5,
    var aa: String? = "ss",
    var ids: MutableList<AdsId>? = mutableListOf()
)
