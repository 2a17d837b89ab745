// Go library stand-in (see seq.go): Outline.invokeMethod and the methods it names.
package main

// #include <jni.h>
import "C"

import (
	"encoding/json"
	"fmt"
	"io"
	"net"
	"net/http"
	"os"
	"path/filepath"
	"strconv"
	"strings"
	"sync"
	"time"
)

//export Java_outline_Outline_invokeMethod
func Java_outline_Outline_invokeMethod(env *C.JNIEnv, cls C.jclass, name, input C.jstring) C.jobject {
	return javaProxy(env, "outline/InvokeMethodResult", invokeMethod(goString(env, name), goString(env, input)))
}

func invokeMethod(name, input string) *InvokeMethodResult {
	var value string
	var err *PlatformError
	switch name {
	case "FetchResource":
		value, err = fetchResource(input)
	case "ParseTunnelConfig":
		var config *ProviderTunnelConfig
		if config, err = parseTunnelConfig(input); err == nil {
			out, _ := json.Marshal(config)
			value = string(out)
		}
	case "EstablishVPN":
		err = establishVPN(input)
	case "CloseVPN":
		closeVPN()
	case "SetVPNStateChangeListener":
		err = setVPNStateChangeListener(input)
	case "EraseServiceStorage":
		err = eraseServiceStorage(input)
	default:
		err = &PlatformError{"INTERNAL_ERROR", "unsupported method: " + name}
	}
	return &InvokeMethodResult{Value: value, Error: err}
}

var httpClient = &http.Client{Timeout: 30 * time.Second}

func fetchResource(url string) (string, *PlatformError) {
	resp, err := httpClient.Get(url)
	if err != nil {
		return "", &PlatformError{"FETCH_FAILED", "fetch failed: " + err.Error()}
	}
	defer resp.Body.Close()
	if resp.StatusCode < 200 || resp.StatusCode > 299 {
		return "", &PlatformError{"FETCH_FAILED", "fetch failed: status " + resp.Status}
	}
	body, err := io.ReadAll(resp.Body)
	if err != nil {
		return "", &PlatformError{"FETCH_FAILED", "fetch failed: " + err.Error()}
	}
	return string(body), nil
}

// parseTunnelConfig reads a tunnel config, or the error a provider sends in its place.
func parseTunnelConfig(input string) (*ProviderTunnelConfig, *PlatformError) {
	var doc struct {
		ProviderTunnelConfig
		ProviderErrorConfig
	}
	if err := json.Unmarshal([]byte(input), &doc); err != nil {
		return nil, &PlatformError{"INVALID_CONFIG", "invalid tunnel config: " + err.Error()}
	}
	if doc.Error != nil {
		return nil, &PlatformError{"PROVIDER_ERROR", doc.Error.Message}
	}
	host, port, err := net.SplitHostPort(doc.Transport)
	if err != nil {
		return nil, &PlatformError{"INVALID_CONFIG", fmt.Sprintf("invalid transport %q: %v", doc.Transport, err)}
	}
	if n, err := strconv.Atoi(port); host == "" || err != nil || n < 1 || n > 65535 {
		return nil, &PlatformError{"INVALID_CONFIG", fmt.Sprintf("invalid transport %q: want HOST:PORT", doc.Transport)}
	}
	return &doc.ProviderTunnelConfig, nil
}

// The VPN is a plain stand-in: no network device is made, the connected tunnel is only recorded.
var vpn struct {
	sync.Mutex
	tunnel   string
	listener string
}

// reportVPNState stands for the app's callback: it prints the change for the listener.
func reportVPNState(state string) {
	if vpn.listener != "" {
		fmt.Fprintf(os.Stderr, "VPN state change for listener %s: %s\n", vpn.listener, state)
	}
}

func establishVPN(input string) *PlatformError {
	config, err := parseTunnelConfig(input)
	if err != nil {
		return err
	}
	vpn.Lock()
	defer vpn.Unlock()
	vpn.tunnel = config.Transport
	reportVPNState("connected " + vpn.tunnel)
	return nil
}

func closeVPN() {
	vpn.Lock()
	defer vpn.Unlock()
	if vpn.tunnel != "" {
		vpn.tunnel = ""
		reportVPNState("disconnected")
	}
}

func setVPNStateChangeListener(token string) *PlatformError {
	if token == "" {
		return &PlatformError{"INVALID_CONFIG", "listener token is empty"}
	}
	vpn.Lock()
	defer vpn.Unlock()
	vpn.listener = token
	return nil
}

// serviceDir is where the data of service id lives.
func serviceDir(dataDir, id string) string {
	return filepath.Join(dataDir, "services", id)
}

func eraseServiceStorage(id string) *PlatformError {
	if backendConfig.DataDir == "" {
		return &PlatformError{"INTERNAL_ERROR", "data directory not set"}
	}
	if id == "" || id == "." || id == ".." || strings.ContainsRune(id, filepath.Separator) {
		return &PlatformError{"INVALID_CONFIG", fmt.Sprintf("invalid service ID %q", id)}
	}
	if err := os.RemoveAll(serviceDir(backendConfig.DataDir, id)); err != nil {
		return &PlatformError{"INTERNAL_ERROR", "erasing service storage: " + err.Error()}
	}
	return nil
}
