/*
 * Callback handed a connected socket for a new receiver; may throw IOException.
 */
package com.weldarel.lib

import java.io.IOException
import java.net.Socket

interface IFileServerDelegate {
  @Throws(IOException::class)
  fun onNewReceiver(socket: Socket)
}
