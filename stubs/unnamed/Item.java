// Stand-in for the element type of ItemCollection; nothing uses a member of it.
package unnamed;

public interface Item {
}
