package z3.welcomer.vault;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;

/**
 * Each call looks up the registered Vault provider again and stores it in the static field.
 * getRegistration returns null when no provider is registered. Then there are no groups, the
 * player's group is null and the prefix and suffix are blank.
 */
public class VaultManager {
	private static Permission perms = null;
	private static Chat chat = null;

	public static String[] getAllGroups() {
		RegisteredServiceProvider<Permission> rsp = Bukkit.getServer().getServicesManager().getRegistration(Permission.class);
		if(rsp == null) {
			return new String[0];
		}
		perms = rsp.getProvider();
		return perms.getGroups();
	}

	public static String getPrefix(Player p) {
		RegisteredServiceProvider<Chat> rsp = Bukkit.getServer().getServicesManager().getRegistration(Chat.class);
		if(rsp == null) {
			return "";
		}
		chat = rsp.getProvider();
		return chat.getPlayerPrefix(p);
	}

	public static String getSuffix(Player p) {
		RegisteredServiceProvider<Chat> rsp = Bukkit.getServer().getServicesManager().getRegistration(Chat.class);
		if(rsp == null) {
			return "";
		}
		chat = rsp.getProvider();
		return chat.getPlayerSuffix(p);
	}

	public static String getPlayerGroup(Player p) {
		RegisteredServiceProvider<Permission> rsp = Bukkit.getServer().getServicesManager().getRegistration(Permission.class);
		if(rsp == null) {
			return null;
		}
		perms = rsp.getProvider();
		// A null world is passed to the primary group lookup.
		return perms.getPrimaryGroup(null, p);
	}
}
