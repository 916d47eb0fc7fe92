/*
 * Builds integer-keyed ValueSets backed by a SparseArray, with an optional fallback ValueSet
 * consulted for keys absent locally. Callers chain put calls on the builder and then call build,
 * which hands the same SparseArray, not a copy, to ValueSetImpl, so later puts stay visible
 * through the built set. Typed getters require an exact wrapper-type match and unwrap ValueGetter
 * entries before checking. EmptyBridge answers every call with zero, false or null.
 */
package unnamed;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.HashSet;
import java.util.Set;

public class ValueSetBuilder {
  /**
   * Shared empty set with no fallback; EmptyBridge.values returns it.
   */
  public static final ValueSet EMPTY = createWithCapacity(0).build();
  public static final Bridge DEFAULT_BRIDGE = new EmptyBridge();

  public final SparseArray<Object> sparseValues;
  /**
   * Left null by the one-argument constructor, in which case getters return their defaults for
   * missing keys.
   */
  public ValueSet fallback;

  public ValueSetBuilder(SparseArray<Object> sparseArray, ValueSet fb) {
    this.sparseValues = sparseArray;
    this.fallback = fb;
  }

  public ValueSetBuilder(SparseArray<Object> sparseArray) {
    this.sparseValues = sparseArray;
  }

  public static final ValueSetBuilder create() {
    return new ValueSetBuilder(new SparseArray());
  }

  public static final ValueSetBuilder createWithCapacity(int initialCapacity) {
    return new ValueSetBuilder(new SparseArray(initialCapacity));
  }

  public static final ValueSetBuilder createWithValues(ValueSet fb) {
    return new ValueSetBuilder(new SparseArray(), fb);
  }

  public ValueSetBuilder putDouble(int name, double value) {
    this.sparseValues.put(name, value);
    return this;
  }

  public ValueSetBuilder putFloat(int name, float value) {
    this.sparseValues.put(name, value);
    return this;
  }

  public ValueSetBuilder putInt(int name, int value) {
    this.sparseValues.put(name, value);
    return this;
  }

  public ValueSetBuilder putLong(int name, long value) {
    this.sparseValues.put(name, value);
    return this;
  }

  public ValueSetBuilder putObject(int name, Object value) {
    this.sparseValues.put(name, value);
    return this;
  }

  public ValueSetBuilder putString(int name, String value) {
    this.sparseValues.put(name, value);
    return this;
  }

  public ValueSetBuilder putBoolean(int name, boolean value) {
    this.sparseValues.put(name, value);
    return this;
  }

  /**
   * Later puts on this builder change the returned set, but a size already cached there is not
   * recomputed until keys runs again.
   */
  public ValueSet build() {
    return new ValueSetImpl(this.sparseValues, this.fallback);
  }

  public static final class EmptyBridge implements Bridge {
    @Override
    public <T> T call(int code, ValueSet valueSet, Class<T> returnType) {
      // Boolean and numeric types, primitive or boxed, get false or zero; any other type,
      // including String, gets null.
      if (returnType == Boolean.TYPE || returnType == Boolean.class) {
        return (T) Boolean.FALSE;
      }
      if (returnType == Integer.TYPE || returnType == Integer.class) {
        return (T) new Integer(0);
      }
      if (returnType == Long.TYPE || returnType == Long.class) {
        return (T) new Long(0);
      }
      if (returnType == Double.TYPE || returnType == Double.class) {
        return (T) new Double(0);
      }
      if (returnType == Float.TYPE || returnType == Float.class) {
        return (T) new Float(0);
      }
      return null;
    }

    @Override
    public ValueSet values() {
      return ValueSetBuilder.EMPTY;
    }
  }

  public static final class ValueSetImpl implements ValueSet {
    public final SparseArray<Object> values;
    /**
     * Cached count of distinct keys; -1 means keys has not run yet.
     */
    public int keyCount = -1;
    public ValueSet fallback;

    public ValueSetImpl(SparseArray<Object> sparseArray, ValueSet fb) {
      this.values = sparseArray;
      this.fallback = fb;
    }

    @Override
    public boolean isEmpty() {
      return this.size() <= 0;
    }

    @Override
    public <T> T[] arrayValue(int name, Class<T> type) {
      // Unlike the scalar getters, this one does not unwrap ValueGetter entries. The stored array
      // is returned only if the requested type accepts its component type: a String[] is returned
      // for Object.class, but an int[] gives null for Integer.class.
      Object value = this.values.get(name);
      if (value == null) {
        return (T[]) (fallback != null ? fallback.arrayValue(name, type) : null);
      }
      Class typeClass = value.getClass();
      return typeClass.isArray() && type.isAssignableFrom(typeClass.getComponentType())
          ? (T[]) value : null;
    }

    @Override
    public boolean booleanValue(int name) {
      return this.booleanValue(name, false);
    }

