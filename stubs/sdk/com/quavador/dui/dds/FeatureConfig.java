/* Stand-in for the missing parts of the com.quavador voice SDK (DDS), which no registry serves:
   only the members this app calls, written for this project. */
package com.quavador.dui.dds;

import java.util.Collections;
import java.util.Set;

/**
 * The engine's optional features. The engine core that would switch them on is not present, so
 * none is enabled.
 */
public final class FeatureConfig {

    private static final FeatureConfig INSTANCE = new FeatureConfig();

    private final Set<String> enabled = Collections.emptySet();

    private FeatureConfig() {
    }

    public static FeatureConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled(String feature) {
        return enabled.contains(feature);
    }
}
