/*
 * Declares no methods, so an implementation has nothing to provide.
 */
package com.oo.sdk.proxy;

public interface IInsertVideoAd {
}
