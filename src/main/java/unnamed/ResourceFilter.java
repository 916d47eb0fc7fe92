/*
 * Decides whether a Glide resource, or a resource class, is accepted.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceFilter {
  boolean accepts(Resource resource);

  boolean acceptsType(Class<?> resourceType);
}
