/*
 * Stand-in for the game engine's native library, libgame.so (the C++ engine cannot be had here).
 * It holds exactly the native methods that the Java side calls. Each one writes its name and
 * arguments to the log through android.util.Log.i("game", ...), as the engine logs to logcat.
 */
#include <jni.h>
#include <stdio.h>

/* Logs "name" followed by each non-null argument, separated by spaces. */
static void log_call(JNIEnv *env, const char *name, jstring first, jstring second) {
    char message[4096];
    jstring args[2] = {first, second};
    int length = snprintf(message, sizeof message, "%s", name);
    for (int i = 0; i < 2; i++) {
        if (args[i] == NULL) continue;
        const char *text = (*env)->GetStringUTFChars(env, args[i], NULL);
        length += snprintf(message + length, sizeof message - length, " %s", text);
        (*env)->ReleaseStringUTFChars(env, args[i], text);
        if (length >= (int) sizeof message) break;
    }
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, message));
}

JNIEXPORT void JNICALL Java_com_valberia_helper_EzAppUtils_onRewardVideoDone(JNIEnv *env, jclass cls, jstring userId) {
    log_call(env, "onRewardVideoDone", userId, NULL);
}

JNIEXPORT void JNICALL Java_com_valberia_helper_EzAppUtils_onRewardVideoClosed(JNIEnv *env, jclass cls, jstring userId) {
    log_call(env, "onRewardVideoClosed", userId, NULL);
}

JNIEXPORT void JNICALL Java_com_valberia_helper_EzAppUtils_onInterstitialAdMessage(JNIEnv *env, jclass cls, jint result) {
    char name[64];
    snprintf(name, sizeof name, "onInterstitialAdMessage %d", (int) result);
    log_call(env, name, NULL, NULL);
}

/* The engine's own config from before remote config: the system property oldconfig.<name>, or "". */
JNIEXPORT jstring JNICALL Java_com_valberia_helper_EzAppUtils_getOldRemoteConfigString(JNIEnv *env, jclass cls, jstring configName) {
    char key[512];
    const char *name = (*env)->GetStringUTFChars(env, configName, NULL);
    snprintf(key, sizeof key, "oldconfig.%s", name);
    (*env)->ReleaseStringUTFChars(env, configName, name);
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, (*env)->NewStringUTF(env, key), (*env)->NewStringUTF(env, ""));
}

JNIEXPORT void JNICALL Java_com_valberia_helper_EzAppUtils_onGiftCardKey(JNIEnv *env, jclass cls, jstring giftCardKey) {
    log_call(env, "onGiftCardKey", giftCardKey, NULL);
}

JNIEXPORT void JNICALL Java_com_valberia_helper_EzAppUtils_onBillingReady(JNIEnv *env, jclass cls) {
    log_call(env, "onBillingReady", NULL, NULL);
}

JNIEXPORT void JNICALL Java_com_valberia_helper_EzAppUtils_onIAPPaied(JNIEnv *env, jclass cls, jstring msg, jstring time) {
    log_call(env, "onIAPPaied", msg, time);
}

JNIEXPORT void JNICALL Java_com_valberia_helper_EzAppUtils_onSUBSPaied(JNIEnv *env, jclass cls, jstring msg, jstring time) {
    log_call(env, "onSUBSPaied", msg, time);
}

JNIEXPORT void JNICALL Java_com_valberia_helper_EzAppUtils_onGetAllSubscribed(JNIEnv *env, jclass cls, jstring subs) {
    log_call(env, "onGetAllSubscribed", subs, NULL);
}

JNIEXPORT void JNICALL Java_com_valberia_render_GameActivity_preloadBackgroundMusic(JNIEnv *env, jclass cls, jstring path) {
    log_call(env, "preloadBackgroundMusic", path, NULL);
}

JNIEXPORT void JNICALL Java_com_valberia_render_GameActivity_preloadEffect(JNIEnv *env, jclass cls, jstring path) {
    log_call(env, "preloadEffect", path, NULL);
}
