/*
 * Serializable record of the last saved location strings.
 */
package com.dalnovo.desktop.storage

import kotlinx.serialization.Serializable

/**
 * The empty-list default lets input without this field still deserialize.
 */
@Serializable
data class CommonData(
    val lastSavedLocations: List<String> = emptyList()
){
    companion object
}
