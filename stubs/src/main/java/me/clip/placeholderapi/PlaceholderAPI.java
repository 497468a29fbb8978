// Stand-in for PlaceholderAPI: fills in %player_name% and %server_online%, leaves other placeholders.
package me.clip.placeholderapi;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlaceholderAPI {
	public static String setPlaceholders(Player player, String text) {
		// PlaceholderAPI itself resolves these through registered expansions, not fixed
		// replacements.
		return text.replace("%player_name%", player.getName()).replace("%server_online%", String.valueOf(Bukkit.getOnlinePlayers().size()));
	}

	public static List<String> setPlaceholders(Player player, List<String> text) {
		return text.stream().map(line -> setPlaceholders(player, line)).collect(Collectors.toList());
	}
}
