/*
 * Binds to the native "pcm2mp3" library, which sets up an encoder, converts a PCM file at one path
 * into an MP3 file at another, and destroys the encoder.
 */
package com.norbenor.record;

public class Pcm2Mp3 {
    static {
        System.loadLibrary("pcm2mp3");
    }

    public native void initEncoder(int numChannels,int
            sampleRate, int bitRate, int mode,int quality);
    public native int encodeFile(String pcmPath,String mp3Path);
    public native void destroyEncoder();
}
