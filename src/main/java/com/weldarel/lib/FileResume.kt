/*
 * Pairs a name with a Long start, serializable by kotlinx.
 */
package com.weldarel.lib

import kotlinx.serialization.Serializable

/**
 * Decoding requires both fields because neither property has a default.
 */
@Serializable
data class FileResume(
    val name: String,
    val start: Long
)
