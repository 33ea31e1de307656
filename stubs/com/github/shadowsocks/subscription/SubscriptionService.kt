// Stand-in for the VPN core's subscription updater (the module is not served): holds the job that
// its cancel receiver stops.
package com.github.shadowsocks.subscription

import android.app.Service
import android.content.Intent
import kotlinx.coroutines.Job

class SubscriptionService : Service() {
    @JvmField
    var job: Job? = null

    override fun onBind(intent: Intent?) = null
}
