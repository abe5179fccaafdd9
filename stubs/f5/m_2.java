// Stand-in for the player library's media source for a raw-resource WAV sound.
package f5;

import android.content.Context;
import java.io.*;
import java.nio.*;

public class m_2 implements q_2 {
    private final Context context;
    private final int id;
    private long ms = -1;

    public m_2(Context context, int rawResId) { this.context = context; id = rawResId; }

    public long load() throws IOException {
        if (ms >= 0) return ms;
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(context.getResources().openRawResource(id)))) {
            ByteBuffer b = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN);
            in.readFully(b.array());
            if (b.getInt(0) != 0x46464952 || b.getInt(8) != 0x45564157) throw new IOException("not WAV");
            long rate = 0;
            while (true) {
                in.readFully(b.array(), 0, 8);
                long n = b.getInt(4) & 0xFFFFFFFFL;
                if (b.getInt(0) == 0x61746164) { // "data"
                    if (rate <= 0) throw new IOException("no fmt chunk");
                    // The duration is the data size divided by the byte rate read from offset 8 of
                    // the fmt chunk: 88200 bytes at 44100 per second gives 2000 ms, cached in ms.
                    return ms = n * 1000 / rate;
                }
                if (b.getInt(0) == 0x20746D66 && n >= 12) { // "fmt "
                    in.readFully(b.array());
                    rate = b.getInt(8) & 0xFFFFFFFFL;
                    n -= 12;
                }
                for (long k = n + (n & 1), s; k > 0; k -= s)
                    if ((s = in.skipBytes((int) Math.min(k, 1 << 20))) <= 0) throw new EOFException();
            }
        } catch (android.content.res.Resources.NotFoundException e) {
            throw new IOException(e);
        }
    }
}
