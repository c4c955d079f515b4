/*
 * Defines the "remove" subcommand: Clikt parses the ids and the --remove-file flag, then run
 * passes both in one removeDownload call over the running instance's IPC service.
 */
package com.dalnovo.desktop.cli.download.remove

import com.dalnovo.desktop.utils.singleInstance.SingleInstanceManager
import com.github.ajalt.clikt.command.SuspendingCliktCommand
import com.github.ajalt.clikt.core.Context
import com.github.ajalt.clikt.parameters.arguments.argument
import com.github.ajalt.clikt.parameters.arguments.multiple
import com.github.ajalt.clikt.parameters.options.flag
import com.github.ajalt.clikt.parameters.options.option
import com.github.ajalt.clikt.parameters.types.long

class RemoveDownload: SuspendingCliktCommand("remove") {
    override fun help(context: Context): String {
        return "Remove download(s)"
    }

    val id: List<Long> by argument("id").long().multiple()
    /**
     * Defaults to false when the flag is absent.
     */
    val removeFiles: Boolean by option("--remove-file").flag()

    override suspend fun run() {
        // use closes the connection once the call returns or throws.
        SingleInstanceManager.get().awokenAppIPCService().getService().use {
            it.getService().removeDownload(id, removeFiles)
        }
    }
}
