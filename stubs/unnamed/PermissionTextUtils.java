// Stand-in for the media picker's permission text helper (com.doris.media.picker, not served), as
// unnamed/PermissionRequestHandler calls it: the names of the permissions asked for, as one title.
package unnamed;

import android.Manifest;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class PermissionTextUtils {

    private PermissionTextUtils() {
    }

    public static String getPermissionString(List<String> permissions) {
        Set<String> names = new LinkedHashSet<>();
        for (String permission : permissions) {
            switch (permission) {
                case Manifest.permission.CAMERA:
                    names.add("相机");
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    names.add("麦克风");
                    break;
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
                    names.add("存储");
                    break;
                default:
                    names.add(permission.substring(permission.lastIndexOf('.') + 1));
                    break;
            }
        }
        return String.join("、", names) + "权限";
    }
}
