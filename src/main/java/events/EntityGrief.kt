/*
 * Cancels block changes made by entities listed under "entities" when they stand near a configured
 * structure. The entity's type name must appear in that list. Each "structures" entry, a name
 * mapped to a radius, is then tested by horizontal distance to the nearest structure of that type,
 * and any match within range cancels the event.
 */
package events

import org.bukkit.Location
import org.bukkit.StructureType
import org.bukkit.entity.Entity
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.entity.EntityChangeBlockEvent
import org.bukkit.plugin.java.JavaPlugin

// プラグイン全体(Main)からconfigの情報を取ってくるためにJavaPluginのコンストラクタを作っておく
class EntityGrief(private val plugin: JavaPlugin) : Listener {
    @EventHandler
    fun entityGrief(event: EntityChangeBlockEvent) {
        val entity: Entity = event.entity

        val entities = plugin.config.getStringList("entities")
        // The check uses the enum name, so list entries must be upper case, for example ENDERMAN.
        if (!entities.contains(entity.type.name)) {
            return
        }

        val structures = plugin.config.getConfigurationSection("structures")?.getValues(false) ?: return

        for((structureName, radius) in structures) {
            val structureType: StructureType = StructureType.getStructureTypes().get(structureName) ?: continue
            val tmpLoc: Location = entity.world.locateNearestStructure(entity.location, structureType, 3, false) ?: continue
            tmpLoc.y = entity.location.y

            val distance: Double = entity.location.distance(tmpLoc)
            if (distance < (radius as Number).toDouble()) {
                plugin.logger.info("Protect $structureName from ${entity.type.name} griefing.")
                // The loop keeps running after a cancel, so each nearby structure logs its own
                // line.
                event.isCancelled = true
            }
        }
    }
}
