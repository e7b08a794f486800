/*
 * Stand-in for the native library "pcm2mp3" that com.norbenor.record.Pcm2Mp3 loads: a small JNI
 * shim over Debian's libmp3lame (package libmp3lame-dev). pom.xml builds it into
 * ${buildDir}/native/libpcm2mp3.so. encodeFile reads a raw PCM file (16-bit little-endian,
 * interleaved for two channels) and writes an MP3 file; it gives 0, or -1 when a file can't be
 * opened and -2 before initEncoder.
 */
#include <jni.h>
#include <lame/lame.h>
#include <stdio.h>

#define FRAMES 8192

static lame_global_flags *gf;
static int channels = 1;

JNIEXPORT void JNICALL Java_com_norbenor_record_Pcm2Mp3_initEncoder(JNIEnv *env, jobject thiz,
        jint numChannels, jint sampleRate, jint bitRate, jint mode, jint quality) {
    if (gf) lame_close(gf);
    gf = lame_init();
    channels = numChannels == 2 ? 2 : 1;
    lame_set_num_channels(gf, channels);
    lame_set_in_samplerate(gf, sampleRate);
    lame_set_brate(gf, bitRate);
    lame_set_mode(gf, (MPEG_mode) mode);
    lame_set_quality(gf, quality);
    lame_init_params(gf);
}

JNIEXPORT jint JNICALL Java_com_norbenor_record_Pcm2Mp3_encodeFile(JNIEnv *env, jobject thiz,
        jstring pcmPath, jstring mp3Path) {
    if (!gf) return -2;
    const char *inPath = (*env)->GetStringUTFChars(env, pcmPath, NULL);
    const char *outPath = (*env)->GetStringUTFChars(env, mp3Path, NULL);
    FILE *in = fopen(inPath, "rb");
    FILE *out = in ? fopen(outPath, "w+b") : NULL;
    (*env)->ReleaseStringUTFChars(env, pcmPath, inPath);
    (*env)->ReleaseStringUTFChars(env, mp3Path, outPath);
    if (!out) {
        if (in) fclose(in);
        return -1;
    }
    static short pcm[FRAMES * 2];
    static unsigned char mp3[FRAMES * 5 / 2 + 7200];
    size_t frames;
    int n;
    while ((frames = fread(pcm, 2 * channels, FRAMES, in)) > 0) {
        n = channels == 2 ? lame_encode_buffer_interleaved(gf, pcm, (int) frames, mp3, sizeof mp3)
                          : lame_encode_buffer(gf, pcm, NULL, (int) frames, mp3, sizeof mp3);
        if (n > 0) fwrite(mp3, 1, n, out);
    }
    n = lame_encode_flush(gf, mp3, sizeof mp3);
    if (n > 0) fwrite(mp3, 1, n, out);
    lame_mp3_tags_fid(gf, out);
    fclose(out);
    fclose(in);
    return 0;
}

JNIEXPORT void JNICALL Java_com_norbenor_record_Pcm2Mp3_destroyEncoder(JNIEnv *env, jobject thiz) {
    if (gf) lame_close(gf);
    gf = NULL;
}
