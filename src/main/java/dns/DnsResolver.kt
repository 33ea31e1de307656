package dns

import android.net.Network
import b4.AAAARecord
import b4.ARecord
import b4.Message
import b4.Name
import b4.NameTooLongException
import b4.PTRRecord
import b4.Record
import b4.ReverseMap
import java.io.IOException
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

object DnsResolver: Resolver() {
    /**
     * Created on first use. A cached pool adds a thread per concurrent blocking reverse lookup and
     * reuses idle ones.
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
        // Malformed packets are reported as unsupported rather than as I/O failures.
        val message = try {
            Message(packet)
        } catch (ex: IOException) {
            throw UnsupportedOperationException(ex)
        }

        val opcode = message.header.opcode
        // Only opcode 0, the standard query, is answered.
        if (opcode != 0) {
            throw UnsupportedOperationException("Unsupported opcode $opcode")
        }

        val question = message.question
            ?: throw UnsupportedOperationException("Unsupported query type null")

        val queryType = question.type
        val isV6 = when (queryType) {
            1 -> false // A
            28 -> true // AAAA
            12 -> { // PTR
                // A PTR query bound to a specific network is rejected with an IOException.
                if (bound) {
                    throw IOException(UnsupportedOperationException("Network unspecified"))
                }
                val address = try {
                    ReverseMap.fromName(question.name)
                } catch (ex: IOException) {
                    throw UnsupportedOperationException(ex)
                }
                // getHostName may block on a reverse lookup, so it runs on the pool and not on the
                // caller's thread.
                val name = withContext(dispatcher) { address.hostName }
                // getHostName returns the literal address when no name is found. That yields a
                // reply with an empty answer section.
                val target = if (name != address.hostAddress) Name.fromString("$name.") else null
                val builder = Resolver.create(message)
                if (target != null) {
                    builder.addRecord(PTRRecord(question.name, target), 1) // answer section
                }
                return builder.toWire()
            }
            else -> throw UnsupportedOperationException("Unsupported query type $queryType")
        }

        // Use a lower-cased copy of the query name for the lookup
        var name = question.name
        var isLowercase = true
        for (b in name.name) {
            // The 0xFF mask turns the signed byte into a 0..255 table index.
            if (Name.lowercase[b.toInt() and 0xFF] != b) {
                isLowercase = false
                break
            }
        }
        if (!isLowercase) {
            val copy = Name()
            try {
                copy.append(name.name, name.offset(0), name.labels)
            } catch (ignored: NameTooLongException) {
            }
            val key = copy.name
            for (i in key.indices) {
                key[i] = Name.lowercase[key[i].toInt() and 0xFF]
            }
            name = copy
        }

        // Passing true omits the trailing root dot from the text form.
        val host = name.toString(true)
        val builder = Resolver.create(message)
        val addresses = lookup(host).asIterable()
        for (address in if (isV6) addresses.filterIsInstance<Inet6Address>() else addresses.filterIsInstance<Inet4Address>()) {
            // Records carry the query name in its original case, not the lowercased copy.
            val record: Record = when (address) {
                is Inet4Address -> ARecord(question.name, address)
                is Inet6Address -> AAAARecord(question.name, address)
                else -> error("Unsupported address $address")
            }
            builder.addRecord(record, 1) // answer section
        }
        return builder.toWire()
    }
}
