/*
 * Tests the armor-stand animation command by the lines the server prints. One test places two
 * posed stands, lets an op select stands 1 and 2 by hitting them, and follows the new stand 3 over
 * later ticks. The other checks that the console is refused and that the selection times out.
 */
package z3.welcomer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import org.junit.jupiter.api.Test;

class AnimateTest extends ServerTest {

	List<String> newStand(String... lines) {
		return run(lines).stream().filter(line -> line.startsWith("stand 3 ")).toList();
	}

	@Test
	void newStandMovesAndPosesTowardsTheSecond() {
		List<String> printed = run("join Alex", "op Alex", "stand 0 64 0 0,0,0 0,0,0 0,0,0", "stand 3 64 4 3,0,0 0,2,0 0,0,2",
				"as Alex welcomer animate", "hit Alex 1", "hit Alex 2");
		expect(printed, "Alex got NETHER_STAR", "Alex chat: §aSelected first ArmorStand.", "stand 1 hidden", "stand 2 hidden",
				"stand 3 spawned at 0.0 64.0 0.0", "Alex chat: §aStarting animation from first ArmorStand to second ArmorStand.");
		assertFalse(printed.contains("stand 1 damaged by Alex") || printed.contains("stand 2 damaged by Alex")
				|| printed.contains("stand 3 without base plate"));
		// After 5 ticks, stand 3 first matches stand 1. It then steps 1 block along the 3,0,4 gap,
		// by 0.6 and 0.8, with each pose 1.0 closer to its target.
		assertEquals(List.of("stand 3 moved to 0.0 64.0 0.0", "stand 3 head pose 0.0,0.0,0.0", "stand 3 body pose 0.0,0.0,0.0",
				"stand 3 right arm pose 0.0,0.0,0.0", "stand 3 moved to 0.6 64.0 0.8", "stand 3 head pose 1.0,0.0,0.0",
				"stand 3 body pose 0.0,1.0,0.0", "stand 3 right arm pose 0.0,0.0,1.0"), newStand("tick 5"));
		assertEquals(List.of("stand 3 moved to 1.2 64.0 1.6", "stand 3 head pose 2.0,0.0,0.0", "stand 3 moved to 1.8 64.0 2.4",
				"stand 3 moved to 2.4 64.0 3.2"), newStand("tick 25"));
		// stands.get(1) is stand 2, the second stand hit.
		server.getWorld().stands.get(1).setBasePlate(false);
		expect(run("as Alex welcomer animate", "hit Alex 1", "hit Alex 2"), "stand 4 without base plate");
	}

	@Test
	void selectionRunsOutAndTheConsoleIsRefused() {
		expect(run("welcomer animate"), "CONSOLE chat: §c§lPlayer only command!");
		run("join Alex", "op Alex", "stand 0 64 0", "as Alex welcomer animate");
		expect(run("tick 6000"), "Alex chat: §aYour time ran out to start the animation!");
		// Once the selection has run out, the hit is not cancelled, so the server prints it.
		expect(run("hit Alex 1"), "stand 1 damaged by Alex");
	}
}
