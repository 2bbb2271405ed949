/*
 * Tests the city screen. Its spinner selection fills the shop list through AdapterForCityList,
 * giving each row a shop name and an area. Position 0 holds no shops, so the empty view shows
 * there. pick idles the main looper after each selection so that the selection callback has run
 * before the list is read. cell inflates a fresh row from the adapter and needs no layout.
 */
package com.teldalin.agomapplication;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CityListActivityTest {

    CityListActivity activity;
    Spinner spinner;
    ListView list;

    @Before
    public void start() {
        Screens.reset();
        activity = Screens.open(CityListActivity.class, null);
        spinner = activity.findViewById(R.id.spinner);
        list = activity.findViewById(R.id.listView_CityList);
    }

    private void pick(int position) {
        spinner.setSelection(position);
        // Without idling, the list would still show the rows from the previous selection.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private String cell(int row, int id) {
        // Passing null as the convert view makes the adapter build a new row every time.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void pickingACityListsItsShopsWithAreas() {
        // 33 entries means position 0 plus 32 cities, and the loop below walks positions 1 to 32.
        assertEquals(33, spinner.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(android.R.id.empty).getVisibility());

        // Position 24 is Pune, which has two shops; row 1 is checked for its name and its area.
        pick(24);
        assertEquals("Pune", spinner.getSelectedItem());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Sahyadri Herbals", cell(1, R.id.textView4));
        assertEquals("Kothrud", cell(1, R.id.textView5));
        assertEquals(View.GONE, activity.findViewById(android.R.id.empty).getVisibility());

        pick(0);
        assertEquals(View.VISIBLE, activity.findViewById(android.R.id.empty).getVisibility());
    }

    @Test
    public void everyCityHasItsOwnShopsEachWithAnArea() {
        String previous = null;
        for (int position = 1; position < 33; position++) {
            pick(position);
            assertTrue(list.getAdapter().getCount() > 0);
            // The key joins the first row's name with the last row's area; comparing it with the
            // previous city catches a list left unchanged after a new selection, though only
            // adjacent cities are compared.
            String first = cell(0, R.id.textView4) + cell(list.getAdapter().getCount() - 1, R.id.textView5);
            assertTrue(!first.equals(previous));
            previous = first;
        }
    }

    @Test
    public void inMarathiTheRowsKeepTheSystemFont() {
        Screens.marathi();
        // start() runs again so that the screen is reopened under the Marathi locale; the @Before
        // run had opened it in English.
        start();
        pick(24);
        TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.textView4);
        // assertNotSame compares object identity: the row's typeface must not be the adapter's
        // CUSTOM_TYPEFACE instance.
        assertNotSame(((AdapterForCityList) list.getAdapter()).CUSTOM_TYPEFACE, name.getTypeface());
    }

    @Test
    public void anAdapterWithoutAreasShowsTheNames() {
        ArrayList<ProblemName> names = new ArrayList<>();
        names.add(new ProblemName("Sahyadri Herbals"));
        // Built from names alone, the adapter must leave the area cell as an empty string rather
        // than fail.
        list.setAdapter(new AdapterForCityList(activity, names, Locale.ENGLISH));
        assertEquals("Sahyadri Herbals", cell(0, R.id.textView4));
        assertEquals("", cell(0, R.id.textView5));
    }
}
