/*
 * Fragment base with a per-view key-value cache that onDestroyView empties through clearCache.
 * Subclasses that override clearCache should still clear the cache. getBaseActivity casts, so the
 * host must extend BaseActivity.
 */
package com.soltanor.proxy.fast.stable.ui.base

import android.view.View
import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {

    val cache = linkedMapOf<Any, Any>()

    open fun clearCache() {
        cache.clear()
    }

    fun getBaseActivity(): BaseActivity {
        return requireActivity() as BaseActivity
    }

    fun back(view: View) {
        requireActivity().finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
