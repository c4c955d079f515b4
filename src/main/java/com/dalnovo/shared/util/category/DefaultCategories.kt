/*
 * Supplies the starting categories, with fixed ids 0 to 5 and lower-case extensions.
 * Auto-categorize compares these against the lower-cased file extension of each download.
 */
package com.dalnovo.shared.util.category

/**
 * The categories that the app starts from, and that Reset categories brings back.
 */
class DefaultCategories {
    fun getDefaultCategories(): List<Category> = listOf(
        Category(0, "Compressed", listOf("zip", "rar", "7z", "tar", "gz", "bz2", "xz")),
        Category(1, "Documents", listOf("pdf", "doc", "docx", "txt", "odt", "xls", "xlsx", "ppt", "pptx")),
        Category(2, "Programs", listOf("exe", "msi", "deb", "rpm", "apk", "dmg", "appimage", "jar")),
        Category(3, "Video", listOf("mp4", "mkv", "avi", "mov", "webm", "flv")),
        Category(4, "Music", listOf("mp3", "flac", "wav", "ogg", "aac", "m4a")),
        Category(5, "Images", listOf("jpg", "jpeg", "png", "gif", "bmp", "webp", "svg")),
    )
}
