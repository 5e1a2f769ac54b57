// Stand-in for Minecraft's block state: the name of its block.
package net.minecraft;

public record class_2680(String block) {
}
