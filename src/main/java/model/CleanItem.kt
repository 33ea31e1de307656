package model

import com.soltanor.proxy.fast.stable.clean.plugin.CleanPluginHolder

/** One junk category found by the scan: its size in bytes, its icon, and whether it is to be cleaned. */
class CleanItem(
    @JvmField val category: CleanPluginHolder.CT,
    @JvmField val size: Long,
    @JvmField val icon: Int
) {
    @JvmField
    var selected = true
}
