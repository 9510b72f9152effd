package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Minecraft server (the host), not a rebuild of it: one world in memory, a clock
 * that only moves when told to (20 ticks a second), commands from plugin.yml, events, boss bars,
 * and the plug-ins that this run says are present. What a player would see goes to the given
 * stream (none in tests).
 */
public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final World world = new World();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final Map<String, PluginCommand> comandos = new HashMap<>();
    private final List<BossBar> barras = new ArrayList<>();
    private final PrintStream salida;

    /** presentes: names of the stand-in plug-ins that this run has (Citizens, PlaceholderAPI, ProtocolLib). */
    public Server(PrintStream salida, String... presentes) {
        this.salida = salida;
        Bukkit.setServer(this);
        for (String nombre : presentes) {
            pluginManager.agregarPlugin(nombre, () -> nombre);
        }
    }

    public String getVersion() {
        return "git-StandIn-1 (MC: 1.20.4)";
    }

    public String getBukkitVersion() {
        return "1.20.4-R0.1-SNAPSHOT";
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public World getWorld() {
        return world;
    }

    public PluginCommand getPluginCommand(String name) {
        return comandos.get(name);
    }

    public List<BossBar> getBarras() {
        return barras;
    }

    public BossBar createBossBar(String title, BarColor color, BarStyle style) {
        BossBar barra = new BossBar(title);
        barras.add(barra);
        return barra;
    }

    /** Runs "label args..." with the executor that the command's plug-in gave it. */
    public boolean dispatchCommand(CommandSender sender, String linea) {
        String[] partes = linea.trim().split(" +");
        PluginCommand comando = comandos.get(partes[0].toLowerCase());
        if (comando == null || comando.getExecutor() == null) {
            sender.sendMessage("Unknown command: /" + linea);
            return false;
        }
        // The executor's result is returned as is; Bukkit sends the usage from plugin.yml on false
        // and checks the command's permission first, neither of which happens here.
        return comando.getExecutor().onCommand(sender, comando, partes[0], Arrays.copyOfRange(partes, 1, partes.length));
    }

    /** Loads the plug-in that plugin.yml names, with its data folder under carpetaPlugins, and enables it. */
    @SuppressWarnings("unchecked")
    public JavaPlugin cargarPlugin(File carpetaPlugins) throws Exception {
        Map<String, Object> descripcion;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            descripcion = new Yaml().load(in);
        }
        String nombre = (String) descripcion.get("name");
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) descripcion.get("main")).getDeclaredConstructor().newInstance();
        plugin.iniciar(this, nombre, new File(carpetaPlugins, nombre));
        // Aliases in plugin.yml are not registered, unlike Bukkit.
        for (String comando : ((Map<String, Object>) descripcion.get("commands")).keySet()) {
            comandos.put(comando, new PluginCommand(comando));
        }
        pluginManager.agregarPlugin(nombre, plugin);
        plugin.onEnable();
        mostrar("[server] " + nombre + " " + descripcion.get("version") + " enabled");
        return plugin;
    }

    public Player unirJugador(String nombre) {
        Player jugador = new Player(nombre, new Location(world, 0, 0, 0));
        world.getEntities().add(jugador);
        return jugador;
    }

    public void mostrar(String linea) {
        if (salida != null) {
            salida.println(linea);
        }
    }
}
