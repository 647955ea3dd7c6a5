/*
 * Cancels block ignition near configured structures. For every ignite event, whatever its cause,
 * each "structures" entry is checked by horizontal distance from the block to the nearest
 * structure of that type, and a match cancels the event.
 */
package events

import org.bukkit.Location
import org.bukkit.StructureType
import org.bukkit.block.Block
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.block.BlockIgniteEvent
import org.bukkit.plugin.java.JavaPlugin

// プラグイン全体(Main)からconfigの情報を取ってくるためにJavaPluginのコンストラクタを作っておく
class OnFire(private val plugin: JavaPlugin) : Listener {
    @EventHandler
    fun onFire(event: BlockIgniteEvent) {
        // No entity filter applies here; the FIRE entry only controls registration in onEnable.
        val block: Block = event.block

        val structures = plugin.config.getConfigurationSection("structures")?.getValues(false) ?: return

        for((structureName, radius) in structures) {
            val structureType: StructureType = StructureType.getStructureTypes().get(structureName) ?: continue
            val tmpLoc: Location = block.world.locateNearestStructure(block.location, structureType, 3, false) ?: continue
            tmpLoc.y = block.location.y

            val distance: Double = block.location.distance(tmpLoc)
            if (distance < (radius as Number).toDouble()) {
                plugin.logger.info("Protect $structureName from burning.")
                event.isCancelled = true
            }
        }
    }
}
