/*
 * Robolectric tests of the category screen. Each of the six image buttons must start its own
 * listing activity. The sound action item must toggle the activity's media player and swap its
 * play and pause icon. Each test first calls Screens.reset and then opens a fresh
 * CategoryActivity.
 */
package com.teldalin.agomapplication;

import android.support.v7.view.menu.ActionMenuItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.teldalin.agomapplication.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    CategoryActivity activity;

    @Before
    public void start() {
        Screens.reset();
        activity = Screens.open(CategoryActivity.class, null);
    }

    @Test
    public void sixButtonsOpenTheirScreens() {
        // buttons and screens are parallel arrays, paired by index, so a new button needs its
        // screen added at the same position.
        int[] buttons = {R.id.imageButton, R.id.imageButton2, R.id.imageButton3, R.id.imageButton4, R.id.imageButton5, R.id.imageButton6};
        Class<?>[] screens = {ProblemListActivity.class, SeniorCitizensProductListActivity.class, BeautyCareProductListActivity.class,
                YoungMothersAndKidsProductListActivity.class, WomensHealthProductListActivity.class, OtherProductActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // next() is read after every click, so each assertion checks only the intent that this
            // click started.
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
    }

    @Test
    public void soundItemPlaysAndPausesWithItsIcon() {
        ActionMenuItemView sound = activity.findViewById(R.id.action_Sound);

        sound.performClick();
        assertTrue(activity.mediaPlayer.isPlaying());
        // getCreatedFromResId reports the drawable resource the icon was loaded from, so the check
        // compares resource ids rather than pixels.
        assertEquals(R.drawable.ic_pause_circle_outline_white_48dp, shadowOf(sound.getItemData().getIcon()).getCreatedFromResId());

        sound.performClick();
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play_circle_outline_white_48dp, shadowOf(sound.getItemData().getIcon()).getCreatedFromResId());
    }
}
