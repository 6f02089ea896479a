// Stand-in for a download library's path helper.
package downloadutil;

import java.io.File;

public final class PathUtils {
    public static String buildPath(String dirPath, String fileName) {
        return dirPath + File.separator + fileName;
    }
}
