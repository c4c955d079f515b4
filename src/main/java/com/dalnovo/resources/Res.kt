/*
 * Names the app's string resources by key. The screens pass them to myStringResource to get the
 * text.
 */
package com.dalnovo.resources

import ir.amirab.util.compose.resources.StringResource

/**
 * Needed because the nested object's name is lower case.
 */
@Suppress("ClassName")
object Res {
    /**
     * Gives call sites the form Res.string.key.
     */
    object string {
        val back = StringResource("back")
        val pause = StringResource("pause")
        val next = StringResource("next")
        val copy = StringResource("copy")
        val all = StringResource("all")
        val auto_categorize = StringResource("auto_categorize")
        val auto_categorize_description = StringResource("auto_categorize_description")
        val reset_categories = StringResource("reset_categories")
        val reset_categories_description = StringResource("reset_categories_description")
        val confirm = StringResource("confirm")
        val cancel = StringResource("cancel")
        val show_qr_code = StringResource("show_qr_code")
    }
}
