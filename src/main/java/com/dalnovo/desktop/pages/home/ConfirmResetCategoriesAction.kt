/*
 * Turns a HomeComponent's reset-categories confirmation handler into a plain no-argument callback.
 */
package com.dalnovo.desktop.pages.home

class ConfirmResetCategoriesAction(private val homeComponent: HomeComponent) : () -> Unit {
    override fun invoke() = homeComponent.onConfirmResetCategories()
}
