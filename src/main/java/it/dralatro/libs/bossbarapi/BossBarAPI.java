/*
 * Creates a Bukkit boss bar with a colour-translated title and adds the one player to it; the
 * caller keeps the bar to update or remove it.
 */
package it.dralatro.libs.bossbarapi;

import it.dralatro.managers.MensajesManager;

import org.bukkit.Bukkit;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;

public class BossBarAPI {

    /**
     * A boss bar with the coloured title, shown to the player.
     */
    public static BossBar create(Player player, String title, BarColor color, BarStyle style) {
        BossBar bossBar = Bukkit.createBossBar(MensajesManager.getMensajeColor(title), color, style);
        bossBar.addPlayer(player);
        return bossBar;
    }
}
