// Stand-in for Bukkit's BukkitRunnable: a task run on the stand-in server's ticks.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	private long next, period;
	private boolean cancelled;

	/** Runs once, delay ticks from now (0: the next tick). */
	public void runTaskLater(Plugin plugin, long delay) {
		runTaskTimer(plugin, delay, 0);
	}

	/** Runs delay ticks from now, then every period ticks until cancelled. */
	public void runTaskTimer(Plugin plugin, long delay, long period) {
		next = Bukkit.getServer().ticks + Math.max(delay, 1);
		this.period = period;
		Bukkit.getServer().tasks.add(this);
	}

	public void cancel() {
		cancelled = true;
	}

	/** Runs the task if it is due at this tick; false once it will not run again. */
	public boolean tick(long now) {
		if (!cancelled && now >= next) {
			run();
			if (period == 0) {
				return false;
			}
			next = now + period;
		}
		return !cancelled;
	}
}
