// Stand-in for Paper's entities: a type at a location, and the creeper's explosion radius.
package org.bukkit.entity

import org.bukkit.Location

open class Entity(val type: EntityType, val location: Location) {
    val world get() = location.world
}

class Creeper(location: Location) : Entity(EntityType.CREEPER, location) {
    var explosionRadius = 3
}

enum class EntityType { CREEPER, ENDERMAN, WITHER, RAVAGER, SILVERFISH, ZOMBIE, SHEEP, FIREBALL, TNT, END_CRYSTAL, PLAYER }
