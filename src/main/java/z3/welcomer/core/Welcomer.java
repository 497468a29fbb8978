/*
 * Sets up the plugin and serves its command. On enable it saves the default config, resets the
 * Welcomer scoreboard objective, registers three listener classes and fills a default prefix and
 * suffix for each group VaultManager lists. It then starts a repeating task that sets every online
 * player's tab-list name through NameManager. The public static maps are shared state: NameManager
 * fills and reads the prefix and suffix maps and reads config through getPlugin. onCommand handles
 * /welcomer, which stores join texts in the config, reloads it, hands out the armor-stand selector
 * and broadcasts a title.
 */
package z3.welcomer.core;

import java.util.HashMap;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

import z3.welcomer.events.PlayerJoin;
import z3.welcomer.events.PlayerLeave;
import z3.welcomer.events.SelectorListener;
import z3.welcomer.title.Title;
import z3.welcomer.vault.VaultManager;

public class Welcomer extends JavaPlugin{
	
	/**
	 * Set in onEnable; getPlugin returns null before that.
	 */
	private static Welcomer pl;
	@Override
	public void onEnable() {
		registerConfig();
		// Set after the first config save but before the listeners and the name task, which reach
		// the plugin through getPlugin.
		pl = this;
		// Clears the "Welcomer" objective's scores through the console each time the plugin is enabled.
		Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "scoreboard players reset * Welcomer");
		Bukkit.getPluginManager().registerEvents(new PlayerJoin(), this);
		Bukkit.getPluginManager().registerEvents(new SelectorListener(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerLeave(), this);
		// A group with no Custom-Prefix entry gets "§7" and one with no Custom-Suffix gets an
		// empty string; the config is saved after each group so the new keys reach the file.
		for(String currentGroup : VaultManager.getAllGroups()) {
			if(getConfig().getString("Custom-Prefix." + currentGroup) == null) {
				getConfig().set("Custom-Prefix." + currentGroup, "§7");
			}
			if(getConfig().getString("Custom-Suffix." + currentGroup) == null) {
				getConfig().set("Custom-Suffix." + currentGroup, "");
			}
			registerConfig();
		}
		// First run at tick 0, so names are set right after enable, then every 6000 ticks, five
		// minutes at 20 ticks a second.
		new BukkitRunnable() {
			
			@Override
			public void run() {
				NameManager.reloadNames();
				
			}
		}.runTaskTimer(this, 0, 6000);
	}
	
	
	/**
	 * Players who are picking armor stands; the animate command stores true and its timeout
	 * removes the entry.
	 */
	public static HashMap<Player, Object> animatedata = new HashMap<Player, Object>();
	/**
	 * Raw per-player prefix and suffix text with & codes, filled by NameManager.reloadNames and
	 * translated by its getters.
	 */
	public static HashMap<Player, String> prefixes = new HashMap<Player, String>();
	public static HashMap<Player, String> suffixes = new HashMap<Player, String>();
	
	public static Welcomer getPlugin() {
		return pl;
	}
	
