// Stand-in for the VPN core's connection client callback (ShadowsocksConnection.Callback; the
// module is not served): what the bound service tells its owner.
package y0

import app.service.ServiceHolder
import com.github.shadowsocks.bg.BaseService
import common.TimeStats

interface ViewCacheHolder {
    fun stateChanged(state: BaseService.State, profileName: String?, msg: String?)

    fun trafficUpdated(profileId: Long, stats: TimeStats) {}

    fun onServiceConnected(service: ServiceHolder)

    fun onServiceDisconnected() {}

    fun onBinderDied() {}
}
