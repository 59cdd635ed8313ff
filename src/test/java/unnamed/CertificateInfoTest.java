/*
 * Feeds CertificateInfo.parse a certificate record in the core's JSON layout and checks which
 * parts reach the model. It also checks how malformed list entries are handled and what a record
 * with nothing in it yields.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A chip certificate, as the core reports it in its results JSON, parses into the results model. */
@RunWith(RobolectricTestRunner.class)
public class CertificateInfoTest {
    @Test
    public void parsesTheCoresCertificateRecord() throws Exception {
        // Both lists mix good and bad entries. The notification codes come as a number, a numeric
        // string and non-numeric text. The extensions come as objects, a bare string and an object
        // without Data.
        JSONObject json = new JSONObject("{"
                + "\"Issuer\":{\"FriendlyName\":{\"Data\":\"CSCA Utopia\"}},"
                + "\"Subject\":{\"FriendlyName\":{\"Data\":\"DS Utopia 07\"}},"
                + "\"Validity\":{\"NotAfter\":{\"Data\":\"2031-01-01\"},\"NotBefore\":{\"Data\":\"2021-01-01\"}},"
                + "\"SignatureAlgorithm\":\"sha256WithRSAEncryption\",\"SubjectPKAlgorithm\":\"rsaEncryption\","
                + "\"Type\":2,"
                + "\"Notifications\":[139272,\"not a code\",\"65541\",3],"
                + "\"Extensions\":[{\"Type\":\"keyUsage\",\"Data\":\"03\"},\"broken\",{\"Type\":\"subjectKeyIdentifier\"}]"
                + "}");

        CertificateInfo info = CertificateInfo.parse(json);

        assertEquals("sha256WithRSAEncryption", info.signatureAlgorithm);
        assertEquals("rsaEncryption", info.subjectPkAlgorithm);
        assertEquals(2, info.type);
        assertNotNull(info.issuer);
        assertNotNull(info.subject);
        assertNotNull(info.validity);
        assertNotNull(info.validity.notAfter);
        assertNotNull(info.validity.notBefore);
        // Both 139272 and the string "65541" become Long values and "not a code" is left out, so
        // three of the four entries survive, in their order.
        assertEquals("unreadable notification codes are dropped", List.of(139272L, 65541L, 3L), info.notifications);
        assertEquals("entries that are no objects are skipped", 2, info.extensions.size());
    }

    @Test
    public void missingPartsLeaveEmptyValues() throws Exception {
        // An empty object gives null nested parts, an empty string, 0, and empty lists rather than
        // null ones; a null record gives no info at all.
        CertificateInfo info = CertificateInfo.parse(new JSONObject("{}"));

        assertNull(info.issuer);
        assertNull(info.validity);
        assertEquals("", info.signatureAlgorithm);
        assertEquals(0, info.type);
        assertTrue(info.notifications.isEmpty());
        assertTrue(info.extensions.isEmpty());
        assertNull(CertificateInfo.parse(null));
    }
}
