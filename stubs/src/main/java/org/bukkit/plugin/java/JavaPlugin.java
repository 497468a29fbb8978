// Stand-in for Bukkit's JavaPlugin: a loaded plug-in with its config.yml in plugins/<name>/.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private String name;
	private ClassLoader loader;
	private FileConfiguration config;

	public void init(String name, ClassLoader loader) {
		this.name = name;
		this.loader = loader;
	}

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	private File configFile() {
		return new File(Bukkit.getServer().dir, "plugins/" + name + "/config.yml");
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/** Reads config.yml again, over the defaults in the plug-in's own config.yml. */
	public void reloadConfig() {
		config = new FileConfiguration(loader.getResource("config.yml"), configFile());
	}

	public void saveConfig() {
		getConfig().save(configFile());
	}
}
