/*
 * Runs a JDK HttpServer on a free local port. It records each request's method, path and body and
 * answers with whatever status and text the test set. ApiClient's base URL points at it before
 * each test. Each test makes one ApiClient call and waits through awaitAnswer, then checks what
 * the server received and what the callback got.
 */
package com.bravaren.lingyang.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.bravaren.lingyang.common.AppConfig;
import com.bravaren.lingyang.http.resultbean.LoginResult;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** ApiClient against a local HTTP server: request path, signed form, reply parsing and the error path. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiClientTest {
    private HttpServer server;
    /**
     * Volatile because the handler thread writes these and the test thread reads them.
     */
    private volatile String method, path, body;
    /**
     * Set by the test before its call; the handler reads them on every exchange.
     */
    private int status = 200;
    private String reply;
    /**
     * The callback's result: the reply bean, an error: string, or null.
     */
    private volatile Object answer;
    private volatile boolean answered;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One context on / catches every path, so the path the client actually used is recorded.
        server.createContext("/", exchange -> {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // The base URL carries /ipcboss/, which is why the login path checked below starts with
        // it.
        HttpApi.setCustomBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/ipcboss/");
    }

    @After
    public void stopServer() {
        server.stop(0);
        HttpApi.setCustomBaseUrl("");
    }

    /**
     * Errors get an error: prefix so one field can hold either outcome.
     */
    private ResultCallback<LoginResult> callback() {
        return new ResultCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                answer = result;
                answered = true;
            }

            @Override
            public void onError(String msg) {
                answer = "error:" + msg;
                answered = true;
            }
        };
    }

    private void awaitAnswer() throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds; it returns quietly when time runs out,
        // and the assertions then fail.
        for (int i = 0; i < 500 && !answered; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Decodes a URL-encoded form body: each pair splits at its first =, and a key without one maps
     * to an empty value, so mobile=1&x gives mobile 1 and x empty.
     */
    private static Map<String, String> form(String body) throws Exception {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
        }
        return map;
    }

    @Test
    public void loginByPasswordPostsSignedFormAndParsesNumberList() throws Exception {
        reply = "{\"code\":200,\"result\":\"success\",\"data\":{\"updatePwd\":1,"
                + "\"numberList\":[{\"sipId\":\"8001\",\"rootPath\":\"http://127.0.0.1/ipcboss/\"}]}}";
        ApiClient.loginByPassword("13800000000", "secret", callback(), "t");
        awaitAnswer();

        assertEquals("POST", method);
        assertEquals("/ipcboss/api/v1/login/password", path);
        Map<String, String> form = form(body);
        assertEquals("13800000000", form.get("mobile"));
        assertEquals("secret", form.get("password"));
        assertEquals(AppConfig.appId, form.get("appKey"));
        // The sign is recomputed from the uuid, the timer value the request actually sent, then
        // mobile and password joined.
        assertEquals(mlxy.utils.SignUtils.sign(AppConfig.uuid + form.get("timer") + "13800000000secret"), form.get("sign"));
        LoginResult result = (LoginResult) answer;
        assertTrue(result.isValid());
        assertEquals(1, result.getData().getUpdatePwd());
        assertEquals("8001", result.getData().getNumberList().get(0).getSipId());
    }

    @Test
    public void serverErrorReachesOnError() throws Exception {
        status = 500;
        reply = "down";
        // The body text of a 500 reply becomes the message passed to onError.
        ApiClient.checkLogin("13800000000", callback(), "t");
        awaitAnswer();
        assertEquals("error:down", answer);
    }

    @Test
    public void malformedJsonArrivesAsNullResult() throws Exception {
        reply = "{not json";
        ApiClient.unifyLogin("13800000000", "1234", callback(), "t");
        awaitAnswer();
        assertTrue(answered);
        // Unparseable JSON with status 200 still reaches onSuccess, with a null bean.
        assertNull(answer);
    }
}
