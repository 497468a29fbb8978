// Stand-in for Vault's Permission, backed by the groups and players of the server's permissions.yml.
package net.milkbowl.vault.permission;

import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Player;

public class Permission {
	private final Set<String> groups;
	private final Map<String, String> players;

	public Permission(Set<String> groups, Map<String, String> players) {
		this.groups = groups;
		this.players = players;
	}

	public String[] getGroups() {
		return groups.toArray(new String[0]);
	}

	/** A player not listed is in the group "default". */
	public String getPrimaryGroup(String world, Player player) {
		return players.getOrDefault(player.getName(), "default");
	}
}
