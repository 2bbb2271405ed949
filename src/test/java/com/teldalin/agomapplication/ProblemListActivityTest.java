/*
 * Tests the complaint list and its search box. search sets the query without submitting it, then
 * waits with idleUntil for the expected row count, since the count changes only after the filter's
 * result is delivered. emptyText asserts that the empty view is visible before returning its
 * message. open is called per test, so Marathi can be switched on first.
 */
package com.teldalin.agomapplication;

import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.teldalin.agomapplication.Screens.app;
import static com.teldalin.agomapplication.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProblemListActivityTest {

    ProblemListActivity activity;
    ListView list;

    @Before
    public void start() {
        Screens.reset();
    }

    private void open() {
        activity = Screens.open(ProblemListActivity.class, null);
        list = activity.findViewById(R.id.listView_ProblemName);
    }

    private void search(String text, int rows) throws InterruptedException {
        // The SearchView is the action view of the search item in the options menu that the shadow
        // recorded.
        SearchView searchView = (SearchView) shadowOf(activity).getOptionsMenu().findItem(R.id.action_Search).getActionView();
        searchView.setQuery(text, false);
        Screens.idleUntil(() -> list.getAdapter().getCount() == rows);
        // This repeats the check after the wait, so a timeout fails as a count mismatch.
        assertEquals(rows, list.getAdapter().getCount());
    }

    private String emptyText() {
        TextView empty = activity.findViewById(android.R.id.empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        return empty.getText().toString();
    }

    @Test
    public void searchFiltersAndATapOpensThatComplaint() throws Exception {
        open();
        String[] names = app().getResources().getStringArray(R.array.problemNameArray);
        assertEquals(names.length, list.getAdapter().getCount());

        // Matching ignores case: "SKI" leaves only Skin Care.
        search("SKI", 1);
        assertEquals("Skin Care", ((ProblemName) list.getAdapter().getItem(0)).getProblemName());
        shadowOf(list).performItemClick(0);
        Intent intent = next();
        assertEquals(ProblemDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Tapping filtered row 0 sends key 5, the index in the full array, not the position in the
        // filtered list.
        assertEquals(5, intent.getIntExtra("key", -1));

        search("no such complaint", 0);
        assertEquals(app().getString(R.string.problem_list_empty_text), emptyText());

        // An empty query brings back every name.
        search("", names.length);
    }

    @Test
    public void marathiSearchWarnsOfLatinLetters() throws Exception {
        Screens.marathi();
        open();
        assertEquals("मूतखडा", ((ProblemName) list.getAdapter().getItem(0)).getProblemName());

        // A Latin letter, alone or mixed with Marathi as below, gives one warning message,
        // different from the no-match message.
        search("a", 0);
        assertEquals("कृपया मराठी अक्षरांत टाइप करा", emptyText());

        search("अ", 1);
        search("अz", 0);
        assertEquals("कृपया मराठी अक्षरांत टाइप करा", emptyText());
        // An all-Marathi query with no match shows the no-match message instead of the Latin
        // warning.
        search("अक", 0);
        assertEquals("जुळणारी तक्रार सापडली नाही", emptyText());
    }
}
