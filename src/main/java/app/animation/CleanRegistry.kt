package app.animation

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.soltanor.proxy.fast.stable.clean.plugin.CleanPluginHolder.CT
import model.CleanItem
import java.io.File
import java.util.EnumMap

/** What the last scan found, by category: the items, their total size in bytes, and their files. */
object CleanRegistry {
    @JvmField
    val junkItems = LinkedHashMap<CT, CleanItem>()

    @JvmField
    val totalJunkSize = MutableLiveData(0L)

    private val found = EnumMap<CT, MutableList<File>>(CT::class.java)

    /**
     * Walks the app's own storage (internal and app-specific external) and sorts its junk files into
     * the categories: all of the cache dirs is system cache, what ad dirs hold is ad junk, other files
     * go by kind; files of no category are left alone.
     */
    @Synchronized
    fun scan(context: Context) {
        found.clear()
        CT.values().forEach { found[it] = mutableListOf() }
        val caches = listOfNotNull(context.cacheDir, context.externalCacheDir)
        val roots = caches + listOfNotNull(context.dataDir, context.getExternalFilesDir(null)?.parentFile)
        roots.forEach { walk(it, if (it in caches) CT.SYS else null, caches) }
    }

    private fun walk(dir: File, inherited: CT?, caches: List<File>) {
        for (child in dir.listFiles() ?: return) {
            if (!child.isDirectory) {
                (inherited ?: kindOf(child.name))?.let { found.getValue(it).add(child) }
            } else if (inherited != null || child !in caches) {
                // A cache dir met again under the data dir was walked already.
                walk(child, inherited ?: if (isAdDir(child.name)) CT.AD else null, caches)
            }
        }
    }

    /** One of the words of the name is "ad", "ads" or "admob". */
    private fun isAdDir(name: String) =
        name.lowercase().split(Regex("[^a-z]+")).any { it == "ad" || it == "ads" || it == "admob" }

    /** Left-over installers, temp files, logs and backups, memory dumps. */
    private fun kindOf(name: String): CT? = with(name.lowercase()) {
        when {
            endsWith(".apk") -> CT.OBJ
            endsWith(".tmp") || endsWith(".temp") -> CT.TF
            endsWith(".log") || endsWith(".bak") || endsWith(".old") -> CT.RSJ
            endsWith(".hprof") -> CT.CM
            else -> null
        }
    }

    /** The total size in bytes of the category's files the last scan found. */
    @Synchronized
    fun sizeOf(category: CT): Long = found[category]?.sumOf { it.length() } ?: 0L

    /** Deletes the files the last scan found for each selected item, and no others. */
    @Synchronized
    fun clean() {
        junkItems.values.filter { it.selected }.forEach { item ->
            found[item.category]?.run {
                forEach { it.delete() }
                clear()
            }
        }
    }
}
