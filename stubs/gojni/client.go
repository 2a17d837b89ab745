// Go library stand-in (see seq.go): the service Client, ClientConfig.new_, its sessions, and
// Outline.checkTCPAndUDPConnectivity.
package main

// #include <jni.h>
import "C"

import (
	"crypto/sha256"
	"crypto/tls"
	"crypto/x509"
	"encoding/hex"
	"errors"
	"fmt"
	"net"
	"net/url"
	"os"
	"path/filepath"
	"strings"
	"time"
)

// Client is a client of one Outline service.
type Client struct {
	apiURL    string
	address   string // HOST:PORT of apiURL
	serviceID string // the SHA-256 fingerprint of the service's certificate, in lower-case hex
	dataDir   string
}

//export Java_outline_ClientConfig_new_1
func Java_outline_ClientConfig_new_1(env *C.JNIEnv, this C.jobject, apiURL, certFingerprint C.jstring) C.jobject {
	result := goValue[ClientConfig](env, this).newClient(goString(env, apiURL), goString(env, certFingerprint))
	return javaProxy(env, "outline/NewClientResult", result)
}

func (config *ClientConfig) newClient(apiURL, certFingerprint string) *NewClientResult {
	u, err := url.Parse(apiURL)
	if err != nil || u.Scheme != "https" || u.Hostname() == "" {
		return &NewClientResult{Error: &PlatformError{"INVALID_CONFIG",
			fmt.Sprintf("invalid apiUrl %q: want an absolute https URL with a host", apiURL)}}
	}
	port := u.Port()
	if port == "" {
		port = "443"
	}
	fingerprint, ok := parseFingerprint(certFingerprint)
	if !ok {
		return &NewClientResult{Error: &PlatformError{"INVALID_CONFIG",
			fmt.Sprintf("invalid certFingerprint %q: want the certificate's SHA-256 in hex", certFingerprint)}}
	}
	return &NewClientResult{Client: &Client{
		apiURL:    apiURL,
		address:   net.JoinHostPort(u.Hostname(), port),
		serviceID: hex.EncodeToString(fingerprint),
		dataDir:   config.DataDir,
	}}
}

// parseFingerprint decodes a SHA-256 in hex, where colons may stand between the bytes.
func parseFingerprint(s string) ([]byte, bool) {
	parts := strings.Split(s, ":")
	for _, part := range parts {
		if len(parts) > 1 && len(part) != 2 {
			return nil, false
		}
	}
	b, err := hex.DecodeString(strings.Join(parts, ""))
	return b, err == nil && len(b) == sha256.Size
}

func (c *Client) sessionFile() string {
	return filepath.Join(serviceDir(c.dataDir, c.serviceID), "session")
}

//export Java_outline_Client_startSession
func Java_outline_Client_startSession(env *C.JNIEnv, this C.jobject) {
	c := goValue[Client](env, this)
	if c.dataDir == "" {
		return
	}
	err := os.MkdirAll(filepath.Dir(c.sessionFile()), 0o700)
	if err == nil {
		session := c.apiURL + "\n" + time.Now().Format(time.RFC3339) + "\n"
		err = os.WriteFile(c.sessionFile(), []byte(session), 0o600)
	}
	if err != nil {
		fmt.Fprintln(os.Stderr, "starting session:", err)
	}
}

//export Java_outline_Client_endSession
func Java_outline_Client_endSession(env *C.JNIEnv, this C.jobject) {
	c := goValue[Client](env, this)
	if c.dataDir == "" {
		return
	}
	if err := os.Remove(c.sessionFile()); err != nil && !errors.Is(err, os.ErrNotExist) {
		fmt.Fprintln(os.Stderr, "ending session:", err)
	}
}

//export Java_outline_Outline_checkTCPAndUDPConnectivity
func Java_outline_Outline_checkTCPAndUDPConnectivity(env *C.JNIEnv, cls C.jclass, client C.jobject) C.jobject {
	c := goValue[Client](env, client)
	result := &TCPAndUDPConnectivityResult{TCPError: c.checkTCP(), UDPError: c.checkUDP()}
	return javaProxy(env, "outline/TCPAndUDPConnectivityResult", result)
}

var errOtherCertificate = errors.New("the service's certificate does not match the fingerprint")

// checkTCP makes a TLS handshake that trusts the certificate by its fingerprint alone.
func (c *Client) checkTCP() *PlatformError {
	config := &tls.Config{
		InsecureSkipVerify: true,
		VerifyPeerCertificate: func(certificates [][]byte, _ [][]*x509.Certificate) error {
			if sum := sha256.Sum256(certificates[0]); hex.EncodeToString(sum[:]) != c.serviceID {
				return errOtherCertificate
			}
			return nil
		},
	}
	conn, err := tls.DialWithDialer(&net.Dialer{Timeout: 5 * time.Second}, "tcp", c.address, config)
	if errors.Is(err, errOtherCertificate) {
		return &PlatformError{"UNAUTHENTICATED", "TCP: " + err.Error()}
	}
	if err != nil {
		return &PlatformError{"UNREACHABLE", "TCP: " + err.Error()}
	}
	conn.Close()
	return nil
}

// checkUDP sends a datagram and waits for any reply.
func (c *Client) checkUDP() *PlatformError {
	conn, err := net.Dial("udp", c.address)
	if err == nil {
		defer conn.Close()
		conn.SetReadDeadline(time.Now().Add(2 * time.Second))
		if _, err = conn.Write([]byte("connectivity check")); err == nil {
			_, err = conn.Read(make([]byte, 512))
		}
	}
	if err != nil {
		return &PlatformError{"UNREACHABLE", "UDP: " + err.Error()}
	}
	return nil
}
