// Stand-in for the vivo account and payment SDK (not served by any registry): the exit answer.
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitConfirm();

    void onExitCancel();
}
