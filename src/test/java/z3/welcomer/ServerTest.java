package z3.welcomer;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Starts the stand-in server in a folder of its own, with the plug-in loaded from the class path. */
abstract class ServerTest {

	@TempDir
	File dir;
	Server server;

	@BeforeEach
	void start() throws Exception {
		Files.copy(Path.of("stubs/permissions.yml"), dir.toPath().resolve("permissions.yml"));
		server = new Server(dir);
		server.start(getClass().getClassLoader());
	}

	/** Runs console lines and returns what the server printed for them. */
	List<String> run(String... lines) {
		server.log.clear();
		for (String line : lines) {
			server.console(line);
		}
		return new ArrayList<>(server.log);
	}

	static void expect(List<String> printed, String... lines) {
		for (String line : lines) {
			assertTrue(printed.contains(line), "no \"" + line + "\" in " + printed);
		}
	}
}
