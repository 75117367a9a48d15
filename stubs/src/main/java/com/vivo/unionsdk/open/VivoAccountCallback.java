// Stand-in for the vivo account and payment SDK (not served by any registry): the login answer.
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String userName, String openId, String authToken);
}
