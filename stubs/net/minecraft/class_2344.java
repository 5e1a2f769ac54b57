// Stand-in for Minecraft's farmland block.
package net.minecraft;

public class class_2344 {
    public static final class_2680 FARMLAND = new class_2680("farmland");
    public static final class_2680 DIRT = new class_2680("dirt");

    /** An entity landing on the farmland tramples it to dirt, then takes fall damage as on any block. */
    public void method_9554(class_1937 world, class_2680 state, class_2338 pos, class_1297 entity, double fallDistance) {
        method_10125(entity, state, world, pos);
        entity.hurt = true;
    }

    public static void method_10125(class_1297 entity, class_2680 state, class_1937 world, class_2338 pos) {
        world.setBlockState(pos, DIRT);
    }
}
