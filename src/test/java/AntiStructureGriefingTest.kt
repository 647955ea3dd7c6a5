/*
 * Loads the plug-in from the build output onto the server, whose plugins folder is a new temporary
 * directory, then fires events near or far from a village at x 0. It checks which listeners
 * register and what they cancel or zero. Each test calls enable before any event, because loading
 * is what registers the listeners.
 */
import com.destroystokyo.paper.event.entity.CreeperIgniteEvent
import java.io.File
import kotlin.io.path.createTempDirectory
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import org.bukkit.Location
import org.bukkit.Server
import org.bukkit.StructureType
import org.bukkit.block.Block
import org.bukkit.entity.Creeper
import org.bukkit.entity.Entity
import org.bukkit.entity.EntityType
import org.bukkit.event.block.BlockIgniteEvent
import org.bukkit.event.entity.EntityChangeBlockEvent
import org.bukkit.event.entity.ExplosionPrimeEvent

class AntiStructureGriefingTest {
    private val plugins = createTempDirectory().toFile()
    private val server = Server(plugins)

    /**
     * Every point lies on z 0, so x alone is the horizontal distance from the village; y defaults
     * to 64, the village's height.
     */
    private fun at(x: Double, y: Double = 64.0) = Location(server.world, x, y, 0.0)

    // Enables the plug-in from target/classes as the server loads a jar, with a village at x 0.
    private fun enable(config: String? = null) {
        // The config is written before loading so the plug-in reads it instead of its default;
        // with null nothing is written, and the plug-in creates config.yml itself.
        config?.let { File(plugins, "AntiStructureGriefing").apply { mkdirs() }.resolve("config.yml").writeText(it) }
        server.load(File("target/classes").toURI().toURL())
        server.world.structures[at(0.0)] = StructureType.getStructureTypes()["village"]!!
    }

    /**
     * Returns the same event, so a test reads the fields the listeners changed on it.
     */
    private fun <T : Any> call(event: T) = event.also(server.pluginManager::callEvent)

    private fun listeners() = server.pluginManager.listeners.map { it.javaClass.simpleName }

    private fun change(location: Location) =
        call(EntityChangeBlockEvent(Entity(EntityType.ENDERMAN, location), Block(location))).isCancelled

    @Test
    fun enableWritesDefaultConfigAndRegistersAllListeners() {
        enable()
        assertTrue(File(plugins, "AntiStructureGriefing/config.yml").exists())
        assertEquals(listOf("CreeperIgnite", "OnFire", "OnExplosion", "EntityGrief"), listeners())
    }

    @Test
    fun enableWithoutCreeperAndFireRegistersTwoListeners() {
        enable("entities: [ENDERMAN]\n")
        assertEquals(listOf("OnExplosion", "EntityGrief"), listeners())
    }

    @Test
    fun creeperIgnitionWithinRadiusHasNoExplosion() {
        enable()
        assertEquals(0, call(CreeperIgniteEvent(Creeper(at(10.0)))).entity.explosionRadius)
    }

    @Test
    fun explosionOfListedTypeWithinRadiusIsZeroed() {
        enable()
        assertEquals(0f, call(ExplosionPrimeEvent(Creeper(at(10.0)), 3f)).radius)
        // The default config zeroes the creeper's 3, while TNT at the same spot keeps 4.
        assertEquals(4f, call(ExplosionPrimeEvent(Entity(EntityType.TNT, at(10.0)), 4f)).radius)
    }

    @Test
    fun blockChangeByListedTypeIsCancelledOnlyWithinRadius() {
        enable()
        assertTrue(change(at(10.0)))
        assertFalse(change(at(40.0)))
    }

    @Test
    fun ignitionWithinRadiusIsCancelled() {
        enable()
        assertTrue(call(BlockIgniteEvent(Block(at(10.0)))).isCancelled)
    }

    @Test
    fun unknownStructureIsSkippedAndDistanceIsHorizontal() {
        enable("entities: [ENDERMAN]\nstructures: {castle: 100.0, village: 32.0}\n")
        // castle is not a StructureType name, so it must be skipped. The point is 136 above the
        // village yet 10 away horizontally, inside 32, while its 3D distance of about 136.4 would
        // not be.
        assertTrue(change(at(10.0, 200.0)))
    }

    @Test
    fun wholeNumberRadiusProtectsInEveryListener() {
        // SnakeYAML reads 32 without a decimal point as an integer, not a double.
        enable("entities: [CREEPER, FIRE, ENDERMAN]\nstructures: {village: 32}\n")
        assertEquals(0, call(CreeperIgniteEvent(Creeper(at(10.0)))).entity.explosionRadius)
        assertEquals(0f, call(ExplosionPrimeEvent(Entity(EntityType.ENDERMAN, at(10.0)), 4f)).radius)
        assertTrue(change(at(10.0)))
        assertTrue(call(BlockIgniteEvent(Block(at(10.0)))).isCancelled)
    }
}
