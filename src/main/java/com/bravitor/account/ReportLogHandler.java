/*
 * Turns a log-report HTTP response into one OnResultListener call: a failed status or an
 * unparsable body gives -1 with an error text, otherwise the body's "statusCode" and "content"
 * pass through unchanged.
 */
package com.bravitor.account;

import android.os.Looper;
import android.util.Log;

import com.bravitor.account.net.HttpResponseHandler;

import org.json.JSONObject;

class ReportLogHandler extends HttpResponseHandler {

    final YDTool ydTool;
    final OnResultListener onResultListener;

    ReportLogHandler(final YDTool ydTool, Looper looper, final OnResultListener onResultListener) {
        super(looper);
        this.ydTool = ydTool;
        this.onResultListener = onResultListener;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFailure(int statusCode) {
        Log.e("hz", "reportLog" + " errorCode:" + statusCode);
        // HTTP failures and parse failures both report -1, and only the message text tells them
        // apart.
        onResultListener.onResult(-1, "status error:" + statusCode);
    }

    @Override
    public void onSuccess(String responseString) {
        Log.e("hz", "reportLog: " + responseString);
        try {
            JSONObject responseObj = new JSONObject(responseString);
            // getInt and getString throw when a key is missing or has the wrong type, and the
            // catch below turns that into a -1 result.
            int status = responseObj.getInt("statusCode");
            String content = responseObj.getString("content");

            onResultListener.onResult(status, content);
        } catch (Exception e) {
            Log.e("hz", "reportLog failure, caused by " + e.getMessage());
            onResultListener.onResult(-1, "status error");
        }
    }
}
