// Stand-in for Forge.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;
import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    private final List<Map.Entry<Class<?>, Consumer<Event>>> listeners = new ArrayList<>();
    public void register(Object target) {
        boolean statics = target instanceof Class;
        for (Method method : (statics ? (Class<?>) target : target.getClass()).getMethods())
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == statics)
                listeners.add(Map.entry(method.getParameterTypes()[0], event -> {
                    try { method.invoke(target, event); } catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
                }));
    }
    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add(Map.entry(TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), (Consumer<Event>) listener));
    }
    public boolean post(Event event) {
        // Every matching listener runs in registration order, even after a cancel. Forge orders
        // listeners by priority and skips later ones once the event is canceled.
        for (var listener : listeners) if (listener.getKey().isInstance(event)) listener.getValue().accept(event);
        return event.isCanceled();
    }
}
