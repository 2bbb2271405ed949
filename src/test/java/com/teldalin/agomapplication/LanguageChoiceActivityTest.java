/*
 * Tests the language screen. The English and Marathi buttons store 0 or 1 under the key "marathi"
 * in the "Locale" preferences, then open CategoryActivity in that language. With no choice for 30
 * seconds, English is chosen. The hyperlink opens a chooser only while online. The help menu item
 * opens the help texts, and a launch is counted for the rating prompt. The controller is kept in a
 * field so that @After can pause the activity.
 */
package com.teldalin.agomapplication;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import static com.teldalin.agomapplication.Screens.app;
import static com.teldalin.agomapplication.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LanguageChoiceActivityTest {

    ActivityController<LanguageChoiceActivity> controller;
    LanguageChoiceActivity activity;

    @Before
    public void start() {
        Screens.reset();
        controller = Robolectric.buildActivity(LanguageChoiceActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stop() {
        controller.pause();
    }

    private int storedChoice() {
        // -1 is the default so that "nothing stored" can be told apart from 0, which means
        // English.
        return app().getSharedPreferences("Locale", 0).getInt("marathi", -1);
    }

    private CategoryActivity openedCategories() throws Exception {
        Intent intent = next();
        assertEquals(CategoryActivity.class.getName(), intent.getComponent().getClassName());
        // The intent is opened so that the category screen inflates under whatever locale the
        // click left in place.
        return (CategoryActivity) Screens.open(intent);
    }

    private static int imageOf(CategoryActivity categories) {
        ImageButton search = categories.findViewById(R.id.imageButton);
        // The resource id of the search button's drawable shows which language's image the screen
        // picked.
        return shadowOf(search.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void englishIsStoredAndOpensCategoriesInEnglish() throws Exception {
        activity.findViewById(R.id.buttonEnglish).performClick();

        assertEquals(0, storedChoice());
        CategoryActivity categories = openedCategories();
        assertEquals(R.drawable.search, imageOf(categories));
        assertEquals("SHOP ONLINE", ((android.widget.Button) categories.findViewById(R.id.bt_online)).getText().toString());
    }

    @Test
    public void marathiIsStoredAndOpensCategoriesInMarathi() throws Exception {
        activity.findViewById(R.id.buttonMarathi).performClick();

        assertEquals(1, storedChoice());
        // Choosing Marathi also changes the application's configuration locale to mr-IN, and so
        // the category screen opened next loads Marathi strings.
        assertEquals(new Locale("mr", "IN"), app().getResources().getConfiguration().locale);
        CategoryActivity categories = openedCategories();
        assertEquals(R.drawable.search_marathi, imageOf(categories));
        assertEquals("ऑनलाइन खरेदी", ((android.widget.Button) categories.findViewById(R.id.bt_online)).getText().toString());
    }

    @Test
    public void englishIsChosenAfterThirtySecondsWithoutChoice() throws Exception {
        // This sleeps in real time just past 30 seconds and then runs what the main looper has
        // queued, so the default choice has fired; the test therefore takes over 30 seconds.
        Thread.sleep(30500);
        ShadowLooper.idleMainLooper();

        assertEquals(0, storedChoice());
        assertEquals(CategoryActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void hyperlinkOpensCompanyPageOnlyWhenConnected() {
        activity.findViewById(R.id.textViewHyperLink).performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the view intent in EXTRA_INTENT, so the data URI is read from that
        // inner intent.
        assertEquals(Uri.parse("http://company.example/index.php"), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData());

        Screens.offline();
        activity.findViewById(R.id.textViewHyperLink).performClick();
        // When offline, the second click is expected to start nothing and to show only the
        // internetError toast.
        assertNull(next());
        assertEquals(app().getString(R.string.internetError), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpItemOpensTheHelpTexts() {
        shadowOf(activity).clickMenuItem(R.id.action_Help);
        // The help screen is opened from the intent that the menu item started, so its extras come
        // from the menu handler.
        HelpActivity help = (HelpActivity) Screens.open(HelpActivity.class, next());
        assertEquals(app().getString(R.string.help_title), help.t1.getText().toString());
        assertEquals(app().getString(R.string.help_text6), help.t26.getText().toString());
    }

    @Test
    public void rateMonitorCountsTheLaunch() {
        // The single setup in start() must count as exactly one launch in the rating library's
        // preference file.
        assertEquals(1, app().getSharedPreferences("android_rate_pref_file", 0).getInt("android_rate_launch_times", 0));
    }
}
