// Stand-in for Paper's BlockIgniteEvent.
package org.bukkit.event.block

import org.bukkit.block.Block

class BlockIgniteEvent(val block: Block) {
    var isCancelled = false
}
