// Bukkit stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/**
 * Not cancellable here, unlike Bukkit's.
 */
public class ProjectileLaunchEvent {

    private final Entity entity;

    public ProjectileLaunchEvent(Entity entity) { this.entity = entity; }

    public Entity getEntity() { return entity; }
}
