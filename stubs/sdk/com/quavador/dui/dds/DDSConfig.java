/* Stand-in for the missing parts of the com.quavador voice SDK (DDS), which no registry serves:
   only the members this app calls, written for this project. */
package com.quavador.dui.dds;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The engine's settings, key to value. {@link #toString()} renders them as a Lua table for the
 * engine's start script.
 */
public class DDSConfig {

    private final Map<String, String> configs = new LinkedHashMap<>();

    /** Sets (or replaces) a setting; a null value is kept until {@link #checkConfigs()}. */
    public void addConfig(String key, String value) {
        configs.put(key, value);
    }

    /** The setting, or null when unset. */
    public String getConfig(String key) {
        return configs.get(key);
    }

    /** Drops the settings whose value is null, so only set values reach the script. */
    public void checkConfigs() {
        Iterator<Map.Entry<String, String>> it = configs.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue() == null) {
                it.remove();
            }
        }
    }

    /** The settings as a Lua table, e.g. <code>{PRODUCT_ID="123",DATA_HOME="/data/dds"}</code>. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, String> e : configs.entrySet()) {
            if (e.getValue() == null) {
                continue;
            }
            if (sb.length() > 1) {
                sb.append(',');
            }
            sb.append(e.getKey()).append("=\"")
                    .append(e.getValue().replace("\\", "\\\\").replace("\"", "\\\""))
                    .append('"');
        }
        return sb.append('}').toString();
    }
}
