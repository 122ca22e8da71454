/*
 * An exception with a fixed message, reporting that an LRC check failed.
 */
package pl.jaldevan.ecr17.exceptions

class LRCDoesNotMatchException : Exception("LRC does not match!")
