package com.dalnovo.desktop.storage

import arrow.optics.PLens
import arrow.optics.POptional
import arrow.optics.PTraversal

/**
 * Accessor for property lastSavedLocations : List<String>
 */
val CommonData.Companion.lastSavedLocations: PLens<CommonData, CommonData, List<String>, List<String>>
  get() = PLens(
    { commonData: CommonData -> commonData.lastSavedLocations },
    { commonData: CommonData, value: List<String> -> commonData.copy(lastSavedLocations = value) }
  )

/**
 * Accessor for property lastSavedLocations : List<String>
 */
val <S> PLens<S, S, CommonData, CommonData>.lastSavedLocations: PLens<S, S, List<String>, List<String>>
  get() = this + CommonData.lastSavedLocations

/**
 * Accessor for property lastSavedLocations : List<String>
 */
val <S> POptional<S, S, CommonData, CommonData>.lastSavedLocations: POptional<S, S, List<String>, List<String>>
  get() = this + CommonData.lastSavedLocations

/**
 * Accessor for property lastSavedLocations : List<String>
 */
val <S> PTraversal<S, S, CommonData, CommonData>.lastSavedLocations: PTraversal<S, S, List<String>, List<String>>
  get() = this + CommonData.lastSavedLocations
