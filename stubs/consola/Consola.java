package consola;

import it.dralatro.Interactions;
import it.dralatro.managers.CitizensManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import com.comphenix.protocol.ProtocolLibrary;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.potion.PotionEffectType;

/**
 * Console example, a stand-in and not part of the plug-in: it plays the server's and one player's
 * part. It loads the plug-in that plugin.yml names into the stand-in server, with its data folder
 * under target/server/plugins, joins the player and reads lines from standard input (see the
 * README). Arguments: the stand-in plug-ins present (Citizens, PlaceholderAPI, ProtocolLib), and
 * player=NAME for another name than Steve.
 */
public class Consola {

    private final Server server;
    private final Interactions plugin;
    private final Player jugador;
    private String estado = " nothing";

    public Consola(Server server, File carpetaPlugins, String nombreJugador) throws Exception {
        this.server = server;
        this.plugin = (Interactions) server.cargarPlugin(carpetaPlugins);
        this.jugador = server.unirJugador(nombreJugador);
        server.mostrar("[server] " + nombreJugador + " joined at 0 0 0");
    }

    public static void main(String[] args) throws Exception {
        List<String> presentes = new ArrayList<>();
        String nombreJugador = "Steve";
        for (String arg : args) {
            if (arg.startsWith("player=")) {
                nombreJugador = arg.substring(7);
            } else {
                presentes.add(arg);
            }
        }
        Server server = new Server(System.out, presentes.toArray(new String[0]));
        server.mostrar("[server] stand-in server with " + presentes);
        Consola consola = new Consola(server, new File("target/server/plugins"), nombreJugador);
        BufferedReader entrada = new BufferedReader(new InputStreamReader(System.in));
        String linea;
        while ((linea = entrada.readLine()) != null && !linea.trim().equals("quit")) {
            try {
                consola.ejecutar(linea.trim());
            } catch (RuntimeException e) {
                server.mostrar("[error] " + e);
            }
        }
    }

    public Interactions getPlugin() {
        return plugin;
    }

    public Player getJugador() {
        return jugador;
    }

    /** One line typed at the console; what it changes in the player's boss bar, effects and seat is shown after it. */
    public void ejecutar(String linea) {
        String[] p = linea.split(" +");
        switch (p[0]) {
            case "":
            case "#":
                break;
            case "wait":
                server.getScheduler().avanzar(Integer.parseInt(p[1]));
                break;
            case "click":
                jugador.clicar(Integer.parseInt(p[1]), p.length > 2 && p[2].equals("right"));
                break;
            case "close":
                jugador.closeInventory();
                break;
            case "spawn":
                Entity entidad = server.getWorld().spawnEntity(lugar(p, 3, 5), EntityType.valueOf(p[1]));
                entidad.setCustomName(p[2]);
                server.mostrar("[world] " + p[1] + " " + p[2] + " at " + entidad.getLocation());
                break;
            case "interact":
                Entity clicada = buscar(p[1]);
                if (clicada == null) {
                    server.mostrar("[world] nothing is named " + p[1]);
                } else {
                    server.getPluginManager().callEvent(new PlayerInteractEntityEvent(jugador, clicada));
                }
                break;
            case "move":
                jugador.mover(lugar(p, 1, 0));
                break;
            case "key":
                tecla(p[1]);
                break;
            case "npc":
                npc(p);
                break;
            default:
                jugador.chat(linea);
        }
        mostrarEstado();
    }

    private Location lugar(String[] p, int desde, double x) {
        if (p.length < desde + 3) {
            return new Location(server.getWorld(), x, 0, 0);
        }
        return new Location(server.getWorld(), Double.parseDouble(p[desde]), Double.parseDouble(p[desde + 1]), Double.parseDouble(p[desde + 2]));
    }

    private Entity buscar(String nombre) {
        for (Entity entidad : server.getWorld().getEntities()) {
            if (entidad.getCustomName() != null && ChatColor.stripColor(entidad.getCustomName()).equals(nombre)) {
                return entidad;
            }
        }
        return null;
    }

    /** The client sends a steer-vehicle packet only while the player is seated, and only ProtocolLib reads it. */
    private void tecla(String tecla) {
        if (jugador.getVehicle() == null) {
            server.mostrar("[key] not seated: no steer packet is sent");
        } else if (server.getPluginManager().getPlugin("ProtocolLib") != null) {
            ProtocolLibrary.getProtocolManager().recibirDireccion(jugador, tecla.equals("left") ? 1 : tecla.equals("right") ? -1 : 0,
                    tecla.equals("forward") ? 1 : tecla.equals("back") ? -1 : 0, tecla.equals("jump"));
        }
    }

    /** Another plug-in's calls to the NPC helper: npc create|spawn|despawn|delete NAME [x y z]. */
    private void npc(String[] p) {
        CitizensManager citizensManager = plugin.getCitizensManager();
        if (!citizensManager.isEnabled()) {
            server.mostrar("[npc] the NPC helper is not enabled: Citizens is not present");
            return;
        }
        if (p[1].equals("create")) {
            citizensManager.createNPC(p[2]);
        } else if (p[1].equals("spawn")) {
            citizensManager.spawnNPC(p[2], lugar(p, 3, 5));
        } else if (p[1].equals("despawn")) {
            citizensManager.despawnNPC(p[2]);
        } else if (p[1].equals("delete")) {
            citizensManager.deleteNPC(p[2]);
        }
        server.mostrar("[world] " + (buscar(p[2]) == null ? "no " + p[2] + " in the world" : p[2] + " at " + buscar(p[2]).getLocation()));
    }

    private void mostrarEstado() {
        StringBuilder nuevo = new StringBuilder();
        for (BossBar barra : server.getBarras()) {
            if (barra.getPlayers().contains(jugador)) {
                nuevo.append(" boss bar \"").append(ChatColor.stripColor(barra.getTitle())).append("\" ")
                        .append(Math.round(barra.getProgress() * 100)).append("%;");
            }
        }
        if (jugador.hasPotionEffect(PotionEffectType.SLOW)) {
            nuevo.append(" slowness;");
        }
        if (jugador.getVehicle() != null) {
            nuevo.append(" seated on an ").append(jugador.getVehicle().getType()).append(";");
        }
        String actual = nuevo.length() == 0 ? " nothing" : nuevo.toString();
        if (!actual.equals(estado)) {
            estado = actual;
            server.mostrar("[status]" + actual);
        }
    }
}
