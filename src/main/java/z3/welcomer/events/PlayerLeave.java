/*
 * Removes the quitting player's entries from Welcomer's prefix and suffix maps, which PlayerJoin
 * fills on each join.
 */
package z3.welcomer.events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

import z3.welcomer.core.Welcomer;

public class PlayerLeave implements Listener {

	@EventHandler
	public void onLeave(PlayerQuitEvent event) {
		Welcomer.prefixes.remove(event.getPlayer());
		Welcomer.suffixes.remove(event.getPlayer());
	}
}
