// Stand-in for Paper's JavaPlugin: the server hands it its jar, data folder and logger, then enables it.
package org.bukkit.plugin.java

import java.io.File
import java.net.URLClassLoader
import java.util.logging.Logger
import org.bukkit.Server
import org.bukkit.configuration.ConfigurationSection
import org.yaml.snakeyaml.Yaml

abstract class JavaPlugin {
    lateinit var server: Server
    lateinit var logger: Logger
    lateinit var dataFolder: File
    lateinit var jar: URLClassLoader
    val config by lazy { ConfigurationSection(Yaml().load(File(dataFolder, "config.yml").readText()) ?: emptyMap()) }

    open fun onEnable() {}

    fun saveDefaultConfig() {
        val file = File(dataFolder, "config.yml")
        if (!file.exists()) {
            dataFolder.mkdirs()
            file.writeBytes(jar.findResource("config.yml").readBytes())
        }
    }
}
