// The service Client.
package main

// Client is a client of one Outline service.
type Client struct{}
