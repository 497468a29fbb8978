// Stand-in for Bukkit's Command: a plug-in's command from its plugin.yml.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {
	public final String usage;
	public final JavaPlugin owner;

	public Command(String usage, JavaPlugin owner) {
		this.usage = usage;
		this.owner = owner;
	}
}
