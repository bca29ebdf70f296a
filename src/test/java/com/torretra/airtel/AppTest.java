package com.torretra.airtel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.torretra.airtel.model.requestModel.LoginRequest;
import com.torretra.airtel.model.requestModel.SiteSearchRequestModel;
import com.torretra.airtel.model.responceModel.LoginResponce;
import com.torretra.airtel.model.responceModel.SiteSearchResponceModel;
import com.torretra.airtel.model.responceModel.UserTypeResponce;
import com.torretra.airtel.network.AirtelClient;
import com.torretra.airtel.network.ServiceGenerator;
import com.torretra.airtel.stubserver.StubServer;
import com.torretra.airtel.utility.AppPreferences;
import com.torretra.airtel.utility.Utils;
import com.torretra.airtel.view.activity.CIDashboardActivity;
import com.torretra.airtel.view.activity.HomeActivity;
import com.torretra.airtel.view.activity.LoginActivity;
import com.torretra.airtel.view.activity.SplashActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Base of the tests: one stand-in server for the run, fresh state before each test, and waits that
 * let Retrofit's callbacks reach the main looper.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

    private static StubServer server;

    protected static synchronized StubServer server() throws Exception {
        if (server == null) {
            server = new StubServer(0);
            server.start();
            System.setProperty("BASE_URL", server.baseUrl());
        }
        return server;
    }

    @Before
    public void resetServer() throws Exception {
        server().reset();
    }

    /**
     * FileProvider keeps each authority's roots in a static cache, while Robolectric gives every
     * test new folders: the camera's file of a later test would fall outside the cached roots.
     */
    @Before
    public void freshFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Runs the main looper until the condition holds (Retrofit answers on its own threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Signs in through the app's own login call and stores what LoginActivity stores. */
    protected static void signIn(String userName, String password, int userType) throws Exception {
        LoginRequest request = new LoginRequest();
        request.setUsername(userName);
        request.setPassword(password);
        request.setUserTypeId(userType);
        request.setDeviceId("test-device");
        request.setFcmToken("");
        LoginResponce body = client().login(request).execute().body();
        assertTrue(body.getMessage(), body.isStatus());
        AppPreferences prefs = AppPreferences.getPrefs(RuntimeEnvironment.getApplication());
        prefs.setBooleanValue("is_login", true);
        prefs.setStringValue("user_password", Utils.passwordHash(password, "" + body.getUserId()));
        prefs.setStringValue("user_id", body.getToken());
        prefs.setStringValue("search_type", body.getSearchType());
        for (UserTypeResponce.Result type : client().userType().execute().body().getResult()) {
            if (type.getId().equals(String.valueOf(userType))) {
                prefs.setStringValue("user_type_post", type.getName());
            }
        }
        prefs.setStringValue("userIdName", body.getUserIdWithName());
        prefs.setIntValue("user_type", userType);
        prefs.setIntValue("user_id_send", body.getUserId());
        prefs.setStringValue("user_name", body.getUserName());
    }

    /** The app's own REST client, to ask the stand-in server what it stores. */
    protected static AirtelClient client() {
        return ServiceGenerator.getInstance().getClientService();
    }

    protected static AppPreferences prefs() {
        return AppPreferences.getPrefs(RuntimeEnvironment.getApplication());
    }

    /** The controller of the screen that launch opened last. */
    private static ActivityController<?> launched;

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type)
                : Robolectric.buildActivity(type, intent);
        launched = controller;
        return controller.setup().get();
    }

    /** Sets whether the device has a network, as Utils.isNetworkConnected asks. */
    protected static void online(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Runs the step with the server out of reach: the requests that it makes fail on the network. */
    protected static void unreachable(Runnable step) throws Exception {
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("BASE_URL", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        try {
            step.run();
        } finally {
            System.setProperty("BASE_URL", server().baseUrl());
        }
    }

    /**
     * Opens a screen while the server holds its replies, leaves it as the user does, and only then
     * lets each request be answered with an error (404).
     */
    protected static void leaveBeforeErrorsArrive(Runnable open) throws Exception {
        Field lock = StubServer.class.getDeclaredField("lock");
        lock.setAccessible(true);
        System.setProperty("BASE_URL", server().baseUrl() + "gone/");
        try {
            synchronized (lock.get(server())) {
                open.run();
                launched.pause().stop().destroy();
            }
            long end = System.currentTimeMillis() + 1000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
        } finally {
            System.setProperty("BASE_URL", server().baseUrl());
        }
    }

    /** The message of the shown error dialog once it is there. */
    protected static String errorMessage() {
        waitFor(() -> latestDialog() != null && latestDialog().isShowing() && latestDialog().findViewById(R.id.text_dialog) != null);
        return text(latestDialog().getWindow().getDecorView(), R.id.text_dialog);
    }

    /** The activity that the given one started last, created and resumed. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", started != null);
        assertTrue("started " + started.getComponent(), started.getComponent().getClassName().equals(type.getName()));
        return launch(type, started);
    }

    /** Launches SplashActivity with the intent, lets its delay pass and opens the screen it starts. */
    protected static <T extends Activity> T fromSplash(Intent intent, Class<T> screen) {
        SplashActivity splash = launch(SplashActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return next(splash, screen);
    }

    /**
     * The dashboard as HomeActivity leaves it for the site: Home's search with the stored token, the
     * site's id and code stored as callNextActivity stores them, the search's lists kept in
     * HomeActivity, and site_data; waits until the tiles are shown.
     */
    protected static CIDashboardActivity dashboard(String siteCode) throws Exception {
        SiteSearchRequestModel search = new SiteSearchRequestModel();
        search.setToken(prefs().getStringValue("user_id"));
        search.setKeyword("");
        search.setDeviceId("test-device");
        SiteSearchResponceModel sites = client().searchSite(search).execute().body();
        HomeActivity.mSiteDate = sites.getResult();
        HomeActivity.mCloserList = sites.getClosureBucket();
        for (SiteSearchResponceModel.Result site : sites.getResult()) {
            if (site.getSiteId().equalsIgnoreCase(siteCode)) {
                prefs().setStringValue("site_id", site.getId());
                prefs().setStringValue("site_id_show", site.getSiteId());
            }
        }
        CIDashboardActivity dashboard = launch(CIDashboardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CIDashboardActivity.class).putExtra("site_data", sites));
        RecyclerView tiles = dashboard.findViewById(R.id.ciDeshBord);
        waitFor(() -> tiles.getChildCount() > 0);
        return dashboard;
    }

    /**
     * Taps the dashboard's tile with this name (any case) and opens the screen it starts; the tiles
     * are first laid out tall enough that the lower ones are there too.
     */
    protected static <T extends Activity> T openTile(CIDashboardActivity dashboard, String name, Class<T> screen) {
        RecyclerView tiles = dashboard.findViewById(R.id.ciDeshBord);
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        tiles.layout(0, 0, 1080, tiles.getMeasuredHeight());
        for (int i = 0; i < tiles.getChildCount(); i++) {
            TextView tile = tiles.getChildAt(i).findViewById(R.id.userRoleTv);
            if (tile.getText().toString().equalsIgnoreCase(name)) {
                tile.performClick();
                return next(dashboard, screen);
            }
        }
        throw new AssertionError("no tile " + name);
    }

    /** Waits until the screen closes and checks that it sent the user to sign in again. */
    protected static void assertSignedOut(Activity screen) {
        waitFor(screen::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("no view " + id, view != null);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets a frame pass: the framework's spinner reports its selection on layout. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected static void select(View root, int spinner, int index) {
        ((Spinner) root.findViewById(spinner)).setSelection(index);
        settle();
    }

    protected static void type(View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
