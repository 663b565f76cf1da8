/*
 * Runs the plugin inside the stub server to check the ban bow end to end. Each test gets a new
 * server over a fresh temporary plugins folder. shoot gives a shooter with banbow.use the bow by
 * command, then raises launch and hit events for one arrow. Time is then advanced with tick to
 * check the state before and after the delayed ban.
 */
package me.velmelor.banbow;

import static org.junit.Assert.*;

import java.nio.file.Files;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.*;

public class BanBowTest {

    private Bukkit server;
    private Entity console;
    /**
     * Built per test instance, and JUnit makes a new instance for each test, so every test starts
     * with a target that has no messages and full speed.
     */
    private Player target = new Player("Target");

    @Before
    public void enable() throws Exception {
        server = new Bukkit(Files.createTempDirectory("plugins").toFile());
        // The console comes from the server the constructor just made, so this line has to follow
        // it.
        console = Bukkit.getConsoleSender();
    }

    private Player shoot(String shooter, Entity hit) throws Exception {
        Player player = new Player(shooter, "banbow.use");
        server.dispatchCommand(player, "banbow");
        Entity arrow = new Entity("Arrow", player);
        server.callEvent(new ProjectileLaunchEvent(arrow));
        server.callEvent(new ProjectileHitEvent(arrow, hit));
        return player;
    }

    @Test
    public void banbowGivesTheBowOnlyToPlayersWithUse() {
        Player admin = new Player("Admin", "banbow.use");
        server.dispatchCommand(admin, "banbow");
        server.dispatchCommand(target, "banbow");
        server.dispatchCommand(console, "banbow");
        ItemMeta meta = admin.contents.get(0).getItemMeta();
        assertEquals("\u00a74Ban Bow[One shot.]{ARROW_DAMAGE=2}ARROW[\u00a7aBan Bow received.][\u00a7cNo permission.][\u00a7cPlayers only.]", meta.getDisplayName() + meta.lore + meta.enchants + admin.contents.get(1).getType() + admin.messages + target.messages + console.messages);
    }

    @Test
    public void aMarkedArrowUsesTheBowUpAndBansAfter100Ticks() throws Exception {
        Player admin = shoot("Admin", target);
        server.tick(50);
        assertEquals("AIR 0.0 0.0 1", admin.getItemInMainHand().getType() + " " + target.walkSpeed + " " + target.flySpeed + " " + target.messages.size());
        server.tick(50);
        assertEquals("2[]", target.messages.size() + "" + console.messages);
        // The first 100 ticks covered ticks 0 to 99. This call runs tick 100, the first tick on
        // which the console must show the ban command and the target's speeds and effects must be
        // restored.
        server.tick(1);
        assertEquals("[ran: ban Target BanBow] 0.2 0.1 []", console.messages + " " + target.walkSpeed + " " + target.flySpeed + " " + target.effects);
    }

    @Test
    public void exemptAndTaggedPlayersAreLeftAlone() throws Exception {
        Player exempt = new Player("Exempt", "banbow.exempt");
        shoot("Admin", exempt);
        shoot("Mod", target);
        // shoot returns the shooter. Index 1 is read because index 0 holds that shooter's reply to
        // the banbow command.
        assertEquals("\u00a7cAlready tagged.", shoot("Late", target).messages.get(1));
        assertEquals(0.2f, exempt.walkSpeed, 0f);
    }
}
