/*
 * Tests the complaint detail screen, which is opened with an index in the "key" extra. It shows
 * the name, the prescription from problemPrescriptionArray at the same index, and the product. The
 * add button inserts once and then turns into a link to the cart. The cart icon's badge counts
 * rows in the cart. Native graphics mode makes the badge paint real pixels, so badgeShows can look
 * for red.
 */
package com.teldalin.agomapplication;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v7.view.menu.ActionMenuItemView;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.teldalin.agomapplication.Screens.app;
import static com.teldalin.agomapplication.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProblemDetailActivityTest {

    @Before
    public void start() {
        Screens.reset();
    }

    private static ProblemDetailActivity open(int key) {
        // The key selects the complaint by index: 1 is Indigestion with Pachansudha, and 3 sends
        // Keshranjana as its product.
        return Screens.open(ProblemDetailActivity.class, new Intent(app(), ProblemDetailActivity.class).putExtra("key", key));
    }

    private static String text(ProblemDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The badge layer of the cart icon. */
    private static Drawable badge(ProblemDetailActivity activity) {
        ActionMenuItemView cart = activity.findViewById(R.id.action_cart);
        // The cart icon is a LayerDrawable; the badge layer is found by its layer id, not by
        // position.
        return ((LayerDrawable) cart.getItemData().getIcon()).findDrawableByLayerId(R.id.ic_badge);
    }

    /** Whether the badge draws anything. */
    private static boolean badgeShows(ProblemDetailActivity activity) {
        Drawable badge = badge(activity);
        // The badge draws relative to its bounds, so 48x48 gives a circle of radius 12 centred at
        // (36, 12).
        badge.setBounds(0, 0, 48, 48);
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        badge.draw(new Canvas(bitmap));
        for (int x = 0; x < 48; x++)
            for (int y = 0; y < 48; y++)
                if (bitmap.getPixel(x, y) == Color.RED) return true;
        return false;
    }

    @Test
    public void showsTheComplaintAndAddsItToTheCart() throws Exception {
        ProblemDetailActivity activity = open(1);
        assertEquals("Indigestion", text(activity, R.id.textViewProblemName));
        assertEquals(app().getResources().getStringArray(R.array.problemPrescriptionArray)[1], text(activity, R.id.textViewPrescription));
        assertEquals("Pachansudha", text(activity, R.id.textViewProductDetail));
        Button addToCart = activity.findViewById(R.id.bt_addToCart);
        assertEquals("ADD TO CART", addToCart.getText().toString());
        // An empty cart draws no badge.
        assertFalse(badgeShows(activity));

        addToCart.performClick();
        assertEquals("GO TO CART", addToCart.getText().toString());
        assertEquals(1, new DatabaseAdapter(activity).getMedicineCount());

        addToCart.performClick();
        assertEquals(MyCart.class.getName(), next().getComponent().getClassName());
        // The second click only navigates; the count stays at 1, so no duplicate row was inserted.
        assertEquals(1, new DatabaseAdapter(activity).getMedicineCount());
    }

    @Test
    public void badgeCountsTwoProductsThatTheCartLists() throws Exception {
        open(0).findViewById(R.id.bt_addToCart).performClick();
        ProblemDetailActivity second = open(2);
        second.findViewById(R.id.bt_addToCart).performClick();
        // Idling lets the badge update from the second insert land before the badge is drawn.
        Screens.idle();

        assertTrue(badgeShows(second));
        // count is read straight from the field, so this checks the text the badge would draw.
        assertEquals("2", ((BadgeDrawable) badge(second)).count);

        second.findViewById(R.id.action_cart).performClick();
        // The cart opened from the action item's intent must list the same two rows.
        MyCart myCart = (MyCart) Screens.open(next());
        RecyclerView rows = myCart.findViewById(R.id.recyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void buttonsOpenBuyOptionsAndShops() {
        ProblemDetailActivity activity = open(3);

        activity.findViewById(R.id.bt_buyNow).performClick();
        Intent buy = next();
        assertEquals(BuyOptionActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("Keshranjana", buy.getStringExtra("problemName"));

        // R.id.button is the shop finder, and it opens the city list.
        activity.findViewById(R.id.button).performClick();
        assertEquals(CityListActivity.class.getName(), next().getComponent().getClassName());
    }
}
