/*
 * An empty service interface that declares no requests or members.
 */
package com.norbenor.net3;

public interface ApiLoginService {
}
