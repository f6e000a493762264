package app.bridge;

import java.io.IOException;

public interface FileSink {
    void close();

    void flush() throws IOException;

    void write(int i, byte[] bArr) throws IOException;
}
