// Stand-in for Bukkit's ChatColor: each colour prints as its colour code.
package org.bukkit;

public enum ChatColor {
  BLACK, DARK_RED, DARK_PURPLE, GOLD, GRAY, GREEN, DARK_GREEN, RED, YELLOW, RESET;

  public String toString() {
    return "\u00A7" + "04567a2cer".charAt(ordinal());
  }
}
