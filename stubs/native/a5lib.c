/*
 * Stand-in for liba5lib.so, the native side of com.brivotor.lib.nativ.A5NativeUtil, which can't be
 * had here. Mem data lives in memory; each pref is a file a5pref_<tag> under the path given to
 * initPrefsPath. decodeImageFile hands the bytes back unchanged: the real library's encoding hides
 * the game's art, no decoder is written, and the images it is given here are plain.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

struct entry {
	char *tag;
	char *value;
	struct entry *next;
};

static struct entry *mem_data = NULL;
static char prefs_path[4096] = ".";

static struct entry *find(const char *tag)
{
	struct entry *e;
	for (e = mem_data; e != NULL; e = e->next)
		if (strcmp(e->tag, tag) == 0)
			return e;
	return NULL;
}

static void pref_file(char *out, size_t size, const char *tag)
{
	snprintf(out, size, "%s/a5pref_%s", prefs_path, tag);
}

JNIEXPORT jstring JNICALL Java_com_brivotor_lib_nativ_A5NativeUtil_getMemData(JNIEnv *env, jclass cls, jstring tag)
{
	const char *t = (*env)->GetStringUTFChars(env, tag, NULL);
	struct entry *e = find(t);
	(*env)->ReleaseStringUTFChars(env, tag, t);
	return e == NULL ? NULL : (*env)->NewStringUTF(env, e->value);
}

JNIEXPORT void JNICALL Java_com_brivotor_lib_nativ_A5NativeUtil_setMemData(JNIEnv *env, jclass cls, jstring tag, jstring buffer)
{
	const char *t = (*env)->GetStringUTFChars(env, tag, NULL);
	const char *v = (*env)->GetStringUTFChars(env, buffer, NULL);
	struct entry *e = find(t);
	if (e == NULL) {
		e = malloc(sizeof(struct entry));
		e->tag = strdup(t);
		e->next = mem_data;
		mem_data = e;
	} else {
		free(e->value);
	}
	e->value = strdup(v);
	(*env)->ReleaseStringUTFChars(env, buffer, v);
	(*env)->ReleaseStringUTFChars(env, tag, t);
}

/* name is the game's first-run flag; this stand-in keeps nothing per run, so it is not used. */
JNIEXPORT void JNICALL Java_com_brivotor_lib_nativ_A5NativeUtil_initPrefsPath(JNIEnv *env, jclass cls, jstring path, jstring name)
{
	const char *p = (*env)->GetStringUTFChars(env, path, NULL);
	snprintf(prefs_path, sizeof(prefs_path), "%s", p);
	(*env)->ReleaseStringUTFChars(env, path, p);
}

JNIEXPORT jstring JNICALL Java_com_brivotor_lib_nativ_A5NativeUtil_getPrefsData(JNIEnv *env, jclass cls, jstring tag)
{
	char file[4200], value[4096];
	const char *t = (*env)->GetStringUTFChars(env, tag, NULL);
	size_t n = 0;
	FILE *f;
	pref_file(file, sizeof(file), t);
	(*env)->ReleaseStringUTFChars(env, tag, t);
	f = fopen(file, "rb");
	if (f == NULL)
		return NULL;
	n = fread(value, 1, sizeof(value) - 1, f);
	fclose(f);
	value[n] = '\0';
	return (*env)->NewStringUTF(env, value);
}

JNIEXPORT void JNICALL Java_com_brivotor_lib_nativ_A5NativeUtil_savePrefsData(JNIEnv *env, jclass cls, jstring tag, jstring value)
{
	char file[4200];
	const char *t = (*env)->GetStringUTFChars(env, tag, NULL);
	const char *v = (*env)->GetStringUTFChars(env, value, NULL);
	FILE *f;
	pref_file(file, sizeof(file), t);
	f = fopen(file, "wb");
	if (f != NULL) {
		fputs(v, f);
		fclose(f);
	}
	(*env)->ReleaseStringUTFChars(env, value, v);
	(*env)->ReleaseStringUTFChars(env, tag, t);
}

JNIEXPORT jbyteArray JNICALL Java_com_brivotor_lib_nativ_A5NativeUtil_decodeImageFile(JNIEnv *env, jclass cls, jbyteArray data)
{
	jsize n = (*env)->GetArrayLength(env, data);
	jbyte *bytes = (*env)->GetByteArrayElements(env, data, NULL);
	jbyteArray out = (*env)->NewByteArray(env, n);
	(*env)->SetByteArrayRegion(env, out, 0, n, bytes);
	(*env)->ReleaseByteArrayElements(env, data, bytes, JNI_ABORT);
	return out;
}
