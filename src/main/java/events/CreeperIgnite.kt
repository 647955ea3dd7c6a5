/*
 * Defuses a creeper when it ignites near a configured structure. Each entry under "structures"
 * maps a structure name to a radius, and any match within range sets the creeper's explosion
 * radius to zero.
 */
package events

import com.destroystokyo.paper.event.entity.CreeperIgniteEvent
import org.bukkit.Location
import org.bukkit.StructureType
import org.bukkit.entity.Creeper
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.plugin.java.JavaPlugin

// プラグイン全体(Main)からconfigの情報を取ってくるためにJavaPluginのコンストラクタを作っておく
class CreeperIgnite(private val plugin: JavaPlugin) : Listener {
    @EventHandler
    fun creeperIgnite(event: CreeperIgniteEvent) {
        val creeper: Creeper = event.entity

        // getValues(false) returns only the section's direct children. A missing section skips
        // every check.
        val structures = plugin.config.getConfigurationSection("structures")?.getValues(false) ?: return

        for((structureName, radius) in structures) {
            val structureType: StructureType = StructureType.getStructureTypes().get(structureName) ?: continue
            // Searches 3 chunks around the creeper; when no structure of this type is found, the
            // entry is skipped.
            val tmpLoc: Location = creeper.world.locateNearestStructure(creeper.location, structureType, 3, false) ?: continue
            // Copying the creeper's y makes the distance horizontal only: a creeper at (10,70,0)
            // and a structure at (13,30,4) are 5 apart.
            tmpLoc.y = creeper.location.y

            val distance: Double = creeper.location.distance(tmpLoc)
            // A radius that is not a number throws ClassCastException here.
            if (distance < (radius as Number).toDouble()) {
                plugin.logger.info("Protect $structureName from creeper explosion.")
                creeper.explosionRadius = 0
            }
        }
    }
}
