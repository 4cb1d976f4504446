/*
 * Stand-in for the TGX 3D engine's native library libtgx.so, which is absent from the repository (the engine is a
 * renderer; see com/torrino/tgx/TGXJavaLib.java). This is no renderer: it gives TGXJavaLib's 18 native methods just
 * enough behaviour that the Java side runs. The device counts as supported; a scene object "loads" at once (the
 * listener is told so); a posed capture is declined; a full-screen capture writes no image (the listener is told so,
 * with no path). Every other call does nothing. Built by the Maven build (build.sh, run from app/pom.xml) for the
 * machine's own architecture.
 */
#include <jni.h>
#include <stdarg.h>

#define TGX(name) JNICALL Java_com_torrino_tgx_TGXJavaLib_##name

JNIEXPORT void TGX(setCameraForScene)(JNIEnv *env, jclass cls, jstring scene, jfloat yaw, jfloat pitch, jfloat zoom) {}
JNIEXPORT void TGX(setSurfaceHandle)(JNIEnv *env, jclass cls, jstring scene, jobject surface) {}
JNIEXPORT void TGX(clearSurfaceHandle)(JNIEnv *env, jclass cls, jstring scene) {}
JNIEXPORT void TGX(configureEnvironment)(JNIEnv *env, jclass cls, jstring asset_path, jstring package_path) {}
JNIEXPORT void TGX(nativeProcess)(JNIEnv *env, jclass cls, jstring scene) {}
JNIEXPORT void TGX(performAction)(JNIEnv *env, jclass cls, jstring scene, jstring action, jstring mesh_node) {}
JNIEXPORT void TGX(loadAssets)(JNIEnv *env, jclass cls, jstring scene, jobject requests) {}
JNIEXPORT void TGX(removeSceneObject)(JNIEnv *env, jclass cls, jstring scene, jstring object) {}
JNIEXPORT void TGX(createFragmentNamed)(JNIEnv *env, jclass cls, jstring scene) {}
JNIEXPORT void TGX(destroyFragmentNamed)(JNIEnv *env, jclass cls, jstring scene) {}
JNIEXPORT void TGX(nativeOnPause)(JNIEnv *env, jclass cls, jstring scene) {}
JNIEXPORT void TGX(nativeOnResume)(JNIEnv *env, jclass cls, jstring scene) {}
JNIEXPORT void TGX(nativeOnStart)(JNIEnv *env, jclass cls, jstring scene) {}
JNIEXPORT void TGX(nativeOnStop)(JNIEnv *env, jclass cls, jstring scene) {}

JNIEXPORT jboolean TGX(isDeviceSupported)(JNIEnv *env, jclass cls) {
    return JNI_TRUE;
}

/* Calls listener.method(args) if the listener is there; an exception it throws stays pending for the caller. */
static void call_back(JNIEnv *env, jobject listener, const char *method, const char *signature, ...) {
    if (listener == NULL) {
        return;
    }
    jclass listener_class = (*env)->GetObjectClass(env, listener);
    jmethodID id = (*env)->GetMethodID(env, listener_class, method, signature);
    if (id != NULL) {
        va_list args;
        va_start(args, signature);
        (*env)->CallVoidMethodV(env, listener, id, args);
        va_end(args);
    }
}

/* The object "loads" at once: Tiger3DXListener.sceneLoadComplete(scene, true). */
JNIEXPORT void TGX(createSceneObject)(JNIEnv *env, jclass cls, jstring scene, jstring name, jobject listener,
                                      jobject request) {
    call_back(env, listener, "sceneLoadComplete", "(Ljava/lang/String;Z)V", scene, JNI_TRUE);
}

/* Nothing is drawn, so no image is written: ScreenShotListener.onFullScreenWriteToDisk(null). */
JNIEXPORT void TGX(captureFullScreenToPath)(JNIEnv *env, jclass cls, jstring scene, jobject rect, jstring path,
                                            jobject listener) {
    call_back(env, listener, "onFullScreenWriteToDisk", "(Ljava/lang/String;)V", (jstring) NULL);
}

/* Declined (false): the Java side then waits for no capture callback. */
JNIEXPORT jboolean TGX(screenCaptureActorWithPose)(JNIEnv *env, jclass cls, jstring scene, jobject rect,
                                                   jstring actor, jstring pose, jstring path, jobject listener) {
    return JNI_FALSE;
}
