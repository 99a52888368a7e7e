package com.vivo.unionsdk.open;

/**
 * Stand-in for the vendor SDK's exit callback.
 */
public interface VivoExitCallback {
    void onExitConfirm();

    void onExitCancel();
}
