package pl.jaldevan.util.domain

/**
 * Marker supertype of every message the SDK handles.
 */
interface Message
