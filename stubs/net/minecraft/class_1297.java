// Stand-in for Minecraft's entity.
package net.minecraft;

public class class_1297 {
    /** Set when the entity takes fall damage. */
    public boolean hurt;
}
