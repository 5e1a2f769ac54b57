// Stand-in for Minecraft's animal entity: a mob.
package net.minecraft;

public class class_1429 extends class_1308 {
}
