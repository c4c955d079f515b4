/*
 * Checks that CommonData decodes from an empty JSON object with lastSavedLocations defaulting to
 * an empty list. It also checks that the lastSavedLocations lens writes and reads that field on a
 * copy.
 */
package com.dalnovo.desktop.storage

import kotlinx.serialization.json.Json
import kotlin.test.Test
import kotlin.test.assertEquals

class CommonDataTest {
    @Test
    fun `data without lastSavedLocations decodes to an empty list that the lens sets`() {
        val data = Json.decodeFromString<CommonData>("{}")
        assertEquals(emptyList(), data.lastSavedLocations)
        val changed = CommonData.lastSavedLocations.set(data, listOf("/downloads"))
        assertEquals(listOf("/downloads"), CommonData.lastSavedLocations.get(changed))
    }
}
