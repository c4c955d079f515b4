/*
 * Defines the "resume" subcommand, which parses ids and asks the running instance, over its IPC
 * service, to resume them all in one call.
 */
package com.dalnovo.desktop.cli.download.resume

import com.dalnovo.desktop.utils.singleInstance.SingleInstanceManager
import com.github.ajalt.clikt.command.SuspendingCliktCommand
import com.github.ajalt.clikt.core.Context
import com.github.ajalt.clikt.parameters.arguments.argument
import com.github.ajalt.clikt.parameters.arguments.multiple
import com.github.ajalt.clikt.parameters.types.long

class ResumeDownload: SuspendingCliktCommand("resume") {
    override fun help(context: Context): String {
        return "Resume download(s)"
    }

    /**
     * multiple() also accepts zero ids, and any non-numeric id fails parsing before run.
     */
    val id: List<Long> by argument("id").long().multiple()

    override suspend fun run() {
        SingleInstanceManager.get().awokenAppIPCService().getService().use {
            it.getService().resumeDownload(id)
        }
    }
}
