// Stand-in for Fabric Loader's @Environment marker; here it only documents the side.
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
