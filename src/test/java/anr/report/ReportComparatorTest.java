/*
 * Sorts three servers with ReportComparator kinds 3, 4 and 5 and checks the order each one gives,
 * then compares cipher-suite names with kind 7, where only the part after the TLS_ or SSL_ prefix
 * decides.
 */
package anr.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.soltanor.proxy.fast.stable.persistence.Server;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The merged comparators: servers by ping, title and rank, and cipher-suite names. */
public class ReportComparatorTest {

    private static Server server(String title, long ping, int rank) {
        Server server = new Server();
        server.setTitle(title);
        server.setPingTime(ping);
        server.setRank(rank);
        return server;
    }

    @Test
    public void serversOrderByPingByTitleAndByRankDescending() {
        Server a = server("b", 30, 3);
        Server b = server("a", 10, 1);
        Server c = server("c", 20, 2);
        List<Server> list = Arrays.asList(a, b, c);
        // Worked order: by ping b (10), c (20), a (30); by title b ("a"), a ("b"), c ("c"); by
        // rank descending a (3), c (2), b (1).
        list.sort(new ReportComparator(3));
        assertEquals(Arrays.asList(b, c, a), list);
        list.sort(new ReportComparator(4));
        assertEquals(Arrays.asList(b, a, c), list);
        list.sort(new ReportComparator(5));
        assertEquals(Arrays.asList(a, c, b), list);
    }

    @Test
    public void cipherSuiteNamesCompareAfterTheirPrefix() {
        ReportComparator byName = new ReportComparator(7);
        // With the prefixes skipped the first pair is equal, and "AES" sorts before "RSA" while a
        // longer "RSA_X" sorts after "RSA".
        assertEquals(0, byName.compare("TLS_AES_128", "SSL_AES_128"));
        assertTrue(byName.compare("TLS_AES", "SSL_RSA") < 0);
        assertTrue(byName.compare("SSL_RSA_X", "TLS_RSA") > 0);
    }
}
