// Stand-in for the vivo account and payment SDK (not served by any registry): the payment answer.
package com.vivo.unionsdk.open;

public interface VivoPayCallback {
    int PAY_SUCCESS = 0;
    int PAY_UNPAID = -1;

    void onVivoPayResult(int code);
}
