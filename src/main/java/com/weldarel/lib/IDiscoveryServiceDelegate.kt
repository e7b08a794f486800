/*
 * Callback reporting a new host's name, IP, port and HTTP port.
 */
package com.weldarel.lib

interface IDiscoveryServiceDelegate {
  fun onNewHost(deviceName: String, ip: String, port: Int, httpPort: Int)
}
