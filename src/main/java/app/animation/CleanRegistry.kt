package app.animation

import androidx.lifecycle.MutableLiveData
import com.soltanor.proxy.fast.stable.clean.plugin.CleanPluginHolder
import model.CleanItem

/** What the last scan found, by category, and its total size in bytes. */
object CleanRegistry {
    @JvmField
    val junkItems = LinkedHashMap<CleanPluginHolder.CT, CleanItem>()

    @JvmField
    val totalJunkSize = MutableLiveData(0L)
}
