// Stand-in for the VPN core's consent screen (the module is not served): asks for VPN consent and
// closes.
package com.github.shadowsocks

import androidx.activity.ComponentActivity
import com.github.shadowsocks.utils.StartService

class VpnRequestActivity : ComponentActivity() {
    @JvmField
    val requestLauncher = registerForActivityResult(StartService()) { finish() }
}
