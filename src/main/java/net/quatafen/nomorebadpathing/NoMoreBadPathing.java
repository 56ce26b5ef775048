/*
 * Forge mod entry class with an empty constructor, so it does no setup itself.
 */
package net.quatafen.nomorebadpathing;

import net.minecraftforge.fml.common.Mod;

@Mod("no_more_bad_pathing")
public class NoMoreBadPathing {

    public NoMoreBadPathing() {
    }
}
