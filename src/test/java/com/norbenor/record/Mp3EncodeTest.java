/*
 * Encodes one generated second of PCM tone to MP3 in two ways and checks the output by walking its
 * frame headers. PCMToFile encodes buffer by buffer, and Pcm2Mp3 encodes file to file. frames()
 * counts the frames, and it fails if a header is malformed or if the frame lengths don't add up to
 * exactly the output length.
 */
package com.norbenor.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** PCM in, MP3 out through the native lame / pcm2mp3 libraries (the shim over libmp3lame). */
public class Mp3EncodeTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** One second of a 440 Hz tone, 16-bit little-endian mono at 44.1 kHz. */
    private static byte[] tone() {
        byte[] pcm = new byte[44100 * 2];
        for (int i = 0; i < 44100; i++) {
            short s = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 44100.0));
            pcm[2 * i] = (byte) s;
            pcm[2 * i + 1] = (byte) (s >> 8);
        }
        return pcm;
    }

    /** Walks the MPEG-1 layer III frames from the start to the very end; gives their number. */
    private static int frames(byte[] mp3) {
        int[] kbps = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
        int[] rates = {44100, 48000, 32000};
        int i = 0, count = 0;
        while (i < mp3.length) {
            assertTrue("frame sync 0xFFE at " + i, (mp3[i] & 0xFF) == 0xFF && (mp3[i + 1] & 0xE0) == 0xE0);
            assertEquals("MPEG-1 layer III", 0x1A, mp3[i + 1] & 0x1E);
            int h = mp3[i + 2] & 0xFF;
            // Frame length is 144000 × kbps / sample rate, plus one byte when the padding bit is
            // set. For example, 128 kbps at 44100 Hz gives 417 bytes, or 418 when padded.
            i += 144000 * kbps[h >> 4] / rates[(h >> 2) & 3] + ((h >> 1) & 1);
            count++;
        }
        // Equality rejects a last frame that claims more bytes than remain.
        assertEquals(mp3.length, i);
        return count;
    }

    @Test
    public void pcmBuffersEncodeToMp3Frames() throws Exception {
        PCMToFile encoder = new PCMToFile(1, 44100, 128);
        assertEquals(0, encoder.init());
        byte[] pcm = tone();
        ByteArrayOutputStream mp3 = new ByteArrayOutputStream();
        // Feeds 4096-byte chunks: the 88200 bytes make 21 full chunks and a last one of 2184.
        for (int off = 0; off < pcm.length; off += 4096) {
            byte[] buffer = Arrays.copyOfRange(pcm, off, Math.min(pcm.length, off + 4096));
            mp3.write(encoder.encodePCM(buffer, buffer.length));
        }
        mp3.write(encoder.encodePCM(new byte[0], 0));
        assertTrue(encoder.getVolume() > 0);
        assertEquals(0, encoder.close());
        // 44100 samples make 38 frames of 1152, after the tag frame
        assertTrue(frames(mp3.toByteArray()) >= 39);
    }

    @Test
    public void pcmFileEncodesToMp3File() throws Exception {
        File pcm = tmp.newFile("in.pcm"), mp3 = new File(tmp.getRoot(), "out.mp3");
        Files.write(pcm.toPath(), tone());
        Pcm2Mp3 encoder = new Pcm2Mp3();
        encoder.initEncoder(1, 44100, 64, 3, 5);
        assertEquals(0, encoder.encodeFile(pcm.getPath(), mp3.getPath()));
        // A missing input file gives -1 rather than an exception.
        assertEquals(-1, encoder.encodeFile(new File(tmp.getRoot(), "none.pcm").getPath(), mp3.getPath() + "2"));
        encoder.destroyEncoder();
        assertTrue(frames(Files.readAllBytes(mp3.toPath())) >= 39);
    }
}
