/*
 * Checks SplashActivity under Robolectric: its launcher entry, the loading state, the permission
 * toast, the four-second GO timer and how pause affects it, which screen and ad follow GO, the
 * permission-result branch, and RoboGuice's annotation database. Each test starts the activity
 * from the launch intent through launch(), moves the paused main looper's clock with idle(), and
 * reads results from views, the shadow's queue of started intents, toasts and two static fields.
 * Those statics outlive any one activity, so resetStatics clears them before every test.
 */
package com.mideria.obdiiscannerassistant.activities;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;

import com.google.inject.AnnotationDatabaseFinder;
import com.google.inject.Guice;
import com.mideria.obdiiscannerassistant.R;
import com.mideria.obdiiscannerassistant.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static final String APP = "com.mideria.obdiiscannerassistant.";

    @Before
    public void resetStatics() {
        SplashActivity.adCount = 0;
        Constant.IS_INTERSTITIAL_LOADED = false;
    }

    /** Starts the activity of the launcher entry, as a device does. */
    private static ActivityController<SplashActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early if the manifest's launcher entry stops pointing at SplashActivity.
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        // After setup the permission check has already run and the splash timer is pending, which
        // the tests below rely on.
        return Robolectric.buildActivity(SplashActivity.class, intent).setup();
    }

    private static void idle(long millis) {
        // Only tasks that fall due within the given span run, so a posted delay fires exactly when
        // the clock passes it.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits out the splash delay, taps GO and returns the activity that it opened. */
    private static String tapGo(SplashActivity splash) {
        // 4000 ms is the first moment GO is visible, as goShowsAfterFourSeconds pins down.
        idle(4000);
        splash.findViewById(R.id.linear_btngo).performClick();
        // GO must finish the splash as well as start the next screen.
        assertTrue(splash.isFinishing());
        // getNextStartedActivity removes the intent from the shadow's queue, so each call sees the
        // next started one.
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startShowsTheLoadingIndicatorAndHidesGo() {
        SplashActivity splash = launch().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.loading).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.linear_loading).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.linear_btngo).getVisibility());
    }

    @Test
    public void deniedPermissionsShowAToast() {
        launch();
        // Robolectric grants no permission by default, so the check reports them denied.
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void grantedPermissionsShowNoToast() {
        // With both of these granted, the check passes and no toast is shown at all.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION);
        launch();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void goShowsAfterFourSeconds() {
        SplashActivity splash = launch().get();
        // GO is still hidden at 3900 ms and visible 100 ms later, fixing the delay at 4000 ms.
        idle(3900);
        assertEquals(View.GONE, splash.findViewById(R.id.linear_btngo).getVisibility());
        idle(100);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.linear_btngo).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.linear_loading).getVisibility());
    }

    @Test
    public void pauseStopsTheDelayAndResumeStartsItAgain() {
        ActivityController<SplashActivity> controller = launch();
        // Pausing at 2500 ms and then waiting 10 s still leaves GO hidden, so pause stops the
        // pending delay instead of letting it fire; the test does not fix whether resume restarts
        // the full 4000 ms.
        idle(2500);
        controller.pause();
        idle(10000);
        assertEquals(View.GONE, controller.get().findViewById(R.id.linear_btngo).getVisibility());
        controller.resume();
        idle(10000);
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.linear_btngo).getVisibility());
    }

    @Test
    public void goWhileUnpaidShowsTheLoadedAdEveryOtherPass() {
        // First pass: adCount goes from 0 to 1 and the loaded flag turns true, yet GO still opens
        // SampleActivity.
        assertEquals(APP + "activities.SampleActivity", tapGo(launch().get()));
        assertEquals(1, SplashActivity.adCount);
        assertTrue(Constant.IS_INTERSTITIAL_LOADED);

        // The flag is cleared by hand and GO is tapped again: adCount goes from 1 back to 0 and no
        // ad is marked loaded, so the pattern repeats every two passes.
        Constant.IS_INTERSTITIAL_LOADED = false;
        assertEquals(APP + "activities.SampleActivity", tapGo(launch().get()));
        assertEquals(0, SplashActivity.adCount);
        assertFalse(Constant.IS_INTERSTITIAL_LOADED);
    }

    @Test
    public void goWhilePaidOpensTheMainScreenWithoutAnAd() {
        for (String flag : new String[] {"purchase", "premium_purchase"}) {
            // Either flag alone counts as paid; clear() stops the first pass's flag from leaking
            // into the second, and commit writes synchronously before launch reads it.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                    .edit().clear().putBoolean(flag, true).commit();
            assertEquals(APP + "activities.SampleActivity", tapGo(launch().get()));
            // @Before runs only once for the whole loop, so a 0 here means neither pass touched
            // the counter.
            assertEquals(0, SplashActivity.adCount);
            assertFalse(Constant.IS_INTERSTITIAL_LOADED);
        }
    }

    @Test
    public void onlyRequestCodeTenGrantedOpensLocationSettings() {
        SplashActivity splash = launch().get();
        String[] permissions = {ACCESS_FINE_LOCATION};
        // Code 10 with a denial, code 10 with the empty arrays that an interrupted request
        // delivers, and code 11 with a grant must each start nothing.
        splash.onRequestPermissionsResult(10, permissions, new int[] {PERMISSION_DENIED});
        splash.onRequestPermissionsResult(10, new String[0], new int[0]);
        splash.onRequestPermissionsResult(11, permissions, new int[] {PERMISSION_GRANTED});
        // Started intents queue up, so one check after all three calls still catches a start from
        // any of them.
        assertNull(shadowOf(splash).getNextStartedActivity());
        splash.onRequestPermissionsResult(10, permissions, new int[] {PERMISSION_GRANTED});
        // Only code 10 with the first result granted opens the location settings screen.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
    }

    @Test
    public void roboGuiceReadsTheAnnotationDatabaseAtStart() {
        // The finder is read only after a launch, since the assertion is that starting the app
        // loads the database.
        launch();
        AnnotationDatabaseFinder finder = Guice.getAnnotationDatabaseFinder();
        // containsAll lets the set hold more classes than these.
        assertTrue(finder.getClassesContainingInjectionPointsSet().containsAll(Arrays.asList(
                APP + "io.ObdGatewayService1", APP + "io.ObdGatewayService2", APP + "io.AbstractGatewayService",
                APP + "activities.MainTroubleActivity", APP + "activities.TroubleCodesActivity",
                APP + "activities.MainRuntimeActivity")));
        Map<String, Map<String, Set<String>>> fields = finder.getMapAnnotationToMapClassContainingInjectionToInjectedFieldSet();
        // Set equality requires exactly these four @Inject fields on MainTroubleActivity.
        assertEquals(Set.of("powerManager", "prefs1", "sensorManager", "prefs"),
                fields.get("com.google.inject.Inject").get(APP + "activities.MainTroubleActivity"));
        // Both activities must carry the same six @InjectView fields.
        Set<String> views = Set.of("vv", "btStatusTextView", "compass", "obdStatusTextView", "gpsStatusTextView", "tl");
        assertEquals(views, fields.get("roboguice.inject.InjectView").get(APP + "activities.MainTroubleActivity"));
        assertEquals(views, fields.get("roboguice.inject.InjectView").get(APP + "activities.MainRuntimeActivity"));
        // The database binds the framework FragmentManager and not the support-library one.
        assertTrue(finder.getBindableClassesSet().contains("android.app.FragmentManager"));
        assertFalse(finder.getBindableClassesSet().contains("android.support.v4.app.FragmentManager"));
    }
}
