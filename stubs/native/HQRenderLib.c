/*
 * Stand-in for the native 3D engine libHQRenderLib.so, which is not in the project and is not rebuilt.
 * It draws nothing: each entry point only logs its name and arguments through android.util.Log.i
 * (tag "HQRenderLib"), so that a run shows what the engine received.
 */
#include <jni.h>
#include <stdio.h>

static void engine_log(JNIEnv *env, const char *text) {
	jclass log = (*env)->FindClass(env, "android/util/Log");
	if (log == NULL) return;
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	jstring tag = (*env)->NewStringUTF(env, "HQRenderLib");
	jstring msg = (*env)->NewStringUTF(env, text);
	(*env)->CallStaticIntMethod(env, log, info, tag, msg);
	(*env)->DeleteLocalRef(env, msg);
	(*env)->DeleteLocalRef(env, tag);
	(*env)->DeleteLocalRef(env, log);
}

#define LOGF(...) do { char b[128]; snprintf(b, sizeof b, __VA_ARGS__); engine_log(env, b); } while (0)

JNIEXPORT void JNICALL Java_com_oblaza_common_HQRenderLib_onOrientationChanged(JNIEnv *env, jclass c, jfloat x, jfloat y, jfloat z) {
	LOGF("onOrientationChanged(%g, %g, %g)", x, y, z);
}

JNIEXPORT void JNICALL Java_com_oblaza_common_HQRenderLib_onKeyClick(JNIEnv *env, jclass c, jint key, jboolean down) {
	LOGF("onKeyClick(%d, %s)", key, down ? "true" : "false");
}

JNIEXPORT void JNICALL Java_com_oblaza_common_HQRenderLib_onPointerClick(JNIEnv *env, jclass c, jint x, jint y, jboolean down, jint id) {
	LOGF("onPointerClick(%d, %d, %s, %d)", x, y, down ? "true" : "false", id);
}

JNIEXPORT void JNICALL Java_com_oblaza_common_HQRenderLib_onPointerMove(JNIEnv *env, jclass c, jint x, jint y, jboolean down, jint id) {
	LOGF("onPointerMove(%d, %d, %s, %d)", x, y, down ? "true" : "false", id);
}

JNIEXPORT void JNICALL Java_com_oblaza_common_HQRenderLib_onDrawFrame(JNIEnv *env, jclass c) {
	engine_log(env, "onDrawFrame()");
}

JNIEXPORT void JNICALL Java_com_oblaza_common_HQRenderLib_onTextEditFinished(JNIEnv *env, jclass c, jint value) {
	LOGF("onTextEditFinished(%d)", value);
}

JNIEXPORT void JNICALL Java_com_oblaza_common_HQRenderLib_onPayOrderDirectPurchaseFinished(JNIEnv *env, jclass c, jint result) {
	LOGF("onPayOrderDirectPurchaseFinished(%d)", result);
}

JNIEXPORT void JNICALL Java_com_oblaza_common_HQRenderLib_onAdvHasPopup(JNIEnv *env, jclass c) {
	engine_log(env, "onAdvHasPopup()");
}

JNIEXPORT void JNICALL Java_com_oblaza_ws2014_WinnerSoccer2014_onCreate(JNIEnv *env, jclass c, jint w, jint h) {
	LOGF("onCreate(%d, %d)", w, h);
}

JNIEXPORT void JNICALL Java_com_oblaza_ws2014_WinnerSoccer2014_onGetDeviceInfo(JNIEnv *env, jobject self) {
	engine_log(env, "onGetDeviceInfo()");
}
