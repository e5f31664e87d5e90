// Stand-in for Forge.
package net.minecraftforge.client.event;

import java.util.*;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGuiOverlaysEvent extends Event {
    public final Map<String, IGuiOverlay> overlays = new HashMap<>();
    /**
     * Overwrites duplicates, while Forge namespaces the id and rejects duplicates.
     */
    public void registerAboveAll(String id, IGuiOverlay overlay) { overlays.put(id, overlay); }
}
