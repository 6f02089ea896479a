// Stand-in for a download library's file output factory.
package downloadstream;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class OutputStreamFactory {
    public OutputStream create(File file) throws IOException {
        return new BufferedOutputStream(new FileOutputStream(file));
    }
}
