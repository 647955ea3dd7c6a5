// Stand-in for the Paper server: enables plugins/*.jar by their plugin.yml, then runs console commands on one world.
package org.bukkit

import com.destroystokyo.paper.event.entity.CreeperIgniteEvent
import java.io.File
import java.net.URL
import java.net.URLClassLoader
import java.util.logging.Logger
import org.bukkit.block.Block
import org.bukkit.entity.Creeper
import org.bukkit.entity.Entity
import org.bukkit.entity.EntityType
import org.bukkit.event.block.BlockIgniteEvent
import org.bukkit.event.entity.EntityChangeBlockEvent
import org.bukkit.event.entity.ExplosionPrimeEvent
import org.bukkit.plugin.PluginManager
import org.bukkit.plugin.java.JavaPlugin
import org.yaml.snakeyaml.Yaml

class Server(val plugins: File = File("plugins")) {
    val pluginManager = PluginManager()
    /**
     * Holds a single world; a Bukkit server holds a list of worlds reached through getWorlds.
     */
    val world = World()

    fun load(jar: URL) {
        val loader = URLClassLoader(arrayOf(jar), javaClass.classLoader)
        val yml = Yaml().load<Map<String, Any>>(loader.findResource("plugin.yml").readText())
        val name = yml["name"].toString()
        val plugin = loader.loadClass(yml["main"].toString()).getDeclaredConstructor().newInstance() as JavaPlugin
        plugin.server = this
        plugin.jar = loader
        plugin.dataFolder = File(plugins, name)
        plugin.logger = Logger.getLogger(name)
        // Calls onEnable directly with no onLoad step, whereas Bukkit calls onLoad before
        // enabling.
        plugin.onEnable()
    }
}

fun main() {
    val server = Server()
    server.plugins.listFiles { f -> f.name.endsWith(".jar") }?.forEach { server.load(it.toURI().toURL()) }
    val world = server.world
    val call = server.pluginManager::callEvent
    println("Commands: structure <type> x y z | creeper x y z | explode <ENTITY> x y z radius | change <ENTITY> x y z | ignite x y z")
    generateSequence(::readLine).forEach { line ->
        val a = line.trim().split(Regex("\\s+"))
        fun at(i: Int) = Location(world, a[i].toDouble(), a[i + 1].toDouble(), a[i + 2].toDouble())
        println(runCatching {
            when (a[0]) {
                "structure" -> "placed".also { world.structures[at(2)] = StructureType.getStructureTypes().getValue(a[1]) }
                "creeper" -> Creeper(at(1)).also { call(CreeperIgniteEvent(it)) }.explosionRadius
                "explode" -> ExplosionPrimeEvent(Entity(EntityType.valueOf(a[1]), at(2)), a[5].toFloat()).also(call).radius
                "change" -> EntityChangeBlockEvent(Entity(EntityType.valueOf(a[1]), at(2)), Block(at(2))).also(call).isCancelled
                "ignite" -> BlockIgniteEvent(Block(at(1))).also(call).isCancelled
                else -> "unknown command"
            }
        }.getOrElse { "error: $it" })
    }
}
