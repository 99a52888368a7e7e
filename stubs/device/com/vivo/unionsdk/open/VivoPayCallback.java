package com.vivo.unionsdk.open;

/**
 * Stand-in for the vendor pay SDK's result callback (a billing service, not rebuilt here).
 */
public interface VivoPayCallback {
    void onVivoPayResult(int resultCode, OrderResultInfo orderResultInfo);
}
