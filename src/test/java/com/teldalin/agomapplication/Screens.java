package com.teldalin.agomapplication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import hotchemi.android.rate.AppRate;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: opens screens as the app does and reads what they start.
 */
final class Screens {

    /**
     * The app's singletons outlive one test's application; each test starts without them. The host
     * is told about the media, so that CategoryActivity's background sound can play.
     */
    static void reset() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ReflectionHelpers.setStaticField(DatabaseAdapter.DatabaseHelper.class, "sInstance", null);
        ReflectionHelpers.setStaticField(AppRate.class, "singleton", null);
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the screen that an intent the app started names. */
    static Activity open(Intent started) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
        return open(type, started);
    }

    static Intent next() {
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next started intent, taken out of its chooser where there is one. */
    static Intent nextChosen() {
        Intent intent = next();
        return Intent.ACTION_CHOOSER.equals(intent.getAction()) ? (Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
    }

    static void offline() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Marathi as the language screen leaves it: stored, and the process in mr_IN. */
    static void marathi() {
        app().getSharedPreferences("Locale", 0).edit().putInt("marathi", 1).commit();
        RuntimeEnvironment.setQualifiers("+mr-rIN");
    }
}
