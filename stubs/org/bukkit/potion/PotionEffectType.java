package org.bukkit.potion;

/** Stand-in for Bukkit's PotionEffectType. */
public final class PotionEffectType {

    /**
     * Only SLOW exists in this stub.
     */
    public static final PotionEffectType SLOW = new PotionEffectType("SLOW");

    private final String name;

    private PotionEffectType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
