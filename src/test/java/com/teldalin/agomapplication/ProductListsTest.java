/*
 * Checks, under Robolectric, that the product list screens show each product's name with its
 * description, that tapping a row opens a product detail showing the matching drawable, and that
 * the detail's buttons fill the cart and start the next screens. The helper tap opens a list
 * screen, clicks one row, then builds whatever screen that click started with the started intent
 * itself. The helper image reads back the resource id the detail's picture was made from.
 */
package com.teldalin.agomapplication;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.teldalin.agomapplication.Screens.app;
import static com.teldalin.agomapplication.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductListsTest {

    @Before
    public void start() {
        // Clearing the app's singletons here keeps cart rows from another test out of the
        // getMedicineListData()[0] check below.
        Screens.reset();
    }

    /** Taps a row of a list screen and opens the product detail that it starts. */
    private static ProductDetailActivity tap(Class<? extends Activity> screen, int listId, int row) throws Exception {
        Activity list = Screens.open(screen, null);
        // The click runs the list's own item listener; the detail is not built yet, only started,
        // so the next line picks up the started intent and opens it with its extras.
        shadowOf((ListView) list.findViewById(listId)).performItemClick(row);
        // If the row starts any other screen, this cast throws and the test fails.
        return (ProductDetailActivity) Screens.open(next());
    }

    private static int image(ProductDetailActivity detail) {
        // getCreatedFromResId gives the drawable resource id, so checks compare R.drawable ids
        // rather than pixels.
        return shadowOf(((ImageView) detail.findViewById(R.id.imageView2)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsShowNamesWithDescriptions() {
        ListView list = Screens.open(BeautyCareProductListActivity.class, null).findViewById(R.id.listView2);
        assertEquals(4, list.getAdapter().getCount());
        // A null convertView makes the adapter inflate a fresh row; index 2 is the third product.
        android.view.View row = list.getAdapter().getView(2, null, list);
        assertEquals("Niramay", ((TextView) row.findViewById(R.id.textView4)).getText().toString());
        assertEquals("For pimples and skin care", ((TextView) row.findViewById(R.id.textView5)).getText().toString());

        ArrayList<ProblemName> names = new ArrayList<>();
        names.add(new ProblemName("Niramay"));
        // The adapter is built directly with a one-name list and Locale.ENGLISH, so it is checked
        // apart from any screen.
        row = new AdapterForProductList(app(), names, Locale.ENGLISH).getView(0, null, list);
        assertEquals("Niramay", ((TextView) row.findViewById(R.id.textView4)).getText().toString());
    }

    @Test
    public void eachListOpensTheTappedProductWithItsImage() throws Exception {
        // Rows count from zero, so row 2 is the third product on the list.
        assertEquals(R.drawable.trunamrut, image(tap(SeniorCitizensProductListActivity.class, R.id.listView2, 2)));
        assertEquals(R.drawable.chapala, image(tap(BeautyCareProductListActivity.class, R.id.listView2, 3)));
        assertEquals(R.drawable.kaphana, image(tap(YoungMothersAndKidsProductListActivity.class, R.id.listView2, 6)));
        assertEquals(R.drawable.keshranjana, image(tap(WomensHealthProductListActivity.class, R.id.listView2, 2)));
        // With 32 rows the last index is 31, which the tap two lines down uses.
        assertEquals(32, ((ListView) Screens.open(OtherProductActivity.class, null).findViewById(R.id.listView3)).getAdapter().getCount());
        assertEquals(R.drawable.abhisari, image(tap(OtherProductActivity.class, R.id.listView3, 14)));
        assertEquals(R.drawable.keshranjana, image(tap(OtherProductActivity.class, R.id.listView3, 31)));
    }

    @Test
    public void detailAddsToCartAndHandsOnTheProductName() throws Exception {
        ProductDetailActivity detail = tap(OtherProductActivity.class, R.id.listView3, 15);
        assertEquals(R.drawable.vatnashak, image(detail));
        Button addToCart = detail.findViewById(R.id.bt_addToCart);

        // The first click stores the product and relabels the button; only the second click starts
        // the cart.
        addToCart.performClick();
        assertEquals("GO TO CART", addToCart.getText().toString());
        // Index 0 holds Vatnashak only because the cart was empty when the test began.
        assertEquals("Vatnashak", new DatabaseAdapter(app()).getMedicineListData()[0]);
        addToCart.performClick();
        assertEquals(MyCart.class.getName(), next().getComponent().getClassName());

        detail.findViewById(R.id.bt_buyNow).performClick();
        Intent buy = next();
        assertEquals(BuyOptionActivity.class.getName(), buy.getComponent().getClassName());
        // Buy now hands the name on under the extra key problemName.
        assertEquals("Vatnashak", buy.getStringExtra("problemName"));

        detail.findViewById(R.id.button).performClick();
        assertEquals(CityListActivity.class.getName(), next().getComponent().getClassName());
    }
}
