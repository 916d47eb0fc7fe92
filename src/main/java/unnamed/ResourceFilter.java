package unnamed;

/**
 * Filters resources either per instance or by resource type alone.
 */
public interface ResourceFilter {
  boolean accepts(Resource resource);

  boolean acceptsType(Class<?> resourceType);
}
