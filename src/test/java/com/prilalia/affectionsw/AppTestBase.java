/*
 * Before each test it starts a MockWebServer whose dispatcher answers by path and gives the app
 * its address through the index.url property; after each test it runs pending main-thread work and
 * shuts the server down. Subclasses steer the server through volatile flags, read the recorded
 * list forms, seed AppConfig with signIn, and drive the app with static helpers that advance
 * Robolectric's main looper until HTTP answers have run.
 */
package com.prilalia.affectionsw;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prilalia.affectionsw.bean.Index;
import com.prilalia.affectionsw.bean.UserInfo;
import com.prilalia.affectionsw.c.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the app's server with MockWebServer: the config, device registration, quotationCount (20)
 * quotations paged by limit and offset, and an 80x60 PNG for each picture.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected final MockWebServer server = new MockWebServer();
    /** The decoded bodies of the list requests, in order. */
    protected final List<String> listRequests = Collections.synchronizedList(new ArrayList<>());
    /**
     * Volatile because the dispatcher reads them on MockWebServer's threads while tests set them
     * on the test thread; the delays are whole seconds.
     */
    protected volatile boolean failLists, picturesGone;
    protected volatile long configDelaySeconds, listDelaySeconds;
    /**
     * The size of the whole quotation list the server pages through.
     */
    protected volatile int quotationCount = 20;

    @Before
    public void startServer() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // getPath includes any query string, so /index? matches the config request with
                // any query, while the registration and list paths must match exactly or fall to
                // the 404 below.
                String path = request.getPath();
                if (path.startsWith("/index?")) {
                    // The config always says showAd 1 and clean_user 0, whatever a test passed to
                    // signIn, and its body can be held back by configDelaySeconds.
                    return new MockResponse().setBody(indexJson(1, 0)).setBodyDelay(configDelaySeconds, TimeUnit.SECONDS);
                }
                if (path.equals("/user/devnum")) {
                    return new MockResponse().setBody("{\"data\":{\"id\":\"u1\",\"nickname\":\"Reader\",\"click\":2}}");
                }
                if (path.equals("/quotations/list")) {
                    return quotations(request.getBody().readUtf8());
                }
                // Every picture path gets the same PNG, until picturesGone turns them all into
                // 404s.
                if (path.startsWith("/pics/") && !picturesGone) {
                    return new MockResponse().setBody(new Buffer().write(png()));
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        System.setProperty("index.url", server.url("/index").toString());
    }

    @After
    public void stopServer() throws IOException {
        // Runs whatever is still posted to the main looper before the server shuts down.
        shadowOf(Looper.getMainLooper()).idle();
        server.shutdown();
    }

    private MockResponse quotations(String form) {
        try {
            form = URLDecoder.decode(form, "UTF-8");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        listRequests.add(form);
        // The request is recorded before the failure check, so failed attempts appear in
        // listRequests too.
        if (failLists) return new MockResponse().setResponseCode(500);
        int offset = Integer.parseInt(field(form, "offset"));
        // With offset 10, limit 10 and 20 quotations this serves items 10 to 19; offset 20 gives
        // end 20 and an empty data array, and a missing offset or limit makes parseInt throw
        // NumberFormatException.
        int end = Math.min(offset + Integer.parseInt(field(form, "limit")), quotationCount);
        StringBuilder json = new StringBuilder("{\"data\":[");
        for (int n = offset; n < end; n++) {
            // A comma goes before every item but the first; item n is titled Quote n and points at
            // /pics/qn.png on this server.
            json.append(n > offset ? "," : "").append("{\"title\":\"Quote ").append(n)
                    .append("\",\"pic\":\"").append(server.url("/pics/q" + n + ".png")).append("\"}");
        }
        return new MockResponse().setBody(json.append("]}").toString()).setBodyDelay(listDelaySeconds, TimeUnit.SECONDS);
    }

    protected static String field(String form, String name) {
        // The name must start the form or follow an &, so offset does not match inside a name such
        // as xoffset; for limit=10&offset=20 it returns 20, and null if the field is absent.
        Matcher matcher = Pattern.compile("(?:^|&)" + name + "=([^&]*)").matcher(form);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static byte[] png() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB), "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    protected String indexJson(int showAd, int cleanUser) {
        String url = server.url("/").toString();
        // server.url("/") ends in a slash, which is cut so the config's url has none; showAd 1 and
        // cleanUser 0 end the JSON with "showAd":1,"clean_user":0}.
        return "{\"url\":\"" + url.substring(0, url.length() - 1) + "\",\"showAd\":" + showAd + ",\"clean_user\":" + cleanUser + "}";
    }

    /** What a finished splash leaves behind: the config, the user id, the user and the click. */
    protected void signIn(int click, int showAd, int cleanUser) {
        // Index has no setters, so it is built from the same JSON the server sends.
        AppConfig.getInstance().save(new Gson().fromJson(indexJson(showAd, cleanUser), Index.class));
        AppConfig.getInstance().save("u1");
        UserInfo userInfo = new UserInfo();
        userInfo.nickName = "Reader";
        AppConfig.getInstance().save(userInfo);
        AppConfig.getInstance().save(click);
    }

    /** Runs the app's clock and main thread until the condition holds, letting HTTP answers in. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        // Checked before each round, so a condition already true returns at once; each round moves
        // the emulated clock 50 ms and runs what falls due, then sleeps 5 ms of real time so
        // OkHttp's threads can deliver.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the app's HTTP calls have answered, then runs the answers. */
    protected static void settle() {
        okhttp3.Dispatcher calls = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        // runningCallsCount leaves out calls still queued in the dispatcher.
        waitUntil(() -> calls.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static void clickChild(RecyclerView list, int position, int viewId) {
        // findViewHolderForAdapterPosition gives null for a row with no view, so the row must be
        // laid out first.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
    }

    protected static String latestDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Takes the latest dialog of any kind and expects a TextView under android.R.id.message,
        // as an AlertDialog has.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
