/*
 * Reads the command line with Clikt. With no subcommand it starts the app: it stops if an instance
 * already serves the data folder, then starts Koin and the background services and opens the home
 * window.
 */
package com.dalnovo.desktop

import androidx.compose.ui.window.application
import com.dalnovo.desktop.cli.download.remove.RemoveDownload
import com.dalnovo.desktop.cli.download.resume.ResumeDownload
import com.dalnovo.desktop.pages.home.HomeComponent
import com.dalnovo.desktop.pages.home.HomeWindow
import com.dalnovo.desktop.utils.singleInstance.SingleInstanceManager
import com.github.ajalt.clikt.command.SuspendingCliktCommand
import com.github.ajalt.clikt.command.main
import com.github.ajalt.clikt.core.Context
import com.github.ajalt.clikt.core.subcommands
import org.koin.core.context.startKoin

/**
 * With no command it starts the app; `remove` and `resume` talk to the running instance.
 */
class AppCommand : SuspendingCliktCommand("dalnovo") {
    /**
     * Clikt calls run even when no subcommand is given; when one is given, it calls run first and
     * then the subcommand.
     */
    override val invokeWithoutSubcommand = true

    init {
        subcommands(RemoveDownload(), ResumeDownload())
    }

    override fun help(context: Context) = "A download manager. With no command it starts the app."

    override suspend fun run() {
        // The subcommand does the work after run returns, so the app is not started.
        if (currentContext.invokedSubcommand != null) return
        val singleInstance = SingleInstanceManager.get()
        if (singleInstance.isAppRunning()) {
            echo("The app is already running.")
            return
        }
        // Must come before AppServices and HomeComponent, because both take their services from
        // Koin when they are built.
        startKoin { modules(appModule(appDataDir)) }
        AppServices().start(singleInstance)
        // It is built outside application, so the home state is not rebuilt when the window
        // recomposes.
        val homeComponent = HomeComponent()
        application {
            HomeWindow(homeComponent, onCloseRequest = ::exitApplication)
        }
    }
}

/**
 * Clikt's main prints the message of a CliktError, such as the IPC errors, and exits with that
 * error's status.
 */
suspend fun main(args: Array<String>) = AppCommand().main(args)
