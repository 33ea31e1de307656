// Stand-in for the VPN core's start contract (the module is not served): asks for VPN consent and
// starts the service itself once it is given. The result is true when consent was refused.
package com.github.shadowsocks.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.VpnService
import androidx.activity.result.contract.ActivityResultContract
import com.github.shadowsocks.Core

class StartService : ActivityResultContract<Void?, Boolean>() {
    private var cachedIntent: Intent? = null

    override fun getSynchronousResult(context: Context, input: Void?): SynchronousResult<Boolean>? {
        val intent = VpnService.prepare(context)
        if (intent == null) {
            Core.startService()
            return SynchronousResult(false)
        }
        cachedIntent = intent
        return null
    }

    override fun createIntent(context: Context, input: Void?): Intent =
        cachedIntent ?: VpnService.prepare(context) ?: Intent()

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        if (resultCode == Activity.RESULT_OK) {
            Core.startService()
            return false
        }
        return true
    }
}
