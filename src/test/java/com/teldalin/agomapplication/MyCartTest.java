/*
 * Tests the cart screen with two rows that start() inserts before MyCart opens, so the activity
 * reads them when it is created. RecyclerView only has view holders for bound positions, so row()
 * measures and lays the list out at 320x800 before looking one up. The dialog tests call
 * Screens.idle so that posted updates land before the rows are read again.
 */
package com.teldalin.agomapplication;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.teldalin.agomapplication.Screens.app;
import static com.teldalin.agomapplication.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyCartTest {

    DatabaseAdapter da;
    MyCart cart;
    RecyclerView rows;

    @Before
    public void start() {
        Screens.reset();
        da = new DatabaseAdapter(app());
        da.insertData("Indigestion", "Pachansudha", "1");
        // This row's problem and medicine names are equal; the first test relies on that.
        da.insertData("Vatnashak", "Vatnashak", "1");
        cart = Screens.open(MyCart.class, null);
        rows = cart.findViewById(R.id.recyclerView);
    }

    private View row(int position) {
        // Without this layout pass, findViewHolderForAdapterPosition returns null and itemView
        // would throw.
        rows.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 320, 800);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsEachItemWithItsQuantity() {
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Indigestion", text(row(0), R.id.tv_problem));
        assertEquals("Pachansudha", text(row(0), R.id.tv_medicine));
        assertEquals("1", text(row(0), R.id.tv_qyt));
        // For the row whose two names match, the medicine view is expected to be GONE.
        assertEquals(View.GONE, row(1).findViewById(R.id.tv_medicine).getVisibility());
    }

    @Test
    public void changeQuantityKeepsTheDialogOnAnEmptyFieldAndStoresANumber() {
        row(1).findViewById(R.id.bt_changeQyt).performClick();
        Screens.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        // With the field empty, the positive button must leave the dialog open rather than store a
        // blank quantity.
        assertTrue(dialog.isShowing());

        // The EditText is the first child of appcompat's custom container, which holds the view
        // given to the dialog.
        EditText input = (EditText) ((ViewGroup) dialog.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0);
        input.setText("3");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        // The database already holds the new quantity when the dialog closes; the row text is
        // checked only after idling.
        assertEquals("3", da.getMedicineQuantityListData()[1]);
        Screens.idle();
        assertEquals("3", text(row(1), R.id.tv_qyt));
    }

    @Test
    public void removingEveryItemShowsTheEmptyView() {
        row(0).findViewById(R.id.bt_remove).performClick();
        Screens.idle();
        assertEquals(1, rows.getAdapter().getItemCount());
        // After the first row is removed, the remaining item moves up to position 0.
        assertEquals("Vatnashak", text(row(0), R.id.tv_problem));

        row(0).findViewById(R.id.bt_remove).performClick();
        Screens.idle();
        // When the last item is removed, the empty view replaces the list, which goes GONE.
        assertEquals(View.VISIBLE, cart.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, rows.getVisibility());
    }

    @Test
    public void continueOpensCustomerDetailsWithALineAnItem() {
        cart.findViewById(R.id.buttonContinue).performClick();
        Intent intent = next();
        assertEquals(CustomerDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The extra has one "medicine (Qyt: n)" line per row, each ending in a newline, in
        // insertion order; it uses medicine names, not problem names.
        assertEquals("Pachansudha (Qyt: 1)\nVatnashak (Qyt: 1)\n", intent.getStringExtra("problemName"));
    }
}
