/*
 * ACTIVE when usable, LOST when disconnected, DIED when dead or null-bound.
 */
package pl.jaldevan.client.core.ipc.manager.connection

enum class State { ACTIVE, LOST, DIED }
