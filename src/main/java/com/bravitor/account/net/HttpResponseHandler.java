/*
 * Runs one form POST per request call on a new thread of its own and delivers the outcome through
 * this Handler, so the callbacks run on the looper given to the constructor, not on the worker
 * thread. Subclasses supply onStart, onFailure and onSuccess: request calls onStart at once on the
 * calling thread, then the worker posts exactly one of the other two.
 */
package com.bravitor.account.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The one HTTP routine of the platform calls: posts a form body on a background thread and answers
 * on the looper given here, onSuccess with the body on HTTP 200, else onFailure with the status
 * (-1 when no reply came).
 */
public abstract class HttpResponseHandler extends Handler {

    public HttpResponseHandler(Looper looper) {
        super(looper);
    }

    public abstract void onStart();

    public abstract void onFailure(int statusCode);

    public abstract void onSuccess(String responseString);

    public void request(final String url, final String content) {
        onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays -1 when opening, writing or reading throws, for example on a refused
                // connection; that is the value onFailure then receives.
                int status = -1;
                String body = "";
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = connection.getOutputStream();
                    out.write(content.getBytes("UTF-8"));
                    out.close();
                    int code = connection.getResponseCode();
                    // Only a 200 reply has its body read; for any other code the body stays "" and
                    // only the code is passed on.
                    if (code == HttpURLConnection.HTTP_OK) {
                        InputStream in = connection.getInputStream();
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            bytes.write(buffer, 0, n);
                        }
                        in.close();
                        body = bytes.toString("UTF-8");
                    }
                    // Set only after the body is read, so a 200 whose body fails to read is
                    // reported as -1, not 200.
                    status = code;
                } catch (Exception e) {
                    Log.e("hz", "request " + url + " error:" + e);
                }
                final int statusCode = status;
                final String responseString = body;
                // Posting to this handler moves the callback onto its looper; with the main
                // looper, the callbacks can touch views.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (statusCode == HttpURLConnection.HTTP_OK) {
                            onSuccess(responseString);
                        } else {
                            onFailure(statusCode);
                        }
                    }
                });
            }
        }, "HttpResponseHandler").start();
    }
}
