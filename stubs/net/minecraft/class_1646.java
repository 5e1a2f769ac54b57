// Stand-in for Minecraft's villager entity: a mob, not an animal.
package net.minecraft;

public class class_1646 extends class_1308 {
}
