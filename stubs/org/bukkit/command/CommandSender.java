// Stand-in for Bukkit's CommandSender: its messages are printed.
package org.bukkit.command;

import java.util.*;

import org.bukkit.Bukkit;

public class CommandSender {
  public final Set<String> permissions = new HashSet<>();
  private final String prefix;

  public CommandSender(String prefix) {
    this.prefix = prefix;
  }

  public void sendMessage(String message) {
    Bukkit.getServer().out.println(prefix + message);
  }

  /**
   * Only "+" grants count here, and Bukkit also honours ops and defaults.
   */
  public boolean hasPermission(String name) {
    return permissions.contains(name);
  }
}
