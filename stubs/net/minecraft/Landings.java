// Stand-in for the game's landings: lands each entity kind named on farmland in a server world (after
// the word "client", a client-side one) and prints what became of the farmland and of its fall damage.
package net.minecraft;

public class Landings {

    public static void land(String[] kinds) {
        boolean client = false;
        for (String kind : kinds) {
            if (kind.equals("client")) {
                client = true;
                continue;
            }
            class_1297 entity = switch (kind) {
                case "player" -> new class_1657();
                case "mob" -> new class_1308();
                case "animal" -> new class_1429();
                case "villager" -> new class_1646();
                case "projectile" -> new class_1676();
                case "falling_block" -> new class_1540();
                case "other" -> new class_1297();
                default -> throw new IllegalArgumentException("Unknown entity kind: " + kind);
            };
            class_1937 world = new class_1937(client);
            class_2338 pos = new class_2338();
            world.setBlockState(pos, class_2344.FARMLAND);
            new class_2344().method_9554(world, class_2344.FARMLAND, pos, entity, 1.5);
            System.out.println(kind + ": " + (world.getBlockState(pos) == class_2344.FARMLAND ? "farmland kept" : "trampled to dirt")
                    + (entity.hurt ? "" : ", no fall damage"));
        }
    }
}
