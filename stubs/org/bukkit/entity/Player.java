// Bukkit stand-in, its own inventory.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.*;

public class Player extends Entity {

    private final UUID uniqueId = UUID.randomUUID();
    public final List<ItemStack> contents = new ArrayList<ItemStack>();
    public final Set<PotionEffectType> effects = new HashSet<PotionEffectType>();
    public float walkSpeed = 0.2f;
    public float flySpeed = 0.1f;

    public Player(String name, String... permissions) { super(name, null, permissions); }

    public UUID getUniqueId() { return uniqueId; }

    public void setWalkSpeed(float walkSpeed) { this.walkSpeed = walkSpeed; }

    public void setFlySpeed(float flySpeed) { this.flySpeed = flySpeed; }

    public void addPotionEffect(PotionEffect effect) { effects.add(effect.type); }

    public void removePotionEffect(PotionEffectType type) { effects.remove(type); }

    public Player getInventory() { return this; }

    public void addItem(ItemStack item) { contents.add(item); }

    /**
     * The first item ever added; Bukkit returns the held hotbar slot.
     */
    public ItemStack getItemInMainHand() { return contents.get(0); }
}
