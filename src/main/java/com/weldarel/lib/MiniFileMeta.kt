/*
 * Minimal file description of name and size, serializable with kotlinx.serialization.
 */
package com.weldarel.lib

import kotlinx.serialization.Serializable

@Serializable
data class MiniFileMeta(
  val name: String,
  val size: Long,
)
