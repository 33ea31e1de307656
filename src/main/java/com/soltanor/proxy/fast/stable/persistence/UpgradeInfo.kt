/*
 * Carries upgrade text and an integer force flag, both nullable.
 */
package com.soltanor.proxy.fast.stable.persistence

data class UpgradeInfo(
        var infoEn: String? = "",
        var isForce: Int? = 0,
)
