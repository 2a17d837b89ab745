// Go library stand-in (see seq.go): the Go types behind the Java classes, and the natives that
// create them and read or set their fields.
package main

// #include <jni.h>
import "C"

type ClientConfig struct {
	// DataDir is the file storage path for Outline service state
	DataDir string
}

type GoBackendConfig struct {
	// DataDir is the file storage path for Outline service state
	DataDir string
}

type InvokeMethodResult struct {
	Value string
	Error *PlatformError
}

type NewClientResult struct {
	Client *Client
	Error  *PlatformError
}

type TCPAndUDPConnectivityResult struct {
	TCPError *PlatformError
	UDPError *PlatformError
}

type PlatformError struct {
	Code    string
	Message string
}

type IPTablePacketListenerDialer struct{}

// ProviderClientConfig is how a tunnel is reached: Transport is its first address, HOST:PORT.
type ProviderClientConfig struct {
	Transport string `json:"transport"`
}

// ProviderErrorConfig is the error that a provider sends instead of a tunnel config.
type ProviderErrorConfig struct {
	Error *struct {
		Message string `json:"message"`
		Details string `json:"details"`
	} `json:"error"`
}

type ProviderTunnelConfig struct {
	ProviderClientConfig
}

// backendConfig is the one GoBackendConfig of the process.
var backendConfig = &GoBackendConfig{}

// The packages need no set-up in the stand-in.

//export Java_outline_Outline__1init
func Java_outline_Outline__1init(env *C.JNIEnv, cls C.jclass) {}

//export Java_platerrors_Platerrors__1init
func Java_platerrors_Platerrors__1init(env *C.JNIEnv, cls C.jclass) {}

//export Java_outline_Outline_getBackendConfig
func Java_outline_Outline_getBackendConfig(env *C.JNIEnv, cls C.jclass) C.jobject {
	return javaProxy(env, "outline/GoBackendConfig", backendConfig)
}

//export Java_outline_Client__1_1New
func Java_outline_Client__1_1New(env *C.JNIEnv, cls C.jclass) C.jint {
	return incRef(&Client{})
}

//export Java_outline_ClientConfig__1_1New
func Java_outline_ClientConfig__1_1New(env *C.JNIEnv, cls C.jclass) C.jint {
	return incRef(&ClientConfig{})
}

//export Java_outline_GoBackendConfig__1_1New
func Java_outline_GoBackendConfig__1_1New(env *C.JNIEnv, cls C.jclass) C.jint {
	return incRef(&GoBackendConfig{})
}

//export Java_outline_IPTablePacketListenerDialer__1_1New
func Java_outline_IPTablePacketListenerDialer__1_1New(env *C.JNIEnv, cls C.jclass) C.jint {
	return incRef(&IPTablePacketListenerDialer{})
}

//export Java_outline_InvokeMethodResult__1_1New
func Java_outline_InvokeMethodResult__1_1New(env *C.JNIEnv, cls C.jclass) C.jint {
	return incRef(&InvokeMethodResult{})
}

//export Java_outline_NewClientResult__1_1New
func Java_outline_NewClientResult__1_1New(env *C.JNIEnv, cls C.jclass) C.jint {
	return incRef(&NewClientResult{})
}

//export Java_outline_ProviderClientConfig__1_1New
func Java_outline_ProviderClientConfig__1_1New(env *C.JNIEnv, cls C.jclass) C.jint {
	return incRef(&ProviderClientConfig{})
}

//export Java_outline_ProviderErrorConfig__1_1New
func Java_outline_ProviderErrorConfig__1_1New(env *C.JNIEnv, cls C.jclass) C.jint {
	return incRef(&ProviderErrorConfig{})
}

//export Java_outline_ProviderTunnelConfig__1_1New
func Java_outline_ProviderTunnelConfig__1_1New(env *C.JNIEnv, cls C.jclass) C.jint {
	return incRef(&ProviderTunnelConfig{})
}

//export Java_outline_TCPAndUDPConnectivityResult__1_1New
func Java_outline_TCPAndUDPConnectivityResult__1_1New(env *C.JNIEnv, cls C.jclass) C.jint {
	return incRef(&TCPAndUDPConnectivityResult{})
}

//export Java_outline_ClientConfig_getDataDir
func Java_outline_ClientConfig_getDataDir(env *C.JNIEnv, this C.jobject) C.jstring {
	return javaString(env, goValue[ClientConfig](env, this).DataDir)
}

