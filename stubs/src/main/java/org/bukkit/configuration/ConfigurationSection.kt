// Stand-in for Paper's configuration: a section over the map that SnakeYAML reads.
package org.bukkit.configuration

class ConfigurationSection(private val values: Map<String, Any?>) {
    fun getStringList(path: String) = (values[path] as? List<*>)?.map { it.toString() } ?: emptyList()

    @Suppress("UNCHECKED_CAST")
    fun getConfigurationSection(path: String) = (values[path] as? Map<String, Any?>)?.let(::ConfigurationSection)

    fun getValues(deep: Boolean) = values
}