    @Override
    public boolean containsKey(int name) {
      // Uses indexOfKey rather than get, so a key stored with a null value counts as present here,
      // even though the getters treat it as missing and ask the fallback.
      int index = this.values.indexOfKey(name);
      if (index < 0 && fallback != null) {
        return fallback.containsKey(name);
      }
      return index >= 0;
    }

    @Override
    public double doubleValue(int name) {
      Object value = this.values.get(name);
      // No overload takes a default, so a missing key without a fallback yields 0.0. A value
      // stored by putInt or putFloat also yields 0.0 because only Double is accepted.
      if (value == null) {
        return fallback != null ? fallback.doubleValue(name) : 0.0D;
      } else {
        if (value instanceof ValueSet.ValueGetter) {
          value = ((ValueSet.ValueGetter) value).get();
        }

        if (value instanceof Double) {
          return (Double) value;
        } else {
          return 0.0D;
        }
      }
    }

    @Override
    public float floatValue(int name) {
      return this.floatValue(name, 0.0f);
    }

    @Override
    public int intValue(int name) {
      return this.intValue(name, 0);
    }

    @Override
    public Set<Integer> keys() {
      int size = values.size();
      // A HashSet merges keys present both locally and in the fallback, so local {1, 2} and
      // fallback {2, 3} give a size of 3.
      Set<Integer> result = new HashSet<>();

      for (int index = 0; index < size; index++) {
        result.add(values.keyAt(index));
      }
      if (fallback != null) {
        result.addAll(fallback.keys());
      }
      keyCount = result.size();
      return result;
    }

    @Override
    public long longValue(int name) {
      return this.longValue(name, 0L);
    }

    @Override
    public <T> T objectValue(int name, Class<T> type) {
      // SparseArray.get returns null both for absent keys and for keys stored with null, so either
      // case defers to the fallback.
      Object value = this.values.get(name);
      if (value == null) {
        return fallback != null ? fallback.objectValue(name, type) : null;
      }
      if (value instanceof ValueSet.ValueGetter) {
        value = ((ValueSet.ValueGetter) value).get();
      }

      // A value of the wrong class yields null rather than throwing, and the fallback is not tried
      // in that case.
      return type.isInstance(value) ? (T) value : null;
    }

    @Override
    public int size() {
      // The first call builds the key set just to fill keyCount; later calls reuse it.
      if (keyCount < 0) {
        keys();
      }
      return keyCount;
    }

    @Override
    public String stringValue(int name) {
      return this.stringValue(name, null);
    }

    @Override
    public boolean booleanValue(int name, boolean def) {
      Object value = this.values.get(name);
      if (value == null) {
        return fallback != null ? fallback.booleanValue(name, def) : def;
      }

      if (value instanceof ValueSet.ValueGetter) {
        value = ((ValueSet.ValueGetter) value).get();
      }

      // A present value of another type, such as a String stored under the key, returns def
      // without consulting the fallback.
      if (value instanceof Boolean) {
        return (Boolean) value;
      } else {
        return def;
      }
    }

    @Override
    public float floatValue(int name, float def) {
      Object value = this.values.get(name);
      if (value == null) {
        return fallback != null ? fallback.floatValue(name, def) : def;
      }

      if (value instanceof ValueSet.ValueGetter) {
        value = ((ValueSet.ValueGetter) value).get();
      }

      if (value instanceof Float) {
        return (Float) value;
      } else {
        return def;
      }
    }

    @Override
    public int intValue(int name, int def) {
      Object value = this.values.get(name);
      if (value == null) {
        return fallback != null ? fallback.intValue(name, def) : def;
      }

      if (value instanceof ValueSet.ValueGetter) {
        value = ((ValueSet.ValueGetter) value).get();
      }

      // Exact Integer match only: a Long stored by putLong returns def, not a narrowed int.
      if (value instanceof Integer) {
        return (Integer) value;
      } else {
        return def;
      }
    }

    @Override
    public long longValue(int name, long def) {
      Object value = this.values.get(name);
      if (value == null) {
        return fallback != null ? fallback.longValue(name, def) : def;
      }

      if (value instanceof ValueSet.ValueGetter) {
        value = ((ValueSet.ValueGetter) value).get();
      }

      // A stored Integer is not widened; only a Long value is returned.
      if (value instanceof Long) {
        return (Long) value;
      } else {
        return def;
      }
    }

    @Override
    public String stringValue(int name, String def) {
      Object value = this.values.get(name);

      if (value == null) {
        return fallback != null ? fallback.stringValue(name, def) : def;
      }

      if (value instanceof ValueSet.ValueGetter) {
        value = ((ValueSet.ValueGetter) value).get();
      }
      // Only String values qualify; other objects such as a StringBuilder return def rather than
      // their toString.
      if (value instanceof String) {
        return value.toString();
      }

      return def;
    }
  }
}
