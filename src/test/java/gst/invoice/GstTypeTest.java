/*
 * Checks that getGstType gives 1 for a place of supply in EXT's state in the fresh database,
 * 29-Karnataka, and 2 for 27-Maharashtra.
 */
package gst.invoice;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class GstTypeTest {

    @Test
    void placeOfSupplyInTheCompanysStateIsIntraState() throws Exception {
        Gui.freshDatabase();
        assertEquals(1, new GstType().getGstType("EXT", "29-Karnataka"));
        assertEquals(2, new GstType().getGstType("EXT", "27-Maharashtra"));
    }
}
