// Stand-in for Paper's entity events that the plug-in handles.
package org.bukkit.event.entity

import org.bukkit.block.Block
import org.bukkit.entity.Entity

class EntityChangeBlockEvent(val entity: Entity, val block: Block) {
    var isCancelled = false
}

class ExplosionPrimeEvent(val entity: Entity, var radius: Float)
