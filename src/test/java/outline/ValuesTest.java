/*
 * Checks that Go-backed values keep identity and fields when read back through Java proxies.
 */
package outline;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class ValuesTest {

    @Test
    void goValuesKeepIdentityAndFieldsAcrossTheBoundary() {
        GoBackendConfig config = Outline.getBackendConfig();
        config.setDataDir("/tmp/outline-values-test");
        GoBackendConfig later = Outline.getBackendConfig();
        assertEquals("/tmp/outline-values-test", later.getDataDir());
        // Equal refnums show getBackendConfig returns the same Go value each time; each incRefnum
        // call also adds a count.
        assertEquals(config.incRefnum(), later.incRefnum());

        NewClientResult result = new NewClientResult();
        Client client = new Client();
        result.setClient(client);
        assertEquals(client.incRefnum(), result.getClient().incRefnum());
        assertNull(result.getError());
    }
}
