/*
 * Tests DnsResolver.resolveInternal without the network: a query's wire bytes go in with a lookup
 * lambda, and the reply bytes are parsed back with dnsjava's Message. One test checks the A and
 * AAAA answers, the echoed id, the response flag and the name's case; the other checks which
 * packets are refused by an exception.
 */
package dns

import java.io.IOException
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.xbill.DNS.AAAARecord
import org.xbill.DNS.ARecord
import org.xbill.DNS.Flags
import org.xbill.DNS.Message
import org.xbill.DNS.Name
import org.xbill.DNS.Opcode
import org.xbill.DNS.Record
import org.xbill.DNS.Section
import org.xbill.DNS.Type

/** The VPN's local DNS answers from the addresses its lookup gives (no network here). */
class DnsResolverTest {
    private val v4 = InetAddress.getByAddress("host", byteArrayOf(10, 0, 0, 7))
    /**
     * Sixteen bytes, all zero but the last, which is 1, make the IPv6 loopback ::1.
     */
    private val v6 = InetAddress.getByAddress("host", ByteArray(16) { if (it == 15) 1 else 0 })

    /**
     * The mixed-case name lets the test tell the name passed to the lookup from the one echoed in
     * the answer; class 1 is IN.
     */
    private fun query(type: Int) = Message.newQuery(Record.newRecord(Name.fromString("WWW.Example.Test."), type, 1))

    @Test
    fun answersEachTypeWithItsOwnFamily() = runBlocking {
        val hosts = mutableListOf<String>()
        // The lookup records each host asked for and gives one address of each family, so each
        // reply must pick the one matching its query type.
        val lookup: suspend (String) -> Array<InetAddress> = { hosts += it; arrayOf(v4, v6) }
        val request = query(Type.A)

        val reply = Message(DnsResolver.resolveInternal(request.toWire(), false, lookup))
        assertEquals(listOf("www.example.test"), hosts) // looked up in lower case
        assertEquals(request.header.id, reply.header.id)
        assertTrue(reply.header.getFlag(Flags.QR.toInt()))
        val a = reply.getSection(Section.ANSWER).single() as ARecord
        assertEquals(v4, a.address)
        assertEquals("WWW.Example.Test.", a.name.toString()) // the query's own case

        val six = Message(DnsResolver.resolveInternal(query(Type.AAAA).toWire(), false, lookup))
        assertArrayEquals(v6.address, (six.getSection(Section.ANSWER).single() as AAAARecord).address.address)
    }

    @Test
    fun refusesWhatItCannotAnswer() = runBlocking {
        // A lookup that fails the test if called, so every refused packet must be turned away
        // before any lookup.
        val lookup: suspend (String) -> Array<InetAddress> = { fail("no lookup"); emptyArray() }
        val notify = query(Type.A).apply { header.opcode = Opcode.NOTIFY }
        // A NOTIFY opcode, an MX query and two bytes that are no DNS message must each throw
        // UnsupportedOperationException.
        for (packet in listOf(notify.toWire(), query(Type.MX).toWire(), byteArrayOf(1, 2))) {
            try {
                DnsResolver.resolveInternal(packet, false, lookup)
                // fail throws an AssertionError, which the catch below does not take, so a packet
                // that gets answered fails the test.
                fail("answered")
            } catch (expected: UnsupportedOperationException) {
            }
        }
        // A reverse lookup bound to one network is an I/O error.
        try {
            // Unlike the false in the other calls, true makes the PTR query end in an IOException.
            DnsResolver.resolveInternal(query(Type.PTR).toWire(), true, lookup)
            fail("answered")
        } catch (expected: IOException) {
        }
    }
}
