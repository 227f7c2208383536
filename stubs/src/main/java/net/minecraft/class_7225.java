// Stand-in for Minecraft 1.21.1's net.minecraft.registry.RegistryWrapper (intermediary class_7225).
package net.minecraft;

public interface class_7225<T> extends class_7871<T> {
    interface class_7226<T> extends class_7225<T> {}

    /** WrapperLookup: finds a registry's wrapper by the registry's key. */
    interface class_7874 {
        <T> class_7226<T> method_46762(class_5321<? extends class_2378<? extends T>> registryRef);
    }
}
