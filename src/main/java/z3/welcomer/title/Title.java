package z3.welcomer.title;

import org.bukkit.entity.Player;

public class Title {

	/**
	 * Shows the player a title and subtitle. The timings are in ticks; note the order fade-in,
	 * fade-out, stay.
	 */
	public static void send(String title, String subtitle, Player player, int fadeIn, int fadeOut, int stay) {
		player.sendTitle(title, subtitle, fadeIn, stay, fadeOut);
	}

}
