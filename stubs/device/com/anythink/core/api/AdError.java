package com.anythink.core.api;

/**
 * Stand-in for the ad SDK's load error: says why the load failed.
 */
public class AdError {
    private final String info;

    public AdError(String info) {
        this.info = info;
    }

    public String getFullErrorInfo() {
        return info;
    }

    @Override
    public String toString() {
        return info;
    }
}
