/*
 * Checks the shop online and shop offline buttons on each screen in SCREENS, then the Facebook
 * menu item on those plus five more. Shop online should open the shop address, or with no network
 * show the internet error toast and start nothing. Shop offline should start payment details
 * carrying the shown product's name. Every screen is built through open with one shared intent,
 * and each controller is kept so that @After can pause it.
 */
package com.teldalin.agomapplication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.teldalin.agomapplication.Screens.app;
import static com.teldalin.agomapplication.Screens.next;
import static com.teldalin.agomapplication.Screens.nextChosen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop online and shop offline buttons, and the Facebook item, on every screen that has them.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopAndLinksTest {

    @Before
    public void start() {
        Screens.reset();
    }

    /**
     * Every screen here has both shop buttons; the Facebook test adds the others separately.
     */
    private static final Class<?>[] SCREENS = {LanguageChoiceActivity.class, CategoryActivity.class, ProblemListActivity.class,
            ProblemDetailActivity.class, ProductDetailActivity.class, SeniorCitizensProductListActivity.class,
            BeautyCareProductListActivity.class, YoungMothersAndKidsProductListActivity.class,
            WomensHealthProductListActivity.class, OtherProductActivity.class};

    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /** The language screen's 30 s fallback stops when it pauses. */
    @After
    public void pause() {
        for (ActivityController<? extends Activity> controller : opened) controller.pause();
    }

    private Activity open(Class<?> screen) {
        // The detail screens read these extras, and the product names expected in the first test
        // follow from them, Trunamrut coming from the ID extra.
        Intent intent = new Intent().putExtra("key", 2).putExtra("type", "SC").putExtra("ID", R.drawable.trunamrut);
        opened.add(Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup());
        // The controller just added is the last one in the list, so its activity is the screen
        // opened now.
        return opened.get(opened.size() - 1).get();
    }

    @Test
    public void shopOnlineOpensTheShopAndShopOfflineThePaymentDetails() {
        for (Class<?> screen : SCREENS) {
            Activity activity = open(screen);
            activity.findViewById(R.id.bt_online).performClick();
            Intent shop = next();
            // The simple name is the failure message, so a mismatch names the screen.
            assertEquals(screen.getSimpleName(), Uri.parse("https://shop.example/"), shop.getData());

            activity.findViewById(R.id.bt_buyOffline).performClick();
            Intent offline = next();
            assertEquals(PaymentDetailsActivity.class.getName(), offline.getComponent().getClassName());
            // Only the two detail screens hand on a name; each other screen is expected to pass an
            // empty string, not null.
            String product = screen == ProblemDetailActivity.class ? "Vatnashak" : screen == ProductDetailActivity.class ? "Trunamrut" : "";
            assertEquals(screen.getSimpleName(), product, offline.getStringExtra("product"));
            // Each click must start exactly one screen, or a leftover intent would be read by the
            // next screen's turn of the loop.
            assertNull(next());
        }
    }

    @Test
    public void shopOnlineOfflineShowsTheToast() {
        Screens.offline();
        for (Class<?> screen : SCREENS) {
            // Clearing toasts first means the latest toast can only come from this screen's click.
            ShadowToast.reset();
            open(screen).findViewById(R.id.bt_online).performClick();
            assertNull(next());
            assertEquals(app().getString(R.string.internetError), ShadowToast.getTextOfLatestToast());
        }
        // A network that is gone by the time it is asked about is no connection either.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).addNetwork(ShadowNetwork.newInstance(7), null);
        // Only the language screen is checked with the vanished network, after clearing the
        // earlier toasts.
        ShadowToast.reset();
        open(LanguageChoiceActivity.class).findViewById(R.id.bt_online).performClick();
        assertNull(next());
        assertEquals(app().getString(R.string.internetError), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facebookItemOpensThePage() {
        Class<?>[] screens = {CityListActivity.class, CustomerDetailsActivity.class, HelpActivity.class,
                PaymentDetailsActivity.class, PaymentConfirmationActivity.class};
        // The second group holds screens that have the Facebook item but not the shop buttons.
        for (Class<?>[] group : new Class<?>[][]{SCREENS, screens}) {
            for (Class<?> screen : group) {
                shadowOf(open(screen)).clickMenuItem(R.id.facebook);
                // nextChosen unwraps the chooser, so the page address is compared with the
                // facebookLink string.
                assertEquals(screen.getSimpleName(), Uri.parse(app().getString(R.string.facebookLink)), nextChosen().getData());
            }
        }
    }
}
