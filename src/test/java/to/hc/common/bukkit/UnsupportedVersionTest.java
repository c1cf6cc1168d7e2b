/*
 * Checks that a server version with no compat layer stops Commons from enabling.
 */
package to.hc.common.bukkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class UnsupportedVersionTest extends ServerTest {

    @Test public void anotherVersionFailsToEnable() throws Exception {
        try {
            start("v1_7_R4");
            fail();
        } catch (ExceptionInInitializerError e) {
            assertEquals("Unable to load Compat layer for v1_7_R4", e.getCause().getMessage());
        }
    }

}
