/*
 * Answers DNS query packets by parsing the wire bytes and accepting only standard queries whose
 * question is A, AAAA or PTR. It builds the reply from a builder returned by Resolver.create and
 * adds answer records with a fixed TTL. resolve binds forward lookups to an Android Network and
 * rejects PTR. resolveUnbound uses the plain lookup and answers PTR by reverse-resolving the
 * address on a cached thread pool. Unparseable packets and unsupported queries surface as
 * UnsupportedOperationException.
 */
package dns

import android.net.Network
import org.xbill.DNS.AAAARecord
import org.xbill.DNS.ARecord
import org.xbill.DNS.DClass
import org.xbill.DNS.Message
import org.xbill.DNS.Name
import org.xbill.DNS.Opcode
import org.xbill.DNS.PTRRecord
import org.xbill.DNS.Record
import org.xbill.DNS.ReverseMap
import org.xbill.DNS.Section
import org.xbill.DNS.Type
import java.io.IOException
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

/** Seconds a client may keep an answer: the TTL of every record in a reply. */
private const val TTL = 120L

object DnsResolver: Resolver() {
    /**
     * The cached pool is created on first use and runs the blocking reverse lookup, so the
     * caller's thread is not blocked.
     */
    val dispatcher by lazy { Executors.newCachedThreadPool().asCoroutineDispatcher() }

    override suspend fun resolve(
        network: Network,
        packet: ByteArray
    ) = resolveInternal(packet, true) { name -> lookup(name, network) }

    override suspend fun resolveUnbound(packet: ByteArray) =
        resolveInternal(packet, false, ::lookup)

    suspend fun resolveInternal(
        packet: ByteArray,
        bound: Boolean,
        lookup: suspend (String) -> Array<InetAddress>
    ): ByteArray {
        val message = try {
            Message(packet)
        } catch (ex: IOException) {
            throw UnsupportedOperationException(ex)
        }

        val opcode = message.header.opcode
        if (opcode != Opcode.QUERY) {
            throw UnsupportedOperationException("Unsupported opcode $opcode")
        }

        val question = message.question
            ?: throw UnsupportedOperationException("Unsupported query type null")

        val queryType = question.type
        val isV6 = when (queryType) {
            Type.A -> false
            Type.AAAA -> true
            Type.PTR -> {
                // Reverse lookup cannot be tied to a Network, so bound PTR queries fail as an
                // IOException.
                if (bound) {
                    throw IOException(UnsupportedOperationException("Network unspecified"))
                }
                val address = try {
                    ReverseMap.fromName(question.name)
                } catch (ex: IOException) {
                    throw UnsupportedOperationException(ex)
                }
                val name = withContext(dispatcher) { address.hostName }
                val target = if (name != address.hostAddress) Name.fromString("$name.") else null
                val builder = Resolver.create(message)
                if (target != null) {
                    builder.addRecord(PTRRecord(question.name, DClass.IN, TTL, target), Section.ANSWER)
                }
                return builder.toWire()
            }
            else -> throw UnsupportedOperationException("Unsupported query type $queryType")
        }

        // Use a lower-cased copy of the query name for the lookup
        val name = question.name.canonicalize()

        // Passing true drops the trailing root dot, so "Example.com." becomes "example.com".
        val host = name.toString(true)
        val builder = Resolver.create(message)
        val addresses = lookup(host).asIterable()
        // The lookup may return both families, so only addresses matching the query type are kept.
        // If none match, the reply carries no answers.
        for (address in if (isV6) addresses.filterIsInstance<Inet6Address>() else addresses.filterIsInstance<Inet4Address>()) {
            val record: Record = when (address) {
                is Inet4Address -> ARecord(question.name, DClass.IN, TTL, address)
                is Inet6Address -> AAAARecord(question.name, DClass.IN, TTL, address)
                else -> error("Unsupported address $address")
            }
            builder.addRecord(record, Section.ANSWER)
        }
        return builder.toWire()
    }
}
