// Stand-in for a Spigot server with Vault, a permissions plug-in and PlaceholderAPI: loads plug-ins,
// runs console lines and ticks, and prints what players would see.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.util.EulerAngle;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final File dir;
	public final List<String> log = new ArrayList<>();
	public final Set<String> ops = new HashSet<>();
	public final List<BukkitRunnable> tasks = new ArrayList<>();
	public long ticks;
	final Map<String, Player> players = new LinkedHashMap<>();
	final ScoreboardManager scoreboardManager = new ScoreboardManager();
	final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			print("CONSOLE chat: " + message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}

		public String getName() {
			return "CONSOLE";
		}
	};
	private final World world = new World();
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final Map<String, Command> commands = new HashMap<>();

	/**
	 * Installs Vault and PlaceholderAPI. Only with a dir/permissions.yml (its groups and players) is a
	 * permissions plug-in behind Vault, giving the Permission and Chat services.
	 */
	@SuppressWarnings("unchecked")
	public Server(File dir) throws Exception {
		this.dir = dir;
		Bukkit.setServer(this);
		File file = new File(dir, "permissions.yml");
		if (file.exists()) {
			Map<String, Map<String, ?>> permissions;
			try (InputStream in = Files.newInputStream(file.toPath())) {
				permissions = new Yaml().load(in);
			}
			Permission permission = new Permission(permissions.get("groups").keySet(), (Map<String, String>) permissions.get("players"));
			servicesManager.register(Permission.class, permission);
			servicesManager.register(Chat.class, new Chat(permission, (Map<String, Map<String, String>>) permissions.get("groups")));
		}
		pluginManager.plugins.put("Vault", new Plugin() {});
		pluginManager.plugins.put("PlaceholderAPI", new Plugin() {});
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		Server server = new Server(new File("."));
		List<ClassLoader> loaders = new ArrayList<>();
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			loaders.add(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
		}
		server.start(loaders.toArray(new ClassLoader[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			try {
				server.console(line);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

	/** Loads each plug-in by the plugin.yml its class loader holds, then enables each. */
	@SuppressWarnings("unchecked")
	public void start(ClassLoader... loaders) throws Exception {
		// Bukkit orders plug-ins by their depend and softdepend entries and calls onLoad before
		// enabling them. Here they are enabled in class-loader order, and onLoad is never called.
		List<JavaPlugin> loaded = new ArrayList<>();
		for (ClassLoader loader : loaders) {
			Map<String, Object> description;
			try (InputStream in = loader.getResource("plugin.yml").openStream()) {
				description = new Yaml().load(in);
			}
			JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
			plugin.init((String) description.get("name"), loader);
			pluginManager.plugins.put((String) description.get("name"), plugin);
			((Map<String, Map<String, String>>) description.getOrDefault("commands", Map.of()))
					.forEach((name, command) -> commands.put(name, new Command(command.get("usage"), plugin)));
			loaded.add(plugin);
		}
		for (JavaPlugin plugin : loaded) {
			plugin.onEnable();
		}
	}

	/** Runs one console line. */
	public void console(String line) {
		String[] words = line.split(" ");
		switch (words[0]) {
		case "join":
			Player player = new Player(words[1]);
			players.put(words[1], player);
			pluginManager.callEvent(new PlayerJoinEvent(player, null));
			break;
		case "quit":
			pluginManager.callEvent(new PlayerQuitEvent(players.get(words[1]), null));
			players.remove(words[1]);
			break;
		case "op":
			ops.add(words[1]);
			break;
		case "as":
			dispatchCommand(players.get(words[1]), line.substring(words[0].length() + words[1].length() + 2));
			break;
		case "stand":
			ArmorStand stand = world.spawn(new Location(world, Double.parseDouble(words[1]), Double.parseDouble(words[2]),
					Double.parseDouble(words[3])), ArmorStand.class);
			if (words.length > 6) {
				stand.setHeadPose(angle(words[4]));
				stand.setBodyPose(angle(words[5]));
				stand.setRightArmPose(angle(words[6]));
			}
			break;
		case "hit":
			EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(players.get(words[1]), world.stands.get(Integer.parseInt(words[2]) - 1));
			pluginManager.callEvent(hit);
			if (!hit.isCancelled()) {
				print("stand " + words[2] + " damaged by " + words[1]);
			}
			break;
		case "tick":
			for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
				ticks++;
				for (BukkitRunnable task : new ArrayList<>(tasks)) {
					if (!task.tick(ticks)) {
						tasks.remove(task);
					}
				}
			}
			break;
		case "":
			break;
		default:
			dispatchCommand(console, line);
		}
	}

	private static EulerAngle angle(String text) {
		String[] xyz = text.split(",");
		return new EulerAngle(Double.parseDouble(xyz[0]), Double.parseDouble(xyz[1]), Double.parseDouble(xyz[2]));
	}

	public void print(String line) {
		log.add(line);
		System.out.println(line);
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		// Only names listed under commands are found; Bukkit would also match plugin.yml aliases
		// and a name prefixed with the plug-in's name and a colon.
		Command command = commands.get(words[0].toLowerCase());
		if (command != null) {
			// Unlike Bukkit's PluginCommand, no permission from plugin.yml is tested first, and an
			// exception from onCommand is not wrapped in a CommandException.
			if (!command.owner.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
				sender.sendMessage(command.usage.replace("<command>", words[0]));
			}
			return true;
		}
		// Only this one vanilla command is imitated; any other unknown line gets the
		// unknown-command reply.
		if (commandLine.startsWith("scoreboard players reset * ")) {
			scoreboardManager.getMainScoreboard().resetScores(words[4]);
			return true;
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
		return false;
	}

	public Player getPlayer(String name) {
		// An exact, case-sensitive lookup; Bukkit's getPlayer also matches a case-insensitive name
		// prefix.
		return players.get(name);
	}

	public World getWorld() {
		return world;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}
}
