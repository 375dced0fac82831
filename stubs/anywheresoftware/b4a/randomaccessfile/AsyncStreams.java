/* Stand-in for B4A's AsyncStreams: writes to a connection's output stream. */
package anywheresoftware.b4a.randomaccessfile;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AsyncStreams {
    private InputStream in;
    private OutputStream out;

    public void Initialize(InputStream in, OutputStream out) {
        this.in = in;
        this.out = out;
    }

    public boolean IsInitialized() {
        return out != null;
    }

    public void Write(byte[] buffer) throws IOException {
        out.write(buffer);
        out.flush();
    }

    public void Close() throws IOException {
        if (!IsInitialized()) return;
        in.close();
        out.close();
        out = null;
    }
}
