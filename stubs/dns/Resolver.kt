// Stand-in for the VPN core's resolver base (the module is not served) that dns.DnsResolver
// extends: host lookups through the system resolver and the reply built for a query.
package dns

import android.net.Network
import java.net.InetAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.xbill.DNS.Flags
import org.xbill.DNS.Message
import org.xbill.DNS.Section

abstract class Resolver {
    companion object {
        /** The reply to a query: its id and question, marked as a response with recursion. */
        fun create(request: Message): Message = Message(request.header.id).apply {
            header.setFlag(Flags.QR.toInt())
            header.setFlag(Flags.RA.toInt())
            if (request.header.getFlag(Flags.RD.toInt())) header.setFlag(Flags.RD.toInt())
            request.question?.let { addRecord(it, Section.QUESTION) }
        }
    }

    abstract suspend fun resolve(network: Network, packet: ByteArray): ByteArray

    abstract suspend fun resolveUnbound(packet: ByteArray): ByteArray

    /** The host's addresses as seen on one network. */
    suspend fun lookup(host: String, network: Network): Array<InetAddress> =
        withContext(Dispatchers.IO) { network.getAllByName(host) }

    /** The host's addresses through the default network. */
    suspend fun lookup(host: String): Array<InetAddress> =
        withContext(Dispatchers.IO) { InetAddress.getAllByName(host) }
}
