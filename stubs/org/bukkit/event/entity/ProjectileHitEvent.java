// Bukkit stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class ProjectileHitEvent {

    private final Entity entity;
    private final Entity hitEntity;

    public ProjectileHitEvent(Entity entity, Entity hitEntity) {
        this.entity = entity;
        this.hitEntity = hitEntity;
    }

    /**
     * Returns a plain Entity here, unlike Bukkit's Projectile.
     */
    public Entity getEntity() { return entity; }

    public Entity getHitEntity() { return hitEntity; }
}
