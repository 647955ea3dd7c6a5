// Stand-in for Paper's world, locations and structure types: structures are placed by hand.
package org.bukkit

import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.sqrt

data class Location(val world: World, val x: Double, var y: Double, val z: Double) {
    fun distance(o: Location) = sqrt((x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z))
}

class World {
    val structures = mutableMapOf<Location, StructureType>()

    /**
     * findUnexplored is ignored here; in Bukkit, true limits the search to unexplored structures.
     */
    fun locateNearestStructure(origin: Location, type: StructureType, radius: Int, findUnexplored: Boolean) =
        structures.filter { (l, t) -> t == type && abs(l.x - origin.x) <= radius * 16 && abs(l.z - origin.z) <= radius * 16 }
            .keys.minByOrNull { hypot(it.x - origin.x, it.z - origin.z) }?.copy()
}

class StructureType private constructor(val name: String) {
    companion object {
        private val types = ("mineshaft village nether_fortress stronghold jungle_pyramid ocean_ruin desert_pyramid igloo " +
            "swamp_hut monument endcity mansion buried_treasure shipwreck pillager_outpost nether_fossil ruined_portal " +
            "bastion_remnant").split(" ").associateWith { StructureType(it) }

        fun getStructureTypes() = types
    }
}
