/*
 * Stand-in for the native library "lame" that com.norbenor.record.PCMToFile loads: a small JNI
 * shim over Debian's libmp3lame (package libmp3lame-dev). pom.xml builds it into
 * ${buildDir}/native/liblame.so. PCM in is 16-bit little-endian, interleaved for two channels;
 * MP3 frames come out. One encoder at a time; encodePCM with numRead 0 flushes the last frames.
 */
#include <jni.h>
#include <lame/lame.h>
#include <math.h>
#include <stdlib.h>

static lame_global_flags *gf;
static int channels = 1;
static int volume;

JNIEXPORT jint JNICALL Java_com_norbenor_record_PCMToFile_initial(JNIEnv *env, jobject thiz,
        jint inChannel, jint inSampleRate, jint inBitRate) {
    if (gf) lame_close(gf);
    gf = lame_init();
    if (!gf) return -1;
    channels = inChannel == 2 ? 2 : 1;
    lame_set_num_channels(gf, channels);
    lame_set_in_samplerate(gf, inSampleRate);
    lame_set_mode(gf, channels == 2 ? JOINT_STEREO : MONO);
    if (inBitRate > 0) lame_set_brate(gf, inBitRate);
    return lame_init_params(gf);
}

JNIEXPORT jbyteArray JNICALL Java_com_norbenor_record_PCMToFile_encodePCM(JNIEnv *env, jobject thiz,
        jbyteArray buffer, jint numRead) {
    if (!gf) return (*env)->NewByteArray(env, 0);
    int frames = numRead > 0 ? numRead / 2 / channels : 0;
    int size = (int) (1.25 * frames * channels) + 7200;
    unsigned char *mp3 = malloc(size);
    int n;
    if (frames > 0) {
        jbyte *pcm = (*env)->GetByteArrayElements(env, buffer, NULL);
        short *samples = (short *) pcm;
        double sum = 0;
        for (int i = 0; i < frames * channels; i++) sum += (double) samples[i] * samples[i];
        double mean = sum / (frames * channels);
        volume = mean > 1 ? (int) (10 * log10(mean)) : 0;
        n = channels == 2 ? lame_encode_buffer_interleaved(gf, samples, frames, mp3, size)
                          : lame_encode_buffer(gf, samples, NULL, frames, mp3, size);
        (*env)->ReleaseByteArrayElements(env, buffer, pcm, JNI_ABORT);
    } else {
        n = lame_encode_flush(gf, mp3, size);
    }
    if (n < 0) n = 0;
    jbyteArray out = (*env)->NewByteArray(env, n);
    (*env)->SetByteArrayRegion(env, out, 0, n, (jbyte *) mp3);
    free(mp3);
    return out;
}

/* Loudness of the last PCM buffer in dB (0 for silence). */
JNIEXPORT jint JNICALL Java_com_norbenor_record_PCMToFile_getVolume(JNIEnv *env, jobject thiz) {
    return volume;
}

JNIEXPORT jint JNICALL Java_com_norbenor_record_PCMToFile_getLAMETagSize(JNIEnv *env, jobject thiz) {
    unsigned char none[1];
    return gf ? (jint) lame_get_lametag_frame(gf, none, 0) : 0;
}

/* The Xing/LAME tag frame that belongs in place of the first frame, once all is encoded. */
JNIEXPORT jbyteArray JNICALL Java_com_norbenor_record_PCMToFile_getLAMETag(JNIEnv *env, jobject thiz) {
    int size = Java_com_norbenor_record_PCMToFile_getLAMETagSize(env, thiz);
    unsigned char *tag = malloc(size > 0 ? size : 1);
    int n = size > 0 ? (int) lame_get_lametag_frame(gf, tag, size) : 0;
    jbyteArray out = (*env)->NewByteArray(env, n);
    (*env)->SetByteArrayRegion(env, out, 0, n, (jbyte *) tag);
    free(tag);
    return out;
}

JNIEXPORT jint JNICALL Java_com_norbenor_record_PCMToFile_close(JNIEnv *env, jobject thiz) {
    int result = gf ? lame_close(gf) : 0;
    gf = NULL;
    return result;
}
