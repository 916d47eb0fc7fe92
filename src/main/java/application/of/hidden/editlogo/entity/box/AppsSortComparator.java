/*
 * Orders ApplicationInfo entries by the position of their package name in a given list, so a sort
 * follows that list's order.
 */
package application.of.hidden.editlogo.entity.box;

import android.content.pm.ApplicationInfo;

import java.util.Comparator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AppsSortComparator implements Comparator<ApplicationInfo> {
    private final List<String> sortedList;

    @Override
    public int compare(ApplicationInfo a1, ApplicationInfo a2) {
        // A null on either side counts as equal, so nulls stay where the sort leaves them.
        if (a1 == null || a2 == null) {
            return 0;
        }
        // A package missing from the list has index -1, so comparing it with index 3 gives -4 and
        // unknown packages sort first.
        return this.sortedList.indexOf(a1.packageName) - this.sortedList.indexOf(a2.packageName);
    }

    public AppsSortComparator(List<String> sortedList) {
        Intrinsics.checkNotNullParameter(sortedList, "sortedList");
        this.sortedList = sortedList;
    }
}
