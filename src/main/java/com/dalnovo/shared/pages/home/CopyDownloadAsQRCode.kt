package com.dalnovo.shared.pages.home

import ir.amirab.util.compose.StringSource

/**
 * A download's link to show as a QR code, under [title].
 */
data class CopyDownloadAsQRCode(
    val title: StringSource,
    val qrCode: String,
)
