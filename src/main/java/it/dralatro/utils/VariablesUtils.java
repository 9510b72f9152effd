package it.dralatro.utils;

import it.dralatro.Interactions;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;

public class VariablesUtils {

    /**
     * Percent, one or more characters that are neither percent nor whitespace, percent: "%level%"
     * matches, "% x%" does not.
     */
    private static final Pattern VARIABLE = Pattern.compile("%[^%\\s]+%");

    /**
     * Each %variable% of the requirements with its value for the player: %player% is the player's
     * name, any other comes from PlaceholderAPI when it is present and stays as written otherwise.
     */
    public static HashMap<String, String> getVariablesAVerificar(Interactions plugin, List<String> requisitos, Player player) {
        // Looked up once for all the requirements.
        boolean placeholderAPI = plugin.getServer().getPluginManager().getPlugin("PlaceholderAPI") != null;
        HashMap<String, String> variables = new HashMap<String, String>();
        for(String requisito : requisitos) {
            Matcher matcher = VARIABLE.matcher(requisito);
            while(matcher.find()) {
                String variable = matcher.group();
                if(variable.equals("%player%")) {
                    variables.put(variable, player.getName());
                }else {
                    // Each variable is resolved by itself, so the map key is exactly the text that
                    // pasaCondiciones replaces.
                    variables.put(variable, placeholderAPI ? PlaceholderAPI.setPlaceholders(player, variable) : variable);
                }
            }
        }
        return variables;
    }
}
