// Plain stand-in for the Go library that the Java classes in package outline bind, built here as
// libgojni.so (see the README). This file holds the JNI plumbing: Java strings, the table of Go
// values handed to Java, and the natives of go.Seq.
package main

/*
#include <stdlib.h>
#include <jni.h>

static inline jsize stringLength(JNIEnv *env, jstring s) {
	return (*env)->GetStringLength(env, s);
}

static inline void stringRegion(JNIEnv *env, jstring s, jsize n, jchar *buf) {
	(*env)->GetStringRegion(env, s, 0, n, buf);
}

static inline jstring newString(JNIEnv *env, const jchar *s, jsize n) {
	return (*env)->NewString(env, s, n);
}

static inline jobject newProxy(JNIEnv *env, const char *class, jint refnum) {
	jclass c = (*env)->FindClass(env, class);
	jmethodID init = (*env)->GetMethodID(env, c, "<init>", "(I)V");
	return (*env)->NewObject(env, c, init, refnum);
}

static inline jint incRefnum(JNIEnv *env, jobject proxy) {
	jclass c = (*env)->GetObjectClass(env, proxy);
	jmethodID m = (*env)->GetMethodID(env, c, "incRefnum", "()I");
	return (*env)->CallIntMethod(env, proxy, m);
}
*/
import "C"

import (
	"sync"
	"unicode/utf16"
	"unsafe"
)

func main() {}

// goString copies a Java string; null gives "".
func goString(env *C.JNIEnv, s C.jstring) string {
	if s == 0 {
		return ""
	}
	n := C.stringLength(env, s)
	buf := make([]uint16, n+1)
	C.stringRegion(env, s, n, (*C.jchar)(unsafe.Pointer(&buf[0])))
	return string(utf16.Decode(buf[:n]))
}

func javaString(env *C.JNIEnv, s string) C.jstring {
	buf := append(utf16.Encode([]rune(s)), 0)
	return C.newString(env, (*C.jchar)(unsafe.Pointer(&buf[0])), C.jsize(len(buf)-1))
}

// refEntry is a Go value that Java holds, with the number of counts held on it.
type refEntry struct {
	value interface{}
	count int
}

var refs = struct {
	sync.Mutex
	next    int32
	entries map[int32]*refEntry
	nums    map[interface{}]int32
}{entries: map[int32]*refEntry{}, nums: map[interface{}]int32{}}

// incRef adds one count to value, giving it a refnum when it has none, and returns the refnum.
func incRef(value interface{}) C.jint {
	refs.Lock()
	defer refs.Unlock()
	num, ok := refs.nums[value]
	if !ok {
		refs.next++
		num = refs.next
		refs.nums[value] = num
		refs.entries[num] = &refEntry{value: value}
	}
	refs.entries[num].count++
	return C.jint(num)
}

// decRef releases one count; at 0 the value leaves the table.
func decRef(num int32) {
	refs.Lock()
	defer refs.Unlock()
	e := refs.entries[num]
	if e == nil {
		return
	}
	if e.count--; e.count == 0 {
		delete(refs.entries, num)
		delete(refs.nums, e.value)
	}
}

// javaProxy hands value to Java as a new proxy of the named class; nil gives null.
func javaProxy[T any](env *C.JNIEnv, class string, value *T) C.jobject {
	if value == nil {
		return 0
	}
	num := incRef(value)
	name := C.CString(class)
	defer C.free(unsafe.Pointer(name))
	return C.newProxy(env, name, num)
}

// goValue gives the Go value behind a Java proxy; null gives nil.
func goValue[T any](env *C.JNIEnv, proxy C.jobject) *T {
	if proxy == 0 {
		return nil
	}
	num := int32(C.incRefnum(env, proxy))
	refs.Lock()
	value, _ := refs.entries[num].value.(*T)
	refs.Unlock()
	decRef(num)
	return value
}

//export Java_go_Seq_incGoRef
func Java_go_Seq_incGoRef(env *C.JNIEnv, cls C.jclass, refnum C.jint, proxy C.jobject) {
	refs.Lock()
	defer refs.Unlock()
	refs.entries[int32(refnum)].count++
}

//export Java_go_Seq_destroyRef
func Java_go_Seq_destroyRef(env *C.JNIEnv, cls C.jclass, refnum C.jint) {
	decRef(int32(refnum))
}
