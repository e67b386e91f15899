package com.elvatra.runjump;

import java.lang.reflect.Field;

/** Reads a private field of the game's own objects, for what a player sees but no getter gives. */
public final class Peek {

    private Peek() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        // getDeclaredField sees only the fields one class declares, so the search climbs the
        // superclasses. The first match, nearest the runtime class, wins.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // Reached only when no class in the chain declares the name.
        throw new IllegalArgumentException(name);
    }
}
