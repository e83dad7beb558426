// Stand-in for Bukkit's BukkitRunnable: a task the server ticks.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
  private long wait, period;

  public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
    wait = delay;
    this.period = period;
    Bukkit.getServer().tasks.add(this);
  }

  /**
   * Removes quietly even if never scheduled, where Bukkit throws IllegalStateException.
   */
  public void cancel() {
    Bukkit.getServer().tasks.remove(this);
  }

  public void tick() {
    if (--wait <= 0) {
      wait = period;
      run();
    }
  }
}
