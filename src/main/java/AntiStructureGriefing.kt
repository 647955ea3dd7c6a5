/*
 * Enables the plugin by making sure a config exists and then registering listeners. The creeper
 * and ignition listeners are added only when the "entities" list names CREEPER or FIRE. The
 * explosion and block-change listeners always register and check that list on each event.
 */
import events.CreeperIgnite
import events.EntityGrief
import events.OnExplosion
import events.OnFire
import org.bukkit.plugin.java.JavaPlugin

class AntiStructureGriefing : JavaPlugin() {

    override fun onEnable() {
        // configを有効化。プラグインのインスタンスを使って雛形を保存。

        // もし、 config.yml が無ければリソースフォルダの config.yml を元に作成される。
        saveDefaultConfig()

        // The list is read once here, so editing it later does not add or remove these
        // registrations.
        val entities = config.getStringList("entities")

        if (entities.contains("CREEPER")) {
            // "events"パッケージの"CreeperIgnite"クラスを呼び出す。引数はJavaPlugin(Main)
            server.pluginManager.registerEvents(CreeperIgnite(this), this)
        }

        if (entities.contains("FIRE")) {
            server.pluginManager.registerEvents(OnFire(this), this)
        }

        // "events"パッケージの"OnExplosion"クラスを呼び出す。引数はJavaPlugin(Main)
        server.pluginManager.registerEvents(OnExplosion(this), this)
        // "events"パッケージの"EntityGrief"クラスを呼び出す。引数はJavaPlugin(Main)
        server.pluginManager.registerEvents(EntityGrief(this), this)

    }
}
