/*
 * Immutable value holding a source IP and name, files, an encrypt flag and session id.
 */
package com.weldarel.lib

data class ReceiveRequest(
  val srcIp: String,
  val srcName: String,
  val files: List<String>,
  val encrypt: Boolean,
  val sessionId: Int,
)
