// Stand-in for Paper's CreeperIgniteEvent.
package com.destroystokyo.paper.event.entity

import org.bukkit.entity.Creeper

class CreeperIgniteEvent(val entity: Creeper)
