package io.github.qualafen.mixin;

import io.github.qualafen.config.FarmlandConfig;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1429;
import net.minecraft.class_1540;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2344;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to modify farmland block behavior.
 * 
 * This mixin intercepts the farmland block's landing behavior to prevent
 * various entities from trampling farmland.
 */
@Mixin(class_2344.class)
public class FarmlandBlockMixin {

    /**
     * Injects at the start of the trample step of the landing handler to prevent various
     * entities from trampling farmland, depending on the configuration.
     */
    @Inject(
        method = "method_10125",
        at = @At("HEAD"),
        cancellable = true
    )
    private static void onLandedUpon(
        class_1297 entity, 
        class_2680 state, 
        class_1937 world, 
        class_2338 pos, 
        CallbackInfo ci
    ) {
        // The check runs only when this is not the client-side world. Client-side landings are
        // never cancelled here.
        if (!world.method_8608()) {
            // Check if farmland protection is enabled
            if (!FarmlandConfig.enabled) {
                return;
            }

            // An entity that matches no branch keeps the value false, so its landing goes through
            // unchanged.
            boolean shouldPreventTrampling = false;
            
            // Apply different rules based on entity type and configuration
            if (entity instanceof class_1657) {
                if (FarmlandConfig.preventPlayers) {
                    shouldPreventTrampling = true;
                }
            } else if (entity instanceof class_1308 && !(entity instanceof class_1429) && !(entity instanceof class_1646)) {
                if (FarmlandConfig.preventMobs) {
                    shouldPreventTrampling = true;
                }
            } else if (entity instanceof class_1429 && !(entity instanceof class_1646)) {
                if (FarmlandConfig.preventAnimals) {
                    shouldPreventTrampling = true;
                }
            } else if (entity instanceof class_1646) {
                if (FarmlandConfig.preventVillagers) {
                    shouldPreventTrampling = true;
                }
            } else if (entity instanceof class_1676) {
                if (FarmlandConfig.preventProjectiles) {
                    shouldPreventTrampling = true;
                }
            } else if (entity instanceof class_1540) {
                if (FarmlandConfig.preventFallingBlocks) {
                    shouldPreventTrampling = true;
                }
            }
            
            if (shouldPreventTrampling) {
                ci.cancel();
            }
        }
    }
}
