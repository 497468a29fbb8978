/*
 * Sets a player's tab-list header and footer in one call.
 */
package z3.welcomer.tab;

import org.bukkit.entity.Player;

public class Tab {

	public static void sendHeaderFooter(String header, String footer, Player player) {
		player.setPlayerListHeaderFooter(header, footer);
	}

}