//export Java_outline_ClientConfig_setDataDir
func Java_outline_ClientConfig_setDataDir(env *C.JNIEnv, this C.jobject, v C.jstring) {
	goValue[ClientConfig](env, this).DataDir = goString(env, v)
}

//export Java_outline_GoBackendConfig_getDataDir
func Java_outline_GoBackendConfig_getDataDir(env *C.JNIEnv, this C.jobject) C.jstring {
	return javaString(env, goValue[GoBackendConfig](env, this).DataDir)
}

//export Java_outline_GoBackendConfig_setDataDir
func Java_outline_GoBackendConfig_setDataDir(env *C.JNIEnv, this C.jobject, v C.jstring) {
	goValue[GoBackendConfig](env, this).DataDir = goString(env, v)
}

//export Java_outline_InvokeMethodResult_getValue
func Java_outline_InvokeMethodResult_getValue(env *C.JNIEnv, this C.jobject) C.jstring {
	return javaString(env, goValue[InvokeMethodResult](env, this).Value)
}

//export Java_outline_InvokeMethodResult_setValue
func Java_outline_InvokeMethodResult_setValue(env *C.JNIEnv, this C.jobject, v C.jstring) {
	goValue[InvokeMethodResult](env, this).Value = goString(env, v)
}

//export Java_outline_InvokeMethodResult_getError
func Java_outline_InvokeMethodResult_getError(env *C.JNIEnv, this C.jobject) C.jobject {
	return javaError(env, goValue[InvokeMethodResult](env, this).Error)
}

//export Java_outline_InvokeMethodResult_setError
func Java_outline_InvokeMethodResult_setError(env *C.JNIEnv, this C.jobject, v C.jobject) {
	goValue[InvokeMethodResult](env, this).Error = goValue[PlatformError](env, v)
}

//export Java_outline_NewClientResult_getClient
func Java_outline_NewClientResult_getClient(env *C.JNIEnv, this C.jobject) C.jobject {
	return javaProxy(env, "outline/Client", goValue[NewClientResult](env, this).Client)
}

//export Java_outline_NewClientResult_setClient
func Java_outline_NewClientResult_setClient(env *C.JNIEnv, this C.jobject, v C.jobject) {
	goValue[NewClientResult](env, this).Client = goValue[Client](env, v)
}

//export Java_outline_NewClientResult_getError
func Java_outline_NewClientResult_getError(env *C.JNIEnv, this C.jobject) C.jobject {
	return javaError(env, goValue[NewClientResult](env, this).Error)
}

//export Java_outline_NewClientResult_setError
func Java_outline_NewClientResult_setError(env *C.JNIEnv, this C.jobject, v C.jobject) {
	goValue[NewClientResult](env, this).Error = goValue[PlatformError](env, v)
}

//export Java_outline_TCPAndUDPConnectivityResult_getTCPError
func Java_outline_TCPAndUDPConnectivityResult_getTCPError(env *C.JNIEnv, this C.jobject) C.jobject {
	return javaError(env, goValue[TCPAndUDPConnectivityResult](env, this).TCPError)
}

//export Java_outline_TCPAndUDPConnectivityResult_setTCPError
func Java_outline_TCPAndUDPConnectivityResult_setTCPError(env *C.JNIEnv, this C.jobject, v C.jobject) {
	goValue[TCPAndUDPConnectivityResult](env, this).TCPError = goValue[PlatformError](env, v)
}

//export Java_outline_TCPAndUDPConnectivityResult_getUDPError
func Java_outline_TCPAndUDPConnectivityResult_getUDPError(env *C.JNIEnv, this C.jobject) C.jobject {
	return javaError(env, goValue[TCPAndUDPConnectivityResult](env, this).UDPError)
}

//export Java_outline_TCPAndUDPConnectivityResult_setUDPError
func Java_outline_TCPAndUDPConnectivityResult_setUDPError(env *C.JNIEnv, this C.jobject, v C.jobject) {
	goValue[TCPAndUDPConnectivityResult](env, this).UDPError = goValue[PlatformError](env, v)
}

func javaError(env *C.JNIEnv, e *PlatformError) C.jobject {
	return javaProxy(env, "platerrors/PlatformError", e)
}

//export Java_platerrors_PlatformError_getCode
func Java_platerrors_PlatformError_getCode(env *C.JNIEnv, this C.jobject) C.jstring {
	return javaString(env, goValue[PlatformError](env, this).Code)
}

//export Java_platerrors_PlatformError_getMessage
func Java_platerrors_PlatformError_getMessage(env *C.JNIEnv, this C.jobject) C.jstring {
	return javaString(env, goValue[PlatformError](env, this).Message)
}
