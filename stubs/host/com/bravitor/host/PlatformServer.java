package com.bravitor.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.u8.sdk.SdkConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the platform server (a game's server, not rebuilt here): answers the action
 * addresses of ydConfig on the host and port that ydConfig names, checks each request's sign with
 * the open key and answers from the request's own values. Every request is kept in received.
 * Each start (the server itself starts once) clears received and takes the settings anew from
 * these system properties: platform.channelId (default: the app's channel),
 * platform.isTurnClient (default 1), platform.notice (default: none), platform.openKey (default:
 * ydConfig's YD_OPENKEY).
 */
public class PlatformServer implements HttpHandler {

    public static final List<Map<String, String>> received = new CopyOnWriteArrayList<Map<String, String>>();
    public static String channelId, notice, openKey;
    public static int isTurnClient;

    private static final Properties config = new Properties();
    private static final Map<String, String> uids = new HashMap<String, String>();
    private static HttpServer server;
    private static int orders;

    public static synchronized void start() throws IOException {
        if (server == null) {
            try (InputStream in = new FileInputStream("src/main/assets/ydConfig")) {
                config.load(in);
            }
            URL address = new URL(config.getProperty("URL_LOGIN"));
            server = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
            server.createContext("/", new PlatformServer());
            server.start();
        }
        channelId = System.getProperty("platform.channelId", SdkConfig.CHANNEL);
        isTurnClient = Integer.getInteger("platform.isTurnClient", 1);
        notice = System.getProperty("platform.notice");
        openKey = System.getProperty("platform.openKey", config.getProperty("YD_OPENKEY"));
        received.clear();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String action = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> params = new HashMap<String, String>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                params.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        String sign = params.get("sign");
        boolean signOk = sign != null && sign.equals(expectedSign(params));
        System.out.println("platform <- " + action + (sign == null ? ", unsigned" : signOk ? ", sign ok" : ", sign wrong"));
        params.put("action", action);
        received.add(params);
        byte[] body;
        try {
            body = reply(action, params, signOk, exchange.getRequestHeaders().getFirst("Host"));
        } catch (JSONException e) {
            body = null;
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] reply(String action, Map<String, String> params, boolean signOk, String host) throws JSONException {
        JSONObject reply = new JSONObject().put("statusCode", 1).put("message", "ok");
        // GETSIGN is answered even when the request's own sign is wrong: it returns the MD5 of
        // signData followed by the open key.
        if (action.equals(config.getProperty("ACTIONG_GETSIGN"))) {
            String signData = params.get("signData");
            reply.put("signData", signData).put("sign", md5(signData + openKey));
        } else if (!signOk) {
            reply.put("statusCode", 2).put("message", "sign error");
        } else if (action.equals(config.getProperty("ACTION_GETCHANNEL"))) {
            reply.put("channelId", channelId);
        } else if (action.equals(config.getProperty("ACTIONG_REPORTLOGIN"))) {
            String openUserId = params.get("openUserId");
            synchronized (uids) {
                if (!uids.containsKey(openUserId)) {
                    // Uids are given out in order of first sight and kept only in memory: the
                    // first openUserId gets 100001, the second 100002, for the life of the
                    // process.
                    uids.put(openUserId, String.valueOf(100001 + uids.size()));
                }
                reply.put("uid", uids.get(openUserId));
            }
            reply.put("userName", URLDecoder.decode(params.get("nickName"), StandardCharsets.UTF_8)).put("openId", openUserId)
                    .put("authState", "0").put("age", "0").put("birthday", "")
                    .put("token", UUID.randomUUID().toString()).put("isTurnClient", isTurnClient);
        } else if (action.equals(config.getProperty("ACTIONG_GETORDER"))) {
            String cpOrderNo = new JSONObject(params.get("json")).getString("orderNo");
            reply.put("orderNo", "YD" + System.currentTimeMillis() + (++orders)).put("cpOrderNo", cpOrderNo)
                    .put("notifyUrl", "http://" + host + "/pay/notify");
        } else if (action.equals(config.getProperty("ACTION_NOTICE"))) {
            // A null notice gives statusCode 0 and empty content.
            reply.put("statusCode", notice == null ? 0 : 1).put("content", notice == null ? "" : notice);
        } else if (!action.equals(config.getProperty("ACTIONG_DEVICE_ACTIVE"))
                && !action.equals(config.getProperty("ACTIONG_CREATE_ROLE"))) {
            // Any other action gets null, which handle answers with a 404 and no body.
            return null;
        }
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Requests with a json field are signed over appID, json and ext; the others over their sorted
     * key=value pairs, of which 16 characters are kept.
     */
    private static String expectedSign(Map<String, String> params) {
        if (params.containsKey("json")) {
            return md5(params.get("appID") + params.get("json") + params.get("ext") + openKey);
        }
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
            if (!entry.getKey().equals("sign")) {
                signed.append(signed.length() > 0 ? "&" : "").append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        // For example, with params a=1 and b=2 the signed text is a=1&b=2 followed by the open
        // key, and characters 8 to 23 of its 32-character hex MD5 are compared.
        return md5(signed + openKey).substring(8, 24);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
