/*
 * Tests the welcomer subcommands by command lines. Title and join message take effect at the next
 * join, reload rereads a hand-edited config.yml and greets online players, and broadcast reaches
 * each online player. A bare or unpermitted command gets help or a refusal.
 */
package z3.welcomer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class CommandTest extends ServerTest {

	@Test
	void titleIsStoredAndShownAtTheNextJoin() {
		// Expected texts end in a space after the last word, as the command prints them.
		expect(run("welcomer title &aHi there"), "CONSOLE chat: §aChanged title to §aHi there ");
		expect(run("join Alex"), "Alex title: §aHi there  | subtitle: §eAlex | fade-in 10, stay 70, fade-out 20");
	}

	@Test
	void joinmsgIsStoredAndShownAtTheNextJoin() {
		expect(run("op Alex", "join Alex", "as Alex welcomer joinmsg &dHello there"), "Alex chat: §aChanged join message to §dHello there ");
		expect(run("join Steve"), "Steve chat: §dHello there ");
	}

	@Test
	void reloadReadsAHandEditAndGreetsAgain() throws Exception {
		run("join Alex");
		Path config = dir.toPath().resolve("plugins/Welcomer/config.yml");
		Files.writeString(config, Files.readString(config).replace("&aWelcome to the server, %player_name%!", "&bEdited"));
		expect(run("welcomer reload"), "CONSOLE chat: Reloaded configs!", "Alex chat: §bEdited");
		// Read after reload, the file still holds the edited message, in single quotes.
		expect(List.of(Files.readString(config).split("\n")), "Join-Message: '&bEdited'");
	}

	@Test
	void broadcastReachesEveryOnlinePlayer() {
		List<String> printed = run("join Alex", "join Steve", "op Steve", "as Steve welcomer broadcast Bye %player_name%");
		for (String name : new String[] {"Alex", "Steve"}) {
			expect(printed, name + " title: Bye " + name + "  | subtitle: §cBroadcasted By: §r§7Steve | fade-in 10, stay 20, fade-out 10",
					name + " chat: §c§lBroadcast: §rBye " + name + " ");
		}
	}

	@Test
	void tooFewArgumentsOrNoPermission() {
		List<String> usage = run("welcomer title");
		// A bare title from the console gets an eight-line help listing.
		assertEquals(8, usage.size());
		expect(usage, "CONSOLE chat: /welcomer joinmsg, set the join message");
		// Items 4 and 5 come after Alex's join lines: Alex is not an op, so Alex is refused and
		// then shown the usage.
		assertEquals(List.of("Alex chat: §cYou do not have permission to use this command.",
				"Alex chat: /welcomer <title|subtitle|header|footer|joinmsg|reload|broadcast|animate> <text>"),
				run("join Alex", "as Alex welcomer title Hi").subList(4, 6));
	}
}
