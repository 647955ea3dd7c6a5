/*
 * Shrinks explosions to nothing near configured structures. When a listed entity type primes an
 * explosion, each "structures" entry is tested by horizontal distance to the nearest structure of
 * that type. A match sets the explosion radius to zero instead of cancelling the event.
 */
package events

import org.bukkit.StructureType
import org.bukkit.entity.Entity
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.entity.ExplosionPrimeEvent
import org.bukkit.plugin.java.JavaPlugin

// プラグイン全体(Main)からconfigの情報を取ってくるためにJavaPluginのコンストラクタを作っておく
class OnExplosion(private val plugin:  JavaPlugin) : Listener {
    @EventHandler
    fun onExplosion(event: ExplosionPrimeEvent) {
        val entity: Entity = event.entity

        // The config is read on every event, so entity filtering happens here rather than at
        // registration.
        val entities = plugin.config.getStringList("entities")
        if(!entities.contains(entity.type.name)) {
            return
        }

        val structures = plugin.config.getConfigurationSection("structures")?.getValues(false) ?: return

        for((structureName, radius) in structures) {
            val structureType: StructureType = StructureType.getStructureTypes().get(structureName) ?: continue
            val tmpLoc = entity.world.locateNearestStructure(entity.location, structureType, 3, false) ?: continue
            tmpLoc.y = entity.location.y

            val distance = entity.location.distance(tmpLoc)
            if (distance < (radius as Number).toDouble()) {
                plugin.logger.info("Protect $structureName from ${entity.type.name} explosion.")
                event.radius = 0.0f
            }
        }
    }
}
