// Stand-in for Minecraft's projectile entity.
package net.minecraft;

public class class_1676 extends class_1297 {
}
