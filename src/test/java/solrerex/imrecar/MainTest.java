/*
 * Drives the plugin through a Server built over a temporary folder. Tests type lines such as
 * "alice /rec start" or permission grants such as "alice +imrec.rec", run ticks, and search the
 * text printed into one shared buffer. Player output carries a bracketed name prefix and console
 * output carries none.
 */
package solrerex.imrecar;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class MainTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();
  ByteArrayOutputStream bytes = new ByteArrayOutputStream();
  Server server;
  Path config;

  @Before
  public void load() throws Exception {
    // Building the server enables the plugin at once, and the autoflushing UTF-8 stream puts each
    // printed line into bytes.
    server = new Server(folder.getRoot(), new PrintStream(bytes, true, "UTF-8"));
    config = folder.getRoot().toPath().resolve("imRecAR/config.yml");
  }

  /** Runs the lines, then the ticks, and gives what they printed. */
  String type(int ticks, String... lines) throws Exception {
    // Clearing first keeps earlier output, such as the enable message, out of the result.
    bytes.reset();
    for (String line : lines) {
      server.type(line);
    }
    for (int i = 0; i < ticks; i++) {
      server.tick();
    }
    return bytes.toString("UTF-8");
  }

  static void has(String out, String... parts) {
    for (String part : parts) {
      assertTrue(out, out.contains(part));
    }
  }

  @Test
  public void enableKeepsAnEditedConfigAndDisable() throws Exception {
    Files.write(config, "X: 1".getBytes());
    server.stop();
    // Nothing has reset bytes yet, so it still holds the enable message printed in @Before.
    has(bytes.toString("UTF-8"), "§aEnabled!", "§cDisabled!");
    // Enabling again must keep the edited file rather than restore the default.
    load();
    assertEquals("X: 1", new String(Files.readAllBytes(config)));
  }

  @Test
  public void help() throws Exception {
    has(type(0, "alice /rec"), "[alice] §c         /rec [start:done]   \n");
  }

  @Test
  public void start() throws Exception {
    has(type(100, "alice +imrec.rec", "alice +rec.color", "bob +imrec.rec", "carol /rec start", "alice /rec start"), "[alice] §2[im Rec AR] §6alice§4 بدأ", "[bob] §2[im Rec AR] §6alice", "\n§2[im Rec AR] §6alice", "ORB_PICKUP\n[alice] list name §calice", "[carol] §2[im Rec AR] §c");
    has(type(0, "alice /rec start"), "§cلقد");
    assertFalse(type(0, "bob /rec start").contains("list"));
  }

  @Test
  public void done() throws Exception {
    has(type(100, "alice +imrec.rec", "alice +rec.color", "bob +imrec.rec", "alice /rec done"), "§cيجب أن تبدأ");
    type(100, "alice /rec start", "bob /rec start");
    String out = type(100, "alice /rec done", "bob /rec done");
    has(out, "[alice] §2[im Rec AR] §6alice§a أنهى", "CLICK\n[alice] list name §ralice");
    assertFalse(out.contains("[bob] §2[im Rec AR] §6alice") || out.contains("§rbob"));
    has(type(0, "alice /rec start"), "[bob] §2[im Rec AR] §6alice§4");
  }

  @Test
  public void cooldownHoldsOnlyThatPlayer() throws Exception {
    type(0, "alice /rec");
    // Lines run before ticks, so the first repeat comes at tick 0 and reads 5, the next at tick 20
    // reads 4, then tick 99 reads 1, and at tick 100 help shows again, so repeats must not restart
    // the wait.
    has(type(20, "alice /rec"), "§e5§c");
    has(type(79, "alice /rec", "bob /rec"), "§e4§c", "[bob] §c         /rec");
    has(type(1, "alice /rec"), "§e1§c");
    has(type(0, "alice /rec"), "[alice] §c         /rec");
  }

  @Test
  public void consoleDoesNothing() throws Exception {
    // Lines without a name come from the console, and its commands must print nothing.
    assertEquals("", type(0, "/rec", "/rec start", "/rec done"));
  }

  @Test
  public void messagesComeFromTheEditedConfig() throws Exception {
    Files.write(config, "StartMSG: S\nDoneMSG: D\nPermissionMSG: P".getBytes());
    // The file is written after enabling, so the test expects each command to read the config
    // afresh.
    has(type(100, "alice +imrec.rec", "alice /rec start", "carol /rec done") + type(0, "alice /rec done"), "alice§4 S\n", "§cP\n", "alice§a D\n");
  }
}
