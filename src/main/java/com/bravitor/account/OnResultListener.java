package com.bravitor.account;

/**
 * Answer of a platform report: the status of the reply and its content.
 */
public interface OnResultListener {
    /**
     * Receives the status of the reply and its content as the report handler hands them over.
     */
    void onResult(int statusCode, String message);
}
