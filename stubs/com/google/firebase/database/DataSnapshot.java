// Part of the Realtime Database replacement (see FirebaseDatabase): a value read from the file.
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public boolean exists() {
        return value != null && value != JSONObject.NULL;
    }

    public String getKey() {
        return key;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            // Keys are sorted as plain strings here, so "10" comes before "9", while Firebase puts
            // integer-like keys first, in numeric order.
            TreeSet<String> keys = new TreeSet<>();
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
            for (String name : keys) {
                children.add(new DataSnapshot(name, object.opt(name)));
            }
        }
        return children;
    }

    /** A new object of the class, with each field that a child names set to that child's value. */
    public <T> T getValue(Class<T> type) {
        try {
            // With no value this still gives a new empty object, while Firebase's getValue returns
            // null for a missing value.
            T result = type.getDeclaredConstructor().newInstance();
            for (DataSnapshot child : getChildren()) {
                try {
                    Field field = type.getDeclaredField(child.key);
                    field.setAccessible(true);
                    field.set(result, child.value);
                } catch (NoSuchFieldException ignored) {
                    // a child that the class does not hold
                }
            }
            return result;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot fill " + type.getName(), e);
        }
    }
}
