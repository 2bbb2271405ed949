/*
 * Exercises DatabaseAdapter directly on the application context, after Screens.reset. Rows are
 * inserted, counted, matched by name, read back column by column, updated and deleted. The arrays
 * come back in insertion order.
 */
package com.teldalin.agomapplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseAdapterTest {

    DatabaseAdapter da;

    @Before
    public void start() {
        Screens.reset();
        da = new DatabaseAdapter(Screens.app());
    }

    @Test
    public void namesMatchWholeAndSkipEmptyOnes() {
        da.insertData("Cough and Cold", "Kaphana", "1");
        da.insertData("Mother's [care]", "Payada", "1");
        da.insertData("", "Shama", "1");
        // An empty name and a null name are both inserted; the count of 2 shows that neither was
        // stored.
        da.insertData(null, "Shama", "1");

        assertEquals(2, da.getMedicineCount());
        assertTrue(da.isSameName("Mother's [care]"));
        // Matching is on the whole name: "Cough" is a prefix of a stored name, yet it gives false.
        assertFalse(da.isSameName("Cough"));
        // The list read back holds the name without its square brackets, while isSameName above
        // matches the name as it was inserted.
        assertArrayEquals(new String[]{"Cough and Cold", "Mother's care"}, da.getMedicineListData());
        assertArrayEquals(new String[]{"Kaphana", "Payada"}, da.getMedicineNameListData());
    }

    @Test
    public void updateAndDeleteTouchOnlyTheNamedRow() {
        da.insertData("Hair Fall", "Keshranjana", "1");
        da.insertData("Joint Pain", "Vatnashak", "1");

        da.updateData("Joint Pain", "4");
        // Only the named row changes, from 1 to 4; the other row keeps its quantity.
        assertArrayEquals(new String[]{"1", "4"}, da.getMedicineQuantityListData());

        da.DeleteMedicine("Hair Fall");
        assertArrayEquals(new String[]{"Joint Pain"}, da.getMedicineListData());

        // DeleteRecords empties the whole table, unlike DeleteMedicine, which removes one named
        // row.
        da.DeleteRecords();
        assertEquals(0, da.getMedicineCount());
    }
}
