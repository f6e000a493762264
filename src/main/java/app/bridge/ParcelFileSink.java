package app.bridge;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class ParcelFileSink implements FileSink {
    public final ParcelFileDescriptor descriptor;
    public final FileOutputStream stream;
    public final FileChannel channel;
    public final BufferedOutputStream out;

    public ParcelFileSink(Context context, Uri fileUri, int i) throws FileNotFoundException {
        ParcelFileDescriptor openFileDescriptor = context.getContentResolver().openFileDescriptor(fileUri, "rw");
        if (openFileDescriptor == null) {
            throw new FileNotFoundException("result of ".concat(String.valueOf(fileUri)).concat(" is null!"));
        }
        this.descriptor = openFileDescriptor;
        this.stream = new FileOutputStream(this.descriptor.getFileDescriptor());
        this.channel = this.stream.getChannel();
        this.out = new BufferedOutputStream(this.stream, i);
    }

    @Override // app.bridge.FileSink
    public final void flush() throws IOException {
        this.out.flush();
        this.descriptor.getFileDescriptor().sync();
    }

    @Override // app.bridge.FileSink
    public final void write(int i, byte[] buffer) throws IOException {
        this.out.write(buffer, 0, i);
    }

    public final void preallocate(long j) {
        ParcelFileDescriptor parcelFileDescriptor = this.descriptor;
        try {
            Os.posix_fallocate(parcelFileDescriptor.getFileDescriptor(), 0L, j);
        } catch (Throwable th) {
            if (th instanceof ErrnoException) {
                ErrnoException errnoException = (ErrnoException) th;
                // Fall back to truncating when fallocate is not supported.
                if (errnoException.errno == OsConstants.ENOSYS || errnoException.errno == OsConstants.ENOTSUP) {
                    try {
                        Os.ftruncate(parcelFileDescriptor.getFileDescriptor(), j);
                    } catch (Throwable th2) {
                        th2.toString();
                    }
                }
            } else {
                th.toString();
            }
        }
    }

    @Override // app.bridge.FileSink
    public final void close() {
        try {
            this.out.close();
            this.stream.close();
            this.descriptor.close();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Placeholder {
    }
}
