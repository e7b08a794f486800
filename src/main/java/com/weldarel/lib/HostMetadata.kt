/*
 * Describes a network host; only its IP is read-only after construction.
 */
package com.weldarel.lib

data class HostMetadata(
  val ip: String,
  var name: String,
  var type: String,
  var port: Int,
  var port2: Int,
  var httpPort: Int,
  var mode: Int
)
