/*
 * A Bukkit plugin lets players announce when they start and finish recording with the rec command.
 * Each command first starts a five-second per-player cooldown. It then shows a help banner when
 * given no arguments, or adds or removes the player's UUID in starts for start and done. Start
 * broadcasts a configured message and may turn the tab-list name red, and done messages the player
 * and resets it. The cooldown maps are created in onEnable.
 */
package solrerex.imrecar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin implements Listener {

  /**
   * UUIDs of players currently recording, held only in memory; start adds one and done removes it,
   * and the contains checks keep duplicates out.
   */
  List<UUID> starts = new ArrayList<UUID>();
  /**
   * Seconds left before a player may use rec again; a key exists only while a countdown runs,
   * which is what onCommand tests.
   */
  private HashMap<Player, Integer> cooldownTime;
  /**
   * Countdown task per player, removed together with its cooldownTime entry.
   */
  private HashMap<Player, BukkitRunnable> cooldownTask;
  public void onEnable() {
    Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.DARK_GREEN + "[im Rec AR] " + ChatColor.GREEN + "Enabled!");
    // Writes the bundled config only when none exists yet, so the later getString lookups read a
    // file on disk.
    saveDefaultConfig();
    cooldownTime = new HashMap<Player, Integer>();
    cooldownTask = new HashMap<Player, BukkitRunnable>();
  }

  public void onDisable() {
    Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.DARK_GREEN + "[im Rec AR] " + ChatColor.RED + "Disabled!");
  }

  public boolean onCommand(CommandSender sender, Command cmd, String label, final String[] args) {
    // Console and other non-player senders get no reply and no cooldown.
    if (!(sender instanceof Player)) {
      return true;
    }
    final Player p = (Player) sender;
    if (cmd.getName().equalsIgnoreCase("rec")) {
      // While a cooldown runs the whole command is refused, help included, and the message shows
      // the seconds left.
      if(cooldownTime.containsKey(p)){
        p.sendMessage(ChatColor.DARK_GREEN + "[im Rec AR] " + ChatColor.RED + "يجب أن تنظر لـ " + ChatColor.YELLOW + cooldownTime.get(p) + ChatColor.RED + " ثواني قبل ان تكتب هذا الأمر!");
        return true;
      }
      // per-player cooldown, counted down by a repeating task
      cooldownTime.put(p, 5);
      cooldownTask.put(p, new BukkitRunnable() {
        public void run() {
          // Counts 5, 4, 3, 2, 1, 0 over five runs; at 0 both entries are dropped and the task
          // cancels itself, freeing the player.
          cooldownTime.put(p, cooldownTime.get(p) - 1);
          if(cooldownTime.get(p) == 0){
            cooldownTime.remove(p);
            cooldownTask.remove(p);
            cancel();
          }
        }
      });
      // 20 ticks apart, one second, so the counter counts the seconds left.
      cooldownTask.get(p).runTaskTimer(this, 20,20);

      if (args.length == 0 && sender instanceof Player) {
        p.sendMessage("");
        p.sendMessage(ChatColor.DARK_PURPLE + "-------------------------");
        p.sendMessage(ChatColor.GREEN + "   -------[ imRec ]-------");
        p.sendMessage(ChatColor.GREEN + "               v2.0        ");
        p.sendMessage(ChatColor.GREEN + "        صنع من قبل " + ChatColor.GOLD + "ExampleAuthor     ");
        p.sendMessage(ChatColor.BLACK + "       يو" + ChatColor.DARK_RED + "تيوب" + ChatColor.GOLD +" : ExampleChannel ");
        p.sendMessage(ChatColor.GRAY + "             الأوامر:      ");
        p.sendMessage(ChatColor.RED + "         /rec [start:done]   ");
        p.sendMessage(ChatColor.GREEN + "   -------[ imRec ]-------");
        p.sendMessage(ChatColor.DARK_PURPLE + "-------------------------");
        p.sendMessage("");

      }
      // Only a single argument is handled; two or more, or an unknown word, leave just the
      // cooldown in effect.
      if (args.length == 1) {

            if (args[0].equalsIgnoreCase("done")) {
              if (p.hasPermission("imrec.rec")) {
              if (sender instanceof Player) {

                UUID uuid = p.getUniqueId();
                // Done without a matching start is rejected, so the UUID is never removed twice.
                if(starts.contains(uuid)) {
                  p.sendMessage(ChatColor.DARK_GREEN + "[im Rec AR] " + ChatColor.GOLD + p.getName() + ChatColor.GREEN + " " + getConfig().getString("DoneMSG"));
                  p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
                  // Only rec.color holders had their list name tinted by start, so only they get
                  // it reset.
                  if(p.hasPermission("rec.color")) {
                    p.setPlayerListName(ChatColor.RESET + p.getName());
                  }
                  starts.remove(uuid);
                }else{
                  p.sendMessage(ChatColor.DARK_GREEN + "[im Rec AR] " + ChatColor.RED + "يجب أن تبدأ التصوير قبل أن تنهيه!");
                }
              }
            }else {
                p.sendMessage(ChatColor.DARK_GREEN + "[im Rec AR] " + ChatColor.RED + getConfig().getString("PermissionMSG"));
              }
            }
            else if (args[0].equalsIgnoreCase("start")) {
              if (sender instanceof Player) {
                if(p.hasPermission("imrec.rec")) {
                  UUID uuid = p.getUniqueId();
                  // A second start is refused, so the broadcast fires once per recording.
                  if(starts.contains(uuid)) {
                    p.sendMessage(ChatColor.DARK_GREEN + "[im Rec AR] " + ChatColor.RED + "لقد بدأت التصوير من قبل!");
                  }else{
                    starts.add(uuid);
                    // Goes to every online player, while done only messages the player.
                    Bukkit.getServer().broadcastMessage(ChatColor.DARK_GREEN + "[im Rec AR] " + ChatColor.GOLD + p.getName() + ChatColor.DARK_RED + " " + getConfig().getString("StartMSG"));
                    p.playSound(p.getLocation(), Sound.ORB_PICKUP, 1, 1);
                    if(p.hasPermission("rec.color")) {
                      p.setPlayerListName(ChatColor.RED + p.getName());
                    }
                  }
                }
                else {
                p.sendMessage(ChatColor.DARK_GREEN + "[im Rec AR] " + ChatColor.RED + getConfig().getString("PermissionMSG"));
                }
              }
            }

        }

    }
    // Always returning true keeps Bukkit from printing the command's usage text.
    return true;
  }
}
