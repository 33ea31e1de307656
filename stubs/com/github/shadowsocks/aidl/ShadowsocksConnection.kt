// Stand-in for the VPN core's service connection (ShadowsocksConnection; the module is not served):
// the connection the home screen binds with; it hands the service's states and traffic to its owner.
package com.github.shadowsocks.aidl

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.github.shadowsocks.bg.ServiceHolder
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.bg.VpnService

class ShadowsocksConnection : ServiceConnection, IBinder.DeathRecipient {
    /** What the bound service tells the connection's owner. */
    interface Callback {
        fun stateChanged(state: BaseService.State, profileName: String?, msg: String?)

        fun trafficUpdated(profileId: Long, stats: TrafficStats) {}

        fun onServiceConnected(service: ServiceHolder)

        fun onServiceDisconnected() {}

        fun onBinderDied() {}
    }

    companion object {
        @JvmField
        val serviceClass: Class<*> = VpnService::class.java
    }

    var service: ServiceHolder? = null
    val callback = object : ServiceHolder.Callback {
        override fun stateChanged(state: BaseService.State, profileName: String?, msg: String?) {
            owner?.stateChanged(state, profileName, msg)
        }

        override fun trafficUpdated(profileId: Long, stats: TrafficStats) {
            owner?.trafficUpdated(profileId, stats)
        }
    }
    var bandwidthTimeout = 0L
    var connecting = false
    var owner: Callback? = null
    var registered = false
    var deathBinder: IBinder? = null

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        // The service runs in this process; where the host hands no binder, it is the same runner.
        val service = binder as? ServiceHolder ?: ServiceHolder.INSTANCE
        this.service = service
        deathBinder = binder
        binder?.linkToDeath(this, 0)
        service.registerCallback(callback)
        registered = true
        if (bandwidthTimeout > 0) service.startListening(callback, bandwidthTimeout)
        owner?.onServiceConnected(service)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        service?.unregisterCallback(callback)
        registered = false
        service = null
        owner?.onServiceDisconnected()
    }

    override fun binderDied() {
        service = null
        registered = false
        owner?.onBinderDied()
    }
}
