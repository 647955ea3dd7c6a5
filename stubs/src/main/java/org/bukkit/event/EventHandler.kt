// Stand-in for Paper's event API: the handler mark and the listener type.
package org.bukkit.event

annotation class EventHandler

interface Listener
