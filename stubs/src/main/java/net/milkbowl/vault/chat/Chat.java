// Stand-in for Vault's Chat: a player's prefix and suffix are those of the player's group.
package net.milkbowl.vault.chat;

import java.util.Map;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.entity.Player;

public class Chat {
	private final Permission permission;
	private final Map<String, Map<String, String>> groups;

	public Chat(Permission permission, Map<String, Map<String, String>> groups) {
		this.permission = permission;
		this.groups = groups;
	}

	public String getPlayerPrefix(Player player) {
		return groupValue(player, "prefix");
	}

	public String getPlayerSuffix(Player player) {
		return groupValue(player, "suffix");
	}

	private String groupValue(Player player, String key) {
		// A player whose group or key is missing gets an empty string here; in Vault, the chat
		// plug-in behind it decides.
		return groups.getOrDefault(permission.getPrimaryGroup(null, player), Map.of()).getOrDefault(key, "");
	}
}
