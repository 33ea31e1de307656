/*
 * Holds five nullable on/off flags, each true unless set otherwise; null stays distinct from
 * false.
 */
package com.soltanor.proxy.fast.stable.persistence

data class MoreSetting(
    var iconEnable: Boolean? = true,
    var titleEnable: Boolean? = true,
    var descEnable: Boolean? = true,
    var imgEnable: Boolean? = true,
    var ctaEnable: Boolean? = true,
)
