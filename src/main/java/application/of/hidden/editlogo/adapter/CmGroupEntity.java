package application.of.hidden.editlogo.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of a grouped list: its header title and its items.
 */
public class CmGroupEntity<T> {
    /**
     * Both start non-null, so a new group binds an empty header and no rows.
     */
    public String headerTitle = "";
    public List<T> children = new ArrayList<>();
}
