/*
 * Turns a HomeComponent's auto-categorize confirmation handler into a plain no-argument callback.
 */
package com.dalnovo.desktop.pages.home

class ConfirmAutoCategorizeAction(private val homeComponent: HomeComponent) : () -> Unit {
    override fun invoke() = homeComponent.onConfirmAutoCategorize()
}
