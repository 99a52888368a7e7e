package com.anythink.splashad.api;

/**
 * Stand-in for the ad SDK's extra info on a dismissed splash.
 */
public class ATSplashAdExtraInfo {
}
