/*
 * Binds to the native "lame" library to encode PCM audio into MP3. The constructor only stores the
 * channel, rate and third setting. init hands these to the native side, and the native methods
 * then encode buffers, report volume and the LAME tag, and close.
 */
package com.norbenor.record;

/**
 * MP3 encoder
 */
public class PCMToFile {
    static {
        System.loadLibrary("lame");
    }


    private int channel;
    private int rate;
    private int useCbr;

    public PCMToFile(int channel, int rate, int useCbr) {
        this.channel = channel;
        this.rate = rate;
        this.useCbr = useCbr;
    }

    public int init() {
        // The useCbr value is passed as the native inBitRate argument.
        return initial(channel, rate, useCbr);
    }


    private native int initial(int inChannel, int inSampleRate, int inBitRate);

    /**
     * 编码
     *
     * @param buffer pcm
     * @param numRead 读取的数据长度
     * @return mp3
     */
    public native byte[] encodePCM(final byte[] buffer, int numRead);

    public native int getVolume();

    public native byte[] getLAMETag();

    public native int getLAMETagSize();

    public native int close();
}
