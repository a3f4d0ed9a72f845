// Stands in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's FileConfiguration is abstract with no File constructor, while this one reads the YAML
 * itself.
 */
public class FileConfiguration {
	final Map<String, Object> values = new HashMap<>();

	public FileConfiguration(File file) {
		try (Reader reader = new FileReader(file)) {
			Map<String, Object> read = new Yaml().load(reader);
			if (read != null) values.putAll(read);
		}
		catch (Exception e) {
			// missing or unreadable: no keys
		}
	}

	public int getInt(String key) {
		Object value = values.get(key);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public String getString(String key) {
		Object value = values.get(key);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String key) { return Boolean.TRUE.equals(values.get(key)); }
}