	/**
	 * copyDefaults(true) adds any key from the plugin's bundled default config that the live
	 * config lacks, then writes the whole config to disk; each setting subcommand calls it so its
	 * change persists.
	 */
	private void registerConfig() {		
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
	    // The permission node is itself read from the config key permission.
	    if(sender.hasPermission(this.getConfig().getString("permission"))){
	    
	        // Only the label welcomer is handled; any other label reaches return false, which
	        // makes Bukkit print the command's usage.
	        if(commandLabel.equalsIgnoreCase("welcomer")){
		        
			    // reload and animate need no more arguments; any other subcommand needs at least two.
			    // With fewer, the usage list below is shown.
			    if(args.length>1 || args.length == 1 && (args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("animate"))){

			        // Each text subcommand appends every word after the subcommand followed by a
			        // space, so "/welcomer title &aHi all" stores "&aHi all " with a trailing
			        // space and untranslated & codes; codes are translated only in the reply.
			        if(args[0].equalsIgnoreCase("title")){
				        
				        StringBuilder builder = new StringBuilder();
					    
					    for(int i = 1; i< args.length;i++){
						    
					        builder.append(args[i] + " ");
					    
					    };
					        
				        String msg = builder.toString();
					        
				        this.getConfig().set("Title-Text", msg);
					        
				        sender.sendMessage(ChatColor.GREEN + "Changed title to " + ChatColor.translateAlternateColorCodes('&', msg));
					        
				        this.registerConfig();
				        
				        return true;
				        
				    }else
						        
				        if(args[0].equalsIgnoreCase("subtitle")){
							        
					        StringBuilder builder = new StringBuilder();
					        
					        for(int i = 1; i< args.length;i++){
						        
					            builder.append(args[i] + " ");
						            
					        };
						        
					        String msg = builder.toString();
						        
					        this.getConfig().set("Subtitle-Text", msg);
						        
					        sender.sendMessage(ChatColor.GREEN + "Changed subtitle to " + ChatColor.translateAlternateColorCodes('&', msg));
						        
					        this.registerConfig();
					        
					        return true;
					        
					    }else
							        
					        if(args[0].equalsIgnoreCase("header")){
								        
						        StringBuilder builder = new StringBuilder();
						    
						        for(int i = 1; i< args.length;i++){
							        
						            builder.append(args[i] + " ");
						                
						        };
							        
						        String msg = builder.toString();
							        
						        this.getConfig().set("Tablist-Header-Text", msg);
							        
						        sender.sendMessage(ChatColor.GREEN + "Changed tablist header to " + ChatColor.translateAlternateColorCodes('&', msg));
							        
						        this.registerConfig();
						        
						        return true;
						        
						    }else
								        
						        if(args[0].equalsIgnoreCase("footer")){
									        
						            StringBuilder builder = new StringBuilder();
									    
					                for(int i = 1; i< args.length;i++){
										        
						                builder.append(args[i] + " ");
										            
						            };
									        
					                String msg = builder.toString();
									        
						            this.getConfig().set("Tablist-Footer-Text", msg);
									        
						            sender.sendMessage(ChatColor.GREEN + "Changed tablist footer to " + ChatColor.translateAlternateColorCodes('&', msg));
									        
						            this.saveConfig();
									        
						            this.registerConfig();
										    
						            return true;
									    

								    }else if(args[0].equalsIgnoreCase("joinmsg")){
									        
								        StringBuilder builder = new StringBuilder();
									    
								        for(int i = 1; i< args.length;i++){
									        
								            builder.append(args[i] + " ");
									            
								        };
									        
								        String msg = builder.toString();
									        
								        this.getConfig().set("Join-Message", msg);
									        
								        sender.sendMessage(ChatColor.GREEN + "Changed join message to " + ChatColor.translateAlternateColorCodes('&', msg));
									        
								        this.registerConfig();
									    
								        return true;
									    
								    }else if(args[0].equalsIgnoreCase("reload")){
									        
								        // This branch has no return of its own. It falls through
								        // the animate and broadcast checks and ends at the final
								        // return true.
								        // Reads config.yml again, hand edits included, before it is saved.
								        this.reloadConfig();
								        this.registerConfig();
									    
								        sender.sendMessage("Reloaded configs!");
									               
								        // Each online player gets a new PlayerJoinEvent with a
								        // null join message, so every registered join handler runs
								        // again with the reloaded config.
								        for(Player player : Bukkit.getOnlinePlayers()) {
								    	    PlayerJoinEvent event = new PlayerJoinEvent(player, null);
									               Bukkit.getServer().getPluginManager().callEvent(event);
								        }
								               
								    }
								          
								    // A subcommand that matches no check, such as "/welcomer foo
								    // bar", still reaches return true with no reply.
								    if(args[0].equalsIgnoreCase("animate")) {
									        
								    	// The nether star serves as the selector; a new one is
								    	// given on every use of animate.
								    	ItemStack selector = new ItemStack(Material.NETHER_STAR);
								    	if(sender instanceof Player) {   
								    		Player player = (Player) sender;
								    		player.getInventory().addItem(selector);
								    		animatedata.remove(player);
								    		animatedata.put(player, true);
								    		player.sendMessage("§aLeft click the first Armor Stand!");
								    		// If the entry is still present 6000 ticks later, the
								    		// selection is dropped and the player is told.
								    		new BukkitRunnable() {
								    			@Override
								    			public void run() {
								    				if(animatedata.get(player) != null) {
								    					animatedata.remove(player);
									    				player.sendMessage("§aYour time ran out to start the animation!");
								    				}
								    			}
								    		}.runTaskLater(this, 6000);
								    	} else {
								    		sender.sendMessage("§c§lPlayer only command!");
								    	}
								     }
						            
						             if(args[0].equalsIgnoreCase("broadcast")) {
						             	// Reached only with text after broadcast, because the
						             	// argument check above lets broadcast through only with
						             	// two or more arguments.
						             	StringBuilder builder = new StringBuilder();
									        
					                    for(int i = 1; i< args.length;i++){
										        
						                    builder.append(args[i] + " ");
										            
						                };
									        
					                    String msg = builder.toString();
					                    // the console has no prefix or suffix, so it is shown by name only
					                    String senderName = sender instanceof Player ? NameManager.getWelcomerPrefix((Player) sender) + sender.getName() + NameManager.getWelcomerSuffix((Player) sender) : sender.getName();
					                    for(Player p : Bukkit.getOnlinePlayers()) {
					                    	// Placeholders are resolved for each recipient when
					                    	// PlaceholderAPI is installed, so the same text can
					                    	// differ per player. The numbers are passed straight to
					                    	// Title.send.
					                    	String text = ChatColor.translateAlternateColorCodes('&', msg);
					                    	if(Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
					                    		text = PlaceholderAPI.setPlaceholders(p, text);
					                    	}
					                    	Title.send(text, "§cBroadcasted By: §r" + senderName, p, 10, 10, 20);
					                		p.sendMessage(ChatColor.RED + "§lBroadcast: " + ChatColor.RESET + text);
					                    }
					                    return true;
						             }
									        
					            }else{
										    
					        // Shown when no subcommand was given, or when a subcommand other than
					        // reload or animate has nothing after it.
					        sender.sendMessage("/" + commandLabel + " reload, reload the getConfig()");
						        
					        sender.sendMessage("/" + commandLabel + " footer, set the tablist footer");
									    
					        sender.sendMessage("/" + commandLabel + " header, set the tablist header");
										    
					        sender.sendMessage("/" + commandLabel + " title, set the title to be displayed when player joins");
										
					        sender.sendMessage("/" + commandLabel + " subtitle, set the subtitle to be displayed when the player joins");
					        
					        sender.sendMessage("/" + commandLabel + " broadcast, sends a title and a broadcast to all online players");
										    
					        sender.sendMessage("/" + commandLabel + " joinmsg, set the join message");
									    	
					        sender.sendMessage("Welcomer Plugin by ExampleDev @ spigotmc.org");
										
					    }
									
					    return true;
							
				    }
				
		
	    }else{
		    
		    // The configured message has its & codes translated, then the method returns false, so
		    // Bukkit also prints the usage.
		    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("No-Permission-Message")));
		    
		};
		
		return false;
		
	}
	
}
