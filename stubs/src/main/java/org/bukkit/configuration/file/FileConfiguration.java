// Stand-in for Bukkit's FileConfiguration: YAML values over defaults, reached by dotted paths.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;

	public FileConfiguration(URL defaultsFile, File file) {
		try {
			if (defaultsFile != null) {
				read(defaultsFile.openStream(), defaults);
			}
			if (file.exists()) {
				read(Files.newInputStream(file.toPath()), values);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static void read(InputStream in, Map<String, Object> into) throws IOException {
		try (in) {
			Map<String, Object> read = new Yaml().load(in);
			if (read != null) {
				into.putAll(read);
			}
		}
	}

	public FileConfiguration options() {
		return this;
	}

	/** With true, save also writes each default that has no value. */
	public FileConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	public void save(File file) {
		if (copyDefaults) {
			defaults.forEach(values::putIfAbsent);
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try {
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), new Yaml(options).dump(values));
		} catch (IOException e) {
			// Bukkit's save(File) throws a checked IOException instead.
			throw new UncheckedIOException(e);
		}
	}

	public Object get(String path) {
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}

	private static Object find(Object section, String path) {
		for (String key : path.split("\\.")) {
			section = section instanceof Map ? ((Map<?, ?>) section).get(key) : null;
		}
		return section;
	}

	public String getString(String path) {
		return getString(path, null);
	}

	public String getString(String path, String def) {
		// A missing value falls back to the defaults file before def; Bukkit's getString(path,
		// def) returns def directly.
		Object value = get(path);
		return value == null ? def : value.toString();
	}

	public int getInt(String path) {
		// A non-number value gives 0 here, where Bukkit gives the default's number.
		return get(path) instanceof Number number ? number.intValue() : 0;
	}

	public boolean getBoolean(String path, boolean def) {
		// Same fallback order as getString(path, def), which Bukkit's getBoolean does not share.
		return get(path) instanceof Boolean value ? value : def;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List<?> values) {
			values.forEach(value -> list.add(String.valueOf(value)));
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> section = values;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		}
		section.put(keys[keys.length - 1], value);
	}
}
