/*
 * Declares a two-way conversion between an input type and an output type.
 */
package pl.jaldevan.app2app.model.adapter

interface Converter<In : Any, Out : Any> {
    fun convertIn(input: In): Out
    fun convertOut(input: Out): In
}
