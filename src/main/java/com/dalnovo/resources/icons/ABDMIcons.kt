package com.dalnovo.resources.icons

/**
 * The receiver that the app's vector icons extend.
 */
object ABDMIcons
