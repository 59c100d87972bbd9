package com.dorvilin.nun.simulator;

/**
 * Video call screen, opened from the chat for caller 0 only and without extras: it rings as the
 * incoming call screen does, and accepting opens the in-call screen.
 */
public class Video_waiting extends Calling_waiting {
}
