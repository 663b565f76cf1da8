// Bukkit stand-in.
package org.bukkit.scheduler;

public abstract class BukkitTask implements Runnable {

    public long nextRun;
    public long period;
    public boolean cancelled;

    /**
     * Only sets the flag, whereas Bukkit also unschedules the task.
     */
    public void cancel() { cancelled = true; }
}
