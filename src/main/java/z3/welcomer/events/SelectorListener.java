/*
 * A player hits two armor stands while holding a nether star, and Animator.AnimateStraight then
 * runs from the first stand to the second. Welcomer.animatedata tracks each player's progress:
 * Boolean.TRUE means the player is waiting to pick the first stand, and a stored ArmorStand means
 * the first is picked. Picking the second clears the entry. Selecting hits are cancelled so the
 * stands take no damage.
 */
package z3.welcomer.events;

import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

import z3.welcomer.animate.Animator;
import z3.welcomer.core.Welcomer;

public class SelectorListener implements Listener {

	@EventHandler
	public void armorStandHit(EntityDamageByEntityEvent event) {
		if (event.getDamager() instanceof Player) {
			Player p = (Player) event.getDamager();
			if (event.getEntity() instanceof ArmorStand) {
				ArmorStand as = (ArmorStand) event.getEntity();
				if (Boolean.TRUE.equals(Welcomer.animatedata.get(p))) {
					if (p.getItemInHand().getType() == Material.NETHER_STAR) {
						event.setCancelled(true);
						Welcomer.animatedata.remove(p);
						Welcomer.animatedata.put(p, as);
						p.sendMessage("§aSelected first ArmorStand.");
					}
				} else {
					if (Welcomer.animatedata.get(p) instanceof ArmorStand) {
						if (p.getItemInHand().getType() == Material.NETHER_STAR) {
							event.setCancelled(true);
							Animator.AnimateStraight((ArmorStand) Welcomer.animatedata.get(p), as);
							Welcomer.animatedata.remove(p);
							p.sendMessage("§aStarting animation from first ArmorStand to second ArmorStand.");
						}
					}
				}
			}
		}
	}

}
