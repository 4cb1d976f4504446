package com.valdelor.bungiemobile.experiences.common.app;

import com.valdelor.bungiemobile.dependency.ExternalDependency;
import com.valdelor.bungiemobile.platform.CoreSettings;

import java.util.EnumSet;

/**
 * Whether the services that the older screens rest on are enabled, by the service flags of the
 * older platform client's core settings. (The current app's
 * com.valdelor.bungiemobile.dependency.Dependency is an instance of the current app's dependency
 * rules.)
 */
public final class Dependency {
    /**
     * Every screen needs these.
     */
    private static final EnumSet<ExternalDependency> GLOBAL_DEPENDENCIES = EnumSet.of(ExternalDependency.AndroidVersion);

    private Dependency() {
    }

    /**
     * Whether a screen (a fragment, an activity) may show its content.
     */
    public static boolean areDependenciesMet(Object client) {
        return areDependenciesMet(GLOBAL_DEPENDENCIES);
    }

    public static boolean areDependenciesMet(EnumSet<ExternalDependency> dependencies) {
        for (ExternalDependency dependency : dependencies) {
            if (!isDependencyMet(dependency)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The dependency's own service flag is on, and so are those of its parents.
     */
    public static boolean isDependencyMet(ExternalDependency dependency) {
        boolean isMet = CoreSettings.isServiceEnabled(dependency.getKey());
        EnumSet<ExternalDependency> parents = dependency.getParentDependencies();
        if (isMet && parents != null) {
            isMet = areDependenciesMet(parents);
        }
        return isMet;
    }
}
