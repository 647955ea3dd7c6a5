// Stand-in for Paper's Block.
package org.bukkit.block

import org.bukkit.Location

class Block(val location: Location) {
    val world get() = location.world
}
